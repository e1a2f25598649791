// What the stand-in servers share: an HTTPS server on 127.0.0.1 (see StubHttps), its URL and stop.
package stubs;

import com.sun.net.httpserver.HttpsServer;

public abstract class StubServer {

    protected final HttpsServer server;

    protected StubServer(int port) throws Exception {
        server = StubHttps.server(port);
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
