/*
 * Holds a count, a name and a description and turns them into a JSONObject, which toString prints.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPayload {
    public final String name;
    public final int count;
    public final String description;

    public JsonPayload(int count, String name, String description) {
        this.name = name;
        this.count = count;
        this.description = description;
    }

    /**
     * A null payload gives null, and a JSONException is logged through ErrorLog and also gives
     * null.
     */
    public static JSONObject toJson(JsonPayload jsonPayload) {
        if (jsonPayload == null) {
            return null;
        }
        try {
            return new JSONObject().put("", jsonPayload.name).put("", jsonPayload.count).put("", jsonPayload.description);
        } catch (JSONException e) {
            ErrorLog.log(e);
            return null;
        }
    }

    /**
     * When toJson returns null, String.valueOf yields the text "null".
     */
    public final String toString() {
        return String.valueOf(toJson(this));
    }
}
