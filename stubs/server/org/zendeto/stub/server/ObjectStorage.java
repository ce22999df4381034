/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. This is the upload side: document/privateWriteToken
 * hands out temporary write credentials (what network/OSSUtil feeds to its object-storage client),
 * and this server takes the client's PUT of an object with those credentials, stores the bytes and
 * serves them back by URL. It also serves the seed's "files" folder under /files/.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Object storage on this server. With the endpoint "http://127.0.0.1:PORT" an object is put at
 * /{bucket}/{key} (path style; a Host of "{bucket}.127.0.0.1" with path /{key} is taken as well) and
 * read back from http://127.0.0.1:PORT/{bucket}/{key}. The app's storage client reaches it through
 * OssFront (StubServer.getOssEndpoint). A put needs live credentials from
 * document/privateWriteToken: "Authorization: OSS {accessKeyId}:{signature}" and the stsToken in
 * "x-oss-security-token".
 */
final class ObjectStorage {

    static final String FILES_PATH = "/files/";

    private ObjectStorage() {
    }

    static void register(final StubServer s) {
        // 上传凭证（仅登录用户）
        s.get("document/privateWriteToken", r -> {
            JsonObject user = r.user();
            JsonObject token = r.store().issueWriteToken(user.get("contactId").getAsString());
            StubServer.log("write token " + token.get("accessKeyId").getAsString() + " for " + user.get("contactId").getAsString());
            return Result.ok(token);
        });
        s.context("/", ex -> handle(s, ex));
    }

    private static void handle(StubServer s, HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(FILES_PATH) && ("GET".equals(method) || "HEAD".equals(method))) {
                serveSeedFile(s, ex, path.substring(FILES_PATH.length()));
                return;
            }
            String objectPath = objectPath(ex, path);
            if (objectPath == null) {
                error(ex, 404, "NoSuchKey", "not found: " + path);
                return;
            }
            if ("PUT".equals(method)) {
                put(s, ex, objectPath);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                Store.StoredFile file = s.getStore().file(objectPath);
                if (file == null) {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist: " + objectPath);
                    return;
                }
                ex.getResponseHeaders().set("ETag", "\"" + file.getEtag() + "\"");
                send(ex, 200, file.getContentType(), file.getBytes());
            } else {
                error(ex, 405, "MethodNotAllowed", method + " " + path);
            }
        } finally {
            ex.close();
        }
    }

    /** "bucket/key" of a request, from a "{bucket}.127.0.0.1" Host or from the path; null without a key. */
    private static String objectPath(HttpExchange ex, String path) {
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceAll(":\\d+$", "");
        String rest = path.startsWith("/") ? path.substring(1) : path;
        for (String base : new String[]{".127.0.0.1", ".localhost"}) {
            if (host.endsWith(base) && host.length() > base.length()) {
                String bucket = host.substring(0, host.length() - base.length());
                return rest.isEmpty() ? null : bucket + "/" + rest;
            }
        }
        int slash = rest.indexOf('/');
        return slash <= 0 || slash == rest.length() - 1 ? null : rest;
    }

    private static void put(StubServer s, HttpExchange ex, String objectPath) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String keyId = null;
        if (auth != null && auth.startsWith("OSS ") && auth.indexOf(':') > 4) {
            keyId = auth.substring(4, auth.indexOf(':')).trim();
        }
        String owner = s.getStore().checkWriteToken(keyId, ex.getRequestHeaders().getFirst("x-oss-security-token"));
        byte[] bytes = Req.readAll(ex.getRequestBody());
        if (owner == null) {
            StubServer.log("upload refused " + objectPath + " (no live write token)");
            error(ex, 403, "InvalidAccessKeyId", "The security token you provided is invalid or expired.");
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String etag = md5(bytes);
        s.getStore().putFile(objectPath, bytes, type == null ? "application/octet-stream" : type, etag);
        StubServer.log("upload " + bytes.length + " bytes by " + owner + " -> " + s.getRootUrl() + "/" + objectPath);
        ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        send(ex, 200, null, new byte[0]);
    }

    private static void serveSeedFile(StubServer s, HttpExchange ex, String name) throws IOException {
        File dir = s.getStore().seed().filesDir();
        File file = dir == null ? null : new File(dir, name).getCanonicalFile();
        if (file == null || !file.getPath().startsWith(dir.getCanonicalPath() + File.separator) || !file.isFile()) {
            error(ex, 404, "NoSuchKey", "no file " + name);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message.replace("&", "&amp;").replace("<", "&lt;") + "</Message><RequestId>"
                + Store.newId() + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) {
            ex.getResponseHeaders().set("Content-Type", contentType);
        }
        ex.getResponseHeaders().set("x-oss-request-id", Store.newId());
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
