package gzlib;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Messages calls of the stand-in: each user's chat with customer service (records id, time, sender,
 * type, content; a deleted record keeps its id with type "delete"), the files sent in it, and the
 * sub files (FAQ, agreements) from the stand-in's data files.
 */
final class Messages implements StandIn.Area, StandIn.Resettable {
    /** The sender of the service's messages. */
    static final String SERVICE = "service";
    /** Each uid's records, in order. */
    static final Map<String, List<JSONObject>> chats = new HashMap<>();
    /** The uids whose chat changed since they last read it. */
    static final Set<String> unread = new HashSet<>();
    /** Uploaded files by fileId. */
    static final Map<String, File> files = new HashMap<>();
    static int nextFileId = 1;

    @Override
    public void reset() {
        chats.clear();
        unread.clear();
        files.clear();
        nextFileId = 1;
    }

    @Override
    public StandIn.Reply call(String fun, String p1, String p2) {
        switch (fun) {
            case "readSubFile":
                // Only plain file names of the data folder: "faq.en", "privacy_cn.md".
                if (!p1.matches("[A-Za-z0-9_]+\\.[A-Za-z0-9.]+") || p1.contains("..")) {
                    return StandIn.fail("invalid-param");
                }
                return StandIn.ok(StandIn.dataFile(p1));
            case "readMessages":
            case "hasNewMessage":
            case "sendMessage":
            case "uploadMessageFile":
                break;
            case "getMessageFilePath":
                if (!p1.matches("[A-Za-z0-9]+") || !p2.matches("[a-z]+")) {
                    return StandIn.fail("invalid-param");
                }
                return StandIn.ok(new File(dir("gzlib-messages"), p1 + "." + p2).getPath());
            case "downloadMessageFile":
                return download(p1, p2);
            default:
                return null;
        }
        if (Users.current == null) {
            return StandIn.fail("not-login");
        }
        String uid = Users.current.uid;
        List<JSONObject> chat = chats.computeIfAbsent(uid, k -> new ArrayList<>());
        switch (fun) {
            case "readMessages":
                unread.remove(uid);
                return StandIn.ok(new JSONArray(chat).toString());
            case "hasNewMessage":
                return StandIn.ok(unread.contains(uid) ? "1" : "0");
            case "sendMessage":
                return send(uid, chat, p1, p2);
            default:
                return upload(p1, p2);
        }
    }

    private static StandIn.Reply send(String uid, List<JSONObject> chat, String type, String content) {
        switch (type) {
            case "text":
                if (content.isEmpty()) {
                    return StandIn.fail("invalid-param");
                }
                break;
            case "jpg":
            case "png":
            case "webp":
                if (!files.containsKey(content)) {
                    return StandIn.fail("file-not-found");
                }
                break;
            case "delete":
                // Only the sender's own records can be deleted.
                List<JSONObject> targets = new ArrayList<>();
                for (String id : content.split(",")) {
                    JSONObject record = find(chat, id);
                    if (record == null || !uid.equals(record.optString("sender"))) {
                        return StandIn.fail("permission-denied");
                    }
                    targets.add(record);
                }
                for (JSONObject record : targets) {
                    put(record, "type", "delete");
                    put(record, "content", "");
                }
                unread.add(uid);
                return StandIn.ok("");
            default:
                return StandIn.fail("invalid-param");
        }
        add(uid, chat, uid, type, content);
        return StandIn.ok("");
    }

    static void add(String uid, List<JSONObject> chat, String sender, String type, String content) {
        JSONObject record = new JSONObject();
        put(record, "id", chat.size() + 1);
        put(record, "time", System.currentTimeMillis());
        put(record, "sender", sender);
        put(record, "type", type);
        put(record, "content", content);
        chat.add(record);
        unread.add(uid);
    }

    private static StandIn.Reply upload(String localPath, String type) {
        File source = new File(localPath);
        if (!source.isFile() || !(type.equals("jpg") || type.equals("png") || type.equals("webp"))) {
            return StandIn.fail("invalid-param");
        }
        String fileId = "f" + nextFileId++;
        File stored = new File(dir("gzlib-uploads"), fileId);
        try {
            Files.copy(source.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return StandIn.fail("io-error");
        }
        files.put(fileId, stored);
        return StandIn.ok(fileId);
    }

    private static StandIn.Reply download(String fileId, String localPath) {
        File stored = files.get(fileId);
        if (stored == null) {
            return StandIn.fail("file-not-found");
        }
        try {
            File target = new File(localPath);
            target.getParentFile().mkdirs();
            Files.copy(stored.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return StandIn.fail("io-error");
        }
        return StandIn.ok("");
    }

    private static JSONObject find(List<JSONObject> chat, String id) {
        for (JSONObject record : chat) {
            if (Long.toString(record.optLong("id")).equals(id.trim())) {
                return record;
            }
        }
        return null;
    }

    private static File dir(String name) {
        File dir = new File(((Context) Local.objects.get("Context")).getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    private static void put(JSONObject record, String key, Object value) {
        try {
            record.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
