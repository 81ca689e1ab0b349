/*
 * Builds one of two UI trees, or makes a single xb4.g call, chosen by the int passed last to the
 * constructor and read on each call to a. The three captured objects are stored once and cast per
 * case, while p0, p1 and p2 come from the caller on every call. Case 0 builds a banner, a back
 * button and a VIP/SVIP tab row from a BuyViewModel. Case 1 builds an exchange-code panel from an
 * AccountViewModel. Any other value passes the first captured object to xb4.g, and every branch
 * returns p04.a.
 */
package unnamed;

import android.content.Context;

import com.calbedex.gzapp.AccountViewModel;
import com.calbedex.gzapp.BuyActivity;
import com.calbedex.gzapp.MainActivity;
import com.calbedex.gzapp.R;

/**
 * Implements oc1's three-argument a. Because field is final and picks the branch, each instance
 * keeps one behaviour for its whole life.
 */
public final class ComposeScreenLambda implements oc1 {
    /**
     * Branch selector for a: 0, 1, or any other value for the default case.
     */
    public final int field;
    public final Object type;
    public final Object p1;
    public final Object p2;

    /**
     * Argument order differs from field order: body goes to p2 and field comes last. Case 0
     * expects Context, BuyViewModel and BuyActivity here, and case 1 expects AccountViewModel,
     * MainActivity and xe2. A wrong type only fails with ClassCastException when a runs, not at
     * construction.
     */
    public ComposeScreenLambda(Object type, Object parent, Object body, int field) {
        this.field = field;
        this.type = type;
        this.p1 = parent;
        this.p2 = body;
    }

    @Override
    public final Object a(Object p0, Object p1, Object p2) {
        int field = this.field;
        // Values returned by composer.Q() are compared by identity with empty. A new object is
        // built and passed to composer.l0 only when the returned value is empty, or, for callbacks
        // that capture an object, when composer.h on that object is true. Otherwise the returned
        // object is reused.
        qi1 empty = le0.a;
        p04 unit = p04.a;
        Object captured2 = this.p2;
        Object captured1 = this.p1;
        Object captured0 = this.type;
        switch (field) {
            case 0:
                {
                    Context context = (Context) captured0;
                    BuyViewModel buyViewModel = (BuyViewModel) captured1;
                    BuyActivity activity = (BuyActivity) captured2;
                    pu scope = (pu) p0;
                    vd1 composer = (vd1) p1;
                    int changed = (Integer) p2;
                    // Throws NullPointerException at once if scope is null.
                    scope.getClass();
                    // When bits 1 and 2 (mask 6) are both clear, they are set from
                    // composer.f(scope): 4 if it returns true, 2 otherwise. Bits already set by
                    // the caller are kept unchanged.
                    if ((changed & 6) == 0) {
                        changed |= composer.f(scope) ? 4 : 2;
                    }
                    // The second argument is false only when the bits under 0x13 equal exactly 18.
                    // For example, changed = 2 gives 2 & 0x13 = 2, so true, while changed = 18
                    // gives false. When T returns false, the else branch calls W and nothing is
                    // built.
                    if (composer.T(changed & 1, (changed & 0x13) != 18)) {
                        hq0 localDensity = (hq0) composer.j(af0.h);
                        // selectedTab and currentTab hold the same field, so every h() check below
                        // reads one object. A value of 0 picks the VIP banner, colour and icon,
                        // and 1 picks the SVIP ones. Any other value shows the SVIP banner with
                        // neither tab selected.
                        oo2 selectedTab = buyViewModel.selectedTab;
                        oo2 currentTab = buyViewModel.selectedTab;
                        // Banner image scaled to the available width and 180dp high
                        gn1 topImage = AppUtils.loadImage(context,
                                selectedTab.h() == 0 ? R.drawable.vip_top : R.drawable.svip_top,
                                (int) localDensity.V(scope.b()), localDensity.d0(180.0F), 16);
                        // The banner and the outer column share the same de3.c modifier.
                        c41 fillModifier = de3.c;
                        kl0.b(topImage, fillModifier, yg0.e, composer, 1573296, 4024);
                        bb0 columnPolicy = za0.a(fb4.c, qi1.o0, composer, 0);
                        long columnKey = composer.T;
                        // Folds the 64-bit key into an int by xor-ing its two halves. For example,
                        // key 0x0000000500000003 gives 5 ^ 3 = 6. Each node below repeats this
                        // fold on the current composer.T.
                        int columnHash = (int) (columnKey ^ columnKey >>> 32);
                        fq2 columnLocals = composer.l();
                        bc2 columnModifier = nf4.I(composer, fillModifier);
                        // Only a null check on ge0.q; its value is not read.
                        ge0.q.getClass();
                        ze0 factory = fe0.b;
                        // Node-opening sequence repeated for every layout node in this class: f0,
                        // then k(factory) when composer.S is true or o0 when it is false, then the
                        // r9 setters. Each opening is matched later by one composer.p(true).
                        composer.f0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.o0();
                        }
                        cf setMeasurePolicy = fe0.f;
                        // The setters run in a fixed order: measure policy, locals, key hash
                        // followed by nodeUpdate, then modifier. Later nodes do the hash and
                        // nodeUpdate step through one qi0.z call.
                        r9.w(setMeasurePolicy, composer, columnPolicy);
                        cf setLocals = fe0.e;
                        r9.w(setLocals, composer, columnLocals);
                        Integer columnHashValue = columnHash;
                        cf setKeyHash = fe0.g;
                        r9.w(setKeyHash, composer, columnHashValue);
                        y8 nodeUpdate = fe0.h;
                        r9.v(composer, nodeUpdate);
                        cf setModifier = fe0.d;
                        r9.w(setModifier, composer, columnModifier);
                        vn2 backIcon = mn4.w(R.drawable.icon_back, composer);
                        yb2 modifier = yb2.a;
                        bc2 backModifier = de3.j(sb4.G(modifier, 28.0F, 60.0F, 0.0F, 6.0F, 4), 24.0F);
                        Object backSource = composer.Q();
                        // The interaction object is reused when Q returns one and made by qi0.n
                        // when it returns empty. Each clickable here reads its own.
                        zd2 backInteraction = (zd2) (backSource == empty ? qi0.n(composer) : backSource);
                        // The back callback captures activity, so it is rebuilt whenever
                        // composer.h(activity) is true as well as on first use.
                        boolean activityChanged = composer.h(activity);
                        Object onBackClick = composer.Q();
                        if (activityChanged || onBackClick == empty) {
                            onBackClick = new lw(activity, 2);
                            composer.l0(onBackClick);
                        }
                        jl4.e(backIcon, ce4.j(backModifier, backInteraction, null, false, (wb1) onBackClick, 28), null, null, 0.0F, composer, 56, 120);
                        // Tab row: VIP on the left, SVIP on the right
                        bc2 tabRowModifier = de3.g(de3.e(modifier, 1.0F), 90.0F);
                        z43 rowPolicy = y43.a(fb4.a, qi1.Z, composer, 0);
                        long rowKey = composer.T;
                        int rowHash = (int) (rowKey ^ rowKey >>> 32);
                        fq2 rowLocals = composer.l();
                        bc2 rowModifier = nf4.I(composer, tabRowModifier);
                        composer.f0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.o0();
                        }
                        r9.w(setMeasurePolicy, composer, rowPolicy);
                        r9.w(setLocals, composer, rowLocals);
                        qi0.z(rowHash, composer, setKeyHash, composer, nodeUpdate);
                        r9.w(setModifier, composer, rowModifier);
                        // One nd0(4) measure block is made on first use and wrapped in a single
                        // le1. That same le1 is passed to both tabs, so the VIP and SVIP halves
                        // share one layout rule.
                        Object tabMeasure = composer.Q();
                        if (tabMeasure == empty) {
                            tabMeasure = new nd0(4);
                            composer.l0(tabMeasure);
                        }
                        oc1 measureBlock = (oc1) tabMeasure;
                        le1 tabLayout = new le1(measureBlock);
                        bc2 vipTab = mm0.x(de3.b(p62.G(modifier, 0.5F), 1.0F), tabLayout);
                        // The selected tab is filled with la0.d and the other with la0.g. Both
                        // tabs test the same h() value, so exactly one is highlighted when it is 0
                        // or 1.
                        long vipColor = currentTab.h() == 0 ? la0.d : la0.g;
                        lj1 rectangle = mn4.g;
                        bc2 vipTabBackground = sb4.j(vipTab, vipColor, rectangle);
                        bs topStart = qi1.b;
                        x82 vipBoxPolicy = ku.d(topStart, false);
                        long vipBoxKey = composer.T;
                        int vipBoxHash = (int) (vipBoxKey ^ vipBoxKey >>> 32);
                        fq2 vipBoxLocals = composer.l();
                        bc2 vipBoxModifier = nf4.I(composer, vipTabBackground);
                        composer.f0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.o0();
                        }
                        r9.w(setMeasurePolicy, composer, vipBoxPolicy);
                        r9.w(setLocals, composer, vipBoxLocals);
                        qi0.z(vipBoxHash, composer, setKeyHash, composer, nodeUpdate);
                        r9.w(setModifier, composer, vipBoxModifier);
                        bs center = qi1.f;
                        bc2 vipClickArea = de3.g(de3.e(modifier, 1.0F), 45.0F);
                        Object vipSource = composer.Q();
                        zd2 vipInteraction = (zd2) (vipSource == empty ? qi0.n(composer) : vipSource);
                        // Both tab callbacks capture buyViewModel and are rebuilt when
                        // composer.h(buyViewModel) is true. tw tag 6 belongs to the VIP tab and
                        // tag 7 to the SVIP tab.
                        boolean vipChanged = composer.h(buyViewModel);
                        Object onVipClick = composer.Q();
                        if (vipChanged || onVipClick == empty) {
                            onVipClick = new tw(buyViewModel, 6);
                            composer.l0(onVipClick);
                        }
                        bc2 vipClickable = ce4.j(vipClickArea, vipInteraction, null, false, (wb1) onVipClick, 28);
                        x82 vipCenterPolicy = ku.d(center, false);
                        long vipCenterKey = composer.T;
                        int vipCenterHash = (int) (vipCenterKey ^ vipCenterKey >>> 32);
                        fq2 vipCenterLocals = composer.l();
                        bc2 vipCenterModifier = nf4.I(composer, vipClickable);
                        composer.f0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.o0();
                        }
                        r9.w(setMeasurePolicy, composer, vipCenterPolicy);
                        r9.w(setLocals, composer, vipCenterLocals);
                        qi0.z(vipCenterHash, composer, setKeyHash, composer, nodeUpdate);
                        r9.w(setModifier, composer, vipCenterModifier);
                        jl4.e(mn4.w(currentTab.h() == 0 ? R.drawable.tab_vip_selected : R.drawable.tab_vip_normal, composer),
                                de3.k(modifier, 74.0F, 20.0F), null, null, 0.0F, composer, 440, 120);
                        // Closes the VIP centre box and then the VIP tab box, in the reverse of
                        // their opening order.
                        composer.p(true);
                        composer.p(true);
                        // The SVIP tab differs from the VIP one only by an extra qb4.L(..., 0.0F,
                        // null, 524286) step. That step is applied both to its background modifier
                        // and to its click area.
                        bc2 svipTabBackground = sb4.j(mm0.x(qb4.L(de3.b(p62.G(modifier, 0.5F), 1.0F), 0.0F, null, 524286), tabLayout),
                                currentTab.h() == 1 ? la0.d : la0.g, rectangle);
                        x82 svipBoxPolicy = ku.d(topStart, false);
                        long svipBoxKey = composer.T;
                        int svipBoxHash = (int) (svipBoxKey ^ svipBoxKey >>> 32);
                        fq2 svipBoxLocals = composer.l();
                        bc2 svipBoxModifier = nf4.I(composer, svipTabBackground);
                        composer.f0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.o0();
                        }
                        r9.w(setMeasurePolicy, composer, svipBoxPolicy);
                        r9.w(setLocals, composer, svipBoxLocals);
                        qi0.z(svipBoxHash, composer, setKeyHash, composer, nodeUpdate);
                        r9.w(setModifier, composer, svipBoxModifier);
                        bc2 svipClickArea = qb4.L(de3.g(de3.e(modifier, 1.0F), 45.0F), 0.0F, null, 524286);
                        Object svipSource = composer.Q();
                        zd2 svipInteraction = (zd2) (svipSource == empty ? qi0.n(composer) : svipSource);
                        boolean svipChanged = composer.h(buyViewModel);
                        Object onSvipClick = composer.Q();
                        if (svipChanged || onSvipClick == empty) {
                            onSvipClick = new tw(buyViewModel, 7);
                            composer.l0(onSvipClick);
                        }
                        bc2 svipClickable = ce4.j(svipClickArea, svipInteraction, null, false, (wb1) onSvipClick, 28);
                        x82 svipCenterPolicy = ku.d(center, false);
                        long svipCenterKey = composer.T;
                        int svipCenterHash = (int) (svipCenterKey ^ svipCenterKey >>> 32);
                        fq2 svipCenterLocals = composer.l();
                        bc2 svipCenterModifier = nf4.I(composer, svipClickable);
                        composer.f0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.o0();
                        }
                        r9.w(setMeasurePolicy, composer, svipCenterPolicy);
                        r9.w(setLocals, composer, svipCenterLocals);
                        qi0.z(svipCenterHash, composer, setKeyHash, composer, nodeUpdate);
                        r9.w(setModifier, composer, svipCenterModifier);
                        jl4.e(mn4.w(currentTab.h() == 1 ? R.drawable.tab_svip_selected : R.drawable.tab_svip_normal, composer),
                                de3.k(modifier, 74.0F, 20.0F), null, null, 0.0F, composer, 440, 120);
                        // Four closes, innermost first: SVIP centre box, SVIP tab box, tab row,
                        // then the outer column.
                        composer.p(true);
                        composer.p(true);
                        composer.p(true);
                        composer.p(true);
                    } else {
                        // Reached when T returned false; nothing is built and unit is still
                        // returned.
                        composer.W();
                    }
                    return unit;
                }
            case 1:
                {
                    // Casts follow the constructor order: type is the AccountViewModel, parent the
                    // MainActivity, and body the xe2 whose value is read below as a Boolean.
                    AccountViewModel accountViewModel = (AccountViewModel) captured0;
                    ro2 message = accountViewModel.message;
                    MainActivity mainActivity = (MainActivity) captured1;
                    xe2 focusState = (xe2) captured2;
                    cg sheetScope = (cg) p0;
                    vd1 composer = (vd1) p1;
                    int changed = (Integer) p2;
                    sheetScope.getClass();
                    // Same gate as case 0, but with mask 0x11 compared to 16 and no bits filled in
                    // from the scope. For example, changed = 16 gives false and changed = 0 gives
                    // true.
                    if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                        // Dimmed backdrop that swallows clicks
                        bc2 scrim = sb4.j(de3.c, la0.c(0.5F, la0.b), mn4.g);
                        Object scrimSource = composer.Q();
                        zd2 scrimInteraction = (zd2) (scrimSource == empty ? qi0.n(composer) : scrimSource);
                        // scrimClick captures nothing, so it is created only while Q returns empty
                        // and is never rebuilt.
                        Object scrimClick = composer.Q();
                        if (scrimClick == empty) {
                            scrimClick = new n5(4);
                            composer.l0(scrimClick);
                        }
                        bc2 scrimClickable = ce4.j(scrim, scrimInteraction, null, false, (wb1) scrimClick, 28);
                        bs topStart = qi1.b;
                        x82 scrimPolicy = ku.d(topStart, false);
                        long scrimKey = composer.T;
                        int scrimHash = (int) (scrimKey ^ scrimKey >>> 32);
                        fq2 scrimLocals = composer.l();
                        bc2 scrimModifier = nf4.I(composer, scrimClickable);
                        ge0.q.getClass();
                        ze0 factory = fe0.b;
                        composer.f0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.o0();
                        }
                        cf setMeasurePolicy = fe0.f;
                        r9.w(setMeasurePolicy, composer, scrimPolicy);
                        cf setLocals = fe0.e;
                        r9.w(setLocals, composer, scrimLocals);
                        Integer scrimHashValue = scrimHash;
                        cf setKeyHash = fe0.g;
                        r9.w(setKeyHash, composer, scrimHashValue);
                        y8 nodeUpdate = fe0.h;
                        r9.v(composer, nodeUpdate);
                        cf setModifier = fe0.d;
                        r9.w(setModifier, composer, scrimModifier);
                        qi1 boxScope = qi1.s0;
                        yb2 modifier = yb2.a;
                        // The panel is placed with qi1.X through boxScope.q, filled with la0.d and
                        // shaped by t43.b(). It gets its own n5(4) click handler, built the same
                        // way as the scrim's.
                        bc2 panel = sb4.j(boxScope.q(de3.e(modifier, 1.0F), qi1.X), la0.d, t43.b());
                        Object panelSource = composer.Q();
                        zd2 panelInteraction = (zd2) (panelSource == empty ? qi0.n(composer) : panelSource);
                        Object panelClick = composer.Q();
                        if (panelClick == empty) {
                            panelClick = new n5(4);
                            composer.l0(panelClick);
                        }
                        bc2 panelClickable = ce4.j(panel, panelInteraction, null, false, (wb1) panelClick, 28);
                        x82 panelPolicy = ku.d(topStart, false);
                        long panelKey = composer.T;
                        int panelHash = (int) (panelKey ^ panelKey >>> 32);
                        fq2 panelLocals = composer.l();
                        bc2 panelModifier = nf4.I(composer, panelClickable);
                        composer.f0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.o0();
                        }
                        r9.w(setMeasurePolicy, composer, panelPolicy);
                        r9.w(setLocals, composer, panelLocals);
                        qi0.z(panelHash, composer, setKeyHash, composer, nodeUpdate);
                        r9.w(setModifier, composer, panelModifier);
                        vn2 closeIcon = mn4.w(R.drawable.icon_close2, composer);
                        // The close icon is placed with qi1.d and then moved by (-18, 18) through
                        // of2.x.
                        bc2 closeModifier = de3.j(of2.x(boxScope.q(modifier, qi1.d), -18.0F, 18.0F), 20.0F);
                        Object closeSource = composer.Q();
                        zd2 closeInteraction = (zd2) (closeSource == empty ? qi0.n(composer) : closeSource);
                        boolean viewModelChanged = composer.h(accountViewModel);
                        Object onCloseClick = composer.Q();
                        if (viewModelChanged || onCloseClick == empty) {
                            // u62 tag 8 captures the view model and is rebuilt when
                            // composer.h(accountViewModel) is true.
                            onCloseClick = new u62(accountViewModel, 8);
                            composer.l0(onCloseClick);
                        }
                        jl4.e(closeIcon, ce4.j(closeModifier, closeInteraction, null, false, (wb1) onCloseClick, 28), null, null, 0.0F, composer, 56, 120);
                        zr centerHorizontally = qi1.p0;
                        bc2 contentPadding = sb4.F(de3.e(modifier, 1.0F), 28.0F, 20.0F, 28.0F, 60.0F);
                        bb0 columnPolicy = za0.a(fb4.c, centerHorizontally, composer, 48);
                        long columnKey = composer.T;
                        int columnHash = (int) (columnKey ^ columnKey >>> 32);
                        fq2 columnLocals = composer.l();
                        bc2 columnModifier = nf4.I(composer, contentPadding);
                        composer.f0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.o0();
                        }
                        r9.w(setMeasurePolicy, composer, columnPolicy);
                        r9.w(setLocals, composer, columnLocals);
                        qi0.z(columnHash, composer, setKeyHash, composer, nodeUpdate);
                        r9.w(setModifier, composer, columnModifier);
                        String title = ud4.I(R.string.exchange_code, composer);
                        bc2 titleModifier = sb4.G(de3.e(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 30.0F, 7);
                        is3 titleStyle = js3.H;
                        qr3.b(title, titleModifier, 0L, 0L, 0L, new ep3(3), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 130044);
                        // The field's text is read from exchangeCode on every pass and cast to
                        // String. Typed edits go through the z62 callback, not through any local
                        // variable.
                        String code = (String) accountViewModel.exchangeCode.getValue();
                        String hint = ud4.I(R.string.input_exchange, composer);
                        bc2 inputModifier = de3.e(modifier, 1.0F);
                        // The focus callback is built only while Q returns empty, with no
                        // composer.h check. focusState is a final field of this object, so it
                        // cannot change between passes.
                        Object onFocusChanged = composer.Q();
                        if (onFocusChanged == empty) {
                            onFocusChanged = new de(focusState, 14);
                            composer.l0(onFocusChanged);
                        }
                        bc2 focusModifier = d72.G(inputModifier, (yb1) onFocusChanged);
                        boolean codeChanged = composer.h(accountViewModel);
                        Object onValueChange = composer.Q();
                        if (codeChanged || onValueChange == empty) {
                            onValueChange = new z62(accountViewModel, 2);
                            composer.l0(onValueChange);
                        }
                        wb0.e(code, hint, 32, false, false, 0, focusModifier, (yb1) onValueChange, composer, 384, 56);
                        // Underline colour follows the input's focus state
                        r9.b(sb4.E(de3.e(modifier, 1.0F), 0.0F, 10.0F, 1), 1.0F,
                                ((Boolean) focusState.getValue()).booleanValue() ? ma0.a : ma0.i, composer, 54, 0);
                        // message must hold a non-null String, or length() throws. Both branches
                        // open a group with b0 under different keys and close it with p(false).
                        // The empty branch emits nothing inside that group, while the other shows
                        // the message in style js3.j.
                        if (((String) message.getValue()).length() == 0) {
                            composer.b0(2130594113);
                            composer.p(false);
                        } else {
                            composer.b0(2130348097);
                            qr3.b((String) message.getValue(), de3.e(modifier, 1.0F), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, js3.j,
                                    composer, 48, 0, 131068);
                            composer.p(false);
                        }
                        // o62 tag 12 captures mainActivity and is rebuilt when
                        // composer.h(mainActivity) is true.
                        boolean activityChanged = composer.h(mainActivity);
                        Object onConfirm = composer.Q();
                        if (activityChanged || onConfirm == empty) {
                            onConfirm = new o62(mainActivity, 12);
                            composer.l0(onConfirm);
                        }
                        wb1 onConfirmClick = (wb1) onConfirm;
                        bc2 buttonModifier = de3.g(de3.e(sb4.G(modifier, 0.0F, 20.0F, 0.0F, 0.0F, 13), 1.0F), 48.0F);
                        s43 buttonShape = t43.a(100.0F);
                        float buttonDefault = fw.a;
                        // The confirm button is 48 high with a top offset of 20 and shape
                        // t43.a(100.0F). Its colours come from fw.a(ma0.a, composer).
                        qs1.a(onConfirmClick, buttonModifier, false, buttonShape, fw.a(ma0.a, composer), null, null, sb4.b(), ek2.j, composer, 817889328, 356);
                        // Three closes, innermost first: content column, panel, then scrim.
                        composer.p(true);
                        composer.p(true);
                        composer.p(true);
                    } else {
                        composer.W();
                    }
                    return unit;
                }
            default:
                {
                    tv owner = (tv) captured1;
                    o93 state = (o93) captured2;
                    // p0 is cast to Throwable and p2 to ti0, so arguments of any other type throw
                    // ClassCastException here.
                    Throwable error = (Throwable) p0;
                    ti0 callContext = (ti0) p2;
                    // vv.l is compared by identity. When captured0 is that object, no call is made
                    // and unit is returned.
                    if (captured0 != vv.l) {
                        xb4.g(owner.b, captured0, state.a);
                    }
                    return unit;
                }
        }
    }
}
