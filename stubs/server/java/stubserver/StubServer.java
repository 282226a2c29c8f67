/*
 * Stands in for the app's own HTTP API server (what StringUtil.getApiDomain("api/...") points at).
 * A small JSON server on the JDK's com.sun.net.httpserver, serving from an in-memory Store that
 * is seeded from stubs/server/seed.json. Each area of the API lives in its own class with a
 * static register(StubServer) that adds its routes; see the list in the constructor.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint. Throw Reply.refuse(...) to answer with a 4xx. */
    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    private final Store store;
    private final HttpServer http;
    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();

    public StubServer(int port, Store store) throws IOException {
        this.store = store;
        // Every area of the API registers its routes here.
        AccountApi.register(this);
        MemberApi.register(this);
        MarketApi.register(this);
        CommonApi.register(this);
        HomeApi.register(this);
        SupplyListApi.register(this);
        SupplyApi.register(this);

        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        start(port);
        System.out.println("Stub server ready on http://127.0.0.1:" + port + "/");
    }

    /** Starts a server on a fresh store seeded from the data file. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, Store.seeded());
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public Store store() {
        return store;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Adds an endpoint for one exact path, written without a leading slash: "api/Account/Login". */
    public synchronized void route(String path, Route route) {
        exact.put(path, route);
    }

    /** Adds an endpoint for every path starting with prefix, e.g. "api/GoodsSupply/Detail/". */
    public synchronized void prefix(String prefix, Route route) {
        prefixes.put(prefix, route);
    }

    private synchronized Route find(String path) {
        Route route = exact.get(path);
        if (route != null) {
            return route;
        }
        String best = null;
        for (String p : prefixes.keySet()) {
            if (path.startsWith(p) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        return best == null ? null : prefixes.get(best);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        Call call = null;
        try {
            call = new Call(exchange, store);
            if (call.path().startsWith("api/Member/")) {
                call.member();
            }
            Route route = find(call.path());
            if (route == null) {
                reply = Reply.error(404, "接口不存在: " + call.path());
            } else {
                // Handlers run one at a time on the store; a test thread can lock it the same way.
                synchronized (store) {
                    reply = route.handle(call);
                }
            }
        } catch (Reply.Refusal r) {
            reply = Reply.error(r.status, r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        byte[] body = reply.body();
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                + (call == null ? "" : " " + call.params()) + " -> " + reply.status());
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        exchange.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
