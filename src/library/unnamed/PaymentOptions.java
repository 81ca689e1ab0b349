package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import com.calbedex.gzapp.BuyActivity;
import com.calbedex.gzapp.GZlib;
import com.calbedex.gzapp.GZlibUtils;
import com.calbedex.gzapp.R;

import java.util.Arrays;

/**
 * Each instance runs one of several bodies chosen by kind. Kinds 0 to 6 have their own case, and
 * any other value falls to the default span-styling body. payload and extra are cast to different
 * types per kind, so the constructor arguments must match the case that will run.
 */
public final class PaymentOptions implements oc1 {
    public final Object payload;
    public final int kind;
    public final Object extra;

    public PaymentOptions(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.extra = obj2;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            default: {
                Spannable spannable = (Spannable) this.payload;
                ic icVar = (ic) this.extra;
                bg3 spanStyle = (bg3) obj;
                int intValue = (Integer) obj2;
                int intValue2 = (Integer) obj3;
                k81 font_family = spanStyle.f;
                k91 styleWeight = spanStyle.c;
                // A null weight falls back to k91.e, a null style to 0 and a null synthesis to
                // 65535. Resolution therefore always gets four concrete values.
                k91 font_weight = styleWeight == null ? k91.e : styleWeight;
                g91 differential_drive = spanStyle.d;
                int fontStyle = differential_drive != null ? differential_drive.a : 0;
                h91 two_channel = spanStyle.e;
                int fontSynthesis = two_channel != null ? two_channel.a : 65535;
                jc resolver = icVar.a;
                xz3 typeface_builder = ((l81) resolver.e).b(font_family, font_weight, fontStyle, fontSynthesis);
                Typeface typeface;
                // Only a non-wz3 result replaces resolver.Y. A wz3 result is read directly and
                // leaves resolver.Y as it was.
                if (!(typeface_builder instanceof wz3)) {
                    // Remember the resolved result so that later resolutions can reuse it
                    gu2 field = resolver.Y;
                    Object resolvedValue = (resolver.Y = new gu2(typeface_builder, field)).c;
                    // getClass only forces a NullPointerException when the resolved value is null;
                    // the Typeface cast alone would let a null through.
                    resolvedValue.getClass();
                    typeface = (Typeface) resolvedValue;
                } else {
                    Object immutableValue = ((wz3) typeface_builder).a;
                    immutableValue.getClass();
                    typeface = (Typeface) immutableValue;
                }
                // Flag 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of
                // [intValue, intValue2) is not covered by the typeface span.
                spannable.setSpan(new u90(2, typeface), intValue, intValue2, 33);
                return p04.a;
            }
            case 0: {
                // Payment sheet: dimmed overlay, close button, price, pay methods and pay button
                BuyViewModel gap_kick_chance = (BuyViewModel) this.payload;
                oo2 modeState = gap_kick_chance.priceMode;
                BuyActivity activity_context = (BuyActivity) this.extra;
                cg invoke = (cg) obj;
                vd1 initial_capacity = (vd1) obj2;
                int doubleValue = (Integer) obj3;
                // empty holds the le0.a sentinel that Q returns when nothing is stored yet. Every
                // "== empty" check below compares by identity. A value is created and stored with
                // l0 only in that case, so later passes reuse the stored one.
                qi1 empty = le0.a;
                bs dequeue = qi1.f;
                as min = qi1.m0;
                invoke.getClass();
                // Bit 0 of the flags is passed on. The second argument is false only when bits 0
                // and 4 together equal 16, meaning bit 4 is set and bit 0 is clear. So flags 17
                // give true and flags 16 give false. When T returns false, nothing below is
                // emitted and W is called instead.
                if (!initial_capacity.T(doubleValue & 1, (doubleValue & 17) != 16)) {
                    initial_capacity.W();
                } else {
                    bc2 dimBackground = sb4.j(de3.c, la0.c(0.5f, la0.b), mn4.g);
                    Object dimSaved = initial_capacity.Q();
                    zd2 dimInteraction = (zd2) (dimSaved == empty ? qi0.n(initial_capacity) : dimSaved);
                    Object dimClick = initial_capacity.Q();
                    if (dimClick == empty) {
                        dimClick = new n5(4);
                        initial_capacity.l0(dimClick);
                    }
                    bc2 dimModifier = ce4.j(dimBackground, dimInteraction, null, false, (wb1) dimClick, 28);
                    bs topStart = qi1.b;
                    x82 dimPolicy = ku.d(topStart, false);
                    long dimKey = initial_capacity.T;
                    // Folds the 64-bit key into an int the same way Long.hashCode does. For
                    // example, key 0x0000000100000002 gives 1 ^ 2 = 3. The same fold is repeated
                    // before every node below.
                    int dimHash = (int) (dimKey ^ dimKey >>> 32);
                    fq2 dimLocals = initial_capacity.l();
                    bc2 dimMaterialized = nf4.I(initial_capacity, dimModifier);
                    ge0.q.getClass();
                    ze0 nodeFactory = fe0.b;
                    // Every f0 in this case is closed by exactly one p(true), innermost first. The
                    // nodes are the overlay, sheet, content column, price row, each pay row with
                    // its text column, and the pay button. Adding or removing a node must keep
                    // this pairing balanced, because the three p(true) calls at the end close the
                    // outer three.
                    initial_capacity.f0();
                    // When S is set, a new node is made from nodeFactory; otherwise o0 is called.
                    // In both paths the updaters then run in the fixed order policy, locals, hash,
                    // modifier.
                    if (initial_capacity.S) {
                        initial_capacity.k(nodeFactory);
                    } else {
                        initial_capacity.o0();
                    }
                    cf policyUpdater = fe0.f;
                    r9.w(policyUpdater, initial_capacity, dimPolicy);
                    cf localsUpdater = fe0.e;
                    r9.w(localsUpdater, initial_capacity, dimLocals);
                    Integer dimHashValue = dimHash;
                    cf hashUpdater = fe0.g;
                    r9.w(hashUpdater, initial_capacity, dimHashValue);
                    y8 hashApplier = fe0.h;
                    r9.v(initial_capacity, hashApplier);
                    cf modifierUpdater = fe0.d;
                    r9.w(modifierUpdater, initial_capacity, dimMaterialized);
                    qi1 property_null = qi1.s0;
                    yb2 baseModifier = yb2.a;
                    bc2 sheetBackground = sb4.j(property_null.q(de3.e(baseModifier, 1.0f), qi1.X), la0.d, t43.b());
                    // The sheet background fades gradientColor from 50% alpha down to fully
                    // transparent.
                    long gradientColor = ma0.e;
                    long halfColor = la0.c(0.5f, gradientColor);
                    la0 gradientStart = new la0(halfColor);
                    long clearColor = la0.c(0.0f, gradientColor);
                    bc2 bgColor = sb4.i(sheetBackground, k7.t(fa0.F(new la0[]{gradientStart, new la0(clearColor)})), t43.b(), 4);
                    Object sheetSaved = initial_capacity.Q();
                    zd2 sheetInteraction = (zd2) (sheetSaved == empty ? qi0.n(initial_capacity) : sheetSaved);
                    Object sheetClick = initial_capacity.Q();
                    if (sheetClick == empty) {
                        sheetClick = new n5(4);
                        initial_capacity.l0(sheetClick);
                    }
                    bc2 sheetModifier = ce4.j(bgColor, sheetInteraction, null, false, (wb1) sheetClick, 28);
                    x82 sheetPolicy = ku.d(topStart, false);
                    long sheetKey = initial_capacity.T;
                    int sheetHash = (int) (sheetKey ^ sheetKey >>> 32);
                    fq2 sheetLocals = initial_capacity.l();
                    bc2 sheetMaterialized = nf4.I(initial_capacity, sheetModifier);
                    initial_capacity.f0();
                    if (initial_capacity.S) {
                        initial_capacity.k(nodeFactory);
                    } else {
                        initial_capacity.o0();
                    }
                    r9.w(policyUpdater, initial_capacity, sheetPolicy);
                    r9.w(localsUpdater, initial_capacity, sheetLocals);
                    qi0.z(sheetHash, initial_capacity, hashUpdater, initial_capacity, hashApplier);
                    r9.w(modifierUpdater, initial_capacity, sheetMaterialized);
                    vn2 closeIcon = mn4.w(R.drawable.icon_close2, initial_capacity);
                    bc2 closeModifier = de3.j(of2.x(property_null.q(baseModifier, qi1.d), -18.0f, 18.0f), 20.0f);
                    Object closeSaved = initial_capacity.Q();
                    zd2 closeInteraction = (zd2) (closeSaved == empty ? qi0.n(initial_capacity) : closeSaved);
                    // The close action is rebuilt whenever h on the view model returns true, so
                    // the stored handler follows the current view model. Code 2 is the one paired
                    // with the close icon.
                    boolean closeChanged = initial_capacity.h(gap_kick_chance);
                    Object closeClick = initial_capacity.Q();
                    if (closeChanged || closeClick == empty) {
                        closeClick = new BuyViewModelAction(gap_kick_chance, 2);
                        initial_capacity.l0(closeClick);
                    }
                    jl4.e(closeIcon, ce4.j(closeModifier, closeInteraction, null, false, (wb1) closeClick, 28), null, null, 0.0f, initial_capacity, 56, 120);
                    zr s_origin = qi1.p0;
                    bc2 contentPadding = sb4.F(de3.e(baseModifier, 1.0f), 28.0f, 20.0f, 28.0f, 60.0f);
                    k7 verticalArrangement = fb4.c;
                    bb0 key_press = za0.a(verticalArrangement, s_origin, initial_capacity, 48);
                    long ctrl = initial_capacity.T;
                    int hide = (int) (ctrl ^ ctrl >>> 32);
                    fq2 torque = initial_capacity.l();
                    bc2 invert_target_pos_property = nf4.I(initial_capacity, contentPadding);
                    initial_capacity.f0();
                    if (initial_capacity.S) {
                        initial_capacity.k(nodeFactory);
                    } else {
                        initial_capacity.o0();
                    }
                    r9.w(policyUpdater, initial_capacity, key_press);
                    r9.w(localsUpdater, initial_capacity, torque);
                    qi0.z(hide, initial_capacity, hashUpdater, initial_capacity, hashApplier);
                    r9.w(modifierUpdater, initial_capacity, invert_target_pos_property);
                    String acd = ud4.I(R.string.pay_order, initial_capacity);
                    bc2 c2sq = de3.e(baseModifier, 1.0f);
                    is3 account = js3.H;
                    qr3.b(acd, c2sq, 0L, 0L, 0L, ep3.a(), 0L, 0, false, 0, 0, account, initial_capacity, 48, 0, 130044);
                    // priceMode 0 selects the primary description, price, text styles and the
                    // gradient pay button. Any other value selects the secondary ones and the
                    // solid button. modeState.h() is read again at each use.
                    String ktx_lsd = modeState.h() == 0 ? gap_kick_chance.primaryDescription : gap_kick_chance.secondaryDescription;
                    is3 round = js3.B;
                    qr3.b(ktx_lsd, sb4.G(de3.e(baseModifier, 1.0f), 0.0f, 16.0f, 0.0f, 0.0f, 13), 0L, 0L, 0L, ep3.a(), 0L, 0, false, 0, 0, round, initial_capacity, 48, 0, 130044);
                    as drop_speed = qi1.n0;
                    bc2 priceRowModifier = sb4.G(baseModifier, 0.0f, 10.0f, 0.0f, 0.0f, 13);
                    vd4 pos_diff_property = fb4.a;
                    z43 ml_height = y43.a(pos_diff_property, drop_speed, initial_capacity, 48);
                    long priceKey = initial_capacity.T;
                    int ai_current_min = (int) (priceKey ^ priceKey >>> 32);
                    fq2 fire_trigger = initial_capacity.l();
                    bc2 self_passed = nf4.I(initial_capacity, priceRowModifier);
                    initial_capacity.f0();
                    if (initial_capacity.S) {
                        initial_capacity.k(nodeFactory);
                    } else {
                        initial_capacity.o0();
                    }
                    r9.w(policyUpdater, initial_capacity, ml_height);
                    r9.w(localsUpdater, initial_capacity, fire_trigger);
                    qi0.z(ai_current_min, initial_capacity, hashUpdater, initial_capacity, hashApplier);
                    r9.w(modifierUpdater, initial_capacity, self_passed);
                    is3 integer_ProhibitedMods = modeState.h() == 0 ? js3.K : js3.L;
                    // The currency sign and the amount take separate styles per mode: K with O for
                    // mode 0, and L with P otherwise.
                    qr3.b("¥", sb4.G(baseModifier, 0.0f, 0.0f, 2.0f, 4.0f, 3), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, integer_ProhibitedMods, initial_capacity, 54, 0, 131068);
                    // "%.0f" prints the price with no decimals, rounding half up in the default
                    // locale. So 12.5 becomes "13" and 6.49 becomes "6".
                    qr3.b(String.format("%.0f",
                            Arrays.copyOf(new Object[]{Float.valueOf(modeState.h() == 0 ? gap_kick_chance.primaryPrice.h() : gap_kick_chance.secondaryPrice.h())}, 1)),
                            null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, modeState.h() == 0 ? js3.O : js3.P, initial_capacity, 0, 0, 131070);
                    initial_capacity.p(true);
                    r9.b(sb4.E(baseModifier, 0.0f, 16.0f, 1), 1.0f, ma0.i, initial_capacity, 54, 0);
                    // The Weixin and Alipay rows appear only when their flags are enabled; the
                    // Google Play row below is always shown. Each branch, including the empty one,
                    // opens with its own b0 key and closes with p(false), so both paths stay
                    // balanced.
                    if (BuyViewModel.isWeixinPayEnabled()) {
                        initial_capacity.b0(-1646544156);
                        bc2 handleMoved = de3.g(de3.e(baseModifier, 1.0f), 50.0f);
                        Object weixinSaved = initial_capacity.Q();
                        zd2 nonThrowing = (zd2) (weixinSaved == empty ? qi0.n(initial_capacity) : weixinSaved);
                        boolean boolean_property = initial_capacity.h(gap_kick_chance);
                        Object absolute_positioning_property = initial_capacity.Q();
                        if (boolean_property || absolute_positioning_property == empty) {
                            // The action codes are 3 for the Weixin row, 4 for Alipay, 1 for
                            // Google Play and 2 for close. The code is the only argument besides
                            // the view model that tells these rows apart.
                            absolute_positioning_property = new BuyViewModelAction(gap_kick_chance, 3);
                            initial_capacity.l0(absolute_positioning_property);
                        }
                        bc2 drawing = ce4.j(handleMoved, nonThrowing, null, false, (wb1) absolute_positioning_property, 28);
                        z43 jump_pushback = y43.a(pos_diff_property, min, initial_capacity, 48);
                        long weixinKey = initial_capacity.T;
                        int languageCode = (int) (weixinKey ^ weixinKey >>> 32);
                        fq2 code3 = initial_capacity.l();
                        bc2 jump = nf4.I(initial_capacity, drawing);
                        initial_capacity.f0();
                        if (initial_capacity.S) {
                            initial_capacity.k(nodeFactory);
                        } else {
                            initial_capacity.o0();
                        }
                        r9.w(policyUpdater, initial_capacity, jump_pushback);
                        r9.w(localsUpdater, initial_capacity, code3);
                        qi0.z(languageCode, initial_capacity, hashUpdater, initial_capacity, hashApplier);
                        r9.w(modifierUpdater, initial_capacity, jump);
                        jl4.e(mn4.w(R.drawable.icon_wxpay, initial_capacity), de3.j(sb4.G(baseModifier, 0.0f, 0.0f, 5.0f, 0.0f, 11), 30.0f), null, null, 0.0f, initial_capacity, 440, 120);
                        qr3.b(ud4.I(R.string.weixin_pay, initial_capacity), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, js3.w, initial_capacity, 0, 0, 131070);
                        iz3.a(initial_capacity, p62.G(baseModifier, 1.0f));
                        // The radio icon comes from rs1.f on the selected method and a literal
                        // key. For a row to show as selected, the keys "weixin", "alipay" and
                        // "google" must match what selectedPayMethod returns.
                        jl4.e(mn4.w(gap_kick_chance.radioIcon(rs1.f(gap_kick_chance.selectedPayMethod(), "weixin")), initial_capacity), de3.j(sb4.G(baseModifier, 18.0f, 0.0f, 8.0f, 0.0f, 10), 24.0f), null, null, 0.0f, initial_capacity, 440, 120);
                        initial_capacity.p(true);
                        initial_capacity.p(false);
                    } else {
                        initial_capacity.b0(-1644935721);
                        initial_capacity.p(false);
                    }
                    if (BuyViewModel.isAlipayEnabled()) {
                        initial_capacity.b0(-1644807257);
                        bc2 bottomBar = de3.g(de3.e(baseModifier, 1.0f), 50.0f);
                        Object alipaySaved = initial_capacity.Q();
                        zd2 on_focus_change_property = (zd2) (alipaySaved == empty ? qi0.n(initial_capacity) : alipaySaved);
                        boolean buttonId = initial_capacity.h(gap_kick_chance);
                        Object on_pick_object = initial_capacity.Q();
                        if (buttonId || on_pick_object == empty) {
                            on_pick_object = new BuyViewModelAction(gap_kick_chance, 4);
                            initial_capacity.l0(on_pick_object);
                        }
                        bc2 call_decrement_property = ce4.j(bottomBar, on_focus_change_property, null, false, (wb1) on_pick_object, 28);
                        z43 spell_clamp = y43.a(pos_diff_property, min, initial_capacity, 48);
                        long alipayKey = initial_capacity.T;
                        int active = (int) (alipayKey ^ alipayKey >>> 32);
                        fq2 exp_enabled = initial_capacity.l();
                        bc2 auto_picker = nf4.I(initial_capacity, call_decrement_property);
                        initial_capacity.f0();
                        if (initial_capacity.S) {
                            initial_capacity.k(nodeFactory);
                        } else {
                            initial_capacity.o0();
                        }
                        r9.w(policyUpdater, initial_capacity, spell_clamp);
                        r9.w(localsUpdater, initial_capacity, exp_enabled);
                        qi0.z(active, initial_capacity, hashUpdater, initial_capacity, hashApplier);
                        r9.w(modifierUpdater, initial_capacity, auto_picker);
                        jl4.e(mn4.w(R.drawable.icon_alipay, initial_capacity), de3.j(sb4.G(baseModifier, 0.0f, 0.0f, 5.0f, 0.0f, 11), 30.0f), null, null, 0.0f, initial_capacity, 440, 120);
                        qr3.b(ud4.I(R.string.alipay, initial_capacity), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, js3.w, initial_capacity, 0, 0, 131070);
                        iz3.a(initial_capacity, p62.G(baseModifier, 1.0f));
                        jl4.e(mn4.w(gap_kick_chance.radioIcon(rs1.f(gap_kick_chance.selectedPayMethod(), "alipay")), initial_capacity), de3.j(sb4.G(baseModifier, 18.0f, 0.0f, 8.0f, 0.0f, 10), 24.0f), null, null, 0.0f, initial_capacity, 440, 120);
                        initial_capacity.p(true);
                        initial_capacity.p(false);
                    } else {
                        initial_capacity.b0(-1643201705);
                        initial_capacity.p(false);
                    }
                    bc2 ctxIdProp = de3.g(de3.e(baseModifier, 1.0f), 60.0f);
                    Object googleSaved = initial_capacity.Q();
                    zd2 on_key_press_property = (zd2) (googleSaved == empty ? qi0.n(initial_capacity) : googleSaved);
                    boolean call_increment_property = initial_capacity.h(gap_kick_chance);
                    Object value_transform_object = initial_capacity.Q();
                    if (call_increment_property || value_transform_object == empty) {
                        value_transform_object = new BuyViewModelAction(gap_kick_chance, 1);
                        initial_capacity.l0(value_transform_object);
                    }
                    bc2 calcPosOrNeg = ce4.j(ctxIdProp, on_key_press_property, null, false, (wb1) value_transform_object, 28);
                    z43 googleRowPolicy = y43.a(pos_diff_property, min, initial_capacity, 48);
                    long create_union2 = initial_capacity.T;
                    int annual = (int) (create_union2 ^ create_union2 >>> 32);
                    fq2 metadata_composite_union_selector = initial_capacity.l();
                    bc2 reset_chance = nf4.I(initial_capacity, calcPosOrNeg);
                    initial_capacity.f0();
                    if (initial_capacity.S) {
                        initial_capacity.k(nodeFactory);
                    } else {
                        initial_capacity.o0();
                    }
                    r9.w(policyUpdater, initial_capacity, googleRowPolicy);
                    r9.w(localsUpdater, initial_capacity, metadata_composite_union_selector);
                    qi0.z(annual, initial_capacity, hashUpdater, initial_capacity, hashApplier);
                    r9.w(modifierUpdater, initial_capacity, reset_chance);
                    jl4.e(mn4.w(R.drawable.icon_googleplay, initial_capacity), de3.j(sb4.G(baseModifier, 0.0f, 0.0f, 5.0f, 0.0f, 11), 30.0f), null, null, 0.0f, initial_capacity, 440, 120);
                    bb0 googleTextPolicy = za0.a(verticalArrangement, qi1.o0, initial_capacity, 0);
                    long metadata_list_union_selector = initial_capacity.T;
                    int event = (int) (metadata_list_union_selector ^ metadata_list_union_selector >>> 32);
                    fq2 di = initial_capacity.l();
                    bc2 pos_diff = nf4.I(initial_capacity, baseModifier);
                    initial_capacity.f0();
                    if (initial_capacity.S) {
                        initial_capacity.k(nodeFactory);
                    } else {
                        initial_capacity.o0();
                    }
                    r9.w(policyUpdater, initial_capacity, googleTextPolicy);
                    r9.w(localsUpdater, initial_capacity, di);
                    qi0.z(event, initial_capacity, hashUpdater, initial_capacity, hashApplier);
                    r9.w(modifierUpdater, initial_capacity, pos_diff);
                    qr3.b(ud4.I(R.string.googleplay_pay, initial_capacity), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, js3.w, initial_capacity, 0, 0, 131070);
                    // The service fee is read synchronously from the global parameter
                    // "google.serviceFee" on every pass, and a null from gj3.U counts as 0. Only a
                    // value above 0 shows the fee description, with that value as its format
                    // argument.
                    Integer script_ms = gj3.U(GZlibUtils.syncCall$default(GZlib.Companion, "globalParam", "google.serviceFee", 4));
                    int yProp = script_ms != null ? script_ms : 0;
                    if (yProp > 0) {
                        initial_capacity.b0(328665303);
                        String reset = ud4.J(R.string.google_fee_desc, new Object[]{yProp}, initial_capacity);
                        is3 active_string_property = js3.i;
                        qr3.b(reset, sb4.G(baseModifier, 0.0f, 4.0f, 0.0f, 0.0f, 13), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, active_string_property, initial_capacity, 48, 0, 131068);
                        initial_capacity.p(false);
                    } else {
                        initial_capacity.b0(328955494);
                        initial_capacity.p(false);
                    }
                    initial_capacity.p(true);
                    iz3.a(initial_capacity, p62.G(baseModifier, 1.0f));
                    jl4.e(mn4.w(gap_kick_chance.radioIcon(rs1.f(gap_kick_chance.selectedPayMethod(), "google")), initial_capacity), de3.j(sb4.G(baseModifier, 18.0f, 0.0f, 8.0f, 0.0f, 10), 24.0f), null, null, 0.0f, initial_capacity, 440, 120);
                    initial_capacity.p(true);
                    if (modeState.h() == 0) {
                        initial_capacity.b0(-1640979129);
                        bc2 green_tile = de3.g(de3.e(sb4.G(baseModifier, 0.0f, 26.0f, 0.0f, 0.0f, 13), 1.0f), 48.0f);
                        la0 buttonStart = new la0(gradientColor);
                        long buttonEndColor = ma0.d;
                        bc2 length = sb4.i(green_tile, k7.q(fa0.F(new la0[]{buttonStart, new la0(buttonEndColor)})), t43.a(96.0f), 4);
                        Object set = initial_capacity.Q();
                        zd2 on_value_set = (zd2) (set == empty ? qi0.n(initial_capacity) : set);
                        // The single | makes both h calls run every time, whereas || would skip
                        // the second whenever the first returns true. The handler is rebuilt when
                        // either the view model or the activity changes.
                        boolean on_value_set_property_changed = initial_capacity.h(gap_kick_chance) | initial_capacity.h(activity_context);
                        Object map_listener = initial_capacity.Q();
                        if (on_value_set_property_changed || map_listener == empty) {
                            // Code 0 is paired with the mode-0 pay button; the other mode uses
                            // code 1 on the same class.
                            map_listener = new BuyActivityPayAction(gap_kick_chance, activity_context, 0);
                            initial_capacity.l0(map_listener);
                        }
                        bc2 reverse_map = ce4.j(length, on_value_set, null, false, (wb1) map_listener, 28);
                        x82 r = ku.d(dequeue, false);
                        long t = initial_capacity.T;
                        int properties = (int) (t ^ t >>> 32);
                        fq2 buttonLocals = initial_capacity.l();
                        bc2 buttonMaterialized = nf4.I(initial_capacity, reverse_map);
                        initial_capacity.f0();
                        if (initial_capacity.S) {
                            initial_capacity.k(nodeFactory);
                        } else {
                            initial_capacity.o0();
                        }
                        r9.w(policyUpdater, initial_capacity, r);
                        r9.w(localsUpdater, initial_capacity, buttonLocals);
                        qi0.z(properties, initial_capacity, hashUpdater, initial_capacity, hashApplier);
                        r9.w(modifierUpdater, initial_capacity, buttonMaterialized);
                        qr3.b(ud4.I(R.string.pay, initial_capacity), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, js3.x, initial_capacity, 0, 0, 131070);
                        initial_capacity.p(true);
                        initial_capacity.p(false);
                    } else {
                        initial_capacity.b0(-1639533165);
                        bc2 green_tile2 = sb4.j(de3.g(de3.e(sb4.G(baseModifier, 0.0f, 26.0f, 0.0f, 0.0f, 13), 1.0f), 48.0f), ma0.b, t43.a(96.0f));
                        Object start = initial_capacity.Q();
                        zd2 on_value_set_object = (zd2) (start == empty ? qi0.n(initial_capacity) : start);
                        boolean override_map_result = initial_capacity.h(gap_kick_chance) | initial_capacity.h(activity_context);
                        Object whitelist = initial_capacity.Q();
                        if (override_map_result || whitelist == empty) {
                            whitelist = new BuyActivityPayAction(gap_kick_chance, activity_context, 1);
                            initial_capacity.l0(whitelist);
                        }
                        bc2 recompute = ce4.j(green_tile2, on_value_set_object, null, false, (wb1) whitelist, 28);
                        x82 remaining = ku.d(dequeue, false);
                        long accept = initial_capacity.T;
                        int relative = (int) (accept ^ accept >>> 32);
                        fq2 only = initial_capacity.l();
                        bc2 key = nf4.I(initial_capacity, recompute);
                        initial_capacity.f0();
                        if (initial_capacity.S) {
                            initial_capacity.k(nodeFactory);
                        } else {
                            initial_capacity.o0();
                        }
                        r9.w(policyUpdater, initial_capacity, remaining);
                        r9.w(localsUpdater, initial_capacity, only);
                        qi0.z(relative, initial_capacity, hashUpdater, initial_capacity, hashApplier);
                        r9.w(modifierUpdater, initial_capacity, key);
                        qr3.b(ud4.I(R.string.pay, initial_capacity), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, js3.y, initial_capacity, 0, 0, 131070);
                        initial_capacity.p(true);
                        initial_capacity.p(false);
                    }
                    // These close, in order, the content column, the sheet and the dim overlay
                    // opened above.
                    initial_capacity.p(true);
                    initial_capacity.p(true);
                    initial_capacity.p(true);
                }
                return p04.a;
            }
            case 1: {
                ms source = (ms) this.payload;
                xe2 unwrappedRoot = (xe2) this.extra;
                cb0 receivers = (cb0) obj;
                vd1 turnNum = (vd1) obj2;
                int intValue3 = (Integer) obj3;
                receivers.getClass();
                if (!turnNum.T(intValue3 & 1, (intValue3 & 17) != 16)) {
                    turnNum.W();
                } else {
                    // One entry is emitted per element of source.l, in list order. Its click
                    // handler is rebuilt when h on source or f on the element returns true.
                    for (zn2 inc : source.l) {
                        ld0 itemContent = dc4.L(1927368257, new js(0, inc, source), turnNum);
                        boolean itemChanged = turnNum.h(source) | turnNum.f(inc);
                        Object itemClick = turnNum.Q();
                        if (itemChanged || itemClick == le0.a) {
                            itemClick = new yp(source, inc, unwrappedRoot, 1);
                            turnNum.l0(itemClick);
                        }
                        xb.b(itemContent, (wb1) itemClick, null, false, null, null, turnNum, 6);
                    }
                }
                return p04.a;
            }
            case 2: {
                yb1 content_property = (yb1) this.payload;
                Throwable value = (Throwable) obj;
                // Only payload, extra and the third argument are passed on. obj is still cast to
                // Throwable, so a non-null value of another type throws ClassCastException.
                xb4.g(content_property, this.extra, (ti0) obj3);
                return p04.a;
            }
            case 3: {
                String first_value = (String) this.payload;
                String invert_bool_property = (String) this.extra;
                mc1 composable_property = (mc1) obj;
                vd1 valueTransform = (vd1) obj2;
                int intValue4 = (Integer) obj3;
                composable_property.getClass();
                // If bits 1 and 2 are both clear, they are filled from h: 4 when it returns true,
                // 2 otherwise. After that, bit 0 is passed on, and the second argument is false
                // only when bits 0, 1 and 4 together equal 18. Example: flags 0 with h true become
                // 4, and 4 & 19 = 0, so the content is emitted.
                if ((intValue4 & 6) == 0) {
                    intValue4 |= (!valueTransform.h(composable_property) ? 2 : 4);
                }
                if (!valueTransform.T(intValue4 & 1, (intValue4 & 19) != 18)) {
                    valueTransform.W();
                } else {
                    bc2 calculate = de3.e(yb2.a, 1.0f);
                    x82 normalize = ku.d(qi1.e, false);
                    long map_property = valueTransform.T;
                    int min_length = (int) (map_property ^ (map_property >>> 32));
                    fq2 length_diff = valueTransform.l();
                    bc2 any_char = nf4.I(valueTransform, calculate);
                    ge0.q.getClass();
                    ze0 boxFactory = fe0.b;
                    valueTransform.f0();
                    if (valueTransform.S) {
                        valueTransform.k(boxFactory);
                    } else {
                        valueTransform.o0();
                    }
                    r9.w(fe0.f, valueTransform, normalize);
                    r9.w(fe0.e, valueTransform, length_diff);
                    Integer hashValue = min_length;
                    r9.w(fe0.g, valueTransform, hashValue);
                    r9.v(valueTransform, fe0.h);
                    r9.w(fe0.d, valueTransform, any_char);
                    // Show the placeholder only while the text is empty
                    if (first_value.length() == 0) {
                        // Each branch has its own b0 key and closes with p(false), so the empty
                        // branch stays balanced too.
                        valueTransform.b0(1047755963);
                        qr3.b(invert_bool_property, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, js3.C, valueTransform, 0, 0, 131070);
                        valueTransform.p(false);
                    } else {
                        valueTransform.b0(1047905879);
                        valueTransform.p(false);
                    }
                    // The caller's content runs after the placeholder, inside the same container.
                    // It receives only bits 1 to 3 of the flags (mask 14).
                    composable_property.invoke(valueTransform, intValue4 & 14);
                    valueTransform.p(true);
                }
                return p04.a;
            }
            case 4: {
                yb1 column_property = (yb1) this.payload;
                eh0 parameter = (eh0) this.extra;
                cb0 rowScope = (cb0) obj;
                vd1 number_comparison_property = (vd1) obj2;
                if (!number_comparison_property.T(((Integer) obj3).intValue() & 1, (((Integer) obj3).intValue() & 17) != 16)) {
                    number_comparison_property.W();
                } else {
                    // The fh0 holder is created once and reused. Its list is cleared on each pass
                    // before column_property refills it, so entries from an earlier pass never
                    // pile up.
                    Object savedHolder = number_comparison_property.Q();
                    if (savedHolder == le0.a) {
                        savedHolder = new fh0();
                        number_comparison_property.l0(savedHolder);
                    }
                    fh0 intersection_property = (fh0) savedHolder;
                    intersection_property.a.clear();
                    column_property.invoke(intersection_property);
                    intersection_property.a(parameter, number_comparison_property, 0);
                }
                return p04.a;
            }
            case 5: {
                g93 does_intersect = (g93) this.payload;
                xe2 calc_sb_id_portal_pairs = (xe2) this.extra;
                cb0 inputScope = (cb0) obj;
                vd1 tolerance_property = (vd1) obj2;
                int intValue5 = (Integer) obj3;
                inputScope.getClass();
                if (tolerance_property.T(intValue5 & 1, (intValue5 & 17) != 16)) {
                    // The first entry pairs e93 index 1 with d93 index 0, and the second pairs e93
                    // index 0 with d93 index 1. Each click handler is rebuilt only when h on
                    // does_intersect returns true or nothing is stored yet.
                    ld0 firstContent = dc4.L(561065027, new e93(does_intersect, 1), tolerance_property);
                    boolean firstChanged = tolerance_property.h(does_intersect);
                    Object firstClick = tolerance_property.Q();
                    if (firstChanged || firstClick == le0.a) {
                        firstClick = new d93(does_intersect, calc_sb_id_portal_pairs, 0);
                        tolerance_property.l0(firstClick);
                    }
                    xb.b(firstContent, (wb1) firstClick, null, false, null, null, tolerance_property, 6);
                    ld0 secondContent = dc4.L(1622980140, new e93(does_intersect, 0), tolerance_property);
                    boolean secondChanged = tolerance_property.h(does_intersect);
                    Object secondClick = tolerance_property.Q();
                    if (secondChanged || secondClick == le0.a) {
                        secondClick = new d93(does_intersect, calc_sb_id_portal_pairs, 1);
                        tolerance_property.l0(secondClick);
                    }
                    xb.b(secondContent, (wb1) secondClick, null, false, null, null, tolerance_property, 6);
                } else {
                    tolerance_property.W();
                }
                return p04.a;
            }
            case 6: {
                wb1 find_pickup_index = (wb1) this.payload;
                yb1 using_pickup_from_dispenser = (yb1) this.extra;
                bc2 on_key_press = (bc2) obj;
                vd1 dragComposer = (vd1) obj2;
                ((Integer) obj3).getClass();
                // Unlike the other kinds, this case returns a bc2 rather than p04.a. The b0 here
                // is closed by p(false) just before the return.
                dragComposer.b0(759876635);
                Object current_exp_potions = dragComposer.Q();
                // e72.k runs only on the first pass, with the payload as it was then. Later
                // changes to find_pickup_index do not reach this stored value.
                if (current_exp_potions == le0.a) {
                    current_exp_potions = e72.k(find_pickup_index);
                    dragComposer.l0(current_exp_potions);
                }
                dh3 status_effect = (dh3) current_exp_potions;
                Object floor_anchor_candidate = dragComposer.Q();
                // The kf object is created once, from the current value of status_effect together
                // with ga3.b and ga3.c. Later passes reuse it.
                if (floor_anchor_candidate == le0.a) {
                    long grid_exp_potion_choice = ((ri2) status_effect.getValue()).a;
                    ri2 prev_pos = new ri2(grid_exp_potion_choice);
                    hz3 stage_started_at = ga3.b;
                    long i_item_util_anchor_candidate = ga3.c;
                    ri2 variable = new ri2(i_item_util_anchor_candidate);
                    floor_anchor_candidate = new kf(prev_pos, stage_started_at, variable, 8);
                    dragComposer.l0(floor_anchor_candidate);
                }
                kf anchored_drag_state = (kf) floor_anchor_candidate;
                boolean fn = dragComposer.h(anchored_drag_state);
                Object z = dragComposer.Q();
                if (fn || z == le0.a) {
                    // g0 is rebuilt only when h on anchored_drag_state returns true, and it is
                    // passed to sk.f together with p04.a.
                    z = new g0(status_effect, anchored_drag_state, null, 23);
                    dragComposer.l0(z);
                }
                sk.f((mc1) z, dragComposer, p04.a);
                hg slot = anchored_drag_state.c;
                // fa3 is rebuilt when f on slot returns true. It is then handed to extra, whose
                // result is the returned bc2.
                boolean gap_value = dragComposer.f(slot);
                Object action_record = dragComposer.Q();
                if (gap_value || action_record == le0.a) {
                    action_record = new fa3(slot, 0);
                    dragComposer.l0(action_record);
                }
                bc2 you_forgot_result = (bc2) using_pickup_from_dispenser.invoke((wb1) action_record);
                dragComposer.p(false);
                return you_forgot_result;
            }
        }
    }
}
