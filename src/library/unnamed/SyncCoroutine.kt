/*
 * Waits on a pointer scope for the first press. runSync passes that press straight on. runAsync
 * also drives a press scope through a job: it resets the scope, runs the press gesture unless it
 * is the no-op one, ends the press and reports where it was released.
 */
package unnamed

/**
 * Press handling on a pointer scope: the first variant hands the first down to
 * [PointerPressHandler], the second tracks one press until it is released or cancelled.
 */
class SyncCoroutine {
    suspend fun runSync(
        data: PointerAwaitScope,
        payload: PressPayload,
        context: PressContext,
        action: PressAction,
        onSuccess: PressCallback,
        resultHolder: PressResultHolder
    ) {
        val down = TapGestures.awaitFirstDown(data, false, PointerPass.Initial)
        PointerPressHandler.handleFirstDown(data, down, payload, context, action, onSuccess, resultHolder)
    }

    suspend fun runAsync(
        data: PointerAwaitScope,
        context: CoroutineScopeHolder,
        action: PressGestureBlock,
        onSuccess: OffsetCallback,
        resultHolder: PressScope
    ) {
        // The reset task is launched undispatched before the down is awaited. Each later task is
        // launched against this job.
        val job = Launcher.launchWithDefaults(
            context, null, StartMode.UNDISPATCHED, ResetPressTask(resultHolder, null, 0), 1
        )
        val down = TapGestures.awaitFirstDown(data)

        down.consume()
        // The no-op gesture is matched by identity. No task is launched for it.
        if (action !== TapGestures.noPressGesture) {
            TapGestures.launchAfterReset(context, job, CoroutineTask(action, resultHolder, down, null, 26))
        }
        val up = TapGestures.waitForUpOrCancellation(data, PointerPass.Main)

        // A null up means the press was cancelled, so the end task gets 0 and no callback runs. A
        // release passes 1 and reports its position.
        if (up == null) {
            TapGestures.launchAfterReset(context, job, PressEndTask(resultHolder, null, 0))
        } else {
            up.consume()
            TapGestures.launchAfterReset(context, job, PressEndTask(resultHolder, null, 1))

            onSuccess.invoke(PointerOffset(up.position))
        }
    }
}
