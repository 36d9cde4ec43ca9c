/*
 * Part of the server stand-in (stubs/server, not part of the app): the server's state, in memory.
 * It starts from the seed files in stubs/server/data (users.json: accounts with their profiles and
 * messages; work.json: service requests with answers and notes, and the tasks on them) and changes
 * only through the operations the app sends. Nothing is written back to disk.
 *
 * Every change stamps the changed item with a new sequence number; a sync id handed to the app is
 * the last sequence number, so the next sync sends what changed since. Sequence numbers start at
 * the seconds since 2024-01-01, so the ids of a restarted server are never below those an app
 * already holds.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Store {

    /** The date forms the app reads: My Reports (formatDateMonthName) and the worker's tables. */
    static final DateTimeFormatter MR_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    static final DateTimeFormatter MW_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss xx", Locale.ENGLISH);
    static final DateTimeFormatter MESSAGE_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);

    static final class User {
        int id;
        String email = "";
        String password = "";
        String role = "CITIZEN";
        String roleId = "2";
        String accessRoles = "";
        JsonObject details = new JsonObject();
        final List<String> tokens = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();

        boolean isWorker() {
            return "COUNCIL".equalsIgnoreCase(role);
        }

        String name() {
            return (Json.str(details, "FIRST_NAME") + " " + Json.str(details, "LAST_NAME")).trim();
        }
    }

    static final class Answer {
        int qaId;
        String questionId = "";
        String question = "";
        String answer = "";
    }

    static final class Report {
        int id;
        int userId;
        int formId;
        String categoryId = "";
        String categoryName = "";
        String councilId = "";
        String councilName = "";
        String wardId = "";
        String wardName = "";
        String status = "";
        String lifecycleId = "";
        String priority = "";
        String location = "";
        String lat = "";
        String lng = "";
        String reportedFrom = "MOBILE";
        String rejectComment = "";
        String createdBy = "";
        String updatedBy = "";
        ZonedDateTime created;
        ZonedDateTime updated;
        ZonedDateTime closed;
        /** The worker the request is assigned to; 0 when it waits in the pool. */
        int assignedTo;
        boolean test;
        boolean deleted;
        long seq;
        final List<Answer> answers = new ArrayList<>();
    }

    static final class Note {
        int id;
        int reportId;
        int userId;
        String title = "";
        String matter = "";
        String type = "REPORT_NOTE";
        String visibility = "";
        ZonedDateTime created;
        long seq;
    }

    static final class Progress {
        int id;
        int taskId;
        String progress = "";
        String createdBy = "";
        ZonedDateTime created;
    }

    static final class Evidence {
        int id;
        int reportId;
        int taskId;
        String type = "REPORT_EVI";
        String fileName = "";
        String mimeType = "";
        String url = "";
        String storedName = "";
        byte[] data = new byte[0];
        ZonedDateTime date;
    }

    /** A task: the worker's Task row under its own field names, plus bookkeeping. */
    static final class Task {
        int id;
        JsonObject row = new JsonObject();
        long seq;
        /** Workers who rejected the task: it is not handed back to them. */
        final Set<Integer> rejectedBy = new HashSet<>();

        int reportId() {
            return (int) Json.num(row, "report_id", 0);
        }

        int owner() {
            return (int) Json.num(row, "owner", 0);
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Report> reports = new LinkedHashMap<>();
    final Map<Integer, Task> tasks = new LinkedHashMap<>();
    final Map<Integer, Note> notes = new LinkedHashMap<>();
    final Map<Integer, Progress> progress = new LinkedHashMap<>();
    final Map<Integer, Evidence> evidence = new LinkedHashMap<>();
    final Map<String, Evidence> files = new LinkedHashMap<>();
    final List<JsonObject> usage = new ArrayList<>();
    /** Form submissions of the worker's task forms, by task id. */
    final Map<Integer, List<JsonObject>> taskForms = new LinkedHashMap<>();

    private long seq;
    private int nextUserId = 1001;
    private int nextReportId = 5001;
    private int nextTaskId = 7001;
    private int nextNoteId = 9001;
    private int nextProgressId = 11001;
    private int nextEvidenceId = 13001;
    private int nextAnswerId = 15001;
    private int nextTokenId = 17001;

    final ZoneId zone = ZoneId.systemDefault();

    Store() {
        seq = Duration.between(Instant.parse("2024-01-01T00:00:00Z"), Instant.now()).getSeconds();
    }

    ZonedDateTime now() {
        return ZonedDateTime.now(zone).withNano(0);
    }

    synchronized long nextSeq() {
        long base = Duration.between(Instant.parse("2024-01-01T00:00:00Z"), Instant.now()).getSeconds();
        seq = Math.max(seq + 1, base);
        return seq;
    }

    synchronized long currentSeq() {
        return seq;
    }

    int newUserId() {
        return nextUserId++;
    }

    int newReportId() {
        return nextReportId++;
    }

    int newTaskId() {
        return nextTaskId++;
    }

    int newNoteId() {
        return nextNoteId++;
    }

    int newProgressId() {
        return nextProgressId++;
    }

    int newEvidenceId() {
        return nextEvidenceId++;
    }

    int newAnswerId() {
        return nextAnswerId++;
    }

    String newTokenId() {
        return "ITV" + (nextTokenId++);
    }

    // ------------------------------------------------------------------ seeds

    void load(File dataDir, Content content) throws IOException {
        JsonObject userFile = Json.readFile(new File(dataDir, "users.json"));
        for (JsonElement e : Json.arr(userFile, "USERS")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = (int) Json.num(o, "USER_ID", newUserId());
            u.email = Json.str(o, "EMAIL");
            u.password = Json.str(o, "PASSWORD");
            u.role = Json.str(o, "ROLE").isEmpty() ? "CITIZEN" : Json.str(o, "ROLE");
            u.roleId = Json.str(o, "ROLE_ID").isEmpty() ? (u.isWorker() ? "1" : "2") : Json.str(o, "ROLE_ID");
            u.accessRoles = Json.str(o, "ACCESS_ROLES");
            u.details = Json.obj(o, "DETAILS").deepCopy();
            u.details.addProperty("EMAIL", u.email);
            for (JsonElement m : Json.arr(o, "MESSAGES")) {
                JsonObject mo = m.getAsJsonObject();
                message(u, Json.str(mo, "MESSAGE"), now().minusDays(Json.num(mo, "DAYS_AGO", 0)));
            }
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        JsonObject work = Json.readFile(new File(dataDir, "work.json"));
        for (JsonElement e : Json.arr(work, "REPORTS")) {
            JsonObject o = e.getAsJsonObject();
            Report r = new Report();
            r.id = (int) Json.num(o, "report_id", newReportId());
            nextReportId = Math.max(nextReportId, r.id + 1);
            r.userId = (int) Json.num(o, "user_id", 0);
            r.formId = (int) Json.num(o, "form_id", 0);
            r.categoryId = Json.str(o, "category_id");
            r.categoryName = Json.str(o, "category_name");
            if (r.categoryName.isEmpty()) {
                r.categoryName = content.categoryNames.getOrDefault(r.categoryId, "");
            }
            r.councilId = Json.str(o, "council_id");
            r.councilName = content.councilName(r.councilId);
            r.wardId = Json.str(o, "ward_id");
            r.wardName = Json.str(o, "ward_name");
            r.lifecycleId = Json.str(o, "lifecycle_id").isEmpty() ? content.reportLifecycle() : Json.str(o, "lifecycle_id");
            r.status = Json.str(o, "status").isEmpty() ? content.initialStatus(r.lifecycleId) : Json.str(o, "status");
            for (long step = Json.num(o, "status_step", 0); step > 0; step--) {
                r.status = content.nextStatus(r.lifecycleId, r.status);
            }
            r.priority = Json.str(o, "priority");
            r.location = Json.str(o, "incident_location");
            r.lat = Json.str(o, "incident_latitude");
            r.lng = Json.str(o, "incident_longitude");
            r.created = now().minusDays(Json.num(o, "days_ago", 0)).minusHours(Json.num(o, "hours_ago", 0));
            r.updated = r.created;
            r.assignedTo = (int) Json.num(o, "assigned_to", 0);
            User owner = users.get(r.userId);
            r.createdBy = owner == null ? "" : owner.email;
            r.updatedBy = r.createdBy;
            for (JsonElement a : Json.arr(o, "answers")) {
                JsonObject ao = a.getAsJsonObject();
                Answer answer = new Answer();
                answer.qaId = newAnswerId();
                answer.questionId = Json.str(ao, "question_id");
                answer.question = Json.str(ao, "question");
                answer.answer = Json.str(ao, "answer");
                r.answers.add(answer);
            }
            r.seq = nextSeq();
            reports.put(r.id, r);
            for (JsonElement n : Json.arr(o, "notes")) {
                JsonObject no = n.getAsJsonObject();
                Note note = new Note();
                note.id = newNoteId();
                note.reportId = r.id;
                note.userId = (int) Json.num(no, "user_id", r.userId);
                note.title = Json.str(no, "note_title");
                note.matter = Json.str(no, "note_matter");
                note.visibility = Json.str(no, "note_visibility");
                note.created = now().minusDays(Json.num(no, "days_ago", 0));
                note.seq = nextSeq();
                notes.put(note.id, note);
            }
        }
        for (JsonElement e : Json.arr(work, "TASKS")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            Task t = new Task();
            t.id = (int) Json.num(o, "task_id", newTaskId());
            nextTaskId = Math.max(nextTaskId, t.id + 1);
            // dates are given relative to today: "<field>_days": n
            for (String field : new String[] {"planned_start", "planned_end", "scheduled_start", "scheduled_end", "created_on"}) {
                if (o.has(field + "_days")) {
                    long days = Json.num(o, field + "_days", 0);
                    o.remove(field + "_days");
                    ZonedDateTime d = now().plusDays(days);
                    o.addProperty(field, MW_DATE.format(field.endsWith("end") ? d.plusHours(2) : d));
                }
            }
            o.addProperty("task_id", t.id);
            if (!o.has("created_on")) {
                o.addProperty("created_on", MW_DATE.format(now()));
            }
            o.addProperty("updated_on", Json.str(o, "created_on"));
            t.row = o;
            t.seq = nextSeq();
            tasks.put(t.id, t);
        }
    }

    // ------------------------------------------------------------------ queries

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    void message(User u, String text, ZonedDateTime when) {
        JsonObject m = new JsonObject();
        m.addProperty("MESSAGE", text);
        m.addProperty("SENT_ON", MESSAGE_DATE.format(when));
        u.messages.add(m);
    }

    List<Note> notesOf(int reportId) {
        List<Note> out = new ArrayList<>();
        for (Note n : notes.values()) {
            if (n.reportId == reportId) {
                out.add(n);
            }
        }
        return out;
    }

    List<Evidence> evidenceOf(int reportId) {
        List<Evidence> out = new ArrayList<>();
        for (Evidence ev : evidence.values()) {
            if (ev.reportId == reportId && ev.reportId != 0) {
                out.add(ev);
            }
        }
        return out;
    }

    List<Task> tasksOf(int reportId) {
        List<Task> out = new ArrayList<>();
        for (Task t : tasks.values()) {
            if (t.reportId() == reportId) {
                out.add(t);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ rows for the app

    /** A service request as a worker's Report row (iMWIncident/Report.json). */
    JsonObject mwReportRow(Report r, Content content) {
        JsonObject o = new JsonObject();
        o.addProperty("report_id", "" + r.id);
        o.addProperty("category_id", r.categoryId);
        o.addProperty("category_name", content.categoryNames.getOrDefault(r.categoryId, r.categoryName));
        o.addProperty("client_id", Json.str(content.client, "CLIENT_ID"));
        o.addProperty("council_id", r.councilId);
        o.addProperty("council_name", content.councilName(r.councilId).isEmpty() ? r.councilName : content.councilName(r.councilId));
        o.addProperty("council_rate", "");
        o.addProperty("created_by", r.createdBy);
        o.addProperty("created_on", MW_DATE.format(r.created));
        o.addProperty("delete_flag", "0");
        List<Evidence> ev = evidenceOf(r.id);
        o.addProperty("evidence", ev.isEmpty() ? "" : ev.get(0).url);
        o.addProperty("incident_date", MW_DATE.format(r.created));
        o.addProperty("incident_latitude", r.lat);
        o.addProperty("incident_location", r.location);
        o.addProperty("incident_longitude", r.lng);
        o.addProperty("incident_submission_date", MW_DATE.format(r.created));
        o.addProperty("lifecycle_id", r.lifecycleId);
        o.addProperty("owner_user_id", "" + r.userId);
        o.addProperty("priority", r.priority);
        o.addProperty("reject_comment", r.rejectComment);
        o.addProperty("report_close_date", r.closed == null ? "" : MW_DATE.format(r.closed));
        o.addProperty("report_date", MW_DATE.format(r.created));
        o.addProperty("report_sub_date", MW_DATE.format(r.created));
        o.addProperty("reported_from", r.reportedFrom);
        o.addProperty("status", r.status);
        o.addProperty("sync_status", "0");
        o.addProperty("test_report", r.test ? "1" : "0");
        o.addProperty("updated_by", r.updatedBy);
        o.addProperty("updated_on", MW_DATE.format(r.updated));
        o.addProperty("user_id", "" + r.userId);
        o.addProperty("ward_id", r.wardId);
        o.addProperty("ward_name", r.wardName);
        return o;
    }

    /** A citizen's own report as a My Reports row (iMyReports/MRReport.json). */
    JsonObject mrReportRow(Report r, Content content) {
        JsonObject o = mwReportRow(r, content);
        o.addProperty("status", r.deleted && !content.isFinal(r.status) ? "Withdrawn" : content.statusText(r.status));
        o.addProperty("incident_submission_date", MR_DATE.format(r.created));
        o.addProperty("incident_date", MR_DATE.format(r.created));
        o.addProperty("report_date", MR_DATE.format(r.created));
        o.addProperty("report_sub_date", MR_DATE.format(r.created));
        o.addProperty("updated_on", MR_DATE.format(r.updated));
        o.addProperty("created_on", MR_DATE.format(r.created));
        o.addProperty("report_close_date", r.closed == null ? "" : MR_DATE.format(r.closed));
        boolean open = !r.deleted && r.status.equals(content.initialStatus(r.lifecycleId)) && r.assignedTo == 0;
        o.addProperty("delete_flag", open ? "1" : "0");
        o.addProperty("allow_note_add", !r.deleted && !content.isFinal(r.status) ? "1" : "0");
        String prefix = content.reportPrefix(r.councilId);
        o.addProperty("disp_report_id", prefix + r.id);
        return o;
    }

    JsonObject noteRow(Note n) {
        JsonObject o = new JsonObject();
        o.addProperty("note_id", "" + n.id);
        o.addProperty("created_on", MW_DATE.format(n.created));
        o.addProperty("note_matter", n.matter);
        o.addProperty("note_title", n.title);
        o.addProperty("note_type", n.type);
        o.addProperty("note_visibility", n.visibility);
        o.addProperty("report_id", n.reportId);
        o.addProperty("sync_status", "0");
        o.addProperty("user_id", n.userId);
        return o;
    }

    JsonObject answerRow(Report r, Answer a) {
        JsonObject o = new JsonObject();
        o.addProperty("qa_id", "" + a.qaId);
        o.addProperty("question", a.question);
        o.addProperty("answer", a.answer);
        o.addProperty("report_id", "" + r.id);
        return o;
    }

    JsonObject evidenceRow(Evidence ev) {
        JsonObject o = new JsonObject();
        o.addProperty("evidence_id", "" + ev.id);
        o.addProperty("evidence_date", MW_DATE.format(ev.date));
        o.addProperty("evidence_type", ev.type);
        o.addProperty("file_name", ev.fileName);
        o.addProperty("file_url", ev.url);
        o.addProperty("mime_type", ev.mimeType);
        o.addProperty("report_id", "" + ev.reportId);
        o.addProperty("sync_status", "0");
        return o;
    }

    JsonObject progressRow(Progress p) {
        JsonObject o = new JsonObject();
        o.addProperty("progress_id", "" + p.id);
        o.addProperty("task_id", p.taskId);
        o.addProperty("progress", p.progress);
        o.addProperty("created_by", p.createdBy);
        o.addProperty("created_on", MW_DATE.format(p.created));
        return o;
    }

    JsonObject citizenRow(User u) {
        JsonObject d = u.details;
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("title", Json.str(d, "TITLE"));
        o.addProperty("firstname", Json.str(d, "FIRST_NAME"));
        o.addProperty("lastname", Json.str(d, "LAST_NAME"));
        o.addProperty("email", u.email);
        o.addProperty("mobile", Json.str(d, "MOBILE"));
        o.addProperty("home_phone", Json.str(d, "PHONE"));
        String address = String.join(", ", nonEmpty(Json.str(d, "ADDR1"), Json.str(d, "ADDR2"),
                Json.str(d, "CITY"), Json.str(d, "POSTCODE")));
        o.addProperty("address", address);
        o.addProperty("updated_on", MW_DATE.format(now()));
        return o;
    }

    static List<String> nonEmpty(String... parts) {
        List<String> out = new ArrayList<>();
        for (String p : parts) {
            if (p != null && !p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }
}
