// Stand-in for the app's server, which can't be had here: a plain local server on okhttp's
// mockwebserver. Each request path is answered with the JSON the run or test gives it (respond, or a
// folder of files named after the path: "/order/iKnow.svc" -> order_iKnow.svc.json), put as data into
// the envelope of the app's response classes (BaseRespone and kin: code / resultcode "000"), or an
// empty success envelope when none is given. Payment, recharge, service-purchase and licence paths
// answer refused unless the run gives another answer. It accepts the push websocket and sends it the
// messages the run gives it, and records every request it got. It computes nothing for the server.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StandInServer extends Dispatcher {

    /** Paths that move money or grant use: refused unless the run answers them itself. */
    static final List<String> REFUSED_PATHS = Arrays.asList(
            "/equity/preRecharge.svc", "/equity/addOrder.svc", "/equityaccount/addOrder.svc",
            "/idc/distribution/config/v1/recharge/rechargeBalance.do", "/openEnterprisePay",
            "/openapi/order/unifyOrder.svc", "/openapi/order/queryLicense.svc");

    static final String REFUSED = "{\"code\":\"-1\",\"message\":\"refused\",\"msg\":\"refused\","
            + "\"resultcode\":\"-1\",\"resultmsg\":\"refused\",\"status\":\"unpaid\"}";

    /** One request as the server got it; a push websocket frame from the app has method "WEBSOCKET". */
    public static final class Received {
        public final String method, path, query, body;
        public final Headers headers;

        Received(String method, String path, String query, Headers headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query)
                    + (headers == null ? "" : "\n" + headers) + (body.isEmpty() ? "" : "\n" + body);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final List<String> pending = new CopyOnWriteArrayList<>();
    private final File folder;

    public StandInServer() {
        this(null);
    }

    /** folder: files of answers, one a path (may be null). */
    public StandInServer(File folder) {
        this.folder = folder;
        server.setDispatcher(this);
    }

    public StandInServer start() throws IOException {
        server.start();
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** The address to save as the app's custom server address (PreferenceStore "server_url"). */
    public String url() {
        return server.url("/").toString();
    }

    /** Answers path with json as the envelope's data. */
    public StandInServer respond(String path, String json) {
        bodies.put(path, wrap(json));
        return this;
    }

    /** Answers path with body as it is: a whole envelope, or a response class that is none. */
    public StandInServer respondRaw(String path, String body) {
        bodies.put(path, body);
        return this;
    }

    /** Sends text to the open push websockets, or to the next one that opens. */
    public synchronized void push(String text) {
        if (sockets.isEmpty()) pending.add(text);
        for (WebSocket socket : sockets) socket.send(text);
    }

    public List<Received> requests() {
        return new ArrayList<>(received);
    }

    static String wrap(String data) {
        JsonElement element = data == null ? JsonNull.INSTANCE : new JsonParser().parse(data);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", "000");
        envelope.addProperty("message", "");
        envelope.addProperty("msg", "");
        envelope.addProperty("resultcode", "000");
        envelope.addProperty("resultmsg", "");
        envelope.add("data", element);
        return envelope.toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        received.add(new Received(request.getMethod(), path, url.encodedQuery(), request.getHeaders(),
                request.getBody().readUtf8()));
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(new PushSocket(path));
        }
        try {
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer(path));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private String answer(String path) throws IOException {
        String body = bodies.get(path);
        if (body != null) return body;
        if (folder != null) {
            String name = path.substring(1).replace('/', '_');
            File raw = new File(folder, name + ".raw.json");
            File data = new File(folder, name + ".json");
            if (raw.isFile()) return read(raw);
            if (data.isFile()) return wrap(read(data));
        }
        return REFUSED_PATHS.contains(path) ? REFUSED : wrap(null);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private final class PushSocket extends WebSocketListener {
        private final String path;

        PushSocket(String path) {
            this.path = path;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (StandInServer.this) {
                sockets.add(webSocket);
                for (String text : pending) webSocket.send(text);
                pending.clear();
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            received.add(new Received("WEBSOCKET", path, null, null, text));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }
}
