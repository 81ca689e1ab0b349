package gzlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Security calls of the stand-in's account service: the security check that grants a time-limited
 * securityId, binding an email or phone, the password, the devices and deleting the account.
 */
final class Security implements StandIn.Area, StandIn.Resettable {
    /** How long a securityId stays valid. */
    static final int SECURITY_SECONDS = 600;
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** "area-number", e.g. "+86-13800000000". */
    static final Pattern PHONE = Pattern.compile("\\+?\\d{1,4}-\\d{5,15}");

    /** A securityId granted to a user, valid until expiresAt (ms). */
    static final class Grant {
        final String uid;
        long expiresAt;

        Grant(String uid, long expiresAt) {
            this.uid = uid;
            this.expiresAt = expiresAt;
        }
    }

    static final Map<String, Grant> grants = new HashMap<>();
    /** uid to the session token (getToken). */
    static final Map<String, String> tokens = new HashMap<>();
    /** uid to the token of requireDelete that deleteUser must bring back. */
    static final Map<String, String> deleteTokens = new HashMap<>();
    /** uid to the time (ms) before which the account cannot be deleted. */
    static final Map<String, Long> deleteAfter = new HashMap<>();

    @Override
    public void reset() {
        grants.clear();
        tokens.clear();
        deleteTokens.clear();
        deleteAfter.clear();
    }

    @Override
    public StandIn.Reply call(String fun, String p1, String p2) {
        Users.User user = Users.current;
        switch (fun) {
            case "getDevCount":
                return StandIn.ok(Integer.toString(user == null ? 0 : user.devices.size()));
            case "isManager":
                return StandIn.ok(isManager(user) ? "1" : "0");
            case "getUserDevs":
                return StandIn.ok(devices(user));
            case "getToken":
                return StandIn.ok(user == null ? "" : token(user));
            case "accountCall":
                break;
            default:
                return null;
        }
        try {
            switch (p1) {
                case "checkIdentity":
                    return checkIdentity(new JSONObject(p2).getString("identity"));
                case "securityCheck":
                    return user == null ? StandIn.fail("need-login") : securityCheck(user, new JSONObject(p2));
                case "bindIdentity":
                    return user == null ? StandIn.fail("need-login") : bindIdentity(user, new JSONObject(p2));
                case "changePasswd":
                    return user == null ? StandIn.fail("need-login") : changePasswd(user, new JSONObject(p2));
                case "removeDevice":
                    return user == null ? StandIn.fail("need-login") : removeDevice(user, new JSONObject(p2).getString("deviceId"));
                case "requireDelete":
                    return user == null ? StandIn.fail("need-login") : requireDelete(user);
                case "deleteUser":
                    return user == null ? StandIn.fail("need-login") : deleteUser(user, new JSONObject(p2));
                default:
                    return null;
            }
        } catch (JSONException e) {
            return StandIn.fail("invalid-params");
        }
    }

    /** The manager is the account's first device: the last of the list (newer ones go first). */
    static boolean isManager(Users.User user) {
        return user != null && !user.devices.isEmpty() && user.devices.get(user.devices.size() - 1).id.equals(Users.DEVNO);
    }

    static String token(Users.User user) {
        return tokens.computeIfAbsent(user.uid, uid -> UUID.randomUUID().toString());
    }

    static String devices(Users.User user) {
        JSONArray list = new JSONArray();
        if (user != null) {
            for (Users.Device device : user.devices) {
                try {
                    list.put(new JSONObject().put("id", device.id).put("name", device.name));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return list.toString();
    }

    /** A new securityId for the user, valid for SECURITY_SECONDS. */
    static StandIn.Reply grant(Users.User user) throws JSONException {
        String securityId = UUID.randomUUID().toString();
        grants.put(securityId, new Grant(user.uid, System.currentTimeMillis() + SECURITY_SECONDS * 1000L));
        return StandIn.ok(new JSONObject().put("securityId", securityId).put("expireSeconds", SECURITY_SECONDS).toString());
    }

    static boolean valid(Users.User user, String securityId) {
        Grant grant = grants.get(securityId);
        return grant != null && grant.uid.equals(user.uid) && grant.expiresAt > System.currentTimeMillis();
    }

    /** null when the change may go on: an account with no email or phone has nothing to check. */
    static String securityError(Users.User user, String securityId) {
        if (!user.hasIdentity()) {
            return null;
        }
        if (securityId.isEmpty()) {
            return "need-securityId";
        }
        return valid(user, securityId) ? null : "invalid-securityId";
    }

    static StandIn.Reply checkIdentity(String identity) throws JSONException {
        String normalized = Login.normalize(identity);
        boolean valid = EMAIL.matcher(normalized).matches() || PHONE.matcher(normalized).matches();
        return StandIn.ok(new JSONObject().put("valid", valid).put("exists", Users.byIdentity(normalized) != null)
                .put("identity", normalized).toString());
    }

    static StandIn.Reply securityCheck(Users.User user, JSONObject body) throws JSONException {
        if (!body.optString("token").equals(token(user))) {
            return StandIn.fail("invalid-token");
        }
        String identity = body.getString("identity");
        if (identity.isEmpty() || !(identity.equals(user.email) || identity.equals(user.phone))) {
            return StandIn.fail("invalid-identity");
        }
        String verifyId = body.getString("verifyId");
        String verifyCode = body.getString("verifyCode");
        if (verifyId.isEmpty()) {
            if (user.passwd.isEmpty() || !user.passwd.equals(verifyCode)) {
                return StandIn.fail("invalid-passwd");
            }
        } else if (!Codes.check(identity, "securityCheck", verifyId, verifyCode)) {
            return StandIn.fail("invalid-verifyCode");
        } else {
            Codes.consume(identity, "securityCheck");
        }
        return grant(user);
    }

    static StandIn.Reply bindIdentity(Users.User user, JSONObject body) throws JSONException {
        String error = securityError(user, body.getString("securityId"));
        if (error != null) {
            return StandIn.fail(error);
        }
        String identity = body.getString("identity");
        if (!Codes.check(identity, "bindIdentity", body.getString("codeId"), body.getString("verifyCode"))) {
            return StandIn.fail("invalid-verifyCode");
        }
        if (Users.byIdentity(identity) != null) {
            return StandIn.fail("identity-exists");
        }
        if (EMAIL.matcher(identity).matches()) {
            user.email = identity;
        } else if (PHONE.matcher(identity).matches()) {
            user.phone = identity;
        } else {
            return StandIn.fail("invalid-identity");
        }
        Codes.consume(identity, "bindIdentity");
        return grant(user);
    }

    static StandIn.Reply changePasswd(Users.User user, JSONObject body) throws JSONException {
        if (!isManager(user)) {
            return StandIn.fail("permission-denied");
        }
        String error = securityError(user, body.getString("securityId"));
        if (error != null) {
            return StandIn.fail("invalid-securityId");
        }
        String passwd = body.getString("passwd");
        if (passwd.isEmpty()) {
            return StandIn.fail("invalid-passwd");
        }
        user.passwd = passwd;
        return StandIn.ok("{}");
    }

    static StandIn.Reply removeDevice(Users.User user, String deviceId) {
        if (!isManager(user)) {
            return StandIn.fail("permission-denied");
        }
        for (Users.Device device : user.devices) {
            if (device.id.equals(deviceId)) {
                user.devices.remove(device);
                return StandIn.ok("{}");
            }
        }
        return StandIn.fail("device-not-found");
    }

    static StandIn.Reply requireDelete(Users.User user) throws JSONException {
        long wait = deleteAfter.getOrDefault(user.uid, 0L) - System.currentTimeMillis();
        if (wait > 0) {
            return StandIn.ok(new JSONObject().put("token", "").put("waitSeconds", (wait + 999) / 1000).toString());
        }
        String token = UUID.randomUUID().toString();
        deleteTokens.put(user.uid, token);
        return StandIn.ok(new JSONObject().put("token", token).put("waitSeconds", 0).toString());
    }

    static StandIn.Reply deleteUser(Users.User user, JSONObject body) throws JSONException {
        String token = deleteTokens.get(user.uid);
        if (token == null || !token.equals(body.getString("token"))) {
            return StandIn.fail("invalid-token");
        }
        String error = securityError(user, body.getString("securityId"));
        if (error != null) {
            return StandIn.fail(error);
        }
        deleteTokens.remove(user.uid);
        user.deleted = true;
        return StandIn.ok("{}");
    }
}
