package gzlib;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The verification codes the account service sent (sendVerifyCode), one per identity and scene
 * (login, resetPasswd, bindIdentity, ...). A code may be asked for again 60 s after the last one and
 * stays valid for 10 minutes.
 */
final class Codes {
    static final int RESEND_SECONDS = 60;
    static final long VALID_MILLIS = 10 * 60 * 1000L;

    static final class Code {
        final String id;
        final String digits;
        final long sentAt;

        Code(String id, String digits, long sentAt) {
            this.id = id;
            this.digits = digits;
            this.sentAt = sentAt;
        }
    }

    /** By identity + "|" + scene. */
    static final Map<String, Code> sent = new HashMap<>();
    private static final Random random = new Random();
    private static int nextId = 1;

    private Codes() {
    }

    static void reset() {
        sent.clear();
    }

    /** Sends a new code and returns it, or null while the last one is under 60 s old. */
    static Code send(String identity, String scene) {
        long now = System.currentTimeMillis();
        Code last = sent.get(identity + "|" + scene);
        if (last != null && now - last.sentAt < RESEND_SECONDS * 1000L) {
            return null;
        }
        Code code = new Code("code-" + nextId++, String.format("%06d", random.nextInt(1000000)), now);
        sent.put(identity + "|" + scene, code);
        return code;
    }

    /** Seconds until a new code may be sent to the identity for the scene (0 = now). */
    static int waitSeconds(String identity, String scene) {
        Code last = sent.get(identity + "|" + scene);
        long left = last == null ? 0 : last.sentAt + RESEND_SECONDS * 1000L - System.currentTimeMillis();
        return (int) Math.max(0, (left + 999) / 1000);
    }

    /** Whether codeId and digits are those of the last code sent for the scene, and it is still valid. */
    static boolean check(String identity, String scene, String codeId, String digits) {
        Code code = sent.get(identity + "|" + scene);
        return code != null && code.id.equals(codeId) && code.digits.equals(digits)
                && System.currentTimeMillis() - code.sentAt < VALID_MILLIS;
    }

    /** A code that did its work can't be used again. */
    static void consume(String identity, String scene) {
        sent.remove(identity + "|" + scene);
    }
}
