/*
 * Runtime exception for a replay failure that carries upstream and downstream states, an origin
 * and an error count. getMessage builds its text from the count followed by the trace steps, at
 * most the last 50, one per line.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public final class ReplayException extends RuntimeException {
    public final ReplayState upstream;
    public final ReplayState downstream;
    public final ReplayOrigin origin;
    public final int errorCount;

    public ReplayException(ReplayState upstream, ReplayState downstream, ReplayOrigin origin, int errorCount, Exception cause) {
        super(cause);
        this.upstream = upstream;
        this.downstream = downstream;
        this.origin = origin;
        this.errorCount = errorCount;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        StringBuilder builder = new StringBuilder("").append(this.errorCount).append("");
        // The steps that TraceSteps yields are drained into a list, with EmptyList when there are
        // none and a single-element list for one, so an ArrayList is built only for two or more.
        SequenceIterator iterator = Sequences.iteratorOf(new TraceSteps(this, null));
        List steps;
        if (!iterator.hasNext()) {
            steps = EmptyList.INSTANCE;
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                steps = FrameworkHelpers.listOf(first);
            } else {
                ArrayList collected = new ArrayList<>();
                collected.add(first);
                while (iterator.hasNext()) {
                    collected.add(iterator.next());
                }
                steps = collected;
            }
        }
        // Keeps only the last 50 steps.
        int size = steps.size();
        List tail;
        // Lists of 50 or fewer are copied whole; with 120 steps the tail starts at index 70 and
        // holds indices 70 to 119.
        if (50 >= size) {
            tail = ListUtils.toList(steps);
        } else {
            ArrayList lastSteps = new ArrayList<>(50);
            // RandomAccess lists are read by index, and other lists use a listIterator that starts
            // at size - 50, so each element is reached once.
            if (steps instanceof RandomAccess) {
                for (int index = size - 50; index < size; index++) {
                    lastSteps.add(steps.get(index));
                }
            } else {
                Iterator listIterator = steps.listIterator(size - 50);
                while (listIterator.hasNext()) {
                    lastSteps.add(listIterator.next());
                }
            }
            tail = lastSteps;
        }
        // The joined steps follow the count, and StringUtils.normalize processes the whole text.
        return StringUtils.normalize(builder.append(ListUtils.joinToString(tail, "\n", null, null, null, 62)).append("").toString());
    }
}
