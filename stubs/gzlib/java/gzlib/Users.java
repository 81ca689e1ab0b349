package gzlib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account service's users, shared by the account, login and security calls. Each process
 * (each Context handed in) starts with no users and no session: loginState is "0" until a login,
 * "1" while logged in (device account or identity), "2" after a logout (an identity login is due).
 */
final class Users {
    static final class Device {
        final String id;
        final String name;

        Device(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class User {
        final String uid;
        String email = "";
        String phone = "";
        String passwd = "";
        int vipLevel;
        long vipTime;
        boolean deleted;
        final List<Device> devices = new ArrayList<>();

        User(String uid) {
            this.uid = uid;
        }

        boolean hasIdentity() {
            return !email.isEmpty() || !phone.isEmpty();
        }
    }

    /** This device's number, the same for the whole process. */
    static final String DEVNO = "android-0001";
    static final Map<String, User> byUid = new LinkedHashMap<>();
    /** The user logged in on this device, or null. */
    static User current;
    static String loginState = "0";
    static int nextUid = 10001;

    static void reset() {
        byUid.clear();
        current = null;
        loginState = "0";
        nextUid = 10001;
    }

    static User create() {
        User user = new User(Integer.toString(nextUid++));
        byUid.put(user.uid, user);
        return user;
    }

    /** The user whose email or phone is the identity, or null. */
    static User byIdentity(String identity) {
        for (User user : byUid.values()) {
            if (!user.deleted && (identity.equals(user.email) || identity.equals(user.phone))) {
                return user;
            }
        }
        return null;
    }

    static void login(User user) {
        current = user;
        loginState = "1";
        boolean known = false;
        for (Device device : user.devices) {
            known |= device.id.equals(DEVNO);
        }
        if (!known) {
            user.devices.add(0, new Device(DEVNO, Local.loadedDevice));
        }
    }

    static void logout() {
        current = null;
        loginState = "2";
    }
}
