package gzlib;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Login calls of the stand-in's account service: identity and password (with a code on a device new
 * to the account), verification codes, password reset, QR-code login (shown here, scanned and
 * confirmed by a logged-in device) and order QR codes claimed by scanning (orderCall scanQrcode).
 */
final class Login implements StandIn.Area, StandIn.Resettable {
    /** How long a login QR code lives, in seconds. */
    static final int QR_SECONDS = 120;
    /** The lifetime of the QR codes handed out now (a test may shorten it). */
    static int qrSeconds = QR_SECONDS;

    /** A login QR code: the device that asks to log in, and what the scanning device did with it. */
    static final class Qr {
        final String token;
        final String device;
        long expiresAt;
        /** "wait", "scan" (scanned, not yet answered), "confirm" or "refuse". */
        String status = "wait";
        String scannerUid = "";

        Qr(String token, String device, long expiresAt) {
            this.token = token;
            this.device = device;
            this.expiresAt = expiresAt;
        }
    }

    /** An order QR code (qrorder://id): VIP level and days it gives, whether it is a first-order offer. */
    static final class OrderQr {
        final int level;
        final int days;
        final boolean first;
        long expiresAt;
        String claimedBy = "";

        OrderQr(int level, int days, boolean first, long expiresAt) {
            this.level = level;
            this.days = days;
            this.first = first;
            this.expiresAt = expiresAt;
        }
    }

    static final Map<String, Qr> qrs = new LinkedHashMap<>();
    static final Map<String, OrderQr> orderQrs = new LinkedHashMap<>();

    @Override
    public void reset() {
        Codes.reset();
        qrSeconds = QR_SECONDS;
        qrs.clear();
        orderQrs.clear();
    }

    @Override
    public StandIn.Reply call(String fun, String p1, String p2) {
        boolean order = fun.equals("orderCall") && p1.equals("scanQrcode");
        if (!order && !fun.equals("accountCall")) {
            return null;
        }
        try {
            JSONObject body = p2.isEmpty() ? new JSONObject() : new JSONObject(p2);
            if (order) {
                return scanOrder(body.getString("qrcode"));
            }
            switch (p1) {
                case "checkLoginIdentity":
                    return checkLoginIdentity(body.getString("identity"));
                case "identityLogin1":
                    return identityLogin(body, false);
                case "identityLogin2":
                    return identityLogin(body, true);
                case "sendVerifyCode":
                    return sendVerifyCode(normalize(body.getString("identity")), body.getString("scene"));
                case "checkVerifyCode":
                    return Codes.check(normalize(body.getString("identity")), "resetPasswd", body.getString("verifyId"), body.getString("verifyCode"))
                            ? StandIn.ok("") : StandIn.fail("invalid-verifyCode");
                case "resetPwd":
                    return resetPwd(body);
                case "getLoginQrcode":
                    return getLoginQrcode();
                case "qrcodeLogin":
                    return qrcodeLogin(body.getString("token"));
                case "scanLoginQrcode":
                    return scanLoginQrcode(body.getString("qrcode"));
                case "confirmLoginQrcode":
                    return confirmLoginQrcode(body.getString("qrcode"), body.getBoolean("accept"));
                default:
                    return null;
            }
        } catch (JSONException e) {
            return StandIn.fail("invalid-params");
        }
    }

    /** Trimmed; an email in lower case. */
    static String normalize(String identity) {
        String trimmed = identity.trim();
        return trimmed.contains("@") ? trimmed.toLowerCase() : trimmed;
    }

    static boolean valid(String identity) {
        return Security.EMAIL.matcher(identity).matches() || Security.PHONE.matcher(identity).matches();
    }

    static StandIn.Reply checkLoginIdentity(String typed) throws JSONException {
        String identity = normalize(typed);
        Users.User user = valid(identity) ? Users.byIdentity(identity) : null;
        return StandIn.ok(new JSONObject().put("valid", valid(identity)).put("exists", user != null)
                .put("hasPasswd", user != null && !user.passwd.isEmpty()).put("identity", identity).toString());
    }

    /** Logs the user in on this device and answers with a new session token. */
    static StandIn.Reply loggedIn(Users.User user) throws JSONException {
        Users.login(user);
        return StandIn.ok(new JSONObject().put("token", UUID.randomUUID().toString()).toString());
    }

    /** Step 1 wants the password; a device new to the account must then pass step 2 with a "login" code. */
    static StandIn.Reply identityLogin(JSONObject body, boolean withCode) throws JSONException {
        String identity = normalize(body.getString("identity"));
        Users.User user = Users.byIdentity(identity);
        if (user == null) {
            return StandIn.fail("user-not-found");
        }
        if (user.passwd.isEmpty() || !user.passwd.equals(body.getString("passwd"))) {
            return StandIn.fail("invalid-passwd");
        }
        if (withCode) {
            if (!Codes.check(identity, "login", body.optString("verifyId"), body.optString("verifyCode"))) {
                return StandIn.fail("invalid-verifyCode");
            }
            Codes.consume(identity, "login");
            return loggedIn(user);
        }
        for (Users.Device device : user.devices) {
            if (device.id.equals(Users.DEVNO)) {
                return loggedIn(user);
            }
        }
        return StandIn.ok(new JSONObject().put("token", "").put("extras", new JSONObject().put("reason", "need-verifyCode")).toString());
    }

    /** A new code, or no code and the seconds to wait while the last one is under 60 s old. */
    static StandIn.Reply sendVerifyCode(String identity, String scene) throws JSONException {
        if (!valid(identity)) {
            return StandIn.fail("invalid-identity");
        }
        Codes.Code code = Codes.send(identity, scene);
        int wait = code == null ? Codes.waitSeconds(identity, scene) : 0;
        return StandIn.ok(new JSONObject().put("codeId", code == null ? "" : code.id)
                .put("waitSeconds", wait).put("cooldownSeconds", wait).toString());
    }

    static StandIn.Reply resetPwd(JSONObject body) throws JSONException {
        String identity = normalize(body.optString("identity"));
        Users.User user = Users.byIdentity(identity);
        if (user == null) {
            return StandIn.fail("user-not-found");
        }
        if (!Codes.check(identity, "resetPasswd", body.optString("verifyId"), body.optString("verifyCode"))) {
            return StandIn.fail("invalid-verifyCode");
        }
        String passwd = body.getString("passwd");
        if (passwd.isEmpty()) {
            return StandIn.fail("invalid-passwd");
        }
        user.passwd = passwd;
        Codes.consume(identity, "resetPasswd");
        return StandIn.ok("");
    }

    /** This device's kind and model ("android/<model>") as it told the library on load. */
    static String thisDevice() {
        String loaded = Local.loadedDevice.isEmpty() ? "android/unknown" : Local.loadedDevice;
        int colon = loaded.indexOf(':');
        return colon < 0 ? loaded : loaded.substring(0, colon);
    }

    static Qr newQr(String device) {
        Qr qr = new Qr(UUID.randomUUID().toString(), device, System.currentTimeMillis() + qrSeconds * 1000L);
        qrs.put(qr.token, qr);
        return qr;
    }

    static StandIn.Reply getLoginQrcode() throws JSONException {
        Qr qr = newQr(thisDevice());
        return StandIn.ok(new JSONObject().put("token", qr.token).put("qrcodeUrl", "qrlogin://" + qr.token)
                .put("expiresIn", qrSeconds).toString());
    }

    /** Where the QR code this device shows stands; once confirmed, the confirming account is logged in here. */
    static StandIn.Reply qrcodeLogin(String token) throws JSONException {
        Qr qr = qrs.get(token);
        if (qr == null) {
            return StandIn.fail("invalid-token");
        }
        if (qr.status.equals("confirm")) {
            qrs.remove(token);
            return loggedIn(Users.byUid.get(qr.scannerUid));
        }
        String status = System.currentTimeMillis() > qr.expiresAt ? "expire" : qr.status;
        return StandIn.ok(new JSONObject().put("token", "").put("extras", new JSONObject().put("status", status)).toString());
    }

    static Qr qrOf(String qrcode) {
        return qrcode.startsWith("qrlogin://") ? qrs.get(qrcode.substring("qrlogin://".length())) : null;
    }

    /** The logged-in user scans a login QR code: it learns which device asks. */
    static StandIn.Reply scanLoginQrcode(String qrcode) throws JSONException {
        return scan(Users.current, qrcode);
    }

    static StandIn.Reply scan(Users.User user, String qrcode) throws JSONException {
        if (user == null) {
            return StandIn.fail("need-login");
        }
        Qr qr = qrOf(qrcode);
        if (qr == null) {
            return StandIn.fail("invalid-qrcodeUrl");
        }
        if (!qr.status.equals("wait") || System.currentTimeMillis() > qr.expiresAt) {
            return StandIn.fail("invalid-status");
        }
        qr.status = "scan";
        qr.scannerUid = user.uid;
        return StandIn.ok(new JSONObject().put("device", qr.device).put("qrcode", qrcode).toString());
    }

    static StandIn.Reply confirmLoginQrcode(String qrcode, boolean accept) {
        return confirm(Users.current, qrcode, accept);
    }

    /** The user who scanned the code accepts or refuses the login. */
    static StandIn.Reply confirm(Users.User user, String qrcode, boolean accept) {
        Qr qr = qrOf(qrcode);
        if (qr == null) {
            return StandIn.fail("invalid-qrcodeUrl");
        }
        if (user == null || !qr.status.equals("scan") || !qr.scannerUid.equals(user.uid) || System.currentTimeMillis() > qr.expiresAt) {
            return StandIn.fail("invalid-status");
        }
        qr.status = accept ? "confirm" : "refuse";
        return StandIn.ok("");
    }

    /** The logged-in user claims an order QR code: its VIP time goes to the account, once. */
    static StandIn.Reply scanOrder(String qrcode) {
        Users.User user = Users.current;
        if (user == null) {
            return StandIn.fail("need-login");
        }
        OrderQr order = qrcode.startsWith("qrorder://") ? orderQrs.get(qrcode.substring("qrorder://".length())) : null;
        if (order == null) {
            return StandIn.fail("invalid-qrcodeUrl");
        }
        if (!order.claimedBy.isEmpty()) {
            return StandIn.fail("qrcode-scaned");
        }
        long now = System.currentTimeMillis();
        if (now > order.expiresAt) {
            return StandIn.fail("qrcode-expired");
        }
        // A first-order offer only goes to an account that never had VIP time.
        if (order.first && user.vipTime > 0) {
            return StandIn.fail("first-expired");
        }
        order.claimedBy = user.uid;
        user.vipLevel = Math.max(user.vipLevel, order.level);
        user.vipTime = Math.max(now, user.vipTime) + order.days * 86400000L;
        return StandIn.ok("");
    }
}
