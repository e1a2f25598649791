// Stand-in for Google Drive's files API (v3) as the Drive Java client calls it with its root URL set
// to url(): multipart upload, list with a q of name/mimeType/trashed terms, get metadata, get
// content (alt=media). Files are kept in memory; "fields" is not applied (all metadata is answered),
// nothing is ever trashed, and Authorization is not checked.
package stubs.drive;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import stubs.StubHttps;
import stubs.StubServer;

public class DriveServer extends StubServer {

    private static final Pattern TERM = Pattern.compile("\\s*(\\w+)\\s*(=|!=|contains)\\s*('((?:[^'\\\\]|\\\\.)*)'|true|false)\\s*");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");

    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    private final Map<String, byte[]> contents = new HashMap<>();

    private DriveServer(int port) throws Exception {
        super(port);
        StubHttps.route(server, "/upload/drive/v3/files", this::upload);
        StubHttps.route(server, "/drive/v3/files", this::files);
    }

    /** Starts on 127.0.0.1:port (0: any free port). */
    public static DriveServer start(int port) throws Exception {
        DriveServer s = new DriveServer(port);
        s.server.start();
        return s;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return params;
    }

    private static void error(HttpExchange ex, int code, String message) throws Exception {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        StubHttps.json(ex, code, Map.of("error", error));
    }

    /** POST ?uploadType=multipart: a multipart/related body of JSON metadata, then the content. */
    private synchronized void upload(HttpExchange ex) throws Exception {
        Matcher b = BOUNDARY.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        // Drive also serves uploadType=media and resumable uploads; this stub answers them with
        // 400.
        if (!"POST".equals(ex.getRequestMethod()) || !"multipart".equals(query(ex).get("uploadType")) || !b.find()) {
            error(ex, 400, "only multipart uploads are served");
            return;
        }
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        // ISO-8859-1 maps bytes to chars one to one, so the content part keeps its bytes.
        String[] parts = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)));
        List<String> headers = new ArrayList<>(), bodies = new ArrayList<>();
        for (int i = 1; i < parts.length - 1; i++) {
            int split = parts[i].indexOf("\r\n\r\n");
            headers.add(parts[i].substring(0, split).toLowerCase());
            bodies.add(parts[i].substring(split + 4, parts[i].length() - 2));
        }
        if (bodies.size() != 2) {
            error(ex, 400, "expected a metadata part and a media part");
            return;
        }
        JsonObject file = JsonParser.parseString(new String(bodies.get(0).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] content = bodies.get(1).getBytes(StandardCharsets.ISO_8859_1);
        Matcher type = Pattern.compile("content-type:\\s*([^\r\n;]+)").matcher(headers.get(1));
        if (!file.has("mimeType")) file.addProperty("mimeType", type.find() ? type.group(1).trim() : "application/octet-stream");
        if (!file.has("name")) file.addProperty("name", "Untitled");
        String now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
        String id = UUID.randomUUID().toString().replace("-", "");
        file.addProperty("kind", "drive#file");
        file.addProperty("id", id);
        file.addProperty("size", String.valueOf(content.length));
        file.addProperty("starred", false);
        file.addProperty("trashed", false);
        file.addProperty("createdTime", now);
        file.addProperty("modifiedTime", now);
        files.put(id, file);
        contents.put(id, content);
        StubHttps.json(ex, 200, file);
    }

    /** GET /drive/v3/files (list, with q) and GET /drive/v3/files/{id} (metadata, or alt=media). */
    private synchronized void files(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = query(ex);
        // Drive also takes PATCH and DELETE on a file; here any method but GET answers 405.
        if (!"GET".equals(ex.getRequestMethod())) {
            error(ex, 405, "only GET is served here");
        } else if (path.equals("/drive/v3/files") || path.equals("/drive/v3/files/")) {
            List<JsonObject> found = new ArrayList<>();
            // Every match is returned in one page, in upload order: pageSize, pageToken and
            // orderBy are not read and no nextPageToken is sent, unlike Drive, which pages its
            // results.
            for (JsonObject file : files.values())
                if (matches(file, params.getOrDefault("q", ""))) found.add(file);
            StubHttps.json(ex, 200, Map.of("kind", "drive#fileList", "incompleteSearch", false, "files", found));
        } else {
            String id = path.substring("/drive/v3/files/".length());
            if (!files.containsKey(id)) error(ex, 404, "File not found: " + id);
            else if ("media".equals(params.get("alt")))
                StubHttps.send(ex, 200, files.get(id).get("mimeType").getAsString(), contents.get(id));
            else StubHttps.json(ex, 200, files.get(id));
        }
    }

    /** q: terms joined by "and"; name/mimeType with =, != or contains (name: a word starts with it), trashed. */
    private static boolean matches(JsonObject file, String q) {
        if (q.isBlank()) return true;
        for (String term : q.split("(?i)\\s+and\\s+")) {
            Matcher m = TERM.matcher(term);
            // A bad term throws, and route turns that into a 400 with a top-level message instead
            // of Drive's error object.
            if (!m.matches()) throw new IllegalArgumentException("Invalid Value: q term " + term);
            String field = m.group(1), op = m.group(2);
            String value = m.group(4) != null ? m.group(4).replaceAll("\\\\(.)", "$1") : m.group(3);
            if (!file.has(field)) throw new IllegalArgumentException("Invalid Value: field " + field);
            String actual = file.get(field).getAsString();
            boolean hit = op.equals("contains") ? (" " + actual).contains(" " + value) : actual.equals(value);
            if (hit == op.equals("!=")) return false;
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        DriveServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("DriveServer: listening at " + s.url());
    }
}
