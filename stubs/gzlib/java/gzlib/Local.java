package gzlib;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Part of the gzlib stand-in: library start, clock, objects handed in and local info kept in a file
 * under the files dir.
 */
final class Local implements StandIn.Area {
    static final Map<String, Object> objects = new HashMap<>();
    static String loadedDevice = "";
    /** The client version the app hands to init. */
    static String clientVer = "";

    static File infoFile() {
        Context context = (Context) objects.get("Context");
        return new File(context.getFilesDir(), "gzlib-local.properties");
    }

    static Properties info() {
        Properties properties = new Properties();
        File file = infoFile();
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException ignored) {
            }
        }
        return properties;
    }

    static void putInfo(String key, String value) {
        Properties properties = info();
        properties.setProperty(key, value);
        try (FileOutputStream out = new FileOutputStream(infoFile())) {
            properties.store(out, "gzlib local info");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public StandIn.Reply call(String fun, String p1, String p2) {
        switch (fun) {
            case "init":
                clientVer = p1;
                return StandIn.ok("");
            case "load":
                loadedDevice = p1;
                return StandIn.ok("");
            case "syncTime":
                return StandIn.ok(Long.toString(System.currentTimeMillis()));
            case "getLocalInfo":
                return StandIn.ok(info().getProperty(p1, ""));
            case "setLocalInfo":
                putInfo(p1, p2);
                return StandIn.ok("");
            default:
                return null;
        }
    }
}
