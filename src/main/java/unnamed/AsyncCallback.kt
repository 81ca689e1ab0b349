/*
 * Supplies a do-nothing GZlib listener for calls whose outcome needs no handling.
 */
package unnamed

import com.calbedex.gzapp.GZlib

/** A GZlib callback whose result is not used (e.g. stopService); the kind only tells callers apart. */
class AsyncCallback(val kind: Int = 0) : GZlib.ResultListener {
    override fun onResult(success: Boolean, result: String) {
    }
}
