/*
 * Delegates to the given CoroutineScope and keeps an AtomicReference job slot. collect builds a
 * flow from the request and hands both to ek2.q, and it never returns normally.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class ViewJobScope(
    val view: View,
    val callback: kr3,
    val scope: CoroutineScope,
) : CoroutineScope by scope {
    val job = AtomicReference<Any?>(null)

    suspend fun collect(request: c02): Nothing {
        val flow = rc(0, request, this)
        val session = e0(this, null, 4)
        return ek2.q(nb(flow, job, session, null, 11))
    }
}
