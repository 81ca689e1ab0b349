/*
 * A single static entry point that maps null arguments onto EmptyCoroutineContext and
 * CoroutineStart.DEFAULT before delegating to launch.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** kotlinx.coroutines for Java callers, which cannot reach launch's default arguments. */
object Coroutines {
    /**
     * Launches [block], a suspend function of the scope (a class implementing a suspend function
     * type), in [scope]. A null context or start takes launch's default; the mask is the Kotlin
     * default-argument mask of the caller and says the same.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job {
        // Type arguments are not checked at run time, so block must be a suspend function whose
        // one argument accepts the scope, as the suspend (Any?) -> Any? classes here do.
        @Suppress("UNCHECKED_CAST")
        return scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
    }
}
