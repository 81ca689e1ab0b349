// The library members of AndroidCompatUtils (see src/library/README.md).

        @JvmField
        val fastSpringSpec = ComposeSlot(256710406, false, IndexedLambda(14))

        @JvmField
        val slowSpringSpec = ComposeSlot(1099939476, false, IndexedContentLambda(5))

        @JvmField
        val cursorOrderA = intArrayOf(0, 4, 1, 5)

        @JvmField
        val cursorOrderB = intArrayOf(6, 2, 7, 3)

        /**
         * Runs as a restartable composition group. It folds per-value change information into
         * flags, then either skips the body or remembers a state cell and a RefHolder and provides
         * zw bound to that holder around a content lambda. Each 3-bit slot in changedFlags belongs
         * to one value: bc, zw, the default content e, and content. A zero slot means the caller
         * had no information, so the composer is asked directly.
         */
        @JvmStatic
        fun renderWithLocalProvider(bc: ComposeSlot3, zw: ComposeSlot2, content: ComposeSlot, vd: ComposerScope, changedFlags: Int) {
            val e = ContentDefaults.defaultContent
            vd.startGroup(-714464401)

            // Example: with changedFlags 0 and only bc changed, flags become 4|16|128|1024 = 1172.
            // With nothing changed they become 2|16|128|1024 = 1170.
            var flags = changedFlags
            if ((changedFlags and 6) == 0) {
                flags = changedFlags or if (vd.changed(bc)) 4 else 2
            }
            if ((changedFlags and 48) == 0) {
                flags = flags or if (vd.changed(zw)) 32 else 16
            }
            if ((changedFlags and 384) == 0) {
                flags = flags or if (vd.changedInstance(e)) 256 else 128
            }
            if ((changedFlags and 3072) == 0) {
                flags = flags or if (vd.changedInstance(content)) 2048 else 1024
            }

            // Masking with 1171 keeps bit 0 plus the low two bits of each slot, and 1170 is
            // exactly the all-unchanged pattern. So 1170 makes the second argument false and lets
            // the group skip, while 1172 & 1171 = 1168 forces execution.
            if (vd.shouldExecute(flags and 1, flags and 1171 != 1170)) {
                val reference = vd.rememberedValue()
                // EMPTY marks a slot never written. The cell is therefore created and stored only
                // on the first pass, and later passes reuse the same instance.
                val holder: MutableValue = if (reference == ComposerMarkers.EMPTY) {
                    SnapshotStateCell(null, DeviceIdProvider.DEFAULT_POLICY).also { vd.updateRememberedValue(it) }
                } else reference as MutableValue
                // Shifting by 6 moves the slot for e down to the position that rememberRefHolder
                // reads with mask 14. For example, 256 becomes 4, which rememberRefHolder treats
                // as changed.
                val rememberedEffect = rememberRefHolder(e, vd, flags shr 6 and 14)
                val resolved = zw.provides(rememberedEffect)
                val paddedContent = SharedHelpers.rememberContentLambda(274270255, ProviderContentLambda(bc, holder, content, rememberedEffect), vd)
                LayoutHelpers.provideLocal(resolved, paddedContent, vd, 56)
            } else {
                vd.skipToGroupEnd()
            }

            // endGroup returns a scope only when the group can restart. Its block re-invokes this
            // function with the original changedFlags, not the derived flags.
            val restartScope = vd.endGroup()
            if (restartScope != null) {
                restartScope.updateBlock = RecomposeLambda(bc, zw, content, changedFlags, 1)
            }
        }

        /**
         * Keeps one RefHolder per call site, replaced when ld changes, and ties a disposable
         * effect to it. The remembered slots are read in a fixed order, holder first and effect
         * second, so both rememberedValue calls must keep that order on every pass.
         */
        @JvmStatic
        fun rememberRefHolder(ld: ComposeSlot, vd: ComposerScope, changedFlags: Int): RefHolder {
            // (slot and 14) xor 6 exceeds 4 only when the slot carries no answer, so the composer
            // is consulted just then. Slot 4 forces a change and slot 2 means unchanged without
            // calling changed. Example: 0 xor 6 = 6 > 4 asks the composer, while 2 xor 6 = 4 does
            // not.
            val contentChanged = (((changedFlags and 14) xor 6) > 4 && vd.changed(ld)) || (changedFlags and 6) == 4
            var reference = vd.rememberedValue()
            val empty = ComposerMarkers.EMPTY
            if (contentChanged || reference == empty) {
                reference = RefHolder(ld)
                vd.updateRememberedValue(reference)
            }
            val refHolder = reference as RefHolder

            // A new holder instance makes changed true, so the effect lambda is rebuilt around it
            // rather than kept closing over the old holder.
            val holderChanged = vd.changed(refHolder)
            var effect = vd.rememberedValue()
            if (holderChanged || effect == empty) {
                effect = EffectLambda(4, refHolder)
                vd.updateRememberedValue(effect)
            }

            // The effect is keyed on refHolder, so it is disposed and restarted only when the
            // holder instance changes.
            @Suppress("UNCHECKED_CAST")
            Effects.disposableEffect(refHolder, effect as (Any?) -> Any?, vd)
            return refHolder
        }


        /**
         * Nine alternating run widths summing to 18 units, used as a scanForPattern pattern that
         * starts with a set run.
         */
        @JvmField
        val finderPattern = intArrayOf(7, 1, 1, 3, 1, 1, 1, 2, 1)

        @JvmField
        val rotationDegrees = intArrayOf(0, 180, 270, 90)


        /**
         * Returns null when the Android-namespace "tint" attribute is absent from the parser.
         * Otherwise it reads index 1 of array. A color int becomes a single-color list, and a
         * reference is inflated as a ColorStateList resource, returning null after logging on any
         * failure. An unresolved theme attribute throws.
         */
        @JvmStatic
        fun createColorStateList(array: TypedArray, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList? {
            if (hasAttribute(parser, "tint")) {
                val typedValue = TypedValue()
                array.getValue(1, typedValue)
                val type = typedValue.type
                // Type 2 is TypedValue.TYPE_ATTRIBUTE, a theme attribute the array could not
                // resolve; it falls through to the throw below.
                if (type != 2) {
                    // 28..31 is TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT, where data already
                    // holds the ARGB value.
                    if (type >= 28 && type <= 31) {
                        return ColorStateList.valueOf(typedValue.data)
                    }
                    val resources = array.resources
                    val resourceId = array.getResourceId(1, 0)
                    try {
                        return ColorStateListInflater.inflate(resources, resources.getXml(resourceId), theme)
                    } catch (e: Exception) {
                        Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                        return null
                    }
                }
                throw UnsupportedOperationException("Failed to resolve attribute at index 1: $typedValue")
            }
            return null
        }

        /**
         * Works like createColorStateList but for any attribute name and index. It never throws
         * for an unresolved theme attribute: every type outside the color range goes down the
         * resource path.
         */
        @JvmStatic
        fun resolveComplexColor(array: TypedArray, parser: XmlPullParser, theme: Resources.Theme?, attrName: String, index: Int): ComplexColorValue {
            if (hasAttribute(parser, attrName)) {
                val typedValue = TypedValue()
                array.getValue(index, typedValue)
                // Types 28..31 are inline color values
                val result = if (typedValue.type in 28..31) {
                    ComplexColorValue(typedValue.data, 3, null, null)
                } else {
                    // Otherwise inflate from the referenced resource
                    val resources = array.resources
                    val resourceId = array.getResourceId(index, 0)
                    try {
                        ComplexColorValue.fromResource(resources, resourceId, theme)
                    } catch (e: Exception) {
                        Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
                        null
                    }
                }
                // A null result from a failed inflation falls through to the same fallback a
                // missing attribute gets.
                if (result != null) {
                    return result
                }
            }
            return ComplexColorValue(0, 3, null, null)
        }

        @JvmStatic
        fun getStringAttribute(array: TypedArray, parser: XmlPullParser, attrName: String, index: Int): String? {
            // Presence is checked on the parser, but the value is read from array at index, so
            // index must correspond to attrName in the styleable that produced array.
            return if (!hasAttribute(parser, attrName)) null else array.getString(index)
        }

        /**
         * Looks only in the Android resource namespace. An attribute with the same local name
         * under another namespace returns false.
         */
        @JvmStatic
        fun hasAttribute(parser: XmlPullParser, attrName: String): Boolean {
            return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null
        }

        @JvmStatic
        fun invalidateLayoutNode(la: AttachableNode) {
            NodeQueue.requireLayoutNode(la).invalidateSemantics()
        }

        /**
         * The comparison ignores case, and a match on either Build.MANUFACTURER or Build.BRAND is
         * enough.
         */
        @JvmStatic
        fun isManufacturerOrBrand(name: String): Boolean {
            return Build.MANUFACTURER.equals(name, ignoreCase = true) || Build.BRAND.equals(name, ignoreCase = true)
        }

        /**
         * True if any of three checks holds. The first compares the SoC manufacturer field, read
         * only on SDK 31 and above where Build.SOC_MANUFACTURER exists. The second is a hardware
         * name starting with "ums". The third needs both the manufacturer/brand match and a
         * hardware name starting with "sp", since && binds tighter than ||. Lowercasing uses
         * Locale.ROOT so the result does not depend on the device locale.
         */
        @JvmStatic
        fun isSpreadtrumDevice(): Boolean {
            return (Build.VERSION.SDK_INT >= 31 && "Spreadtrum".equals(Build.SOC_MANUFACTURER, ignoreCase = true)) ||
                    StringChecks.startsWithText(Build.HARDWARE.lowercase(Locale.ROOT), "ums", false) ||
                    isManufacturerOrBrand("Itel") && StringChecks.startsWithText(Build.HARDWARE.lowercase(Locale.ROOT), "sp", false)
        }

        @JvmStatic
        fun createDelegatingState(factory: ElementFactory): ComposeSlot3 {
            return DelegatingElement(factory)
        }

        /**
         * Returns an empty array when key is absent, when its value is not a usable resource id,
         * or when the id does not resolve to a string array. The last two cases are logged.
         */
        @JvmStatic
        fun loadQuirkClassNames(context: Context, bundle: Bundle, key: String): Array<String> {
            if (!bundle.containsKey(key)) return emptyArray()

            // -1 is the sentinel default. Bundle.getInt also returns it when the entry exists but
            // is not an Int.
            val resId = bundle.getInt(key, -1)
            if (resId == -1) {
                DebugLog.warn("QuirkSettingsLoader", "Resource ID not found for key: $key")
                return emptyArray()
            }

            return try {
                context.resources.getStringArray(resId)
            } catch (e: Resources.NotFoundException) {
                DebugLog.warnWithCause("QuirkSettingsLoader", "Quirk class names resource not found: $resId", e)
                emptyArray()
            }
        }

        /**
         * A null theme falls back to the plain Resources lookup, so theme attributes in set stay
         * unresolved. With a theme, no default style attribute or style resource is applied.
         */
        @JvmStatic
        fun obtainAttributes(resources: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray {
            return if (theme == null) {
                resources.obtainAttributes(set, attrs)
            } else {
                theme.obtainStyledAttributes(set, attrs, 0, 0)
            }
        }

        /**
         * Returns the mean absolute deviation per pixel between observed run widths and pattern
         * scaled to the same total. It returns infinity when any single run deviates by more than
         * 0.8 unit. pattern needs at least counters.size entries. Example with finderPattern:
         * counters 14,2,2,6,2,2,2,4,2 total 36, unit 2, variance 0. Turning the second 2 into 4
         * gives total 38, unit ≈2.11, and a deviation ≈1.89 > 1.69, so the result is infinity.
         */
        @JvmStatic
        fun computePatternVariance(counters: IntArray, pattern: IntArray): Float {
            val length = counters.size
            var total = 0
            var patternLength = 0

            for (i in 0 until length) {
                total += counters[i]
                patternLength += pattern[i]
            }
            // Fewer pixels than pattern units would need runs narrower than one pixel per unit, so
            // no match is possible.
            if (total < patternLength) return Float.POSITIVE_INFINITY

            val unit = total.toFloat() / patternLength
            val maxBarVariance = 0.8f * unit
            var variance = 0.0f

            for (i in 0 until length) {
                val value = counters[i]
                val scaled = pattern[i] * unit
                val diff = if (value > scaled) value - scaled else scaled - value
                if (diff > maxBarVariance) return Float.POSITIVE_INFINITY
                variance += diff
            }
            return variance / total
        }

        /**
         * Each name is loaded with Class.forName. Names not found, or whose class is not
         * assignable to QuirkMarker, are logged and left out. Repeated names collapse into one
         * entry because the result is a set.
         */
        @JvmStatic
        fun loadQuirkClasses(classNames: Array<String>): HashSet<Class<*>> {
            val set = HashSet<Class<*>>()
            for (name in classNames) {
                val quirkClass: Class<*>? = try {
                    val clazz = Class.forName(name)
                    if (QuirkMarker::class.java.isAssignableFrom(clazz)) {
                        clazz
                    } else {
                        DebugLog.warn("QuirkSettingsLoader", "$name does not implement the Quirk interface.")
                        null
                    }
                } catch (e: ClassNotFoundException) {
                    DebugLog.warnWithCause("QuirkSettingsLoader", "Class not found: $name", e)
                    null
                }
                quirkClass?.let { set.add(it) }
            }
            return set
        }

        /**
         * Undoes what resolveFoldResult began and must receive that method's return value for the
         * same context. The marker means nothing was begun. A ThreadStateRecord ends one section
         * per recorded element. Anything else ends the single section opened for a lone
         * TraceContext3.
         */
        @JvmStatic
        fun endTraceSection(context: CoroutineContext, state: Any?) {
            if (state === noThreadElements) return
            if (state is ThreadStateRecord) {
                val elements = state.elements
                // Restore in reverse order of installation
                for (index in elements.indices.reversed()) {
                    // checkNotNull throws IllegalStateException on a null element before that
                    // element's section is ended.
                    checkNotNull(elements[index])
                    Trace.endSection()
                }
                return
            }
            // The fold result is cast only to assert its type. A context whose fold yields
            // something else throws ClassCastException here.
            context.fold<Any?>(null, sizeAccumulator) as TraceContext3
            Trace.endSection()
        }

        /**
         * Stores the width's float bits in the high 32 bits and the height's in the low 32. The
         * 4294967295L mask keeps a negative height bit pattern from sign-extending over the width
         * half. Example: width 1.0f has bits 0x3F800000, which become the high half.
         */
        @JvmStatic
        fun packSizeAsLong(bounds: BoundsRect): Long {
            val width = bounds.right - bounds.left
            val height = bounds.bottom - bounds.top
            return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 4294967295L)
        }

        /**
         * Folds the context from 0 with countAccumulator, and the !! throws if the fold ends with
         * null. resolveFoldResult branches on this result.
         */
        @JvmStatic
        fun readCompositionValue(context: CoroutineContext): Any {
            return context.fold<Any?>(0, countAccumulator)!!
        }

        /**
         * Copies value, velocity, timing and the running flag from run into the long-lived holder.
         * The holder's velocity vector is reused and written element by element for its own size,
         * so run.velocity needs at least that many entries.
         */
        @JvmStatic
        fun applyAnimationState(run: AnimationRun, holder: AnimationStateHolder) {
            holder.valueState.value = run.valueState.value

            val vectorResolver = holder.velocityVector
            val vectorValueResolver = run.velocity
            for (i in 0 until vectorResolver.size()) {
                vectorResolver.set(vectorValueResolver.get(i), i)
            }

            holder.finishedTime = run.finishedTime
            holder.lastFrameTime = run.lastFrameTime
            holder.isRunning = run.runningState.value as Boolean
        }

        /**
         * Decides how tracing begins for the context and returns the state that endTraceSection
         * later consumes. A null state is first replaced by the fold count. Zero yields the
         * noThreadElements marker, and any other Int folds a ThreadStateRecord through
         * checkAccumulator. Any other value must be a TraceContext3, for which one section is
         * begun and Unit is returned.
         */
        @JvmStatic
        fun resolveFoldResult(context: CoroutineContext, state: Any?): Any? {
            var o = state
            if (o == null) {
                o = readCompositionValue(context)
            }

            return when {
                o == 0 -> noThreadElements
                o is Int -> context.fold<Any?>(ThreadStateRecord(o, context), checkAccumulator)
                else -> {
                    o as TraceContext3
                    Trace.beginSection(null)
                    Unit
                }
            }
        }

        /**
         * Always writes under the key "value". Only Double and Long keep their type; Int, Float,
         * Boolean and every other value are stored as their toString text.
         */
        @JvmStatic
        fun putValueInBundle(bundle: Bundle, value: Any) {
            when (value) {
                is Double -> bundle.putDouble("value", value)
                is Long -> bundle.putLong("value", value)
                else -> bundle.putString("value", value.toString())
            }
        }

        /**
         * A missing or null entry yields defaultValue with no type check. Bundle values are boxed,
         * so type must be a boxed class such as java.lang.Long rather than a primitive class. On a
         * type mismatch the error is raised and null is returned instead of the stored value.
         */
        @JvmStatic
        fun getValidatedBundleValue(bundle: Bundle, key: String, type: Class<*>, defaultValue: Any?): Any? {
            val stored = bundle.get(key)
            if (stored == null) return defaultValue

            return if (!type.isAssignableFrom(stored.javaClass)) {
                val expectedName = type.canonicalName
                val actualName = stored.javaClass.canonicalName
                ErrorUtil.raiseError("Invalid conditional user property field type. '" + key + "' expected [" + expectedName + "] but was [" + actualName + "]")
                null
            } else stored
        }

        /**
         * Always yields exactly 24 characters: the package name is padded with 28 zeros and cut,
         * so longer names are truncated. Example: "a.b" becomes "a.b" followed by 21 zeros.
         */
        @JvmStatic
        fun computePackageKey(): String {
            val pkg = try {
                SdkContext.appContext.applicationContext.packageName
            } catch (e: Throwable) {
                logThrowable(e); ""
            }
            // Package name padded with zeros and cut to 24 characters
            return (pkg + "0000000000000000000000000000").substring(0, 24)
        }

        @JvmStatic
        @Synchronized
        fun readEncryptedPreference(reporter: ReportTarget, context: Context, prefKey: String, defaultValue: String?): String? {
            var decrypted: String? = null
            try {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                val value = prefs.getString(prefKey, defaultValue)
                if (!TextUtils.isEmpty(value)) {
                    val key = getPackageKey(context)
                    // A decryption failure is swallowed and leaves decrypted null, so the check
                    // below is what reports it.
                    try {
                        decrypted = String(SharedHelpers.decryptBytes(key, prefKey, Base64Codec.decode(value)))
                    } catch (e: Exception) { /* ignore */ }
                }
                // An event is reported only when stored text produced no plain text. An absent or
                // empty value returns null silently.
                if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(decrypted)) {
                    SharedHelpers.reportEvent(reporter, "cp", "TriDesEncryptError", "$prefKey,$value")
                }
            } catch (e: Exception) {
                logThrowable(e)
            }
            return decrypted
        }

        /**
         * Builds the 24-character key like computePackageKey but from the given context, and
         * caches it in cachedPackageKey. TextUtils.isEmpty treats null and "" alike, so the first
         * call fills the cache. A failure to read the package name is logged and its result cached
         * too, so later calls do not retry.
         */
        @JvmStatic
        fun getPackageKey(context: Context): String {
            if (TextUtils.isEmpty(cachedPackageKey)) {
                val pkg = try {
                    context.applicationContext.packageName
                } catch (e: Throwable) {
                    logThrowable(e)
                    cachedPackageKey = ("" + "0000000000000000000000000000").substring(0, 24)
                    return cachedPackageKey!!
                }
                cachedPackageKey = (pkg + "0000000000000000000000000000").substring(0, 24)
            }
            return cachedPackageKey!!
        }

        @JvmStatic
        fun refreshAppState(event: String, detail: String) {
            SdkState.getInstance().refresh()
        }

        /**
         * Any Throwable raised while rendering the stack trace is caught, so this never throws and
         * can be called from catch blocks.
         */
        @JvmStatic
        fun logThrowable(e: Throwable) {
            try { val writer = StringWriter(); e.printStackTrace(PrintWriter(writer)); writer.toString() }
            catch (_: Throwable) {}
        }

        /**
         * Encrypts the text with the package key and prefKey, Base64-encodes it and stores it
         * under prefKey. Any encryption failure leaves value null, including a null plainValue
         * failing at !!. SharedPreferences treats putString with null as removing the key. apply()
         * persists asynchronously.
         */
        @JvmStatic
        @Synchronized
        fun writeEncryptedPreference(reporter: ReportTarget, context: Context, prefKey: String, plainValue: String?) {
            try {
                val key = getPackageKey(context)
                var value: String? = null
                try { value = Base64Codec.encode(SharedHelpers.encryptBytes(key, prefKey, plainValue!!.toByteArray())) } catch (e: Exception) { /* ignore */ }
                // A report is made only when non-empty input produced no encoded output. Null or
                // empty input is stored without a report.
                if (!TextUtils.isEmpty(plainValue) && TextUtils.isEmpty(value)) {
                    SharedHelpers.reportEvent(reporter, "cp", "TriDesDecryptError", "$prefKey,$plainValue")
                }
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(prefKey, value).apply()
            } catch (e: Throwable) { logThrowable(e) }
        }

        /**
         * Adds page-up, page-down, page-left and page-right actions, each only when the node's
         * config has the matching entry, labelled with that entry's label. Nothing is added for an
         * inactive node or one whose kind has code 8.
         */
        @JvmStatic
        fun addAccessibilityActions(info: NodeInfoWrapper, node: SemanticsNodeInfo) {
            val entries = node.config.entries
            val kindKey = PropertyKeys.KIND
            val config = node.config
            val kindEntry = config.entries.lookup(kindKey)
            val kind = kindEntry as KindValue?
            if (LayoutHelpers.isActiveNode(node) && (kind == null || kind.code != 8)) {
                val upEntry = entries.lookup(ActionKeys.PAGE_UP)
                val upAction = upEntry as ActionEntry?
                if (upAction != null) info.addAction(AccessibilityActionInfo(null, android.R.id.accessibilityActionPageUp, upAction.label, null))
                val downEntry = entries.lookup(ActionKeys.PAGE_DOWN)
                val downAction = downEntry as ActionEntry?
                if (downAction != null) info.addAction(AccessibilityActionInfo(null, android.R.id.accessibilityActionPageDown, downAction.label, null))
                val leftEntry = entries.lookup(ActionKeys.PAGE_LEFT)
                val leftAction = leftEntry as ActionEntry?
                if (leftAction != null) info.addAction(AccessibilityActionInfo(null, android.R.id.accessibilityActionPageLeft, leftAction.label, null))
                val rightEntry = entries.lookup(ActionKeys.PAGE_RIGHT)
                val rightAction = rightEntry as ActionEntry?
                if (rightAction != null) info.addAction(AccessibilityActionInfo(null, android.R.id.accessibilityActionPageRight, rightAction.label, null))
            }

        }

        /**
         * Drives animation frame by frame on the context's frame clock until the run stops,
         * writing each frame into state and passing the run to block. A startTime of
         * Long.MIN_VALUE means the first-frame callback creates the run at that frame's time. Any
         * other value creates the run at once and evaluates it at startTime before waiting for
         * frames.
         */
        @JvmStatic
        suspend fun runAnimation(state: AnimationStateHolder, animation: TimedAnimation, startTime: Long, block: (Any?) -> Any?) {
            val initialValue = animation.valueAt(0L)
            val initialVelocity = animation.velocityAt(0L)
            val runRef = ValueRef()
            try {
                if (startTime == Long.MIN_VALUE) {
                    // Start time is taken from the first frame
                    val scale = getDensityScale(coroutineContext)
                    val firstFrame = FirstFrameCallback(runRef, initialValue, animation, initialVelocity, state, scale, block)
                    if (animation.isInfinite()) {
                        if (coroutineContext[AnimationPolicyKey.KEY] != null) {
                            throw ClassCastException()
                        }
                        FrameClocks.frameClockOf(coroutineContext).awaitFrame(firstFrame)
                    } else {
                        FrameClocks.frameClockOf(coroutineContext).awaitFrame(FrameCallbackAdapter(2, firstFrame))
                    }
                } else {
                    val run = AnimationRun(initialValue, animation.converter(), initialVelocity, startTime, animation.targetValue(), startTime, CancelCallback(0, state))
                    val scale = getDensityScale(coroutineContext)
                    updateAnimationFrame(run, startTime, scale, animation, state, block)
                    runRef.value = run
                }
                // runRef must hold a run once the first frame has run. It is reread on each pass,
                // and the loop ends after a frame marks the run finished.
                while ((runRef.value!! as AnimationRun).runningState.value as Boolean) {
                    // The scale is read again for every frame, so a change of motion scale in the
                    // context applies from the next frame.
                    val scale = getDensityScale(coroutineContext)
                    val nextFrame = NextFrameCallback(runRef, scale, animation, state, block)
                    if (animation.isInfinite()) {
                        if (coroutineContext[AnimationPolicyKey.KEY] != null) {
                            throw ClassCastException()
                        }
                        FrameClocks.frameClockOf(coroutineContext).awaitFrame(nextFrame)
                    } else {
                        FrameClocks.frameClockOf(coroutineContext).awaitFrame(FrameCallbackAdapter(2, nextFrame))
                    }
                }
            } catch (e: CancellationException) {
                // On cancellation the run is marked stopped. state.isRunning is cleared only if
                // the holder's last frame came from this run, so a newer run writing into the same
                // holder keeps its flag. The exception is rethrown so cancellation still
                // propagates.
                val cancelledRun = runRef.value as AnimationRun?
                if (cancelledRun != null) {
                    cancelledRun.runningState.value = false
                }
                val lastRun = runRef.value as AnimationRun?
                if (lastRun != null && lastRun.lastFrameTime == state.lastFrameTime) {
                    state.isRunning = false
                }
                throw e
            }
        }

        /**
         * Starts from the holder's current value and velocity. With continuePrevious,
         * state.lastFrameTime becomes the start, so timing continues from the last written frame;
         * otherwise the first-frame sentinel is passed.
         */
        @JvmStatic
        suspend fun animateTo(state: AnimationStateHolder, targetValue: Float?, spec: AnimationSpecSource, continuePrevious: Boolean, block: (Any?) -> Any?) {
            val value = state.valueState.value
            val converter = state.converter
            val velocity = state.velocityVector
            runAnimation(state, TargetAnimation(spec, converter, value, targetValue, velocity), if (continuePrevious) state.lastFrameTime else Long.MIN_VALUE, block)
        }

        /**
         * Sums, over every row (horizontal) or column, runLength - 2 for each run of at least five
         * equal cells. A run of 5 adds 3 and a run of 7 adds 5. cells is indexed [y][x].
         */
        @JvmStatic
        fun computeRunPenalty(grid: ByteGrid, horizontal: Boolean): Int {
            val width = grid.width
            val height = grid.height
            val outerLimit = if (horizontal) height else width
            val innerLimit = if (horizontal) width else height
            val cells = grid.cells as Array<ByteArray>

            var penalty = 0
            for (outer in 0 until outerLimit) {
                // Starting from -1, the first cell either begins a new run of length 1 or, if it
                // equals -1, extends 0 to 1; both give the same count.
                var previous: Byte = -1
                var runLength = 0
                for (inner in 0 until innerLimit) {
                    val cell = if (horizontal) cells[outer][inner] else cells[inner][outer]
                    if (cell == previous) {
                        ++runLength
                    } else {
                        if (runLength >= 5) {
                            penalty += runLength - 2
                        }
                        runLength = 1
                        previous = cell
                    }
                }
                // Closes a run that reaches the end of the row or column, since no differing cell
                // follows it.
                if (runLength >= 5) {
                    penalty += runLength - 2
                }
            }
            return penalty
        }

        /**
         * From SDK 29 the public enableZ/disableZ are used. Below that, the Canvas methods are
         * looked up once, cached in the static fields and invoked reflectively. If lookup fails
         * they stay null and the call does nothing.
         */
        @JvmStatic
        fun setReorderBarrier(canvas: Canvas, enable: Boolean) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 29) {
                if (enable) canvas.enableZ() else canvas.disableZ()
                return
            }
            if (!barrierMethodsResolved) {
                try {
                    if (sdk == 28) {
                        // Resolved through reflection on Class to reach the hidden methods
                        val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                            "getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java
                        )
                        insertReorderBarrierMethod = getDeclaredMethod.invoke(
                            Canvas::class.java, "insertReorderBarrier", arrayOf<Class<*>>()
                        ) as Method?
                        insertInorderBarrierMethod = getDeclaredMethod.invoke(
                            Canvas::class.java, "insertInorderBarrier", arrayOf<Class<*>>()
                        ) as Method?
                    } else {
                        insertReorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        insertInorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                    }
                    insertReorderBarrierMethod?.isAccessible = true
                    insertInorderBarrierMethod?.isAccessible = true
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                } catch (e: NoSuchMethodException) {
                }
                // Set even after a failed lookup, so reflection is attempted only once per
                // process.
                barrierMethodsResolved = true
            }
            // Reflection errors at call time are swallowed, leaving the canvas as it was.
            try {
                if (enable) insertReorderBarrierMethod?.invoke(canvas)
                if (!enable) insertInorderBarrierMethod?.invoke(canvas)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
        }

        /**
         * This field and the next two are written only by setReorderBarrier; the methods stay null
         * until resolved or when lookup failed.
         */
        @JvmField
        var insertReorderBarrierMethod: Method? = null

        @JvmField
        var insertInorderBarrierMethod: Method? = null

        @JvmField
        var barrierMethodsResolved = false

        /**
         * Searches one row from startColumn for consecutive alternating runs, beginning with a set
         * run, whose widths match pattern with variance below 0.42. Returns the start and end
         * columns, or null. counters is scratch space of pattern's size and is cleared first.
         */
        @JvmStatic
        fun scanForPattern(grid: BitGrid, startColumn: Int, row: Int, width: Int, pattern: IntArray, counters: IntArray): IntArray? {
            var isWhite = false
            var currentPos = 0
            var backtracked = 0
            var column = startColumn

            Arrays.fill(counters, 0, counters.size, 0)
            // Step back over at most three set cells
            while (grid.isSet(column, row) && column > 0) {
                if (backtracked >= 3) break
                ++backtracked
                --column
            }
            val length = pattern.size
            var start = column
            var x = column

            while (x < width) {
                // The cell continues the current run when it has the expected colour: set while
                // isWhite is false, unset while it is true.
                if (grid.isSet(x, row) != isWhite) {
                    counters[currentPos] += 1
                } else {
                    // Every run is filled and the colour just changed, so the window is complete
                    // and x is the first column past it.
                    if (currentPos == length - 1) {
                        if (computePatternVariance(counters, pattern) < 0.42f) {
                            return intArrayOf(start, x)
                        }
                        // On a miss, the oldest set run and the unset run after it are dropped,
                        // which keeps colour parity, and the rest shift left by two. Example with
                        // nine runs: indices 2..8 move to 0..6, index 7 restarts at 1 with the
                        // current cell, and index 8 is 0.
                        start += counters[0] + counters[1]
                        val shifted = currentPos - 1
                        System.arraycopy(counters, 2, counters, 0, shifted)
                        counters[shifted] = 0
                        counters[currentPos] = 0
                        --currentPos
                    } else {
                        ++currentPos
                    }
                    counters[currentPos] = 1
                    isWhite = isWhite xor true
                }
                ++x
            }
            // At the end of the row x equals width, so a match running to the edge reports width -
            // 1.
            return if (currentPos == length - 1 && computePatternVariance(counters, pattern) < 0.42f) {
                intArrayOf(start, x - 1)
            } else null
        }

        /**
         * Finds the topmost and bottommost rows where pattern appears in a vertically consistent
         * position and returns four points. Indices 0 and 1 are the left and right ends on the top
         * row; 2 and 3 are the same on the bottom row. All four are null when nothing is found or
         * the span is shorter than minRowSpan.
         */
        @JvmStatic
        fun locateFinderPatterns(grid: BitGrid, height: Int, width: Int, startRowIn: Int, startColumn: Int, minRowSpan: Int, pattern: IntArray): Array<PatternPoint?> {
            val result = arrayOfNulls<PatternPoint>(4)
            val counters = IntArray(pattern.size)
            var startRow = startRowIn
            var firstRow = 0
            var found = false

            while (true) {
                if (startRow >= height) {
                    firstRow = startRow
                    break
                }
                val first = scanForPattern(grid, startColumn, startRow, width, pattern, counters)
                if (first != null) {
                    var location: IntArray = first
                    // Walk upwards while the pattern is still present
                    while (true) {
                        // firstRow ends on the highest row of the unbroken matching stretch, and
                        // location holds that row's columns.
                        firstRow = startRow
                        if (firstRow <= 0) break
                        startRow = firstRow - 1
                        val previous = scanForPattern(grid, startColumn, startRow, width, pattern, counters) ?: break
                        location = previous
                    }
                    val top = firstRow.toFloat()
                    result[0] = PatternPoint(location[0].toFloat(), top)
                    result[1] = PatternPoint(location[1].toFloat(), top)
                    found = true
                    break
                }
                // The coarse search samples every fifth row, and the upward walk then refines the
                // top row one row at a time.
                startRow += 5
            }

            var row = firstRow + 1
            if (found) {
                var previous = intArrayOf(result[0]!!.x.toInt(), result[1]!!.x.toInt())
                var skippedRows = 0
                while (row < height) {
                    val location = scanForPattern(grid, previous[0], row, width, pattern, counters)
                    // A row counts only when both ends moved by at most 4 columns from the
                    // previous match. Each search starts at the previous left end.
                    if (location != null && Math.abs(previous[0] - location[0]) < 5 && Math.abs(previous[1] - location[1]) < 5) {
                        previous = location
                        skippedRows = 0
                    } else {
                        // Up to 26 consecutive non-matching rows are tolerated; the 27th ends the
                        // search.
                        if (skippedRows > 25) {
                            break
                        }
                        ++skippedRows
                    }
                    ++row
                }
                // Steps back over the trailing misses to the last matching row. Example: last
                // match at 100 and misses at 101..126; at 127 skippedRows is 26, so row = 127 - 27
                // = 100.
                row -= skippedRows + 1
                val bottom = row.toFloat()
                result[2] = PatternPoint(previous[0].toFloat(), bottom)
                result[3] = PatternPoint(previous[1].toFloat(), bottom)
            }

            // When nothing was found, firstRow is at least height, row - firstRow is 1, and result
            // is still all null.
            if (row - firstRow < minRowSpan) {
                Arrays.fill(result, null)
            }
            return result
        }

        /**
         * Reads MotionScale from the context, and an absent one means 1. Zero is accepted and
         * makes updateAnimationFrame jump to the end; negative values fail.
         */
        @JvmStatic
        fun getDensityScale(context: CoroutineContext): Float {
            val motionScale = context[CompositionMarker.MOTION_SCALE_KEY] as MotionScale?
            val value = if (motionScale != null) motionScale.scaleFactor() else 1.0f
            if (value >= 0.0f) return value
            ArgumentChecks.fail("negative scale factor")
            return value
        }

        /**
         * Emits every element of channel into sink in order. A ThrowingSink rethrows its stored
         * error before anything is read. With consume set, the channel is cancelled afterwards:
         * with the failure as cause if iteration or emission threw, with no cause on normal
         * completion. Without consume it is left open.
         */
        @JvmStatic
        suspend fun collectAll(sink: FlowSink, channel: ChannelSource, consume: Boolean) {
            if (sink is ThrowingSink) {
                throw sink.error
            }
            try {
                val iterator = channel.iterator()
                while (iterator.awaitHasNext()) {
                    sink.emit(iterator.nextElement())
                }
            } catch (e: Throwable) {
                if (consume) {
                    ChannelCancellation.cancelConsumed(channel, e)
                }
                throw e
            }
            if (consume) {
                channel.cancel(null)
            }
        }

        /**
         * Resolves defaults flagged in mask, then delegates to animateTo. Bit 2 replaces spec with
         * a freshly created spec, and bit 8 replaces block with a default callback. An unflagged
         * argument must be non-null because of !!. Example: mask 10 uses both defaults.
         */
        @JvmStatic
        suspend fun animateToWithDefaults(state: AnimationStateHolder, targetValue: Float?, spec: ConfigurableSpec?, continuePrevious: Boolean, block: ((Any?) -> Any?)?, mask: Int) {
            animateTo(
                state,
                targetValue,
                if ((mask and 2) != 0) AnimationSpecs.createSpec(0.0f, 0.0f, null, 7) else spec!!,
                continuePrevious,
                if ((mask and 8) != 0) AnimationCallbacks(19) else block!!
            )
        }

        @JvmStatic
        fun getLineForOffsetAdjusted(layout: Layout, offset: Int, upstream: Boolean): Int {
            if (offset <= 0) return 0
            if (offset >= layout.text.length) return layout.lineCount - 1

            var line = layout.getLineForOffset(offset)
            val start = layout.getLineStart(line)
            val end = layout.getLineEnd(line)
            if (start == offset || end == offset) {
                if (start == offset) { if (upstream) --line } else { if (!upstream) ++line }
            }
            return line
        }

        /**
         * Evaluates animation for one frame, with play time equal to elapsed frame time divided by
         * scale. A scale of 0 jumps to durationNanos and finishes at once. Example: start
         * 1,000,000 ns, frame 17,000,000 ns and scale 2 give 8,000,000 ns. A finished play time
         * records finishedTime and clears running, which ends runAnimation's loop. The frame is
         * then copied into holder, and block receives the run.
         */
        @JvmStatic
        fun updateAnimationFrame(run: AnimationRun, frameTime: Long, scale: Float, animation: TimedAnimation, holder: AnimationStateHolder, block: (Any?) -> Any?) {
            val playTime = if (scale == 0.0f) animation.durationNanos() else ((frameTime - run.startTime) / scale).toLong()
            run.lastFrameTime = frameTime
            run.valueState.value = animation.valueAt(playTime)
            run.velocity = animation.velocityAt(playTime)
            if (animation.isFinishedAt(playTime)) {
                run.finishedTime = run.lastFrameTime
                run.runningState.value = false
            }
            applyAnimationState(run, holder)
            block.invoke(run)
        }

        /**
         * Eight alternating run widths summing to 17 units, for use as a scanForPattern pattern.
         */
        @JvmField
        val guardPattern = intArrayOf(8, 1, 1, 1, 1, 1, 1, 3)

        @JvmField
        val formatBytesA = byteArrayOf(48, 49, 53, 0)

        @JvmField
        val formatBytesB = byteArrayOf(48, 49, 48, 0)

        @JvmField
        val formatBytesC = byteArrayOf(48, 48, 57, 0)

        /**
         * An unattached node yields BoundsRect.ZERO. Otherwise useOwnBounds returns the
         * coordinator's window bounds. When it is false, the result is the coordinator's bounds
         * relative to its root owner, clipped when clipBounds is set.
         */
        @JvmStatic
        fun getBoundsInRoot(node: Node, useOwnBounds: Boolean, clipBounds: Boolean): BoundsRect {
            if (!node.nodeRef.attached) return BoundsRect.ZERO
            return if (!useOwnBounds) {
                val coordinator = NodeQueue.requireCoordinator(node, 8)
                LayoutHelpers.rootOwnerOf(coordinator).localBoundsOf(coordinator, clipBounds)
            } else {
                NodeQueue.requireCoordinator(node, 8).boundsInWindow()
            }
        }

        @JvmField
        val formatBytesD = byteArrayOf(48, 48, 53, 0)

        @JvmField
        val formatBytesE = byteArrayOf(48, 48, 49, 0)

        @JvmField
        val formatBytesF = byteArrayOf(48, 48, 49, 0)

        @JvmField
        val formatBytesG = byteArrayOf(48, 48, 50, 0)

        /**
         * Returned by resolveFoldResult when the fold count is 0, and compared by identity in
         * endTraceSection, which then does nothing.
         */
        @JvmField
        val noThreadElements = NamedSymbol("NO_THREAD_ELEMENTS", 1)

        /**
         * The fold operation of readCompositionValue; sizeAccumulator serves endTraceSection and
         * checkAccumulator serves resolveFoldResult.
         */
        @JvmField
        val countAccumulator = ContextFoldOperation(9)

        @JvmField
        val sizeAccumulator = ContextFoldOperation(10)

        @JvmField
        val checkAccumulator = ContextFoldOperation(11)

        /**
         * Filled by the first getPackageKey call and reused by both encrypted-preference methods.
         */
        @JvmField
        var cachedPackageKey: String? = null


        /**
         * delegate must be a Node, or the cast throws, and it should be attached. The value is
         * looked up in the composition locals of the layout node that owns delegate.
         */
        @JvmStatic
        fun readCompositionLocal(delegate: NodeDelegate, local: ComposeSlot2): Any? {
            val node = delegate as Node
            if (!node.nodeRef.attached) NodeChecks.reportFailure("Cannot read CompositionLocal because the Modifier node is not currently attached.")
            val locals = NodeQueue.requireLayoutNode(delegate).compositionLocals as LocalValueMap
            return LocalLookup.readLocal(locals, local)
        }

        /**
         * Builds the quirk configuration from metadata, with default-enabled true when the key is
         * absent. The force-enabled and force-disabled lists are read as string-array resources,
         * logged, and then resolved into quirk classes, skipping invalid names.
         */
        @JvmStatic
        fun loadQuirkSettings(context: Context, bundle: Bundle): QuirkConfig {
            val defaultEnabled = bundle.getBoolean("androidx.camera.core.quirks.DEFAULT_QUIRK_ENABLED", true)
            val forceEnabled = loadQuirkClassNames(context, bundle, "androidx.camera.core.quirks.FORCE_ENABLED")
            val forceDisabled = loadQuirkClassNames(context, bundle, "androidx.camera.core.quirks.FORCE_DISABLED")
            DebugLog.debug("QuirkSettingsLoader", "Loaded quirk settings from metadata:")
            DebugLog.debug("QuirkSettingsLoader", "  KEY_DEFAULT_QUIRK_ENABLED = $defaultEnabled")
            DebugLog.debug("QuirkSettingsLoader", "  KEY_QUIRK_FORCE_ENABLED = ${Arrays.toString(forceEnabled)}")
            DebugLog.debug("QuirkSettingsLoader", "  KEY_QUIRK_FORCE_DISABLED = ${Arrays.toString(forceDisabled)}")
            return QuirkConfig(defaultEnabled, HashSet(loadQuirkClasses(forceEnabled)), HashSet(loadQuirkClasses(forceDisabled)))
        }

