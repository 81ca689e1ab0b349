/*
 * Value type holding two long indent measurements, one for the first line and one for the lines
 * after it. Equality, hashing and the text form are each delegated to ms3 helpers applied to each
 * long. c is the indent built from iz3.A(0) for both lines.
 */
package unnamed;

/**
 * Indentation configuration for text content.
 */
public final class TextIndent {

    /**
     * Indentation with no offsets for either the first line or subsequent lines.
     */
    public static final TextIndent c = new TextIndent(iz3.A(0), iz3.A(0));

    public final long firstLine;
    public final long restLine;

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextIndent)) return false;
        TextIndent that = (TextIndent) o;
        return ms3.a(firstLine, that.firstLine) && ms3.a(restLine, that.restLine);
    }

    @Override
    public final int hashCode() {
        int result = ms3.d(firstLine);
        // Combines the two hashes with the usual 31 multiplier, so swapping firstLine and restLine
        // generally changes the hash.
        result = 31 * result + ms3.d(restLine);
        return result;
    }

    @Override
    public final String toString() {
        return "TextIndent(firstLine=" + ms3.e(firstLine) 
                + ", restLine=" + ms3.e(restLine) + ")";
    }
}
