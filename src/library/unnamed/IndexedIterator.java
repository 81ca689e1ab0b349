/*
 * Iterates over the slots of an ArrayMapBuilder. Kind 0 yields EntryRef objects, kind 1 yields
 * keys, and any other kind yields values. The constructor records the map's modCount and calls
 * skipToNext to position index before the first next. Each next first checks that the count is
 * unchanged, then reads the slot at index, records it in lastIndex and calls skipToNext again.
 * lastIndex starts at -1, so no slot counts as returned before the first next.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator extends MapIteratorBase implements Iterator, MappedMarker {

    public final int kind;

    public IndexedIterator(ArrayMapBuilder map, int kind) {
        super(0);
        this.kind = kind;
        // getClass acts as a null check on map and throws before map or modCount are stored.
        map.getClass();
        this.map = map;
        this.lastIndex = -1;
        this.expectedModCount = map.modCount;
        skipToNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        Object next = null;
        switch (this.kind) {
            case 0: {
                checkNotModified();
                int current = this.index;
                ArrayMapBuilder builder = (ArrayMapBuilder) this.map;
                if (current < builder.length) {
                    this.index = current + 1;
                    this.lastIndex = current;
                    next = new EntryRef(builder, current);
                    skipToNext();
                } else {
                    // Once index has reached the builder's length, AsyncCallback.noSuchElement is
                    // called instead of reading any slot.
                    AsyncCallback.noSuchElement();
                }
                return next;
            }
            case 1: {
                checkNotModified();
                int current = this.index;
                ArrayMapBuilder builder = (ArrayMapBuilder) this.map;
                if (current < builder.length) {
                    this.index = current + 1;
                    this.lastIndex = current;
                    // Keys are read from the keys array at the same index that the entry and value
                    // branches use.
                    next = builder.keys[current];
                    skipToNext();
                } else {
                    AsyncCallback.noSuchElement();
                }
                return next;
            }
            default: {
                checkNotModified();
                int current = this.index;
                ArrayMapBuilder builder = (ArrayMapBuilder) this.map;
                if (current < builder.length) {
                    this.index = current + 1;
                    this.lastIndex = current;
                    Object[] values = builder.values;
                    // The values array is null-checked before indexing. The read uses lastIndex,
                    // which was just set equal to current.
                    values.getClass();
                    next = values[this.lastIndex];
                    skipToNext();
                } else {
                    AsyncCallback.noSuchElement();
                }
                return next;
            }
        }
    }
}
