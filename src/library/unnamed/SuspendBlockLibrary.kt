// The library arms of SuspendBlock.invoke (see src/library/README.md).
            0 -> {
                val target = payload as w4
                // target.d.b() runs only after nf4.t, called with target.a.u and a new u4(2, null,
                // 0), has returned.
                nf4.t(target.a.u, u4(2, null, 0))
                target.d.b()
                Unit
            }
            1 -> {
                val target = payload as yl
                val source = e72.E(g6(4, target))
                val block = e0(target, null, 6)
                val flow: m70 = r70(e61(block, null), source, oy0.a, -2, ov.SUSPEND)
                // The r70 result, which combines block and source, is passed to j together with a
                // tl wrapping the same target.
                flow.j(tl(target))
                Unit
            }
            2 -> {
                val target = payload as bz
                val flow = target.Y
                // Uses the value already held in target.Y rather than building a new one.
                flow.j(kb(2, target))
                Unit
            }
            3 -> {
                val backends = payload as zz
                Log.d("CXCP", "CameraBackends#shutdown")
                val entries = backends.c
                // The list is presized to the map's size because exactly one element is added per
                // entry.
                val list = ArrayList<Any?>(entries.size)
                for (entry in entries.entries) {
                    val backend = entry.value as gy
                    Log.d("CXCP", "Camera2Backend#shutdownAsync")
                    // The CXCP log line and ek2.p on backend.b.e both happen before this backend's
                    // element is added.
                    ek2.p(backend.b.e, null)
                    // One result is collected per backend, in the map's iteration order, before
                    // the whole list is handed to mf4.w.
                    list.add(kl0.g(backend.a.a, null, g0(backend, null, 3), 3))
                }
                mf4.w(list)
                Unit
            }
            4 -> {
                // The cast fails with ClassCastException if payload.h is not a dc0.
                val session: du1 = (payload as g40).h as dc0
                session.p()
                // session.p() always runs before wd4.z(2000L), and the arm yields Unit.
                wd4.z(2000L)
                Unit
            }
            5 -> {
                val target = payload as f8
                // Uses the same call shape as block 0 but with u4(2, null, 2). Its result decides
                // which ck2 is built.
                val state = nf4.t(target.u, u4(2, null, 2))
                // For every state except z30, target.a() runs before the result is built. An h40
                // state yields null.
                when (state) {
                    is z30 -> ck2(target, null, 2)
                    is y30 -> {
                        target.a()
                        ck2(null, state.a, 1)
                    }
                    is x30 -> {
                        target.a()
                        ck2(null, state.i, 1)
                    }
                    is h40 -> {
                        target.a()
                        ko2.n("Unexpected CameraState: ", state)
                        null
                    }
                }
            }
            8 -> {
                // Three fresh n03 holders are made on every call and shared with the q70 passed to
                // cd3.o.
                val firstRef = n03()
                val secondRef = n03()
                val thirdRef = n03()
                val target = payload as gn0
                val source = target.p0.a
                // The arm's value is whatever cd3.o returns.
                cd3.o(source, q70(firstRef, secondRef, thirdRef, target, 2))
            }
            9 -> {
                (payload as sq1).j(rh2.a)
                Unit
            }
            10 -> {
                aw.h(payload as g81, null)
                Unit
            }
            11 -> {
                (payload as il).a()
                Unit
            }
            13 -> {
                val target = payload as zf1
                // Either field may be null and is then skipped.
                target.a?.u()
                target.b?.u()
                Unit
            }
            14 -> {
                // Either cast fails with ClassCastException if payload or c.b has a different
                // type.
                val flow = ((payload as nt1).c.b as pl0).k()
                val preferences: oe2? = nf4.u(flow)
                // When no preferences are present, ry0.a is returned instead.
                if (preferences != null) preferences.a() else ry0.a
            }
            16 -> {
                val animatable = (payload as ae4).c as hg
                gh4.j(animatable, 0.0f, e72.F(0.0f, 400.0f, 0.5f, 1), true, null, 8)
                Unit
            }
            17 -> {
                (payload as jz1).j(label)
                Unit
            }
            20 -> {
                val target = payload as m62
                // Nothing here breaks or returns, so the loop ends only when a call inside it
                // throws.
                while (true) {
                    target.z0?.k()
                    if (target.u0 != null) {
                        hr1.t(coroutineContext).a(bf1(1, ug(21)))
                        // u0 is read again after hr1.t(coroutineContext).a(...) returns and is
                        // null-checked again, so the value used is the one current at that point.
                        val runner = target.u0
                        if (runner != null) {
                            (runner as ur2).d()
                        }
                    }
                }
            }
            23 -> {
                (payload as c92).a.c()
            }
            24 -> {
                val channel = (payload as ad2).g
                // The arm's value is what ek2.q returns for an mt1 wrapping field g.
                ek2.q(mt1(channel, null, 9))
            }
            25 -> {
                val scope = receiver as ej0
                // Stores the receiver so that payload holds the scope while the loop runs.
                payload = scope
                // The condition checks the scope's own context, while each pass calls hr1.t on
                // this coroutine's context. Unit is returned once sb4.A reports false.
                while (sb4.A(scope.coroutineContext)) {
                    hr1.t(coroutineContext).a(ug(21))
                }
                Unit
            }
            27 -> {
                xo.d(payload as xo)
            }
            28 -> {
                val target = payload as ig4
                val block = g0(target, null, 19)
                // Runs the block in its own child scope of this coroutine
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val scope = fk3(continuation, continuation.context)
                    m75.v(scope, scope, block)
                }
                Unit
            }
    /**
     * Read only by block 17.
     */
    @JvmField
    var label: Int = 0

    /**
     * Binds a jz1 together with the label later passed to its j method. This constructor always
     * selects block 17.
     */
    constructor(store: jz1, label: Int) {
        // Sets stateIndex to 17, which routes invoke to block 17. label is assigned only in this
        // constructor.
        stateIndex = 17
        payload = store
        this.label = label
    }

    /**
     * Selects block 25, whose payload is taken from the receiver at invoke time rather than at
     * construction.
     */
    constructor() {
        // payload stays unset here and label stays 0.
        stateIndex = 25
    }

