/*
 * Part of the server stand-in (stubs/server, not part of the app): what the server knows of the
 * app's content (src/main/content, plain JSON, packed by ContentPacker). It reads the client's
 * ZIP_VERSION, CLIENT_ID, ACCESS_KEY and status lifecycles, the status and task-status lists of
 * LookupValues, the category names (C_ID -> C_NAME) and councils (COUNCIL_ID -> name, report
 * prefix), and hands out the packed content zip that iGetClientZip sends when the app's
 * ZIP_VERSION is older.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Content {

    /** One entry of LookupValues STATUS / TASK_STATUS. */
    static final class Status {
        String code;
        String value;
        boolean initial;
        boolean fin;
    }

    private final File dir;
    private long packedStamp = -1;
    private byte[] packed;

    JsonObject client = new JsonObject();
    final Map<String, Status> statuses = new LinkedHashMap<>();
    final Map<String, Status> taskStatuses = new LinkedHashMap<>();
    /** lifecycle id -> from status -> allowed next statuses. */
    final Map<String, Map<String, List<String>>> lifecycles = new LinkedHashMap<>();
    final Map<String, String> lifecycleTypes = new LinkedHashMap<>();
    final Map<String, String> lifecycleNames = new LinkedHashMap<>();
    final Map<String, String> categoryNames = new LinkedHashMap<>();
    final Map<String, JsonObject> councils = new LinkedHashMap<>();
    /** LookupValues PRIORITY: code -> name. */
    final Map<String, String> priorities = new LinkedHashMap<>();

    Content(File dir) {
        this.dir = dir;
        reload();
    }

    File dir() {
        return dir;
    }

    boolean exists() {
        return new File(dir, "CLIENT.json").isFile();
    }

    /** Reads the content folder again (after it changed, e.g. for a newer ZIP_VERSION). */
    synchronized void reload() {
        statuses.clear();
        taskStatuses.clear();
        lifecycles.clear();
        lifecycleTypes.clear();
        lifecycleNames.clear();
        categoryNames.clear();
        councils.clear();
        priorities.clear();
        JsonElement c = read(new File(dir, "CLIENT.json"));
        client = c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
        JsonArray cycles = Json.arr(client, "STATUS_LIFECYCLES");
        for (JsonElement e : cycles) {
            JsonObject cycle = e.getAsJsonObject();
            String id = Json.str(cycle, "LIFECYCLE_ID");
            Map<String, List<String>> moves = new LinkedHashMap<>();
            for (JsonElement l : Json.arr(cycle, "LIFECYCLES")) {
                JsonObject move = l.getAsJsonObject();
                List<String> to = new ArrayList<>();
                for (JsonElement t : Json.arr(move, "TO_STATUS")) {
                    to.add(t.isJsonObject() ? Json.str(t.getAsJsonObject(), "STATUS") : t.getAsString());
                }
                moves.put(Json.str(move, "FROM_STATUS"), to);
            }
            lifecycles.put(id, moves);
            lifecycleTypes.put(id, Json.str(cycle, "TYPE"));
            lifecycleNames.put(id, Json.str(cycle, "NAME"));
        }
        File lang = new File(dir, language());
        JsonElement lookup = read(new File(lang, "LookupValues.json"));
        if (lookup != null && lookup.isJsonObject()) {
            JsonObject lov = Json.obj(lookup.getAsJsonObject(), "LOV_VALUES");
            readStatuses(Json.arr(lov, "STATUS"), statuses);
            readStatuses(Json.arr(lov, "TASK_STATUS"), taskStatuses);
            for (JsonElement e : Json.arr(lov, "PRIORITY")) {
                priorities.put(Json.str(e.getAsJsonObject(), "CODE"), Json.str(e.getAsJsonObject(), "VALUE"));
            }
        }
        File[] files = lang.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".json")) {
                    scan(read(f));
                }
            }
        }
    }

    private static void readStatuses(JsonArray list, Map<String, Status> into) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Status s = new Status();
            s.code = Json.str(o, "CODE");
            s.value = Json.str(o, "VALUE");
            s.initial = "1".equals(Json.str(o, "IS_INITIAL")) || "true".equalsIgnoreCase(Json.str(o, "IS_INITIAL"));
            s.fin = "1".equals(Json.str(o, "IS_FINAL")) || "true".equalsIgnoreCase(Json.str(o, "IS_FINAL"));
            into.put(s.code, s);
        }
    }

    /** Collects categories (C_ID, C_NAME) and councils (COUNCIL_ID, COUNCIL_NAME) from any file. */
    private void scan(JsonElement e) {
        if (e == null) {
            return;
        }
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                scan(c);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("C_ID") && o.has("C_NAME")) {
                categoryNames.putIfAbsent(Json.str(o, "C_ID"), Json.str(o, "C_NAME"));
            }
            if (o.has("COUNCIL_ID") && o.has("COUNCIL_NAME")) {
                councils.putIfAbsent(Json.str(o, "COUNCIL_ID"), o);
            }
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                scan(m.getValue());
            }
        }
    }

    String language() {
        String lang = Json.str(client, "CL_LANG_CODE");
        return lang.isEmpty() ? "en" : lang.toLowerCase();
    }

    int zipVersion() {
        try {
            return Integer.parseInt(Json.str(client, "ZIP_VERSION").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The packed content zip, as the bundled asset is packed; null when there is no content. */
    synchronized byte[] packed() throws IOException {
        long stamp = newest(dir);
        if (packed == null || stamp != packedStamp) {
            reload();
            packed = ContentPacker.pack(dir);
            packedStamp = stamp;
        }
        return packed;
    }

    private static long newest(File f) {
        long t = f.lastModified();
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                t = Math.max(t, newest(c));
            }
        }
        return t;
    }

    // ------------------------------------------------------------------ status helpers

    String statusText(String code) {
        Status s = statuses.get(code);
        return s == null || s.value.isEmpty() ? code : s.value;
    }

    boolean isFinal(String code) {
        Status s = statuses.get(code);
        return s != null && s.fin;
    }

    /** The lifecycle a new service request gets: the one of type 1 / SR (or named so), else the first. */
    String reportLifecycle() {
        String id = lifecycleLike("1", "SR", "SERVICE", "REPORT");
        return id != null ? id : (lifecycles.isEmpty() ? "" : lifecycles.keySet().iterator().next());
    }

    /** The lifecycle of tasks: the one of type 2 / TASK (or named so), else "". */
    String taskLifecycle() {
        String id = lifecycleLike("2", "TASK", "TASK", "TASK");
        return id == null ? "" : id;
    }

    private String lifecycleLike(String typeCode, String typeWord, String nameWord1, String nameWord2) {
        for (Map.Entry<String, String> e : lifecycleTypes.entrySet()) {
            String type = e.getValue().toUpperCase();
            String name = lifecycleNames.getOrDefault(e.getKey(), "").toUpperCase();
            if (type.equals(typeCode) || type.contains(typeWord) || name.contains(nameWord1) || name.contains(nameWord2)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** The first status of a new task: its lifecycle's first status, else the first task status. */
    String initialTaskStatus() {
        Map<String, List<String>> moves = lifecycles.get(taskLifecycle());
        for (Status s : taskStatuses.values()) {
            if (s.initial) {
                return s.code;
            }
        }
        if (moves != null && !moves.isEmpty()) {
            return moves.keySet().iterator().next();
        }
        return taskStatuses.isEmpty() ? "1" : taskStatuses.keySet().iterator().next();
    }

    /** The first status of a lifecycle: an initial status it starts from, else its first FROM_STATUS. */
    String initialStatus(String lifecycleId) {
        Map<String, List<String>> moves = lifecycles.get(lifecycleId);
        if (moves != null) {
            for (String from : moves.keySet()) {
                Status s = statuses.get(from);
                if (s != null && s.initial) {
                    return from;
                }
            }
        }
        for (Status s : statuses.values()) {
            if (s.initial) {
                return s.code;
            }
        }
        if (moves != null && !moves.isEmpty()) {
            return moves.keySet().iterator().next();
        }
        return statuses.isEmpty() ? "1" : statuses.keySet().iterator().next();
    }

    /** The first status a lifecycle moves on to from the given one that is not final (else the first). */
    String nextStatus(String lifecycleId, String from) {
        Map<String, List<String>> moves = lifecycles.get(lifecycleId);
        List<String> next = moves == null ? null : moves.get(from);
        if (next == null || next.isEmpty()) {
            return from;
        }
        for (String to : next) {
            if (!isFinal(to)) {
                return to;
            }
        }
        return next.get(0);
    }

    /** Whether a lifecycle lets a report move from one status to another (unknown lifecycles: yes). */
    boolean allows(String lifecycleId, String from, String to) {
        Map<String, List<String>> moves = lifecycles.get(lifecycleId);
        if (moves == null || moves.isEmpty()) {
            return statuses.isEmpty() || statuses.containsKey(to);
        }
        List<String> next = moves.get(from);
        return next != null && next.contains(to);
    }

    /** A final status reachable from the given one whose name reads like a withdrawal, if any. */
    String withdrawStatus(String lifecycleId, String from) {
        List<String> candidates = new ArrayList<>();
        Map<String, List<String>> moves = lifecycles.get(lifecycleId);
        if (moves != null && moves.get(from) != null) {
            candidates.addAll(moves.get(from));
        } else {
            candidates.addAll(statuses.keySet());
        }
        for (String code : candidates) {
            String v = statusText(code).toLowerCase();
            if (v.contains("withdraw") || v.contains("cancel") || v.contains("delet")) {
                return code;
            }
        }
        return null;
    }

    String councilName(String councilId) {
        JsonObject c = councils.get(councilId);
        return c == null ? "" : Json.str(c, "COUNCIL_NAME");
    }

    String reportPrefix(String councilId) {
        JsonObject c = councils.get(councilId);
        return c == null ? "" : Json.str(c, "REPORT_PREFIX");
    }

    private static JsonElement read(File f) {
        if (!f.isFile()) {
            return null;
        }
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.err.println("CouncilServer: cannot read " + f + ": " + e);
            return null;
        }
    }
}
