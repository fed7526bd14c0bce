// A replacement of the app's backend (ServerConnect.BASE_URL) for runs and tests, written for this app.
// State is kept in memory: users, their cards per type, shares, usernames, documents, uploaded files,
// feedbacks and content. Every endpoint of WebServices is answered from the request and that state, with
// the reply keys the ModelLayer entities read and the messages the screens compare. It reads form posts
// and multipart posts; file parts are stored and served back under {base}files/<name>.
// Start by hand: CardBackend [port] [latest version] [minimum version] (listens on 127.0.0.1).
package com.talnebex.cardcoco.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardBackend {

    /** Every key the card entities read (NewEntities3.CardsItem, Entities/EmpEntities/BusinessEntities.User). */
    public static final String[] CARD_KEYS = {"card_id", "user_id", "type", "card_name", "mail_id", "contact_number",
            "registration_no", "qualification", "designation_name", "company_name", "company_logo", "brand_name",
            "brand_owner_name", "tag_line", "profile", "resume", "visiting_card", "brochure", "template_color",
            "whatsapp_no", "whatsapp_business", "website", "googlemap_address", "residence_address", "about_u",
            "hike", "gpay", "paytm", "phone_pay", "amazon_pay", "facebook", "facebook_page", "instagram", "linkdin",
            "twitter", "youtube_link", "fb_messenger", "telegram", "snapchat", "skype"};

    private static final String[] TYPES = {"Personal", "Employee", "Business", "Student"};

    private final HttpServer server;
    private final Random random = new Random();
    private int nextId = 1;
    private String latestVersion;
    private String minVersion;

    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Map<String, String>> cards = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> shares = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> documents = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> content = new HashMap<>();

    public CardBackend(int port, String latestVersion, String minVersion) throws IOException {
        this.latestVersion = latestVersion;
        this.minVersion = minVersion;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        CardBackend backend = new CardBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "6.0", args.length > 2 ? args[2] : "1.0");
        backend.start();
        System.out.println("CardCoco backend on " + backend.baseUrl()
                + " (run the app with -Dcardcoco.base_url=" + backend.baseUrl() + ")");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void setVersion(String latest, String minimum) {
        latestVersion = latest;
        minVersion = minimum;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            int f = path.indexOf("/files/");
            if (f >= 0) {
                String name = path.substring(f + 7);
                out = files.get(name);
                type = fileTypes.getOrDefault(name, "application/octet-stream");
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else {
                Map<String, String> form = new HashMap<>();
                Map<String, String> fileUrls = new LinkedHashMap<>();
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                if (contentType != null && contentType.startsWith("multipart/")) {
                    readMultipart(body, contentType, form, fileUrls);
                } else {
                    readForm(new String(body, StandardCharsets.UTF_8), form);
                }
                String query = ex.getRequestURI().getRawQuery();
                if (query != null) readForm(query, form);
                JsonObject reply = reply(path.substring(path.lastIndexOf('/') + 1), form, fileUrls);
                if (reply == null) {
                    status = 404;
                    reply = envelope(false, "Unknown endpoint");
                }
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject reply(String endpoint, Map<String, String> p, Map<String, String> fileUrls) {
        String userId = p.getOrDefault("user_id", "");
        Map<String, String> user = users.get(userId);
        switch (endpoint) {
            case "Version": {
                JsonObject r = envelope(true, "Version");
                JsonObject v = new JsonObject();
                v.addProperty("update_version", latestVersion);
                v.addProperty("min_version", minVersion);
                JsonArray list = new JsonArray();
                list.add(v);
                r.add("version", list);
                return r;
            }
            case "Otp": {
                String email = p.getOrDefault("email", "");
                if (email.isEmpty()) return envelope(false, "Email or mobile required");
                String code = String.valueOf(1000 + random.nextInt(9000));
                otps.put(email, code);
                JsonObject r = envelope(true, "Otp Sent");
                r.addProperty("otp", code);
                return r;
            }
            case "Login": {
                String email = p.getOrDefault("email", "");
                if (email.isEmpty()) return envelope(false, "Email or mobile required");
                Map<String, String> found = null;
                for (Map<String, String> u : users.values()) {
                    if (email.equals(u.get("email"))) found = u;
                }
                if (found == null) {
                    found = new LinkedHashMap<>();
                    found.put("user_id", newId());
                    found.put("email", email);
                    found.put("username", "");
                    users.put(found.get("user_id"), found);
                }
                found.put("app_id", p.getOrDefault("app_id", ""));
                return register("Login Successfully", found);
            }
            case "Username": {
                if (user == null) return envelope(false, "User not found");
                String name = p.getOrDefault("username", "");
                if (name.isEmpty()) return envelope(false, "Username required");
                for (Map<String, String> u : users.values()) {
                    if (u != user && name.equalsIgnoreCase(u.get("username"))) {
                        return envelope(false, "Username Already Exists");
                    }
                }
                boolean had = !user.get("username").isEmpty();
                user.put("username", name);
                return envelope(true, had ? "Username Updated" : "Username Added");
            }
            case "ProfileUpdate":
                if (user == null) return envelope(false, "User not found");
                user.put("mobile", p.getOrDefault("mobile", ""));
                user.put("name", p.getOrDefault("name", ""));
                return register("Profile Updated", user);
            case "UpdateProfile": {
                Map<String, String> u = users.get(p.getOrDefault("doctor_id", ""));
                if (u == null) return envelope(false, "User not found");
                u.put("definer", p.getOrDefault("definer", ""));
                u.putAll(fileUrls);
                return register("Profile Updated", u);
            }
            case "DeleteProfile": {
                String id = p.getOrDefault("doctor_id", "");
                if (users.remove(id) == null) return envelope(false, "User not found");
                cards.values().removeIf(c -> c.get("user_id").equals(id));
                shares.values().removeIf(s -> s.get("user_id").equals(id) || !cards.containsKey(s.get("card_id")));
                documents.values().removeIf(d -> d.get("user_id").equals(id));
                return envelope(true, "Profile Deleted");
            }
            case "AllCard": {
                if (user == null) return envelope(false, "User not found");
                JsonObject r = envelope(true, "All Cards");
                JsonArray list = new JsonArray();
                for (Map<String, String> c : cards.values()) {
                    if (c.get("user_id").equals(userId)) list.add(cardJson(c));
                }
                r.add("cards", list);
                return r;
            }
            case "CardDetails": {
                Map<String, String> c = cards.get(p.getOrDefault("card_id", ""));
                JsonArray list = new JsonArray();
                if (c == null || !c.get("user_id").equals(userId)) {
                    JsonObject r = envelope(false, "Card not found");
                    r.add("cards", list);
                    return r;
                }
                JsonObject r = envelope(true, "Card Details");
                list.add(cardJson(c));
                r.add("cards", list);
                return r;
            }
            case "PersonalCard":
            case "EmployeeCard":
            case "BusinessCard":
            case "StudentCard":
                return saveCard(endpoint.substring(0, endpoint.length() - 4), user, p, fileUrls);
            case "DeleteVisiting_card":
                return clearFile(user, p, "visiting_card", "Visiting Card Deleted");
            case "DeleteData":
                return clearFile(user, p, "resume", "Resume Deleted");
            case "DeleteImage":
                return clearFile(user, p, "profile", "Image Deleted");
            case "Deletelogo":
                return clearFile(user, p, "company_logo", "Logo Deleted");
            case "ShareCard": {
                if (user == null) return envelope(false, "User not found");
                String cardId = p.getOrDefault("card_id", "");
                if (!cards.containsKey(cardId)) return envelope(false, "Card not found");
                boolean shared = false;
                for (Map<String, String> s : shares.values()) {
                    shared |= s.get("user_id").equals(userId) && s.get("card_id").equals(cardId);
                }
                if (!shared) {
                    Map<String, String> s = new LinkedHashMap<>();
                    s.put("share_id", newId());
                    s.put("user_id", userId);
                    s.put("card_id", cardId);
                    shares.put(s.get("share_id"), s);
                }
                return envelope(true, "Share Card Added");
            }
            case "AllShareCard": {
                if (user == null) return envelope(false, "User not found");
                JsonArray list = shareList(userId);
                JsonObject r = envelope(list.size() > 0, list.size() > 0 ? "All share Cards" : "Data not available");
                r.add("sharecards", list);
                return r;
            }
            case "DeleteSCard": {
                if (user == null) return envelope(false, "User not found");
                for (String id : p.getOrDefault("share_id", "").split(",")) {
                    Map<String, String> s = shares.get(id.trim());
                    if (s != null && s.get("user_id").equals(userId)) shares.remove(id.trim());
                }
                JsonObject r = envelope(true, "Share Card Deleted");
                r.add("sharecards", shareList(userId));
                return r;
            }
            case "AddDocuments": {
                Map<String, String> c = cards.get(p.getOrDefault("card_id", ""));
                if (c == null || !c.get("user_id").equals(userId)) return envelope(false, "Card not found");
                if (fileUrls.isEmpty()) return envelope(false, "Document required");
                Map<String, String> d = new LinkedHashMap<>();
                d.put("document_id", newId());
                d.put("user_id", userId);
                d.put("card_id", c.get("card_id"));
                d.put("document_name", p.getOrDefault("document_name", ""));
                d.put("document_description", p.getOrDefault("document_description", ""));
                d.put("document", fileUrls.values().iterator().next());
                d.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                documents.put(d.get("document_id"), d);
                return register("Document Added", user);
            }
            case "DocumentsList": {
                JsonArray list = new JsonArray();
                for (Map<String, String> d : documents.values()) {
                    if (d.get("user_id").equals(userId) && d.get("card_id").equals(p.get("card_id"))) list.add(json(d));
                }
                JsonObject r = envelope(list.size() > 0, list.size() > 0 ? "Document List" : "Data not available");
                r.add("documents", list);
                return r;
            }
            case "DeleteDocuments":
                if (documents.remove(p.getOrDefault("document_id", "")) == null) {
                    return envelope(false, "Document not found");
                }
                return envelope(true, "Document Deleted");
            case "Feedbacks": {
                if (user == null) return envelope(false, "User not found");
                feedbacks.add(new LinkedHashMap<>(p));
                return envelope(true, "Feedback Submitted");
            }
            case "Banners":
                return contentReply("banners", "banners", null);
            case "faqs":
                return contentReply("faqs", "faqs", null);
            case "Cms":
                return contentReply("cms", "cms", p.getOrDefault("slug", ""));
            default:
                return null;
        }
    }

    /** Creates the user's card of that type (card_id empty) or updates the card with that id, merging the parts sent. */
    private JsonObject saveCard(String type, Map<String, String> user, Map<String, String> p, Map<String, String> fileUrls) {
        if (user == null) return envelope(false, "User not found");
        String userId = user.get("user_id");
        String cardId = p.getOrDefault("card_id", "");
        Map<String, String> card = null;
        for (Map<String, String> c : cards.values()) {
            boolean own = c.get("user_id").equals(userId);
            if (own && (cardId.isEmpty() ? c.get("type").equals(type) : c.get("card_id").equals(cardId))) card = c;
        }
        if (card == null) {
            if (!cardId.isEmpty()) return envelope(false, "Card not found");
            card = new LinkedHashMap<>();
            card.put("card_id", newId());
            card.put("user_id", userId);
            card.put("type", type);
            cards.put(card.get("card_id"), card);
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("user_id") && !e.getKey().equals("card_id")) card.put(e.getKey(), e.getValue());
        }
        card.putAll(fileUrls);
        JsonObject r = envelope(true, type + " Card Added");
        r.add("user", cardJson(card));
        return r;
    }

    private JsonObject clearFile(Map<String, String> user, Map<String, String> p, String key, String message) {
        Map<String, String> c = cards.get(p.getOrDefault("card_id", ""));
        if (user == null || c == null || !c.get("user_id").equals(user.get("user_id"))) {
            return envelope(false, "Card not found");
        }
        c.put(key, "");
        return envelope(true, message);
    }

    private JsonArray shareList(String userId) {
        JsonArray list = new JsonArray();
        for (Map<String, String> s : shares.values()) {
            Map<String, String> c = cards.get(s.get("card_id"));
            if (!s.get("user_id").equals(userId) || c == null) continue;
            JsonObject item = cardJson(c);
            item.addProperty("share_id", s.get("share_id"));
            Map<String, String> owner = users.get(c.get("user_id"));
            item.addProperty("username", owner == null ? "" : owner.get("username"));
            list.add(item);
        }
        return list;
    }

    private JsonObject contentReply(String kind, String key, String slug) {
        JsonArray list = new JsonArray();
        for (Map<String, String> item : content.getOrDefault(kind, new ArrayList<>())) {
            if (slug == null || slug.equals(item.get("slug"))) list.add(json(item));
        }
        JsonObject r = envelope(list.size() > 0, list.size() > 0 ? "Success" : "Data not available");
        r.add(key, list);
        return r;
    }

    private static JsonObject envelope(boolean success, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", success ? "Success" : "Failure");
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject register(String message, Map<String, String> user) {
        JsonObject r = envelope(true, message);
        r.addProperty("user_id", user.get("user_id"));
        r.addProperty("username", user.get("username"));
        return r;
    }

    private static JsonObject cardJson(Map<String, String> card) {
        JsonObject o = new JsonObject();
        for (String k : CARD_KEYS) o.addProperty(k, "");
        for (Map.Entry<String, String> e : card.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    private static JsonObject json(Map<String, String> map) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : map.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static void readForm(String body, Map<String, String> form) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body on its boundary: text parts go to form, file parts are stored and their URL put in fileUrls. */
    private void readMultipart(byte[] raw, String contentType, Map<String, String> form, Map<String, String> fileUrls) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // a CRLF in front, so the first delimiter looks like the others
        byte[] body = new byte[raw.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(raw, 0, body, 2, raw.length);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd);
            if (next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, next);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name != null && fileName == null) {
                form.put(name, new String(data, StandardCharsets.UTF_8));
            } else if (name != null) {
                String stored = newId() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                Matcher type = Pattern.compile("(?i)content-type:\\s*([^;\\s]+)").matcher(headers);
                files.put(stored, data);
                fileTypes.put(stored, type.find() ? type.group(1) : "application/octet-stream");
                fileUrls.put(name, baseUrl() + "files/" + stored);
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        Matcher m = Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = from; i + needle.length <= haystack.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }
}
