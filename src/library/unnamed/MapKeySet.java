/*
 * Presents the keys of an IndexedArrayMap as a Set backed by that map. Reads, removals and clear
 * act directly on the map and its entries, while adding is unsupported because a key alone carries
 * no value. Every bulk and array operation walks the map by index through count and keyAt.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final IndexedArrayMap map;

    public MapKeySet(IndexedArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        // add and addAll always throw, so keys can only enter through the map itself.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        // Clearing the key view removes every entry, values included.
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        IndexedArrayMap indexedMap = this.map;
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                // Sets are equal when their sizes match and every element is a key. A
                // NullPointerException or ClassCastException raised during that check counts as
                // not equal instead of escaping.
                if (indexedMap.count == set.size() && indexedMap.containsAllKeys(set)) {
                    return true;
                }
                return false;
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        SimpleIndexedMap simpleMap = this.map;
        // Sums the key hashes with null counted as 0, the general Set rule, so an equal HashSet
        // hashes the same.
        for (int index = simpleMap.count - 1; index >= 0; index--) {
            Object key = simpleMap.keyAt(index);
            hash += key == null ? 0 : key.hashCode();
        }
        return hash;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        SimpleIndexedMap simpleMap = this.map;
        int index = simpleMap.indexOfKey(obj);
        // A negative index means the key is absent, and the map is left untouched.
        if (index < 0) {
            return false;
        }
        simpleMap.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        SimpleIndexedMap simpleMap = this.map;
        int count = simpleMap.count;
        // Iterating from the last index down means every index still to visit is below any index
        // already removed.
        for (int index = count - 1; index >= 0; index--) {
            if (!collection.contains(simpleMap.keyAt(index))) {
                simpleMap.removeAt(index);
            }
        }
        // The result is true only if at least one key was removed. For example, keys a, b and c
        // kept against {a} drop the count from 3 to 1.
        if (count != simpleMap.count) {
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        return this.map.count;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        SimpleIndexedMap simpleMap = this.map;
        int count = simpleMap.count;
        Object[] result = array;
        // A 2-slot array for 3 keys is replaced by a new 3-slot array of the same component type.
        // A 5-slot array is filled in place, and slot 3 is set to null to mark the end.
        if (array.length < count) {
            result = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
        }
        for (int index = 0; index < count; index++) {
            result[index] = simpleMap.keyAt(index);
        }
        if (result.length > count) {
            result[count] = null;
        }
        return result;
    }

    @Override
    public final Object[] toArray() {
        SimpleIndexedMap simpleMap = this.map;
        int count = simpleMap.count;
        Object[] result = new Object[count];
        for (int index = 0; index < count; index++) {
            result[index] = simpleMap.keyAt(index);
        }
        return result;
    }
}
