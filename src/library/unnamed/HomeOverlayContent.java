/*
 * Supplies several pieces of home-screen content from one three-argument composable callback,
 * choosing the piece by the variant fixed at construction and reading values from the account view
 * model. Variant 0 draws a cropped background bitmap and, when both offsets are positive, a cord
 * icon over it. Variant 1 shows connected time as HH:MM:SS, variants 2 and 3 show email and phone,
 * and any other variant shows an expiring label above a boxed countdown. Every branch first asks
 * the composer whether to run, and the node-emitting branches close each node with a matching
 * endGroup(true).
 */
package unnamed;

import android.content.Context;

import com.calbedex.gzapp.AccountViewModel;
import com.calbedex.gzapp.R;

import java.util.Arrays;

public final class HomeOverlayContent implements ComposeSlot3 {
    /**
     * Values 0 to 3 have their own branch in invoke; every other value falls to the default
     * countdown column.
     */
    public final int variant;
    public final AccountViewModel viewModel;

    public HomeOverlayContent(AccountViewModel ViewModel, int i) {
        this.viewModel = ViewModel;
        this.variant = i;
    }

    /**
     * The second argument is always cast to the composer and the third to the boxed flag int. Only
     * variant 0 uses the receiver, as the constraints scope. Every branch returns the same unit
     * result.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flagsArg) {
        BaseModifier modifier = BaseModifier.empty;
        UnitResult unit = UnitResult.INSTANCE;
        switch (variant) {

            case 0: {
                ConstraintsScope scope = (ConstraintsScope) receiver;
                ComposeContext composer = (ComposeContext) composerArg;
                int flags = (Integer) flagsArg;
                // If bits 1 and 2 are both clear, the receiver's change state is still unknown, so
                // the composer is asked. It records 4 if the scope changed and 2 if not. Example:
                // flags 16 with an unchanged scope becomes 18.
                if ((flags & 6) == 0) {
                    flags |= composer.hasChanged(scope) ? 4 : 2;
                }

                // The second argument is false only when flags & 0x13 equals 18, meaning bits 1
                // and 4 are set and bit 0 is clear. With 18 from the example it is false; with 19
                // or 20 it is true.
                if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    ScreenDensity density = (ScreenDensity) composer.readLocal(Locals.density);
                    // Clamping to 1..4096 keeps the bitmap request from being zero-sized. The
                    // aspect step below only enlarges, so one side can end up above 4096.
                    int width = UiUtils.clamp((int) density.toPixels(scope.getMaxWidth()), 1, 4096);
                    int height = UiUtils.clamp((int) density.toPixels(scope.getMaxHeight()), 1, 4096);
                    // Grow one side so the bitmap keeps the 375x812 design aspect ratio
                    if (width * 812L > height * 375L) {
                        height = width * 812 / 375;
                    } else {
                        width = height * 375 / 812;
                    }

                    ScaledImage background = ResourceUtils.loadScaledBitmap((Context) composer.readLocal(AndroidLocals.context),
                            R.drawable.home_bg0, width, height, true);
                    ContentScaling scaling = Sizing.cropScale;
                    Placement placement = Placements.standard;
                    BitmapImages.image(background, scaling, placement, composer, 1573296, 4024);
                    IntValueState offsetX = this.viewModel.lineOffsetX;
                    IntValueState offsetY = this.viewModel.lineOffsetY;
                    // If either offset is zero or negative, the else branch emits an empty group
                    // and no icon is drawn.
                    if (offsetX.getIntValue() > 0 && offsetY.getIntValue() > 0) {
                        // Each branch opens and closes its own keyed group, so the composer sees a
                        // balanced group with a distinct key whichever branch runs.
                        composer.beginGroup(1698610170);
                        // Map the design-space offset onto the cropped, scaled background
                        float scale = scope.getMaxWidth() / 375.0F;
                        float heightScale = scope.getMaxHeight() / 812.0F;
                        if (DpMath.compare(scale, heightScale) < 0) {
                            scale = heightScale;
                        }

                        // This is half the design length cut off on each axis, and 0 on the axis
                        // that fits exactly. Example: constraints of 400x800 give scale ≈ 1.067,
                        // cropX 0 and cropY (812 - 750)/2 = 31.
                        float cropX = (375.0F - scope.getMaxWidth() / scale) / 2.0F;
                        float cropY = (812.0F - scope.getMaxHeight() / scale) / 2.0F;
                        // The position is in the constraints' units, not pixels. With the example,
                        // an offset of (100, 231) lands at about (106.7, 213.3).
                        float x = (this.viewModel.lineOffsetX.getIntValue() - cropX) * scale;
                        float y = (offsetY.getIntValue() - cropY) * scale;
                        // The 44-unit design icon scales with the background, to about 46.9 in the
                        // example.
                        float iconSize = 44.0F * scale;

                        // A state code of 2 or more picks the connected cord image; a lower code
                        // picks the unconnected one.
                        PainterImages.image(UiUtils.painterFor(ServiceStatus.getStateCode() >= 2 ? R.drawable.cord_connected : R.drawable.cord_unconnected, composer),
                                Offsets.offset(Sizing.size(modifier, iconSize, iconSize), x, y), null, placement, 0.0F, composer, 24632, 104);
                        composer.endGroup(false);
                    } else {
                        composer.beginGroup(1699409722);
                        composer.endGroup(false);
                    }
                } else {
                    composer.skipRemaining();
                }

                return unit;
            }
            case 1: {
                ComposeContext composer = (ComposeContext) composerArg;
                int flags = (Integer) flagsArg;

                // These branches take no receiver, so only bits 0 and 4 are tested. The argument
                // is false only when flags & 0x11 equals 16: flags 16 gives false and 17 gives
                // true.
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    UiModifier rowModifier = Spacing.padding(Sizing.fillWidth(modifier, 1.0F), 0.0F, 6.0F, 0.0F, 0.0F, 13);
                    VerticalAlignment alignment = Alignments.centerVertically;
                    RowPolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.center, alignment, composer, 54);
                    long keyHash = composer.keyHash;
                    // Folds the 64-bit key hash into an int by XOR-ing its high and low halves;
                    // for example, 0x0000000100000002 gives 3.
                    int compoundKey = (int) (keyHash ^ keyHash >>> 32);
                    LocalsMap locals = composer.currentLocals();
                    UiModifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
                    NodeFactory factory = NodeOps.factory;
                    composer.beginNode();
                    // A node is created only while inserting; otherwise the existing node is
                    // reused, and the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.reuseNode();
                    }

                    NodeUpdates.set(NodeOps.measurePolicySetter, composer, rowPolicy);
                    NodeUpdates.set(NodeOps.localsSetter, composer, locals);
                    Integer val = compoundKey;
                    NodeUpdates.set(NodeOps.keyHashSetter, composer, val);
                    // The key is both set and passed through the updater. The default branch's
                    // inner row gives the same setter and updater to applyKeyHash instead.
                    NodeUpdates.update(composer, NodeOps.keyHashUpdater);
                    NodeUpdates.set(NodeOps.modifierSetter, composer, materialized);
                    LongValueState seconds = this.viewModel.connectedSeconds;
                    // Hours are total seconds divided by 3600 with no wrap at 24, and %02d only
                    // pads, so 90000 s shows 25. Example: 3725 s reads 01:02:05 across the five
                    // texts.
                    String hours = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds.getLongValue() / 3600L)}, 1));
                    TypeStyle style = TypeStyles.headline;

                    Texts.text(hours, Sizing.height(Sizing.widthIn(modifier, 70.0F, 0.0F, 2), 48.0F), 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 48, 0, 130044);
                    Texts.text(":", Sizing.size(modifier, 14.0F, 48.0F), 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 54, 0, 130044);
                    Texts.text(String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds.getLongValue() / 60L % 60L)}, 1)), Sizing.size(modifier, 70.0F, 48.0F), 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 48, 0, 130044);
                    Texts.text(":", Sizing.size(modifier, 14.0F, 48.0F), 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 54, 0, 130044);
                    Texts.text(String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds.getLongValue() % 60L)}, 1)), Sizing.size(modifier, 70.0F, 48.0F), 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 48, 0, 130044);
                    // Closes the row node begun above.
                    composer.endGroup(true);
                } else {
                    composer.skipRemaining();
                }

                return unit;
            }
            case 2: {
                ComposeContext composer = (ComposeContext) composerArg;
                int flags = (Integer) flagsArg;

                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    // The same pattern serves variant 3, which shows the phone instead of the
                    // email.
                    Texts.text(ResourceUtils.asText(this.viewModel.email), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TypeStyles.body, composer, 0, 0, 131070);
                } else {
                    composer.skipRemaining();
                }

                return unit;
            }
            case 3: {
                ComposeContext composer = (ComposeContext) composerArg;
                int flags = (Integer) flagsArg;

                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    Texts.text(ResourceUtils.asText(this.viewModel.phone), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TypeStyles.body, composer, 0, 0, 131070);
                } else {
                    composer.skipRemaining();
                }

                return unit;
            }
            default: {
                ComposeContext composer = (ComposeContext) composerArg;
                int flags = (Integer) flagsArg;

                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    HorizontalAlignment alignment = Alignments.centerHorizontally;
                    // The outer column holds the label first and then the countdown row.
                    ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, alignment, composer, 48);
                    long keyHash = composer.keyHash;
                    int compoundKey = (int) (keyHash ^ keyHash >>> 32);
                    LocalsMap locals = composer.currentLocals();
                    UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
                    NodeFactory factory = NodeOps.factory;
                    composer.beginNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.reuseNode();
                    }

                    NodeSetter measurePolicySetter = NodeOps.measurePolicySetter;
                    NodeUpdates.set(measurePolicySetter, composer, columnPolicy);
                    NodeSetter localsSetter = NodeOps.localsSetter;
                    NodeUpdates.set(localsSetter, composer, locals);
                    Integer val = compoundKey;
                    NodeSetter keyHashSetter = NodeOps.keyHashSetter;
                    NodeUpdates.set(keyHashSetter, composer, val);
                    NodeUpdater keyHashUpdater = NodeOps.keyHashUpdater;
                    NodeUpdates.update(composer, keyHashUpdater);
                    NodeSetter modifierSetter = NodeOps.modifierSetter;
                    NodeUpdates.set(modifierSetter, composer, materialized);
                    String label = Strings.resolve(R.string.vip_expiring, composer);
                    TypeStyle style = TypeStyles.caption;
                    Texts.text(label, null, 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 0, 0, 130046);

                    // The row is a second node nested inside the column. It reuses the column's
                    // factory and setters, but reads its own key hash and locals afresh at this
                    // point.
                    RowPolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.top, composer, 0);
                    long rowKeyHash = composer.keyHash;
                    int rowCompoundKey = (int) (rowKeyHash ^ rowKeyHash >>> 32);
                    LocalsMap rowLocals = composer.currentLocals();
                    UiModifier rowMaterialized = ModifierMaterializer.materialize(composer, modifier);
                    composer.beginNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.reuseNode();
                    }

                    NodeUpdates.set(measurePolicySetter, composer, rowPolicy);
                    NodeUpdates.set(localsSetter, composer, rowLocals);
                    NodeHelpers.applyKeyHash(rowCompoundKey, composer, keyHashSetter, composer, keyHashUpdater);
                    NodeUpdates.set(modifierSetter, composer, rowMaterialized);
                    LongValueState remaining = this.viewModel.vipRemainingSeconds;
                    // Uses the same split as the connected timer; for example, 86399 s shows
                    // 23:59:59.
                    String hours = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(remaining.getLongValue() / 3600L)}, 1));
                    // Each digit sits in a 20-square box with a 0.2-alpha fill of the base color
                    // and 3-unit rounded corners. Colons are 6 by 20 and have no box.
                    UiModifier digitModifier = Sizing.wrapContent(Sizing.squareSize(modifier, 20.0F), 2);
                    long baseColor = ThemeColors.base;

                    Texts.text(hours, Spacing.background(digitModifier, ColorMath.withAlpha(0.2F, baseColor), CornerShapes.rounded(3.0F)), 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 0, 0, 130044);
                    Texts.text(":", Sizing.wrapContent(Sizing.size(modifier, 6.0F, 20.0F), 2), 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 54, 0, 130044);
                    Texts.text(String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(remaining.getLongValue() / 60L % 60L)}, 1)),
                            Spacing.background(Sizing.wrapContent(Sizing.squareSize(modifier, 20.0F), 2), ColorMath.withAlpha(0.2F, baseColor), CornerShapes.rounded(3.0F)), 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 0, 0, 130044);
                    Texts.text(":", Sizing.wrapContent(Sizing.size(modifier, 6.0F, 20.0F), 2), 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 54, 0, 130044);
                    Texts.text(String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(remaining.getLongValue() % 60L)}, 1)),
                            Spacing.background(Sizing.wrapContent(Sizing.squareSize(modifier, 20.0F), 2), ColorMath.withAlpha(0.2F, baseColor), CornerShapes.rounded(3.0F)), 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 0, 0, 130044);
                    // The first call closes the inner row and the second closes the outer column.
                    // Both calls are needed to balance the two beginNode calls.
                    composer.endGroup(true);
                    composer.endGroup(true);
                } else {
                    composer.skipRemaining();
                }

                return unit;
            }
        }
    }
}
