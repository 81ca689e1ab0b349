package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import com.calbedex.gzapp.BuyActivity;
import com.calbedex.gzapp.GZlib;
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

    public PaymentOptions(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            default: {
                Spannable spannable = (Spannable) this.payload;
                ic resolverHolder = (ic) this.extra;
                bg3 spanStyle = (bg3) obj;
                int start = (Integer) obj2;
                int end = (Integer) obj3;
                k81 fontFamily = spanStyle.f;
                k91 styleWeight = spanStyle.c;
                // A null weight falls back to k91.e, a null style to 0 and a null synthesis to
                // 65535. Resolution therefore always gets four concrete values.
                k91 fontWeight = styleWeight == null ? k91.e : styleWeight;
                g91 style = spanStyle.d;
                int fontStyle = style != null ? style.a : 0;
                h91 synthesis = spanStyle.e;
                int fontSynthesis = synthesis != null ? synthesis.a : 65535;
                jc resolver = resolverHolder.a;
                xz3 typefaceResult = ((l81) resolver.e).b(fontFamily, fontWeight, fontStyle, fontSynthesis);
                Typeface typeface;
                // Only a non-wz3 result replaces resolver.Y. A wz3 result is read directly and
                // leaves resolver.Y as it was.
                if (!(typefaceResult instanceof wz3)) {
                    // Remember the resolved result so that later resolutions can reuse it
                    gu2 previous = resolver.Y;
                    Object resolvedValue = (resolver.Y = new gu2(typefaceResult, previous)).c;
                    // getClass only forces a NullPointerException when the resolved value is null;
                    // the Typeface cast alone would let a null through.
                    resolvedValue.getClass();
                    typeface = (Typeface) resolvedValue;
                } else {
                    Object immutableValue = ((wz3) typefaceResult).a;
                    immutableValue.getClass();
                    typeface = (Typeface) immutableValue;
                }
                // Flag 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of
                // [start, end) is not covered by the typeface span.
                spannable.setSpan(new u90(2, typeface), start, end, 33);
                return p04.a;
            }
            case 0: {
                // Payment sheet: dimmed overlay, close button, price, pay methods and pay button
                BuyViewModel viewModel = (BuyViewModel) this.payload;
                oo2 modeState = viewModel.priceMode;
                BuyActivity activity = (BuyActivity) this.extra;
                cg scope = (cg) obj;
                vd1 composer = (vd1) obj2;
                int changed = (Integer) obj3;
                // empty holds the le0.a sentinel that Q returns when nothing is stored yet. Every
                // "== empty" check below compares by identity. A value is created and stored with
                // l0 only in that case, so later passes reuse the stored one.
                qi1 empty = le0.a;
                bs center = qi1.f;
                as rowAlignment = qi1.m0;
                scope.getClass();
                // Bit 0 of the flags is passed on. The second argument is false only when bits 0
                // and 4 together equal 16, meaning bit 4 is set and bit 0 is clear. So flags 17
                // give true and flags 16 give false. When T returns false, nothing below is
                // emitted and W is called instead.
                if (!composer.T(changed & 1, (changed & 17) != 16)) {
                    composer.W();
                } else {
                    bc2 dimBackground = sb4.j(de3.c, la0.c(0.5f, la0.b), mn4.g);
                    Object dimSaved = composer.Q();
                    zd2 dimInteraction = (zd2) (dimSaved == empty ? qi0.n(composer) : dimSaved);
                    Object dimClick = composer.Q();
                    if (dimClick == empty) {
                        dimClick = new n5(4);
                        composer.l0(dimClick);
                    }
                    bc2 dimModifier = ce4.j(dimBackground, dimInteraction, null, false, (wb1) dimClick, 28);
                    bs topStart = qi1.b;
                    x82 dimPolicy = ku.d(topStart, false);
                    long dimKey = composer.T;
                    // Folds the 64-bit key into an int the same way Long.hashCode does. For
                    // example, key 0x0000000100000002 gives 1 ^ 2 = 3. The same fold is repeated
                    // before every node below.
                    int dimHash = (int) (dimKey ^ dimKey >>> 32);
                    fq2 dimLocals = composer.l();
                    bc2 dimMaterialized = nf4.I(composer, dimModifier);
                    ge0.q.getClass();
                    ze0 nodeFactory = fe0.b;
                    // Every f0 in this case is closed by exactly one p(true), innermost first. The
                    // nodes are the overlay, sheet, content column, price row, each pay row with
                    // its text column, and the pay button. Adding or removing a node must keep
                    // this pairing balanced, because the three p(true) calls at the end close the
                    // outer three.
                    composer.f0();
                    // When S is set, a new node is made from nodeFactory; otherwise o0 is called.
                    // In both paths the updaters then run in the fixed order policy, locals, hash,
                    // modifier.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    cf policyUpdater = fe0.f;
                    r9.w(policyUpdater, composer, dimPolicy);
                    cf localsUpdater = fe0.e;
                    r9.w(localsUpdater, composer, dimLocals);
                    Integer dimHashValue = dimHash;
                    cf hashUpdater = fe0.g;
                    r9.w(hashUpdater, composer, dimHashValue);
                    y8 hashApplier = fe0.h;
                    r9.v(composer, hashApplier);
                    cf modifierUpdater = fe0.d;
                    r9.w(modifierUpdater, composer, dimMaterialized);
                    qi1 boxScope = qi1.s0;
                    yb2 baseModifier = yb2.a;
                    bc2 sheetBackground = sb4.j(boxScope.q(de3.e(baseModifier, 1.0f), qi1.X), la0.d, t43.b());
                    // The sheet background fades gradientColor from 50% alpha down to fully
                    // transparent.
                    long gradientColor = ma0.e;
                    long halfColor = la0.c(0.5f, gradientColor);
                    la0 gradientStart = new la0(halfColor);
                    long clearColor = la0.c(0.0f, gradientColor);
                    bc2 bgColor = sb4.i(sheetBackground, k7.t(fa0.F(new la0[]{gradientStart, new la0(clearColor)})), t43.b(), 4);
                    Object sheetSaved = composer.Q();
                    zd2 sheetInteraction = (zd2) (sheetSaved == empty ? qi0.n(composer) : sheetSaved);
                    Object sheetClick = composer.Q();
                    if (sheetClick == empty) {
                        sheetClick = new n5(4);
                        composer.l0(sheetClick);
                    }
                    bc2 sheetModifier = ce4.j(bgColor, sheetInteraction, null, false, (wb1) sheetClick, 28);
                    x82 sheetPolicy = ku.d(topStart, false);
                    long sheetKey = composer.T;
                    int sheetHash = (int) (sheetKey ^ sheetKey >>> 32);
                    fq2 sheetLocals = composer.l();
                    bc2 sheetMaterialized = nf4.I(composer, sheetModifier);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    r9.w(policyUpdater, composer, sheetPolicy);
                    r9.w(localsUpdater, composer, sheetLocals);
                    qi0.z(sheetHash, composer, hashUpdater, composer, hashApplier);
                    r9.w(modifierUpdater, composer, sheetMaterialized);
                    vn2 closeIcon = mn4.w(R.drawable.icon_close2, composer);
                    bc2 closeModifier = de3.j(of2.x(boxScope.q(baseModifier, qi1.d), -18.0f, 18.0f), 20.0f);
                    Object closeSaved = composer.Q();
                    zd2 closeInteraction = (zd2) (closeSaved == empty ? qi0.n(composer) : closeSaved);
                    // The close action is rebuilt whenever h on the view model returns true, so
                    // the stored handler follows the current view model. Code 2 is the one paired
                    // with the close icon.
                    boolean closeChanged = composer.h(viewModel);
                    Object closeClick = composer.Q();
                    if (closeChanged || closeClick == empty) {
                        closeClick = new BuyViewModelAction(viewModel, 2);
                        composer.l0(closeClick);
                    }
                    jl4.e(closeIcon, ce4.j(closeModifier, closeInteraction, null, false, (wb1) closeClick, 28), null, null, 0.0f, composer, 56, 120);
                    zr contentAlignment = qi1.p0;
                    bc2 contentPadding = sb4.F(de3.e(baseModifier, 1.0f), 28.0f, 20.0f, 28.0f, 60.0f);
                    k7 verticalArrangement = fb4.c;
                    bb0 contentPolicy = za0.a(verticalArrangement, contentAlignment, composer, 48);
                    long contentKey = composer.T;
                    int contentHash = (int) (contentKey ^ contentKey >>> 32);
                    fq2 contentLocals = composer.l();
                    bc2 contentMaterialized = nf4.I(composer, contentPadding);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    r9.w(policyUpdater, composer, contentPolicy);
                    r9.w(localsUpdater, composer, contentLocals);
                    qi0.z(contentHash, composer, hashUpdater, composer, hashApplier);
                    r9.w(modifierUpdater, composer, contentMaterialized);
                    String payOrderText = ud4.I(R.string.pay_order, composer);
                    bc2 titleModifier = de3.e(baseModifier, 1.0f);
                    is3 titleStyle = js3.H;
                    qr3.b(payOrderText, titleModifier, 0L, 0L, 0L, ep3.a(), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 130044);
                    // priceMode 0 selects the primary description, price, text styles and the
                    // gradient pay button. Any other value selects the secondary ones and the
                    // solid button. modeState.h() is read again at each use.
                    String description = modeState.h() == 0 ? viewModel.primaryDescription : viewModel.secondaryDescription;
                    is3 descriptionStyle = js3.B;
                    qr3.b(description, sb4.G(de3.e(baseModifier, 1.0f), 0.0f, 16.0f, 0.0f, 0.0f, 13), 0L, 0L, 0L, ep3.a(), 0L, 0, false, 0, 0, descriptionStyle, composer, 48, 0, 130044);
                    as priceAlignment = qi1.n0;
                    bc2 priceRowModifier = sb4.G(baseModifier, 0.0f, 10.0f, 0.0f, 0.0f, 13);
                    vd4 rowArrangement = fb4.a;
                    z43 pricePolicy = y43.a(rowArrangement, priceAlignment, composer, 48);
                    long priceKey = composer.T;
                    int priceHash = (int) (priceKey ^ priceKey >>> 32);
                    fq2 priceLocals = composer.l();
                    bc2 priceMaterialized = nf4.I(composer, priceRowModifier);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    r9.w(policyUpdater, composer, pricePolicy);
                    r9.w(localsUpdater, composer, priceLocals);
                    qi0.z(priceHash, composer, hashUpdater, composer, hashApplier);
                    r9.w(modifierUpdater, composer, priceMaterialized);
                    is3 currencyStyle = modeState.h() == 0 ? js3.K : js3.L;
                    // The currency sign and the amount take separate styles per mode: K with O for
                    // mode 0, and L with P otherwise.
                    qr3.b("¥", sb4.G(baseModifier, 0.0f, 0.0f, 2.0f, 4.0f, 3), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, currencyStyle, composer, 54, 0, 131068);
                    // "%.0f" prints the price with no decimals, rounding half up in the default
                    // locale. So 12.5 becomes "13" and 6.49 becomes "6".
                    qr3.b(String.format("%.0f",
                            Arrays.copyOf(new Object[]{Float.valueOf(modeState.h() == 0 ? viewModel.primaryPrice.h() : viewModel.secondaryPrice.h())}, 1)),
                            null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, modeState.h() == 0 ? js3.O : js3.P, composer, 0, 0, 131070);
                    composer.p(true);
                    r9.b(sb4.E(baseModifier, 0.0f, 16.0f, 1), 1.0f, ma0.i, composer, 54, 0);
                    // The Weixin and Alipay rows appear only when their flags are enabled; the
                    // Google Play row below is always shown. Each branch, including the empty one,
                    // opens with its own b0 key and closes with p(false), so both paths stay
                    // balanced.
                    if (BuyViewModel.isWeixinPayEnabled()) {
                        composer.b0(-1646544156);
                        bc2 weixinRowModifier = de3.g(de3.e(baseModifier, 1.0f), 50.0f);
                        Object weixinSaved = composer.Q();
                        zd2 weixinInteraction = (zd2) (weixinSaved == empty ? qi0.n(composer) : weixinSaved);
                        boolean weixinChanged = composer.h(viewModel);
                        Object weixinClick = composer.Q();
                        if (weixinChanged || weixinClick == empty) {
                            // The action codes are 3 for the Weixin row, 4 for Alipay, 1 for
                            // Google Play and 2 for close. The code is the only argument besides
                            // the view model that tells these rows apart.
                            weixinClick = new BuyViewModelAction(viewModel, 3);
                            composer.l0(weixinClick);
                        }
                        bc2 weixinModifier = ce4.j(weixinRowModifier, weixinInteraction, null, false, (wb1) weixinClick, 28);
                        z43 weixinPolicy = y43.a(rowArrangement, rowAlignment, composer, 48);
                        long weixinKey = composer.T;
                        int weixinHash = (int) (weixinKey ^ weixinKey >>> 32);
                        fq2 weixinLocals = composer.l();
                        bc2 weixinMaterialized = nf4.I(composer, weixinModifier);
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        r9.w(policyUpdater, composer, weixinPolicy);
                        r9.w(localsUpdater, composer, weixinLocals);
                        qi0.z(weixinHash, composer, hashUpdater, composer, hashApplier);
                        r9.w(modifierUpdater, composer, weixinMaterialized);
                        jl4.e(mn4.w(R.drawable.icon_wxpay, composer), de3.j(sb4.G(baseModifier, 0.0f, 0.0f, 5.0f, 0.0f, 11), 30.0f), null, null, 0.0f, composer, 440, 120);
                        qr3.b(ud4.I(R.string.weixin_pay, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, js3.w, composer, 0, 0, 131070);
                        iz3.a(composer, p62.G(baseModifier, 1.0f));
                        // The radio icon comes from rs1.f on the selected method and a literal
                        // key. For a row to show as selected, the keys "weixin", "alipay" and
                        // "google" must match what selectedPayMethod returns.
                        jl4.e(mn4.w(viewModel.radioIcon(rs1.f(viewModel.selectedPayMethod(), "weixin")), composer), de3.j(sb4.G(baseModifier, 18.0f, 0.0f, 8.0f, 0.0f, 10), 24.0f), null, null, 0.0f, composer, 440, 120);
                        composer.p(true);
                        composer.p(false);
                    } else {
                        composer.b0(-1644935721);
                        composer.p(false);
                    }
                    if (BuyViewModel.isAlipayEnabled()) {
                        composer.b0(-1644807257);
                        bc2 alipayRowModifier = de3.g(de3.e(baseModifier, 1.0f), 50.0f);
                        Object alipaySaved = composer.Q();
                        zd2 alipayInteraction = (zd2) (alipaySaved == empty ? qi0.n(composer) : alipaySaved);
                        boolean alipayChanged = composer.h(viewModel);
                        Object alipayClick = composer.Q();
                        if (alipayChanged || alipayClick == empty) {
                            alipayClick = new BuyViewModelAction(viewModel, 4);
                            composer.l0(alipayClick);
                        }
                        bc2 alipayModifier = ce4.j(alipayRowModifier, alipayInteraction, null, false, (wb1) alipayClick, 28);
                        z43 alipayPolicy = y43.a(rowArrangement, rowAlignment, composer, 48);
                        long alipayKey = composer.T;
                        int alipayHash = (int) (alipayKey ^ alipayKey >>> 32);
                        fq2 alipayLocals = composer.l();
                        bc2 alipayMaterialized = nf4.I(composer, alipayModifier);
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        r9.w(policyUpdater, composer, alipayPolicy);
                        r9.w(localsUpdater, composer, alipayLocals);
                        qi0.z(alipayHash, composer, hashUpdater, composer, hashApplier);
                        r9.w(modifierUpdater, composer, alipayMaterialized);
                        jl4.e(mn4.w(R.drawable.icon_alipay, composer), de3.j(sb4.G(baseModifier, 0.0f, 0.0f, 5.0f, 0.0f, 11), 30.0f), null, null, 0.0f, composer, 440, 120);
                        qr3.b(ud4.I(R.string.alipay, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, js3.w, composer, 0, 0, 131070);
                        iz3.a(composer, p62.G(baseModifier, 1.0f));
                        jl4.e(mn4.w(viewModel.radioIcon(rs1.f(viewModel.selectedPayMethod(), "alipay")), composer), de3.j(sb4.G(baseModifier, 18.0f, 0.0f, 8.0f, 0.0f, 10), 24.0f), null, null, 0.0f, composer, 440, 120);
                        composer.p(true);
                        composer.p(false);
                    } else {
                        composer.b0(-1643201705);
                        composer.p(false);
                    }
                    bc2 googleRowModifier = de3.g(de3.e(baseModifier, 1.0f), 60.0f);
                    Object googleSaved = composer.Q();
                    zd2 googleInteraction = (zd2) (googleSaved == empty ? qi0.n(composer) : googleSaved);
                    boolean googleChanged = composer.h(viewModel);
                    Object googleClick = composer.Q();
                    if (googleChanged || googleClick == empty) {
                        googleClick = new BuyViewModelAction(viewModel, 1);
                        composer.l0(googleClick);
                    }
                    bc2 googleModifier = ce4.j(googleRowModifier, googleInteraction, null, false, (wb1) googleClick, 28);
                    z43 googleRowPolicy = y43.a(rowArrangement, rowAlignment, composer, 48);
                    long googleKey = composer.T;
                    int googleHash = (int) (googleKey ^ googleKey >>> 32);
                    fq2 googleLocals = composer.l();
                    bc2 googleMaterialized = nf4.I(composer, googleModifier);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    r9.w(policyUpdater, composer, googleRowPolicy);
                    r9.w(localsUpdater, composer, googleLocals);
                    qi0.z(googleHash, composer, hashUpdater, composer, hashApplier);
                    r9.w(modifierUpdater, composer, googleMaterialized);
                    jl4.e(mn4.w(R.drawable.icon_googleplay, composer), de3.j(sb4.G(baseModifier, 0.0f, 0.0f, 5.0f, 0.0f, 11), 30.0f), null, null, 0.0f, composer, 440, 120);
                    bb0 googleTextPolicy = za0.a(verticalArrangement, qi1.o0, composer, 0);
                    long googleTextKey = composer.T;
                    int googleTextHash = (int) (googleTextKey ^ googleTextKey >>> 32);
                    fq2 googleTextLocals = composer.l();
                    bc2 googleTextMaterialized = nf4.I(composer, baseModifier);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    r9.w(policyUpdater, composer, googleTextPolicy);
                    r9.w(localsUpdater, composer, googleTextLocals);
                    qi0.z(googleTextHash, composer, hashUpdater, composer, hashApplier);
                    r9.w(modifierUpdater, composer, googleTextMaterialized);
                    qr3.b(ud4.I(R.string.googleplay_pay, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, js3.w, composer, 0, 0, 131070);
                    // The service fee is read synchronously from the global parameter
                    // "google.serviceFee" on every pass, and a null from gj3.U counts as 0. Only a
                    // value above 0 shows the fee description, with that value as its format
                    // argument.
                    Integer serviceFeeValue = gj3.U(GZlib.syncCall("globalParam", "google.serviceFee"));
                    int serviceFee = serviceFeeValue != null ? serviceFeeValue : 0;
                    if (serviceFee > 0) {
                        composer.b0(328665303);
                        String feeText = ud4.J(R.string.google_fee_desc, new Object[]{serviceFee}, composer);
                        is3 feeStyle = js3.i;
                        qr3.b(feeText, sb4.G(baseModifier, 0.0f, 4.0f, 0.0f, 0.0f, 13), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, feeStyle, composer, 48, 0, 131068);
                        composer.p(false);
                    } else {
                        composer.b0(328955494);
                        composer.p(false);
                    }
                    composer.p(true);
                    iz3.a(composer, p62.G(baseModifier, 1.0f));
                    jl4.e(mn4.w(viewModel.radioIcon(rs1.f(viewModel.selectedPayMethod(), "google")), composer), de3.j(sb4.G(baseModifier, 18.0f, 0.0f, 8.0f, 0.0f, 10), 24.0f), null, null, 0.0f, composer, 440, 120);
                    composer.p(true);
                    if (modeState.h() == 0) {
                        composer.b0(-1640979129);
                        bc2 payButtonArea = de3.g(de3.e(sb4.G(baseModifier, 0.0f, 26.0f, 0.0f, 0.0f, 13), 1.0f), 48.0f);
                        la0 buttonStart = new la0(gradientColor);
                        long buttonEndColor = ma0.d;
                        bc2 payButtonBackground = sb4.i(payButtonArea, k7.q(fa0.F(new la0[]{buttonStart, new la0(buttonEndColor)})), t43.a(96.0f), 4);
                        Object paySaved = composer.Q();
                        zd2 payInteraction = (zd2) (paySaved == empty ? qi0.n(composer) : paySaved);
                        // The single | makes both h calls run every time, whereas || would skip
                        // the second whenever the first returns true. The handler is rebuilt when
                        // either the view model or the activity changes.
                        boolean payChanged = composer.h(viewModel) | composer.h(activity);
                        Object payClick = composer.Q();
                        if (payChanged || payClick == empty) {
                            // Code 0 is paired with the mode-0 pay button; the other mode uses
                            // code 1 on the same class.
                            payClick = new BuyActivityPayAction(viewModel, activity, 0);
                            composer.l0(payClick);
                        }
                        bc2 payModifier = ce4.j(payButtonBackground, payInteraction, null, false, (wb1) payClick, 28);
                        x82 payPolicy = ku.d(center, false);
                        long payKey = composer.T;
                        int payHash = (int) (payKey ^ payKey >>> 32);
                        fq2 buttonLocals = composer.l();
                        bc2 buttonMaterialized = nf4.I(composer, payModifier);
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        r9.w(policyUpdater, composer, payPolicy);
                        r9.w(localsUpdater, composer, buttonLocals);
                        qi0.z(payHash, composer, hashUpdater, composer, hashApplier);
                        r9.w(modifierUpdater, composer, buttonMaterialized);
                        qr3.b(ud4.I(R.string.pay, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, js3.x, composer, 0, 0, 131070);
                        composer.p(true);
                        composer.p(false);
                    } else {
                        composer.b0(-1639533165);
                        bc2 solidButtonBackground = sb4.j(de3.g(de3.e(sb4.G(baseModifier, 0.0f, 26.0f, 0.0f, 0.0f, 13), 1.0f), 48.0f), ma0.b, t43.a(96.0f));
                        Object solidSaved = composer.Q();
                        zd2 solidInteraction = (zd2) (solidSaved == empty ? qi0.n(composer) : solidSaved);
                        boolean solidChanged = composer.h(viewModel) | composer.h(activity);
                        Object solidClick = composer.Q();
                        if (solidChanged || solidClick == empty) {
                            solidClick = new BuyActivityPayAction(viewModel, activity, 1);
                            composer.l0(solidClick);
                        }
                        bc2 solidModifier = ce4.j(solidButtonBackground, solidInteraction, null, false, (wb1) solidClick, 28);
                        x82 solidPolicy = ku.d(center, false);
                        long solidKey = composer.T;
                        int solidHash = (int) (solidKey ^ solidKey >>> 32);
                        fq2 solidLocals = composer.l();
                        bc2 solidMaterialized = nf4.I(composer, solidModifier);
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        r9.w(policyUpdater, composer, solidPolicy);
                        r9.w(localsUpdater, composer, solidLocals);
                        qi0.z(solidHash, composer, hashUpdater, composer, hashApplier);
                        r9.w(modifierUpdater, composer, solidMaterialized);
                        qr3.b(ud4.I(R.string.pay, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, js3.y, composer, 0, 0, 131070);
                        composer.p(true);
                        composer.p(false);
                    }
                    // These close, in order, the content column, the sheet and the dim overlay
                    // opened above.
                    composer.p(true);
                    composer.p(true);
                    composer.p(true);
                }
                return p04.a;
            }
            case 1: {
                ms source = (ms) this.payload;
                xe2 unwrappedRoot = (xe2) this.extra;
                cb0 scope = (cb0) obj;
                vd1 composer = (vd1) obj2;
                int changed = (Integer) obj3;
                scope.getClass();
                if (!composer.T(changed & 1, (changed & 17) != 16)) {
                    composer.W();
                } else {
                    // One entry is emitted per element of source.l, in list order. Its click
                    // handler is rebuilt when h on source or f on the element returns true.
                    for (zn2 item : source.l) {
                        ld0 itemContent = dc4.L(1927368257, new js(0, item, source), composer);
                        boolean itemChanged = composer.h(source) | composer.f(item);
                        Object itemClick = composer.Q();
                        if (itemChanged || itemClick == le0.a) {
                            itemClick = new yp(source, item, unwrappedRoot, 1);
                            composer.l0(itemClick);
                        }
                        xb.b(itemContent, (wb1) itemClick, null, false, null, null, composer, 6);
                    }
                }
                return p04.a;
            }
            case 2: {
                yb1 content = (yb1) this.payload;
                Throwable value = (Throwable) obj;
                // Only payload, extra and the third argument are passed on. obj is still cast to
                // Throwable, so a non-null value of another type throws ClassCastException.
                xb4.g(content, this.extra, (ti0) obj3);
                return p04.a;
            }
            case 3: {
                String text = (String) this.payload;
                String placeholder = (String) this.extra;
                mc1 content = (mc1) obj;
                vd1 composer = (vd1) obj2;
                int changed = (Integer) obj3;
                content.getClass();
                // If bits 1 and 2 are both clear, they are filled from h: 4 when it returns true,
                // 2 otherwise. After that, bit 0 is passed on, and the second argument is false
                // only when bits 0, 1 and 4 together equal 18. Example: flags 0 with h true become
                // 4, and 4 & 19 = 0, so the content is emitted.
                if ((changed & 6) == 0) {
                    changed |= (!composer.h(content) ? 2 : 4);
                }
                if (!composer.T(changed & 1, (changed & 19) != 18)) {
                    composer.W();
                } else {
                    bc2 boxModifier = de3.e(yb2.a, 1.0f);
                    x82 boxPolicy = ku.d(qi1.e, false);
                    long boxKey = composer.T;
                    int boxHash = (int) (boxKey ^ (boxKey >>> 32));
                    fq2 boxLocals = composer.l();
                    bc2 boxMaterialized = nf4.I(composer, boxModifier);
                    ge0.q.getClass();
                    ze0 boxFactory = fe0.b;
                    composer.f0();
                    if (composer.S) {
                        composer.k(boxFactory);
                    } else {
                        composer.o0();
                    }
                    r9.w(fe0.f, composer, boxPolicy);
                    r9.w(fe0.e, composer, boxLocals);
                    Integer hashValue = boxHash;
                    r9.w(fe0.g, composer, hashValue);
                    r9.v(composer, fe0.h);
                    r9.w(fe0.d, composer, boxMaterialized);
                    // Show the placeholder only while the text is empty
                    if (text.length() == 0) {
                        // Each branch has its own b0 key and closes with p(false), so the empty
                        // branch stays balanced too.
                        composer.b0(1047755963);
                        qr3.b(placeholder, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, js3.C, composer, 0, 0, 131070);
                        composer.p(false);
                    } else {
                        composer.b0(1047905879);
                        composer.p(false);
                    }
                    // The caller's content runs after the placeholder, inside the same container.
                    // It receives only bits 1 to 3 of the flags (mask 14).
                    content.invoke(composer, changed & 14);
                    composer.p(true);
                }
                return p04.a;
            }
            case 4: {
                yb1 content = (yb1) this.payload;
                eh0 parameter = (eh0) this.extra;
                cb0 rowScope = (cb0) obj;
                vd1 composer = (vd1) obj2;
                if (!composer.T(((Integer) obj3).intValue() & 1, (((Integer) obj3).intValue() & 17) != 16)) {
                    composer.W();
                } else {
                    // The fh0 holder is created once and reused. Its list is cleared on each pass
                    // before content refills it, so entries from an earlier pass never
                    // pile up.
                    Object savedHolder = composer.Q();
                    if (savedHolder == le0.a) {
                        savedHolder = new fh0();
                        composer.l0(savedHolder);
                    }
                    fh0 holder = (fh0) savedHolder;
                    holder.a.clear();
                    content.invoke(holder);
                    holder.a(parameter, composer, 0);
                }
                return p04.a;
            }
            case 5: {
                g93 state = (g93) this.payload;
                xe2 root = (xe2) this.extra;
                cb0 inputScope = (cb0) obj;
                vd1 composer = (vd1) obj2;
                int changed = (Integer) obj3;
                inputScope.getClass();
                if (composer.T(changed & 1, (changed & 17) != 16)) {
                    // The first entry pairs e93 index 1 with d93 index 0, and the second pairs e93
                    // index 0 with d93 index 1. Each click handler is rebuilt only when h on
                    // state returns true or nothing is stored yet.
                    ld0 firstContent = dc4.L(561065027, new e93(state, 1), composer);
                    boolean firstChanged = composer.h(state);
                    Object firstClick = composer.Q();
                    if (firstChanged || firstClick == le0.a) {
                        firstClick = new d93(state, root, 0);
                        composer.l0(firstClick);
                    }
                    xb.b(firstContent, (wb1) firstClick, null, false, null, null, composer, 6);
                    ld0 secondContent = dc4.L(1622980140, new e93(state, 0), composer);
                    boolean secondChanged = composer.h(state);
                    Object secondClick = composer.Q();
                    if (secondChanged || secondClick == le0.a) {
                        secondClick = new d93(state, root, 1);
                        composer.l0(secondClick);
                    }
                    xb.b(secondContent, (wb1) secondClick, null, false, null, null, composer, 6);
                } else {
                    composer.W();
                }
                return p04.a;
            }
            case 6: {
                wb1 targetBlock = (wb1) this.payload;
                yb1 modifierFactory = (yb1) this.extra;
                bc2 modifier = (bc2) obj;
                vd1 composer = (vd1) obj2;
                ((Integer) obj3).getClass();
                // Unlike the other kinds, this case returns a bc2 rather than p04.a. The b0 here
                // is closed by p(false) just before the return.
                composer.b0(759876635);
                Object savedTarget = composer.Q();
                // e72.k runs only on the first pass, with the payload as it was then. Later
                // changes to targetBlock do not reach this stored value.
                if (savedTarget == le0.a) {
                    savedTarget = e72.k(targetBlock);
                    composer.l0(savedTarget);
                }
                dh3 targetState = (dh3) savedTarget;
                Object savedAnimatable = composer.Q();
                // The kf object is created once, from the current value of targetState together
                // with ga3.b and ga3.c. Later passes reuse it.
                if (savedAnimatable == le0.a) {
                    long startPacked = ((ri2) targetState.getValue()).a;
                    ri2 startValue = new ri2(startPacked);
                    hz3 converter = ga3.b;
                    long thresholdPacked = ga3.c;
                    ri2 threshold = new ri2(thresholdPacked);
                    savedAnimatable = new kf(startValue, converter, threshold, 8);
                    composer.l0(savedAnimatable);
                }
                kf animatable = (kf) savedAnimatable;
                boolean animatableChanged = composer.h(animatable);
                Object effect = composer.Q();
                if (animatableChanged || effect == le0.a) {
                    // g0 is rebuilt only when h on animatable returns true, and it is
                    // passed to sk.f together with p04.a.
                    effect = new g0(targetState, animatable, null, 23);
                    composer.l0(effect);
                }
                sk.f((mc1) effect, composer, p04.a);
                hg slot = animatable.c;
                // fa3 is rebuilt when f on slot returns true. It is then handed to extra, whose
                // result is the returned bc2.
                boolean slotChanged = composer.f(slot);
                Object slotAction = composer.Q();
                if (slotChanged || slotAction == le0.a) {
                    slotAction = new fa3(slot, 0);
                    composer.l0(slotAction);
                }
                bc2 result = (bc2) modifierFactory.invoke((wb1) slotAction);
                composer.p(false);
                return result;
            }
        }
    }
}
