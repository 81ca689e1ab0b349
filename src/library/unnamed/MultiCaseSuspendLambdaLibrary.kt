// The library arms and members of MultiCaseSuspendLambda (see src/library/README.md).
            4 -> {
                (create(p1, p2 as Continuation<*>) as MultiCaseSuspendLambda).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            20 -> {
                (create(p1, p2 as Continuation<*>) as MultiCaseSuspendLambda).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            /**
             * Each arm runs as a label-driven state machine: label 0 is the first entry from
             * invoke and label 1 is the resume after the single suspending call; any other label
             * reports the illegal-state error and returns null instead of running the body.
             */
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // At label 1 the result carries the value submit resumed with; throwOnFailure
                    // rethrows a failure, and a successful value is dropped because the arm always
                    // finishes with Unit.
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // For case 0, receiver and argument were copied from the template instance by
                    // create through the two-argument constructor, so they are the values captured
                    // at the call site, not invoke's p1.
                    val service = receiver as SuspendingService
                    val request = argument as ActionRequest
                    // label is set before calling submit so that, if submit suspends, the later
                    // resume through this continuation enters the label-1 branch instead of
                    // submitting the request a second time.
                    label = 1
                    // A return other than COROUTINE_SUSPENDED means submit finished without
                    // suspending, so control falls straight through to Unit on this same call.
                    if (service.submit(request, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                Unit
            }
            /**
             * Case 1 has the same two-label shape as case 0; only the argument type
             * (ActionRequestAlt) and the service method (submitAlt) differ.
             */
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val service = receiver as SuspendingService
                    val request = argument as ActionRequestAlt
                    label = 1
                    if (service.submitAlt(request, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                Unit
            }
            /**
             * Case 3 uses three labels: 0 starts the service request, 1 resumes after that await
             * and goes on to collect, and 2 resumes after the collect, where only a failure is
             * expected.
             */
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        // Resuming after the collect started at label 2 rethrows a failure. Normal
                        // completion of that collection is treated as unreachable.
                        ErrorUtil.unreachable()
                        return null
                    }
                    // A resume at label 1 comes after the await and joins the synchronous path
                    // below, so both reach the state flow lookup with the same receiver and
                    // argument.
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The buffer is only wrapped into the ServiceRequest handed to await; nothing
                    // later in this arm reads it again.
                    val buffer = ResultBuffer(21)
                    label = 1
                    // ServiceLocator.from(context) resolves the awaiter from this coroutine's own
                    // context, so the await runs against whatever that context supplies.
                    if (ServiceLocator.from(context).await(ServiceRequest(1, buffer), this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                // This runs only after the service request completes. A null state flow ends the
                // coroutine without collecting.
                val flow = (receiver as CoordinatorHolder).stateFlow() ?: return Unit
                // argument holds the repository and is wrapped in an ActionCallback that receives
                // the collected values.
                val repository = argument as ProductRepository
                val callback = ActionCallback(0, repository)
                // label 2 is set before collect so that any resume after collection starts goes to
                // the label-2 branch above rather than repeating the service request.
                label = 2
                ValueFlow.collect(flow as ValueFlow, callback, this)
                // The value collect returned is never checked; this arm hands back
                // COROUTINE_SUSPENDED in every case, so the caller sees the coroutine as suspended
                // even if collect returned at once.
                COROUTINE_SUSPENDED
            }
            /**
             * Case 4 has labels 0 and 1; the label-1 path leads only to the unreachable call, so
             * this arm ends by cancellation or by a failure rethrown from result.
             */
            4 -> {
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = receiver as StateOwner
                    val binding = argument as DeviceBinding
                    // receiver already holds the owner that create assigned from c; writing it
                    // back keeps the owner in the field while the coroutine waits.
                    receiver = owner
                    label = 1
                    // This waiter is not resumed by this code, so only cancellation ends it.
                    // Cancellation runs CleanupAction with the same owner and binding.
                    val waiter = CancellableWaiter(1, CoroutineUtil.intercepted(this))
                    // initCancellable runs before any handler is attached, so the waiter is ready
                    // for the onCancel registration below.
                    waiter.initCancellable()
                    val host = binding.host
                    val token = host.token
                    // The token is opened and the handle is published in host.active before the
                    // cancel handler is attached.
                    token.open()
                    // The handle ties together the host and its opened token, and it is what
                    // host.active holds while the waiter is pending.
                    val handle = SubscriptionHandle(host, token)
                    host.active.set(handle)
                    // CleanupAction gets the same owner and binding used to publish the handle, so
                    // cancellation works on the objects set up above.
                    waiter.onCancel(CleanupAction(1, owner, binding))
                    // result() is COROUTINE_SUSPENDED while the waiter is pending, which is the
                    // usual case here because nothing in this arm resumes it.
                    if (waiter.result() === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                // A normal resume is not expected here, so reaching this point is treated as
                // unreachable.
                ErrorUtil.unreachable()
                null
            }
            /**
             * Case 5 has labels 0 and 1; label 1 is the resume after awaiting the signal, and both
             * paths then enter the frame loop until the scope stops being active.
             */
            5 -> {
                val scope: CoroutineScopeRef
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the scope is read back from receiver, where the loop stored it
                    // just before suspending.
                    scope = receiver as CoroutineScopeRef
                    ResultChecks.throwOnFailure(result)
                    // A resume at label 1 skips the code after the await inside the loop, so the
                    // same position check runs here first.
                    val popup = argument as PopupLayout
                    // H0 is used as a two-element array that getLocationOnScreen fills with x at
                    // index 0 and y at index 1.
                    val location = popup.H0
                    if (popup.isAttachedToWindow) {
                        val x = location[0]
                        val y = location[1]
                        popup.r0.getLocationOnScreen(location)
                        if (x != location[0] || y != location[1]) {
                            popup.n()
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // On first entry receiver is the scope that create assigned from invoke's
                    // first argument c.
                    scope = receiver as CoroutineScopeRef
                }
                // Each frame, re-position the popup when its anchor moved on screen.
                while (true) {
                    // The loop's only exits are this return, the JobKey branch and a suspension;
                    // once the scope is inactive the coroutine ends with Unit.
                    if (!CoroutineUtil.isActive(scope)) {
                        return Unit
                    }
                    val signal = NoopSignal.INSTANCE
                    // scope goes into receiver and label becomes 1 before the await, so the
                    // label-1 branch can recover the scope and rerun the position check after a
                    // resume.
                    receiver = scope
                    label = 1
                    // If the context holds a JobKey.KEY element, JobCancel.fail() runs and null is
                    // returned instead of awaiting the signal.
                    if (context.get(JobKey.KEY) != null) {
                        JobCancel.fail()
                        return null
                    }
                    // When the await finishes without suspending, the check below runs on this
                    // same pass, matching what the label-1 branch does after a real resume.
                    if (ServiceLocator.from(context).await(signal, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                    // argument is the PopupLayout passed to the one-argument constructor by
                    // create; it is reread each iteration rather than kept in a local.
                    val popup = argument as PopupLayout
                    val location = popup.H0
                    // A detached popup skips the check but keeps waiting for the next signal.
                    if (!popup.isAttachedToWindow) {
                        continue
                    }
                    // x and y are copied before getLocationOnScreen overwrites location in place.
                    // For example, (100, 200) followed by (100, 260) calls popup.n(), while an
                    // unchanged position skips it.
                    val x = location[0]
                    val y = location[1]
                    popup.r0.getLocationOnScreen(location)
                    if (x == location[0] && y == location[1]) {
                        continue
                    }
                    popup.n()
                }
                // The while loop has no break, so control leaves it only through its returns and
                // this trailing null is never reached.
                null
            }
            /**
             * Case 6 starts with the ImageLoadRequest in receiver and the painter in argument;
             * before suspending it moves the painter into receiver so the resume can find it.
             */
            6 -> {
                var painter = argument as RemoteImagePainter
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the painter is read from receiver, where it replaced the request
                    // before suspending.
                    painter = receiver as RemoteImagePainter
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val request = receiver as ImageLoadRequest
                    // The fetcher is taken from the painter's loaderState at the start, before the
                    // request is rebuilt, and is handed to ImageLoadAction together with the built
                    // request.
                    val fetcher = painter.loaderState.value
                    // The builder starts from the incoming request, and each override below is
                    // applied only when request.defined shows that option was left unset (or, for
                    // precision, not EXACT).
                    val builder = ImageLoadRequest.newBuilder(request)
                    // Results are delivered to the painter. When the request leaves the size
                    // undefined, the painter also resolves the size.
                    builder.target = ImageCallback(painter)
                    // resetResolved runs after each change to the target or size resolver, so both
                    // changes go through the same reset on the builder.
                    builder.resetResolved()
                    val defined = request.defined
                    if (defined.sizeOption == null) {
                        builder.sizeResolver = ImageCallback(painter)
                        builder.resetResolved()
                    }
                    // An unset scale follows the content scale: fit or inside map to FIT, and
                    // anything else maps to FILL.
                    if (defined.scaleOption == null) {
                        val scale = painter.contentScale
                        builder.scale = if (scale != ScaleGroup.fit && scale != ScaleGroup.inside) ImageScaleMode.FILL else ImageScaleMode.FIT
                    }
                    // Any precision other than EXACT is relaxed to INEXACT.
                    if (defined.precision != PrecisionMode.EXACT) {
                        builder.precision = PrecisionMode.INEXACT
                    }
                    // build() runs only after all overrides, so the request handed to
                    // ImageLoadAction carries the painter target and any scale and precision
                    // defaults chosen above.
                    val built = builder.build()
                    receiver = painter
                    label = 1
                    // The load runs on the immediate main dispatcher.
                    loaded = ContextSwitch.withContext(MainDispatchers.current.immediate, ImageLoadAction(fetcher, built, null, 1), this)
                    if (loaded === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                // On both the synchronous path and the resume path the loaded value reaches this
                // point, and it is cast to LoadOutcome before the branches below.
                val outcome = loaded as LoadOutcome
                // Success maps to SuccessState. Failure maps to ErrorState, with its image
                // converted when present and null otherwise. Any other outcome is a no-branch
                // error.
                if (outcome is LoadSuccess) {
                    // The success image always goes through painter.toPainter, while a failure
                    // image is converted only when it is not null.
                    val converted = painter.toPainter(outcome.image)
                    return SuccessState(converted, outcome)
                }
                if (outcome !is LoadFailure) {
                    ErrorUtil.noBranchMatched()
                    return null
                }
                val image: Drawable? = outcome.image
                ErrorState(if (image != null) painter.toPainter(image) else null, outcome)
            }
            /**
             * Case 9 collects the bridge into a ResultForwarder wrapping the sink and ends with
             * Unit once collection completes or resumes.
             */
            9 -> {
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val bridge = receiver as ServiceBridge
                    val sink = argument as ResultSink
                    // The forwarder is built around the sink from argument, so the collected
                    // values reach the sink through it.
                    val forwarder = ResultForwarder(3, sink)
                    label = 1
                    if (SourceCollector.collect(bridge, forwarder, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                Unit
            }
            /**
             * Case 11 returns COROUTINE_SUSPENDED right after starting collect without looking at
             * its result; completion comes only through a resume at label 1, which ends with Unit.
             */
            11 -> {
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    val flow = (receiver as SuspendingService).state
                    val handle = argument as ChannelHandle
                    // The callback wraps the ChannelHandle from argument, and it is the collector
                    // passed to the service's state flow.
                    val callback = ActionCallback(1, handle)
                    label = 1
                    ValueFlow.collect(flow, callback, this)
                    COROUTINE_SUSPENDED
                } else if (label == 1) {
                    ResultChecks.throwOnFailure(result)
                    Unit
                } else {
                    ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
            /**
             * Case 13 reads target and its state holder on every entry, but only the label-0 path
             * uses them to pick the callback registration overload.
             */
            13 -> {
                val target = argument as CameraTarget
                val holder = target.stateHolder as CameraStateHolder
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val events = receiver as CameraEventFlow
                    val callback = CameraCallbackA(events)
                    // The manager comes from target's provider, and both the registration and the
                    // onClose runnable use the same manager instance.
                    val manager = (target.managerProvider as CameraProvider).get() as CameraManager
                    // The Executor overload of registerAvailabilityCallback exists from API 28.
                    // Older releases use the Handler overload.
                    if (Build.VERSION.SDK_INT >= 28) {
                        // lazyExecutor.value is read only on API 28 and up, so older releases
                        // never touch the executor and use holder.handler() instead.
                        val executor = holder.lazyExecutor.value as Executor
                        manager.registerAvailabilityCallback(executor, callback)
                    } else {
                        manager.registerAvailabilityCallback(callback, holder.handler())
                    }
                    // The coroutine then waits in awaitClose on events, with onClose holding the
                    // manager and the callback.
                    val onClose = CameraRunnable(6, manager, callback)
                    label = 1
                    // When awaitClose returns without suspending, the arm finishes with Unit on
                    // the same call.
                    if (ProducerCloser.awaitClose(events, onClose, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                Unit
            }
            /**
             * Case 14 follows case 13, but builds the callback from both the events and the
             * session, and uses holder.executor directly instead of a lazy value.
             */
            14 -> {
                val session = argument as CameraSession
                val holder = session.stateHolder
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val events = receiver as CameraEventFlow
                    val callback = CameraCallbackB(events, session)
                    // Registration and the onClose runnable both use session.cameraManager, while
                    // case 13 gets its manager from a provider.
                    val cM = session.cameraManager
                    if (Build.VERSION.SDK_INT >= 28) {
                        cM.registerAvailabilityCallback(holder.executor, callback)
                    } else {
                        cM.registerAvailabilityCallback(callback, holder.handler())
                    }
                    // onClose in this case captures the session rather than the manager, together
                    // with the registered callback.
                    val onClose = CameraRunnable(7, session, callback)
                    label = 1
                    if (ProducerCloser.awaitClose(events, onClose, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                Unit
            }
            /**
             * Case 15 registers an availability callback, emits the camera ids once, then waits in
             * awaitClose until events closes.
             */
            15 -> {
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val events = receiver as CameraEventFlow
                    val controller = argument as CameraController
                    val callback = CameraCallbackB(controller, events)
                    // argument is cast to CameraController several times in this branch; every
                    // cast reads the same controller that was captured as controller.
                    val cM = (argument as CameraController).managerProvider.get() as CameraManager
                    // This case always uses the Handler overload, whatever the API level.
                    cM.registerAvailabilityCallback(callback, (argument as CameraController).stateHolder.handler())
                    // The controller object itself serves as the lock owner, and its lock guards
                    // cachedIds.
                    val lockOwner = argument as CameraController
                    // The cached ids are read under the lock but emitted after the lock is
                    // released. With no cache the ids are loaded instead, and a null load emits
                    // nothing.
                    val cached = synchronized(lockOwner.lock) {
                        lockOwner.cachedIds
                    }
                    val source = argument as CameraController
                    if (cached != null) {
                        CameraController.emitIds(events, cached)
                    } else {
                        // loadIds runs only when no cached ids exist, and it runs outside the
                        // lock.
                        val loaded = source.loadIds()
                        if (loaded != null) {
                            CameraController.emitIds(events, loaded)
                        }
                    }
                    // onClose captures the manager and callback registered above, so closing
                    // events can act on that same registration.
                    val onClose = CameraRunnable(8, cM, callback)
                    label = 1
                    if (ProducerCloser.awaitClose(events, onClose, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                Unit
            }
            /**
             * Case 16 hands the events to the ProfileLoader's produce and finishes with Unit after
             * produce returns or resumes.
             */
            16 -> {
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val events = receiver as CameraEventFlow
                    val loader = argument as ProfileLoader
                    label = 1
                    if (loader.produce(events, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                Unit
            }
            /**
             * Case 17 passes the ProfileEvent from receiver to the updater's update and finishes
             * with Unit.
             */
            17 -> {
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val event = receiver as ProfileEvent
                    val updater = argument as ProfileUpdater
                    label = 1
                    if (updater.update(event, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                Unit
            }
            /**
             * Case 18 reads holder before the label check because the steps after the animation
             * (hiding and running the Runnable) use it on both the first pass and a resume.
             */
            18 -> {
                val holder = receiver as AnimationHolder
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The animation object is read from holder once, and both the current offset
                    // and animateBy come from it.
                    val animation = holder.offsetAnimation
                    label = 1
                    // Animating by minus the current offset ends at 0; for example, an offset of
                    // 120 animates by -120. Hiding and running the Runnable happen only after this
                    // call returns.
                    if (animation.animateBy(0.0f - animation.offset, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                (holder.state.visible as MutableValue).setValue(false)
                (argument as Runnable).run()
                // argument is the Runnable run after the state is marked not visible; both steps
                // happen only after the animation finishes or resumes.
                Unit
            }
            /**
             * Case 19 wraps the request in a SyncRunnable, schedules it on the SyncScheduler
             * through runTask, and finishes with Unit after the task completes or resumes.
             */
            19 -> {
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scheduler = receiver as SyncScheduler
                    val request = argument as SyncRequest
                    val runnable = SyncRunnable(request, 1)
                    label = 1
                    // TaskOptions.standard is the only option set passed to ScheduledTask here;
                    // the other constructor slots are filled with null or the literal values
                    // shown.
                    val options = TaskOptions.standard
                    if (CoroutineUtil.runTask(ScheduledTask(scheduler, null, null, options, runnable, null, 6), this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                Unit
            }
            /**
             * Case 20 first waits for optional pending work in receiver, then either blinks
             * task.alpha or waits for cancellation; the labels set below are what a resume uses to
             * pick the next step.
             */
            20 -> {
                val task = argument as PollingTask
                val stage: Int
                // Labels map to resume points. 1 follows the join of pending work, 2 follows
                // awaitCancellation, 3 follows a delay with alpha at 1, and 4 follows a delay with
                // alpha at 0. Labels 2 to 4 are reused as the stage, so the blink loop picks up
                // where it stopped.
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // receiver may be null; with no pending work, label stays 0 and the arm
                        // moves straight to stage 0 without suspending.
                        val work = receiver as PendingWork?
                        if (work != null) {
                            label = 1
                            // label is set to 1 before join, so a resume after the join goes to
                            // the label-1 branch and starts at stage 0.
                            if (WaitingHelper.join(work, this) === COROUTINE_SUSPENDED)
                                return COROUTINE_SUSPENDED
                        }
                        stage = 0
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        stage = 0
                    }
                    // For labels 2 to 4 the stage is simply the label, and the result is checked
                    // inside the try block instead of here.
                    2, 3, 4 -> stage = label
                    else -> {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Blink the alpha between 1 and 0 every 500 ms; reset it to 0 when stopped.
                try {
                    // Resuming from awaitCancellation rethrows its failure. A normal resume there
                    // is treated as impossible and throws.
                    if (stage == 2) {
                        ResultChecks.throwOnFailure(result)
                        // NothingValueException is thrown inside the try, so the catch below still
                        // sets alpha to 0 before rethrowing.
                        throw NothingValueException(5)
                    }
                    // Stage 4 resumes after the delay that began with alpha at 0; alpha goes back
                    // to 1, and because the stage is not 3, the label-3 delay below follows.
                    if (stage == 4) {
                        ResultChecks.throwOnFailure(result)
                        task.alpha.setFloatValue(1.0f)
                    }
                    // On a fresh start the alpha is set to 1. With blinking off it stays at 1 and
                    // the coroutine only waits for cancellation.
                    if (stage == 0) {
                        task.alpha.setFloatValue(1.0f)
                        // With blinking off, label 2 is set before awaitCancellation, and
                        // COROUTINE_SUSPENDED is returned whatever that call returns.
                        if (!task.blinkEnabled) {
                            label = 2
                            DelayUtil.awaitCancellation(this)
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Stage 3 resumes after a delay that began with alpha at 1, so no extra delay
                    // is started and the loop below sets alpha to 0 next.
                    if (stage == 3) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        // Fresh starts and stage 4 both reach here; label 3 ensures the resume
                        // after this delay lands where alpha was 1.
                        label = 3
                        if (DelayUtil.delay(500L, this) === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                    }
                    // From a fresh start with blinking on, alpha is 1 at 0 ms, 0 at 500 ms, 1 at
                    // 1000 ms, and so on. When a delay suspends, the loop is left and the next
                    // resume comes back through label 3 or 4.
                    do {
                        // Each pass sets alpha to 0 and waits with label 4, then sets alpha to 1
                        // and waits with label 3, so a suspended delay always leaves the label
                        // matching the current alpha.
                        task.alpha.setFloatValue(0.0f)
                        label = 4
                        if (DelayUtil.delay(500L, this) === COROUTINE_SUSPENDED) {
                            // break leaves label at 4, so the next resume enters stage 4 and
                            // restores alpha to 1.
                            break
                        }
                        task.alpha.setFloatValue(1.0f)
                        label = 3
                    } while (DelayUtil.delay(500L, this) !== COROUTINE_SUSPENDED)
                    // Both ways out of the loop mean a delay suspended, so COROUTINE_SUSPENDED is
                    // the only value this arm returns from here.
                    return COROUTINE_SUSPENDED
                } catch (e: Throwable) {
                    // Any throwable, cancellation included, sets alpha to 0 before being rethrown,
                    // so the blink state is reset whichever stage was running.
                    task.alpha.setFloatValue(0.0f)
                    throw e
                }
            }
            /**
             * Case 21 passes the size of the map in argument to store.updateCount and finishes
             * with Unit.
             */
            21 -> {
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val store = receiver as CounterStore
                    // Only the map's size is passed on, so an empty map gives 0.
                    val size = (argument as Map<*, *>).size
                    label = 1
                    if (store.updateCount(size, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                Unit
            }
            /**
             * Case 22 hands the list in argument and the DataInitializer in receiver to
             * ListProcessor.process and ends with Unit.
             */
            22 -> {
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val initializer = receiver as DataInitializer
                    val list = argument as List<*>
                    label = 1
                    if (ListProcessor.process(list, initializer, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                Unit
            }
            /**
             * Case 23 calls a two-argument suspend slot with the wrapped value and returns
             * whatever it yields, unlike the arms that end with Unit.
             */
            23 -> {
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    val function = receiver as ComposeSlot2
                    // Only the value inside the ValueWrapper is passed on; the wrapper itself is
                    // not used after this read.
                    val value = (argument as ValueWrapper).value
                    label = 1
                    // The function's value, or the value it later resumes with, becomes this
                    // lambda's result.
                    function.invoke(value, this)
                } else if (label == 1) {
                    ResultChecks.throwOnFailure(result)
                    // After a resume the result is returned unchanged once throwOnFailure has let
                    // a success through.
                    result
                } else {
                    ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
            /**
             * Case 24 runs BatchLoader.load with the loader from argument and the QueryCall from
             * receiver, then ends with Unit.
             */
            24 -> {
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val call = receiver as QueryCall
                    val loader = argument as BatchLoader
                    label = 1
                    if (BatchLoader.load(loader, call, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                Unit
            }
            /**
             * Case 25 prepares the list through the session's handler and returns the awaited
             * value rather than Unit.
             */
            25 -> {
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    // The handler is looked up from the SessionScope in receiver, which the
                    // SessionScope constructor set.
                    val handler = SessionScope.handlerOf(receiver as SessionScope)
                    val list = argument as List<*>
                    // The awaited value is returned unchanged as this lambda's result.
                    val pending = handler.prepare(list)
                    label = 1
                    (pending as AwaitableCall).await(this)
                } else if (label == 1) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
    /**
     * Used by cases that carry both receiver and argument from the call site.
     */
    constructor(arg0: Any?, arg1: Any?, nh: Continuation<*>?, caseId: Int) : super(2, nh) {
        // caseId selects the arm of invokeSuspend and of create, while receiver and argument hold
        // the values that arm casts to its own types.
        this.caseId = caseId
        this.receiver = arg0
        this.argument = arg1
    }

    /**
     * Case 25 only: receiver is the session and argument is the list.
     */
    constructor(session: SessionScope, nh: Continuation<*>?, list: List<*>) : super(2, nh) {
        // caseId is fixed at 25 here, so the arm chosen in invokeSuspend and create depends on
        // this constructor alone.
        this.caseId = 25
        this.receiver = session
        this.argument = list
    }

    /**
     * Cases built with the one-argument constructor take their receiver from c, the first argument
     * of invoke. The other cases copy receiver and argument from this instance and ignore c. Any
     * caseId outside 0 to 28 becomes case 29.
     */
    override fun create(c: Any?, continuation: Continuation<*>?): Continuation<*> {
        // Every branch builds a new instance that has its own label and fields, so several
        // invocations of one template never share a state machine.
        return when (this.caseId) {
            0 -> MultiCaseSuspendLambda(receiver, argument, continuation, 0)
            1 -> MultiCaseSuspendLambda(receiver, argument, continuation, 1)
            // For case 2 and the other one-argument cases, argument goes to the constructor and
            // receiver is set afterward from c, which invoke passes as its p1.
            2 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 2); lambda.receiver = c; lambda }
            3 -> MultiCaseSuspendLambda(receiver, argument, continuation, 3)
            4 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 4); lambda.receiver = c; lambda }
            5 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 5); lambda.receiver = c; lambda }
            6 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 6); lambda.receiver = c; lambda }
            7 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 7); lambda.receiver = c; lambda }
            8 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 8); lambda.receiver = c; lambda }
            9 -> MultiCaseSuspendLambda(receiver, argument, continuation, 9)
            10 -> MultiCaseSuspendLambda(receiver, argument, continuation, 10)
            11 -> MultiCaseSuspendLambda(receiver, argument, continuation, 11)
            12 -> MultiCaseSuspendLambda(receiver, argument, continuation, 12)
            13 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 13); lambda.receiver = c; lambda }
            14 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 14); lambda.receiver = c; lambda }
            15 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 15); lambda.receiver = c; lambda }
            16 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 16); lambda.receiver = c; lambda }
            17 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 17); lambda.receiver = c; lambda }
            18 -> MultiCaseSuspendLambda(receiver, argument, continuation, 18)
            19 -> MultiCaseSuspendLambda(receiver, argument, continuation, 19)
            20 -> MultiCaseSuspendLambda(receiver, argument, continuation, 20)
            21 -> MultiCaseSuspendLambda(receiver, argument, continuation, 21)
            22 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 22); lambda.receiver = c; lambda }
            23 -> MultiCaseSuspendLambda(receiver, argument, continuation, 23)
            24 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 24); lambda.receiver = c; lambda }
            // Case 25 goes through the SessionScope constructor, so receiver must be a
            // SessionScope and argument a List, or these casts throw ClassCastException.
            25 -> MultiCaseSuspendLambda(receiver as SessionScope, continuation, argument as List<*>)
            26 -> MultiCaseSuspendLambda(receiver, argument, continuation, 26)
            27 -> MultiCaseSuspendLambda(receiver, argument, continuation, 27)
            28 -> { val lambda = MultiCaseSuspendLambda(argument, continuation, 28); lambda.receiver = c; lambda }
            else -> MultiCaseSuspendLambda(receiver, argument, continuation, 29)
        }
    }

    /**
     * Every case creates a fresh instance from p1 and the continuation in p2, then returns what
     * its first invokeSuspend step yields: a final value, COROUTINE_SUSPENDED, or null from an
     * illegal-state branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.caseId) {
            // For cases 4 and 20 the value returned by invokeSuspend is discarded and the caller
            // always gets COROUTINE_SUSPENDED. Neither body finishes with a value: case 4 waits
            // until cancelled, and case 20 blinks until cancelled.
            else -> (create(p1, p2 as Continuation<*>) as MultiCaseSuspendLambda).invokeSuspend(Unit)
        }
    }


    /**
     * Returns true only for code 1. UNSUPPORTED and any unknown code both give false.
     */
    private fun checkFeatureCombination(result: Any?): Any? {
        // Labels work as in the other arms: 0 reads the graph and starts the query, 1 resumes with
        // the query's response, and both paths then share the logging and the code check.
        val response: Any?
        if (label != 0) {
            if (label != 1) {
                ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
            response = result
        } else {
            ResultChecks.throwOnFailure(result)
            // receiver is the session reference whose controller is cast to CameraGraphHandle; the
            // combination is taken from the request in argument.
            val graph = (receiver as CameraSessionRef).controller as CameraGraphHandle
            val combination = (argument as FeatureCombinationRequest).combination
            label = 1
            // closed and the feature query are read together under the graph lock. A closed graph
            // throws "Check failed.", and the query itself runs after the lock is released.
            val featureQuery = synchronized(graph.lock) {
                if (graph.closed) {
                    throw IllegalStateException("Check failed.")
                }
                (graph.component.configProvider.get() as GraphConfig).featureQuery
            }
            // A missing feature query is reported as an error rather than as a false result.
            if (featureQuery == null) {
                ErrorUtil.illegalState("Required value was null.")
                return null
            }
            // The query runs with this instance as its continuation, so a suspended query comes
            // back later through the label-1 branch holding the response.
            response = featureQuery.query(combination, this)
            if (response === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // argument is read again after the label branches, so the label-1 resume path, which has
        // no local for the request, uses the same request in the log.
        val request = argument as FeatureCombinationRequest
        val res = response as JsonResult
        val code = res.code
        // The stream description is built only when the CXCP tag is loggable.
        if (DebugLog.isLoggable("CXCP")) {
            // Each stream becomes a list of descriptions, one per output, and the nested lists are
            // appended to the log message as they are.
            val streams = request.combination.streams.map { stream ->
                stream.outputs.map { output ->
                    "size=" + output.size + ", format=" + FormatNames.name(output.format) + ", dynamicRangeProfile" + output.dynamicRangeProfile
                }
            }
            Log.d("CXCP", StringBuilder("FeatureCombinationQueryImpl#isSupported: result = ")
                .append(when (code) {
                    // Only codes 1 and 2 have names; every other code logs as UNKNOWN.
                    1 -> "SUPPORTED"
                    2 -> "UNSUPPORTED"
                    else -> "UNKNOWN"
                })
                .append(" for sessionParameters = ")
                .append(request.combination.sessionParameters)
                .append(" and streams = ")
                .append(streams)
                .toString()
            )
        }
        return res.code == 1
    }
            /**
             * Case 27 hands the resume value straight to checkFeatureCombination, whose label and
             * field handling are shown above.
             */
            27 -> checkFeatureCombination(result)
