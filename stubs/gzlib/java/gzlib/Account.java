package gzlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Account calls of the stand-in: the session (loginState, uid, device number, user info, VIP), the
 * device login, the free VIP gift, exchange codes, logout, the server notice and the smart mode.
 */
final class Account implements StandIn.Area, StandIn.Resettable {
    /** The free VIP gift: its length, and how often one uid may have it. */
    static final long FREE_MILLIS = 60 * 60 * 1000L;
    static final long FREE_EVERY_MILLIS = 60 * 60 * 1000L;

    /** uid to the time (ms) of its last free VIP gift. */
    static final Map<String, Long> lastFree = new HashMap<>();
    /** Exchange codes used in this process: code to uid. */
    static final Map<String, String> usedCodes = new HashMap<>();
    /** notify.message.<lang> to the server notice ("" none). */
    static final Map<String, String> notices = new HashMap<>();

    @Override
    public void reset() {
        Users.reset();
        lastFree.clear();
        usedCodes.clear();
        notices.clear();
    }

    @Override
    public StandIn.Reply call(String fun, String p1, String p2) {
        Users.User user = Users.current;
        switch (fun) {
            case "loginState":
                return StandIn.ok(Users.loginState);
            case "getUid":
                return StandIn.ok(user == null ? "" : user.uid);
            case "getDevno":
                return StandIn.ok(Users.DEVNO);
            case "getDevice":
            case "getDevInfos":
                return StandIn.ok(Local.loadedDevice);
            case "getClientVer":
                return StandIn.ok(Local.clientVer);
            case "getUserInfo":
                if (user == null) {
                    return StandIn.ok("");
                }
                return StandIn.ok(p1.equals("$email") ? user.email : p1.equals("$phone") ? user.phone : "");
            case "getVipLevel":
                return StandIn.ok(user == null || user.vipTime <= System.currentTimeMillis() ? "0" : Integer.toString(user.vipLevel));
            case "getVipTime":
                return StandIn.ok(user == null ? "0" : Long.toString(user.vipTime));
            case "updateVipInfos":
                return StandIn.ok("");
            case "logout":
                Users.logout();
                Vpn.drop("logout");
                return StandIn.ok("");
            case "globalParam":
                return p1.startsWith("notify.message.") ? StandIn.ok(notices.getOrDefault(p1, "")) : null;
            case "getAutoMode":
                return StandIn.ok(Local.info().getProperty("autoMode", "1"));
            case "setAutoMode":
                Local.putInfo("autoMode", p1.equals("1") ? "1" : "0");
                return StandIn.ok("");
            case "accountCall":
            case "orderCall":
                break;
            default:
                return null;
        }
        try {
            switch (p1) {
                case "deviceLogin1":
                    return deviceLogin(new JSONObject(p2), true);
                case "deviceLogin2":
                    return deviceLogin(new JSONObject(p2), false);
                case "requireFree":
                    return user == null ? StandIn.fail("need-login") : requireFree(user);
                case "exchangeProduct":
                    return user == null ? StandIn.fail("need-login") : exchangeProduct(user, new JSONObject(p2).getString("exchangeId"));
                default:
                    return null;
            }
        } catch (JSONException e) {
            return StandIn.fail("invalid-params");
        }
    }

    /**
     * Device login of this device. Step 1 offers the identity accounts this device used before when
     * there are some (no token, no errorCode; their email and phone); otherwise, and in step 2, it
     * logs in the device's own account (created on its first login), which step 1 tells by an
     * errorCode.
     */
    static StandIn.Reply deviceLogin(JSONObject request, boolean offerAccounts) throws JSONException {
        if (!request.optString("device").equals(Local.loadedDevice) || !request.optString("clientVer").equals(Local.clientVer)) {
            return StandIn.fail("invalid-device");
        }
        JSONObject fields = new JSONObject();
        Users.User device = null;
        for (Users.User user : Users.byUid.values()) {
            if (user.deleted || !usedThisDevice(user)) {
                continue;
            }
            if (!user.hasIdentity()) {
                device = user;
            } else if (offerAccounts) {
                // The latest accounts win: the map keeps them in the order they were created.
                if (!user.email.isEmpty()) {
                    fields.put("email", user.email);
                }
                if (!user.phone.isEmpty()) {
                    fields.put("phone", user.phone);
                }
            }
        }
        if (fields.length() > 0) {
            return StandIn.ok(new JSONObject().put("token", "").put("fields", fields).toString());
        }
        if (device == null) {
            device = Users.create();
        }
        Users.login(device);
        JSONObject reply = new JSONObject().put("token", Security.token(device)).put("fields", fields);
        return StandIn.ok((offerAccounts ? reply.put("errorCode", "device-logged-in") : reply).toString());
    }

    static boolean usedThisDevice(Users.User user) {
        for (Users.Device device : user.devices) {
            if (device.id.equals(Users.DEVNO)) {
                return true;
            }
        }
        return false;
    }

    /** The free VIP gift: FREE_MILLIS of VIP time at the user's level, at most once an hour per uid. */
    static StandIn.Reply requireFree(Users.User user) throws JSONException {
        long now = System.currentTimeMillis();
        Long last = lastFree.get(user.uid);
        if (last != null && now - last < FREE_EVERY_MILLIS) {
            return StandIn.fail("free-too-often");
        }
        if (user.vipTime > now) {
            return StandIn.fail("already-vip");
        }
        lastFree.put(user.uid, now);
        user.vipTime = now + FREE_MILLIS;
        return StandIn.ok(new JSONObject().put("level", user.vipLevel).put("expireTime", user.vipTime).toString());
    }

    /** Redeems a code of exchange-codes.json: its VIP level and days, once, before it expires. */
    static StandIn.Reply exchangeProduct(Users.User user, String exchangeId) throws JSONException {
        JSONArray codes = new JSONArray(StandIn.dataFile("exchange-codes.json"));
        for (int i = 0; i < codes.length(); i++) {
            JSONObject code = codes.getJSONObject(i);
            if (!code.getString("exchangeId").equals(exchangeId)) {
                continue;
            }
            long now = System.currentTimeMillis();
            if (!code.getString("usedBy").isEmpty() || usedCodes.containsKey(exchangeId)) {
                return StandIn.fail("already-exchanged");
            }
            if (code.getLong("expiresAt") <= now) {
                return StandIn.fail("exchangeId-expired");
            }
            usedCodes.put(exchangeId, user.uid);
            user.vipLevel = code.getInt("level");
            user.vipTime = Math.max(now, user.vipTime) + code.getInt("days") * 24 * 60 * 60 * 1000L;
            return StandIn.ok("{}");
        }
        return StandIn.fail("exchangeId-not-found");
    }
}
