package gzlib;

import com.calbedex.gzapp.GZlib;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's native library gzlib (see stubs/gzlib/gzlib.c). Each call goes to the
 * areas below in turn; the first that knows the call answers it. No network is used: the state is
 * kept in memory and in a file under the files dir of the Context the app hands in.
 */
public final class StandIn {
    /** One part of the library. call returns null when the call is not its own. */
    public interface Area {
        Reply call(String fun, String p1, String p2);
    }

    /** The outcome of a call: for asyncCall the callback's (success, result). */
    public static final class Reply {
        public final boolean ok;
        public final String text;

        public Reply(boolean ok, String text) {
            this.ok = ok;
            this.text = text;
        }
    }

    private static final Area[] AREAS = {new Local(), new Account(), new Login(), new Security(), new Orders(), new Lines(), new Vpn(), new Messages()};

    private StandIn() {
    }

    public static void setObject(String name, Object obj) {
        Local.objects.put(name, obj);
        if (name.equals("Context")) {
            // A new process: every area starts from its initial state.
            for (Area area : AREAS) {
                if (area instanceof Resettable) {
                    ((Resettable) area).reset();
                }
            }
        }
    }

    public static String syncCall(String fun, String p1, String p2) {
        return handle(fun, p1, p2).text;
    }

    public static void asyncCall(String fun, String p1, String p2, GZlib.ResultListener listener) {
        for (Area area : AREAS) {
            if (area instanceof AsyncArea && ((AsyncArea) area).callAsync(fun, p1 == null ? "" : p1, p2 == null ? "" : p2, listener)) {
                return;
            }
        }
        Reply reply = handle(fun, p1, p2);
        if (listener != null) {
            listener.onResult(reply.ok, reply.text);
        }
    }

    static Reply handle(String fun, String p1, String p2) {
        for (Area area : AREAS) {
            Reply reply = area.call(fun, p1 == null ? "" : p1, p2 == null ? "" : p2);
            if (reply != null) {
                return reply;
            }
        }
        return new Reply(false, "unknown-function");
    }

    /** An area that answers some asyncCalls itself: later, or more than once (progress). */
    interface AsyncArea {
        /** false when the call is not its own. */
        boolean callAsync(String fun, String p1, String p2, GZlib.ResultListener listener);
    }

    /** An area whose state starts again with each process. */
    interface Resettable {
        void reset();
    }

    /** A data file of the stand-in (stubs/gzlib/resources/gzlib), "" when there is none. */
    static String dataFile(String name) {
        try (InputStream in = StandIn.class.getResourceAsStream("/gzlib/" + name)) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    static Reply ok(String text) {
        return new Reply(true, text);
    }

    static Reply fail(String code) {
        return new Reply(false, code);
    }
}
