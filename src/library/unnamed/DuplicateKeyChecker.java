/*
 * Holds a key and two conflicting values, and builds the IllegalArgumentException describing the
 * clash without throwing it; the caller decides whether to throw.
 */
package unnamed;

public final class DuplicateKeyChecker {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyChecker(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException duplicateKeyError() {
        Object key = this.key;
        // String.valueOf renders null as the text null, so a null key or value still yields a
        // readable message.
        String keyString = String.valueOf(key);
        String firstValueString = String.valueOf(firstValue);
        String keyString2 = String.valueOf(key);
        String secondValueString = String.valueOf(secondValue);
        String message = StringBuilderAppender.appendToString(StringBuilderFactory.create("Multiple entries with same key: ", keyString, "=", firstValueString, " and "), keyString2, "=", secondValueString);
        return new IllegalArgumentException(message);
    }
}
