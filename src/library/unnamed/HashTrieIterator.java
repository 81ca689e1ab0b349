package unnamed;

import java.util.ConcurrentModificationException;

/**
 * An iterator for the HashTrieMap data structure.
 */
public class HashTrieIterator extends hq2 {

    /**
     * expectedModCount copies map.e at construction and after each remove; next() throws when the
     * two differ.
     */
    public final iq2 map;
    public Object lastIteratedKey;
    /**
     * Set by next() and cleared by remove(), so remove() is allowed once per returned element.
     */
    public boolean canRemove;
    public int expectedModCount;

    /**
     * Constructs a HashTrieIterator for the given map and iterator entries.
     *
     * @param map the map being iterated over
     * @param cells the array of iterator entries for traversal
     */
    public HashTrieIterator(iq2 map, xy3[] cells) {
        super(map.c, cells);
        this.map = map;
        this.expectedModCount = map.e;
    }

    /**
     * Positions the iterator on the given key, descending from the given node
     * one level per call.
     *
     * @param parentMaskHash hash used for finding the bit mask for the
     *                       provided parent node
     * @param parent         the parent node of the current node
     * @param key            the full key we are looking for
     * @param path           the level of the child node to traverse down to
     */
    public final void seekEntry(
            final int parentMaskHash,
            final wy3 parent,
            final Object key,
            final int path) {
        // Each level uses 5 hash bits. Path 6 gives shift 30 and path 7 gives 35, which is past a
        // 32-bit hash.
        final int shift = 5 * path;
        final xy3[] cellIteratorBuffer = a;

        if (shift > 30) {
            // Past the deepest level: scan the node's entries for the key.
            xy3 cellIterator = cellIteratorBuffer[path];
            Object[] buffer = parent.d;
            cellIterator
                    .a(
                            buffer,
                            buffer.length,
                            0);

            // Entries sit in pairs, so the index steps by 2. The loop has no end check, so the key
            // must be in this node.
            while (!rs1.f(cellIteratorBuffer[path].a[cellIteratorBuffer[path].c], key)) {
                cellIteratorBuffer[path].c += 2;
            }

            b = path;
            return;
        }

        // One bit per child slot, taken from this level's slice of the hash.
        int mask = 1 << mf4.u(parentMaskHash, shift);

        // The entry lives in this node, so the cursor stops at this level.
        if (parent.h(mask)) {
            int trieIndex = parent.f(mask);
            // Two slots per data entry. For example, 3 bits set in parent.a gives a data end of 6.
            int bufferEnd = Integer.bitCount(parent.a) * 2;

            cellIteratorBuffer[path].a(
                    parent.d,
                    bufferEnd,
                    trieIndex);

            b = path;
            return;
        }

        int trieIndex = parent.t(mask);
        wy3 trieNode = parent.s(trieIndex);
        int bufferEnd = Integer.bitCount(parent.a) * 2;

        cellIteratorBuffer[path].a(
                parent.d,
                bufferEnd,
                trieIndex);

        // Otherwise the slot holds a child node, so descend one level.
        seekEntry(parentMaskHash, trieNode, key, path + 1);
    }

    /**
     * Returns the next element in the iteration.
     *
     * @return the next element in the iteration
     * @throws ConcurrentModificationException if the map was modified during iteration
     */
    @Override
    public final Object next() {
        if (this.map.e != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (c) {
            // Read before super.next() advances, so remove() knows which element was returned.
            xy3 iter = a[b];
            lastIteratedKey = iter.a[iter.c];
            canRemove = true;
            return super.next();
        } else {
            e11.b();
            return null;
        }
    }

    /**
     * Removes the last element returned by {@link #next()} from the iterated collection.
     */
    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        } else if (c) {
            if (!c) {
                e11.b();
                return;
            } else {
                xy3 iter = a[b];
                Object key = iter.a[iter.c];
                iz3.e(this.map).remove(this.lastIteratedKey);
                // The removal can reshape the trie, so the cursor is placed again from the root
                // onto the key now at the current cell. A null key hashes to 0.
                seekEntry((key != null) ? key.hashCode() : 0, map.c, key, 0);
            }
        } else {
            iz3.e(this.map).remove(lastIteratedKey);
        }

        lastIteratedKey = null;
        canRemove = false;
        // Adopts the map's new count so that this iterator's own removal does not raise
        // ConcurrentModificationException.
        expectedModCount = this.map.e;
    }
}
