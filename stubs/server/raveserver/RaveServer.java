/*
 * Stand-in for the Rave server, which can't be had: a small working server for the app's Retrofit interfaces
 * (api/ApiService, MyProfileApi, ChatApi, TimerApi, RemoteCommandViewApi), in memory, on loopback only, seeded
 * from seed.json beside this file. Each answer is computed from the request and the stored state: a phone number
 * gets a code (printed, as an SMS would reach its owner, and readable through codeSentTo), confirming it opens a
 * session whose key the app signs every later request with (HMAC as api/TokenGenerator makes it), and a newer
 * session of the same phone number revokes the older one (HTTP 552).
 * Run on its own: java -cp <test classes>:<gson jar> raveserver.RaveServer [port]
 */
package raveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps each user as a JsonObject keyed by phone number, which the handlers change in place; the
 * parsed seed supplies organisations, calendar and texts, and shiftsOn changes it. authenticate
 * finds the session by recomputing the signature of app id plus timestamp under each stored key
 * until one matches. It then parks that session in a thread-local that user() reads, so signed
 * handlers act on that session's user. Registration answers name the next page. next picks it from
 * whether the user is registered and has an organisation, a confirmed e-mail where the
 * organisation sets an e-mail domain, and a site where it lists sites.
 */
public class RaveServer extends Http {

    // The protocol's header names and algorithm, as stubs/data-wrapper gives them to the app.
    static final String APP_ID = "X-Rave-App-Id", TIMESTAMP = "X-Rave-Timestamp", TOKEN = "X-Rave-Token";
    static final String RECEIPT = "X-RAA-Receipt", ALGORITHM = "HmacSHA256";
    static final int SESSION_REVOKED = 552;

    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<String, String> codes = new ConcurrentHashMap<>();       // phone or e-mail -> code sent
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();   // phone -> user
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();   // key -> session
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    private long nextId = 1000;

    private static final class Session {
        final String key;
        final JsonObject user;
        volatile boolean revoked;

        Session(String key, JsonObject user) {
            this.key = key;
            this.user = user;
        }
    }

    /** The session of the request being served (set by authenticate). */
    private final ThreadLocal<Session> current = new ThreadLocal<>();

    public static RaveServer start(int port) throws IOException {
        RaveServer server = new RaveServer(port);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        RaveServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Rave server stand-in listening on " + server.url());
    }

    RaveServer(int port) throws IOException {
        super(port);
        try (InputStreamReader in = new InputStreamReader(RaveServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        routes();
    }

    /** The base URL that the app's setting rave.server.url takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    @Override
    public void stop() {
        super.stop();
    }

    /** The last code sent to a phone number (by SMS) or an e-mail address. */
    public String codeSentTo(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    /** A copy of what the server holds about a phone number's user (null when unknown). */
    public JsonObject user(String phone) {
        JsonObject user = users.get(phone);
        return user == null ? null : user.deepCopy();
    }

    /** The organisation sets a day's own shifts (date as yyyy-MM-dd): timer/calendar and timer/config follow them. */
    public void shiftsOn(String date, JsonArray shifts) {
        JsonArray overrides = seed.getAsJsonObject("calendar").getAsJsonArray("overrides");
        for (int i = overrides.size() - 1; i >= 0; i--) {
            if (overrides.get(i).getAsJsonObject().get("date").getAsString().equals(date)) overrides.remove(i);
        }
        JsonObject override = new JsonObject();
        override.addProperty("date", date);
        override.addProperty("day", LocalDate.parse(date).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
        override.add("shifts", shifts);
        overrides.add(override);
    }

    /** The organisation's dispatcher ends the conversation of a phone number's user (as its console does). */
    public void closeChat(String phone) {
        users.get(phone).getAsJsonObject("chat").addProperty("conversationActive", false);
    }

    /** The organisation's dispatcher closes the ticket of a phone number's user (as its console does). */
    public void closeTicket(String phone) {
        users.get(phone).remove("ticketNumber");
    }

    private void routes() {
        // Registration
        open("POST", "register", call -> {
            String phone = required(call.json(JsonObject.class), "phoneNumber");
            send(phone, "SMS to " + phone);
            return null;
        });
        open("POST", "confirm", this::confirm);
        signed("GET", "organizations", call -> {
            JsonArray organizations = new JsonArray();
            for (JsonElement o : seed.getAsJsonArray("organizations")) organizations.add(select(o.getAsJsonObject(), "id", "name"));
            return organizations;
        });
        signed("POST", "organization", call -> {
            long id = call.json(JsonObject.class).get("id").getAsLong();
            JsonObject user = user();
            organization(id);
            user.addProperty("organizationId", id);
            user.remove("siteId");
            return next(user);
        });
        signed("GET", "sites", call -> {
            JsonObject user = user();
            JsonArray sites = new JsonArray();
            for (JsonElement s : organization(user).getAsJsonArray("sites")) {
                JsonObject site = select(s.getAsJsonObject(), "id", "name");
                site.addProperty("selected", user.has("siteId") && user.get("siteId").getAsLong() == site.get("id").getAsLong());
                sites.add(site);
            }
            return sites;
        });
        signed("POST", "setSite", call -> {
            long id = call.json(JsonObject.class).get("id").getAsLong();
            JsonObject user = user();
            site(user, id);
            user.addProperty("siteId", id);
            return next(user);
        });
        signed("POST", "account", call -> {
            JsonObject account = call.json(JsonObject.class);
            JsonObject user = user();
            if (text(account, "firstName").trim().isEmpty() || text(account, "lastName").trim().isEmpty()) {
                return failure("A first and a last name are required");
            }
            JsonObject data = user.getAsJsonObject("accountData");
            data.add("name", select(account, "firstName", "lastName"));
            if (!text(account, "emailAddress").isEmpty()) data.addProperty("email1", text(account, "emailAddress"));
            user.addProperty("registered", true);
            call.responseHeaders.put(RECEIPT, current.get().key);
            return success("");
        });
        signed("GET", "profile", call -> {
            JsonObject user = user();
            JsonObject data = user.getAsJsonObject("accountData");
            JsonObject profile = select(data.getAsJsonObject("name"), "firstName", "lastName");
            for (String field : new String[]{"email1", "email2", "email3"}) profile.add(field, data.get(field));
            for (String field : new String[]{"mobile1", "mobile2", "mobile3", "landline1", "landline2", "landline3"}) {
                if (data.get(field) instanceof JsonObject) profile.add(field, data.getAsJsonObject(field).get("phoneNumber"));
            }
            profile.addProperty("userId", user.get("userId").getAsLong());
            if (user.has("organizationId")) {
                JsonObject org = organization(user);
                profile.addProperty("organizationId", org.get("id").getAsLong());
                profile.addProperty("organizationName", org.get("name").getAsString());
            }
            return profile;
        });
        signed("POST", "profile/accept", call -> {
            if (!user().get("registered").getAsBoolean()) throw new Failure(409, "no account to accept");
            return success("");
        });

        // Home: dashboard, ticket, inbox
        signed("GET", "dashboard", call -> {
            JsonObject user = user();
            JsonObject org = user.has("organizationId") ? organization(user) : seed.getAsJsonArray("organizations").get(0).getAsJsonObject();
            JsonObject dashboard = new JsonObject();
            dashboard.add("branding", org.get("branding").deepCopy());
            dashboard.add("logo", org.getAsJsonObject("branding").get("logo"));
            dashboard.add("buttons", org.get("buttons").deepCopy());
            JsonArray inbox = new JsonArray();
            for (JsonElement m : user.getAsJsonArray("inbox")) if (!m.getAsJsonObject().get("deleted").getAsBoolean()) inbox.add(m);
            dashboard.add("inbox", inbox);
            dashboard.add("photo", user.get("photo"));
            return dashboard;
        });
        signed("GET", "ticket/status", call -> {
            JsonObject user = user();
            JsonObject status = new JsonObject();
            status.add("phoneNumber", user.get("phone"));
            status.add("ticketNumber", user.get("ticketNumber"));
            status.addProperty("active", user.has("ticketNumber"));
            return status;
        });
        signed("POST", "inbox/{id}/read", call -> {
            inboxMessage(call.param(0)).addProperty("read", true);
            return success("");
        });
        signed("DELETE", "inbox/{id}", call -> {
            inboxMessage(call.param(0)).addProperty("deleted", true);
            return null;
        });

        // Settings, device values, locations
        signed("GET", "settings", call -> user().get("settings"));
        signed("POST", "settings", call -> {
            JsonObject settings = call.json(JsonObject.class);
            for (String hour : new String[]{"quietHoursStart", "quietHoursEnd"}) {
                int value = settings.has(hour) ? settings.get(hour).getAsInt() : 0;
                if (value < 0 || value > 24) throw new Failure(400, hour + " is not an hour of the day");
            }
            user().add("settings", settings);
            return success("");
        });
        signed("POST", "deviceValues", call -> {
            user().add("deviceValues", call.json(JsonObject.class));
            return success("");
        });
        signed("POST", "location", call -> {
            JsonObject location = call.json(JsonObject.class);
            if (!location.has("latitude") || !location.has("longitude")) throw new Failure(400, "a location needs latitude and longitude");
            user().getAsJsonArray("locations").add(location);
            return null;
        });

        // My profile
        signed("GET", "myProfile", call -> {
            JsonObject user = user();
            JsonObject profile = new JsonObject();
            profile.add("metadata", seed.get("metadata").deepCopy());
            profile.add("accountData", user.get("accountData").deepCopy());
            profile.add("emergencyContacts", user.get("emergencyContacts").deepCopy());
            profile.add("customFields", user.get("customFields").deepCopy());
            profile.add("vehicles", user.get("vehicles").deepCopy());
            profile.add("photo", user.get("photo"));
            profile.add("rave911Sharing", user.get("rave911Sharing"));
            if (call.query.values().contains("true")) {
                for (String section : new ArrayList<>(profile.keySet())) {
                    String flag = "with" + Character.toUpperCase(section.charAt(0)) + section.substring(1);
                    if (!"true".equals(call.query.get(flag))) profile.remove(section);
                }
            }
            return profile;
        });
        signed("PUT", "myProfile/accountData", call -> {
            JsonObject data = call.json(JsonObject.class);
            JsonObject name = data.getAsJsonObject("name");
            if (name == null || text(name, "firstName").trim().isEmpty() || text(name, "lastName").trim().isEmpty()) {
                throw new Failure(400, "a first and a last name are required");
            }
            user().add("accountData", data);
            return null;
        });
        signed("PUT", "myProfile/rave911Sharing", call -> {
            user().add("rave911Sharing", call.json(JsonObject.class));
            return null;
        });
        signed("POST", "myProfile/photo", call -> {
            byte[] image = Multipart.file(call);
            String id = String.valueOf(nextId());
            photos.put(id, image);
            JsonObject photo = new JsonObject();
            photo.addProperty("url", url() + "photos/" + id);
            photo.addProperty("checksum", checksum(image));
            user().add("photo", photo);
            return photo;
        });
        open("GET", "photos/{id}", call -> {
            byte[] image = photos.get(call.param(0));
            if (image == null) throw new Failure(404, "no such photo");
            return image;
        });
        listAt("myProfile/emergencyContacts/{position}", "emergencyContacts");
        listAt("myProfile/vehicles/{position}", "vehicles");
        signed("PUT", "myProfile/customFields/{number}", call -> {
            JsonObject field = call.json(JsonObject.class);
            field.addProperty("number", Integer.parseInt(call.param(0)));
            JsonArray fields = user().getAsJsonArray("customFields");
            removeWhere(fields, "number", call.param(0));
            fields.add(field);
            return null;
        });
        signed("DELETE", "myProfile/customFields/{number}", call -> {
            if (!removeWhere(user().getAsJsonArray("customFields"), "number", call.param(0))) throw new Failure(404, "no such field");
            return null;
        });

        // Directory and content
        signed("GET", "directory", call -> organizationOrFirst().get("directory"));
        signed("POST", "directory/{id}/triggered", call -> {
            for (JsonElement item : organizationOrFirst().getAsJsonArray("directory")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(call.param(0))) {
                    if (item.getAsJsonObject().get("createTickets").getAsBoolean()) openTicket(user());
                    return null;
                }
            }
            throw new Failure(404, "no such directory item");
        });
        signed("GET", "content", call -> JsonParser.parseString(organizationOrFirst().get("content").toString().replace("{server}", url())));

        // Chat
        signed("GET", "chat", call -> {
            JsonObject chat = user().getAsJsonObject("chat");
            JsonObject model = chat.deepCopy();
            JsonArray newestFirst = new JsonArray();
            JsonArray messages = chat.getAsJsonArray("messages");
            for (int i = messages.size() - 1; i >= 0; i--) newestFirst.add(messages.get(i).deepCopy());
            model.add("messages", newestFirst);
            model.add("categories", organizationOrFirst().get("chatCategories").deepCopy());
            model.addProperty("anonymousDefault", false);
            return model;
        });
        signed("POST", "chat/{categoryId}/messages", call -> {
            JsonObject message = call.json(JsonObject.class);
            if (text(message, "message").trim().isEmpty()) throw new Failure(400, "an empty message is not sent");
            chatMessage(call.param(0), message.get("message").getAsString(), null, message.get("postedTimeInMillis"));
            return null;
        });
        signed("POST", "chat/{categoryId}/photos", call -> {
            byte[] image = Multipart.file(call);
            String id = String.valueOf(nextId());
            photos.put(id, image);
            String text = Multipart.field(call, "message");
            chatMessage(call.param(0), text == null ? "" : text, url() + "photos/" + id, null);
            JsonObject photo = new JsonObject();
            photo.addProperty("url", url() + "photos/" + id);
            photo.addProperty("checksum", checksum(image));
            return photo;
        });

        // Timer
        signed("GET", "timer/config", call -> {
            JsonObject config = seed.get("timerConfig").deepCopy().getAsJsonObject();
            JsonObject user = user();
            config.addProperty("withinGeoFence", withinSite(user, number(call.query.get("latitude")), number(call.query.get("longitude"))));
            config.addProperty("endOfShiftInMillis", endOfShift(ZonedDateTime.now()));
            return config;
        });
        signed("GET", "timer/calendar", call -> seed.get("calendar"));
        signed("PUT", "timer/activate", call -> {
            JsonObject activate = call.json(JsonObject.class);
            JsonArray guardians = activate.getAsJsonArray("guardians");
            if (guardians == null || guardians.size() == 0) throw new Failure(400, "a timer needs a guardian");
            long expires = activate.get("timerExpiresAtInMillis").getAsLong();
            if (expires <= System.currentTimeMillis()) throw new Failure(400, "a timer must end in the future");
            JsonObject timer = new JsonObject();
            timer.addProperty("expiresAt", expires);
            timer.add("guardians", guardians);
            timer.add("message", activate.get("message"));
            timer.addProperty("active", true);
            user().add("timer", timer);
            return null;
        });
        signed("GET", "timer/status", call -> {
            JsonObject user = user();
            JsonObject name = user.getAsJsonObject("accountData").getAsJsonObject("name");
            JsonObject status = new JsonObject();
            status.add("firstName", name.get("firstName"));
            status.add("lastName", name.get("lastName"));
            JsonObject timer = user.getAsJsonObject("timer");
            boolean active = timer != null && timer.get("active").getAsBoolean();
            status.addProperty("isActive", active);
            status.addProperty("watched", active);
            status.addProperty("state", !active ? "CLOSED" : System.currentTimeMillis() < timer.get("expiresAt").getAsLong() ? "ACTIVE" : "EXPIRED");
            status.add("guardians", timer == null ? new JsonArray() : timer.get("guardians"));
            status.add("ticketNumber", user.get("ticketNumber"));
            return status;
        });
        signed("POST", "timer/deactivate", call -> {
            activeTimer().addProperty("active", false);
            return null;
        });
        signed("POST", "timer/adjust", call -> {
            long expires = Long.parseLong(call.json(JsonObject.class).get("timerExpiresAtInMillis").getAsString());
            activeTimer().addProperty("expiresAt", expires);
            return null;
        });
        signed("POST", "timer/alarm", call -> {
            activeTimer();
            openTicket(user());
            return null;
        });

        // Emergency call
        signed("POST", "panic/{position}/call", call -> {
            JsonObject user = user();
            openTicket(user);
            JsonObject panic = new JsonObject();
            panic.addProperty("position", Integer.parseInt(call.param(0)));
            panic.addProperty("timeInMillis", System.currentTimeMillis());
            user.getAsJsonArray("panicCalls").add(panic);
            return success("");
        });

        // Terms of service and help, which the app shows in a WebView
        open("GET", "terms", call -> "<html><body><h1>Terms of Service</h1><p>" + seed.get("terms").getAsString() + "</p></body></html>");
        open("GET", "help", call -> "<html><body><h1>Help</h1><p>" + seed.get("help").getAsString() + "</p></body></html>");
    }

    // -- Registration

    private Object confirm(Call call) {
        JsonObject confirm = call.json(JsonObject.class);
        String phone = required(confirm, "phoneNumber");
        String code = text(confirm, "code");
        if (code.isEmpty() || !code.equals(codes.get(phone))) return failure("The code is not valid");
        JsonObject user = users.computeIfAbsent(phone, this::newUser);
        String email = text(confirm, "emailAddress");
        String emailCode = text(confirm, "emailCode");
        if (!email.isEmpty() && emailCode.isEmpty()) {
            send(email, "E-mail to " + email);
            user.addProperty("pendingEmail", email);
            JsonObject answer = success("AskForEmailConfirmationCode");
            call.responseHeaders.put(RECEIPT, openSession(user).key);
            return answer;
        }
        if (!emailCode.isEmpty()) {
            if (!email.equals(text(user, "pendingEmail")) || !emailCode.equals(codes.get(email))) return failure("The e-mail code is not valid");
            user.addProperty("email", email);
            user.getAsJsonObject("accountData").addProperty("email1", email);
        }
        call.responseHeaders.put(RECEIPT, openSession(user).key);
        return next(user);
    }

    private JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("userId", nextId());
        user.addProperty("registered", false);
        JsonObject data = new JsonObject();
        data.add("name", new JsonObject());
        data.addProperty("handle", "");
        JsonObject mobile = new JsonObject();
        mobile.addProperty("phoneNumber", phone);
        data.add("mobile1", mobile);
        user.add("accountData", data);
        for (String list : new String[]{"emergencyContacts", "vehicles", "customFields", "locations", "panicCalls"}) user.add(list, new JsonArray());
        JsonObject sharing = new JsonObject();
        sharing.addProperty("shared", false);
        user.add("rave911Sharing", sharing);
        JsonArray inbox = new JsonArray();
        for (JsonElement alert : seed.getAsJsonArray("inbox")) {
            JsonObject message = alert.getAsJsonObject().deepCopy();
            message.addProperty("id", nextId());
            message.addProperty("read", false);
            message.addProperty("deleted", false);
            message.addProperty("sendTime", System.currentTimeMillis());
            inbox.add(message);
        }
        user.add("inbox", inbox);
        user.add("settings", seed.get("settings").deepCopy());
        JsonObject chat = new JsonObject();
        chat.addProperty("conversationActive", false);
        chat.add("messages", new JsonArray());
        user.add("chat", chat);
        return user;
    }

    /** The page the registration goes on with, from what the user has done so far. */
    private JsonObject next(JsonObject user) {
        String page;
        if (user.get("registered").getAsBoolean()) page = "AskToVerifyProfile";
        else if (!user.has("organizationId")) page = "AskToVerifyOrganization";
        else if (!text(organization(user), "emailDomain").isEmpty() && !user.has("email")) page = "AskForEmailAddress";
        else if (organization(user).getAsJsonArray("sites").size() > 0 && !user.has("siteId")) page = "AskToVerifySite";
        else page = "RegisterForNewAccount";
        return success(page);
    }

    private Session openSession(JsonObject user) {
        for (Session old : sessions.values()) if (old.user == user) old.revoked = true;
        byte[] key = new byte[24];
        random.nextBytes(key);
        Session session = new Session(Base64.getEncoder().encodeToString(key), user);
        sessions.put(session.key, session);
        return session;
    }

    private void send(String to, String how) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(to, code);
        System.out.println("[rave-server] " + how + ": your Rave Guardian code is " + code);
    }

    @Override
    void authenticate(Call call) {
        String appId = call.header(APP_ID), timestamp = call.header(TIMESTAMP), token = call.header(TOKEN);
        if (appId == null || timestamp == null || token == null) throw new Failure(401, "the request is not signed");
        for (Session session : sessions.values()) {
            if (token.equals(sign(session.key, appId + timestamp))) {
                if (session.revoked) throw new Failure(SESSION_REVOKED, "the session was revoked");
                current.set(session);
                return;
            }
        }
        throw new Failure(401, "the token does not match any session");
    }

    static String sign(String key, String data) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // -- State helpers

    private JsonObject user() {
        return current.get().user;
    }

    private JsonObject organization(long id) {
        for (JsonElement o : seed.getAsJsonArray("organizations")) {
            if (o.getAsJsonObject().get("id").getAsLong() == id) return o.getAsJsonObject();
        }
        throw new Failure(404, "no such organization");
    }

    private JsonObject organization(JsonObject user) {
        if (!user.has("organizationId")) throw new Failure(409, "no organization chosen yet");
        return organization(user.get("organizationId").getAsLong());
    }

    private JsonObject organizationOrFirst() {
        JsonObject user = user();
        return user.has("organizationId") ? organization(user) : seed.getAsJsonArray("organizations").get(0).getAsJsonObject();
    }

    private JsonObject site(JsonObject user, long id) {
        for (JsonElement s : organization(user).getAsJsonArray("sites")) {
            if (s.getAsJsonObject().get("id").getAsLong() == id) return s.getAsJsonObject();
        }
        throw new Failure(404, "no such site");
    }

    private boolean withinSite(JsonObject user, double latitude, double longitude) {
        if (!user.has("siteId")) return false;
        JsonObject site = site(user, user.get("siteId").getAsLong());
        double dLat = Math.toRadians(latitude - site.get("latitude").getAsDouble());
        double dLon = Math.toRadians(longitude - site.get("longitude").getAsDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(site.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
        double metres = 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return metres <= site.get("radiusInMeters").getAsDouble();
    }

    private JsonObject inboxMessage(String id) {
        for (JsonElement m : user().getAsJsonArray("inbox")) {
            if (m.getAsJsonObject().get("id").getAsString().equals(id) && !m.getAsJsonObject().get("deleted").getAsBoolean()) {
                return m.getAsJsonObject();
            }
        }
        throw new Failure(404, "no such message");
    }

    /** The end of the official guardian's shift that is on now (a date's own shifts before its weekday's), 0 when none is. */
    private long endOfShift(ZonedDateTime now) {
        JsonArray shifts = null;
        JsonObject calendar = seed.getAsJsonObject("calendar");
        for (JsonElement day : calendar.getAsJsonArray("overrides")) {
            if (day.getAsJsonObject().get("date").getAsString().equals(now.toLocalDate().toString())) shifts = day.getAsJsonObject().getAsJsonArray("shifts");
        }
        for (JsonElement day : calendar.getAsJsonArray("regularSchedule")) {
            if (shifts == null && day.getAsJsonObject().get("dayOfWeek").getAsString().equals(now.getDayOfWeek().name())) shifts = day.getAsJsonObject().getAsJsonArray("shifts");
        }
        for (JsonElement shift : shifts == null ? new JsonArray() : shifts) {
            LocalTime start = LocalTime.parse(text(shift.getAsJsonObject(), "startTime"), DateTimeFormatter.ofPattern("H:mm"));
            LocalTime end = LocalTime.parse(text(shift.getAsJsonObject(), "endTime"), DateTimeFormatter.ofPattern("H:mm"));
            ZonedDateTime to = end.isAfter(start) ? now.with(end) : now.toLocalDate().plusDays(1).atTime(end).atZone(now.getZone());
            if (!now.isBefore(now.with(start)) && now.isBefore(to)) return to.toInstant().toEpochMilli();
        }
        return 0;
    }

    private JsonObject activeTimer() {
        JsonObject timer = user().getAsJsonObject("timer");
        if (timer == null || !timer.get("active").getAsBoolean()) throw new Failure(409, "no timer is running");
        return timer;
    }

    private void openTicket(JsonObject user) {
        if (!user.has("ticketNumber")) user.addProperty("ticketNumber", nextId());
    }

    /** The user's message, then the organisation's answer to it, in the conversation of a category. */
    private JsonObject chatMessage(String categoryId, String text, String imageUrl, JsonElement postedTime) {
        JsonObject category = null;
        for (JsonElement c : organizationOrFirst().getAsJsonArray("chatCategories")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(categoryId)) category = c.getAsJsonObject();
        }
        if (category == null) throw new Failure(404, "no such chat category");
        JsonObject chat = user().getAsJsonObject("chat");
        if (!chat.get("conversationActive").getAsBoolean()) chat.add("messages", new JsonArray()); // the last one ended: a new conversation
        chat.addProperty("conversationActive", true);
        chat.addProperty("categoryId", category.get("id").getAsLong());
        long now = System.currentTimeMillis();
        JsonObject sent = new JsonObject();
        sent.addProperty("id", nextId());
        sent.addProperty("message", text);
        sent.addProperty("imageUrl", imageUrl);
        sent.addProperty("postedTimeInMillis", postedTime == null || postedTime.isJsonNull() ? now : postedTime.getAsLong());
        sent.addProperty("sentByUser", true);
        chat.getAsJsonArray("messages").add(sent);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", nextId());
        reply.addProperty("message", category.get("name").getAsString() + ": we have your message"
                + (text.isEmpty() ? "" : " \"" + text + "\"") + " and are looking into it.");
        reply.addProperty("postedTimeInMillis", now + 1);
        reply.addProperty("sentByUser", false);
        chat.getAsJsonArray("messages").add(reply);
        return sent;
    }

    /**
     * PUT (add or replace) and DELETE at a position (from 1) of one of the user's lists; an item's id is its position,
     * so a DELETE moves the later items up one place, as the app's list does.
     */
    private void listAt(String path, String list) {
        signed("PUT", path, call -> {
            int position = Integer.parseInt(call.param(0));
            if (position < 1) throw new Failure(404, "positions start at 1");
            JsonArray items = user().getAsJsonArray(list);
            JsonObject item = call.json(JsonObject.class);
            item.addProperty("id", position);
            removeWhere(items, "id", call.param(0));
            int at = 0;
            while (at < items.size() && items.get(at).getAsJsonObject().get("id").getAsInt() < position) at++;
            JsonArray sorted = new JsonArray();
            for (int i = 0; i < items.size(); i++) {
                if (i == at) sorted.add(item);
                sorted.add(items.get(i));
            }
            if (at == items.size()) sorted.add(item);
            user().add(list, sorted);
            return null;
        });
        signed("DELETE", path, call -> {
            JsonArray items = user().getAsJsonArray(list);
            if (!removeWhere(items, "id", call.param(0))) throw new Failure(404, "no such position");
            for (JsonElement item : items) {
                int id = item.getAsJsonObject().get("id").getAsInt();
                if (id > Integer.parseInt(call.param(0))) item.getAsJsonObject().addProperty("id", id - 1);
            }
            return null;
        });
    }

    private synchronized long nextId() {
        return nextId++;
    }

    // -- JSON helpers

    private static JsonObject success(String nextPage) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "");
        answer.addProperty("nextPage", nextPage);
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject select(JsonObject from, String... names) {
        JsonObject to = new JsonObject();
        for (String name : names) if (from.has(name)) to.add(name, from.get(name).deepCopy());
        return to;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String required(JsonObject object, String name) {
        String value = text(object, name);
        if (value.trim().isEmpty()) throw new Failure(400, name + " is required");
        return value;
    }

    private static boolean removeWhere(JsonArray items, String name, String value) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAsJsonObject().get(name).getAsString().equals(value)) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    private static double number(String value) {
        if (value == null) throw new Failure(400, "latitude and longitude are required");
        return Double.parseDouble(value);
    }

    private static String checksum(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
