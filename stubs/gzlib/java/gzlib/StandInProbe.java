package gzlib;

/**
 * Part of the gzlib stand-in: what tests may read of, or do to, its state (the library's side of
 * a call).
 */
public final class StandInProbe {
    private StandInProbe() {
    }

    /** The device string the app handed to "load". */
    public static String loadedDevice() {
        return Local.loadedDevice;
    }

    /** The user of the given uid signs in on this device again. */
    public static void signInAgain(String uid) {
        Users.login(Users.byUid.get(uid));
    }

    /** The service answers the current user's chat with the given text. */
    public static void serviceReply(String text) {
        String uid = Users.current.uid;
        Messages.add(uid, Messages.chats.computeIfAbsent(uid, k -> new java.util.ArrayList<>()), Messages.SERVICE, "text", text);
    }

    /** The current user's chat records as the library keeps them (JSON array). */
    public static String chatRecords() {
        return new org.json.JSONArray(Messages.chats.getOrDefault(Users.current.uid, new java.util.ArrayList<>())).toString();
    }

    // Account security (J19 to J24)

    /** Signs a new user in on this device with the given email, phone and password ("" for none); returns the uid. */
    public static String signInAccount(String email, String phone, String passwd) {
        Users.User user = Users.create();
        user.email = email;
        user.phone = phone;
        user.passwd = passwd;
        Users.login(user);
        return user.uid;
    }

    /** Another device logs in to the current account after this one (so this one stays the manager). */
    public static void addDevice(String id, String name) {
        Users.current.devices.add(0, new Users.Device(id, name));
    }

    /** The device leaves the current account (removed from elsewhere). */
    public static void forgetDevice(String id) {
        Users.current.devices.removeIf(device -> device.id.equals(id));
    }

    /** The current account's device ids, newest first. */
    public static java.util.List<String> deviceIds() {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (Users.Device device : Users.current.devices) {
            ids.add(device.id);
        }
        return ids;
    }

    /** The user's email, phone and password as the service keeps them. */
    public static String[] identityOf(String uid) {
        Users.User user = Users.byUid.get(uid);
        return new String[]{user.email, user.phone, user.passwd};
    }

    /** Every securityId granted so far runs out now. */
    public static void expireSecurityIds() {
        for (Security.Grant grant : Security.grants.values()) {
            grant.expiresAt = 0;
        }
    }

    /** The current account cannot be deleted for the next [seconds]. */
    public static void holdDeletion(int seconds) {
        Security.deleteAfter.put(Users.current.uid, System.currentTimeMillis() + seconds * 1000L);
    }

    public static boolean isDeleted(String uid) {
        return Users.byUid.get(uid).deleted;
    }

    /** The id of the current line (Lines). */
    public static String currentLineId() {
        return Lines.currentId;
    }

    /** The per-app filter last set: its mode and its apps. */
    public static String filterMode() {
        return Lines.filterMode;
    }

    public static String filterApps() {
        return Lines.filterApps;
    }

    /** The id of the order registered last, "" when none. */
    public static String lastOrderId() {
        String last = "";
        for (String id : Orders.orders.keySet()) {
            last = id;
        }
        return last;
    }

    /** An order's status: 1 unpaid, 2 paid, 3 completed, 4 cancelled; 0 when there is no such order. */
    public static int orderStatus(String orderId) {
        Orders.Order order = Orders.orders.get(orderId);
        return order == null ? 0 : order.status;
    }

    /** Whether the app reported the order paid (reportPayResult). */
    public static boolean orderReported(String orderId) {
        Orders.Order order = Orders.orders.get(orderId);
        return order != null && order.reported;
    }

    /** What the app reported of the order by clientUpdateOrder: its clientOperateType and sellerAccountMap. */
    public static String clientReport(String orderId) {
        Orders.Order order = Orders.orders.get(orderId);
        return order.clientOperateType + " " + order.sellerAccountMap;
    }

    /** The payment service confirms an unpaid order (paid) or delivers a paid one (completed). */
    public static void markOrderPaid(String orderId) {
        Orders.paid(Orders.orders.get(orderId));
    }

    public static void markOrderCompleted(String orderId) {
        Orders.orders.get(orderId).status = Orders.COMPLETED;
    }

    /** Sets a purchase switch the service sends (weixin.enable, alipay.enable, reviewVer, google.serviceFee). */
    public static void setPurchaseParam(String key, String value) {
        Orders.globals.put(key, value);
    }

    // Login, QR codes, password reset (J4 to J8)

    /** A user with the identity (email or "area-phone") and password; knowsThisDevice: this device logged in to it before. */
    public static String addUser(String identity, String passwd, boolean knowsThisDevice) {
        Users.User user = Users.create();
        if (identity.contains("@")) {
            user.email = identity;
        } else {
            user.phone = identity;
        }
        user.passwd = passwd;
        if (knowsThisDevice) {
            user.devices.add(new Users.Device(Users.DEVNO, Local.loadedDevice));
        }
        return user.uid;
    }

    /** The last verification code sent to the identity for the scene (login, resetPasswd, ...), "" when none. */
    public static String lastCode(String identity, String scene) {
        Codes.Code code = Codes.sent.get(identity + "|" + scene);
        return code == null ? "" : code.digits;
    }

    /** The user's password as the service keeps it. */
    public static String passwdOf(String identity) {
        return Users.byIdentity(identity).passwd;
    }

    /** Another device (e.g. "ios/iPhone") asks to log in: the qrlogin:// code it shows. */
    public static String mintLoginQr(String device) {
        return "qrlogin://" + Login.newQr(device).token;
    }

    /** A login QR code's status: wait, scan, confirm or refuse ("" when unknown). */
    public static String loginQrStatus(String qrcode) {
        Login.Qr qr = Login.qrOf(qrcode);
        return qr == null ? "" : qr.status;
    }

    /** Another device, logged in to the identity's account, scans the QR code and accepts or refuses the login. */
    public static void scanAndConfirmQr(String qrcode, String identity, boolean accept) throws org.json.JSONException {
        Users.User user = Users.byIdentity(identity);
        if (!Login.scan(user, qrcode).ok || !Login.confirm(user, qrcode, accept).ok) {
            throw new IllegalStateException("QR code not scannable: " + qrcode);
        }
    }

    /** Every login QR code runs out now. */
    public static void expireLoginQrs() {
        for (Login.Qr qr : Login.qrs.values()) {
            qr.expiresAt = 0;
        }
    }

    /** An order QR code (qrorder://) giving VIP level and days; first: a first-order offer. */
    public static String mintOrderQr(int level, int days, boolean first) {
        String id = java.util.UUID.randomUUID().toString();
        Login.orderQrs.put(id, new Login.OrderQr(level, days, first, System.currentTimeMillis() + 3600 * 1000L));
        return "qrorder://" + id;
    }

    /** The uid that claimed the order QR code, "" when none. */
    public static String orderQrClaimedBy(String qrcode) {
        Login.OrderQr order = Login.orderQrs.get(qrcode.substring("qrorder://".length()));
        return order == null ? "" : order.claimedBy;
    }

    // Home and connection (J1, J3, J9 to J17, J25 to J31)

    /** The VPN link drops for the given reason ("kickoff": logged in on another device). */
    public static void dropLink(String reason) {
        Vpn.drop(reason);
    }

    public static boolean isConnected() {
        return Vpn.connected;
    }

    /** The server publishes a notice for a language (notify.message.<lang>). */
    public static void setNotice(String lang, String text) {
        Account.notices.put("notify.message." + lang, text);
    }

    /** The uid logged in on this device, "" when none. */
    public static String currentUid() {
        return Users.current == null ? "" : Users.current.uid;
    }

    /** The current account's VIP level and expiry (ms) as the service keeps them. */
    public static int vipLevel() {
        return Users.current.vipLevel;
    }

    public static long vipTime() {
        return Users.current.vipTime;
    }

    /** The app starts as if installed anew: no session on this device, while the service still knows its accounts. */
    public static void forgetSession() {
        Users.current = null;
        Users.loginState = "0";
    }

    /** The smart mode the library keeps ("1" on). */
    public static String autoMode() {
        return Local.info().getProperty("autoMode", "1");
    }

    /** The service hands out login QR codes that live this many seconds. */
    public static void setLoginQrSeconds(int seconds) {
        Login.qrSeconds = seconds;
    }
}
