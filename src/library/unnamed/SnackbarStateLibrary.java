/*
 * Emits composable UI through a UiComposer. Every function follows the same steps: open a keyed
 * group, ask shouldExecute whether its changed bits allow skipping, emit or skip the body, close
 * the group, and store a restarter with the same arguments on any RestartScope returned. renderAll
 * composes renderVisibility, renderIndeterminate and renderStatusText, and each of these reads the
 * shared visible, indeterminate or statusText value itself. renderContent places caller content
 * according to orientation. renderAnimatedButton draws a toggle whose track color and knob offset
 * animate, and renderInputField draws a text field with a remembered input filter.
 */
package unnamed;

import android.content.res.Configuration;

/** The Compose bodies of SnackbarState, moved unchanged; SnackbarScreens.kt stands for them. */
public abstract class SnackbarStateLibrary {

    /**
     * Calling getClass on content makes a null argument fail here, before any group is opened.
     */
    public static final void renderContent(ComposableContent content, UiComposer composer, int changed) {
        content.getClass();
        composer.startGroup(-1396947458);
        // Bit 0 of changed is passed through. The body may be skipped only when the low two bits
        // equal 2, which means the caller reports content as unchanged.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, where content is drawn
            // directly. Any other orientation wraps content in a full-size container with the
            // surface color behind it. The two branches use distinct replace-group keys, so a
            // rotation swaps one group for the other.
            if (((Configuration) composer.readLocal(AndroidLocals.localConfiguration)).orientation == 1) {
                composer.startReplaceGroup(1771559213);
                content.invoke(composer, 6);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1771624034);
                ContainerLayouts.container(Modifiers.background(SizeModifiers.fillMaxSize, Palette.surfaceColor, Shapes.rectangle), UiDefaults.boxAlignment, LambdaFactory.composableLambda(879068740, new SlotComposable(6, content), composer), composer, 3120, 4);
                composer.endGroup(false);
            }
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ContentRestarter(changed, content);
        }
    }

    public static final void renderStatusText(int changed, UiComposer composer) {
        composer.startGroup(802692424);
        // When changed is 0, as renderAll passes, the second argument is false and shouldExecute
        // may let this group skip.
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            // The section is shown only while statusText has at least one character.
            FrameworkHelpers.animatedVisibility(!(((String) statusText.getValue()).length() == 0), null, Transitions.enter(), Transitions.exit(), null, DialogContents.statusContent, composer, 200064);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The second argument differs for each function: 8 for renderAll, 9 for
            // renderVisibility, 10 here and 11 for renderIndeterminate.
            scope.updateBlock = new GroupRestarter(changed, 10);
        }
    }

    public static final void renderAll(int changed, UiComposer composer) {
        composer.startGroup(-1173620892);
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            // The children are called with changed 0 in this fixed order, so their groups are
            // always emitted visibility first, then indeterminate, then status text.
            renderVisibility(0, composer);
            renderIndeterminate(0, composer);
            renderStatusText(0, composer);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new GroupRestarter(changed, 8);
        }
    }

    public static final void renderAnimatedButton(boolean checked, ThunkFunction onClick, UiComposer composer, int changed) {
        onClick.getClass();
        composer.startGroup(-251430386);
        // Each parameter takes three bits, starting at bit 1. checked adds 4 if it changed and 2
        // if not, and onClick adds 32 or 16. The caller's bits from changed are kept.
        int dirty = changed | (composer.changedBoolean(checked) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16);
        // Mask 19 covers bit 0 and both "unchanged" bits. Example: with changed 0 and both
        // arguments unchanged, dirty is 2|16 = 18, and 18 & 19 = 18, so the body may skip. If
        // checked flips, dirty is 4|16 = 20, and 20 & 19 = 16, so the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            long color = checked ? Palette.activeColor : Palette.inactiveColor;
            TimedSpec colorSpec = StateFactory.tween(200, null, 6);
            // The converter is keyed on the color space, not on the color itself. It is rebuilt
            // only on the empty marker (first composition) or when the color space changes.
            boolean colorChanged = composer.changed(ColorValue.colorSpace(color));
            Object remembered = composer.rememberedValue();
            UiDefaults empty = ComposerMarkers.empty;
            if (colorChanged || remembered == empty) {
                ColorSpaceRef colorSpace = ColorValue.colorSpace(color);
                Converters colorConverter = Converters.colorConverter;
                IndexedFunction converterFactory = new IndexedFunction(7, colorSpace);
                ValueConverter converter = new ValueConverter(colorConverter, converterFactory);
                composer.updateRememberedValue(converter);
                remembered = converter;
            }
            ValueConverter converter = (ValueConverter) remembered;
            // The modifiers below read colorState and offsetState through getValue, so they use
            // the animated values rather than color and offset directly.
            AnimatedState colorState = Animations.animateValue(new ColorValue(color), converter, colorSpec, "ColorAnimation", composer);
            // The knob target is 15 when checked and 0 otherwise. It animates with a spring spec,
            // while the color uses the tween of 200.
            float offset = checked ? 15.0f : 0.0f;
            PhysicsSpec offsetSpec = StateFactory.spring(0.0f, 400.0f, null, 5);
            AnimatedState offsetState = Animations.animateValue(new DpValue(offset), DpConverters.dpConverter, offsetSpec, "DpAnimation", composer);
            ModifierRoot root = ModifierRoot.empty;
            UiModifier trackModifier = Modifiers.background(ClipModifiers.clip(SizeModifiers.size(root, 39.0f, 24.0f), RoundedShapes.rounded(14.0f)), ((ColorValue) colorState.getValue()).value, Shapes.rectangle);
            Object rememberedSource = composer.rememberedValue();
            // A stored interaction source is reused. If the slot holds the empty marker,
            // rememberSource supplies one instead. The clickable wraps the 39 by 24 track and
            // fires onClick.
            UiModifier clickableModifier = Modifiers.padding(ClickModifiers.clickable(trackModifier, (InteractionHolder) (rememberedSource == empty ? Interactions.rememberSource(composer) : rememberedSource), null, false, onClick, 28), 3.0f, 0.0f, 2);
            LayoutPolicy policy = BoxLayouts.boxPolicy(UiDefaults.contentAlignment, false);
            long keyHashLong = composer.compoundKeyHash;
            // Folds the 64-bit compound key hash into an int by XORing its high and low halves.
            // For example, 0x0000000100000002 becomes 1 ^ 2 = 3.
            int keyHash = (int) (keyHashLong ^ (keyHashLong >>> 32));
            LocalMap locals = composer.currentLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, clickableModifier);
            UiNodeInfo.companion.getClass();
            NodeFactory nodeFactory = NodeSetters.constructor;
            // On insertion a node is created from nodeFactory, and otherwise the existing node is
            // reused. Either way, the setters below then write its policy, locals, key hash and
            // modifier.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeSetters.setPolicy, composer, policy);
            NodeUpdater.set(NodeSetters.setLocals, composer, locals);
            NodeUpdater.set(NodeSetters.setKeyHash, composer, Integer.valueOf(keyHash));
            NodeUpdater.apply(composer, NodeSetters.applyHash);
            NodeUpdater.set(NodeSetters.setModifier, composer, materialized);
            // The 18-unit square knob is offset by the animated value and shadowed with alpha 0.1
            // and 0.2 variants of shadowBase. It is emitted inside the node before endGroup(true)
            // closes that node.
            UiModifier knobModifier = SizeModifiers.sizeSquare(OffsetModifiers.offset(root, ((DpValue) offsetState.getValue()).value, 0.0f, 2), 18.0f);
            RoundedShape knobShape = RoundedShapes.fullyRounded;
            long shadowBase = ColorValue.shadowBase;
            BoxLayouts.box(Modifiers.background(ShadowModifiers.shadow(knobModifier, knobShape, ColorValue.withAlpha(0.1f, shadowBase), ColorValue.withAlpha(0.2f, shadowBase), 4), ColorValue.knobColor, knobShape), composer, 0);
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Stores the caller's changed value rather than the computed dirty bits.
            scope.updateBlock = new ToggleRestarter(checked, onClick, changed);
        }
    }

    public static final void renderIndeterminate(int changed, UiComposer composer) {
        composer.startGroup(114181684);
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            FrameworkHelpers.animatedVisibility(((Boolean) indeterminate.getValue()).booleanValue(), null, Transitions.enter(), Transitions.exit(), null, DialogContents.indeterminateContent, composer, 200064);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new GroupRestarter(changed, 11);
        }
    }

    public static final void renderVisibility(int changed, UiComposer composer) {
        composer.startGroup(-1829907577);
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            FrameworkHelpers.animatedVisibility(((Boolean) visible.getValue()).booleanValue(), null, Transitions.enter(), Transitions.exit(), null, DialogContents.visibleContent, composer, 200064);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new GroupRestarter(changed, 9);
        }
    }

    /**
     * Bits 8, 16 and 32 of defaults mark numeric, masked and maxLines as omitted. Omitted values
     * become false, false and 1 once the body executes.
     */
    public static final void renderInputField(String text, String hint, int limit, boolean numeric, boolean masked, int maxLines, UiModifier modifier, ValueCallback onValueChange, UiComposer composer, int changed, int defaults) {
        text.getClass();
        hint.getClass();
        modifier.getClass();
        onValueChange.getClass();
        composer.startGroup(1737569160);
        // Bit pairs for each slot: text 2/4, hint 16/32, limit 128/256, numeric 1024/2048, masked
        // 8192/16384, maxLines 65536/131072, modifier 524288/1048576 and onValueChange
        // 4194304/8388608. limit is not compared here, so its bits come only from changed.
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changed(hint) ? 32 : 16);
        int numericDefault = defaults & 8;
        if (numericDefault != 0) {
            // A defaulted slot gets both bits, for example 3072. The skip test looks only at its
            // low bit (1024), so a default counts as unchanged there. Because 3072 is not 2048, a
            // default also never forces a new filter.
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer.changedBoolean(numeric) ? 2048 : 1024;
        }
        int maskedDefault = defaults & 16;
        if (maskedDefault != 0) {
            dirty |= 24576;
        } else {
            // masked is compared on every call, whereas numeric and maxLines are compared only
            // when the caller left their slot bits at zero.
            dirty |= composer.changedBoolean(masked) ? 16384 : 8192;
        }
        int linesDefault = defaults & 32;
        if (linesDefault != 0) {
            dirty |= 196608;
        } else if ((196608 & changed) == 0) {
            dirty |= composer.changedInt(maxLines) ? 131072 : 65536;
        }
        dirty = dirty | (composer.changed(modifier) ? 1048576 : 524288) | (composer.changedInstance(onValueChange) ? 8388608 : 4194304);
        // 4793491 is bit 0 plus the "unchanged" bit of all eight slots. The group may skip only
        // when bit 0 is clear and every slot reports unchanged, which gives exactly 4793490.
        if (composer.shouldExecute(dirty & 1, (4793491 & dirty) != 4793490)) {
            if (numericDefault != 0) {
                numeric = false;
            }
            if (maskedDefault != 0) {
                masked = false;
            }
            if (linesDefault != 0) {
                maxLines = 1;
            }
            TextStyleValue style = TextStyleValue.copy(TextStyles.defaultStyle, 0L, null, null, 0L, TextUnits.sp(24), null, 16646143);
            SolidBrush cursorBrush = new SolidBrush(Palette.surfaceColor);
            TextTransformation transformation = masked ? new MaskedTransformation() : UiDefaults.noTransformation;
            // The keyboard settings depend on numeric and on whether maxLines is 1. singleLine
            // uses that same maxLines test.
            KeyboardConfig keyboardConfig = new KeyboardConfig(numeric ? 3 : 1, maxLines == 1 ? 7 : 1, 115);
            boolean singleLine = maxLines == 1;
            int textBits = dirty & 14;
            // The filter is rebuilt on first composition or when one of these changed: text (slot
            // bits equal 4), numeric (bits under mask 7168 equal 2048) or onValueChange (bits
            // under mask 29360128 equal 8388608). Otherwise the stored InputFilter keeps the
            // numeric, limit, text and callback it was built with.
            boolean invalid = textBits == 4 || (dirty & 7168) == 2048 || (dirty & 29360128) == 8388608;
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerMarkers.empty) {
                remembered = new InputFilter(numeric, limit, text, onValueChange);
                composer.updateRememberedValue(remembered);
            }
            // The last argument passes text's bits through as they are. It shifts the modifier
            // bits (dirty bits 19–21, via >> 12 & 896) and the maxLines bits (bits 16–18, via <<
            // 12 & 1879048192) into the slots textField reads.
            TextFields.textField(text, (ValueCallback) remembered, modifier, false, style, keyboardConfig, null, singleLine, maxLines, 0, transformation, null, cursorBrush, LambdaFactory.composableLambda(-945657211, new IndexedComposable(3, text, hint), composer), composer, ((dirty >> 12) & 896) | textBits | ((dirty << 12) & 1879048192));
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restarter keeps the original defaults mask, so a restart applies the same
            // defaults again.
            scope.updateBlock = new InputRestarter(text, hint, limit, numeric, masked, maxLines, modifier, onValueChange, changed, defaults);
        }
    }
}
