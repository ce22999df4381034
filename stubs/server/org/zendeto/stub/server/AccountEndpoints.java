/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the account endpoints (CommonApi, UserApi):
 * tourist login, SMS code (the stand-in "sends" it by logging it), login with phone + code, the
 * current user, logout, profile edit, the login record, the chat signature and the video upload
 * signature.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImCloudStandIn;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * contact/* and tencent/genUserSig. The phoneToken comes in the "phoneToken" header.
 */
public final class AccountEndpoints {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    /** The fields of the app's EditUserVO that contact/edit writes onto the user (phone is not one). */
    private static final Set<String> EDITABLE = new HashSet<>(Arrays.asList(
            "name", "sex", "iconURL", "email", "introduction", "companyName", "companyPhone",
            "companyPosition", "companyWebsite", "industryOne", "industryTwo", "provideResources",
            "province", "city", "district", "address", "companyLat", "companyLon", "productList",
            "mainProductDesc", "mainProductUrl", "homePageUrl", "fontPlace"));

    private AccountEndpoints() {
    }

    static void register(StubServer s) {
        // 游客登录：同一设备在会话有效时拿到同一个令牌
        s.post("contact/touristsLogin", r -> {
            Store.Session session = r.store().openTourist(r.param("deviceId"));
            StubServer.log("tourist " + r.param("touristsType") + " device " + r.param("deviceId"));
            return Result.ok(tokenOnly(session));
        });

        // 发送手机验证码（记录在日志里）
        s.post("contact/verifyCode", r -> {
            String phone = r.require("phone");
            if (!PHONE.matcher(phone).matches()) {
                throw ApiException.fail("请输入正确的手机号");
            }
            String code = r.store().issueCode(phone);
            StubServer.log("SMS to " + phone + ": 验证码 " + code);
            return r.token() == null ? Result.ok() : Result.ok(r.token());
        });

        // 登录：手机号 + 验证码，新手机号即注册
        s.post("contact/login", r -> {
            String phone = r.require("phone");
            String code = r.require("verificationCode");
            if (!r.store().consumeCode(phone, code)) {
                throw ApiException.fail("验证码错误或已失效");
            }
            boolean[] created = new boolean[1];
            JsonObject user = r.store().userForLogin(phone, created);
            Store.Session session = r.store().openUserSession(user.get("contactId").getAsString());
            user.addProperty("phoneToken", session.getToken());
            MineEndpoints.withBossToken(r.store(), session, MineEndpoints.withShareUrls(user));
            StubServer.log((created[0] ? "new user " : "login ") + phone + " contactId " + user.get("contactId").getAsString());
            return Result.ok(user);
        });

        s.get("contact/currentContact", r -> {
            JsonObject user = r.user();
            user.addProperty("phoneToken", r.token());
            return Result.ok(MineEndpoints.withBossToken(r.store(), r.session(), MineEndpoints.withShareUrls(user)));
        });

        // 刷新当前用户（“我的”页面）：与 currentContact 相同，取存储里的最新信息
        s.get("contact/refreshCurrentContact", r -> {
            JsonObject user = r.user();
            user.addProperty("phoneToken", r.token());
            return Result.ok(MineEndpoints.withBossToken(r.store(), r.session(), MineEndpoints.withShareUrls(user)));
        });

        // 退出：令牌作废，换一个游客令牌
        s.get("contact/logout", r -> {
            Store.Session session = r.session();
            r.store().closeSession(session.getToken());
            Store.Session tourist = r.store().openTourist(null);
            StubServer.log("logout " + (session.isTourist() ? "tourist" : session.getContactId()));
            return Result.ok(tokenOnly(tourist));
        });

        s.post("contact/edit", r -> {
            JsonObject user = r.user();
            JsonObject changes = new JsonObject();
            for (Map.Entry<String, JsonElement> field : r.body().entrySet()) {
                if (EDITABLE.contains(field.getKey()) && !field.getValue().isJsonNull()) {
                    changes.add(field.getKey(), field.getValue());
                }
            }
            JsonObject updated = r.store().updateUser(user.get("contactId").getAsString(), changes);
            updated.addProperty("phoneToken", r.token());
            StubServer.log("edit " + user.get("contactId").getAsString() + " " + changes.keySet());
            return Result.ok(updated);
        });

        s.get("contact/statContactLoginRecord", r -> {
            r.store().recordLogin(r.session(), r.param("source"));
            return Result.ok();
        });

        // 短视频上传签名（TXUGCPublish 随视频一起上传，见 VideoUpload）
        s.get("contact/getTencentSignature", r -> {
            JsonObject user = r.user();
            return Result.ok(r.store().issueUploadSignature(user.get("contactId").getAsString()));
        });

        // 腾讯 IM 签名：由用户的 IM 账号算出
        s.get("tencent/genUserSig", r -> {
            // 游客没有 IM 账号：不给签名（主页启动时对游客也会调用）
            if (r.session().isTourist()) {
                return Result.ok();
            }
            JsonObject user = r.user();
            String contactId = r.param("contactId");
            if (contactId != null && !contactId.isEmpty()
                    && !contactId.equals(user.get("contactId").getAsString())) {
                throw ApiException.fail("只能获取本人的签名");
            }
            // IM 里的昵称、头像随签名导入（聊天对方看到的是名字而不是账号）
            ImCloudStandIn.get().setUserProfile(user.get("accountId").getAsString(), Records.str(user, "name"),
                    Records.str(user, "iconURL"));
            return Result.ok(userSig(user.get("accountId").getAsString()));
        });
    }

    private static JsonObject tokenOnly(Store.Session session) {
        JsonObject json = new JsonObject();
        json.addProperty("phoneToken", session.getToken());
        return json;
    }

    /**
     * The chat signature of an IM account, as this server issues it: hex SHA-256 of
     * "bsapp-stub-usersig:" + userId (the chat stand-in can check a signature the same way).
     */
    public static String userSig(String userId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("bsapp-stub-usersig:" + userId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
