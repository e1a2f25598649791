// Stand-in for the notes API server at Global.serverURL (register, sendOtp, verifyOtp) and for the
// mail it sends: users are kept in memory by email; each one-time code is printed to this server's
// log and can be read through lastOtp(email). Answers as RegisterResponse and VerifyOtp read them.
package stubs.notesapi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.StubHttps;
import stubs.StubServer;

public class NotesApiServer extends StubServer {

    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private NotesApiServer(int port) throws Exception {
        super(port);
        StubHttps.route(server, "/register", this::register);
        StubHttps.route(server, "/sendOtp", this::sendOtp);
        StubHttps.route(server, "/verifyOtp", this::verifyOtp);
    }

    /** Starts on 127.0.0.1:port (0: any free port). */
    public static NotesApiServer start(int port) throws Exception {
        NotesApiServer s = new NotesApiServer(port);
        s.server.start();
        return s;
    }

    /** The last code sent to email and not yet used, or null. */
    public String lastOtp(String email) {
        return otps.get(email);
    }

    private static JsonObject body(HttpExchange ex) throws Exception {
        if (!"POST".equals(ex.getRequestMethod())) throw new IllegalArgumentException("POST only");
        return JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String field(JsonObject o, String name) {
        if (o.get(name) == null || o.get(name).isJsonNull()) throw new IllegalArgumentException(name + " is required");
        return o.get(name).getAsString();
    }

    private void register(HttpExchange ex) throws Exception {
        JsonObject in = body(ex);
        String email = field(in, "Email");
        JsonObject user = users.computeIfAbsent(email, e -> {
            JsonObject u = new JsonObject();
            u.addProperty("id", users.size() + 1);
            u.addProperty("email", e);
            return u;
        });
        user.addProperty("deviceId", field(in, "DeviceId"));
        user.addProperty("googleCode", field(in, "GoogleCode"));
        JsonObject out = new JsonObject();
        out.add("data", user);
        StubHttps.json(ex, 200, out);
    }

    private void sendOtp(HttpExchange ex) throws Exception {
        JsonObject in = body(ex);
        String email = field(in, "Email");
        JsonObject user = users.get(email);
        if (user == null || !user.get("googleCode").getAsString().equals(field(in, "GoogleCode"))) {
            StubHttps.json(ex, 404, Map.of("message", "not registered: " + email));
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(email, code);
        System.out.println("NotesApiServer: OTP for " + email + ": " + code);
        StubHttps.json(ex, 200, Map.of("data", true));
    }

    /** data is true only for the last code sent to that email; a matched code is used up. */
    private void verifyOtp(HttpExchange ex) throws Exception {
        JsonObject in = body(ex);
        boolean ok = otps.remove(field(in, "Email"), field(in, "Code"));
        StubHttps.json(ex, 200, Map.of("data", ok));
    }

    public static void main(String[] args) throws Exception {
        NotesApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("NotesApiServer: listening at " + s.url());
    }
}
