/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. This is its memory: users, phoneToken sessions, SMS
 * codes, messages, browse counts, the records of the lists the app creates, upload credentials and
 * uploaded files, kept in memory for the life
 * of the server (thread-safe: every access goes through this object's lock).
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server's data. Users are JSON objects with the field names of the app's UserEntity; endpoints
 * get copies, and change them only through the methods here.
 * <p>
 * The lists that the app's jobs create (resources, dynamics, follows, course sign-ups ...) are kept as
 * records of a kind (the constants below), in the field names of the app's entities; all start empty.
 */
public final class Store {

    /**
     * 资源（需求）：resourceId, contactId（发布人）, groupId, resourceDesc, resourceKeywords,
     * resourcePicUrlList, provinceName, cityName, resourcePhone, resourceStartDate,
     * resourceEndDate（yyyy-MM-dd）, resourceStatus（2 等待对接, 3 对接完成, 4 对接中, 5 已删除）,
     * resourceDealAmount, resourceCertificateUrl, createDate
     */
    public static final String RESOURCES = "resources";
    /**
     * 资源对接：resOperateId, resourceId, fromContactId（对接人）, toContactId（发布人）, resAbutStatus（1 已放弃,
     * 2 待接受, 3 对接成功, 4 对接中, 6 已邀请；空 = 邀请被放弃）, resOperateReason, resGiveUpReason, isSelf（放弃人：Y 对接人,
     * N 发布人）, isInvite（Y 发布人邀请的）, systemRecommendId, inviteStatus（1 已邀请, 2 可再邀请）, hasRead, createDate
     */
    public static final String RESOURCE_OPERATES = "resourceOperates";
    /** 资源收藏：resourceId, contactId（收藏人）, toContactId（发布人）, hasRead, createDate */
    public static final String RESOURCE_COLLECTS = "resourceCollects";
    /** 资源分享：resourceId, contactId, createDate */
    public static final String RESOURCE_SHARES = "resourceShares";
    /**
     * 动态：dynamicId, contactId（发布人）, groupId, dynamicType, content, dynamicPicList, dynamicCover, dynamicVideo,
     * videoWidth, videoHeight, dynamicUrl, createDate
     */
    public static final String DYNAMICS = "dynamics";
    /** 动态点赞：dynamicOperateId, dynamicId, contactId（点赞人）, toContactId（发布人）, hasRead, createDate */
    public static final String DYNAMIC_PRAISES = "dynamicPraises";
    /** 动态评论：dynamicOperateId, dynamicId, parentId（回复的评论）, contactId（评论人）, toContactId（被回复人）, content, hasRead, createDate */
    public static final String DYNAMIC_COMMENTS = "dynamicComments";
    /** 动态分享：dynamicId, contactId, createDate */
    public static final String DYNAMIC_SHARES = "dynamicShares";
    /** 关注：fromContactId（关注人）, toContactId（被关注人）, createDate */
    public static final String ATTENTIONS = "attentions";
    /**
     * 课程报名（会员获得的课程）：courseId（种子 courses 里的课程）, contactId, signType（报名 免费课程 / 优惠券 免单 /
     * 购买 已支付 / 赠送 被赠送或赠送人自己）, fromContactId（赠送人）, couponContactId（所用优惠券）, createDate
     */
    public static final String COURSE_SIGNS = "courseSigns";
    /** 通讯录（同步上来的手机联系人）：contactId（上传人）, linkmanName, linkmanPhone, createDate */
    public static final String ADDRESS_BOOKS = "addressBooks";
    /** 直播间联系人：contactId, createDate */
    public static final String LIVE_CONTACTS = "liveContacts";
    /** 访客记录（分享出去的名片海报或活动被打开）：contactId（分享人）, visitorId（访客）, entityType（会员 / 活动）, activityId, createDate */
    public static final String VISIT_LOGS = "visitLogs";
    /** 活动分享：activityId（种子 activities 里的活动）, contactId, createDate */
    public static final String ACTIVITY_SHARES = "activityShares";
    /** 助理账号：contactId（老板）, phone, nickName, icon, createDate */
    public static final String ASSISTANTS = "assistants";
    /** 用户的优惠券：couponContactId, contactId, couponName, couponType（免费 ...）, entityType（课程 ...）, entityId, startDate, endDate, isAlready（Y 已使用） */
    public static final String COUPONS = "couponContacts";
    /** 培训协议：protocolId, contactId, entityId, productName, protocolCode, contactName, protocolUrl, isSignature, create_date, signedUrl（签署后的 PDF）, signatureUrl（签名图片） */
    public static final String PROTOCOLS = "protocols";

    // 首页需求
    /** 举报：entityType（RESOURCE 需求, CONTACT 联系人, TEAM 群）, entityId, contactId（举报人）, reportReason, createDate */
    public static final String REPORTS = "reports";
    /** 活动报名（活动模块）：activitySignId, activityId（种子 activities 里的活动）, contactId, activitySignCode（门票号）, payStatus（未付款 / 已付款 / 已退费）, payAmount, payDate, signDate, form（报名表单）, prepayId, refundReason, createDate */
    public static final String ACTIVITY_SIGNS = "activitySigns";
    /** 活动签到：activityId, contactId, signInDate, createDate */
    public static final String ACTIVITY_SIGN_INS = "activitySignIns";
    /** 活动评价：evaluationId, activityId, contactId, evaluationPoints, evaluationRemarks, createDate */
    public static final String ACTIVITY_EVALUATIONS = "activityEvaluations";
    /** 活动资源收集表（ExerciseCollectEntity 的字段）：activityId, contactId, name, phone, wechatNo ... purchaseResourceModelList */
    public static final String ACTIVITY_COLLECTS = "activityCollects";
    // 我的页面
    /** 访客：contactId（被访问人）, visitorId（访客）, visitorType（个人主页 / 产品链接）, createDate */
    public static final String VISITORS = "visitors";
    /** 积分记录：contactId, leavenPoint（正为获得，负为消费）, originType, note, overdueState（Y 已过期）, createDate；用户的 userPoint 为有效积分之和 */
    public static final String POINT_RECORDS = "pointRecords";
    /** 经验值记录：contactId, expVelue, content, createDate；用户的 exp 为其和 */
    public static final String EXP_RECORDS = "expRecords";
    /** 企业认证：enterpriseCertificationId, contactId, authenticationStatus, applyDate 及 EnterpriseAuthVO 的字段 */
    public static final String ENTERPRISE_AUTHS = "enterpriseAuths";
    /** 公司主页：companyId, contactId 及 CompanyPageEntity 的字段（companyPic 为逗号分隔的图片） */
    public static final String COMPANIES = "companies";
    /** 意见反馈：contactId, content, createDate */
    public static final String FEEDBACKS = "feedbacks";
    /** 运营在种子之后发布的版本：与种子 versions 同字段（appType, appVersion, appDesc, appUrl, appState） */
    public static final String VERSIONS = "versions";
    // 知识库（KnowledgeEndpoints）
    /** 问题：issueId, userId（提问人）, issueContent, imageList [{imageUrl}], createDate */
    public static final String ISSUES = "issues";
    /** 回答：answerId, issueId, userId（回答人）, answerContent, imageList [{imageUrl}], createDate */
    public static final String ANSWERS = "answers";
    /** 知识库浏览记录：contactId, entityId（文档 knowledgeId 或问题 issueId）, type（文库 / 问答）, createDate */
    public static final String KNOWLEDGE_RECORDS = "knowledgeRecords";
    // 学习中心与资源汇：班级、资源汇、成员关系在种子里（grades, resourceGroups；学员的 gradeList / groupList）
    /** 学员信息（grade/fillStudentInfo）：contactId, classId, 以及 CompleteInfoField 的各字段 */
    public static final String STUDENT_INFOS = "studentInfos";
    /** 上课签到（扫课程签到码）：contactId, classId, signDate（yyyy-MM-dd）, isShortTerm */
    public static final String COURSE_SIGN_INS = "courseSignIns";
    /** 课程评价：evaluationId, contactId, relationId（班级）, classDate, isShortTerm, isAnonymous, evaluationRemarks, map[{itemName, itemPoint}] */
    public static final String EVALUATIONS = "evaluations";
    /** 作业：contactId, entityId（排课 coursePlanId）, url[], mark；再次提交时更新 */
    public static final String HOMEWORKS = "homeworks";
    /**
     * 入汇申请：applyId, applyCode, contactId, groupId, groupName, name, phone, email, companyName, industry,
     * memberPhone（推荐人电话）, fee, applyStatus（2 待缴费, 1 已缴费待审核, 0 已放弃）, prepayId, payTime, membershipFee
     */
    public static final String GROUP_APPLIES = "groupApplies";
    /** 学习心得：contactId, entityType（CLASS ...）, entityId, coursePlanId, notes */
    public static final String STUDY_NOTES = "studyNotes";

    // 消息与群聊
    /** 群改名：tid（群聊的 IM id）, tname, contactId（改名人）, createDate */
    public static final String TEAM_NAMES = "teamNames";
    // 书籍
    /** 书籍订单：payCode, isbnCode, contactId, buyerName, buyerMobile, buyerCompany, price, payStatus（待付款 / 已付款 / 已退费）, payDate, createDate */
    public static final String BOOK_ORDERS = "bookOrders";

    // 资源汇汇员空间
    /**
     * 交易函件：letterId, groupId, letterType（RECOMMEND_LETTER / THANK_LETTER / INTERVIEW / ANGEL_KING）,
     * toContactId（填写人）, fromContactId（所选对方汇员）, tradeType, tradeDate, content, address, phone,
     * urgencyDegree, voucherPic, price, companyName, angelKingId, validStatus（W 审批中 / A 通过 / I 不通过）, createDate
     */
    public static final String TRADE_LETTERS = "tradeLetters";
    /** 天使任务（种子 angelKings）：angelKingId, groupId, angelId（天使）, kingId（国王）, activityName, dueDate, status（1 进行中, 2 已完成, 3 已放弃）, finishDate */
    public static final String ANGEL_KINGS = "angelKings";
    // 商城与积分商城
    /** 收货地址：addressId, contactId, consigneeName, mobile, province, city, district, address, label, isDefault（Y/N，每人最多一个 Y） */
    public static final String SHOP_ADDRESSES = "shopAddresses";
    /**
     * 商城订单：productSignId, productSignCode, contactId, payStatus（待付款 / 待发货 / 待收货 / 交易成功 / 交易关闭）, agencyId,
     * agencyName, actualAmount, orderName, orderMobile, orderAddress, downOrder*, orderList[{productId, productStandardId,
     * productName, productPicUrl, standard, productNum, salePrice, actualAmount}], prepayId, feeCreateTime（付款时间）,
     * orderLogistics, deliveryTime, submissionTime, createDate
     */
    public static final String BRC_ORDERS = "brcOrders";
    /**
     * 积分兑换订单：commodityOrderId, orderCode, contactId, commodityId, commodityName, commodityStandardId, standard,
     * standardUrl, conversionCount, conversionPoint（合计积分）, orderStatus（待发货 / 待收货 / 交易成功）, orderName,
     * orderMobile, orderAddress, downOrder*, orderLogistics, deliveryTime, submissionTime, createDate
     */
    public static final String COMMODITY_ORDERS = "commodityOrders";

    /** 验证码有效期 5 分钟。 */
    public static final long CODE_TTL_MS = 5 * 60 * 1000L;
    /** 上传凭证有效期 1 小时。 */
    public static final long WRITE_TOKEN_TTL_MS = 60 * 60 * 1000L;

    /** Session states: live, closed by logout, or replaced by a newer login of the same user. */
    public enum State { LIVE, LOGGED_OUT, REPLACED }

    /** A phoneToken session: a tourist one (no contactId) or a user's. */
    public static final class Session {
        private final String token;
        private final String contactId;
        private final String deviceId;
        private final long createTime;
        private State state = State.LIVE;

        Session(String token, String contactId, String deviceId) {
            this.token = token;
            this.contactId = contactId;
            this.deviceId = deviceId;
            this.createTime = System.currentTimeMillis();
        }

        public String getToken() {
            return token;
        }

        /** Null for a tourist. */
        public String getContactId() {
            return contactId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public synchronized State getState() {
            return state;
        }

        synchronized void setState(State state) {
            this.state = state;
        }

        public boolean isTourist() {
            return contactId == null;
        }
    }

    /** An uploaded (or seeded) file. */
    public static final class StoredFile {
        private final byte[] bytes;
        private final String contentType;
        private final String etag;

        StoredFile(byte[] bytes, String contentType, String etag) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.etag = etag;
        }

        public byte[] getBytes() {
            return bytes.clone();
        }

        public String getContentType() {
            return contentType;
        }

        public String getEtag() {
            return etag;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Seed seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> userIdByPhone = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> touristTokenByDevice = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> smsOutbox = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, Map<String, Integer>> browseCounts = new HashMap<>();
    private final List<JsonObject> loginRecords = new ArrayList<>();
    private final Map<String, JsonObject> writeTokens = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    private final Map<String, JsonObject> uploadSignatures = new HashMap<>();

    Store(Seed seed) {
        this.seed = seed;
        // 预置联系人（学员等）：登录时按手机号取用
        for (JsonElement e : seed.list("contacts")) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("phone")) {
                continue;
            }
            JsonObject contact = e.getAsJsonObject();
            String phone = contact.get("phone").getAsString();
            JsonObject user = newUser(phone);
            for (Map.Entry<String, JsonElement> field : contact.entrySet()) {
                user.add(field.getKey(), field.getValue());
            }
            if (!contact.has("accountId")) {
                user.addProperty("accountId", user.get("contactId").getAsString());
            }
            users.put(user.get("contactId").getAsString(), user);
            userIdByPhone.put(phone, user.get("contactId").getAsString());
        }
    }

    public Seed seed() {
        return seed;
    }

    /** A new random id (32 hex digits). */
    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Now as the app's dates read: "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return format(System.currentTimeMillis());
    }

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // ---------------------------------------------------------------- sessions

    /** The tourist session of a device (the same token while it is live), or a new one. */
    public synchronized Session openTourist(String deviceId) {
        if (deviceId != null) {
            Session old = sessions.get(touristTokenByDevice.get(deviceId));
            if (old != null && old.getState() == State.LIVE) {
                return old;
            }
        }
        Session session = new Session(newId(), null, deviceId);
        sessions.put(session.getToken(), session);
        if (deviceId != null) {
            touristTokenByDevice.put(deviceId, session.getToken());
        }
        return session;
    }

    /** A new session of a user; the user's older live sessions become REPLACED (5015). */
    public synchronized Session openUserSession(String contactId) {
        for (Session old : sessions.values()) {
            if (contactId.equals(old.getContactId()) && old.getState() == State.LIVE && old.getDeviceId() == null) {
                old.setState(State.REPLACED);
            }
        }
        Session session = new Session(newId(), contactId, null);
        sessions.put(session.getToken(), session);
        return session;
    }

    /**
     * The session an assistant acts as its boss with: one per assistant, kept while it is live; a new
     * login of the boss does not replace it (only user sessions without a device are replaced).
     */
    public synchronized Session delegateSession(String bossId, String assistantId) {
        String device = "assistant:" + assistantId;
        for (Session old : sessions.values()) {
            if (bossId.equals(old.getContactId()) && device.equals(old.getDeviceId()) && old.getState() == State.LIVE) {
                return old;
            }
        }
        Session session = new Session(newId(), bossId, device);
        sessions.put(session.getToken(), session);
        return session;
    }

    public synchronized void closeSession(String token) {
        Session session = sessions.get(token);
        if (session != null) {
            session.setState(State.LOGGED_OUT);
        }
    }

    /** The live session of a token: 5005 when missing, unknown or logged out; 5015 when replaced. */
    public synchronized Session checkSession(String token) throws ApiException {
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.getState() == State.LOGGED_OUT) {
            throw new ApiException(Result.UNLOGIN, "请先登录");
        }
        if (session.getState() == State.REPLACED) {
            throw new ApiException(Result.LOGGED_IN_ELSEWHERE, "您的账号已在其他设备登录，请重新登录");
        }
        return session;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Makes a 6-digit code for a phone, remembers it for CODE_TTL_MS and puts it in the SMS outbox. */
    public synchronized String issueCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MS)});
        smsOutbox.put(phone, code);
        return code;
    }

    /** True (and the code is used up) when code is the live code of phone. */
    public synchronized boolean consumeCode(String phone, String code) {
        String[] sent = codes.get(phone);
        if (sent == null || code == null || Long.parseLong(sent[1]) < System.currentTimeMillis()
                || !sent[0].equals(code.trim())) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** The last code "sent" to a phone (what its SMS inbox would show), or null. */
    public synchronized String smsOutbox(String phone) {
        return smsOutbox.get(phone);
    }

    // ---------------------------------------------------------------- users

    private static JsonObject newUser(String phone) {
        String id = newId();
        JsonObject user = new JsonObject();
        user.addProperty("contactId", id);
        // IM 账号与 contactId 相同
        user.addProperty("accountId", id);
        user.addProperty("phone", phone);
        user.addProperty("name", "用户_" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone));
        user.addProperty("credit", 0);
        user.addProperty("contribute", 0);
        user.addProperty("exp", 0);
        user.addProperty("userPoint", 0);
        user.addProperty("productVisitQuantity", 0);
        // 企业认证状态：新用户未认证（EnterpriseAuthActivity 按此显示）
        user.addProperty("authenticationStatus", "未认证");
        user.add("groupList", new JsonArray());
        user.add("gradeList", new JsonArray());
        user.add("clubList", new JsonArray());
        user.add("studentClubList", new JsonArray());
        user.add("townList", new JsonArray());
        user.add("productList", new JsonArray());
        user.addProperty("createDate", now());
        return user;
    }

    /** A copy of a user, or null. */
    public synchronized JsonObject user(String contactId) {
        JsonObject user = contactId == null ? null : users.get(contactId);
        return user == null ? null : user.deepCopy();
    }

    /** A copy of the user of a phone, or null. */
    public synchronized JsonObject userByPhone(String phone) {
        return user(userIdByPhone.get(phone));
    }

    /** The user of a phone, created when new; the boolean tells whether it was created. */
    public synchronized JsonObject userForLogin(String phone, boolean[] created) {
        String id = userIdByPhone.get(phone);
        created[0] = id == null;
        if (id == null) {
            JsonObject user = newUser(phone);
            id = user.get("contactId").getAsString();
            users.put(id, user);
            userIdByPhone.put(phone, id);
        }
        return users.get(id).deepCopy();
    }

    /** Copies of all users, in the order they were made. */
    public synchronized List<JsonObject> users() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : users.values()) {
            list.add(user.deepCopy());
        }
        return list;
    }

    /** Sets the given fields on a user; returns the updated copy (null for an unknown user). */
    public synchronized JsonObject updateUser(String contactId, JsonObject changes) {
        JsonObject user = users.get(contactId);
        if (user == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
            user.add(field.getKey(), field.getValue().deepCopy());
        }
        return user.deepCopy();
    }

    // ---------------------------------------------------------------- messages

    /**
     * Adds a system message for a user (fields of the app's MessageEntity: title, description,
     * businessType, passData, moduleType, isDisplayByUrl ...); messageId, hasRead "N" and
     * createDate are filled in. Returns a copy.
     */
    public synchronized JsonObject addMessage(String contactId, JsonObject message) {
        JsonObject m = message.deepCopy();
        m.addProperty("messageId", newId());
        m.addProperty("contactId", contactId);
        if (!m.has("hasRead")) {
            m.addProperty("hasRead", "N");
        }
        if (!m.has("createDate")) {
            m.addProperty("createDate", now());
        }
        messages.add(m);
        return m.deepCopy();
    }

    /** Copies of a user's messages, newest first; hasRead "Y"/"N" filters, null gives all. */
    public synchronized List<JsonObject> messages(String contactId, String hasRead) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            if (contactId.equals(m.get("contactId").getAsString())
                    && (hasRead == null || hasRead.equals(m.get("hasRead").getAsString()))) {
                list.add(m.deepCopy());
            }
        }
        return list;
    }

    /** Marks one message of a user read (messageId) or all of them (null); returns how many changed. */
    public synchronized int markRead(String contactId, String messageId) {
        int changed = 0;
        for (JsonObject m : messages) {
            if (contactId.equals(m.get("contactId").getAsString())
                    && (messageId == null || messageId.equals(m.get("messageId").getAsString()))
                    && !"Y".equals(m.get("hasRead").getAsString())) {
                m.addProperty("hasRead", "Y");
                changed++;
            }
        }
        return changed;
    }

    // ---------------------------------------------------------------- records of the app's lists

    /** Adds a record of a kind (see the constants); createDate is filled in when missing. Returns a copy. */
    public synchronized JsonObject addRecord(String kind, JsonObject record) {
        JsonObject r = record.deepCopy();
        if (!r.has("createDate")) {
            r.addProperty("createDate", now());
        }
        List<JsonObject> list = records.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            records.put(kind, list);
        }
        list.add(r);
        return r.deepCopy();
    }

    /** Copies of the records of a kind, newest first (empty when there are none). */
    public synchronized List<JsonObject> records(String kind) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> kept = records.get(kind);
        if (kept != null) {
            for (int i = kept.size() - 1; i >= 0; i--) {
                list.add(kept.get(i).deepCopy());
            }
        }
        return list;
    }

    /**
     * Sets the given fields on each record of a kind whose field key is value; returns how many.
     */
    public synchronized int updateRecords(String kind, String key, String value, JsonObject changes) {
        int n = 0;
        List<JsonObject> kept = records.get(kind);
        for (JsonObject r : kept == null ? new ArrayList<JsonObject>() : kept) {
            JsonElement e = r.get(key);
            if (value != null && e != null && e.isJsonPrimitive() && value.equals(e.getAsString())) {
                for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
                    r.add(field.getKey(), field.getValue().deepCopy());
                }
                n++;
            }
        }
        return n;
    }

    /**
     * Removes the records of a kind that match every pair of keyValues (key1, value1, key2, value2 ...);
     * returns how many.
     */
    public synchronized int removeRecords(String kind, String... keyValues) {
        List<JsonObject> kept = records.get(kind);
        if (kept == null) {
            return 0;
        }
        int before = kept.size();
        kept.removeIf(r -> {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                JsonElement e = r.get(keyValues[i]);
                if (keyValues[i + 1] == null || e == null || !e.isJsonPrimitive()
                        || !keyValues[i + 1].equals(e.getAsString())) {
                    return false;
                }
            }
            return true;
        });
        return before - kept.size();
    }

    // ---------------------------------------------------------------- counts and records

    /** Adds n views to an item of a kind ("dynamic", "resource" ...). */
    public synchronized void addBrowse(String kind, String id, int n) {
        Map<String, Integer> counts = browseCounts.get(kind);
        if (counts == null) {
            counts = new HashMap<>();
            browseCounts.put(kind, counts);
        }
        Integer old = counts.get(id);
        counts.put(id, (old == null ? 0 : old) + n);
    }

    public synchronized int browseCount(String kind, String id) {
        Map<String, Integer> counts = browseCounts.get(kind);
        Integer n = counts == null ? null : counts.get(id);
        return n == null ? 0 : n;
    }

    /** Records that a session used the app (contact/statContactLoginRecord). */
    public synchronized void recordLogin(Session session, String source) {
        JsonObject record = new JsonObject();
        record.addProperty("contactId", session.getContactId());
        record.addProperty("tourist", session.isTourist());
        record.addProperty("source", source);
        record.addProperty("loginDate", now());
        loginRecords.add(record);
    }

    public synchronized List<JsonObject> loginRecords() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : loginRecords) {
            list.add(r.deepCopy());
        }
        return list;
    }

    // ---------------------------------------------------------------- uploads

    /** New temporary write credentials for a user: accessKeyId, accessKeySecret, stsToken, expiration. */
    public synchronized JsonObject issueWriteToken(String contactId) {
        long expires = System.currentTimeMillis() + WRITE_TOKEN_TTL_MS;
        JsonObject token = new JsonObject();
        token.addProperty("accessKeyId", "STS." + newId().substring(0, 20));
        token.addProperty("accessKeySecret", newId());
        token.addProperty("stsToken", newId() + newId());
        token.addProperty("expiration", format(expires));
        JsonObject kept = token.deepCopy();
        kept.addProperty("contactId", contactId);
        kept.addProperty("expiresAt", expires);
        writeTokens.put(token.get("accessKeyId").getAsString(), kept);
        return token;
    }

    /** The user of live write credentials, or null when they are unknown, mismatched or expired. */
    public synchronized String checkWriteToken(String accessKeyId, String stsToken) {
        JsonObject kept = accessKeyId == null ? null : writeTokens.get(accessKeyId);
        if (kept == null || stsToken == null || !stsToken.equals(kept.get("stsToken").getAsString())
                || kept.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
            return null;
        }
        return kept.get("contactId").getAsString();
    }

    /** A new video upload signature for a user (contact/getTencentSignature), live for WRITE_TOKEN_TTL_MS. */
    public synchronized String issueUploadSignature(String contactId) {
        String signature = newId() + newId();
        JsonObject kept = new JsonObject();
        kept.addProperty("contactId", contactId);
        kept.addProperty("expiresAt", System.currentTimeMillis() + WRITE_TOKEN_TTL_MS);
        uploadSignatures.put(signature, kept);
        return signature;
    }

    /** The user of a live upload signature, or null when it is unknown or expired. */
    public synchronized String checkUploadSignature(String signature) {
        JsonObject kept = signature == null ? null : uploadSignatures.get(signature.trim());
        if (kept == null || kept.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
            return null;
        }
        return kept.get("contactId").getAsString();
    }

    /** Stores a file under a path ("bucket/key"); returns it. */
    public synchronized StoredFile putFile(String path, byte[] bytes, String contentType, String etag) {
        StoredFile file = new StoredFile(bytes.clone(), contentType, etag);
        files.put(path, file);
        return file;
    }

    public synchronized StoredFile file(String path) {
        return files.get(path);
    }
}
