/*
 * Runs one three-argument call through one of sixteen numbered branches or a default, chosen by
 * the case index fixed at construction and applied to the single captured object. Most branches
 * are composable bodies: they cast the arguments to a layout scope, a UiComposer and an integer of
 * changed flags, use the flags to decide between emitting content and skipping to the group end,
 * and otherwise build text, images or layout nodes. Click and gesture handlers are cached in the
 * composer's remembered slots and rebuilt only when the objects they capture change. The other
 * branches forward an error, a drag position, a lock release or a handle release, or apply a text
 * selection. Some build and return a modifier, a pointer-input element or a content lambda instead
 * of UnitValue.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.calbedex.gzapp.BindEmailActivity;
import com.calbedex.gzapp.BindPhoneActivity;
import com.calbedex.gzapp.CustomerServiceViewModel;
import com.calbedex.gzapp.LauncherActivity;
import com.calbedex.gzapp.LoginActivity;
import com.calbedex.gzapp.LoginQrcodeActivity;
import com.calbedex.gzapp.MainActivity;
import com.calbedex.gzapp.R;

import java.io.File;

/** Runs one of several captured lambdas, chosen by the case index given at construction. */
public final class LambdaDispatch implements ComposeSlot3 {
    /**
     * Selects the switch branch in invoke; 0 to 15 each have their own branch, and any other
     * value, including 16 and negatives, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * The one object every branch works on; its required type depends on caseIndex, and a mismatch
     * shows up only as a ClassCastException inside invoke, not at construction.
     */
    public final Object captured;

    /**
     * Fixes the branch to 13 and captures the lock, so a later invoke resets the lock's owner and
     * then unlocks it.
     */
    public LambdaDispatch(SemaphoreLock lock, LockWaiter waiter) {
        this.caseIndex = 13;
        this.captured = lock;
    }

    /**
     * The three arguments mean different things per branch; the result is UnitValue for
     * side-effect branches, a Boolean for case 7, a new lambda for case 4, a pointer-input element
     * for case 15 and a modifier for the default branch.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int index = this.caseIndex;
        ModifierRoot modifier = ModifierRoot.INSTANCE;
        // The sentinel rememberedValue returns for a slot that holds nothing yet; every cache
        // below compares against it by identity to decide whether to build and store a new value.
        UiConstants empty = ComposerConstants.EMPTY;
        // Flag value recorded for an unchanged scope argument when the caller left the scope bits
        // unset.
        int unchanged = 2;
        UnitValue unit = UnitValue.INSTANCE;
        Object target = this.captured;
        switch (index) {
            case 0: {
                // Draws the view model's image scaled to the space the scope allows, filling the
                // whole area with crop scaling.
                CustomerServiceViewModel viewModel = (CustomerServiceViewModel) target;
                ConstraintsScope scope = (ConstraintsScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int flags = (Integer) obj3;
                scope.getClass();
                // Bits 2 and 4 of flags describe the scope argument; when the caller set neither,
                // the composer is asked and 4 (changed) or 2 (unchanged) is recorded.
                if ((flags & 6) == 0) {
                    flags |= composer.changed(scope) ? 4 : unchanged;
                }
                // The second argument is false only when bits 16 and 2 are set and bit 1 is clear:
                // flags 16 with an unchanged scope become 18, and 18 & 0x13 is 18, so false; a
                // changed scope gives 20, and 20 & 0x13 is 16, so true.
                if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
                    LocalKey densityKey = UiLocals.LOCAL_DENSITY;
                    // Converts the maximum width to pixels through the current density and
                    // truncates; at density 2.0 a width of 360.25 gives 720.5, stored as 720.
                    int width = (int) ((ScreenDensity) composer.consume(densityKey)).toPx(scope.maxWidth());
                    int height = (int) ((ScreenDensity) composer.consume(densityKey)).toPx(scope.maxHeight());
                    // The imageUrl value is used as a local file path, and the bitmap is loaded at
                    // the computed pixel size before it is drawn.
                    BitmapImage.draw(AppUtils.loadScaledImage(context, new File((String) viewModel.imageUrl.getValue()), width, height, true),
                            SizeModifiers.FILL_MAX_SIZE, ContentScales.CROP, composer, 1573296, 4024);
                } else {
                    // Leaves the content emitted last time in place instead of rebuilding it.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // Emits an agreement row: the agree_info2 intro text, a clickable service link,
                // the joining agree_and text and a clickable privacy link, each link calling back
                // into the activity.
                BindEmailActivity bindEmailActivity = (BindEmailActivity) target;
                RowContentScope scope = (RowContentScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int flags = (Integer) obj3;
                scope.getClass();
                // Only bits 1 and 16 count here: flags 16 gives 16 & 0x11 == 16, so the second
                // argument is false and the body may be skipped, while flags 17 gives 17 and the
                // body runs.
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    String intro = StringResources.get(R.string.agree_info2, composer);
                    TextStyleSpec titleStyle = TextStyleDefaults.titleMedium;
                    UiText.show(intro, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070);
                    String service = StringResources.get(R.string.agree_service, composer);
                    TextStyleSpec linkStyle = TextStyleDefaults.bodyMediumStyle;
                    // Link padding of 4 on the first axis and 0 on the second, applied to the
                    // service link only.
                    UiModifier servicePadding = ModifierDecor.paddingSymmetric(modifier, 4.0F, 0.0F, 2);
                    // rememberedValue walks the composer's slots in call order, so the remembered
                    // lookups in this body must run in the same order every time it executes.
                    Object serviceSource = composer.rememberedValue();
                    // An empty slot gets a fresh tracker from the helper; otherwise the stored
                    // tracker is reused, so the same tracker serves the link across runs.
                    InteractionTracker serviceTracker = (InteractionTracker) (serviceSource == empty ? ComposeHelpers.rememberInteractionTracker(composer) : serviceSource);
                    boolean serviceChanged = composer.changedInstance(bindEmailActivity);
                    Object serviceClick = composer.rememberedValue();
                    // The handler is rebuilt when the activity instance differs from the one seen
                    // last time or nothing is stored yet, so a new activity never keeps a handler
                    // bound to the old one.
                    if (serviceChanged || serviceClick == empty) {
                        // Index 4 is bound to the service link here and index 1 to the privacy
                        // link below.
                        serviceClick = new BindEmailAction(bindEmailActivity, 4);
                        composer.updateRememberedValue(serviceClick);
                    }
                    UiText.show(service, NodeQueue.clickable(servicePadding, serviceTracker, null, false, (ThunkFunction) serviceClick, 28), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, linkStyle, composer,
                            0, 0, 131068);
                    // The joining text takes the title style, like the intro, so only the two
                    // links use the body style.
                    UiText.show(StringResources.get(R.string.agree_and, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0,
                            131070);
                    String privacy = StringResources.get(R.string.agree_privacy, composer);
                    UiModifier privacyPadding = ModifierDecor.paddingSymmetric(modifier, 4.0F, 0.0F, 2);
                    Object privacySource = composer.rememberedValue();
                    InteractionTracker privacyTracker = (InteractionTracker) (privacySource == empty ? ComposeHelpers.rememberInteractionTracker(composer) : privacySource);
                    // Same rebuild rule as the service link, checked against the same activity
                    // instance.
                    boolean privacyChanged = composer.changedInstance(bindEmailActivity);
                    Object privacyClick = composer.rememberedValue();
                    if (privacyChanged || privacyClick == empty) {
                        privacyClick = new BindEmailAction(bindEmailActivity, 1);
                        composer.updateRememberedValue(privacyClick);
                    }
                    UiText.show(privacy, NodeQueue.clickable(privacyPadding, privacyTracker, null, false, (ThunkFunction) privacyClick, 28), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, linkStyle,
                            composer, 0, 0, 131068);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // Shows the holder's current text value, read when the body runs, as a single text
                // in the default style.
                TextHolder holder = (TextHolder) target;
                ListItemScope scope = (ListItemScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int flags = (Integer) obj3;
                scope.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    UiText.show((String) holder.textState.getValue(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.defaultStyle, composer, 0, 0,
                            131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                // The same agreement row as case 1, bound to the phone-binding activity, with
                // BindPhoneAction index 0 for the service link and index 1 for the privacy link.
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) target;
                RowContentScope scope = (RowContentScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int flags = (Integer) obj3;
                scope.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    String intro = StringResources.get(R.string.agree_info2, composer);
                    TextStyleSpec titleStyle = TextStyleDefaults.titleMedium;
                    UiText.show(intro, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070);
                    String service = StringResources.get(R.string.agree_service, composer);
                    TextStyleSpec linkStyle = TextStyleDefaults.bodyMediumStyle;
                    UiModifier servicePadding = ModifierDecor.paddingSymmetric(modifier, 4.0F, 0.0F, 2);
                    Object serviceSource = composer.rememberedValue();
                    InteractionTracker serviceTracker = (InteractionTracker) (serviceSource == empty ? ComposeHelpers.rememberInteractionTracker(composer) : serviceSource);
                    // Rebuilds the service handler if a different activity instance arrives, as in
                    // case 1.
                    boolean serviceChanged = composer.changedInstance(bindPhoneActivity);
                    Object serviceClick = composer.rememberedValue();
                    if (serviceChanged || serviceClick == empty) {
                        serviceClick = new BindPhoneAction(bindPhoneActivity, 0);
                        composer.updateRememberedValue(serviceClick);
                    }
                    UiText.show(service, NodeQueue.clickable(servicePadding, serviceTracker, null, false, (ThunkFunction) serviceClick, 28), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, linkStyle, composer,
                            0, 0, 131068);
                    UiText.show(StringResources.get(R.string.agree_and, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0,
                            131070);
                    String privacy = StringResources.get(R.string.agree_privacy, composer);
                    UiModifier privacyPadding = ModifierDecor.paddingSymmetric(modifier, 4.0F, 0.0F, 2);
                    Object privacySource = composer.rememberedValue();
                    InteractionTracker privacyTracker = (InteractionTracker) (privacySource == empty ? ComposeHelpers.rememberInteractionTracker(composer) : privacySource);
                    boolean privacyChanged = composer.changedInstance(bindPhoneActivity);
                    Object privacyClick = composer.rememberedValue();
                    if (privacyChanged || privacyClick == empty) {
                        privacyClick = new BindPhoneAction(bindPhoneActivity, 1);
                        composer.updateRememberedValue(privacyClick);
                    }
                    UiText.show(privacy, NodeQueue.clickable(privacyPadding, privacyTracker, null, false, (ThunkFunction) privacyClick, 28), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, linkStyle,
                            composer, 0, 0, 131068);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                // Returns a new content lambda built from the third argument, the screen model and
                // the padding instead of emitting anything itself.
                ScreenModel screenModel = (ScreenModel) target;
                ContentPadding padding = (ContentPadding) obj;
                return new ComposeScreenLambda(obj3, screenModel, padding, 2);
            }
            case 5: {
                // Hands the throwable to the captured handler and returns unit; a first argument
                // that is not a Throwable fails the cast.
                ErrorHandler handler = (ErrorHandler) target;
                Throwable error = (Throwable) obj;
                handler.invoke(error);
                return unit;
            }
            case 6: {
                // Lays the content out in a portrait frame whose width is 9:16 of the available
                // height, with a floor of 400 units.
                UiShape rectShape = UiResources.RECT_SHAPE;
                ContentBlock content = (ContentBlock) target;
                ConstraintsScope scope = (ConstraintsScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int flags = (Integer) obj3;
                BoxAlignment topStart = UiConstants.TOP_START;
                Integer zero = 0;
                scope.getClass();
                if ((flags & 6) == 0) {
                    flags |= composer.changed(scope) ? 4 : 2;
                }
                if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    // width of a 9:16 frame filling the available height
                    float width = scope.maxHeight() * 9.0F / 16.0F;
                    // Example: max height 600 gives a width of 337.5, below 400, so the content
                    // gets a fixed 400 by 711.1111 frame (400 × 16 ÷ 9) inside a vertically
                    // scrolling box; max height 800 gives 450, and the frame is 450 wide at full
                    // height.
                    if (DpMath.compare(width, 400.0F) < 0) {
                        // Each branch opens a replace group under its own fixed key, so switching
                        // between the narrow and the wide layout replaces one group with the
                        // other.
                        composer.startReplaceGroup(1921666451);
                        // Outer node: 400 wide, full height and vertically scrollable, so the
                        // taller inner frame can still be reached when the height is under
                        // 711.1111.
                        UiModifier outer = ScrollModifiers.verticalScroll(SizeModifiers.fillMaxHeight(SizeModifiers.width(modifier, 400.0F), 1.0F), ScrollModifiers.rememberScrollState(composer));
                        LayoutPolicy outerPolicy = BoxLayoutPolicies.policyFor(topStart, false);
                        long outerKey = composer.compoundKeyHash;
                        // Folds the 64-bit compound key into 32 bits by XOR-ing its high and low
                        // halves, the form the key-hash setter takes.
                        int outerHash = (int) (outerKey ^ outerKey >>> 32);
                        LocalValueMap outerLocals = composer.currentCompositionLocalMap();
                        UiModifier outerModifier = ModifierTools.materialize(composer, outer);
                        UiNode.COMPANION.getClass();
                        NodeFactory factory = UiNodeSetters.CONSTRUCTOR;
                        composer.startReusableNode();
                        // On first composition the node is created from the factory; on later runs
                        // the existing node is reused and only its properties are updated below.
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setPolicy = UiNodeSetters.SET_MEASURE_POLICY;
                        // Each node emitted here gets its measure policy, locals, key hash and
                        // modifier pushed in this order right after it is created or reused.
                        NodeUpdates.set(setPolicy, composer, outerPolicy);
                        NodeSetter setLocals = UiNodeSetters.SET_LOCALS;
                        NodeUpdates.set(setLocals, composer, outerLocals);
                        Integer outerHashValue = outerHash;
                        NodeSetter setKeyHash = UiNodeSetters.SET_KEY_HASH;
                        NodeUpdates.set(setKeyHash, composer, outerHashValue);
                        NodeKeyHashApplier applyKeyHash = UiNodeSetters.APPLY_KEY_HASH;
                        NodeUpdates.applyKeyHash(composer, applyKeyHash);
                        NodeSetter setModifier = UiNodeSetters.SET_MODIFIER;
                        NodeUpdates.set(setModifier, composer, outerModifier);
                        // Inner frame: a fixed 400 by 711.1111 with the backdrop colour and
                        // rectangular shape; the content draws inside it.
                        UiModifier inner = ModifierDecor.background(SizeModifiers.height(SizeModifiers.width(modifier, 400.0F), 711.1111F), UiColors.BACKDROP, rectShape);
                        LayoutPolicy innerPolicy = BoxLayoutPolicies.policyFor(topStart, false);
                        long innerKey = composer.compoundKeyHash;
                        int innerHash = (int) (innerKey ^ innerKey >>> 32);
                        LocalValueMap innerLocals = composer.currentCompositionLocalMap();
                        UiModifier innerModifier = ModifierTools.materialize(composer, inner);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdates.set(setPolicy, composer, innerPolicy);
                        NodeUpdates.set(setLocals, composer, innerLocals);
                        // Helper form of the separate set and apply key-hash steps used on the
                        // outer node.
                        ComposeHelpers.applyCompositeKeyHash(innerHash, composer, setKeyHash, composer, applyKeyHash);
                        NodeUpdates.set(setModifier, composer, innerModifier);
                        // The content runs inside the innermost node, so it is laid out within the
                        // 9:16 frame.
                        content.invoke(composer, zero);
                        // Closes the inner node, then the outer node, then the replace group; the
                        // number of end calls has to match the two startReusableNode calls plus
                        // the group.
                        composer.end(true);
                        composer.end(true);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1921379019);
                        // Wide branch: a single node of the computed width at full height with the
                        // backdrop behind it; no scrolling is needed because the frame fits.
                        UiModifier box = ModifierDecor.background(SizeModifiers.width(SizeModifiers.fillMaxHeight(modifier, 1.0F), width), UiColors.BACKDROP, rectShape);
                        LayoutPolicy boxPolicy = BoxLayoutPolicies.policyFor(topStart, false);
                        long boxKey = composer.compoundKeyHash;
                        int boxHash = (int) (boxKey ^ boxKey >>> 32);
                        LocalValueMap boxLocals = composer.currentCompositionLocalMap();
                        UiModifier boxModifier = ModifierTools.materialize(composer, box);
                        UiNode.COMPANION.getClass();
                        NodeFactory factory = UiNodeSetters.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdates.set(UiNodeSetters.SET_MEASURE_POLICY, composer, boxPolicy);
                        NodeUpdates.set(UiNodeSetters.SET_LOCALS, composer, boxLocals);
                        Integer boxHashValue = boxHash;
                        NodeUpdates.set(UiNodeSetters.SET_KEY_HASH, composer, boxHashValue);
                        NodeUpdates.applyKeyHash(composer, UiNodeSetters.APPLY_KEY_HASH);
                        NodeUpdates.set(UiNodeSetters.SET_MODIFIER, composer, boxModifier);
                        content.invoke(composer, zero);
                        // One node and one group are open here, so one end(true) and one
                        // end(false) close them.
                        composer.end(true);
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                // Applies a selection request to an editable text node and reports whether it was
                // taken; when isOriginal is false the offsets are in transformed coordinates and
                // are mapped back to the original text before any check.
                EditableTextNode node = (EditableTextNode) target;
                int start = (Integer) obj;
                int end = (Integer) obj2;
                boolean isOriginal = (Boolean) obj3;
                if (!isOriginal) {
                    start = node.offsetMapping.transformedToOriginal(start);
                }
                if (!isOriginal) {
                    end = node.offsetMapping.transformedToOriginal(end);
                }
                boolean handled;
                // A disabled node rejects every request and returns false.
                if (node.enabled) {
                    // start sits in the high 32 bits, end in the low 32 bits
                    long selection = node.value.selection;
                    int zeroRange = TextRanges.ZERO;
                    // A request equal to the current selection returns false without calling
                    // onValueChange again.
                    if (start != (int) (selection >> 32) || end != (int) (selection & 0xffffffffL)) {
                        int min = Math.min(start, end);
                        SelectionHandleState noHandle = SelectionHandleState.None;
                        // Both ends must lie between 0 and the text length; for example, text of
                        // length 5 with start 2 and end 7 fails here, hides the toolbar, clears
                        // the handles and returns false.
                        if (min >= 0 && Math.max(start, end) <= node.value.annotatedText.text.length()) {
                            // A non-empty range given in transformed coordinates enters selection
                            // mode; a collapsed range, or one already in original coordinates,
                            // hides the toolbar and handles instead.
                            if (!isOriginal && start != end) {
                                node.selectionManager.enterSelectionMode(true);
                            } else {
                                FieldSelectionManager manager = node.selectionManager;
                                manager.setShowToolbar(false);
                                manager.setHandleState(noHandle);
                            }
                            // Publishes a new value with the same text and the range packed by
                            // RangePacking; the caller only sees true once this has been invoked.
                            node.state.onValueChange.invoke(new FieldValue(node.value.annotatedText, RangePacking.pack(start, end), null));
                            handled = true;
                        } else {
                            FieldSelectionManager manager = node.selectionManager;
                            manager.setShowToolbar(false);
                            manager.setHandleState(noHandle);
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 8: {
                // Sends the pointer change's position, taken from the second argument only, to the
                // session's drag observer with the default adjustment.
                DragSession session = (DragSession) target;
                PointerChange change = (PointerChange) obj2;
                long position = change.position;
                session.observer.onDrag(position, UiConstants.DEFAULT_ADJUSTMENT);
                return unit;
            }
            case 9: {
                // Agreement row like case 1, but with the agree_info1 intro and links without
                // padding; LauncherAction index 4 serves the service link and index 5 the privacy
                // link.
                LauncherActivity launcherActivity = (LauncherActivity) target;
                RowContentScope scope = (RowContentScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int flags = (Integer) obj3;
                scope.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    String intro = StringResources.get(R.string.agree_info1, composer);
                    TextStyleSpec titleStyle = TextStyleDefaults.titleMedium;
                    UiText.show(intro, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070);
                    String service = StringResources.get(R.string.agree_service, composer);
                    TextStyleSpec linkStyle = TextStyleDefaults.bodyMediumStyle;
                    Object serviceSource = composer.rememberedValue();
                    InteractionTracker serviceTracker = (InteractionTracker) (serviceSource == empty ? ComposeHelpers.rememberInteractionTracker(composer) : serviceSource);
                    // The click handler is rebuilt only when the activity instance changes or the
                    // slot is empty, the same rule as the other agreement rows.
                    boolean serviceChanged = composer.changedInstance(launcherActivity);
                    Object serviceClick = composer.rememberedValue();
                    if (serviceChanged || serviceClick == empty) {
                        serviceClick = new LauncherAction(launcherActivity, 4);
                        composer.updateRememberedValue(serviceClick);
                    }
                    ThunkFunction serviceAction = (ThunkFunction) serviceClick;
                    ModifierRoot base = ModifierRoot.INSTANCE;
                    UiText.show(service, NodeQueue.clickable(base, serviceTracker, null, false, serviceAction, 28), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, linkStyle, composer, 0, 0,
                            131068);
                    UiText.show(StringResources.get(R.string.agree_and, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0,
                            131070);
                    String privacy = StringResources.get(R.string.agree_privacy, composer);
                    Object privacySource = composer.rememberedValue();
                    InteractionTracker privacyTracker = (InteractionTracker) (privacySource == empty ? ComposeHelpers.rememberInteractionTracker(composer) : privacySource);
                    boolean privacyChanged = composer.changedInstance(launcherActivity);
                    Object privacyClick = composer.rememberedValue();
                    if (privacyChanged || privacyClick == empty) {
                        privacyClick = new LauncherAction(launcherActivity, 5);
                        composer.updateRememberedValue(privacyClick);
                    }
                    UiText.show(privacy, NodeQueue.clickable(base, privacyTracker, null, false, (ThunkFunction) privacyClick, 28), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, linkStyle,
                            composer, 0, 0, 131068);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                // Agreement row with the agree_info3 intro and padded links; LoginAction index 0
                // serves the service link and index 1 the privacy link.
                LoginActivity loginActivity = (LoginActivity) target;
                RowContentScope scope = (RowContentScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int flags = (Integer) obj3;
                scope.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    String intro = StringResources.get(R.string.agree_info3, composer);
                    TextStyleSpec titleStyle = TextStyleDefaults.titleMedium;
                    UiText.show(intro, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070);
                    String service = StringResources.get(R.string.agree_service, composer);
                    TextStyleSpec linkStyle = TextStyleDefaults.bodyMediumStyle;
                    UiModifier servicePadding = ModifierDecor.paddingSymmetric(modifier, 4.0F, 0.0F, 2);
                    Object serviceSource = composer.rememberedValue();
                    InteractionTracker serviceTracker = (InteractionTracker) (serviceSource == empty ? ComposeHelpers.rememberInteractionTracker(composer) : serviceSource);
                    boolean serviceChanged = composer.changedInstance(loginActivity);
                    Object serviceClick = composer.rememberedValue();
                    if (serviceChanged || serviceClick == empty) {
                        serviceClick = new LoginAction(loginActivity, 0);
                        composer.updateRememberedValue(serviceClick);
                    }
                    UiText.show(service, NodeQueue.clickable(servicePadding, serviceTracker, null, false, (ThunkFunction) serviceClick, 28), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, linkStyle, composer,
                            0, 0, 131068);
                    UiText.show(StringResources.get(R.string.agree_and, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0,
                            131070);
                    String privacy = StringResources.get(R.string.agree_privacy, composer);
                    UiModifier privacyPadding = ModifierDecor.paddingSymmetric(modifier, 4.0F, 0.0F, 2);
                    Object privacySource = composer.rememberedValue();
                    InteractionTracker privacyTracker = (InteractionTracker) (privacySource == empty ? ComposeHelpers.rememberInteractionTracker(composer) : privacySource);
                    boolean privacyChanged = composer.changedInstance(loginActivity);
                    Object privacyClick = composer.rememberedValue();
                    if (privacyChanged || privacyClick == empty) {
                        privacyClick = new LoginAction(loginActivity, 1);
                        composer.updateRememberedValue(privacyClick);
                    }
                    UiText.show(privacy, NodeQueue.clickable(privacyPadding, privacyTracker, null, false, (ThunkFunction) privacyClick, 28), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, linkStyle,
                            composer, 0, 0, 131068);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                // Same layout as case 10, bound to the QR-code login activity, with
                // LoginQrcodeAction index 3 for the service link and index 4 for the privacy link.
                LoginQrcodeActivity loginQrcodeActivity = (LoginQrcodeActivity) target;
                RowContentScope scope = (RowContentScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int flags = (Integer) obj3;
                scope.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    String intro = StringResources.get(R.string.agree_info3, composer);
                    TextStyleSpec titleStyle = TextStyleDefaults.titleMedium;
                    UiText.show(intro, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070);
                    String service = StringResources.get(R.string.agree_service, composer);
                    TextStyleSpec linkStyle = TextStyleDefaults.bodyMediumStyle;
                    UiModifier servicePadding = ModifierDecor.paddingSymmetric(modifier, 4.0F, 0.0F, 2);
                    Object serviceSource = composer.rememberedValue();
                    InteractionTracker serviceTracker = (InteractionTracker) (serviceSource == empty ? ComposeHelpers.rememberInteractionTracker(composer) : serviceSource);
                    boolean serviceChanged = composer.changedInstance(loginQrcodeActivity);
                    Object serviceClick = composer.rememberedValue();
                    if (serviceChanged || serviceClick == empty) {
                        serviceClick = new LoginQrcodeAction(loginQrcodeActivity, 3);
                        composer.updateRememberedValue(serviceClick);
                    }
                    UiText.show(service, NodeQueue.clickable(servicePadding, serviceTracker, null, false, (ThunkFunction) serviceClick, 28), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, linkStyle, composer,
                            0, 0, 131068);
                    UiText.show(StringResources.get(R.string.agree_and, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0,
                            131070);
                    String privacy = StringResources.get(R.string.agree_privacy, composer);
                    UiModifier privacyPadding = ModifierDecor.paddingSymmetric(modifier, 4.0F, 0.0F, 2);
                    Object privacySource = composer.rememberedValue();
                    InteractionTracker privacyTracker = (InteractionTracker) (privacySource == empty ? ComposeHelpers.rememberInteractionTracker(composer) : privacySource);
                    boolean privacyChanged = composer.changedInstance(loginQrcodeActivity);
                    Object privacyClick = composer.rememberedValue();
                    if (privacyChanged || privacyClick == empty) {
                        privacyClick = new LoginQrcodeAction(loginQrcodeActivity, 4);
                        composer.updateRememberedValue(privacyClick);
                    }
                    UiText.show(privacy, NodeQueue.clickable(privacyPadding, privacyTracker, null, false, (ThunkFunction) privacyClick, 28), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, linkStyle,
                            composer, 0, 0, 131068);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                // Emits a 24-high centred title with the want_5star text, then a row of five star
                // icons driven by a remembered counter that starts at 0.
                MainActivity mainActivity = (MainActivity) target;
                RowContentScope scope = (RowContentScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int flags = (Integer) obj3;
                scope.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    BoxAlignment center = UiConstants.CENTER;
                    ModifierRoot base = ModifierRoot.INSTANCE;
                    UiModifier titleBox = SizeModifiers.height(base, 24.0F);
                    LayoutPolicy titlePolicy = BoxLayoutPolicies.policyFor(center, false);
                    long titleKey = composer.compoundKeyHash;
                    // Folded key hash for the title node, computed the same way as in case 6.
                    int titleHash = (int) (titleKey ^ titleKey >>> 32);
                    LocalValueMap titleLocals = composer.currentCompositionLocalMap();
                    UiModifier titleModifier = ModifierTools.materialize(composer, titleBox);
                    UiNode.COMPANION.getClass();
                    NodeFactory factory = UiNodeSetters.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setPolicy = UiNodeSetters.SET_MEASURE_POLICY;
                    NodeUpdates.set(setPolicy, composer, titlePolicy);
                    NodeSetter setLocals = UiNodeSetters.SET_LOCALS;
                    NodeUpdates.set(setLocals, composer, titleLocals);
                    Integer titleHashValue = titleHash;
                    NodeSetter setKeyHash = UiNodeSetters.SET_KEY_HASH;
                    NodeUpdates.set(setKeyHash, composer, titleHashValue);
                    NodeKeyHashApplier applyKeyHash = UiNodeSetters.APPLY_KEY_HASH;
                    NodeUpdates.applyKeyHash(composer, applyKeyHash);
                    NodeSetter setModifier = UiNodeSetters.SET_MODIFIER;
                    NodeUpdates.set(setModifier, composer, titleModifier);
                    UiText.show(StringResources.get(R.string.want_5star, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.titleMedium, composer, 0,
                            0, 131070);
                    // Closes the title node before the row starts, so the two are siblings rather
                    // than nested.
                    composer.end(true);
                    // Stars are arranged from the start and centred vertically within the row.
                    RowPolicy rowPolicy = RowLayout.policyFor(Arrangements.START, UiConstants.CENTER_VERTICAL, composer, 0);
                    long rowKey = composer.compoundKeyHash;
                    int rowHash = (int) (rowKey ^ rowKey >>> 32);
                    LocalValueMap rowLocals = composer.currentCompositionLocalMap();
                    UiModifier rowModifier = ModifierTools.materialize(composer, base);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.set(setPolicy, composer, rowPolicy);
                    NodeUpdates.set(setLocals, composer, rowLocals);
                    ComposeHelpers.applyCompositeKeyHash(rowHash, composer, setKeyHash, composer, applyKeyHash);
                    NodeUpdates.set(setModifier, composer, rowModifier);
                    // The counter is created once and kept for as long as this group lives, so a
                    // rating survives recomposition; it is not keyed on the activity.
                    Object ratingValue = composer.rememberedValue();
                    if (ratingValue == empty) {
                        ratingValue = new CounterState(0);
                        composer.updateRememberedValue(ratingValue);
                    }
                    MutableIntValue rating = (MutableIntValue) ratingValue;
                    CounterState ratingState = (CounterState) rating;
                    int firstStars = ratingState.getIntValue();
                    // Star n shows the selected drawable when the counter is at least n: with a
                    // value of 3, stars 1 to 3 are selected and stars 4 and 5 normal.
                    IconPainter star1 = UiResources.loadPainter(firstStars >= 1 ? R.drawable.star_selected : R.drawable.star_normal, composer);
                    // The first star gets 12 of leading padding and the others 6, each sized 20.
                    UiModifier star1Modifier = SizeModifiers.size(ModifierDecor.paddingEdges(base, 12.0F, 0.0F, 0.0F, 0.0F, 14), 20.0F);
                    Object star1Source = composer.rememberedValue();
                    InteractionTracker star1Tracker = (InteractionTracker) (star1Source == empty ? ComposeHelpers.rememberInteractionTracker(composer) : star1Source);
                    Object star1Click = composer.rememberedValue();
                    // The handlers for stars 1 to 4 capture only the remembered counter, so they
                    // are built once and never rebuilt; each gets its position 0 to 3 as the
                    // StarRatingAction index.
                    if (star1Click == empty) {
                        star1Click = new StarRatingAction(rating, 0);
                        composer.updateRememberedValue(star1Click);
                    }
                    IconImage.show(star1, NodeQueue.clickable(star1Modifier, star1Tracker, null, false, (ThunkFunction) star1Click, 28), null, null, 0.0F, composer, 56, 120);
                    IconPainter star2 = UiResources.loadPainter(ratingState.getIntValue() >= 2 ? R.drawable.star_selected : R.drawable.star_normal, composer);
                    UiModifier star2Modifier = SizeModifiers.size(ModifierDecor.paddingEdges(base, 6.0F, 0.0F, 0.0F, 0.0F, 14), 20.0F);
                    Object star2Source = composer.rememberedValue();
                    InteractionTracker star2Tracker = (InteractionTracker) (star2Source == empty ? ComposeHelpers.rememberInteractionTracker(composer) : star2Source);
                    Object star2Click = composer.rememberedValue();
                    if (star2Click == empty) {
                        star2Click = new StarRatingAction(rating, 1);
                        composer.updateRememberedValue(star2Click);
                    }
                    IconImage.show(star2, NodeQueue.clickable(star2Modifier, star2Tracker, null, false, (ThunkFunction) star2Click, 28), null, null, 0.0F, composer, 56, 120);
                    IconPainter star3 = UiResources.loadPainter(ratingState.getIntValue() >= 3 ? R.drawable.star_selected : R.drawable.star_normal, composer);
                    UiModifier star3Modifier = SizeModifiers.size(ModifierDecor.paddingEdges(base, 6.0F, 0.0F, 0.0F, 0.0F, 14), 20.0F);
                    Object star3Source = composer.rememberedValue();
                    InteractionTracker star3Tracker = (InteractionTracker) (star3Source == empty ? ComposeHelpers.rememberInteractionTracker(composer) : star3Source);
                    Object star3Click = composer.rememberedValue();
                    if (star3Click == empty) {
                        star3Click = new StarRatingAction(rating, 2);
                        composer.updateRememberedValue(star3Click);
                    }
                    IconImage.show(star3, NodeQueue.clickable(star3Modifier, star3Tracker, null, false, (ThunkFunction) star3Click, 28), null, null, 0.0F, composer, 56, 120);
                    IconPainter star4 = UiResources.loadPainter(ratingState.getIntValue() >= 4 ? R.drawable.star_selected : R.drawable.star_normal, composer);
                    UiModifier star4Modifier = SizeModifiers.size(ModifierDecor.paddingEdges(base, 6.0F, 0.0F, 0.0F, 0.0F, 14), 20.0F);
                    Object star4Source = composer.rememberedValue();
                    InteractionTracker star4Tracker = (InteractionTracker) (star4Source == empty ? ComposeHelpers.rememberInteractionTracker(composer) : star4Source);
                    Object star4Click = composer.rememberedValue();
                    if (star4Click == empty) {
                        star4Click = new StarRatingAction(rating, 3);
                        composer.updateRememberedValue(star4Click);
                    }
                    IconImage.show(star4, NodeQueue.clickable(star4Modifier, star4Tracker, null, false, (ThunkFunction) star4Click, 28), null, null, 0.0F, composer, 56, 120);
                    IconPainter star5 = UiResources.loadPainter(ratingState.getIntValue() >= 5 ? R.drawable.star_selected : R.drawable.star_normal, composer);
                    UiModifier star5Modifier = SizeModifiers.size(ModifierDecor.paddingEdges(base, 6.0F, 0.0F, 0.0F, 0.0F, 14), 20.0F);
                    Object star5Source = composer.rememberedValue();
                    InteractionTracker star5Tracker = (InteractionTracker) (star5Source == empty ? ComposeHelpers.rememberInteractionTracker(composer) : star5Source);
                    // The fifth star's handler also captures the activity, so, unlike the other
                    // four, it is rebuilt when the activity instance changes.
                    boolean activityChanged = composer.changedInstance(mainActivity);
                    Object star5Click = composer.rememberedValue();
                    if (activityChanged || star5Click == empty) {
                        star5Click = new TapAction(20, mainActivity, rating);
                        composer.updateRememberedValue(star5Click);
                    }
                    IconImage.show(star5, NodeQueue.clickable(star5Modifier, star5Tracker, null, false, (ThunkFunction) star5Click, 28), null, null, 0.0F, composer, 56, 120);
                    // Closes the row node opened above.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                // Resets the lock's owner to null through the shared OWNER field updater, then
                // releases the lock without naming an owner.
                SemaphoreLock lock = (SemaphoreLock) target;
                SemaphoreLock.OWNER.set(lock, null);
                lock.unlock(null);
                return unit;
            }
            case 14: {
                // Releases the captured handle and returns unit; none of the three arguments is
                // read.
                CancellableHandle handle = (CancellableHandle) target;
                handle.release();
                return unit;
            }
            case 15: {
                // Builds a pointer-input element from a remembered coroutine scope, a remembered
                // press state that starts as null and a state holding the current callback, and
                // returns it instead of unit.
                GestureCallback callback = (GestureCallback) target;
                UiComposer composer = (UiComposer) obj2;
                ((Integer) obj3).getClass();
                // Opened under a fixed key and closed by end(false) just before returning, so the
                // group stays balanced on every path.
                composer.startReplaceGroup(-102778667);
                Object scopeValue = composer.rememberedValue();
                if (scopeValue == empty) {
                    scopeValue = Effects.rememberCoroutineScope(composer);
                    composer.updateRememberedValue(scopeValue);
                }
                CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) scopeValue;
                Object stateValue = composer.rememberedValue();
                if (stateValue == empty) {
                    stateValue = MutableStatesKt.stateOf(null);
                    composer.updateRememberedValue(stateValue);
                }
                StateBox pressState = (StateBox) stateValue;
                // Wraps the callback in remembered state so the handler reads the current callback
                // through it.
                StateBox latestCallback = MutableStatesKt.rememberLatest(callback, composer);
                boolean keyChanged = composer.changed(null);
                Object effectValue = composer.rememberedValue();
                // Keyed on null, which is the same on every run, so after the first run the stored
                // EffectAction over the press state is reused.
                if (keyChanged || effectValue == empty) {
                    effectValue = new EffectAction(pressState, 19);
                    composer.updateRememberedValue(effectValue);
                }
                // Registers the disposable effect under a null key, with EffectAction index 19
                // holding the press state.
                Effects.disposableEffect(null, (UnaryFunction) effectValue, composer);
                // The handler is rebuilt when the scope, the null key or the callback state
                // differs from last time; the bitwise OR makes every changed call run, so each
                // key's slot is checked and updated in order.
                boolean handlerChanged = composer.changedInstance(coroutineScopeHolder) | composer.changed(null) | composer.changed(latestCallback);
                Object handlerValue = composer.rememberedValue();
                if (handlerChanged || handlerValue == empty) {
                    handlerValue = new DragPointerHandler(coroutineScopeHolder, pressState, latestCallback);
                    composer.updateRememberedValue(handlerValue);
                }
                PointerInputEventHandler handler = (PointerInputEventHandler) handlerValue;
                // The handler goes into the element's third position; the first two are null.
                PointerInputNodeSpec element = new PointerInputNodeSpec(null, null, handler, 6);
                composer.end(false);
                return element;
            }
            default: {
                // Extends the given base modifier with a gesture element built from a remembered
                // offset that starts at 0, a TapAction sharing that offset with the selection
                // manager, and a density-aware placement function over the same offset.
                FieldSelectionManager selectionManager = (FieldSelectionManager) target;
                UiModifier base = (UiModifier) obj;
                UiComposer composer = (UiComposer) obj2;
                ((Integer) obj3).getClass();
                composer.startReplaceGroup(1980580247);
                // Density comes from the composition locals; a different density rebuilds the
                // placement function below.
                ScreenDensity density = (ScreenDensity) composer.consume(UiLocals.LOCAL_DENSITY);
                Object offsetValue = composer.rememberedValue();
                if (offsetValue == empty) {
                    offsetValue = MutableStatesKt.stateOf(new OffsetValue(0L));
                    composer.updateRememberedValue(offsetValue);
                }
                StateBox offsetState = (StateBox) offsetValue;
                // A different selection manager instance rebuilds the TapAction so it never keeps
                // the old manager.
                boolean managerChanged = composer.changedInstance(selectionManager);
                Object positionValue = composer.rememberedValue();
                if (managerChanged || positionValue == empty) {
                    positionValue = new TapAction(26, selectionManager, offsetState);
                    composer.updateRememberedValue(positionValue);
                }
                ThunkFunction thunkFunction = (ThunkFunction) positionValue;
                boolean densityChanged = composer.changed(density);
                Object placementValue = composer.rememberedValue();
                // Rebuilt on a density change or an empty slot, so the placement function always
                // uses the current density.
                if (densityChanged || placementValue == empty) {
                    placementValue = new DensityPositionAction(density, offsetState, 0);
                    composer.updateRememberedValue(placementValue);
                }
                UnaryFunction placement = (UnaryFunction) placementValue;
                GestureConfig gestureConfig = GestureDefaults.INSTANCE;
                // Both cached functions go into the PaymentOptions element, and the base modifier
                // extended with it is returned.
                UiModifier result = ModifierTools.attach(base, new PaymentOptions(6, thunkFunction, placement));
                // Closes the replace group opened at the start of this branch before the result is
                // returned.
                composer.end(false);
                return result;
            }
        }
    }

    /**
     * General constructor for any branch; both fields are final, so the branch and its captured
     * object never change afterwards.
     */
    public LambdaDispatch(int caseIndex, Object captured) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }
}
