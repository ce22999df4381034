/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the training agreements (UserApi) that a
 * course purchase or sign-up gives a student: the operator's agreements come from the seed, one
 * agreement's details, and signing it with the handwritten signature the app uploaded.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * contact/getProtocolDetails, contact/signingProtocol (the list is DrawerEndpoints' contact/getProtocolList).
 * Records: Store.PROTOCOLS. Seed key: "protocols" (TrainingAgreementEntity fields, the student's phone, and
 * signedUrl: the agreement's PDF once signed).
 */
final class AgreementEndpoints {

    private AgreementEndpoints() {
    }

    static void register(StubServer s) {
        // 种子里的协议，按手机号归到学员名下
        Store store = s.getStore();
        for (JsonElement e : store.seed().list("protocols")) {
            JsonObject protocol = e.getAsJsonObject();
            JsonObject student = store.userByPhone(Records.str(protocol, "phone"));
            if (student != null) {
                protocol.addProperty("contactId", Records.str(student, "contactId"));
                store.addRecord(Store.PROTOCOLS, protocol);
            }
        }

        // 我的一份协议
        s.get("contact/getProtocolDetails", r -> Result.ok(myProtocol(r)));

        // 签署：签名图片须是我上传的文件；签过的不能再签
        s.get("contact/signingProtocol", r -> {
            JsonObject protocol = myProtocol(r);
            String signature = r.require("signatureUrl");
            if (Records.is(protocol, "isSignature", "Y")) {
                throw ApiException.fail("该协议已签署");
            }
            if (!signature.startsWith("http") || signature.indexOf('/', 8) < 0
                    || r.store().file(signature.substring(signature.indexOf('/', 8) + 1)) == null) {
                throw ApiException.fail("签名图片无效");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("isSignature", "Y");
            changes.addProperty("signatureUrl", signature);
            changes.addProperty("protocolUrl", Records.str(protocol, "signedUrl"));
            r.store().updateRecords(Store.PROTOCOLS, "protocolId", Records.str(protocol, "protocolId"), changes);
            return Result.ok();
        });
    }

    private static JsonObject myProtocol(Req r) throws ApiException {
        String me = Records.str(r.user(), "contactId");
        String id = r.require("protocolId");
        for (JsonObject protocol : r.store().records(Store.PROTOCOLS)) {
            if (Records.is(protocol, "protocolId", id) && Records.is(protocol, "contactId", me)) {
                return protocol;
            }
        }
        throw ApiException.fail("协议不存在");
    }
}
