/*
 * Packs twenty-five bodies into one three-argument function object, and the integer id fixed at
 * construction picks which body invoke runs. Most bodies take the composer as the second argument
 * and a change-flag int as the third. They ask the composer whether to run, and otherwise call
 * skipToGroupEnd. The larger bodies (the modal dialog sheet, the toast pill, the loading overlay
 * and the launch backdrop) emit layout nodes by hand through the same start-node, set-properties,
 * end sequence, and read shared dialog, toast and service state from ComposeStates and
 * ServiceStatus. Case 4 instead draws a path outline, and the remaining bodies each emit one label
 * from a string resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;

import com.calbedex.gzapp.AccountViewModel;
import com.calbedex.gzapp.R;

/**
 * Each instance is one entry point for ComposeSlot3; what it renders depends only on lambdaId and
 * on the shared state it reads, so two instances with the same id behave alike.
 */
public final class ComposeLambdaContent implements ComposeSlot3 {
    /**
     * Selects the switch branch in invoke; ids 0 to 23 have their own case, and any other value,
     * including the 24 set by the view-model constructor, falls to the default connect/disconnect
     * label.
     */
    public final int lambdaId;

    /**
     * Sets the id to 24, which has no case of its own, so invoke renders the default branch's
     * connect or disconnect label.
     */
    public ComposeLambdaContent(final AccountViewModel viewModel) {
        this.lambdaId = 24;
    }

    /**
     * Takes the branch id directly with no range check; an id outside 0 to 23 lands in the default
     * branch rather than failing.
     */
    public ComposeLambdaContent(final int lid) {
        this.lambdaId = lid;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        final int lid = lambdaId;
        // Sentinel that composer.rememberedValue() returns when a slot holds nothing yet; each
        // branch compares against it by reference to decide whether to build a fresh value or
        // reuse the stored one.
        final Alignments empty = Composables.Empty;
        // Empty modifier chain that the smaller elements start from before size, padding, offset
        // and alignment are added.
        final ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        // Single return value for every branch, since the body runs only for its side effects on
        // the composer or path.
        final Unit unit = Unit.INSTANCE;
        switch (lid) {
            case 0: {
                // The first argument is not read in this case; the dialog needs only the composer,
                // the flags and shared state.
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                final Alignment center = Alignments.center;
                final Alignment bottomCenter = Alignments.bottomCenter;
                // With changed = 16 the mask gives 16, so the second argument is false; with 17 it
                // gives 17 and is true. When the call returns false, the else branch skips to the
                // group end and the nodes emitted by an earlier pass stay in place.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Dimmed full-screen overlay behind the dialog sheet
                    final Modifier dimmed = Decorations.background(SizeDefaults.Fill, BorderColor.of(0.5F, BorderColor.black), Icons.fullShape);
                    // Remembered reads here and below are positional, and each call takes the next
                    // slot. Adding, removing or reordering any of them, even inside one branch,
                    // shifts every later slot in this group.
                    final Object rememberedSource = composer.rememberedValue();
                    final ClickInteraction overlaySource = (ClickInteraction) (rememberedSource == empty ? ComposeHelpers.rememberInteraction(composer) : rememberedSource);
                    // The overlay's click action is built once and stored, so later passes get the
                    // same object instead of a new one on each recomposition.
                    Object overlayClick = composer.rememberedValue();
                    if (overlayClick == empty) {
                        overlayClick = new ClickAction(8);
                        composer.updateRememberedValue(overlayClick);
                    }
                    // Makes the dim layer clickable, so a tap anywhere on the overlay runs the
                    // remembered overlay action.
                    final Modifier overlay = Clickables.clickable(dimmed, overlaySource, null, false, (Action) overlayClick, 28);
                    final Alignment topStart = Alignments.topStart;
                    // Outer box policy places children from the top-start corner unless their own
                    // modifier aligns them, as the sheet does with bottomCenter.
                    final MeasureRule overlayPolicy = Boxes.measurePolicy(topStart, false);
                    // Folds the 64-bit compound key hash into an int by XOR-ing its high and low
                    // halves; for hash 0x0000000100000002 the halves 1 and 2 give 3.
                    final long hash = composer.compoundKeyHash;
                    final int keyHash = (int) (hash ^ hash >>> 32);
                    // Captures the composition locals in scope at this position so lookups made
                    // under the node see them.
                    final LocalMap locals = composer.currentCompositionLocalMap();
                    // Resolves any composed modifiers against this composer before the node stores
                    // the result.
                    final Modifier overlayModifier = Modifiers.materialize(composer, overlay);
                    final NodeFactory constructor = NodeOps.Constructor;
                    // Opens the overlay node, which stays open until the last of the three
                    // end(true) calls at the end of this case; the sheet, close icon and column
                    // are all emitted inside it.
                    composer.startReusableNode();
                    // On first insertion a new node is built from the factory. On recomposition
                    // the existing node is reused, and only the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // Properties are written in a fixed order: measure policy, locals, key hash,
                    // node initializer, then modifier. Every nested node below repeats this order.
                    final NodeSetter setMeasurePolicy = NodeOps.SetMeasurePolicy;
                    Updater.set(setMeasurePolicy, composer, overlayPolicy);
                    final NodeSetter setLocalMap = NodeOps.SetLocalMap;
                    Updater.set(setLocalMap, composer, locals);
                    final Integer boxedHash = keyHash;
                    final NodeSetter setKeyHash = NodeOps.SetKeyHash;
                    Updater.set(setKeyHash, composer, boxedHash);
                    final NodeInit applyNode = NodeOps.ApplyNode;
                    // Runs the node initializer after the key hash; the nested nodes do the hash
                    // write and this step together through ComposeHelpers.setCompositeKeyHash.
                    Updater.initialize(composer, applyNode);
                    final NodeSetter setModifier = NodeOps.SetModifier;
                    Updater.set(setModifier, composer, overlayModifier);
                    final Alignments boxScope = Alignments.boxScope;
                    // Any positive dialog type gives the sheet a gradient tint, while zero or a
                    // negative value gives it a plain background.
                    final int dialogType = ComposeStates.dialogType;
                    Modifier sheet;
                    if (dialogType > 0) {
                        // Replace groups with distinct keys keep the two sheet variants apart, so
                        // a change of dialogType replaces the group's slots instead of reusing
                        // ones laid out for the other branch. Each group is closed by the
                        // end(false) at the end of its branch.
                        composer.startReplaceGroup(834853649);
                        // Full-width sheet aligned to the bottom centre of the overlay box, with
                        // the default shape and background colour.
                        final Modifier sheetBackground = Decorations.background(boxScope.align(SizeDefaults.fillWidth(modifier, 1.0F), bottomCenter), BorderColor.backgroundColor, Shapes.defaultShape());
                        final long primary = ColorRes.primary;
                        // The vertical brush runs from primary at half alpha at the top to primary
                        // at zero alpha at the bottom, so the tint fades out down the sheet; it is
                        // layered with the base background in the same shape.
                        final long topColor = BorderColor.of(0.5F, primary);
                        final BorderColor gradientTop = new BorderColor(topColor);
                        final long bottomColor = BorderColor.of(0.0F, primary);
                        final Modifier tinted = Decorations.backgroundBrush(sheetBackground, Brushes.verticalGradient(Lists.listOf(new BorderColor[]{gradientTop, new BorderColor(bottomColor)})), Shapes.defaultShape(), 4);
                        final Object rememberedSheetSource = composer.rememberedValue();
                        // Both sheet variants remember a click action built the same way, so a tap
                        // on the sheet does the same thing whichever background is shown.
                        final ClickInteraction sheetSource = (ClickInteraction) (rememberedSheetSource == empty ? ComposeHelpers.rememberInteraction(composer) : rememberedSheetSource);
                        Object sheetClick = composer.rememberedValue();
                        if (sheetClick == empty) {
                            sheetClick = new ClickAction(4);
                            composer.updateRememberedValue(sheetClick);
                        }
                        sheet = Clickables.clickable(tinted, sheetSource, null, false, (Action) sheetClick, 28);
                        composer.end(false);
                    } else {
                        // Variant for types zero and below, with the same alignment, shape and
                        // click wiring but no gradient layer.
                        composer.startReplaceGroup(835440913);
                        final Modifier sheetBackground = Decorations.background(boxScope.align(SizeDefaults.fillWidth(modifier, 1.0F), bottomCenter), BorderColor.backgroundColor, Shapes.defaultShape());
                        final Object rememberedSheetSource = composer.rememberedValue();
                        final ClickInteraction sheetSource = (ClickInteraction) (rememberedSheetSource == empty ? ComposeHelpers.rememberInteraction(composer) : rememberedSheetSource);
                        Object sheetClick = composer.rememberedValue();
                        if (sheetClick == empty) {
                            sheetClick = new ClickAction(4);
                            composer.updateRememberedValue(sheetClick);
                        }
                        sheet = Clickables.clickable(sheetBackground, sheetSource, null, false, (Action) sheetClick, 28);
                        composer.end(false);
                    }
                    // Sheet box policy places children from the top-start corner; the close icon
                    // overrides this with topEnd alignment.
                    final MeasureRule sheetPolicy = Boxes.measurePolicy(topStart, false);
                    final long sheetHash = composer.compoundKeyHash;
                    final int sheetKeyHash = (int) (sheetHash ^ sheetHash >>> 32);
                    final LocalMap sheetLocals = composer.currentCompositionLocalMap();
                    final Modifier sheetModifier = Modifiers.materialize(composer, sheet);
                    // Opens the sheet node, which is closed by the second of the three end(true)
                    // calls at the end of this case.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, sheetPolicy);
                    Updater.set(setLocalMap, composer, sheetLocals);
                    // Helper form of the key-hash write and node initializer that the overlay node
                    // does as two separate calls.
                    ComposeHelpers.setCompositeKeyHash(sheetKeyHash, composer, setKeyHash, composer, applyNode);
                    Updater.set(setModifier, composer, sheetModifier);
                    // Close control is a 20-unit icon aligned to the sheet's top end. An offset of
                    // -18 horizontally and 18 vertically pulls it in from that corner.
                    final Painter closeIcon = Icons.painterResource(R.drawable.icon_close2, composer);
                    final Modifier closeModifier = SizeDefaults.size(Offsets.offset(boxScope.align(modifier, Alignments.topEnd), -18.0F, 18.0F), 20.0F);
                    final Object rememberedCloseSource = composer.rememberedValue();
                    final ClickInteraction closeSource = (ClickInteraction) (rememberedCloseSource == empty ? ComposeHelpers.rememberInteraction(composer) : rememberedCloseSource);
                    Object closeClick = composer.rememberedValue();
                    if (closeClick == empty) {
                        closeClick = new ClickAction(12);
                        composer.updateRememberedValue(closeClick);
                    }
                    // The icon has no content description or colour filter; its tap is handled by
                    // the clickable modifier that carries the remembered close action.
                    Images.Image(closeIcon, Clickables.clickable(closeModifier, closeSource, null, false, (Action) closeClick, 28), null, null, 0.0F, composer, 56, 120);
                    final HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
                    // Column spans the sheet width with 28 on the start and end, 20 at the top and
                    // 60 at the bottom, which keeps the buttons clear of the sheet's lower edge.
                    final Modifier contentPadding = Decorations.padding(SizeDefaults.fillWidth(modifier, 1.0F), 28.0F, 20.0F, 28.0F, 60.0F);
                    // Stacks title, message and buttons from the top, each centred horizontally.
                    final ColumnPolicy columnPolicy = Columns.measurePolicy(Arrangements.top, centerHorizontally, composer, 48);
                    final long columnHash = composer.compoundKeyHash;
                    final int columnKeyHash = (int) (columnHash ^ columnHash >>> 32);
                    final LocalMap columnLocals = composer.currentCompositionLocalMap();
                    final Modifier columnModifier = Modifiers.materialize(composer, contentPadding);
                    // Opens the column node, which is closed by the first of the three end(true)
                    // calls at the end of this case.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, columnPolicy);
                    Updater.set(setLocalMap, composer, columnLocals);
                    ComposeHelpers.setCompositeKeyHash(columnKeyHash, composer, setKeyHash, composer, applyNode);
                    Updater.set(setModifier, composer, columnModifier);
                    // Title and message are read from state holders on each pass and cast to
                    // String, so the holders must store strings.
                    final String title = (String) ComposeStates.dialogTitle.getValue();
                    final Modifier titleModifier = SizeDefaults.fillWidth(modifier, 1.0F);
                    final MaterialStyle titleStyle = TextStyleDefaults.bodyMedium;
                    // Full-width title, centre-aligned, in bodyMedium.
                    Strings.Composable(title, titleModifier, 0L, 0L, 0L, TextAligns.center(), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 130044);
                    final String message = (String) ComposeStates.dialogMessage.getValue();
                    final MaterialStyle messageStyle = TextStyleDefaults.subtitleStyle;
                    // Message sits 10 below the title, full width and centre-aligned, in the
                    // subtitle style.
                    Strings.Composable(message, Decorations.paddingMasked(SizeDefaults.fillWidth(modifier, 1.0F), 0.0F, 10.0F, 0.0F, 0.0F, 13), 0L, 0L, 0L, TextAligns.center(), 0L, 0,
                            false, 0, 0, messageStyle, composer, 48, 0, 130044);
                    // A null cancel label gives a one-button dialog. Any non-null label, even an
                    // empty one, switches to the two-button row.
                    if (ComposeStates.cancelText == null) {
                        // Single confirm button
                        composer.startReplaceGroup(1938662451);
                        Modifier confirmButton;
                        // Type 1 gets a primary-to-secondary horizontal gradient. Every other type
                        // gets a solid fill: accent for 0 and light for anything else, negatives
                        // included.
                        if (ComposeStates.dialogType == 1) {
                            composer.startReplaceGroup(1939227333);
                            // Full-width button 48 tall with 20 above it. A corner radius of 96 is
                            // well over half the height (24), so the ends are fully rounded.
                            final Modifier buttonSize = SizeDefaults.height(SizeDefaults.fillWidth(Decorations.paddingMasked(modifier, 0.0F, 20.0F, 0.0F, 0.0F, 13), 1.0F), 48.0F);
                            final long startColor = ColorRes.primary;
                            final BorderColor gradientStart = new BorderColor(startColor);
                            final long endColor = ColorRes.secondary;
                            final Modifier gradient = Decorations.backgroundBrush(buttonSize, Brushes.horizontalGradient(Lists.listOf(new BorderColor[]{gradientStart, new BorderColor(endColor)})), Shapes.rounded(96.0F), 4);
                            final Object rememberedButtonSource = composer.rememberedValue();
                            final ClickInteraction buttonSource = (ClickInteraction) (rememberedButtonSource == empty ? ComposeHelpers.rememberInteraction(composer) : rememberedButtonSource);
                            Object buttonClick = composer.rememberedValue();
                            if (buttonClick == empty) {
                                // The gradient and solid confirm buttons remember different
                                // actions, so what a tap does depends on dialogType as well as on
                                // the label.
                                buttonClick = new ClickAction(13);
                                composer.updateRememberedValue(buttonClick);
                            }
                            confirmButton = Clickables.clickable(gradient, buttonSource, null, false, (Action) buttonClick, 28);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(1940127077);
                            final Modifier solid = Decorations.background(SizeDefaults.height(SizeDefaults.fillWidth(Decorations.paddingMasked(modifier, 0.0F, 20.0F, 0.0F, 0.0F, 13), 1.0F), 48.0F),
                                    ComposeStates.dialogType == 0 ? ColorRes.accent : ColorRes.light, Shapes.rounded(96.0F));
                            final Object rememberedButtonSource = composer.rememberedValue();
                            final ClickInteraction buttonSource = (ClickInteraction) (rememberedButtonSource == empty ? ComposeHelpers.rememberInteraction(composer) : rememberedButtonSource);
                            Object buttonClick = composer.rememberedValue();
                            if (buttonClick == empty) {
                                buttonClick = new ClickAction(14);
                                composer.updateRememberedValue(buttonClick);
                            }
                            confirmButton = Clickables.clickable(solid, buttonSource, null, false, (Action) buttonClick, 28);
                            composer.end(false);
                        }
                        // Button box centres its label.
                        final MeasureRule buttonPolicy = Boxes.measurePolicy(center, false);
                        final long buttonHash = composer.compoundKeyHash;
                        final int buttonKeyHash = (int) (buttonHash ^ buttonHash >>> 32);
                        final LocalMap buttonLocals = composer.currentCompositionLocalMap();
                        final Modifier buttonModifier = Modifiers.materialize(composer, confirmButton);
                        // Opens the button node; the end(true) after the label closes it, and the
                        // end(false) after that closes the one-button replace group.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(setMeasurePolicy, composer, buttonPolicy);
                        Updater.set(setLocalMap, composer, buttonLocals);
                        ComposeHelpers.setCompositeKeyHash(buttonKeyHash, composer, setKeyHash, composer, applyNode);
                        Updater.set(setModifier, composer, buttonModifier);
                        final String confirmText = ComposeStates.confirmText;
                        // Label style by type: 0 gives displayLargeEmphasisAlt, 1 gives
                        // displayMediumEmphasisAlt, and any other value, such as 2 or -1, passes
                        // both inequality tests and gets displaySmallEmphasisAlt.
                        final int type = ComposeStates.dialogType;
                        Strings.Composable(confirmText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                                type != 0 ? type != 1 ? TextStyleDefaults.displaySmallEmphasisAlt : TextStyleDefaults.displayMediumEmphasisAlt : TextStyleDefaults.displayLargeEmphasisAlt, composer, 0, 0, 131070);
                        composer.end(true);
                        composer.end(false);
                    } else {
                        // Cancel and confirm buttons side by side
                        composer.startReplaceGroup(1941131570);
                        // Row spans the width 20 below the message, lays its two buttons out with
                        // the spaced arrangement and aligns them to the top.
                        final Modifier rowModifier = Decorations.paddingMasked(SizeDefaults.fillWidth(modifier, 1.0F), 0.0F, 20.0F, 0.0F, 0.0F, 13);
                        final RowPolicy rowPolicy = Rows.measurePolicy(Arrangements.spaced, Alignments.top, composer, 6);
                        final long rowHash = composer.compoundKeyHash;
                        final int rowKeyHash = (int) (rowHash ^ rowHash >>> 32);
                        final LocalMap rowLocals = composer.currentCompositionLocalMap();
                        final Modifier rowMaterialized = Modifiers.materialize(composer, rowModifier);
                        // Opens the row node; it stays open across both buttons and is closed by
                        // the second end(true) after the confirm label.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(setMeasurePolicy, composer, rowPolicy);
                        Updater.set(setLocalMap, composer, rowLocals);
                        ComposeHelpers.setCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer, applyNode);
                        Updater.set(setModifier, composer, rowMaterialized);
                        // Cancel half of the row: width fraction 0.5, height 48 and 10 in the
                        // third padding slot. Its fill is muted for type 0 and half-alpha primary
                        // for every other type.
                        final Modifier cancelBackground = Decorations.background(Decorations.paddingMasked(SizeDefaults.height(Fractions.width(modifier, 0.5F), 48.0F), 0.0F, 0.0F, 10.0F, 0.0F, 11),
                                ComposeStates.dialogType == 0 ? ColorRes.muted : BorderColor.of(0.5F, ColorRes.primary), Shapes.rounded(96.0F));
                        final Object rememberedCancelSource = composer.rememberedValue();
                        final ClickInteraction cancelSource = (ClickInteraction) (rememberedCancelSource == empty ? ComposeHelpers.rememberInteraction(composer) : rememberedCancelSource);
                        Object cancelClick = composer.rememberedValue();
                        if (cancelClick == empty) {
                            // The cancel click action is remembered in its own slot, separate from
                            // the confirm actions.
                            cancelClick = new ClickAction(9);
                            composer.updateRememberedValue(cancelClick);
                        }
                        final Modifier cancelButton = Clickables.clickable(cancelBackground, cancelSource, null, false, (Action) cancelClick, 28);
                        final MeasureRule cancelPolicy = Boxes.measurePolicy(center, false);
                        final long cancelHash = composer.compoundKeyHash;
                        final int cancelKeyHash = (int) (cancelHash ^ cancelHash >>> 32);
                        final LocalMap cancelLocals = composer.currentCompositionLocalMap();
                        final Modifier cancelModifier = Modifiers.materialize(composer, cancelButton);
                        // Opens the cancel node, which is closed right after its label so the
                        // confirm node becomes its sibling inside the row.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(setMeasurePolicy, composer, cancelPolicy);
                        Updater.set(setLocalMap, composer, cancelLocals);
                        ComposeHelpers.setCompositeKeyHash(cancelKeyHash, composer, setKeyHash, composer, applyNode);
                        Updater.set(setModifier, composer, cancelModifier);
                        final String cancelText = ComposeStates.cancelText;
                        // displayMediumEmphasisAlt styles the cancel label and is also the confirm
                        // style's starting value below.
                        MaterialStyle confirmStyle = TextStyleDefaults.displayMediumEmphasisAlt;
                        Strings.Composable(cancelText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, confirmStyle, composer, 0, 0, 131070);
                        composer.end(true);
                        Modifier confirmButton;
                        if (ComposeStates.dialogType == 1) {
                            composer.startReplaceGroup(-1437418571);
                            // Confirm half of the row matches the cancel half's size, but has the
                            // 10 in the first padding slot where the cancel button has it in the
                            // third.
                            final Modifier buttonSize = Decorations.paddingMasked(SizeDefaults.height(Fractions.width(modifier, 0.5F), 48.0F), 10.0F, 0.0F, 0.0F, 0.0F, 14);
                            final long startColor = ColorRes.primary;
                            final BorderColor gradientStart = new BorderColor(startColor);
                            final long endColor = ColorRes.secondary;
                            final Modifier gradient = Decorations.backgroundBrush(buttonSize, Brushes.horizontalGradient(Lists.listOf(new BorderColor[]{gradientStart, new BorderColor(endColor)})), Shapes.rounded(96.0F), 4);
                            final Object rememberedButtonSource = composer.rememberedValue();
                            final ClickInteraction buttonSource = (ClickInteraction) (rememberedButtonSource == empty ? ComposeHelpers.rememberInteraction(composer) : rememberedButtonSource);
                            Object buttonClick = composer.rememberedValue();
                            if (buttonClick == empty) {
                                // The row's gradient and solid confirm buttons remember their own
                                // actions, distinct from those used by the one-button layout.
                                buttonClick = new ClickAction(10);
                                composer.updateRememberedValue(buttonClick);
                            }
                            confirmButton = Clickables.clickable(gradient, buttonSource, null, false, (Action) buttonClick, 28);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1436414667);
                            final Modifier solid = Decorations.background(Decorations.paddingMasked(SizeDefaults.height(Fractions.width(modifier, 0.5F), 48.0F), 10.0F, 0.0F, 0.0F, 0.0F, 14),
                                    ComposeStates.dialogType == 0 ? ColorRes.accent : ColorRes.light, Shapes.rounded(96.0F));
                            final Object rememberedButtonSource = composer.rememberedValue();
                            final ClickInteraction buttonSource = (ClickInteraction) (rememberedButtonSource == empty ? ComposeHelpers.rememberInteraction(composer) : rememberedButtonSource);
                            Object buttonClick = composer.rememberedValue();
                            if (buttonClick == empty) {
                                buttonClick = new ClickAction(11);
                                composer.updateRememberedValue(buttonClick);
                            }
                            confirmButton = Clickables.clickable(solid, buttonSource, null, false, (Action) buttonClick, 28);
                            composer.end(false);
                        }
                        final MeasureRule confirmPolicy = Boxes.measurePolicy(center, false);
                        final long confirmHash = composer.compoundKeyHash;
                        final int confirmKeyHash = (int) (confirmHash ^ confirmHash >>> 32);
                        final LocalMap confirmLocals = composer.currentCompositionLocalMap();
                        final Modifier confirmModifier = Modifiers.materialize(composer, confirmButton);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(setMeasurePolicy, composer, confirmPolicy);
                        Updater.set(setLocalMap, composer, confirmLocals);
                        ComposeHelpers.setCompositeKeyHash(confirmKeyHash, composer, setKeyHash, composer, applyNode);
                        Updater.set(setModifier, composer, confirmModifier);
                        final String confirmText = ComposeStates.confirmText;
                        final int type = ComposeStates.dialogType;
                        // Reassigns the style only for types other than 1. Type 0 gets
                        // displayLargeEmphasisAlt, other types get displaySmallEmphasisAlt, and
                        // type 1 keeps the medium style set for cancel, matching the one-button
                        // choice.
                        if (type != 0) {
                            if (type != 1) {
                                confirmStyle = TextStyleDefaults.displaySmallEmphasisAlt;
                            }
                        } else {
                            confirmStyle = TextStyleDefaults.displayLargeEmphasisAlt;
                        }
                        Strings.Composable(confirmText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, confirmStyle, composer, 0, 0, 131070);
                        // Closes the confirm node, then the row node, then the replace group
                        // opened for the two-button branch.
                        composer.end(true);
                        composer.end(true);
                        composer.end(false);
                    }
                    // Closes the column, then the sheet, then the overlay box, in reverse of the
                    // order they were opened.
                    composer.end(true);
                    composer.end(true);
                    composer.end(true);
                } else {
                    // Skipped pass: the composer moves past this group and keeps the nodes it
                    // already holds.
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 1: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Toast text is read from shared state here to key the effect; a second read
                    // below supplies the text that is shown.
                    final StateHolder toast = ComposeStates.toastMessage;
                    final String text = (String) toast.getValue();
                    // The effect body is built once and remembered. LaunchedEffect restarts it
                    // whenever text differs from the previous key, so each new message runs it
                    // again.
                    Object task = composer.rememberedValue();
                    if (task == empty) {
                        task = new EffectTask(2, null, 1);
                        composer.updateRememberedValue(task);
                    }
                    Effects.LaunchedEffect((SuspendBlock) task, composer, text);
                    final Alignment center = Alignments.center;
                    final FillModifier fill = SizeDefaults.Fill;
                    // Full-size box that centres the pill within the area it fills.
                    final MeasureRule boxPolicy = Boxes.measurePolicy(center, false);
                    final long hash = composer.compoundKeyHash;
                    final int keyHash = (int) (hash ^ hash >>> 32);
                    final LocalMap locals = composer.currentCompositionLocalMap();
                    final Modifier boxModifier = Modifiers.materialize(composer, fill);
                    final NodeFactory constructor = NodeOps.Constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    final NodeSetter setMeasurePolicy = NodeOps.SetMeasurePolicy;
                    Updater.set(setMeasurePolicy, composer, boxPolicy);
                    final NodeSetter setLocalMap = NodeOps.SetLocalMap;
                    Updater.set(setLocalMap, composer, locals);
                    final Integer boxedHash = keyHash;
                    final NodeSetter setKeyHash = NodeOps.SetKeyHash;
                    Updater.set(setKeyHash, composer, boxedHash);
                    final NodeInit applyNode = NodeOps.ApplyNode;
                    Updater.initialize(composer, applyNode);
                    final NodeSetter setModifier = NodeOps.SetModifier;
                    Updater.set(setModifier, composer, boxModifier);
                    final VerticalAlignment centerVertically = Alignments.centerVertically;
                    // Pill 52 tall with corner radius 26, exactly half the height, so the ends are
                    // semicircles. It is filled with the light colour at 0.95 alpha and has 16 of
                    // horizontal padding inside.
                    final Modifier pill = Decorations.paddingSymmetric(Decorations.background(SizeDefaults.height(modifier, 52.0F), BorderColor.of(0.95F, ColorRes.light), Shapes.rounded(26.0F)), 16.0F, 0.0F, 2);
                    // Row places the icon and then the text from the start, centred vertically
                    // within the 52 height.
                    final RowPolicy rowPolicy = Rows.measurePolicy(Arrangements.start, centerVertically, composer, 48);
                    final long rowHash = composer.compoundKeyHash;
                    final int rowKeyHash = (int) (rowHash ^ rowHash >>> 32);
                    final LocalMap rowLocals = composer.currentCompositionLocalMap();
                    final Modifier rowModifier = Modifiers.materialize(composer, pill);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, rowPolicy);
                    Updater.set(setLocalMap, composer, rowLocals);
                    ComposeHelpers.setCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer, applyNode);
                    Updater.set(setModifier, composer, rowModifier);
                    // Info icon 24 square with 6 in the third padding slot before the text, scaled
                    // to fit.
                    Images.Image(Icons.painterResource(R.drawable.icon_info, composer), SizeDefaults.size(Decorations.paddingMasked(modifier, 0.0F, 0.0F, 6.0F, 0.0F, 11), 24.0F),
                            null, Scales.fit, 0.0F, composer, 25016, 104);
                    Strings.Composable((String) toast.getValue(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.labelLargeStyle, composer, 0, 0,
                            131070);
                    // Closes the row node, then the box node.
                    composer.end(true);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 2: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    final Alignment center = Alignments.center;
                    // Loading overlay with the same half-alpha black layer as the dialog, made
                    // clickable with its own remembered action so taps land on it while the
                    // indicator shows.
                    final Modifier dimmed = Decorations.background(SizeDefaults.Fill, BorderColor.of(0.5F, BorderColor.black), Icons.fullShape);
                    final Object rememberedSource = composer.rememberedValue();
                    final ClickInteraction source = (ClickInteraction) (rememberedSource == empty ? ComposeHelpers.rememberInteraction(composer) : rememberedSource);
                    Object click = composer.rememberedValue();
                    if (click == empty) {
                        click = new ClickAction(4);
                        composer.updateRememberedValue(click);
                    }
                    final Modifier overlay = Clickables.clickable(dimmed, source, null, false, (Action) click, 28);
                    final MeasureRule boxPolicy = Boxes.measurePolicy(center, false);
                    final long hash = composer.compoundKeyHash;
                    final int keyHash = (int) (hash ^ hash >>> 32);
                    final LocalMap locals = composer.currentCompositionLocalMap();
                    final Modifier boxModifier = Modifiers.materialize(composer, overlay);
                    final NodeFactory constructor = NodeOps.Constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(NodeOps.SetMeasurePolicy, composer, boxPolicy);
                    Updater.set(NodeOps.SetLocalMap, composer, locals);
                    final Integer boxedHash = keyHash;
                    Updater.set(NodeOps.SetKeyHash, composer, boxedHash);
                    Updater.initialize(composer, NodeOps.ApplyNode);
                    Updater.set(NodeOps.SetModifier, composer, boxModifier);
                    // 24-unit progress indicator in the light colour; one colour argument is
                    // surfaceBright, read from the theme colours through the composition local.
                    Progress.indicator(SizeDefaults.size(modifier, 24.0F), ColorRes.light, 3.0F, ((ThemeColors) composer.consume(ThemeLocals.colors)).surfaceBright, 0, 0.0F, composer, 390);
                    // Only one node is opened in this case, so a single end(true) closes it.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 3: {
                final ConstraintsScope constraints = (ConstraintsScope) p1;
                final Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // When the flag bits for the constraints parameter are zero, the caller left its
                // change state open, so the composer compares the value itself and sets 4 if it
                // changed or 2 if not.
                if ((changed & 6) == 0) {
                    changed |= !composer.changed(constraints) ? 2 : 4;
                }
                // Mask 0x13 also takes in the parameter bits. With changed = 18 (unchanged plus
                // the 16 bit) the test yields 18 and the argument is false; with 20 (changed) it
                // yields 16, so the argument is true.
                if (composer.shouldExecute(1 & changed, (changed & 0x13) != 18)) {
                    // Context and density come from composition locals, so this body must run
                    // inside a composition that provides both.
                    final Context context = (Context) composer.consume(AndroidLocals.context);
                    final Density density = (Density) composer.consume(UiLocals.density);
                    // Background bitmap is requested in pixels for the incoming constraints, with
                    // each dimension truncated by the int cast; a width of 360 at density 3 asks
                    // for 1080 pixels.
                    final ImageBitmap background = ImageResources.loadSquareImage(context, R.drawable.launcher_back, (int) density.toPx(constraints.width()), (int) density.toPx(constraints.height()), 16);
                    final FillModifier fill = SizeDefaults.Fill;
                    final Brushes crop = Scales.crop;
                    // Background is drawn over the whole area with the crop scale.
                    BitmapImages.Image(background, fill, crop, composer, 1573296, 4024);
                    // Logo bitmap is loaded at 154 by 118 rounded to pixels and drawn at that
                    // size, 185 below the top edge.
                    BitmapImages.Image(ImageResources.loadSquareImage(context, R.drawable.logo_luancher, density.roundToPx(154.0F), density.roundToPx(118.0F), 16),
                            SizeDefaults.dimensions(Decorations.paddingMasked(ModifierCompanion.INSTANCE, 0.0F, 185.0F, 0.0F, 0.0F, 13), 154.0F, 118.0F), crop, composer, 1573296, 4024);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 4: {
                // Path callback: p1 is the path-building scope and p2 the size, unlike the
                // composable cases. p3 is not read and no composer is involved, and the cast fails
                // if the scope is not a PathImpl.
                final PathScope scope = (PathScope) p1;
                final Size size = (Size) p2;
                final PathImpl builder = (PathImpl) scope;
                final Path path = builder.path;
                // The outline that follows starts at 90% of the width on the top edge; for a
                // 200-by-100 size that point is (180, 0).
                path.moveTo(0.0F, 0.0F);
                path.moveTo(Float.intBitsToFloat((int) (size.packed >> 32)) * 0.9F, 0.0F);
                // Packed size: width in the high 32 bits, height in the low 32 bits
                final long packed = size.packed;
                final int widthBits = (int) (packed >> 32);
                final float controlX = Float.intBitsToFloat(widthBits);
                final float endX = Float.intBitsToFloat(widthBits);
                final int heightBits = (int) (packed & 0xffffffffL);
                // Quadratic curve with its control at the top-right corner and its end at the
                // bottom-right, which rounds that corner. For 200 by 100 it runs from (180, 0),
                // bending toward (200, 0), to (200, 100).
                path.quadTo(controlX, 0.0F, endX, Float.intBitsToFloat(heightBits));
                // Straight lines then run along the bottom to (0, h) and up to the origin. close()
                // joins back to the start, so for 200 by 100 the top edge runs from (0, 0) to
                // (180, 0).
                builder.lineTo(0.0F, Float.intBitsToFloat(heightBits));
                builder.lineTo(0.0F, 0.0F);
                path.close();
                break;
            }
            case 5: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // delete_account label in the default style; from here on each body emits one
                    // label and differs from the others only in its resource and style.
                    Strings.Composable(ComposeResources.stringResource(R.string.delete_account, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.defaultStyle, composer,
                            0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 6: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // next_step label in the large emphasis style; cases 7, 10 and 22 emit the
                    // same label and style.
                    Strings.Composable(ComposeResources.stringResource(R.string.next_step, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.displayLargeEmphasisAlt, composer, 0,
                            0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 7: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    Strings.Composable(ComposeResources.stringResource(R.string.next_step, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.displayLargeEmphasisAlt, composer, 0,
                            0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 8: {
                // Indicator bar: p1 is the state whose colour fills the bar, and its change bits
                // are filled in the same way as for the constraints in case 3.
                final IndicatorState indicator = (IndicatorState) p1;
                final Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                if ((changed & 6) == 0) {
                    changed |= !composer.changed(indicator) ? 2 : 4;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // Full-width bar with the vertical padding and height taken from
                    // IndicatorDefaults, filled with the state's colour in the full shape.
                    Boxes.Box(Decorations.background(SizeDefaults.height(SizeDefaults.fillWidth(Decorations.paddingSymmetric(modifier, 0.0F, IndicatorDefaults.padding, 1), 1.0F), IndicatorDefaults.height), indicator.color, Icons.fullShape), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 9: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Empty vertical gap of 100 with no other content.
                    Spacers.Spacer(composer, SizeDefaults.height(modifier, 100.0F));
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 10: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    Strings.Composable(ComposeResources.stringResource(R.string.next_step, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.displayLargeEmphasisAlt, composer, 0,
                            0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 11: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // reset label in the large emphasis style.
                    Strings.Composable(ComposeResources.stringResource(R.string.reset, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.displayLargeEmphasisAlt, composer, 0, 0,
                            131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 12: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // agree_no label in the medium emphasis style, one step down from the large
                    // style most labels here use.
                    Strings.Composable(ComposeResources.stringResource(R.string.agree_no, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.displayMediumEmphasisAlt, composer, 0, 0,
                            131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 13: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // agree_yes label in the large emphasis style.
                    Strings.Composable(ComposeResources.stringResource(R.string.agree_yes, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.displayLargeEmphasisAlt, composer, 0,
                            0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 14: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // login label in the large emphasis style; case 15 renders the same.
                    Strings.Composable(ComposeResources.stringResource(R.string.login, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.displayLargeEmphasisAlt, composer, 0, 0,
                            131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 15: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    Strings.Composable(ComposeResources.stringResource(R.string.login, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.displayLargeEmphasisAlt, composer, 0, 0,
                            131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 16: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // switch_account uses emphasizedBody and logout_account in the next case uses
                    // emphasizedBodyLarge; these are the only labels here with those styles.
                    Strings.Composable(ComposeResources.stringResource(R.string.switch_account, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.emphasizedBody, composer,
                            0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 17: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    Strings.Composable(ComposeResources.stringResource(R.string.logout_account, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.emphasizedBodyLarge, composer, 0, 0,
                            131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 18: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // confirm_device_login label in the medium emphasis style.
                    Strings.Composable(ComposeResources.stringResource(R.string.confirm_device_login, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.displayMediumEmphasisAlt, composer, 0, 0,
                            131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 19: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // ok label in the large emphasis style.
                    Strings.Composable(ComposeResources.stringResource(R.string.ok, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.displayLargeEmphasisAlt, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 20: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // exchange label in the large emphasis style.
                    Strings.Composable(ComposeResources.stringResource(R.string.exchange, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.displayLargeEmphasisAlt, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 21: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Delegates to the status indicator composable, passing 0 as its first
                    // argument.
                    ComposeScreens.StatusIndicator(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 22: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    Strings.Composable(ComposeResources.stringResource(R.string.next_step, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.displayLargeEmphasisAlt, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 23: {
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // set label in the large emphasis style.
                    Strings.Composable(ComposeResources.stringResource(R.string.set, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.displayLargeEmphasisAlt, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                // Reached for id 24 from the view-model constructor and for any id with no case of
                // its own.
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                // Label and style use different tests. State 2 or more gives disconnect in
                // bodyMedium, 0 or 1 gives connect in bodySmallEmphasis, and a negative state such
                // as -1 gives disconnect in bodySmallEmphasis.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // States 0 and 1 offer "connect", 2 and above offer "disconnect"
                    Strings.Composable(ComposeResources.stringResource(ServiceStatus.state() != 0 && ServiceStatus.state() != 1 ? R.string.disconnect : R.string.connect, composer), null,
                            0L, 0L, 0L, null, 0L, 0, false, 0, 0, ServiceStatus.state() >= 2 ? TextStyleDefaults.bodyMedium : TextStyleDefaults.bodySmallEmphasis, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        // Every branch breaks out of the switch to here, so callers receive Unit whatever the id.
        return unit;
    }
}
