/*
 * Copies a timed hash table into a MappedEntries. Each stored entry's value goes through the
 * mapper's function and is kept with its tag under the same time. The times are collected, 0 and
 * the end time are added when absent, and the list is sorted ascending.
 */
package unnamed;

import java.util.Arrays;

public final class SparseArrayMapper implements EntryMapper {
    public final TimedEntries table;

    public SparseArrayMapper(TimedEntries table) {
        this.table = table;
    }

    @Override // unnamed.EntryMapper
    public final MappedEntries map(ValueMapper mapper) {
        TimedEntries timedEntries = this.table;
        IntObjectTable entries = timedEntries.entries;
        // The two extra slots leave room for time 0 and the end time.
        IntArrayList times = new IntArrayList(entries.size + 2);
        IntKeyMap mapped = new IntKeyMap(entries.size);
        int[] keys = entries.keys;
        Object[] values = entries.values;
        long[] metadata = entries.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long slots = metadata[group];
                // groups whose slots are all empty or deleted are skipped
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    // Scans eight slots in every group but the last, which scans seven. For group
                    // 2 with lastGroup 5, ~(-3)>>>31 is 0, giving 8. At group 5, ~0>>>31 is 1,
                    // giving 7.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A clear top bit in the low byte marks an occupied slot; shifting by 8
                        // brings the next slot's byte down.
                        if ((0xffL & slots) < 128L) {
                            int index = (group << 3) + slot;
                            int time = keys[index];
                            TimedEntry entry = (TimedEntry) values[index];
                            times.add(time);
                            mapped.put(time, new ValuePair((MappedValue) mapper.mapFunction.invoke(entry.value), entry.tag));
                        }
                        slots >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        if (!entries.containsKey(0)) {
            int size = times.size;
            if (size < 0) {
                ErrorHelpers.throwIndexOutOfBounds("Index must be between 0 and size");
                return null;
            }
            // insert time 0 at the front
            times.ensureCapacity(size + 1);
            int[] content = times.content;
            int currentSize = times.size;
            if (currentSize != 0) {
                ArrayUtils.copyInto(1, 0, currentSize, content, content);
            }
            content[0] = 0;
            times.size++;
        }
        if (!entries.containsKey(timedEntries.endTime)) {
            times.add(timedEntries.endTime);
        }
        int count = times.size;
        if (count != 0) {
            // Sorting removes the hash order. For example, keys 5 and 2 with end time 10 become 0,
            // 5, 2, 10 and then 0, 2, 5, 10.
            Arrays.sort(times.content, 0, count);
        }
        return new MappedEntries(times, mapped, timedEntries.endTime, MappingDefaults.DEFAULT_MODE);
    }
}
