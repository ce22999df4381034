/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. This is the short-video upload that the app's
 * tencent/videoupload/TXUGCPublish posts to (the URL of StubServer.getUploadUrl(), given to the app in
 * the setting StubServer.UPLOAD_URL_PROPERTY): it checks the upload signature from
 * contact/getTencentSignature, stores the video and its cover, and answers their URLs, which this
 * server serves back (see ObjectStorage).
 */
package org.zendeto.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST {root}/vod/upload, multipart/form-data: signature, customKey, video (file), cover (file,
 * optional). Answers {"videoURL": "...", "coverURL": "..."} (coverURL only with a cover); stored files
 * are read back from {root}/video/{yyyyMM}/{id}.{ext}.
 */
final class VideoUpload {

    /** The upload path on this server. */
    static final String PATH = "/vod/upload";

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** One part of a multipart body. */
    private static final class Part {
        String filename;
        String contentType;
        byte[] bytes;
    }

    private VideoUpload() {
    }

    static void register(final StubServer s) {
        s.context(PATH, ex -> {
            try {
                handle(s, ex);
            } finally {
                ex.close();
            }
        });
    }

    private static void handle(StubServer s, HttpExchange ex) throws IOException {
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
            answer(ex, 405, error("只支持 POST"));
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = BOUNDARY.matcher(type == null ? "" : type);
        if (type == null || !type.toLowerCase().startsWith("multipart/form-data") || !m.find()) {
            answer(ex, 400, error("需要 multipart/form-data"));
            return;
        }
        Map<String, Part> parts = parse(Req.readAll(ex.getRequestBody()), m.group(1));
        Part signature = parts.get("signature");
        String owner = s.getStore().checkUploadSignature(
                signature == null ? null : new String(signature.bytes, StandardCharsets.UTF_8));
        if (owner == null) {
            StubServer.log("video upload refused (no live signature)");
            answer(ex, 403, error("上传签名无效或已过期"));
            return;
        }
        Part video = parts.get("video");
        if (video == null || video.filename == null || video.bytes.length == 0) {
            answer(ex, 400, error("缺少视频文件"));
            return;
        }
        String base = "video/" + new SimpleDateFormat("yyyyMM").format(new Date()) + "/" + Store.newId();
        JsonObject json = new JsonObject();
        json.addProperty("videoURL", store(s, base + extension(video.filename, ".mp4"), video));
        Part cover = parts.get("cover");
        if (cover != null && cover.filename != null && cover.bytes.length > 0) {
            json.addProperty("coverURL", store(s, base + "_cover" + extension(cover.filename, ".jpg"), cover));
        }
        Part customKey = parts.get("customKey");
        StubServer.log("video upload by " + owner + " (" + video.bytes.length + " bytes, customKey "
                + (customKey == null ? "" : new String(customKey.bytes, StandardCharsets.UTF_8)) + ") -> "
                + json.get("videoURL").getAsString());
        answer(ex, 200, json);
    }

    /** Stores a part under path; returns its URL on this server. */
    private static String store(StubServer s, String path, Part part) {
        String type = part.contentType;
        if (type == null || type.isEmpty() || "application/octet-stream".equals(type)) {
            String guessed = URLConnection.guessContentTypeFromName(path);
            type = guessed != null ? guessed : (path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
        }
        s.getStore().putFile(path, part.bytes, type, ObjectStorage.md5(part.bytes));
        return s.getRootUrl() + "/" + path;
    }

    private static String extension(String filename, String def) {
        int dot = filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : filename.substring(dot).toLowerCase();
        return ext.matches("\\.[a-z0-9]{1,5}") ? ext : def;
    }

    /** The parts of a multipart body by field name. */
    private static Map<String, Part> parse(byte[] body, String boundary) {
        Map<String, Part> parts = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter ends the body
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the delimiter
            Part part = new Part();
            part.bytes = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, contentEnd));
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = NAME.matcher(line);
                    name = n.find() ? n.group(1) : null;
                    Matcher f = FILENAME.matcher(line);
                    part.filename = f.find() ? f.group(1) : null;
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                parts.put(name, part);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static JsonObject error(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("error", message);
        return json;
    }

    private static void answer(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
