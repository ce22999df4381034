/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. This is the QR code parser (CommonApi.parseQrcode): the
 * codes that the server makes (posters, books, event and course check-ins ...) are read back into
 * the app's ParseQrcodeEntity {type, id, data}; each kind is registered by the module that makes it.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * qrcode/parse: the kind that knows the code answers; an unknown code gives an
 * empty list (the app shows its scan error).
 */
final class QrCodeEndpoints {

    /** One kind of code: the parsed entity {type, id, data} of a code of this kind, else null. */
    interface Kind {
        JsonObject parse(Req r, String url) throws ApiException;
    }

    private static final Map<String, Kind> KINDS = new ConcurrentHashMap<>();

    private QrCodeEndpoints() {
    }

    /** Registers the parser of a kind under its type (ParseQrcodeEntity.type: contactPoster, book ...). */
    static void kind(String type, Kind kind) {
        KINDS.put(type, kind);
    }

    static void register(StubServer s) {
        s.post("qrcode/parse", r -> {
            r.session();
            String url = r.require("url");
            for (Kind kind : KINDS.values()) {
                JsonObject parsed = kind.parse(r, url);
                if (parsed != null) {
                    return Result.ok(parsed);
                }
            }
            return Result.ok();
        });
    }
}
