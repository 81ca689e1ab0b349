package gzlib;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Lines calls of the stand-in: the lines of lines.json, the current line, their icons and offsets,
 * the per-app filter, and the texts of strings.json ("string").
 */
final class Lines implements StandIn.Area, StandIn.Resettable {
    /** The id of the current line; the first line of lines.json at start. */
    static String currentId = "";
    static String filterMode = "0";
    static String filterApps = "";

    @Override
    public void reset() {
        JSONArray lines = lines();
        currentId = lines.length() == 0 ? "" : lines.optJSONObject(0).optString("id");
        filterMode = "0";
        filterApps = "";
    }

    static JSONArray lines() {
        try {
            return new JSONArray(StandIn.dataFile("lines.json"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    static JSONObject line(String id) {
        JSONArray lines = lines();
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.optJSONObject(i);
            if (line.optString("id").equals(id)) {
                return line;
            }
        }
        return null;
    }

    @Override
    public StandIn.Reply call(String fun, String p1, String p2) {
        switch (fun) {
            case "getLineInfos":
                return StandIn.ok(lines().toString());
            case "getLine": {
                JSONObject line = line(currentId);
                return StandIn.ok(line == null ? "" : line.toString());
            }
            case "setLine":
                if (line(p1) == null) {
                    return StandIn.fail("line-not-found");
                }
                currentId = p1;
                return StandIn.ok("");
            case "iconPath": {
                // The line's icon (a placeholder of the stand-in's data), copied under the files dir.
                Context context = (Context) Local.objects.get("Context");
                File icon = new File(new File(context.getFilesDir(), "icons"), p1 + ".png");
                try (InputStream in = StandIn.class.getResourceAsStream("/gzlib/icons/" + p1 + ".png")) {
                    if (in != null && !icon.exists()) {
                        icon.getParentFile().mkdirs();
                        Files.copy(in, icon.toPath());
                    }
                } catch (IOException ignored) {
                }
                return StandIn.ok(icon.getPath());
            }
            case "globalParam": {
                if (!p1.startsWith("lineOffset.")) {
                    return null;
                }
                JSONObject line = line(p1.substring("lineOffset.".length()));
                return StandIn.ok(line == null ? "" : line.optString("offset"));
            }
            case "setFilterMode":
                filterMode = p1;
                return StandIn.ok("");
            case "setFilterApps":
                filterApps = p1;
                return StandIn.ok("");
            case "string": {
                // p1 is the language (cn, hk, en), p2 the text; a text with no entry stays as it is.
                JSONObject texts;
                try {
                    texts = new JSONObject(StandIn.dataFile("strings.json")).optJSONObject(p2);
                } catch (JSONException e) {
                    texts = null;
                }
                return StandIn.ok(texts == null ? p2 : texts.optString(p1, p2));
            }
            default:
                return null;
        }
    }
}
