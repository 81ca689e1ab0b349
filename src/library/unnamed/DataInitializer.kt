/*
 * Runs a caller-supplied suspend transform on a held value under a mutex. It stores and passes on
 * the result only when it differs, and throws once initState.a is set.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataInitializer(
    val mutex: Mutex,
    val initState: l03,
    val holder: p03,
    val flow: im0,
) {
    suspend fun updateData(block: lf): Any? {
        return mutex.withLock {
            check(!initState.a) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }
            val newData = (block as suspend (Any?) -> Any?).invoke(holder.a)
            // The comparison uses equals. An equal result leaves the old instance in place, and
            // that instance is returned.
            if (newData != holder.a) {
                flow.i(newData, false)
                holder.a = newData
            }
            holder.a
        }
    }
}
