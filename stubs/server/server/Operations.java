/*
 * Part of the server stand-in (stubs/server, not part of the app): the operations of the council's
 * web service, one per P_WS_NAME the app sends, each answered from the Store (no canned answers).
 * Request keys and the reply keys each one gives are those the app's callers write and read
 * (LoginTask, UserDetailsTask, RegistrationFragment, UserDetailsFragment2, ForgotPasswordTask,
 * AppUtils.registerToken / syncZipVersion, UsageStatsTask, WebServiceClient.uploadFile,
 * SubmitReportTask(2), FindBinDayTask, NearbyIncidentsTask, SyncIncidentsTask, DeleteReportTask,
 * AddNoteTask, FetchMessagesTask, MobileWorkerSyncTask, SyncDataTask, UpdateStatusTask,
 * AutoRouteSyncTask). Failures are answered with P_MESSAGE (and P_RESULT 0 where the caller reads
 * it), as the callers show them.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Answers each request from the in-memory Store: handle picks the operation by P_WS_NAME and
 * builds a Reply, which carries either a JSON object, raw bytes, or a JSON object plus a zip for
 * the two sync operations. iGetClientZip is handled first and outside the lock, since it also
 * answers the bootstrap key exchange; any other request under bootstrap keys gets empty bytes, and
 * an unknown name gets a P_RESULT 0 failure. Every other operation runs synchronized on the store.
 * Writes stamp the changed report, task or note with store.nextSeq(). iSyncIncidents returns only
 * the caller's reports whose seq is above P_SYNC_ID; both sync replies pack their rows as JSON
 * files in a zip and return store.currentSeq() as P_RET_SYNC_ID.
 */
final class Operations {

    /** What an operation answers: a normal JSON reply, a sync reply (JSON + zip) or raw bytes. */
    static final class Reply {
        JsonObject json;
        byte[] zip;
        boolean sync;
        byte[] raw;

        static Reply json(JsonObject o) {
            Reply r = new Reply();
            r.json = o;
            return r;
        }

        static Reply raw(byte[] bytes) {
            Reply r = new Reply();
            r.raw = bytes;
            return r;
        }

        static Reply sync(JsonObject o, byte[] zip) {
            Reply r = new Reply();
            r.json = o;
            r.zip = zip;
            r.sync = true;
            return r;
        }
    }

    private static final DateTimeFormatter BIN_DAY = DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter SHORT_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH);

    private final Store store;
    private final Content content;
    private final Protocol protocol;
    private final Geocoder geocoder;
    private final JsonObject settings;
    private final JsonObject binDays;

    Operations(Store store, Content content, Protocol protocol, Geocoder geocoder, JsonObject settings, JsonObject binDays) {
        this.store = store;
        this.content = content;
        this.protocol = protocol;
        this.geocoder = geocoder;
        this.settings = settings;
        this.binDays = binDays;
    }

    /** Runs one operation; base is this server's address as the app reached it ("http://host:port/"). */
    Reply handle(Protocol.Request request, JsonObject p, Multipart.Part file, String base) throws IOException {
        String name = Json.str(p, "P_WS_NAME");
        if ("iGetClientZip".equals(name)) {
            return clientZip(request, p);
        }
        if (request.bootstrap) {
            // Only the key exchange is answered under the bootstrap keys; the app cannot read any
            // other reply before it holds keys of its own.
            return Reply.raw(new byte[0]);
        }
        synchronized (store) {
            switch (name) {
                case "iRegisterToken":
                    return Reply.json(registerToken(p));
                case "iUsageStats":
                    return Reply.json(usageStats(p));
                case "iCheckLogin":
                    return Reply.json(checkLogin(p));
                case "iGetUserDetails":
                    return Reply.json(userDetails(p));
                case "iRegisterUser":
                    return Reply.json(registerUser(p));
                case "iUpdateUser":
                    return Reply.json(updateUser(p));
                case "iForgotPasswordRequest":
                    return Reply.json(forgotPassword(p));
                case "iUploadFile":
                    return Reply.json(uploadFile(p, file, base));
                case "iSubmitReport":
                    return Reply.json(submitReport(p));
                case "iFindBinDay":
                    return Reply.json(findBinDay(p, base));
                case "iGetNearByReports":
                    return Reply.json(nearbyReports(p, base));
                case "iSyncIncidents":
                    return syncIncidents(p);
                case "iDeleteReport":
                    return Reply.json(deleteReport(p));
                case "iAddNote":
                    return Reply.json(addNote(p));
                case "iNotificationHistory":
                    return Reply.json(notificationHistory(p));
                case "iMWSync":
                    return workerSync(p);
                case "iUpdateSRStatus":
                    return Reply.json(updateStatus(p));
                case "iGetRoute":
                    return Reply.json(route(p));
                default:
                    return Reply.json(failure("The service " + name + " is not offered."));
            }
        }
    }

    private static JsonObject failure(String message) {
        return Json.of("P_RESULT", 0, "P_MESSAGE", message);
    }

    // ------------------------------------------------------------------ content and keys

    private Reply clientZip(Protocol.Request request, JsonObject p) throws IOException {
        if (request.bootstrap) {
            return Reply.raw(protocol.keyBlob(request));
        }
        long clientVersion = Json.num(p, "P_ZIP_VERSION", 0);
        if (content.exists()) {
            byte[] packed = content.packed();
            if (content.zipVersion() > clientVersion) {
                return Reply.raw(packed);
            }
        }
        return Reply.raw(new byte[0]); // the app's content is current
    }

    private JsonObject registerToken(JsonObject p) {
        int userId = (int) Json.num(p, "P_USER_ID", 0);
        String token = Json.str(p, "P_TOKEN_ID");
        if (token.isEmpty()) {
            return failure("No device token was given.");
        }
        for (Store.User u : store.users.values()) {
            u.tokens.remove(token);
        }
        Store.User user = store.users.get(userId);
        if (user != null) {
            user.tokens.add(token);
        }
        return Json.of("P_RESULT", 1, "P_ITV_TOKEN_ID", store.newTokenId());
    }

    private JsonObject usageStats(JsonObject p) {
        JsonArray taps = Json.arr(p, "P_TAP_HISTORY");
        for (JsonElement e : taps) {
            if (e.isJsonObject()) {
                store.usage.add(e.getAsJsonObject());
            }
        }
        return Json.of("P_RESULT", 1, "P_MESSAGE", taps.size() + " usage records received.");
    }

    // ------------------------------------------------------------------ accounts

    private JsonObject checkLogin(JsonObject p) {
        String email = Json.str(p, "P_EMAIL").trim();
        String password = Json.str(p, "P_PASSWORD");
        Store.User u = store.userByEmail(email);
        if (email.isEmpty() || u == null) {
            return failure("No account is registered with the e-mail address " + email + ".");
        }
        if (!u.password.equals(password)) {
            return failure("The password is not correct.");
        }
        JsonObject o = Json.of("P_RESULT", 1, "P_USER_ID", u.id, "P_ROLE", u.role, "P_ROLE_ID", u.roleId,
                "P_ACCESS_ROLES", u.accessRoles, "P_MESSAGE", "Welcome back, " + Json.str(u.details, "FIRST_NAME") + ".");
        return o;
    }

    private JsonObject userDetails(JsonObject p) {
        Store.User u = store.users.get((int) Json.num(p, "P_USER_ID", 0));
        if (u == null) {
            return failure("No account was found for this user.");
        }
        JsonObject details = u.details.deepCopy();
        details.addProperty("EMAIL", u.email);
        return Json.of("P_RESULT", 1, "USER_DETAILS", details);
    }

    /** The profile fields of a P_USER_DATA object: everything but passwords. */
    private static JsonObject profileOf(JsonObject data) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getKey().toUpperCase(Locale.ROOT).contains("PASSWORD") && !e.getValue().isJsonNull()) {
                out.addProperty(e.getKey(), Json.text(e.getValue()));
            }
        }
        return out;
    }

    private static String passwordOf(JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            String k = e.getKey().toUpperCase(Locale.ROOT);
            if (k.contains("PASSWORD") && !k.contains("CONFIRM") && !k.contains("RETYPE") && !k.contains("OLD")) {
                return Json.text(e.getValue());
            }
        }
        return "";
    }

    private static boolean plausibleEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private JsonObject registerUser(JsonObject p) {
        JsonObject data = Json.obj(p, "P_USER_DATA");
        String email = Json.strAnyCase(data, "EMAIL").trim();
        String password = passwordOf(data);
        if (!plausibleEmail(email)) {
            return Json.of("P_IS_REGISTERED", 0, "P_MESSAGE", "Please enter a valid e-mail address.");
        }
        if (store.userByEmail(email) != null) {
            return Json.of("P_IS_REGISTERED", 1, "P_MESSAGE", "An account already exists for " + email
                    + ". You can log in, reset your password or use another e-mail address.");
        }
        if (password.isEmpty()) {
            return Json.of("P_IS_REGISTERED", 0, "P_MESSAGE", "Please choose a password.");
        }
        Store.User u = new Store.User();
        u.id = store.newUserId();
        u.email = email;
        u.password = password;
        u.role = "CITIZEN";
        u.roleId = "2";
        u.details = profileOf(data);
        u.details.addProperty("EMAIL", email);
        store.users.put(u.id, u);
        store.message(u, "Welcome " + Json.str(u.details, "FIRST_NAME") + ", your account has been created.", store.now());
        return Json.of("P_IS_REGISTERED", 0, "P_USER_ID", u.id, "P_USER_ROLE", u.role, "P_ROLE_ID", 2,
                "P_ACCESS_ROLES", u.accessRoles, "P_MESSAGE", "Thank you for registering, "
                        + Json.str(u.details, "FIRST_NAME") + ". You are now logged in.");
    }

    private JsonObject updateUser(JsonObject p) {
        Store.User u = store.users.get((int) Json.num(p, "P_USER_ID", 0));
        if (u == null) {
            return Json.of("P_IS_UPDATED", "E", "P_MESSAGE", "No account was found for this user.");
        }
        JsonObject data = Json.obj(p, "P_USER_DATA");
        JsonObject profile = profileOf(data);
        String email = Json.strAnyCase(data, "EMAIL").trim();
        if (!email.isEmpty() && !plausibleEmail(email)) {
            return roles(u, Json.of("P_IS_UPDATED", "V", "P_MESSAGE", "Please enter a valid e-mail address."));
        }
        for (String required : new String[] {"FIRST_NAME", "LAST_NAME"}) {
            if (profile.has(required) && Json.str(profile, required).trim().isEmpty()) {
                return roles(u, Json.of("P_IS_UPDATED", "V", "P_MESSAGE", "Please fill in your "
                        + required.replace('_', ' ').toLowerCase(Locale.ROOT) + "."));
            }
        }
        if (!email.isEmpty()) {
            Store.User other = store.userByEmail(email);
            if (other != null && other != u) {
                return roles(u, Json.of("P_IS_UPDATED", "E", "P_MESSAGE", "The e-mail address " + email
                        + " is already used by another account."));
            }
            u.email = email;
        }
        for (Map.Entry<String, JsonElement> e : profile.entrySet()) {
            u.details.add(e.getKey(), e.getValue());
        }
        u.details.addProperty("EMAIL", u.email);
        String password = passwordOf(data);
        if (!password.isEmpty()) {
            u.password = password;
        }
        return roles(u, Json.of("P_IS_UPDATED", "C", "P_MESSAGE", "Your details have been updated."));
    }

    private static JsonObject roles(Store.User u, JsonObject o) {
        o.addProperty("P_USER_ROLE", u.role);
        o.addProperty("P_ACCESS_ROLES", u.accessRoles);
        return o;
    }

    private JsonObject forgotPassword(JsonObject p) {
        String email = Json.str(p, "P_EMAIL").trim();
        Store.User u = store.userByEmail(email);
        if (u == null) {
            return failure("No account is registered with the e-mail address " + email + ".");
        }
        store.message(u, "A password reset was requested for your account.", store.now());
        return Json.of("P_RESULT", 1, "P_MESSAGE", "We have sent an e-mail to " + u.email
                + " with a link to reset your password.");
    }

    // ------------------------------------------------------------------ reports

    private JsonObject uploadFile(JsonObject p, Multipart.Part file, String base) {
        if (file == null || file.data == null || file.data.length == 0) {
            return failure("No file was received.");
        }
        Store.Evidence ev = new Store.Evidence();
        ev.id = store.newEvidenceId();
        ev.type = Json.str(p, "P_TYPE").isEmpty() ? "REPORT_EVI" : Json.str(p, "P_TYPE");
        ev.fileName = Json.str(p, "P_FILE_NAME").isEmpty() ? (file.fileName == null ? "file" : file.fileName) : Json.str(p, "P_FILE_NAME");
        ev.data = file.data;
        String ext = extensionOf(file.data, ev.fileName);
        ev.mimeType = mimeOf(ext);
        ev.storedName = "evidence_" + ev.id + "." + ext;
        ev.url = base + "files/" + ev.storedName;
        ev.date = store.now();
        int target = (int) Json.num(p, "P_ID", -1);
        if (target > 0) {
            Store.Task task = "TASK_SIGN".equalsIgnoreCase(ev.type) ? store.tasks.get(target) : null;
            if (task == null && !store.reports.containsKey(target)) {
                task = store.tasks.get(target);
            }
            if (task != null) {
                ev.taskId = task.id;
                ev.reportId = task.reportId();
                if ("TASK_SIGN".equalsIgnoreCase(ev.type)) {
                    task.row.addProperty("signature", ev.url);
                }
                task.seq = store.nextSeq();
            } else if (store.reports.containsKey(target)) {
                ev.reportId = target;
            }
            Store.Report r = store.reports.get(ev.reportId);
            if (r != null) {
                r.seq = store.nextSeq();
            }
        }
        store.evidence.put(ev.id, ev);
        store.files.put(ev.storedName, ev);
        // the thumbnail name the app asks for (".../x_THUMB.jpg") serves the same image
        int dot = ev.storedName.lastIndexOf('.');
        store.files.put(ev.storedName.substring(0, dot) + "_THUMB" + ev.storedName.substring(dot), ev);
        return Json.of("P_RESULT", 1, "P_RET_ID", "" + ev.id, "P_FILE_URL", ev.url, "P_MESSAGE", "File received.");
    }

    static String extensionOf(byte[] b, String name) {
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) {
            return "jpg";
        }
        if (b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "png";
        }
        if (b.length > 12 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') {
            return b[8] == '3' && b[9] == 'g' ? "3gp" : "mp4";
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "bin";
    }

    static String mimeOf(String ext) {
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "mp4":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            default:
                return "application/octet-stream";
        }
    }

    /** The REPORT_DATA entries of a ROOT_REPORT_DATA (or a bare list of them). */
    private static List<JsonObject> entries(JsonElement rootData) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray list = null;
        if (rootData != null && rootData.isJsonObject()) {
            list = Json.arr(rootData.getAsJsonObject(), "REPORT_DATA");
        } else if (rootData != null && rootData.isJsonArray()) {
            list = rootData.getAsJsonArray();
        }
        if (list != null) {
            for (JsonElement e : list) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** The LOCATION_DATA of an answer value, if the answer is a location. */
    private static JsonObject locationOf(JsonObject entry) {
        JsonObject answer = Json.obj(entry, "ANSWER");
        for (String key : new String[] {"VALUE", "Location_Value"}) {
            if (answer.has(key) && answer.get(key).isJsonObject()) {
                JsonObject v = answer.getAsJsonObject(key);
                if (v.has("LOCATION_DATA") && v.get("LOCATION_DATA").isJsonObject()) {
                    return v.getAsJsonObject("LOCATION_DATA");
                }
            }
        }
        return null;
    }

    private static String answerText(JsonObject entry) {
        JsonObject answer = Json.obj(entry, "ANSWER");
        JsonObject orders = Json.obj(Json.obj(answer, "Prod_Order"), "orders");
        if (!orders.has("order")) {
            orders = Json.obj(Json.obj(answer, "VALUE"), "orders"); // where ReportFormFragment puts the order
        }
        if (orders.has("order")) {
            // a product order (PRODUCT_ORDER): "2 x Sofa, 1 x Fridge (total 45.0)"
            List<String> lines = new ArrayList<>();
            for (JsonElement e : Json.arr(orders, "order")) {
                JsonObject o = e.getAsJsonObject();
                lines.add(Json.str(o, "quantity") + " x " + Json.str(o, "prod_name"));
            }
            return String.join(", ", lines) + (Json.str(orders, "total").isEmpty() ? "" : " (total " + Json.str(orders, "total") + ")");
        }
        JsonElement v = answer.get("VALUE");
        return v == null || v.isJsonNull() ? "" : (v.isJsonPrimitive() ? v.getAsString() : v.toString());
    }

    private static String locationText(JsonObject loc) {
        String text = Json.str(loc, "LOCATION");
        if (!text.trim().isEmpty()) {
            return text.trim();
        }
        return String.join(", ", Store.nonEmpty(Json.str(loc, "REPORT_ADDRESS1"), Json.str(loc, "REPORT_ADDRESS2"),
                Json.str(loc, "REPORT_CITY"), Json.str(loc, "REPORT_PINCODE")));
    }

    private JsonObject submitReport(JsonObject p) {
        int userId = (int) Json.num(p, "P_USER_ID", 0);
        String categoryId = Json.str(p, "P_CATEGORY_ID");
        if (categoryId.isEmpty() || "0".equals(categoryId)) {
            return failure("Please choose what you are reporting.");
        }
        Store.Report r = new Store.Report();
        r.id = store.newReportId();
        r.userId = userId;
        r.formId = (int) Json.num(p, "P_FORM_ID", 0);
        r.categoryId = categoryId;
        r.categoryName = content.categoryNames.getOrDefault(categoryId, "Report");
        r.councilId = Json.str(p, "P_COUNCIL_ID");
        r.councilName = content.councilName(r.councilId);
        r.lifecycleId = content.reportLifecycle();
        r.status = content.initialStatus(r.lifecycleId);
        r.created = store.now();
        r.updated = r.created;
        Store.User owner = store.users.get(userId);
        r.createdBy = owner == null ? "guest " + userId : owner.email;
        r.updatedBy = r.createdBy;
        r.test = Json.num(Json.obj(p, "P_DEVICE_DETAIL"), "TEST_MODE", 0) == 1;
        List<Integer> evidenceIds = new ArrayList<>();
        for (JsonObject entry : entries(p.get("P_REPORT_DATA"))) {
            JsonObject question = Json.obj(entry, "QUESTION");
            Store.Answer a = new Store.Answer();
            a.qaId = store.newAnswerId();
            a.questionId = Json.str(question, "ID");
            a.question = Json.str(question, "VALUE");
            JsonObject loc = locationOf(entry);
            if (loc != null) {
                r.lat = Json.str(loc, "INCIDENT_LATITUDE");
                r.lng = Json.str(loc, "INCIDENT_LONGITUDE");
                r.location = locationText(loc);
                a.answer = r.location;
            } else {
                a.answer = answerText(entry);
                if (a.question.equalsIgnoreCase("Priority")) {
                    String code = Json.str(Json.obj(entry, "ANSWER"), "ID");
                    for (Map.Entry<String, String> pr : content.priorities.entrySet()) {
                        if (pr.getKey().equals(code) || pr.getValue().equalsIgnoreCase(a.answer) || pr.getKey().equals(a.answer)) {
                            r.priority = pr.getKey();
                        }
                    }
                }
                List<Integer> ids = evidenceIdsIn(a.answer);
                if (!ids.isEmpty()) {
                    evidenceIds.addAll(ids);
                    List<String> urls = new ArrayList<>();
                    for (int id : ids) {
                        urls.add(store.evidence.get(id).url);
                    }
                    a.answer = String.join(" ", urls);
                }
            }
            if (!a.answer.isEmpty() || !a.question.isEmpty()) {
                r.answers.add(a);
            }
        }
        if (r.lat.isEmpty()) {
            String lat = Json.str(Json.obj(p, "P_DEVICE_DETAIL"), "LATITUDE");
            String lng = Json.str(Json.obj(p, "P_DEVICE_DETAIL"), "LONGITUDE");
            if (!lat.isEmpty() && !lng.isEmpty()) {
                r.lat = lat;
                r.lng = lng;
                Geocoder.Place place = geocoder.nearest(Json.dbl(lat, 0), Json.dbl(lng, 0));
                r.location = place == null ? "" : place.formatted;
            }
        }
        for (int id : evidenceIds) {
            store.evidence.get(id).reportId = r.id;
        }
        r.seq = store.nextSeq();
        store.reports.put(r.id, r);
        String reference = content.reportPrefix(r.councilId) + r.id;
        if (owner != null) {
            store.message(owner, "Your report " + reference + " (" + r.categoryName + ") has been received.", store.now());
        }
        return Json.of("P_RESULT", 1, "P_REPORT_ID", r.id, "P_MESSAGE",
                "Thank you. Your report has been received; its reference is " + reference + ".");
    }

    /** Ids of uploaded, not yet attached evidence in an answer like "13001:13002". */
    private List<Integer> evidenceIdsIn(String answer) {
        List<Integer> ids = new ArrayList<>();
        if (!answer.matches("\\d+(:\\d+)*")) {
            return ids;
        }
        for (String s : answer.split(":")) {
            int id = Integer.parseInt(s);
            Store.Evidence ev = store.evidence.get(id);
            if (ev == null || ev.reportId != 0) {
                return new ArrayList<>();
            }
            ids.add(id);
        }
        return ids;
    }

    // ------------------------------------------------------------------ bin day

    private JsonObject findBinDay(JsonObject p, String base) {
        List<JsonObject> answers = entries(p.get("P_JSON_DATA"));
        if (answers.isEmpty()) {
            answers = entries(p.get("P_REPORT_DATA"));
        }
        StringBuilder text = new StringBuilder();
        String postcode = "";
        double lat = Double.NaN;
        double lng = Double.NaN;
        for (JsonObject entry : answers) {
            JsonObject loc = locationOf(entry);
            if (loc != null) {
                postcode = Json.str(loc, "REPORT_PINCODE");
                lat = Json.dbl(Json.str(loc, "INCIDENT_LATITUDE"), Double.NaN);
                lng = Json.dbl(Json.str(loc, "INCIDENT_LONGITUDE"), Double.NaN);
                text.append(' ').append(locationText(loc));
            } else {
                text.append(' ').append(answerText(entry));
            }
        }
        JsonObject area = null;
        String where = "";
        List<String> candidates = new ArrayList<>();
        if (!postcode.isEmpty()) {
            candidates.add(postcode);
        }
        candidates.addAll(Geocoder.postcodesIn(text.toString()));
        for (String pc : candidates) {
            area = binAreaByPostcode(pc);
            if (area != null) {
                where = pc.toUpperCase(Locale.ROOT);
                break;
            }
        }
        if (area == null) {
            String lower = text.toString().toLowerCase(Locale.ROOT);
            for (JsonElement e : Json.arr(binDays, "AREAS")) {
                for (JsonElement s : Json.arr(e.getAsJsonObject(), "STREETS")) {
                    if (!s.getAsString().isEmpty() && lower.contains(s.getAsString().toLowerCase(Locale.ROOT))) {
                        area = e.getAsJsonObject();
                        where = s.getAsString();
                        break;
                    }
                }
                if (area != null) {
                    break;
                }
            }
        }
        if (area == null && !Double.isNaN(lat) && !Double.isNaN(lng)) {
            Geocoder.Place place = geocoder.nearest(lat, lng);
            if (place != null && Geocoder.distanceKm(lat, lng, place.lat, place.lng) < 2) {
                area = binAreaByPostcode(place.postcode);
                where = place.formatted;
            }
        }
        if (area == null) {
            return failure("We could not find bin collections for that address. Please check the postcode.");
        }
        LocalDate today = LocalDate.now(store.zone);
        List<Object[]> rows = new ArrayList<>();
        for (JsonElement e : Json.arr(area, "ROUNDS")) {
            JsonObject round = e.getAsJsonObject();
            LocalDate next = nextCollection(today, round);
            JsonObject row = Json.of("Title", Json.str(round, "TITLE"), "DateTime", BIN_DAY.format(next),
                    "Message", Json.str(round, "MESSAGE"), "IconURL", absolute(base, Json.str(round, "ICON")));
            rows.add(new Object[] {next, row});
        }
        rows.sort(Comparator.comparing(r -> (LocalDate) r[0]));
        JsonArray data = new JsonArray();
        for (Object[] r : rows) {
            data.add((JsonObject) r[1]);
        }
        return Json.of("P_RESULT", 1, "P_NOTE", "Next collections for " + where + " ("
                + Json.str(area, "NAME") + ")", "P_DATA", data);
    }

    private JsonObject binAreaByPostcode(String postcode) {
        String pc = postcode.replace(" ", "").toUpperCase(Locale.ROOT);
        if (pc.isEmpty()) {
            return null;
        }
        JsonObject byDistrict = null;
        for (JsonElement e : Json.arr(binDays, "AREAS")) {
            for (JsonElement c : Json.arr(e.getAsJsonObject(), "POSTCODES")) {
                String code = c.getAsString().replace(" ", "").toUpperCase(Locale.ROOT);
                if (code.equals(pc)) {
                    return e.getAsJsonObject();
                }
                if (byDistrict == null && !code.isEmpty() && pc.startsWith(code) && code.length() <= 4) {
                    byDistrict = e.getAsJsonObject();
                }
            }
        }
        return byDistrict;
    }

    /** The next collection on or after today: the round's weekday, every N weeks from its first date. */
    static LocalDate nextCollection(LocalDate today, JsonObject round) {
        DayOfWeek day = DayOfWeek.valueOf(Json.str(round, "WEEKDAY").toUpperCase(Locale.ROOT));
        long every = Math.max(1, Json.num(round, "EVERY_WEEKS", 1));
        LocalDate first = Json.str(round, "FIRST").isEmpty() ? today : LocalDate.parse(Json.str(round, "FIRST"));
        while (first.getDayOfWeek() != day) {
            first = first.plusDays(1);
        }
        if (!first.isBefore(today)) {
            return first;
        }
        long weeks = ChronoUnit.WEEKS.between(first, today);
        LocalDate next = first.plusWeeks((weeks / every) * every);
        while (next.isBefore(today)) {
            next = next.plusWeeks(every);
        }
        return next;
    }

    private static String absolute(String base, String url) {
        if (url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return base + (url.startsWith("/") ? url.substring(1) : url);
    }

    // ------------------------------------------------------------------ nearby

    private JsonObject nearbyReports(JsonObject p, String base) {
        double lat = Json.dbl(Json.str(p, "P_LATITUDE"), Double.NaN);
        double lng = Json.dbl(Json.str(p, "P_LONGITUDE"), Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return Json.of("P_RESULT", 0, "P_MESSAGE", "Your position is not known.", "REPORTS", new JsonArray());
        }
        String category = Json.str(p, "P_CATEGORY_ID");
        String council = Json.str(p, "P_COUNCIL_ID");
        double radius = Json.dbl(Json.str(settings, "NEARBY_RADIUS_KM"), 2);
        List<Object[]> found = new ArrayList<>();
        for (Store.Report r : store.reports.values()) {
            double rlat = Json.dbl(r.lat, Double.NaN);
            double rlng = Json.dbl(r.lng, Double.NaN);
            if (r.deleted || Double.isNaN(rlat) || Double.isNaN(rlng)) {
                continue;
            }
            if (!category.isEmpty() && !category.equals(r.categoryId)) {
                continue;
            }
            if (!council.isEmpty() && !r.councilId.isEmpty() && !council.equals(r.councilId)) {
                continue;
            }
            double d = Geocoder.distanceKm(lat, lng, rlat, rlng);
            if (d <= radius) {
                found.add(new Object[] {d, r});
            }
        }
        found.sort(Comparator.comparing(o -> (Double) o[0]));
        JsonArray list = new JsonArray();
        int max = (int) Json.num(settings, "NEARBY_MAX", 50);
        for (int i = 0; i < found.size() && i < max; i++) {
            Store.Report r = (Store.Report) found.get(i)[1];
            String status = content.statusText(r.status);
            String reference = content.reportPrefix(r.councilId) + r.id;
            Store.User owner = store.users.get(r.userId);
            String uname = owner == null ? "" : (Json.str(owner.details, "FIRST_NAME") + " "
                    + initial(Json.str(owner.details, "LAST_NAME"))).trim();
            String info = "<table><tr><td><b>Reference</b></td><td>" + html(reference) + "</td></tr>"
                    + "<tr><td><b>Category</b></td><td>" + html(r.categoryName) + "</td></tr>"
                    + "<tr><td><b>Status</b></td><td>" + html(status) + "</td></tr>"
                    + "<tr><td><b>Reported</b></td><td>" + SHORT_DATE.format(r.created) + "</td></tr>"
                    + "<tr><td><b>Location</b></td><td>" + html(r.location) + "</td></tr></table>";
            String marker = content.isFinal(r.status) ? "closed" : (r.assignedTo != 0 ? "progress" : "open");
            list.add(Json.of("REPORT_ID", reference, "CATEGORY", r.categoryName, "STATUS", status,
                    "DATE_REPORTED", SHORT_DATE.format(r.created), "INFO_STRING", info, "UNAME", uname,
                    "LATITUDE", r.lat, "LONGITUDE", r.lng,
                    "MARKER_URL", base + "static/markers/" + marker + ".png"));
        }
        return Json.of("P_RESULT", 1, "REPORTS", list);
    }

    private static String initial(String s) {
        return s.isEmpty() ? "" : s.substring(0, 1) + ".";
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ my reports

    private Reply syncIncidents(JsonObject p) throws IOException {
        int userId = (int) Json.num(p, "P_USER_ID", 0);
        long since = Json.num(p, "P_SYNC_ID", 0);
        List<JsonObject> reportRows = new ArrayList<>();
        List<JsonObject> answerRows = new ArrayList<>();
        List<JsonObject> noteRows = new ArrayList<>();
        List<JsonObject> evidenceRows = new ArrayList<>();
        for (Store.Report r : store.reports.values()) {
            if (r.userId != userId || userId == 0 || r.seq <= since) {
                continue;
            }
            reportRows.add(store.mrReportRow(r, content));
            for (Store.Answer a : r.answers) {
                answerRows.add(store.answerRow(r, a));
            }
            for (Store.Note n : store.notesOf(r.id)) {
                if (n.userId == userId || !hiddenFromCitizen(n.visibility)) {
                    noteRows.add(store.noteRow(n));
                }
            }
            for (Store.Evidence ev : store.evidenceOf(r.id)) {
                if (!"TASK_SIGN".equalsIgnoreCase(ev.type)) {
                    evidenceRows.add(store.evidenceRow(ev));
                }
            }
        }
        byte[] zip = null;
        if (!reportRows.isEmpty()) {
            Map<String, JsonObject> files = new LinkedHashMap<>();
            files.put("iMyReports/MRReport.json", Json.of("MRReport", Store.array(reportRows)));
            files.put("iMyReports/MRQueAns.json", Json.of("MRQueAns", Store.array(answerRows)));
            files.put("iMyReports/MRNote.json", Json.of("MRNote", Store.array(noteRows)));
            files.put("iMyReports/MREvidence.json", Json.of("MREvidence", Store.array(evidenceRows)));
            zip = zip(files);
        }
        return Reply.sync(Json.of("P_RESULT", 1, "P_RET_SYNC_ID", "" + store.currentSeq(),
                "P_MESSAGE", reportRows.size() + " reports changed."), zip);
    }

    private static boolean hiddenFromCitizen(String visibility) {
        String v = visibility.toUpperCase(Locale.ROOT);
        return v.contains("PRIV") || v.contains("INTERNAL") || v.contains("STAFF") || v.contains("COUNCIL");
    }

    private JsonObject deleteReport(JsonObject p) {
        int userId = (int) Json.num(p, "P_USER_ID", 0);
        Store.Report r = store.reports.get((int) Json.num(p, "P_REPORT_ID", 0));
        if (r == null || r.userId != userId) {
            return failure("This report was not found among your reports.");
        }
        if (r.deleted) {
            return failure("This report has already been withdrawn.");
        }
        if (!r.status.equals(content.initialStatus(r.lifecycleId)) || r.assignedTo != 0) {
            return failure("This report is already being dealt with and can no longer be withdrawn.");
        }
        String withdrawn = content.withdrawStatus(r.lifecycleId, r.status);
        r.deleted = true;
        if (withdrawn != null) {
            r.status = withdrawn;
        }
        r.updated = store.now();
        r.closed = r.updated;
        r.updatedBy = store.users.containsKey(userId) ? store.users.get(userId).email : r.updatedBy;
        r.seq = store.nextSeq();
        String statusText = withdrawn != null ? content.statusText(withdrawn) : "Withdrawn";
        Store.User owner = store.users.get(userId);
        if (owner != null) {
            store.message(owner, "Your report " + content.reportPrefix(r.councilId) + r.id + " has been withdrawn.", store.now());
        }
        return Json.of("P_RESULT", 1, "P_STATUS", statusText, "P_MESSAGE", "The report has been withdrawn.");
    }

    private JsonObject addNote(JsonObject p) {
        int userId = (int) Json.num(p, "P_USER_ID", 0);
        Store.Report r = store.reports.get((int) Json.num(p, "P_REPORT_ID", 0));
        Store.User user = store.users.get(userId);
        if (r == null || (r.userId != userId && (user == null || !user.isWorker()))) {
            return failure("This report was not found.");
        }
        if (r.deleted || content.isFinal(r.status)) {
            return failure("This report is closed; notes can no longer be added.");
        }
        String matter = Json.str(p, "P_NOTE_MATTER").trim();
        String title = Json.str(p, "P_NOTE_TITLE").trim();
        if (matter.isEmpty() && title.isEmpty()) {
            return failure("Please write a note.");
        }
        Store.Note n = new Store.Note();
        n.id = store.newNoteId();
        n.reportId = r.id;
        n.userId = userId;
        n.title = title;
        n.matter = matter;
        n.type = Json.str(p, "P_NOTE_TYPE").isEmpty() ? "REPORT_NOTE" : Json.str(p, "P_NOTE_TYPE");
        n.visibility = Json.str(p, "P_NOTE_VISIBILITY");
        n.created = store.now();
        n.seq = store.nextSeq();
        store.notes.put(n.id, n);
        r.updated = n.created;
        r.seq = store.nextSeq();
        return Json.of("P_RESULT", 1, "P_NOTE_ID", "" + n.id, "P_MESSAGE", "Your note has been added.");
    }

    private JsonObject notificationHistory(JsonObject p) {
        Store.User u = store.users.get((int) Json.num(p, "P_USER_ID", 0));
        int limit = (int) Json.num(p, "P_NO_OF_MSG", 20);
        JsonArray list = new JsonArray();
        if (u != null) {
            for (int i = u.messages.size() - 1; i >= 0 && list.size() < Math.max(1, limit); i--) {
                list.add(u.messages.get(i));
            }
        }
        return Json.of("P_RESULT", 1, "P_APN_MESSAGES", Json.of("MESSAGES", list).toString());
    }

    // ------------------------------------------------------------------ mobile worker

    private Reply workerSync(JsonObject p) throws IOException {
        Store.User worker = store.users.get((int) Json.num(p, "P_USER_ID", 0));
        if (worker == null || !worker.isWorker()) {
            // syncMwDataStore treats an empty answer as "no data" and the sync as failed
            return Reply.raw(new byte[0]);
        }
        JsonObject data = p.has("P_SYNC_DATA") && p.get("P_SYNC_DATA").isJsonObject()
                ? p.getAsJsonObject("P_SYNC_DATA") : new JsonObject();
        Set<Integer> deletedReports = new LinkedHashSet<>();
        Set<Integer> deletedTasks = new LinkedHashSet<>();
        applyWorkerChanges(worker, data, deletedReports, deletedTasks);
        List<JsonObject> getWork = entries(p.get("P_DATA"));
        if (!getWork.isEmpty()) {
            assignWork(worker, getWork, Json.dbl(Json.str(p, "P_CUR_LAT"), Double.NaN),
                    Json.dbl(Json.str(p, "P_CUR_LNG"), Double.NaN), Json.str(p, "P_COUNCIL_ID"));
        }
        // what the worker holds now: open requests assigned to them, open tasks they own
        List<Store.Report> myReports = new ArrayList<>();
        List<Store.Task> myTasks = new ArrayList<>();
        for (Store.Task t : store.tasks.values()) {
            Store.Report r = store.reports.get(t.reportId());
            boolean mine = t.owner() == worker.id || (t.owner() == 0 && r != null && r.assignedTo == worker.id
                    && !t.rejectedBy.contains(worker.id));
            if (mine && !taskFinal(t) && (r == null || (!r.deleted && !content.isFinal(r.status)))) {
                myTasks.add(t);
            }
        }
        for (Store.Report r : store.reports.values()) {
            boolean viaTask = false;
            for (Store.Task t : myTasks) {
                viaTask |= t.reportId() == r.id;
            }
            if (!r.deleted && !content.isFinal(r.status) && (r.assignedTo == worker.id || viaTask)) {
                myReports.add(r);
            }
        }
        List<JsonObject> reportRows = new ArrayList<>();
        List<JsonObject> answerRows = new ArrayList<>();
        List<JsonObject> noteRows = new ArrayList<>();
        List<JsonObject> evidenceRows = new ArrayList<>();
        List<JsonObject> citizenRows = new ArrayList<>();
        Set<Integer> citizens = new HashSet<>();
        Set<Integer> held = new HashSet<>();
        for (Store.Report r : myReports) {
            held.add(r.id);
            reportRows.add(store.mwReportRow(r, content));
            for (Store.Answer a : r.answers) {
                answerRows.add(store.answerRow(r, a));
            }
            for (Store.Note n : store.notesOf(r.id)) {
                noteRows.add(store.noteRow(n));
            }
            for (Store.Evidence ev : store.evidenceOf(r.id)) {
                evidenceRows.add(store.evidenceRow(ev));
            }
            Store.User citizen = store.users.get(r.userId);
            if (citizen != null && citizens.add(citizen.id)) {
                citizenRows.add(store.citizenRow(citizen));
            }
        }
        List<JsonObject> taskRows = new ArrayList<>();
        List<JsonObject> progressRows = new ArrayList<>();
        Set<Integer> heldTasks = new HashSet<>();
        for (Store.Task t : myTasks) {
            heldTasks.add(t.id);
            JsonObject row = t.row.deepCopy();
            row.addProperty("sync_status", "0");
            taskRows.add(row);
            for (Store.Progress pr : store.progress.values()) {
                if (pr.taskId == t.id) {
                    progressRows.add(store.progressRow(pr));
                }
            }
        }
        // what the device had and no longer holds
        for (JsonElement e : Json.arr(data, "LOCAL_REPORT_IDS")) {
            if (!held.contains(e.getAsInt())) {
                deletedReports.add(e.getAsInt());
            }
        }
        for (JsonElement e : Json.arr(data, "LOCAL_TASK_IDS")) {
            if (!heldTasks.contains(e.getAsInt())) {
                deletedTasks.add(e.getAsInt());
            }
        }
        deletedReports.removeAll(held);
        deletedTasks.removeAll(heldTasks);
        JsonArray delReports = new JsonArray();
        for (int id : deletedReports) {
            delReports.add(Json.of("report_id", "" + id));
        }
        JsonArray delTasks = new JsonArray();
        for (int id : deletedTasks) {
            delTasks.add(Json.of("task_id", id));
        }
        Map<String, JsonObject> files = new LinkedHashMap<>();
        files.put("iMWIncident/Report.json", Json.of("Report", Store.array(reportRows)));
        files.put("iMWIncident/Task.json", Json.of("Task", Store.array(taskRows)));
        files.put("iMWIncident/QueAns.json", Json.of("QueAns", Store.array(answerRows)));
        files.put("iMWIncident/Note.json", Json.of("Note", Store.array(noteRows)));
        files.put("iMWIncident/Evidence.json", Json.of("Evidence", Store.array(evidenceRows)));
        files.put("iMWIncident/Citizen.json", Json.of("Citizen", Store.array(citizenRows)));
        files.put("iMWIncident/TaskProgress.json", Json.of("Progress", Store.array(progressRows)));
        files.put("iMWIncident/Deleted.json", Json.of("Deleted", Json.of("Report", delReports, "Task", delTasks)));
        return Reply.sync(Json.of("P_RESULT", 1, "P_RET_SYNC_ID", "" + store.currentSeq(),
                "P_MESSAGE", reportRows.size() + " service requests, " + taskRows.size() + " tasks."), zip(files));
    }

    private boolean taskFinal(Store.Task t) {
        Content.Status s = content.taskStatuses.get(Json.str(t.row, "status"));
        return s != null && s.fin;
    }

    /** Applies what the worker's device sends: notes, progress, task changes, forms, rejections. */
    private void applyWorkerChanges(Store.User worker, JsonObject data, Set<Integer> deletedReports, Set<Integer> deletedTasks) {
        for (JsonElement e : Json.arr(data, "Note")) {
            JsonObject o = e.getAsJsonObject();
            int reportId = (int) Json.num(o, "report_id", 0);
            Store.Report r = store.reports.get(reportId);
            int noteId = (int) Json.num(o, "note_id", 0);
            if (r == null || (noteId != 0 && store.notes.containsKey(noteId))) {
                continue;
            }
            Store.Note n = new Store.Note();
            n.id = store.newNoteId();
            n.reportId = reportId;
            n.userId = worker.id;
            n.title = Json.str(o, "note_title");
            n.matter = Json.str(o, "note_matter");
            n.type = Json.str(o, "note_type").isEmpty() ? "REPORT_NOTE" : Json.str(o, "note_type");
            n.visibility = Json.str(o, "note_visibility");
            n.created = store.now();
            n.seq = store.nextSeq();
            store.notes.put(n.id, n);
            r.seq = store.nextSeq();
        }
        for (JsonElement e : Json.arr(data, "Progress")) {
            JsonObject o = e.getAsJsonObject();
            int taskId = (int) Json.num(o, "task_id", 0);
            int progressId = (int) Json.num(o, "progress_id", 0);
            if (!store.tasks.containsKey(taskId) || (progressId != 0 && store.progress.containsKey(progressId))) {
                continue;
            }
            Store.Progress pr = new Store.Progress();
            pr.id = store.newProgressId();
            pr.taskId = taskId;
            pr.progress = Json.str(o, "progress");
            pr.createdBy = Json.str(o, "created_by").isEmpty() ? worker.email : Json.str(o, "created_by");
            pr.created = store.now();
            store.progress.put(pr.id, pr);
            store.tasks.get(taskId).seq = store.nextSeq();
        }
        for (JsonElement e : Json.arr(data, "Task")) {
            JsonObject o = e.getAsJsonObject();
            int taskId = (int) Json.num(o, "task_id", 0);
            Store.Task t = store.tasks.get(taskId);
            if (t == null) {
                if (!store.reports.containsKey((int) Json.num(o, "report_id", 0))) {
                    continue;
                }
                t = new Store.Task();
                t.id = store.newTaskId();
                t.row = new JsonObject();
                t.row.addProperty("owner", "" + worker.id);
                t.row.addProperty("created_by", worker.email);
                t.row.addProperty("created_on", Store.MW_DATE.format(store.now()));
                store.tasks.put(t.id, t);
            } else if (t.owner() != 0 && t.owner() != worker.id) {
                continue; // someone else's task
            }
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                String k = f.getKey();
                if (k.equals("task_id") || k.equals("sync_status") || k.equals("created_by") || k.equals("created_on")
                        || f.getValue().isJsonNull()) {
                    continue;
                }
                t.row.add(k, f.getValue());
            }
            t.row.addProperty("task_id", t.id);
            t.row.addProperty("updated_by", worker.email);
            t.row.addProperty("updated_on", Store.MW_DATE.format(store.now()));
            t.seq = store.nextSeq();
        }
        for (JsonElement e : Json.arr(data, "TASK_FORM_DATA")) {
            JsonObject form = e.getAsJsonObject();
            int taskId = (int) Json.num(form, "P_TASK_ID", 0);
            store.taskForms.computeIfAbsent(taskId, k -> new ArrayList<>()).add(form);
            Store.Task t = store.tasks.get(taskId);
            Store.Report r = t == null ? null : store.reports.get(t.reportId());
            if (r == null) {
                continue;
            }
            for (JsonObject entry : entries(form.get("P_REPORT_DATA"))) {
                Store.Answer a = new Store.Answer();
                a.qaId = store.newAnswerId();
                a.questionId = Json.str(Json.obj(entry, "QUESTION"), "ID");
                a.question = Json.str(Json.obj(entry, "QUESTION"), "VALUE");
                JsonObject loc = locationOf(entry);
                a.answer = loc != null ? locationText(loc) : answerText(entry);
                for (int id : evidenceIdsIn(a.answer)) {
                    store.evidence.get(id).reportId = r.id;
                }
                r.answers.add(a);
            }
            r.seq = store.nextSeq();
        }
        for (JsonElement e : Json.arr(data, "REJECT_REPORT_IDS")) {
            Store.Report r = store.reports.get(e.getAsInt());
            if (r != null && r.assignedTo == worker.id) {
                r.assignedTo = 0;
                r.rejectComment = "Returned by " + worker.name();
                r.updated = store.now();
                r.updatedBy = worker.email;
                r.seq = store.nextSeq();
                for (Store.Task t : store.tasksOf(r.id)) {
                    if (t.owner() == worker.id) {
                        t.row.addProperty("owner", "");
                        t.seq = store.nextSeq();
                        deletedTasks.add(t.id);
                    }
                }
            }
            deletedReports.add(e.getAsInt());
        }
        for (JsonElement e : Json.arr(data, "REJECT_TASK_IDS")) {
            Store.Task t = store.tasks.get(e.getAsInt());
            if (t != null && t.owner() == worker.id) {
                t.row.addProperty("owner", "");
                t.seq = store.nextSeq();
            }
            if (t != null) {
                t.rejectedBy.add(worker.id);
            }
            deletedTasks.add(e.getAsInt());
        }
    }

    /**
     * Get next work: picks open, unassigned service requests that fit the answers of the get-work
     * form (a category, a priority, how many, how far), nearest to the worker first, and assigns
     * them and their tasks to the worker (a request without tasks gets one).
     */
    private void assignWork(Store.User worker, List<JsonObject> answers, double lat, double lng, String councilId) {
        List<Store.Report> pool = new ArrayList<>();
        for (Store.Report r : store.reports.values()) {
            if (!r.deleted && r.assignedTo == 0 && !content.isFinal(r.status)
                    && (councilId.isEmpty() || r.councilId.isEmpty() || councilId.equals(r.councilId))) {
                pool.add(r);
            }
        }
        int count = (int) Json.num(settings, "GET_WORK_COUNT", 1);
        double radius = Double.NaN;
        boolean miles = false;
        for (JsonObject entry : answers) {
            String question = Json.str(Json.obj(entry, "QUESTION"), "VALUE").toLowerCase(Locale.ROOT);
            String value = answerText(entry).trim();
            String id = Json.str(Json.obj(entry, "ANSWER"), "ID").trim();
            if (value.isEmpty()) {
                continue;
            }
            boolean number = value.matches("\\d+(\\.\\d+)?");
            if (number && (question.contains("within") || question.contains("distance") || question.contains("radius"))) {
                radius = Double.parseDouble(value);
                continue;
            }
            if (question.contains("unit")) {
                miles = value.toLowerCase(Locale.ROOT).contains("mile");
                continue;
            }
            if (number && (question.contains("how many") || question.contains("number") || question.contains("count")
                    || question.contains("jobs") || question.contains("max"))) {
                count = Math.max(1, (int) Double.parseDouble(value));
                continue;
            }
            // a list answer (CHECKBOX): names joined with ",", codes joined with ":"
            Set<String> values = new HashSet<>();
            for (String v : value.split(",")) {
                values.add(v.trim().toLowerCase(Locale.ROOT));
            }
            Set<String> ids = new HashSet<>();
            for (String v : id.split("[:,]")) {
                ids.add(v.trim());
            }
            List<Store.Report> byCategory = new ArrayList<>();
            List<Store.Report> byPriority = new ArrayList<>();
            for (Store.Report r : pool) {
                String name = content.categoryNames.getOrDefault(r.categoryId, r.categoryName).toLowerCase(Locale.ROOT);
                if (ids.contains(r.categoryId) || values.contains(r.categoryId) || values.contains(name)) {
                    byCategory.add(r);
                }
                String priority = content.priorities.getOrDefault(r.priority, r.priority).toLowerCase(Locale.ROOT);
                if (!r.priority.isEmpty() && (ids.contains(r.priority) || values.contains(r.priority.toLowerCase(Locale.ROOT))
                        || values.contains(priority))) {
                    byPriority.add(r);
                }
            }
            if (!byCategory.isEmpty()) {
                pool = byCategory;
            } else if (!byPriority.isEmpty()) {
                pool = byPriority;
            }
        }
        double maxKm = Double.isNaN(radius) ? Double.NaN : radius * (miles ? 1.609 : 1);
        final boolean located = !Double.isNaN(lat) && !Double.isNaN(lng);
        List<Object[]> ranked = new ArrayList<>();
        for (Store.Report r : pool) {
            double rlat = Json.dbl(r.lat, Double.NaN);
            double rlng = Json.dbl(r.lng, Double.NaN);
            double d = located && !Double.isNaN(rlat) && !Double.isNaN(rlng) ? Geocoder.distanceKm(lat, lng, rlat, rlng) : 1e6;
            if (!Double.isNaN(maxKm) && located && d > maxKm) {
                continue;
            }
            ranked.add(new Object[] {d, r});
        }
        ranked.sort(Comparator.<Object[], Double>comparing(o -> (Double) o[0])
                .thenComparing(o -> ((Store.Report) o[1]).created));
        for (int i = 0; i < ranked.size() && i < count; i++) {
            Store.Report r = (Store.Report) ranked.get(i)[1];
            r.assignedTo = worker.id;
            r.updated = store.now();
            r.updatedBy = worker.email;
            r.seq = store.nextSeq();
            List<Store.Task> tasks = store.tasksOf(r.id);
            if (tasks.isEmpty()) {
                tasks.add(newTaskFor(r, worker));
            }
            for (Store.Task t : tasks) {
                if (t.owner() == 0) {
                    t.row.addProperty("owner", "" + worker.id);
                    t.seq = store.nextSeq();
                }
            }
            Store.User citizen = store.users.get(r.userId);
            if (citizen != null) {
                store.message(citizen, "Your report " + content.reportPrefix(r.councilId) + r.id + " ("
                        + r.categoryName + ") has been assigned to a council officer.", store.now());
            }
        }
    }

    private Store.Task newTaskFor(Store.Report r, Store.User worker) {
        Store.Task t = new Store.Task();
        t.id = store.newTaskId();
        ZonedDateTime now = store.now();
        String status = content.initialTaskStatus();
        String description = r.answers.isEmpty() ? r.categoryName : r.answers.get(0).answer;
        t.row = Json.of("task_id", t.id, "report_id", r.id, "subject", r.categoryName,
                "task_description", description, "type", (int) Json.num(settings, "DEFAULT_TASK_TYPE", 1),
                "priority", (int) Json.dbl(r.priority, 2), "status", (int) Json.dbl(status, 1), "per_complete", 0,
                "address", r.location, "latitude", r.lat, "longitude", r.lng, "owner", "" + worker.id,
                "owner_type", "USER", "contributor", "", "contributor_type", "",
                "contact_name", "", "contact_phone", "", "signature", "", "form_id", "" + r.formId,
                "category_id", r.categoryId, "lifecycle_id", content.taskLifecycle(), "user_confirmation", 0, "disp_seq", 0,
                "planned_start", Store.MW_DATE.format(now), "planned_end", Store.MW_DATE.format(now.plusHours(2)),
                "scheduled_start", Store.MW_DATE.format(now), "scheduled_end", Store.MW_DATE.format(now.plusHours(2)),
                "actual_start", "", "actual_end", "", "created_by", worker.email,
                "created_on", Store.MW_DATE.format(now), "updated_by", worker.email, "updated_on", Store.MW_DATE.format(now));
        Store.User citizen = store.users.get(r.userId);
        if (citizen != null) {
            t.row.addProperty("contact_name", citizen.name());
            t.row.addProperty("contact_phone", Json.str(citizen.details, "MOBILE"));
        }
        t.seq = store.nextSeq();
        store.tasks.put(t.id, t);
        return t;
    }

    private JsonObject updateStatus(JsonObject p) {
        Store.Report r = store.reports.get((int) Json.num(p, "P_REPORT_ID", 0));
        if (r == null || r.deleted) {
            return failure("This service request was not found.");
        }
        String from = Json.str(p, "P_OLD_STATUS");
        String to = Json.str(p, "P_NEW_STATUS");
        if (!from.equals(r.status)) {
            return failure("This service request has been changed meanwhile (it is now "
                    + content.statusText(r.status) + "); please synchronise first.");
        }
        if (from.equals(to)) {
            return failure("The service request is already " + content.statusText(to) + ".");
        }
        if (!content.allows(r.lifecycleId, from, to)) {
            return failure("A service request cannot move from " + content.statusText(from) + " to "
                    + content.statusText(to) + ".");
        }
        Store.User by = store.users.get((int) Json.num(p, "P_USER_ID", 0));
        r.status = to;
        r.updated = store.now();
        r.updatedBy = Json.str(p, "P_UPDATED_BY").isEmpty() ? (by == null ? "" : by.email) : Json.str(p, "P_UPDATED_BY");
        if (content.isFinal(to)) {
            r.closed = r.updated;
        }
        String note = Json.str(p, "P_STATUS_CHANGE_NOTE").trim();
        if (!note.isEmpty()) {
            Store.Note n = new Store.Note();
            n.id = store.newNoteId();
            n.reportId = r.id;
            n.userId = by == null ? 0 : by.id;
            n.title = "Status changed to " + content.statusText(to);
            n.matter = note;
            n.created = r.updated;
            n.seq = store.nextSeq();
            store.notes.put(n.id, n);
        }
        r.seq = store.nextSeq();
        Store.User citizen = store.users.get(r.userId);
        if (citizen != null) {
            store.message(citizen, "Your report " + content.reportPrefix(r.councilId) + r.id + " ("
                    + r.categoryName + ") is now " + content.statusText(to) + ".", store.now());
        }
        return Json.of("P_RESULT", 1, "P_MESSAGE", "The status is now " + content.statusText(to) + ".");
    }

    /** Orders the chosen stops nearest first, from the worker's position (or the first stop). */
    private JsonObject route(JsonObject p) {
        JsonObject loc = Json.obj(p, "P_LOC_DATA");
        List<JsonObject> stops = new ArrayList<>();
        for (JsonElement e : Json.arr(loc, "AUTOROUTELIST")) {
            stops.add(e.getAsJsonObject());
        }
        if (stops.isEmpty()) {
            return failure("No stops were chosen.");
        }
        double lat = Json.dbl(Json.str(p, "P_CUR_LAT"), Double.NaN);
        double lng = Json.dbl(Json.str(p, "P_CUR_LNG"), Double.NaN);
        List<JsonObject> ordered = new ArrayList<>();
        List<JsonObject> left = new ArrayList<>(stops);
        double total = 0;
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            JsonObject first = left.remove(0);
            ordered.add(first);
            lat = Json.dbl(Json.str(first, "LATITUDE"), 0);
            lng = Json.dbl(Json.str(first, "LONGITUDE"), 0);
        }
        while (!left.isEmpty()) {
            JsonObject best = null;
            double bestD = Double.MAX_VALUE;
            for (JsonObject s : left) {
                double d = Geocoder.distanceKm(lat, lng, Json.dbl(Json.str(s, "LATITUDE"), 0), Json.dbl(Json.str(s, "LONGITUDE"), 0));
                if (d < bestD) {
                    bestD = d;
                    best = s;
                }
            }
            left.remove(best);
            ordered.add(best);
            total += bestD;
            lat = Json.dbl(Json.str(best, "LATITUDE"), 0);
            lng = Json.dbl(Json.str(best, "LONGITUDE"), 0);
        }
        JsonArray list = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < ordered.size(); i++) {
            JsonObject s = ordered.get(i).deepCopy();
            s.addProperty("SR", "" + (i + 1));
            list.add(s);
            ids.add(Json.str(s, "ID"));
            if ("2".equals(Json.str(s, "TYPE"))) {
                Store.Task t = store.tasks.get((int) Json.dbl(Json.str(s, "ID"), 0));
                if (t != null) {
                    t.row.addProperty("disp_seq", i + 1);
                    t.seq = store.nextSeq();
                }
            }
        }
        String message = String.format(Locale.ENGLISH, "Route of %d stops, about %.1f km: %s.", ordered.size(), total,
                String.join(", ", ids));
        return Json.of("P_RESULT", 1, "P_MESSAGE", message, "P_RET_DATA", Json.of("AUTOROUTELIST", list).toString(),
                "AUTOROUTELIST", list);
    }

    // ------------------------------------------------------------------ zip

    static byte[] zip(Map<String, JsonObject> files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, JsonObject> f : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(Json.GSON.toJson(f.getValue()).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
