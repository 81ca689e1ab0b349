/*
 * Runs a per-frame step through the context's frame clock, built from this object, the duration
 * scale and beforeFrame, calling afterFrame after each frame until velocity is below 0.01 in
 * magnitude. The running flag rejects overlapping calls, and the finally block resets the state
 * however the loop ends.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class FloatAnimatable(animSpec: AnimSpec) {
    val spec: VectorizedSpec = animSpec.vectorize(Converters.FLOAT)

    var lastFrameTime: Long = Long.MIN_VALUE

    var currentValue = ZERO

    var velocity = 0f

    var running = false
        private set

    suspend fun animateToZero(beforeFrame: BeforeFrameAction, afterFrame: AfterFrameAction) {
        // Only one animation may run at a time, so a second call while running fails.
        if(running) Checks.fail("animateToZero called while previous animation is running")

        val durationScale = coroutineContext[MotionScale.Key]?.scaleFactor() ?: 1f

        running = true
        try {
            while(true) {
                if(abs(velocity) < 0.01f) {
                    // Slow enough: stop here and settle on zero below.
                    break
                }
                FrameClocks.of(coroutineContext).withFrame(DecayFrameStep(this, durationScale, beforeFrame))
                afterFrame.invoke()
                // With a zero duration scale the loop stops after its first frame.
                if(durationScale == 0f) break
            }
            // One last frame to settle exactly on zero
            if(abs(velocity) != 0f) {
                FrameClocks.of(coroutineContext).withFrame(SharedLambda(5, this, beforeFrame))
                afterFrame.invoke()
            }
        } finally {
            // These resets run even on cancellation or an exception.
            lastFrameTime = Long.MIN_VALUE
            currentValue = ZERO
            running = false
        }
    }

    companion object {
        @JvmField
        val ZERO = FloatVector(0f)
    }
}
