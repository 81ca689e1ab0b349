/*
 * Feeds initial through owner.f.b, owner.a and owner.f.a in turn, combining results with d, and
 * returns initial.d of the final remainder.
 */
package unnamed

class NestedScrollDispatch(
    val owner: t83,
) {
    /**
     * owner.f records consumption both before and after owner.a runs.
     */
    suspend fun run(initial: r44): r44 {
        val preConsumed = owner.f.b(initial)
        val available = initial.d(preConsumed)
        val left = owner.a(available)
        val postConsumed = owner.f.a(available.d(left), left)

        return initial.d(left.d(postConsumed))
    }
}
