/*
 * Builds a surface as a layout node inside composition. On each call it resolves a color from size
 * and spacing and converts padding to pixels with the current density. It then wraps the modifier
 * in a surface, a remembered semantics block and a remembered pointer handler, and emits a
 * box-policy node whose children come from content. The composer is threaded through every step.
 * Remembered values are read in a fixed order, so this sequence has to stay the same on every
 * recomposition. When the composer decides not to run, the whole group is skipped.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.concurrent.atomic.AtomicInteger;

public final class ContentLayoutLambda implements ComposeSlot2 {
	public final ModifierChain modifier;
	public final ShapeSpec shape;
	public final long size;
	public final float spacing;
	public final BorderSpec alignment;
	public final float padding;
	public final ComposableContent content;

	public ContentLayoutLambda(ModifierChain modifier, ShapeSpec shape, long size, float spacing, BorderSpec alignment, float padding, ComposableContent content) {
		this.modifier = modifier;
		this.shape = shape;
		this.size = size;
		this.spacing = spacing;
		this.alignment = alignment;
		this.padding = padding;
		this.content = content;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		ComposerState composer = (ComposerState) obj;
		int changed = ((Number) obj2).intValue();
		// The second argument is false only when the two low bits of changed are exactly 2. For
		// example, changed = 2 passes false, while 0 or 3 pass true, and shouldExecute combines
		// this with bit 0.
		boolean shouldRun = composer.shouldExecute(changed & 1, (changed & 3) != 2);
		UnitHolder unit = UnitHolder.INSTANCE;
		if (shouldRun) {
			// size and spacing are used only here, to produce the long color that the surface
			// modifier gets.
			long color = SurfaceHelpers.resolveColor(this.size, this.spacing, composer);
			Object density = composer.consume(CompositionLocals.density);
			float padding = this.padding;
			// The density is read from the composition locals, so padding reaches surfaceModifier
			// in pixels, not in its original unit.
			float paddingPx = ((DensityScope) density).toPx(padding);
			ModifierChain surface = SurfaceHelpers.surfaceModifier(this.modifier, this.shape, color, this.alignment, paddingPx);
			// Remembered slots are consumed in call order, so this read must stay before the
			// handler read below. On first composition the slot holds EMPTY and a new
			// ModifierLambdas(18) is stored for later runs.
			Object remembered = composer.rememberedValue();
			SentinelValue empty = ComposerConstants.EMPTY;
			if (remembered == empty) {
				remembered = new ModifierLambdas(18);
				composer.updateRememberedValue(remembered);
			}
			Callback1 semanticsBlock = (Callback1) remembered;
			AtomicInteger lastId = SemanticsIds.lastId;
			ModifierChain withSemantics = surface.then(new SemanticsModifierElement(semanticsBlock, false));
			Object rememberedHandler = composer.rememberedValue();
			if (rememberedHandler == empty) {
				rememberedHandler = BlockingPointerHandler.INSTANCE;
				composer.updateRememberedValue(rememberedHandler);
			}
			PointerInputEventHandler handler = (PointerInputEventHandler) rememberedHandler;
			PointerKey pointerKey = PointerInputDefaults.key;
			ModifierChain withPointer = withSemantics.then(new PointerInputElement(unit, null, handler, 6));
			MeasurePolicyValue measurePolicy = BoxPolicies.measurePolicy(SentinelValue.DEFAULT, true);
			int keyHash = ComposeKeys.currentKeyHash(composer);
			LocalMap localMap = composer.currentLocalMap();
			ModifierChain materialized = ModifierMaterializer.materialize(composer, withPointer);
			UiNodeDescriptor.INSTANCE.getClass();
			NodeFactoryFn nodeFactory = UiNodeSetters.nodeFactory;
			// A new node is created from nodeFactory while inserting; otherwise the existing node
			// is reused, and the setters below bring it up to date.
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode(nodeFactory);
			} else {
				composer.useNode();
			}
			NodeUpdater.set(UiNodeSetters.measurePolicySetter, composer, measurePolicy);
			NodeUpdater.set(UiNodeSetters.localMapSetter, composer, localMap);
			KeyHashSetterFn keyHashSetter = UiNodeSetters.keyHashSetter;
			// The key hash is applied only on insert or when it differs from the remembered copy,
			// so unchanged recompositions skip this node update.
			if (composer.inserting || !StringEqualityKt.areEqual(composer.rememberedValue(), keyHash)) {
				composer.updateRememberedValue(keyHash);
				composer.apply(keyHash, keyHashSetter);
			}
			NodeUpdater.set(UiNodeSetters.modifierSetter, composer, materialized);
			// content runs between starting and ending this node, so anything it emits sits inside
			// it.
			this.content.invoke(composer, 0);
			composer.endNode(true);
			return unit;
		}
		composer.skipToGroupEnd();
		return unit;
	}
}
