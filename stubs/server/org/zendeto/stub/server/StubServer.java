/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1, in the same JVM (start/stop) or by itself (main). It
 * answers the paths of the app's Retrofit interfaces (api/*.java, relative to the base URL
 * ".../brc/phone/") in the envelope the app's observers read, from what it has stored and what was
 * sent, and it takes the uploads that the app's object-storage client and video upload make.
 */
package org.zendeto.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The server. Endpoints are registered by path (relative to the base URL) and HTTP method; each
 * takes a {@link Req} and gives a {@link Result}, or throws {@link ApiException} to refuse.
 * <pre>
 *   StubServer server = StubServer.start(0, new File("seed.json"));
 *   System.setProperty(StubServer.API_URL_PROPERTY, server.getBaseUrl());
 *   System.setProperty(StubServer.OSS_ENDPOINT_PROPERTY, server.getOssEndpoint());
 *   System.setProperty(StubServer.UPLOAD_URL_PROPERTY, server.getUploadUrl());
 *   ...
 *   server.stop();
 * </pre>
 */
public final class StubServer {

    /** The path of the app's base URL (BuildConfig.API_SERVER_URL ends in it). */
    public static final String BASE_PATH = "/brc/phone/";
    /** Setting (system property) that the app's RetrofitService reads its base URL from. */
    public static final String API_URL_PROPERTY = "bsapp.api.url";
    /** Setting (system property) for the object-storage endpoint that uploads go to. */
    public static final String OSS_ENDPOINT_PROPERTY = "bsapp.oss.endpoint";
    /** Setting (system property) for the short-video upload URL that TXUGCPublish posts to. */
    public static final String UPLOAD_URL_PROPERTY = "bsapp.upload.url";
    /** Setting (system property) for the root that the map vendor's web service calls go to (MapService). */
    public static final String MAP_URL_PROPERTY = "bsapp.map.url";

    /** One endpoint. */
    public interface Endpoint {
        Result handle(Req req) throws Exception;
    }

    private static final String HOST = "127.0.0.1";

    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final String rootUrl;
    private OssFront ossFront;

    private StubServer(HttpServer http, ExecutorService pool, Seed seed) {
        this.http = http;
        this.pool = pool;
        this.store = new Store(seed);
        this.rootUrl = "http://" + HOST + ":" + http.getAddress().getPort();
    }

    /**
     * Starts a server on 127.0.0.1:port (0 = any free port) with the catalogue of the seed file
     * (null = none) and returns it running.
     */
    public static StubServer start(int port, File seedOrNull) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        final AtomicInteger count = new AtomicInteger();
        ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        String root = "http://" + HOST + ":" + http.getAddress().getPort();
        Seed seed = Seed.load(seedOrNull, root);
        StubServer server = new StubServer(http, pool, seed);
        // 各模块的接口
        AccountEndpoints.register(server);
        CommonEndpoints.register(server);
        ResourceEndpoints.register(server);
        CooperateEndpoints.register(server);
        BoardSearchEndpoints.register(server);
        DynamicEndpoints.register(server);
        BookEndpoints.register(server);
        AgreementEndpoints.register(server);
        ConnectionEndpoints.register(server);
        StudyEndpoints.register(server);
        DrawerEndpoints.register(server);
        ExerciseEndpoints.register(server);
        MineEndpoints.register(server);
        KnowledgeEndpoints.register(server);
        MessageEndpoints.register(server);
        SearchEndpoints.register(server);
        QrCodeEndpoints.register(server);
        GroupEndpoints.register(server);
        ResGroupSpaceEndpoints.register(server);
        GradeEndpoints.register(server);
        TeamEndpoints.register(server);
        ShopEndpoints.register(server);
        ObjectStorage.register(server);
        VideoUpload.register(server);
        MapService.register(server);
        http.createContext(BASE_PATH, server::handleApi);
        http.setExecutor(pool);
        http.start();
        server.ossFront = OssFront.start(server.getPort());
        log("started at " + server.getBaseUrl() + (seedOrNull == null ? " (no seed)"
                : " (seed " + seedOrNull + ", " + seed.size() + " catalogues)"));
        return server;
    }

    /** The app's base URL on this server, e.g. "http://127.0.0.1:PORT/brc/phone/". */
    public String getBaseUrl() {
        return rootUrl + BASE_PATH;
    }

    /** "http://127.0.0.1:PORT": the root of uploaded and served files. */
    public String getRootUrl() {
        return rootUrl;
    }

    /**
     * "127.0.0.1:PORT": the object-storage endpoint in the form the app's OSSUtil.OSS_ENDPOINT has
     * (no scheme), on a port of its own (OssFront) that passes the storage client's requests to this
     * server; objects are read back from http://127.0.0.1:PORT/{bucket}/{key} there or on this server.
     */
    public String getOssEndpoint() {
        return HOST + ":" + ossFront.getPort();
    }

    /** "http://127.0.0.1:PORT/vod/upload": where the app's TXUGCPublish posts short videos (UPLOAD_URL_PROPERTY). */
    public String getUploadUrl() {
        return rootUrl + VideoUpload.PATH;
    }

    /** "http://127.0.0.1:PORT": where the app's map web service calls go (MAP_URL_PROPERTY). */
    public String getMapUrl() {
        return rootUrl;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public Store getStore() {
        return store;
    }

    public void stop() {
        ossFront.stop();
        http.stop(0);
        pool.shutdownNow();
        log("stopped " + rootUrl);
    }

    /** Registers a GET endpoint; path is relative to the base URL, e.g. "contact/currentContact". */
    public StubServer get(String path, Endpoint endpoint) {
        routes.put("GET " + path, endpoint);
        return this;
    }

    /** Registers a POST endpoint; path is relative to the base URL. */
    public StubServer post(String path, Endpoint endpoint) {
        routes.put("POST " + path, endpoint);
        return this;
    }

    Gson gson() {
        return gson;
    }

    /** Adds another handler under its own path on this server (e.g. uploads). */
    void context(String path, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(path, handler);
    }

    static void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    private void handleApi(HttpExchange ex) throws IOException {
        long begin = System.currentTimeMillis();
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath().substring(BASE_PATH.length());
        int status = 200;
        Result result;
        try {
            Endpoint endpoint = routes.get(method + " " + path);
            if (endpoint == null) {
                boolean otherMethod = routes.containsKey("GET " + path) || routes.containsKey("POST " + path);
                status = otherMethod ? 405 : 404;
                result = Result.fail(status, (otherMethod ? "不支持的请求方式：" : "没有这个接口：") + method + " " + path);
            } else {
                Req req = Req.parse(ex, path, store);
                try {
                    result = endpoint.handle(req);
                } catch (ApiException e) {
                    result = Result.fail(e.getCode(), e.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
            status = 500;
            result = Result.fail(500, "服务器错误：" + e);
        }
        byte[] bytes = gson.toJson(result.toJson(gson)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        log(method + " " + path + " -> " + (status == 200 ? "" : "HTTP " + status + " ") + result.getCode()
                + " (" + (System.currentTimeMillis() - begin) + " ms)");
    }

    /** Runs the server by itself: args = [port [seed.json]]; port defaults to 8080. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = args.length > 1 ? new File(args[1]) : null;
        final StubServer server = start(port, seed);
        log("point the app here with -D" + API_URL_PROPERTY + "=" + server.getBaseUrl()
                + " -D" + OSS_ENDPOINT_PROPERTY + "=" + server.getOssEndpoint()
                + " -D" + UPLOAD_URL_PROPERTY + "=" + server.getUploadUrl()
                + " -D" + MAP_URL_PROPERTY + "=" + server.getMapUrl());
        final CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            done.countDown();
        }));
        done.await();
    }
}
