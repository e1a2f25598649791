// Shared HTTPS for the stand-in servers (notes API, Drive files API): a self-signed certificate for
// localhost/127.0.0.1, made once by the JDK's keytool into target/stub-tls.p12, served by the
// stand-ins and made trusted by the test JVM through trust().
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StubHttps {

    private static final String PASS = "changeit";
    private static final File STORE = new File("target/stub-tls.p12");

    public interface Route {
        void serve(HttpExchange ex) throws Exception;
    }

    private StubHttps() {
    }

    private static synchronized KeyStore keyStore() throws Exception {
        if (!STORE.exists()) {
            STORE.getAbsoluteFile().getParentFile().mkdirs();
            File tmp = new File(STORE.getPath() + "." + ProcessHandle.current().pid());
            Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                    "-keystore", tmp.getPath(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS)
                    .inheritIO().start();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
            Files.move(tmp.toPath(), STORE.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(STORE)) {
            ks.load(in, PASS.toCharArray());
        }
        return ks;
    }

    /** An HTTPS server on 127.0.0.1 (port 0: any free port) with the stand-in certificate; not started. */
    public static HttpsServer server(int port) throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore(), PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        return server;
    }

    /**
     * Makes this JVM trust the stand-ins' certificate (and only it): javax.net.ssl.trustStore, read by
     * TrustManagerFactory.init((KeyStore) null) as in RetrofitClient, plus the default SSLContext and
     * HttpsURLConnection's socket factory for clients made after this call.
     */
    public static void trust() throws Exception {
        KeyStore ks = keyStore();
        System.setProperty("javax.net.ssl.trustStore", STORE.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(ctx);
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
    }

    /** Serves path with route; an exception answers 400 with its message. */
    public static void route(HttpsServer server, String path, Route route) {
        server.createContext(path, ex -> {
            try {
                route.serve(ex);
            } catch (Exception e) {
                e.printStackTrace();
                json(ex, 400, Map.of("message", String.valueOf(e)));
            } finally {
                ex.close();
            }
        });
    }

    public static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
