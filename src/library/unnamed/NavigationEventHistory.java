/*
 * Holds a history list and a current index in final fields, and checks them when constructed. An
 * empty list needs index -1, and a non-empty list needs an index from 0 to size-1. For example,
 * size 3 accepts 0 to 2, while index 3, or index 0 with an empty list, reaches throwFormatted.
 */
package unnamed;

import java.util.List;

public final class NavigationEventHistory {
    public final int currentIndex;
    public final List mergedHistory;

    public NavigationEventHistory(int currentIndex, List mergedHistory) {
        this.mergedHistory = mergedHistory;
        this.currentIndex = currentIndex;
        if (!mergedHistory.isEmpty() || currentIndex != -1) {
            if (!mergedHistory.isEmpty() && (currentIndex >= 0 && currentIndex < mergedHistory.size())) {
                return;
            }
            AsyncCallback.throwFormatted(MessageBuilder.concat(currentIndex, "Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '", "', bounds = '"), new qr1(0, mergedHistory.size() - 1, 1), "'.");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly this class, so instances of other classes are never equal.
        if (obj != null && NavigationEventHistory.class == obj.getClass()) {
            NavigationEventHistory navigationEventHistory = (NavigationEventHistory) obj;
            if (this.currentIndex != navigationEventHistory.currentIndex) {
                return false;
            }
            if (rs1.f(this.mergedHistory, navigationEventHistory.mergedHistory)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds 31 times the index to the list's hash, so index 2 adds 62.
        return this.mergedHistory.hashCode() + (this.currentIndex * 31);
    }

    @Override
    public final String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.mergedHistory + ")";
    }

    /**
     * Uses index -1 with qy0.a, which passes the check only if qy0.a is empty.
     */
    public NavigationEventHistory() {
        this(-1, qy0.a);
    }
}
