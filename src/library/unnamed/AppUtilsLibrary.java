/*
 * Collects static helpers used across the app: Unicode character classification, masking of emails
 * and phone numbers, JSON error messages and token descriptions, arithmetic on longs that pack two
 * floats, text layout and hit-testing, index checks, route building, and a composable screen for
 * binding an email. Most methods stand alone, but a few feed each other: abbreviateAround shortens
 * input for the JSON exception builders, findLineForOffset backs getOffsetForPosition,
 * getCaretOffset backs getSelectionRange, and buildRequestFromPair delegates to buildRequest.
 * Every packed position or float pair here uses one layout, with x in the high 32 bits and y in
 * the low 32. The class keeps no mutable state of its own. BindEmailContent depends on the
 * composer's remembered slots being read in the same order on every pass.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import com.calbedex.gzapp.BindEmailActivity;
import com.calbedex.gzapp.R;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/** The library members of AppUtils (see src/library/README.md), moved unchanged. */
public abstract class AppUtilsLibrary {
   public static final Object LOCK = new Object();
   /**
    * Chromaticity x, y coordinates of the named standard illuminant white points, fixed at class
    * load and shared by every caller.
    */
   public static final Chromaticity whitePointC = new Chromaticity(0.31006F, 0.31616F);
   public static final Chromaticity whitePointD50 = new Chromaticity(0.34567F, 0.35850F);
   public static final Chromaticity whitePointD60 = new Chromaticity(0.32168F, 0.33767F);
   public static final Chromaticity whitePointD65 = new Chromaticity(0.31271F, 0.32902F);
   /**
    * D50 in XYZ with Y = 1: X = 0.34567 / 0.35850 ≈ 0.9642 and Z = (1 - 0.34567 - 0.35850) /
    * 0.35850 ≈ 0.8252.
    */
   public static final float[] whitePointD50Xyz = new float[]{0.964212F, 1.0F, 0.825188F};
   public static final MarkerState NONE_STATE = new MarkerState("NONE", 1);
   public static final MarkerState PENDING_STATE = new MarkerState("PENDING", 1);

   /**
    * Character types 20–24, 29 and 30 are the dash, start, end, connector, other, initial-quote
    * and final-quote punctuation categories.
    */
   public static final boolean isPunctuation(int codePoint) {
      // Only the category is tested, so the check works for supplementary code points as well as
      // chars.
      int type = Character.getType(codePoint);
      if (type != 23 && type != 20 && type != 22 && type != 30 && type != 29 && type != 24 && type != 21) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * True for anything Character.isWhitespace accepts, plus the no-break space.
    */
   public static final boolean isWhitespaceOrNbsp(int codePoint) {
      // 160 is U+00A0, the no-break space, which Character.isWhitespace does not count as
      // whitespace.
      return !Character.isWhitespace(codePoint) && codePoint != 160 ? false : true;
   }

   /**
    * Because the no-break space passes isWhitespaceOrNbsp and is neither a line nor a paragraph
    * separator, it counts as a breakable space here too.
    */
   public static final boolean isBreakableSpace(int codePoint) {
      if (isWhitespaceOrNbsp(codePoint)) {
         int type = Character.getType(codePoint);
         // line and paragraph separators and '\n' are not breakable spaces
         if (type != 14 && type != 13 && codePoint != 10) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Emails keep at most two leading characters of the local part, followed by a mask and the
    * domain. If there is not exactly one "@" part split, the email is returned unchanged.
    */
   public static final String maskContact(String contact) {
      // The getClass call makes a null contact throw at once, before any splitting.
      contact.getClass();
      if (StringUtilsKt.contains(contact, "@")) {
         // Splitting on every "@" lets the size check reject addresses with more than one "@",
         // such as "a@b@c", which are returned as they are.
         List parts = StringUtilsKt.split(contact, new String[]{"@"}, 6);
         if (parts.size() != 2) {
            return contact;
         } else {
            String localPart = (String) parts.get(0);
            String domain = (String) parts.get(1);
            if (localPart.length() <= 2) {
               return StringTemplates.replace(localPart, "****@", domain);
            } else {
               return StringTemplates.replace(StringUtilsKt.take(2, localPart), "****@", domain);
            }
         }
      } else {
         // A leading "+" keeps four prefix characters, otherwise three. The last four characters
         // are also kept.
         int prefixLength;
         if (NumberParser.startsWith(contact, "+", false)) {
            prefixLength = 4;
         } else {
            prefixLength = 3;
         }

         // Contacts too short to mask by prefix keep their first two characters and their last
         // character. An empty contact gets an empty tail instead of failing.
         if (contact.length() <= prefixLength + 4) {
            // For example, "12345" (5 characters, no "+", so limit 7) keeps "12" at the head and
            // "5" as the tail, around the star run.
            String head = StringUtilsKt.take(2, contact);
            int length = contact.length();
            int tailLength;
            // This picks the smaller of 1 and the length, so an empty contact takes a zero-length
            // tail and the substring call cannot go out of range.
            if (1 > length) {
               tailLength = length;
            } else {
               tailLength = 1;
            }

            return StringTemplates.replace(head, "****", contact.substring(length - tailLength));
         } else {
            // The number of stars equals the length minus the prefix minus 4, e.g. 4 stars for an
            // 11-character number without "+".
            int maskLength = contact.length() - prefixLength - 4;
            // The span from first to last + 1 is what gets swapped for the star string built on
            // the next line.
            IndexRange range = MathUtils.range(prefixLength, contact.length() - 4);
            String mask = NumberParser.repeat(maskLength, "*");
            int first = range.first;
            int last = range.last;
            // Null check on the mask before it is handed to replaceRange.
            mask.getClass();
            return StringUtilsKt.replaceRange(contact, first, last + 1, mask).toString();
         }
      }
   }

   /**
    * Inputs under 200 characters are returned unchanged. With an offset, a 30-character window is
    * kept on each side, e.g. offset 100 keeps characters 70 to 129. An offset of -1 keeps only the
    * last 60 characters.
    */
   public static final CharSequence abbreviateAround(int offset, CharSequence text) {
      // A null text throws here, whatever the offset.
      text.getClass();
      if (text.length() >= 200) {
         if (offset != -1) {
            // For example, offset 10 gives start -20 and end 40: no leading marker, then
            // characters 0 to 39, then a trailing marker if the text is longer than 40.
            int start = offset - 30;
            int end = offset + 30;
            String prefix;
            // The "....." marker is decided before clamping, so it appears only when text was
            // actually cut on that side.
            if (start <= 0) {
               prefix = "";
            } else {
               prefix = ".....";
            }

            String suffix;
            if (end >= text.length()) {
               suffix = "";
            } else {
               suffix = ".....";
            }

            StringBuilder builder = new StringBuilder();
            // Clamping comes after the marker choice, so the subSequence bounds stay inside the
            // text even when the offset is near either end.
            if (start < 0) {
               start = 0;
            }

            int length = text.length();
            if (end > length) {
               end = length;
            }

            builder.append(prefix);
            builder.append(text.subSequence(start, end).toString());
            builder.append(suffix);
            text = builder.toString();
         } else {
            // With offset -1 and a 250-character text, start is 190, so characters 190 to 249 are
            // kept behind a leading marker.
            int start = text.length() - 60;
            if (start > 0) {
               StringBuilder builder = new StringBuilder(".....");
               builder.append(text.subSequence(start, text.length()).toString());
               text = builder.toString();
            }
         }
      }

      return text;
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at run time, so the original throwable passes
      // through unchanged; callers let T infer as RuntimeException, so no throws clause is needed.
      throw (T) thrown;
   }

   /**
    * The adapter is created once and cached on the node, so later calls observe reads under the
    * same adapter. The node must be a SnapshotOwner or the cast throws.
    */
   public static final void observeSnapshot(Node node, ThunkFunction block) {
      SnapshotObserverAdapter adapter = node.snapshotAdapter;
      // The adapter is built lazily on first use and then stored in the node's field, which later
      // calls read back.
      if (adapter == null) {
         adapter = new SnapshotObserverAdapter((SnapshotOwner) node);
         node.snapshotAdapter = adapter;
      }

      SnapshotObserver observer = NodeQueue.getOwner(node).getSnapshotObserver();
      // ON_CHANGED is the callback set passed along with the adapter for every observed read.
      ObservationCallbacks callbacks = ObservationCallbacks.ON_CHANGED;
      observer.delegate.observeReads(adapter, callbacks, block);
   }

   /**
    * Mask bit 4 defaults the alignment to center, and bit 16 defaults the alpha to 1.0. Every
    * other argument is passed through as given.
    */
   public static UiModifier paintWith$default(UiModifier modifier, ImagePainter painter, BoxAlignment alignment, ScaleMode contentScale, float alpha, TintFilter colorFilter, int mask) {
      if ((mask & 4) != 0) {
         alignment = ComposeDefaults.center;
      }

      float resolvedAlpha;
      if ((mask & 16) != 0) {
         resolvedAlpha = 1.0F;
      } else {
         resolvedAlpha = alpha;
      }

      // The painter element is chained after the incoming modifier, so it applies after anything
      // already on that modifier.
      return modifier.then(new PainterElement(painter, alignment, contentScale, resolvedAlpha, colorFilter));
   }

   /**
    * The only abstract member; every concrete subclass must supply the clock in milliseconds.
    */
   public abstract long getTimeMillis();

   /**
    * Edge-to-edge below API 30 ORs in LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN
    * (0x100 | 0x200 | 0x400) and keeps the existing flags.
    */
   public static void setLayoutFullscreen(Window window) {
      int sdkInt = Build.VERSION.SDK_INT;
      // The checks run from the highest level down, so exactly one path runs: the API 35 helper,
      // the API 30 helper, or the legacy flag path.
      if (sdkInt >= 35) {
         WindowInsetsHelper.setEdgeToEdge35(window);
      } else if (sdkInt >= 30) {
         WindowInsetsHelper.setEdgeToEdge30(window);
      } else {
         View decorView = window.getDecorView();
         // The OR keeps any visibility flags already on the decor view rather than replacing them.
         decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x700);
      }
   }

   /**
    * fail$default is given the message first. The trailing throw null means this method can never
    * return normally, whatever fail$default does.
    */
   public static final void throwNonFiniteNumber(JsonLexer lexer, Number value) {
      JsonLexer.fail$default(lexer, "Unexpected special floating-point value " + value + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification", 0, 2);
      throw null;
   }

   /**
    * Both arguments hold two floats, x in the high 32 bits and y in the low 32 bits. The result
    * multiplies them component by component, e.g. (2, 3) * (4, 5) = (8, 15).
    */
   public static final long multiplyPackedFloats(long first, long second) {
      // The arithmetic shift followed by the int cast keeps only the high 32 bits, which hold x.
      float firstX = Float.intBitsToFloat((int) (first >> 32));
      float secondX = Float.intBitsToFloat((int) (second >> 32));
      // Masking before the cast keeps only the low 32 bits, which hold y.
      float firstY = Float.intBitsToFloat((int) (first & 0xFFFFFFFFL));
      float secondY = Float.intBitsToFloat((int) (second & 0xFFFFFFFFL));
      // Widening to long can sign-extend, but the left shift by 32 on the return line pushes those
      // extra bits out.
      long xBits = (long) Float.floatToRawIntBits(firstX * secondX);
      // The low half is masked with 0xFFFFFFFF so a negative y does not sign-extend over the x
      // bits.
      return (long) Float.floatToRawIntBits(firstY * secondY) & 4294967295L | xBits << 32;
   }

   /**
    * Codes not listed here, such as 3, fall through to "valid token".
    */
   public static final String describeJsonToken(byte token) {
      String description;
      // Code 3 has no entry, so it falls through to "valid token" together with every other code
      // that is not listed.
      if (token == 1) {
         description = "quotation mark '\"'";
      } else if (token == 2) {
         description = "string escape sequence '\\'";
      } else if (token == 4) {
         description = "comma ','";
      } else if (token == 5) {
         description = "colon ':'";
      } else if (token == 6) {
         description = "start of the object '{'";
      } else if (token == 7) {
         description = "end of the object '}'";
      } else if (token == 8) {
         description = "start of the array '['";
      } else if (token == 9) {
         description = "end of the array ']'";
      } else if (token == 10) {
         description = "end of the input";
      } else if (token == 127) {
         description = "invalid token";
      } else {
         description = "valid token";
      }

      return description;
   }

   /**
    * Zig-zag decoding: 0→0, 1→-1, 2→1, 3→-2. The unsigned shift keeps the top bit from
    * sign-extending.
    */
   public static int decodeZigZag(int value) {
      // Unary minus binds to (value & 1) and >>> binds tighter than ^, so for value 3 this gives
      // -1 (all bits set) ^ 1, which is -2.
      return -(value & 1) ^ value >>> 1;
   }

   /**
    * Composable screen for binding an email. It fetches BindEmailViewModel from the nearest store
    * owner, then draws a back button, a title, an email field with a divider and an error line, a
    * code field with either a countdown or a get-code link, a busy or code error line, a submit
    * button and a flow row. Click actions go to the current BindEmailActivity, and changed is the
    * composer's flag word for this call.
    */
   public static final void BindEmailContent(int changed, UiComposer composer) {
      // This group key must match the endRestartGroup call at the end, which every path through
      // the method reaches, except the early return when no store owner exists.
      composer.startRestartGroup(149241912);
      // When nothing has changed and the composer allows skipping, the whole body is skipped
      // through skipToGroupEnd.
      if (composer.shouldExecute(changed & 1, changed != 0)) {
         StoreOwner owner = ViewModelStoreProvider.get(composer);
         // Without a store owner the view model cannot be looked up, so the state failure is
         // raised and nothing is drawn.
         if (owner == null) {
            ErrorUtil.failState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            return;
         }

         ExtrasBundle extras;
         // Owners that provide default creation extras pass them on; any other owner gets the
         // empty extras holder.
         if (owner instanceof ExtrasProvider) {
            extras = ((ExtrasProvider) owner).getDefaultViewModelCreationExtras();
         } else {
            extras = CreationExtrasHolder.EMPTY;
         }

         // The view model is looked up by its class and the owner, so repeated compositions under
         // one owner share one instance.
         BindEmailViewModel viewModel = (BindEmailViewModel) ViewModelHelper.get(ClassRef.getKotlinClass(BindEmailViewModel.class), owner, extras, composer);
         TextState codeError = viewModel.codeError;
         IntStateHolder countdown = viewModel.countdown;
         TextState emailError = viewModel.emailError;
         Object localContext = composer.consume(LocalKeys.ACTIVITY);
         BindEmailActivity activity;
         // When the local context is not a BindEmailActivity, activity is null, and the click
         // actions built below are given that null.
         if (localContext instanceof BindEmailActivity) {
            activity = (BindEmailActivity) localContext;
         } else {
            activity = null;
         }

         // Each rememberedValue call reads the next remembered slot in call order, so adding,
         // removing or reordering any remember step below shifts which stored value every later
         // step gets back.
         Object emailFocusedValue = composer.rememberedValue();
         ComposeDefaults empty = EmptyMarkers.EMPTY;
         // EMPTY is a sentinel compared by identity; it marks a slot that holds no stored value
         // yet.
         if (emailFocusedValue == empty) {
            // Focus flags start false and live in remembered slots, so they survive recomposition
            // but not leaving the composition.
            emailFocusedValue = StateFactory.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(emailFocusedValue);
         }

         MutableBooleanState emailFocused = (MutableBooleanState) emailFocusedValue;
         Object codeFocusedValue = composer.rememberedValue();
         if (codeFocusedValue == empty) {
            codeFocusedValue = StateFactory.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(codeFocusedValue);
         }

         MutableBooleanState codeFocused = (MutableBooleanState) codeFocusedValue;
         FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
         UiModifier pageModifier = ModifierFactory.background(fillMaxSize, ColorValue.pageBackground, MathUtils.rectShape);
         ColumnArrangement columnTop = ConstantsHolder.columnTop;
         HorizontalAlign startAlignment = ComposeDefaults.startAlignment;
         ColumnPolicy pagePolicy = ColumnMeasure.columnMeasurePolicy(columnTop, startAlignment, composer, 0);
         // The key hash and local map are read before the node is opened, so they describe the
         // position where this column is inserted.
         long pageKeyHash = composer.compositeKeyHash;
         CompositionLocalScope pageLocals = composer.currentCompositionLocalMap();
         UiModifier pageMaterialized = ComposeSupport.materializeModifier(composer, pageModifier);
         // This folds the 64-bit key hash into an int by XOR of its high and low halves.
         int pageHash = (int) (pageKeyHash ^ pageKeyHash >>> 32);
         NodeConstructor constructor = ComposeNodeKeys.constructor;
         // The page column reuses an existing node when recomposing and creates one only while
         // inserting. Every startReusableNode here is matched by a later end(true), in nesting
         // order.
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
         // Measure policy, locals, key hash, the reuse hook and then the modifier are applied in
         // the same order for every layout node on this screen.
         ComposerSetters.set(setMeasurePolicy, composer, pagePolicy);
         NodeSetter setLocalMap = ComposeNodeKeys.setLocalMap;
         ComposerSetters.set(setLocalMap, composer, pageLocals);
         Integer pageHashValue = pageHash;
         NodeSetter setCompositeKeyHash = ComposeNodeKeys.setCompositeKeyHash;
         ComposerSetters.set(setCompositeKeyHash, composer, pageHashValue);
         ModifierSetter onReuse = ComposeNodeKeys.onReuse;
         ComposerSetters.applyHash(composer, onReuse);
         NodeSetter setModifier = ComposeNodeKeys.setModifier;
         ComposerSetters.set(setModifier, composer, pageMaterialized);
         EmptyModifier base = EmptyModifier.INSTANCE;
         // Base is the empty modifier, so each child here starts from a fresh chain rather than
         // inheriting the page modifier.
         Spacers.spacer(composer, SizeModifiers.height(base, 60.0F));
         ImagePainter backIcon = MathUtils.loadPainter(R.drawable.icon_back, composer);
         UiModifier backModifier = SizeModifiers.size(ModifierFactory.padding$default(base, 28.0F, 0.0F, 0.0F, 0.0F, 14), 24.0F);
         Object backSourceValue = composer.rememberedValue();
         // A missing stored value is filled through rememberDefault; otherwise the stored
         // interaction holder is reused.
         InteractionHolder backInteraction = (InteractionHolder) (backSourceValue == empty ? ComposerHelpers.rememberDefault(composer) : backSourceValue);
         boolean backActivityChanged = composer.changedInstance(activity);
         Object backAction = composer.rememberedValue();
         // The click action is rebuilt whenever the activity instance changes, so it never keeps a
         // reference to an older activity.
         if (backActivityChanged || backAction == empty) {
            backAction = new ClickAction(activity, 2);
            composer.updateRememberedValue(backAction);
         }

         // The back icon gets the clickable chain built from the padded 24-size modifier, the
         // remembered interaction holder and the activity-bound action.
         IconButtons.icon(backIcon, NodeQueue.clickable$default(backModifier, backInteraction, null, false, (ThunkFunction) backAction, 28), null, null, 0.0F, composer, 56, 120);
         // The content column scrolls vertically and is padded 48 on the horizontal sides, inside
         // the full-size page.
         UiModifier contentModifier = ModifierFactory.paddingSymmetric$default(ScrollSupport.verticalScroll(fillMaxSize, ScrollSupport.rememberScrollState(composer)), 48.0F, 0.0F, 2);
         ColumnPolicy contentPolicy = ColumnMeasure.columnMeasurePolicy(columnTop, startAlignment, composer, 0);
         long contentKeyHash = composer.compositeKeyHash;
         int contentHash = (int) (contentKeyHash ^ contentKeyHash >>> 32);
         CompositionLocalScope contentLocals = composer.currentCompositionLocalMap();
         UiModifier contentMaterialized = ComposeSupport.materializeModifier(composer, contentModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         ComposerSetters.set(setMeasurePolicy, composer, contentPolicy);
         ComposerSetters.set(setLocalMap, composer, contentLocals);
         // One helper both sets the key hash and applies the reuse hook, which the page column did
         // in two separate calls.
         ComposerHelpers.setHashAndApply(contentHash, composer, setCompositeKeyHash, composer, onReuse);
         ComposerSetters.set(setModifier, composer, contentMaterialized);
         String title = ResourceStrings.stringRes(R.string.bind_email, composer);
         TextStyleSpec titleStyle = TextStyleDefaults.titleLargeEmphasis;
         // The title fills the width and sits 20 below the back row, with 40 of space before the
         // email row.
         TextComposables.text(title, ModifierFactory.padding$default(SizeModifiers.fillMaxWidth(base, 1.0F), 0.0F, 20.0F, 0.0F, 40.0F, 5), 0L, 0L, 0L, new TextAlignSpec(3), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 130044);
         VerticalAlign centerVertically = ComposeDefaults.centerVertically;
         RowArrangement rowStart = ConstantsHolder.rowStart;
         RowPolicy emailRowPolicy = RowMeasure.rowMeasurePolicy(rowStart, centerVertically, composer, 48);
         long emailKeyHash = composer.compositeKeyHash;
         int emailHash = (int) (emailKeyHash ^ emailKeyHash >>> 32);
         CompositionLocalScope emailLocals = composer.currentCompositionLocalMap();
         UiModifier emailRowMaterialized = ComposeSupport.materializeModifier(composer, base);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         ComposerSetters.set(setMeasurePolicy, composer, emailRowPolicy);
         ComposerSetters.set(setLocalMap, composer, emailLocals);
         ComposerHelpers.setHashAndApply(emailHash, composer, setCompositeKeyHash, composer, onReuse);
         ComposerSetters.set(setModifier, composer, emailRowMaterialized);
         // The field shows the view model's current email, and its edits go through the remembered
         // FieldAction.
         String email = viewModel.getEmail();
         LongStateHolder busyUntil = viewModel.busyUntil;
         String emailHint = ResourceStrings.stringRes(R.string.iput_email, composer);
         UiModifier emailFieldModifier = SizeModifiers.fillMaxWidth(base, 1.0F);
         Object emailFocusAction = composer.rememberedValue();
         if (emailFocusAction == empty) {
            // This action holds the remembered focus state itself, so it has no key and is built
            // only once per slot.
            emailFocusAction = new ChangeAction(emailFocused, 2);
            composer.updateRememberedValue(emailFocusAction);
         }

         UiModifier emailFocusModifier = ModifierOps.onFocusChanged(emailFieldModifier, (UnaryFunction) emailFocusAction);
         boolean emailViewModelChanged = composer.changedInstance(viewModel);
         Object emailChangeAction = composer.rememberedValue();
         // Edit handlers are rebuilt when the view model instance changes, so an edit never
         // reaches an older view model.
         if (emailViewModelChanged || emailChangeAction == empty) {
            emailChangeAction = new FieldAction(viewModel, 0);
            composer.updateRememberedValue(emailChangeAction);
         }

         InputFields.inputField(email, emailHint, 64, false, false, 0, emailFocusModifier, (UnaryFunction) emailChangeAction, composer, 384, 56);
         // Closes the email row opened above; the divider and error text that follow belong to the
         // content column.
         composer.end(true);
         // The divider reads emailFocused, so a focus change recolors it between the primary and
         // outline accents.
         ComposerSetters.divider(ModifierFactory.padding$default(base, 0.0F, 12.0F, 0.0F, 6.0F, 5), 1.0F, ((Boolean) emailFocused.getValue()).booleanValue() ? AccentColors.primary : AccentColors.outline, composer, 54, 0);
         // Each branch opens a replace group with its own key, even the empty one, so the slot
         // layout differs per branch and switching branches replaces the old content.
         if (!Equality.areEqual((String) emailError.getValue(), "")) {
            composer.startReplaceGroup(-1854833235);
            TextComposables.text((String) emailError.getValue(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.errorText, composer, 0, 0, 131070);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1854693890);
            composer.end(false);
         }

         Spacers.spacer(composer, SizeModifiers.height(base, 18.0F));
         RowPolicy codeRowPolicy = RowMeasure.rowMeasurePolicy(rowStart, centerVertically, composer, 48);
         long codeKeyHash = composer.compositeKeyHash;
         int codeHash = (int) (codeKeyHash ^ codeKeyHash >>> 32);
         CompositionLocalScope codeLocals = composer.currentCompositionLocalMap();
         UiModifier codeRowMaterialized = ComposeSupport.materializeModifier(composer, base);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         ComposerSetters.set(setMeasurePolicy, composer, codeRowPolicy);
         ComposerSetters.set(setLocalMap, composer, codeLocals);
         ComposerHelpers.setHashAndApply(codeHash, composer, setCompositeKeyHash, composer, onReuse);
         ComposerSetters.set(setModifier, composer, codeRowMaterialized);
         // Reading the state value here ties the field's text to the view model's code on each
         // composition.
         String verifyCode = (String) viewModel.verifyCode.getValue();
         String codeHint = ResourceStrings.stringRes(R.string.iput_verifycode, composer);
         WeightModifier weight = new WeightModifier(1.0F, true);
         Object codeFocusAction = composer.rememberedValue();
         if (codeFocusAction == empty) {
            codeFocusAction = new ChangeAction(codeFocused, 3);
            composer.updateRememberedValue(codeFocusAction);
         }

         // The weight lets the code field take the room left over in the row beside the countdown
         // or the link.
         UiModifier codeFocusModifier = ModifierOps.onFocusChanged(weight, (UnaryFunction) codeFocusAction);
         boolean codeViewModelChanged = composer.changedInstance(viewModel);
         Object codeChangeAction = composer.rememberedValue();
         // Same rule as the email handler: a new view model instance gets a fresh FieldAction.
         if (codeViewModelChanged || codeChangeAction == empty) {
            codeChangeAction = new FieldAction(viewModel, 1);
            composer.updateRememberedValue(codeChangeAction);
         }

         InputFields.inputField(verifyCode, codeHint, 6, true, false, 0, codeFocusModifier, (UnaryFunction) codeChangeAction, composer, 3456, 48);
         // While the countdown is above zero, the seconds text replaces the get-code link, so the
         // link can't be pressed again.
         if (countdown.getIntValue() > 0) {
            composer.startReplaceGroup(-1146640087);
            // The countdown value is passed as the format argument of the seconds string resource.
            TextComposables.text(ResourceStrings.stringResFormat(R.string.second_count, new Object[]{countdown.getIntValue()}, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.bodySmallEmphasis, composer, 0, 0, 131070);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1146372898);
            String getCodeText = ResourceStrings.stringRes(R.string.get_verifycode, composer);
            TextStyleSpec linkStyle = TextStyleDefaults.emphasizedBody;
            Object getCodeSourceValue = composer.rememberedValue();
            InteractionHolder getCodeInteraction = (InteractionHolder) (getCodeSourceValue == empty ? ComposerHelpers.rememberDefault(composer) : getCodeSourceValue);
            boolean getCodeActivityChanged = composer.changedInstance(activity);
            Object getCodeAction = composer.rememberedValue();
            if (getCodeActivityChanged || getCodeAction == empty) {
               getCodeAction = new ClickAction(activity, 3);
               composer.updateRememberedValue(getCodeAction);
            }

            TextComposables.text(getCodeText, NodeQueue.clickable$default(base, getCodeInteraction, null, false, (ThunkFunction) getCodeAction, 28), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, linkStyle, composer, 0, 0, 131068);
            composer.end(false);
         }

         // Closes the code row, after whichever branch drew the countdown or the link.
         composer.end(true);
         ComposerSetters.divider(ModifierFactory.padding$default(base, 0.0F, 12.0F, 0.0F, 6.0F, 5), 1.0F, ((Boolean) codeFocused.getValue()).booleanValue() ? AccentColors.primary : AccentColors.outline, composer, 54, 0);
         // A pending busy time takes priority over the code error, so only one of the two messages
         // is ever shown.
         if (busyUntil.getLongValue() > 0L) {
            composer.startReplaceGroup(-1852931137);
            // The busy time is shown through formatRelativeTime, with the localized word for today
            // passed in and the flag set to true.
            TextComposables.text(ResourceStrings.stringResFormat(R.string.send_verifycode_busy, new Object[]{formatRelativeTime(busyUntil.getLongValue(), ResourceStrings.stringRes(R.string.today, composer), true)}, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.errorText, composer, 0, 0, 131070);
            composer.end(false);
         } else if (!Equality.areEqual((String) codeError.getValue(), "")) {
            composer.startReplaceGroup(-1852628856);
            TextComposables.text((String) codeError.getValue(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyleDefaults.errorText, composer, 0, 0, 131070);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1852484706);
            composer.end(false);
         }

         Spacers.spacer(composer, SizeModifiers.height(base, 30.0F));
         // The submit action follows the same rule as the back action and is rebuilt whenever the
         // activity changes.
         boolean submitActivityChanged = composer.changedInstance(activity);
         Object submitAction = composer.rememberedValue();
         if (submitActivityChanged || submitAction == empty) {
            submitAction = new ClickAction(activity, 0);
            composer.updateRememberedValue(submitAction);
         }

         ThunkFunction onSubmit = (ThunkFunction) submitAction;
         UiModifier buttonModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(base, 1.0F), 48.0F);
         SizeSpec buttonShape = SizeSpecs.of(100.0F);
         ButtonColorsFactory.colors(AccentColors.primary, composer);
         // The button shape comes from SizeSpecs.of(100) and the colors from the primary accent;
         // MathUtils.buttonContent supplies what is drawn inside the button.
         Buttons.button(onSubmit, buttonModifier, false, buttonShape, ButtonColorsFactory.colors(AccentColors.primary, composer), null, null, ModifierFactory.defaultButtonPadding(), MathUtils.buttonContent, composer, 817889328, 356);
         ComposeDefaults flowAlignment = ConstantsHolder.flowAlignment;
         RippleContent spacing = new RippleContent(4.0F, new ErrorUtil(2));
         // The flow row's content lambda is built from the activity, so its items can reach the
         // same activity as the other actions.
         FlowLayouts.flowRow(ModifierFactory.padding$default(SizeModifiers.fillMaxWidth(base, 1.0F), 0.0F, 12.0F, 0.0F, 0.0F, 13), flowAlignment, spacing, null, 0, 0, ComposableLambdas.lambda(-2048522551, new ActivityContent(1, activity), composer), composer, 1573302);
         Spacers.spacer(composer, SizeModifiers.height(base, 60.0F));
         // The two ends close the content column and then the page column, the reverse of the
         // order they were opened.
         composer.end(true);
         composer.end(true);
      } else {
         // Skipping keeps everything drawn last time, including the remembered slots, untouched.
         composer.skipToGroupEnd();
      }

      // endRestartGroup returns null when there is nothing to restart. Otherwise the block
      // re-enters with the same changed flags.
      RestartGroup restartGroup = composer.endRestartGroup();
      if (restartGroup != null) {
         // The stored block re-runs this screen with the same changed flags when a state it read
         // is invalidated.
         restartGroup.updateBlock = new RestartAction(changed, 3);
      }

   }

   /**
    * Passing -1 shows the last 60 characters of the output when it is 200 characters or longer.
    */
   public static final JsonException createNonFiniteException(Number value, String output) {
      // The value is put into the message through string concatenation, so NaN or Infinity appears
      // as Java prints it.
      return new JsonException("Unexpected special floating-point value " + value + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " + abbreviateAround(-1, output));
   }

   public static final JsonException createInvalidMapKeyException(JsonDescriptor descriptor) {
      // Only the descriptor's name and kind are used, and both go straight into the message.
      return new JsonException("Value of type '" + descriptor.getName() + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" + descriptor.getKind() + "'.\n" + "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
   }

   /**
    * A negative offset leaves out the offset prefix, and abbreviateAround then shows only the tail
    * of the input.
    */
   public static final JsonException createUnexpectedTokenException(int offset, CharSequence input, String message) {
      input.getClass();
      // The abbreviated input is built first; the offset prefix is then put in front of the whole
      // message, ahead of the caller's text.
      message = message + "\nJSON input: " + abbreviateAround(offset, input);
      // Offset 0 still gets the prefix; only negative offsets leave it out.
      if (offset >= 0) {
         message = "Unexpected JSON token at offset " + offset + ": " + message;
      }

      return new JsonException(message);
   }

   /**
    * Null is swapped for NULL_VALUE, so the wrapper never holds a Java null.
    */
   public static final JsonPrimitiveWrapper toNullableValue(Object value) {
      if (value == null) {
         // Callers can then tell a JSON null from a missing value by checking for the NULL_VALUE
         // marker.
         value = CollectionUtils.NULL_VALUE;
      }

      return new JsonPrimitiveWrapper(value);
   }

   /**
    * Each source is tried only when the previous one gave an empty value. Reflection failures are
    * ignored so the chain falls through.
    */
   public static String getDeviceUuid() {
      // Two system properties are tried first, in a fixed order, and then a reflective static
      // call.
      String uuid = ComposeSupport.getSystemProperty("ro.aliyun.clouduuid");
      if (TextUtils.isEmpty(uuid)) {
         uuid = ComposeSupport.getSystemProperty("ro.sys.aliyun.clouduuid");
      }

      if (TextUtils.isEmpty(uuid)) {
         // The value is reset before the reflective call, so a failure there leaves an empty
         // string instead of null for the blank check below.
         uuid = "";

         try {
            // The method is static, so invoke is given a null receiver.
            uuid = (String) Class.forName("com.yunos.baseservice.clouduuid.CloudUUID").getMethod("getCloudUUID").invoke((Object) null);
         } catch (Exception ignored) {
         }
      }

      // Fall back to an id built from the time and random numbers
      if (StringChecks.isBlank(uuid)) {
         // The fallback id is 16 bytes: seconds, nanoTime, then two random ints, four bytes each,
         // in that order. It isn't stored, so later calls produce a different id.
         int seconds = (int) (System.currentTimeMillis() / 1000L);
         int nanos = (int) System.nanoTime();
         int firstRandom = (new Random()).nextInt();
         int secondRandom = (new Random()).nextInt();
         byte[] secondsBytes = ConstantsHolder.intToBytes(seconds);
         byte[] nanosBytes = ConstantsHolder.intToBytes(nanos);
         byte[] firstRandomBytes = ConstantsHolder.intToBytes(firstRandom);
         byte[] secondRandomBytes = ConstantsHolder.intToBytes(secondRandom);
         // Each intToBytes result is copied with length 4, so the id is filled with no gaps or
         // overlaps.
         byte[] idBytes = new byte[16];
         System.arraycopy(secondsBytes, 0, idBytes, 0, 4);
         System.arraycopy(nanosBytes, 0, idBytes, 4, 4);
         System.arraycopy(firstRandomBytes, 0, idBytes, 8, 4);
         System.arraycopy(secondRandomBytes, 0, idBytes, 12, 4);
         uuid = ModifierOps.bytesToHex(idBytes);
      }

      return uuid;
   }

   /**
    * Returns -1 when there is no layout snapshot, no coordinates, or no line under the point.
    * Otherwise the offset is looked up at the vertical middle of the matched line.
    */
   public static final int getOffsetForPosition(TextLayoutProvider provider, long position, TextLayoutOptions options) {
      TextLayoutSnapshot snapshot = provider.getLayoutSnapshot();
      if (snapshot != null) {
         TextLayout layout = snapshot.result.layout;
         TextPosition coordinates = provider.getCoordinates();
         if (coordinates != null) {
            // The point is moved into the layout's own coordinates before any line lookup.
            long localPosition = coordinates.translate(position);
            // findLineForOffset applies the options' tolerance, so a point slightly outside the
            // text can still match a line.
            int line = findLineForOffset(layout, localPosition, options);
            if (line != -1) {
               float lineTop = layout.getLineTop(line);
               // The y coordinate passed is the middle of the matched line, so a point accepted
               // only through the tolerance still lands inside that line.
               return layout.getOffsetForPosition(OffsetFactory.create$default(localPosition, (layout.getLineBottom(line) + lineTop) / 2.0F, 1));
            }
         }
      }

      return -1;
   }

   public static final long getSelectionRange(TextLayoutProvider provider, TextSelection startSelection, TextSelection endSelection, int granularity) {
      // When the start cannot be resolved, the end is never looked up and the unspecified marker
      // is returned.
      long startRange = getCaretOffset(provider, startSelection, granularity);
      if (TextRangeConstants.isUnspecified(startRange)) {
         return TextRangeConstants.UNSPECIFIED;
      } else {
         long endRange = getCaretOffset(provider, endSelection, granularity);
         if (TextRangeConstants.isUnspecified(endRange)) {
            return TextRangeConstants.UNSPECIFIED;
         } else {
            // The start comes from the high half of the start range and the end from the low half
            // of the end range.
            int start = (int) (startRange >> 32);
            int min = Math.min(start, start);
            int end = (int) (endRange & 0xFFFFFFFFL);
            // The start ends up in the high 32 bits and the end in the low 32 bits of the packed
            // result.
            return ViewModelHelper.packRange(min, Math.max(end, end));
         }
      }
   }

   public static final boolean isCursorBoundary(TextCursor cursor, int offset) {
      TextLayout layout = cursor.layout;
      // The line is found first because the line start and end decide which comparison runs below.
      int line = layout.getLineForOffset(offset);
      boolean boundary;
      // At a line start or end, the offset is compared with its start offset instead. Since offset
      // 0 is always a line start, offset - 1 is never read below zero.
      if (offset != cursor.getLineEnd(line) && offset != layout.getLineStart(line, false)) {
         // Inside a line, the offset is a boundary when the cursor position at it differs from the
         // one just before it.
         boundary = cursor.getOffsetAt(offset) != cursor.getOffsetAt(offset - 1);
      } else {
         boundary = cursor.getStartOffset(offset) != cursor.getOffsetAt(offset);
      }

      return boundary;
   }

   /**
    * Uses the same packing as multiplyPackedFloats: x in the high 32 bits, y in the low 32 bits.
    * (1.0, 2.0) packs to 0x3F80000040000000.
    */
   public static final long packPointF(PointF point) {
      // Raw bits are used, so NaN payloads are kept as they are rather than normalized.
      int xBits = Float.floatToRawIntBits(point.x);
      int yBits = Float.floatToRawIntBits(point.y);
      long high = (long) xBits;
      // Masking the y bits stops a negative y (sign bit set) from filling the high half, so (1.0,
      // -2.0) still keeps 0x3F800000 on top.
      return (long) yBits & 4294967295L | high << 32;
   }

   /**
    * Adding a throwable to itself is skipped. An unknown SDK level (null) counts as supported.
    * Below 19, the cached reflective method is used if it exists, and nothing happens if it
    * doesn't.
    */
   public static void addSuppressedSafe(Throwable error, Throwable suppressed) {
      try {
         // The getClass calls make null arguments throw inside the try, so those errors are
         // rethrown as well.
         error.getClass();
         suppressed.getClass();
         if (error != suppressed) {
            Integer sdkInt = SdkVersionHolder.sdkInt;
            boolean supported;
            // Only a known level below 19 takes the reflective path; a null level goes straight to
            // addSuppressed.
            if (sdkInt != null && sdkInt < 19) {
               supported = false;
            } else {
               supported = true;
            }

            if (supported) {
               error.addSuppressed(suppressed);
               return;
            }

            // The reflective method is read from a shared cache; when it is null, the suppressed
            // throwable is dropped silently.
            Method method = ReflectionCache.addSuppressedMethod;
            if (method != null) {
               method.invoke(error, suppressed);
            }
         }
      } catch (Throwable thrown) {
         // Any failure, including reflection errors, is rethrown without wrapping. rethrow never
         // returns; the throw keyword only satisfies Java's flow rules.
         throw rethrow(thrown);
      }
   }

   /**
    * Only an IOException from the append is caught and reported; any other exception still reaches
    * the caller.
    */
   public static void appendCharQuietly(Appendable appendable, char c) {
      try {
         appendable.append(c);
      } catch (IOException e) {
         AsyncCallback.report(e);
      }
   }

   /**
    * Characters 126 and above map to 0, so the table must cover indices 0–125.
    */
   public static final byte lookupByte(char c) {
      // The char is used directly as the table index, so index 125 is the highest one read.
      if (c < 126) {
         return LookupTables.byteTable[c];
      } else {
         return 0;
      }
   }

   /**
    * Valid element indices are 0 to size - 1.
    */
   public static final void checkElementIndex(int index, int size) {
      // For size 3, index 3 fails here, while checkPositionIndex accepts it.
      if (index < 0 || index >= size) {
         ErrorUtil.failIndex(StringTemplates.format("index: ", index, ", size: ", size));
      }

   }

   public static void checkProvidesNotNull(Object value) {
      if (value == null) {
         // Only null is rejected; any other value passes unchanged.
         CheckUtils.throwNullReturn("Cannot return null from a non-@Nullable @Provides method");
      }

   }

   /**
    * Valid positions are 0 to size inclusive, which allows the end position.
    */
   public static final void checkPositionIndex(int index, int size) {
      // For size 3, index 3 passes as the end position, and index 4 fails.
      if (index < 0 || index > size) {
         ErrorUtil.failIndex(StringTemplates.format("index: ", index, ", size: ", size));
      }

   }

   /**
    * Bounds are checked before order, so a negative fromIndex or a toIndex past size is reported
    * even when fromIndex > toIndex.
    */
   public static final void checkFromToIndex(int fromIndex, int toIndex, int size) {
      // For size 5, (-1, 2) fails here, and so does (3, 6); (3, 2) passes this check and reaches
      // the order failure below.
      if (fromIndex < 0 || toIndex > size) {
         throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
      } else if (fromIndex <= toIndex) {
         return;
      } else {
         ErrorUtil.failRange(StringTemplates.format("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
      }
   }

   /**
    * The list holds the current path first, followed by the previous path only when one exists.
    */
   public static final Route buildRequest(String path, String previousPath, RouteHandler handler) {
      // A null path throws here, before any list is built.
      path.getClass();
      // The list is mutable so the previous path can be appended next.
      List paths = CollectionUtils.mutableListOf(new String[]{path});
      if (previousPath != null) {
         paths.add(previousPath);
      }

      return new Route(paths, handler);
   }

   /**
    * Text is always laid out from index 0 up to end. All arguments are validated before the
    * builder is obtained.
    */
   public static StaticLayout createStaticLayout(CharSequence text, TextPaint paint, int width, int end, TextDirectionHeuristic textDirection, Layout.Alignment alignment, int maxLines, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, int justificationMode, boolean includePadding, int breakStrategy, int lineBreakStyle, int lineBreakWordStyle, int hyphenationFrequency) {
      // The start offset is always 0, so this reports a negative end as a bad start value.
      if (end < 0) {
         PreconditionChecks.failWith("invalid start value");
      }

      int length = text.length();
      if (end < 0 || end > length) {
         PreconditionChecks.failWith("invalid end value");
      }

      if (maxLines < 0) {
         PreconditionChecks.failWith("invalid maxLines value");
      }

      if (width < 0) {
         PreconditionChecks.failWith("invalid width value");
      }

      if (ellipsizedWidth < 0) {
         PreconditionChecks.failWith("invalid ellipsizedWidth value");
      }

      // The text runs from index 0 to end, so only a prefix of the given text can be laid out.
      StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, end, paint, width);
      builder.setTextDirection(textDirection);
      builder.setAlignment(alignment);
      builder.setMaxLines(maxLines);
      builder.setEllipsize(ellipsize);
      builder.setEllipsizedWidth(ellipsizedWidth);
      // No extra line spacing is added (add 0, multiplier 1), and indents are cleared.
      builder.setLineSpacing(0.0F, 1.0F);
      builder.setIncludePad(includePadding);
      builder.setBreakStrategy(breakStrategy);
      builder.setHyphenationFrequency(hyphenationFrequency);
      // Passing null for both left and right indents clears them.
      builder.setIndents(null, null);
      // Each builder option is set only on SDK levels where it exists: justification at 26,
      // fallback line spacing at 28, line-break config at 33.
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 26) {
         StaticLayoutApi26.setJustification(builder, justificationMode);
      }

      if (sdkInt >= 28) {
         StaticLayoutApi28.setUseLineSpacingFromFallbacks(builder);
      }

      if (sdkInt >= 33) {
         StaticLayoutApi33.setLineBreakConfig(builder, StaticLayoutApi33.lineBreakConfigBuilder().setLineBreakStyle(lineBreakStyle).setLineBreakWordStyle(lineBreakWordStyle).build());
      }

      if (sdkInt >= 35) {
         // On API 35 and above, one more setup step is applied to the builder before the layout is
         // built.
         StaticLayoutApi35.applyApi35(builder);
      }

      return builder.build();
   }

   public static final Route buildRequestFromPair(BuildRequestPair current, BuildRequestPair previous) {
      String previousPath;
      if (previous != null) {
         // Without a previous pair, the previous path is null and buildRequest leaves it out of
         // the list.
         previousPath = previous.destination.getPath();
      } else {
         previousPath = null;
      }

      // The holder's value is taken to be a RouteHandler; any other type makes this cast throw.
      RouteHandler handler = (RouteHandler) ((MultiTypeHolder) current.holder).value;
      // A null handler throws here rather than later inside Route.
      handler.getClass();
      String path = current.destination.getPath();
      path.getClass();
      return buildRequest(path, previousPath, handler);
   }

   /**
    * The position is packed as x in the high half and y in the low half. A null options means zero
    * tolerance.
    */
   public static final int findLineForOffset(TextLayout layout, long position, TextLayoutOptions options) {
      float tolerance;
      if (options != null) {
         // A larger tolerance accepts points further outside the text.
         tolerance = options.getTolerance();
      } else {
         tolerance = 0.0F;
      }

      int yBits = (int) (position & 4294967295L);
      // getLineForVertical gives a line even for a y outside the text, which is why the result is
      // checked against the point again.
      int line = layout.getLineForVertical(Float.intBitsToFloat(yBits));
      // The found line is checked against the point again. A y above or below the line, or an x
      // outside 0 to width, each widened by the tolerance, gives -1.
      if (!(Float.intBitsToFloat(yBits) < layout.getLineTop(line) - tolerance) && !(Float.intBitsToFloat(yBits) > layout.getLineBottom(line) + tolerance)) {
         int xBits = (int) (position >> 32);
         // The x test uses the whole layout width, not the width of the line's own text.
         if (!(Float.intBitsToFloat(xBits) < -tolerance) && !(Float.intBitsToFloat(xBits) > layout.width + tolerance)) {
            return line;
         }
      }

      return -1;
   }

   /**
    * Builds 16 characters (range 1..16), each picked at random from the 62 letters and digits,
    * joined with no separator.
    */
   public static final String randomAlphanumeric() {
      CharSpan upper = new CharSpan('A', 'Z');
      CharSpan lower = new CharSpan('a', 'z');
      ArrayList letters;
      // When CharSpan is a Collection the two letter spans are joined with one plus call;
      // otherwise both are copied into a new list one after the other.
      if ((Object) upper instanceof Collection) {
         letters = CollectionOps.plus((Collection) (Object) upper, lower);
      } else {
         letters = new ArrayList<>();
         CollectionMutators.addAllTo(upper, letters);
         CollectionMutators.addAllTo(lower, letters);
      }

      // The digits are appended after the letters, giving uppercase, lowercase, then digits.
      ArrayList alphabet = CollectionOps.plus(letters, new CharSpan('0', '9'));
      // The range runs from 1 to 16 in steps of 1, so the loop makes 16 draws.
      IndexRange range = new SteppedRange(1, 16, 1);
      ArrayList chars = new ArrayList<>(CollectionUtils.collectionSize(range, 10));
      Iterator iterator = range.iterator();

      while (true) {
         RangeIterator rangeIterator = (RangeIterator) iterator;
         if (!rangeIterator.hasNextValue) {
            return CollectionOps.joinToString(chars, "", null, null, null, 62);
         }

         // The range value itself is unused; advancing the iterator only counts the draws.
         rangeIterator.nextInt();
         RandomSource random = RandomHolder.DEFAULT;
         if (alphabet.isEmpty()) {
            break;
         }

         int size = alphabet.size();
         // Each draw picks an index below the alphabet size, so every character is equally likely
         // and can repeat.
         Character character = (Character) alphabet.get(random.nextIndex(size));
         character.getClass();
         chars.add(character);
      }

      // Reached only when the alphabet is empty, in which case a NoSuchElement failure is raised.
      CheckUtils.throwNoSuchElement("Collection is empty.");
      return null;
   }

   public static final long getCaretOffset(TextLayoutProvider provider, TextSelection selection, int granularity) {
      // The default range strategy is always used; callers cannot pass a different one.
      CheckUtils strategy = ComposeDefaults.rangeStrategy;
      TextLayoutSnapshot snapshot = provider.getLayoutSnapshot();
      TextLayout layout;
      if (snapshot != null) {
         layout = snapshot.result.layout;
      } else {
         layout = null;
      }

      TextPosition coordinates = provider.getCoordinates();
      // Both a layout snapshot and coordinates are needed; if either is missing the unspecified
      // marker is returned.
      if (layout != null && coordinates != null) {
         // Translating the zero point gives where the layout sits, so the selection is moved into
         // layout coordinates before the caret lookup.
         return layout.getCaretOffset(selection.translatedBy(coordinates.translate(0L)), granularity, strategy);
      }

      return TextRangeConstants.UNSPECIFIED;
   }

   /**
    * The error is reported at position - 1, one character before the lexer's current position. The
    * trailing throw null keeps the method from returning.
    */
   public static final void throwTrailingComma(JsonLexer lexer, String entity) {
      String message = "Trailing comma before the end of JSON ".concat(entity);
      // The first text is the message and the second is the hint that explains how to allow
      // trailing commas.
      lexer.failAt(lexer.position - 1, message, "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them.");
      throw null;
   }
}
