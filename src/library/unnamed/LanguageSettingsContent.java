/*
 * Renders one of two modal dialogs into the given composer, picked by the index fixed at
 * construction: 0 gives a language picker with three options, anything else a tips dialog with
 * optional account buttons. Both put a dimmed full-size overlay under a centered rounded card and
 * build every layout node the same way: start a reusable node, create or reuse it, set measure
 * policy, locals, key hash and modifier, emit children, then end it. Click callbacks live in
 * remembered slots and are rebuilt only when a captured view model or activity changes, or when
 * the slot is still empty.
 */
package unnamed;

import com.calbedex.gzapp.AccountViewModel;
import com.calbedex.gzapp.MainActivity;
import com.calbedex.gzapp.R;

public final class LanguageSettingsContent implements ComposeSlot3 {
    /**
     * The activity is captured only by the confirm and account button callbacks, always together
     * with the view model.
     */
    public final MainActivity activity;
    /**
     * The view model supplies the language value and both account info strings, and is captured by
     * every callback except the fixed overlay and card ones.
     */
    public final AccountViewModel settingsState;
    /**
     * Selects the dialog in invoke: 0 is the language picker, every other value the tips dialog.
     */
    public final int caseIndex;

    public LanguageSettingsContent(AccountViewModel accountViewModel, MainActivity mainActivity, int i) {
        this.caseIndex = i;
        this.settingsState = accountViewModel;
        this.activity = mainActivity;
    }

    @Override // unnamed.ComposeSlot3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Captured fields and constants are read into locals once; the EMPTY marker is what a
        // remembered slot compares against when nothing is stored in it yet.
        int i = this.caseIndex;
        UnitValue unit = UnitValue.INSTANCE;
        ScopeObject empty = ComposerConstants.EMPTY;
        MainActivity mainActivity = this.activity;
        AccountViewModel accountViewModel = this.settingsState;
        // In both branches the three arguments are the content scope, the composer and an int flag
        // word, in that order.
        switch (i) {
            case 0: {
                // The language value is read during composition, once per radio image, so each row
                // compares against the value current at that pass.
                ObservableValue state = accountViewModel.language;
                ContentScope scope = (ContentScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int flags = (Integer) obj3;
                // The body runs only when shouldExecute agrees; it gets flags bit 0 and whether
                // flags masked with 0x11 differs from 16. For flags 16 the mask gives 16, so the
                // second argument is false; for 17 it gives 17 and true. When declined, the group
                // is skipped whole.
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    // Full-size scrim: the base scrim color at 50% alpha on a rectangle, holding
                    // everything else this dialog draws.
                    ModifierChain overlay = SharedUtils.background(SizeModifiers.FILL_MAX_SIZE,
                            ColorValue.withAlpha(0.5F, ColorValue.SCRIM_BASE), UiResources.RECTANGLE_SHAPE);
                    // A remembered value equal to the EMPTY marker means nothing is stored yet, so
                    // a new interaction tracker is made; otherwise the stored one is reused.
                    Object overlayRemembered = composer.rememberedValue();
                    InteractionTracker overlayInteractions = (InteractionTracker) (overlayRemembered == empty
                            ? ComposeHelpers.rememberInteractionTracker(composer) : overlayRemembered);
                    Object overlayClick = composer.rememberedValue();
                    // This callback captures nothing that changes, so it is created once when its
                    // slot is empty and never rebuilt.
                    if (overlayClick == empty) {
                        overlayClick = new SimpleCallback(4);
                        composer.updateRememberedValue(overlayClick);
                    }
                    ModifierChain overlayModifier = NodeUtils.clickable(overlay, overlayInteractions, null, false, (UiAction) overlayClick, 28);
                    BoxAlignment topStart = ScopeObject.TOP_START;
                    MeasurePolicyHandle overlayPolicy = BoxLayouts.boxMeasurePolicy(topStart, false);
                    long overlayHash = composer.compoundKeyHash;
                    // Folds the 64-bit compound key hash into an int by XOR-ing its halves: for
                    // 0x0000000100000002 the shift gives 1, the XOR 0x0000000100000003, and the
                    // cast keeps 3.
                    int overlayKey = (int) (overlayHash ^ overlayHash >>> 32);
                    // The local map is captured before the node starts and stored on it by the
                    // local-map setter below.
                    LocalValueMap overlayLocals = composer.currentLocalMap();
                    // The modifier is materialized against the composer before the node starts,
                    // and that result, not the raw chain, goes to the modifier setter.
                    ModifierChain overlayMaterialized = ModifierMaterializer.materialize(composer, overlayModifier);
                    ComposeNodes.COMPANION.getClass();
                    NodeConstructor constructor = NodeUpdaters.CONSTRUCTOR;
                    // Each startReusableNode is matched by an end(true) further down: each option
                    // row ends right after its radio image, and the column, card box and overlay
                    // box end in that order at the bottom of this branch.
                    composer.startReusableNode();
                    // While inserting, a fresh node comes from the constructor; otherwise the node
                    // already at this position is reused and brought up to date by the setters
                    // below.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = NodeUpdaters.SET_MEASURE_POLICY;
                    // Node properties are applied in the same order for every node here: measure
                    // policy, local map, key hash with its hook, then the materialized modifier.
                    NodeUpdates.update(setMeasurePolicy, composer, overlayPolicy);
                    NodeSetter setLocalMap = NodeUpdaters.SET_LOCAL_MAP;
                    NodeUpdates.update(setLocalMap, composer, overlayLocals);
                    Integer overlayKeyValue = overlayKey;
                    NodeSetter setKeyHash = NodeUpdaters.SET_KEY_HASH;
                    NodeUpdates.update(setKeyHash, composer, overlayKeyValue);
                    NodeHook keyHashHook = NodeUpdaters.KEY_HASH_HOOK;
                    // The key-hash hook runs right after the key is set; later nodes do both steps
                    // through updateKeyHash.
                    NodeUpdates.runHook(composer, keyHashHook);
                    NodeSetter setModifier = NodeUpdaters.SET_MODIFIER;
                    NodeUpdates.update(setModifier, composer, overlayMaterialized);
                    ScopeObject boxScope = ScopeObject.BOX_SCOPE;
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    // Card box: full width, centered inside the overlay, with the dialog
                    // background and the default rounded shape, and itself clickable with a fixed
                    // callback.
                    ModifierChain dialog = SharedUtils.background(
                            boxScope.align(SizeModifiers.fillMaxWidth(modifier, 1.0F), ScopeObject.CENTER),
                            ColorValue.DIALOG_BACKGROUND, Shapes.defaultRoundedShape());
                    // The card's tracker and callback repeat the overlay's remember pattern in
                    // their own slots.
                    Object dialogRemembered = composer.rememberedValue();
                    InteractionTracker dialogInteractions = (InteractionTracker) (dialogRemembered == empty
                            ? ComposeHelpers.rememberInteractionTracker(composer) : dialogRemembered);
                    Object dialogClick = composer.rememberedValue();
                    if (dialogClick == empty) {
                        dialogClick = new SimpleCallback(4);
                        composer.updateRememberedValue(dialogClick);
                    }
                    ModifierChain dialogModifier = NodeUtils.clickable(dialog, dialogInteractions, null, false, (UiAction) dialogClick, 28);
                    MeasurePolicyHandle dialogPolicy = BoxLayouts.boxMeasurePolicy(topStart, false);
                    long dialogHash = composer.compoundKeyHash;
                    int dialogKey = (int) (dialogHash ^ dialogHash >>> 32);
                    LocalValueMap dialogLocals = composer.currentLocalMap();
                    ModifierChain dialogMaterialized = ModifierMaterializer.materialize(composer, dialogModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.update(setMeasurePolicy, composer, dialogPolicy);
                    NodeUpdates.update(setLocalMap, composer, dialogLocals);
                    ComposeHelpers.updateKeyHash(dialogKey, composer, setKeyHash, composer, keyHashHook);
                    // updateKeyHash bundles the key-hash setter and its hook into one call, taking
                    // the composer twice.
                    NodeUpdates.update(setModifier, composer, dialogMaterialized);
                    // Close icon: aligned to the card's top end, offset 18 to the left and 18
                    // down, and drawn at size 20.
                    ImagePainter closeIcon = UiResources.painterResource(R.drawable.icon_close2, composer);
                    ModifierChain closeBase = SizeModifiers.size(
                            OffsetModifiers.offset(boxScope.align(modifier, ScopeObject.TOP_END), -18.0F, 18.0F), 20.0F);
                    Object closeRemembered = composer.rememberedValue();
                    InteractionTracker closeInteractions = (InteractionTracker) (closeRemembered == empty
                            ? ComposeHelpers.rememberInteractionTracker(composer) : closeRemembered);
                    // The close callback captures the view model, so it is rebuilt whenever
                    // changedInstance reports a different view model, and also while the slot is
                    // still empty.
                    boolean closeChanged = composer.changedInstance(accountViewModel);
                    Object closeClick = composer.rememberedValue();
                    if (closeChanged || closeClick == empty) {
                        closeClick = new ViewModelCallback(accountViewModel, 5);
                        composer.updateRememberedValue(closeClick);
                    }
                    ImageComposables.image(closeIcon, NodeUtils.clickable(closeBase, closeInteractions, null, false, (UiAction) closeClick, 28),
                            null, null, 0.0F, composer, 56, 120);
                    HorizontalAlignment centerHorizontally = ScopeObject.CENTER_HORIZONTALLY;
                    // Column inside the card: full width with paddings 28, 20, 28 and 60, children
                    // stacked from the top and centered horizontally.
                    ModifierChain columnModifier = SharedUtils.padding(SizeModifiers.fillMaxWidth(modifier, 1.0F), 28.0F, 20.0F, 28.0F, 60.0F);
                    ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.COLUMN_TOP, centerHorizontally, composer, 48);
                    long columnHash = composer.compoundKeyHash;
                    int columnKey = (int) (columnHash ^ columnHash >>> 32);
                    LocalValueMap columnLocals = composer.currentLocalMap();
                    ModifierChain columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.update(setMeasurePolicy, composer, columnPolicy);
                    NodeUpdates.update(setLocalMap, composer, columnLocals);
                    ComposeHelpers.updateKeyHash(columnKey, composer, setKeyHash, composer, keyHashHook);
                    NodeUpdates.update(setModifier, composer, columnMaterialized);
                    String title = StringResources.stringResource(R.string.select_language, composer);
                    ModifierChain titleModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                    TextStyleSpec titleStyle = TextStyles.TITLE;
                    // The title is the select-language string stretched to the full column width.
                    TextComposables.text(title, titleModifier, 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 130044);
                    VerticalAlignment centerVertically = ScopeObject.CENTER_VERTICALLY;
                    // First option row: full width with an extra top padding of 20 and height 47;
                    // the later rows drop that top padding.
                    ModifierChain cnRowBase = SizeModifiers.height(
                            SharedUtils.paddingWithDefaults(SizeModifiers.fillMaxWidth(modifier, 1.0F), 0.0F, 20.0F, 0.0F, 0.0F, 13), 47.0F);
                    Object cnRemembered = composer.rememberedValue();
                    InteractionTracker cnInteractions = (InteractionTracker) (cnRemembered == empty
                            ? ComposeHelpers.rememberInteractionTracker(composer) : cnRemembered);
                    boolean cnChanged = composer.changedInstance(accountViewModel);
                    Object cnClick = composer.rememberedValue();
                    if (cnChanged || cnClick == empty) {
                        // Each option row gets its own view model callback, told apart only by the
                        // selector passed with it: 6 here, then 7 and 4 for the next two rows.
                        cnClick = new ViewModelCallback(accountViewModel, 6);
                        composer.updateRememberedValue(cnClick);
                    }
                    ModifierChain cnRowModifier = NodeUtils.clickable(cnRowBase, cnInteractions, null, false, (UiAction) cnClick, 28);
                    HorizontalArrangement rowStart = Arrangements.ROW_START;
                    // All three rows share the start arrangement and vertical centering, though
                    // each builds its own row policy.
                    RowPolicy cnRowPolicy = RowLayouts.rowMeasurePolicy(rowStart, centerVertically, composer, 48);
                    long cnHash = composer.compoundKeyHash;
                    int cnKey = (int) (cnHash ^ cnHash >>> 32);
                    LocalValueMap cnLocals = composer.currentLocalMap();
                    ModifierChain cnMaterialized = ModifierMaterializer.materialize(composer, cnRowModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.update(setMeasurePolicy, composer, cnRowPolicy);
                    NodeUpdates.update(setLocalMap, composer, cnLocals);
                    ComposeHelpers.updateKeyHash(cnKey, composer, setKeyHash, composer, keyHashHook);
                    NodeUpdates.update(setModifier, composer, cnMaterialized);
                    TextStyleSpec optionStyle = TextStyles.OPTION;
                    // Row content: the option label, a spacer with weight 1 taking the remaining
                    // width so the radio image sits at the row's end, then a radio image of size
                    // 24.
                    TextComposables.text("简体中文", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, optionStyle, composer, 6, 0,
                            131070);
                    Spacers.spacer(composer, WeightModifiers.weight(modifier, 1.0F));
                    // The radio shows the selected drawable only when the language value equals
                    // "cn"; the next two rows compare with "hk" and "en", so at most one of the
                    // three is selected at a time.
                    ImageComposables.image(UiResources.painterResource(Checks.areEqual((String) state.getValue(), "cn") ? R.drawable.radio_selected
                            : R.drawable.radio_normal, composer), SizeModifiers.size(modifier, 24.0F), null, null, 0.0F, composer, 440, 120);
                    // Ends this row's node so the next row is emitted as a sibling inside the
                    // column.
                    composer.end(true);
                    // Rows after the first carry no top padding, so they are spaced only by their
                    // height of 47.
                    ModifierChain hkRowBase = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 47.0F);
                    Object hkRemembered = composer.rememberedValue();
                    InteractionTracker hkInteractions = (InteractionTracker) (hkRemembered == empty
                            ? ComposeHelpers.rememberInteractionTracker(composer) : hkRemembered);
                    boolean hkChanged = composer.changedInstance(accountViewModel);
                    Object hkClick = composer.rememberedValue();
                    if (hkChanged || hkClick == empty) {
                        hkClick = new ViewModelCallback(accountViewModel, 7);
                        composer.updateRememberedValue(hkClick);
                    }
                    ModifierChain hkRowModifier = NodeUtils.clickable(hkRowBase, hkInteractions, null, false, (UiAction) hkClick, 28);
                    RowPolicy hkRowPolicy = RowLayouts.rowMeasurePolicy(rowStart, centerVertically, composer, 48);
                    long hkHash = composer.compoundKeyHash;
                    int hkKey = (int) (hkHash ^ hkHash >>> 32);
                    LocalValueMap hkLocals = composer.currentLocalMap();
                    ModifierChain hkMaterialized = ModifierMaterializer.materialize(composer, hkRowModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.update(setMeasurePolicy, composer, hkRowPolicy);
                    NodeUpdates.update(setLocalMap, composer, hkLocals);
                    ComposeHelpers.updateKeyHash(hkKey, composer, setKeyHash, composer, keyHashHook);
                    NodeUpdates.update(setModifier, composer, hkMaterialized);
                    TextComposables.text("繁體中文", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, optionStyle, composer, 6, 0,
                            131070);
                    Spacers.spacer(composer, WeightModifiers.weight(modifier, 1.0F));
                    ImageComposables.image(UiResources.painterResource(Checks.areEqual((String) state.getValue(), "hk") ? R.drawable.radio_selected
                            : R.drawable.radio_normal, composer), SizeModifiers.size(modifier, 24.0F), null, null, 0.0F, composer, 440, 120);
                    composer.end(true);
                    ModifierChain enRowBase = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 47.0F);
                    Object enRemembered = composer.rememberedValue();
                    InteractionTracker enInteractions = (InteractionTracker) (enRemembered == empty
                            ? ComposeHelpers.rememberInteractionTracker(composer) : enRemembered);
                    boolean enChanged = composer.changedInstance(accountViewModel);
                    Object enClick = composer.rememberedValue();
                    if (enChanged || enClick == empty) {
                        // The English row uses selector 4 even though it is the third row.
                        enClick = new ViewModelCallback(accountViewModel, 4);
                        composer.updateRememberedValue(enClick);
                    }
                    ModifierChain enRowModifier = NodeUtils.clickable(enRowBase, enInteractions, null, false, (UiAction) enClick, 28);
                    RowPolicy enRowPolicy = RowLayouts.rowMeasurePolicy(rowStart, centerVertically, composer, 48);
                    long enHash = composer.compoundKeyHash;
                    int enKey = (int) (enHash ^ enHash >>> 32);
                    LocalValueMap enLocals = composer.currentLocalMap();
                    ModifierChain enMaterialized = ModifierMaterializer.materialize(composer, enRowModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.update(setMeasurePolicy, composer, enRowPolicy);
                    NodeUpdates.update(setLocalMap, composer, enLocals);
                    ComposeHelpers.updateKeyHash(enKey, composer, setKeyHash, composer, keyHashHook);
                    NodeUpdates.update(setModifier, composer, enMaterialized);
                    TextComposables.text("English", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, optionStyle, composer, 6, 0, 131070);
                    Spacers.spacer(composer, WeightModifiers.weight(modifier, 1.0F));
                    ImageComposables.image(UiResources.painterResource(Checks.areEqual((String) state.getValue(), "en") ? R.drawable.radio_selected
                            : R.drawable.radio_normal, composer), SizeModifiers.size(modifier, 24.0F), null, null, 0.0F, composer, 440, 120);
                    composer.end(true);
                    // The confirm callback captures both the view model and the activity, so a
                    // change to either rebuilds it; the non-short-circuit OR makes both checks run
                    // on every pass.
                    boolean confirmChanged = composer.changedInstance(accountViewModel) | composer.changedInstance(mainActivity);
                    Object confirmClick = composer.rememberedValue();
                    if (confirmChanged || confirmClick == empty) {
                        confirmClick = new ActivityCallback(accountViewModel, mainActivity, 11);
                        composer.updateRememberedValue(confirmClick);
                    }
                    UiAction confirmAction = (UiAction) confirmClick;
                    // Confirm button: top padding 25, full width, height 48 and a 100 percent
                    // corner shape, so its ends are fully rounded; its label is the shared
                    // language-confirm content.
                    ModifierChain confirmModifier = SizeModifiers.height(
                            SizeModifiers.fillMaxWidth(SharedUtils.paddingWithDefaults(modifier, 0.0F, 25.0F, 0.0F, 0.0F, 13), 1.0F), 48.0F);
                    RoundedShape confirmShape = Shapes.percentRoundedShape(100.0F);
                    float defaultDimension = ButtonStyling.DEFAULT_DIMENSION;
                    // The primary app color drives these button colors; the tips dialog's final
                    // button uses the secondary color instead.
                    ButtonComposables.button(confirmAction, confirmModifier, false, confirmShape, ButtonStyling.colors(AppColors.PRIMARY, composer),
                            null, null, SharedUtils.defaultContentPadding(), SharedContent.LANGUAGE_CONFIRM_CONTENT, composer, 817889328, 356);
                    // These three ends close the column, the card box and the overlay box, in that
                    // order.
                    composer.end(true);
                    composer.end(true);
                    composer.end(true);
                } else {
                    // With execution declined, nothing below is emitted and the unit value is
                    // still returned.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Any index other than 0 renders the tips dialog, with the same argument unpacking
                // and execution check as the language picker.
                ContentScope scope = (ContentScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int flags = (Integer) obj3;
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    // Same scrim overlay as the language picker, with its own fixed click
                    // callback.
                    ModifierChain overlay = SharedUtils.background(SizeModifiers.FILL_MAX_SIZE,
                            ColorValue.withAlpha(0.5F, ColorValue.SCRIM_BASE), UiResources.RECTANGLE_SHAPE);
                    Object overlayRemembered = composer.rememberedValue();
                    InteractionTracker overlayInteractions = (InteractionTracker) (overlayRemembered == empty
                            ? ComposeHelpers.rememberInteractionTracker(composer) : overlayRemembered);
                    Object overlayClick = composer.rememberedValue();
                    if (overlayClick == empty) {
                        overlayClick = new SimpleCallback(4);
                        composer.updateRememberedValue(overlayClick);
                    }
                    ModifierChain overlayModifier = NodeUtils.clickable(overlay, overlayInteractions, null, false, (UiAction) overlayClick, 28);
                    MeasurePolicyHandle overlayPolicy = BoxLayouts.boxMeasurePolicy(ScopeObject.TOP_START, false);
                    // The same 32-bit fold of the compound key hash is applied to every node in
                    // both branches.
                    long overlayHash = composer.compoundKeyHash;
                    int overlayKey = (int) (overlayHash ^ overlayHash >>> 32);
                    LocalValueMap overlayLocals = composer.currentLocalMap();
                    ModifierChain overlayMaterialized = ModifierMaterializer.materialize(composer, overlayModifier);
                    ComposeNodes.COMPANION.getClass();
                    NodeConstructor constructor = NodeUpdaters.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = NodeUpdaters.SET_MEASURE_POLICY;
                    NodeUpdates.update(setMeasurePolicy, composer, overlayPolicy);
                    NodeSetter setLocalMap = NodeUpdaters.SET_LOCAL_MAP;
                    NodeUpdates.update(setLocalMap, composer, overlayLocals);
                    Integer overlayKeyValue = overlayKey;
                    NodeSetter setKeyHash = NodeUpdaters.SET_KEY_HASH;
                    NodeUpdates.update(setKeyHash, composer, overlayKeyValue);
                    NodeHook keyHashHook = NodeUpdaters.KEY_HASH_HOOK;
                    NodeUpdates.runHook(composer, keyHashHook);
                    NodeSetter setModifier = NodeUpdaters.SET_MODIFIER;
                    NodeUpdates.update(setModifier, composer, overlayMaterialized);
                    ScopeObject boxScope = ScopeObject.BOX_SCOPE;
                    HorizontalAlignment centerHorizontally = ScopeObject.CENTER_HORIZONTALLY;
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    // Here the card and the column are one node: the centered, rounded, full-width
                    // background is padded 28, 20, 28 and 60 and laid out as a column, so this
                    // branch opens only two nodes.
                    ModifierChain columnModifier = SharedUtils.padding(SharedUtils.background(
                            boxScope.align(SizeModifiers.fillMaxWidth(modifier, 1.0F), ScopeObject.CENTER),
                            ColorValue.DIALOG_BACKGROUND, Shapes.defaultRoundedShape()), 28.0F, 20.0F, 28.0F, 60.0F);
                    ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.COLUMN_TOP, centerHorizontally, composer, 48);
                    long columnHash = composer.compoundKeyHash;
                    int columnKey = (int) (columnHash ^ columnHash >>> 32);
                    LocalValueMap columnLocals = composer.currentLocalMap();
                    ModifierChain columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.update(setMeasurePolicy, composer, columnPolicy);
                    NodeUpdates.update(setLocalMap, composer, columnLocals);
                    ComposeHelpers.updateKeyHash(columnKey, composer, setKeyHash, composer, keyHashHook);
                    NodeUpdates.update(setModifier, composer, columnMaterialized);
                    // The title and message both take the full width; the message adds a top
                    // padding of 16 below the title.
                    String title = StringResources.stringResource(R.string.tips, composer);
                    ModifierChain titleModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                    TextStyleSpec titleStyle = TextStyles.TITLE;
                    TextComposables.text(title, titleModifier, 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 130044);
                    String message = StringResources.stringResource(R.string.detect_account_info, composer);
                    TextStyleSpec messageStyle = TextStyles.MESSAGE;
                    TextComposables.text(message, SharedUtils.paddingWithDefaults(SizeModifiers.fillMaxWidth(modifier, 1.0F), 0.0F, 16.0F, 0.0F, 0.0F, 13),
                            0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, messageStyle, composer, 48, 0, 130044);
                    // The first account button appears only when firstAccountInfo is non-empty; an
                    // empty string still opens and closes a replace group with its own key, so
                    // both outcomes leave a group at this spot.
                    if (accountViewModel.firstAccountInfo.length() == 0) {
                        composer.startReplaceGroup(-1746666181);
                        // Ending with false closes a group rather than a node, unlike the
                        // end(true) calls that close layout nodes.
                        composer.end(false);
                    } else {
                        // The button label is a lambda remembered under a fixed key and built from
                        // the view model with selector 2; the second button uses selector 3 and
                        // another key.
                        composer.startReplaceGroup(-1747500329);
                        // The callback is rebuilt when the view model or activity instance
                        // changes, or when the slot is empty; selector 6 marks this first account
                        // button.
                        boolean changed = composer.changedInstance(accountViewModel) | composer.changedInstance(mainActivity);
                        Object click = composer.rememberedValue();
                        if (changed || click == empty) {
                            click = new ActivityCallback(accountViewModel, mainActivity, 6);
                            composer.updateRememberedValue(click);
                        }
                        UiAction action = (UiAction) click;
                        ModifierChain buttonModifier = SizeModifiers.height(
                                SizeModifiers.fillMaxWidth(SharedUtils.paddingWithDefaults(modifier, 0.0F, 25.0F, 0.0F, 0.0F, 13), 1.0F), 48.0F);
                        RoundedShape buttonShape = Shapes.percentRoundedShape(100.0F);
                        float defaultDimension = ButtonStyling.DEFAULT_DIMENSION;
                        ButtonComposables.button(action, buttonModifier, false, buttonShape, ButtonStyling.colors(AppColors.PRIMARY, composer), null, null,
                                SharedUtils.defaultContentPadding(),
                                ComposableLambdas.rememberLambda(1630243356, new AccountButtonLabel(accountViewModel, 2), composer), composer, 817889328, 356);
                        composer.end(false);
                    }
                    // The second account button follows the same pattern, keyed separately,
                    // checked against secondAccountInfo, and with callback selector 8.
                    if (accountViewModel.secondAccountInfo.length() == 0) {
                        composer.startReplaceGroup(-1745750565);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1746584713);
                        boolean changed = composer.changedInstance(accountViewModel) | composer.changedInstance(mainActivity);
                        Object click = composer.rememberedValue();
                        if (changed || click == empty) {
                            click = new ActivityCallback(accountViewModel, mainActivity, 8);
                            composer.updateRememberedValue(click);
                        }
                        UiAction action = (UiAction) click;
                        ModifierChain buttonModifier = SizeModifiers.height(
                                SizeModifiers.fillMaxWidth(SharedUtils.paddingWithDefaults(modifier, 0.0F, 25.0F, 0.0F, 0.0F, 13), 1.0F), 48.0F);
                        RoundedShape buttonShape = Shapes.percentRoundedShape(100.0F);
                        float defaultDimension = ButtonStyling.DEFAULT_DIMENSION;
                        ButtonComposables.button(action, buttonModifier, false, buttonShape, ButtonStyling.colors(AppColors.PRIMARY, composer), null, null,
                                SharedUtils.defaultContentPadding(),
                                ComposableLambdas.rememberLambda(-467427195, new AccountButtonLabel(accountViewModel, 3), composer), composer, 817889328, 356);
                        composer.end(false);
                    }
                    // The final button is always shown, whatever the account info; its callback
                    // uses selector 9.
                    boolean changed = composer.changedInstance(accountViewModel) | composer.changedInstance(mainActivity);
                    Object click = composer.rememberedValue();
                    if (changed || click == empty) {
                        click = new ActivityCallback(accountViewModel, mainActivity, 9);
                        composer.updateRememberedValue(click);
                    }
                    UiAction action = (UiAction) click;
                    ModifierChain buttonModifier = SizeModifiers.height(
                            SizeModifiers.fillMaxWidth(SharedUtils.paddingWithDefaults(modifier, 0.0F, 25.0F, 0.0F, 0.0F, 13), 1.0F), 48.0F);
                    RoundedShape buttonShape = Shapes.percentRoundedShape(100.0F);
                    float defaultDimension = ButtonStyling.DEFAULT_DIMENSION;
                    // Its label is fixed shared content rather than a lambda built from the view
                    // model.
                    ButtonComposables.button(action, buttonModifier, false, buttonShape, ButtonStyling.colors(AppColors.SECONDARY, composer), null, null,
                            SharedUtils.defaultContentPadding(), SharedContent.TIPS_CONFIRM_CONTENT, composer, 817889328, 356);
                    // Two ends close the combined card column and then the overlay box, matching
                    // the two nodes opened in this branch.
                    composer.end(true);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
