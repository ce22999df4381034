/*
 * Stand-in for Tencent's IM cloud behind the IM SDK v2 (com.tencent.imsdk.v2). The served imsdk 5.1.62
 * lacks members this app calls and needs Android native code and Tencent's cloud, so the "cloud" is this
 * in-process store: it keeps every message sent, each user's conversations (history, last message,
 * unread count, pinning, mentions), groups with their profile and members (roles, mute, receive option),
 * and every answer of the V2TIM managers is computed from it.
 *
 * The public methods at the top are the server side of the IM (what an app backend does through the IM
 * cloud's server API: import user profiles, create class groups and add members, send a message in a
 * user's name). The stand-in backend, the launcher and tests call them; the app itself never does.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds every user, group, message and per-user conversation state of the IM in one process-wide
 * singleton whose methods all lock on it. The public server-side methods change the store under
 * that lock and then call V2TIMManager.dispatch with the affected users. The package methods,
 * which the V2TIM managers call, each return a Change whose code, touched set and receivers tell
 * the caller what to report and whom to notify. Messages, members and conversation states all draw
 * their place from the one counter, order, which is what orders histories, history clears and
 * conversation lists.
 */
public final class ImCloudStandIn {

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_USER_SIG_INVALID = 70001;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_MUTED = 10017;

    static final String C2C_PREFIX = "c2c_";
    static final String GROUP_PREFIX = "group_";

    private static final ImCloudStandIn INSTANCE = new ImCloudStandIn();

    public static ImCloudStandIn get() {
        return INSTANCE;
    }

    private static final class Profile {
        String nickName;
        String faceUrl;
    }

    private static final class Member {
        String userID;
        int role;
        long muteUntil;
        long joinTime;
        int recvOpt;
        long order;
    }

    private static final class Group {
        String id;
        String name;
        String notification;
        String introduction;
        String faceUrl;
        String owner;
        boolean allMuted;
        int addOpt = V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH;
        long createTime;
        long seq;
        final LinkedHashMap<String, Member> members = new LinkedHashMap<>();
        final List<V2TIMMessage> history = new ArrayList<>();
    }

    /** One user's view of one conversation. */
    private static final class ConvState {
        int unread;
        boolean pinned;
        boolean hidden;
        long clearedOrder;
        long createdOrder;
        final List<V2TIMGroupAtInfo> atInfos = new ArrayList<>();
    }

    /** What a change did: result code and the users whose conversations changed. */
    static final class Change {
        int code;
        String desc = "";
        final Set<String> touched = new HashSet<>();
        final Set<String> receivers = new HashSet<>();
        Object value;

        boolean ok() {
            return code == 0;
        }
    }

    private final Map<String, Profile> profiles = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, List<V2TIMMessage>> c2cHistory = new HashMap<>();
    private final Map<String, Long> c2cSeq = new HashMap<>();
    private final Map<String, Map<String, ConvState>> states = new HashMap<>();
    private final Map<String, Set<String>> deletedMsgIDs = new HashMap<>();
    private long order;

    private ImCloudStandIn() {
    }

    // ------------------------------------------------------------------ server side

    /**
     * Imports or updates a user's profile (nick name and avatar shown in chats and conversation lists).
     */
    public void setUserProfile(String userID, String nickName, String faceUrl) {
        synchronized (this) {
            Profile p = profile(userID);
            p.nickName = nickName;
            p.faceUrl = faceUrl;
        }
        V2TIMManager.getInstance().dispatch(everyone(), null);
    }

    /**
     * Creates a group owned by ownerID (role 400). An existing group keeps its data and is only renamed.
     */
    public void createGroup(String groupID, String groupName, String ownerID, String faceUrl) {
        synchronized (this) {
            Group g = groups.get(groupID);
            if (g == null) {
                g = new Group();
                g.id = groupID;
                g.createTime = nowSec();
                g.owner = ownerID;
                g.faceUrl = faceUrl;
                groups.put(groupID, g);
                addMember(g, ownerID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER);
            }
            g.name = groupName;
        }
        V2TIMManager.getInstance().dispatch(everyone(), null);
    }

    /**
     * Adds a member with the given role (200 member, 300 admin) or changes the role of a present one.
     */
    public void addGroupMember(String groupID, String userID, int role) {
        synchronized (this) {
            Group g = groups.get(groupID);
            if (g == null) {
                throw new IllegalArgumentException("no group " + groupID);
            }
            Member m = g.members.get(userID);
            if (m == null) {
                addMember(g, userID, role);
            } else if (m.role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER) {
                m.role = role;
            }
        }
        V2TIMManager.getInstance().dispatch(everyone(), null);
    }

    /**
     * Sends a text message in fromUserID's name to a user (toUserID) or a group (groupID), as a backend
     * does for notices; it is delivered like any other message. Returns the message, or null if refused.
     */
    public V2TIMMessage sendText(String fromUserID, String toUserID, String groupID, String text) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem(text);
        Change c = send(msg, fromUserID, toUserID, groupID, false);
        V2TIMManager.getInstance().dispatch(c.touched, c.ok() ? msg : null, c.receivers);
        return c.ok() ? msg : null;
    }

    /**
     * Sends a custom message (the app's JSON payload) in fromUserID's name to a user or a group, as a
     * backend does for its notices (a class file added ...). Returns the message, or null if refused.
     */
    public V2TIMMessage sendCustom(String fromUserID, String toUserID, String groupID, byte[] data) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(data);
        Change c = send(msg, fromUserID, toUserID, groupID, false);
        V2TIMManager.getInstance().dispatch(c.touched, c.ok() ? msg : null, c.receivers);
        return c.ok() ? msg : null;
    }

    // ------------------------------------------------------------------ messages

    synchronized Change send(V2TIMMessage msg, String from, String toUser, String groupID, boolean onlineOnly) {
        Change c = new Change();
        if (from == null) {
            return fail(c, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        profile(from);
        long now = nowSec();
        if (groupID != null && !groupID.isEmpty()) {
            Group g = groups.get(groupID);
            if (g == null) {
                return fail(c, ERR_GROUP_NOT_FOUND, "group not found");
            }
            Member sender = g.members.get(from);
            if (sender == null) {
                return fail(c, ERR_NO_PERMISSION, "not a group member");
            }
            if (sender.muteUntil > now
                    || (g.allMuted && sender.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER)) {
                return fail(c, ERR_MUTED, "muted");
            }
            stamp(msg, from, null, groupID, ++g.seq);
            if (!onlineOnly) {
                // The sender's own V2TIMMessage object is stored here and handed back as-is to
                // every member who reads the history, so all of them share one instance. In the
                // real IM each client holds its own message objects, so a change one side makes to
                // a message never shows up on another's.
                g.history.add(msg);
            }
            String convID = GROUP_PREFIX + groupID;
            for (Member m : g.members.values()) {
                ConvState st = state(m.userID, convID);
                st.hidden = false;
                c.touched.add(m.userID);
                if (m.userID.equals(from) || m.recvOpt == 1) {
                    // 1: the member does not receive this group's messages
                    continue;
                }
                c.receivers.add(m.userID);
                if (!onlineOnly && !msg.excludedFromUnreadCount) {
                    st.unread++;
                }
                // Only members named by user id get a TIM_AT_ME entry. The SDK's at-all marker
                // matches no member here, so no TIM_AT_ALL entry is ever made, unlike the real IM.
                if (!onlineOnly && msg.groupAtUserList.contains(m.userID)) {
                    st.atInfos.add(new V2TIMGroupAtInfo(msg.getSeq(), V2TIMGroupAtInfo.TIM_AT_ME));
                }
            }
        } else if (toUser != null && !toUser.isEmpty()) {
            profile(toUser);
            String key = pairKey(from, toUser);
            Long seq = c2cSeq.get(key);
            seq = seq == null ? 1 : seq + 1;
            c2cSeq.put(key, seq);
            stamp(msg, from, toUser, null, seq);
            if (!onlineOnly) {
                history(key).add(msg);
            }
            state(from, C2C_PREFIX + toUser).hidden = false;
            ConvState theirs = state(toUser, C2C_PREFIX + from);
            theirs.hidden = false;
            c.touched.add(from);
            c.touched.add(toUser);
            if (!from.equals(toUser)) {
                c.receivers.add(toUser);
                if (!onlineOnly && !msg.excludedFromUnreadCount) {
                    theirs.unread++;
                }
            }
        } else {
            return fail(c, ERR_INVALID_PARAMETERS, "no receiver");
        }
        return c;
    }

    private void stamp(V2TIMMessage msg, String from, String toUser, String groupID, long seq) {
        Profile p = profile(from);
        msg.order = ++order;
        msg.timestamp = nowSec();
        msg.getMessage().setSeq(seq);
        msg.getMessage().setSenderUserID(from);
        msg.getMessage().setNickName(p.nickName != null ? p.nickName : from);
        msg.getMessage().setFaceUrl(p.faceUrl);
        msg.receiverID = toUser;
        msg.groupID = groupID;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
    }

    /**
     * The user's visible history of a conversation, newest first, older than lastMsg when given.
     */
    synchronized Change history(String user, String convID, int count, V2TIMMessage lastMsg) {
        Change c = new Change();
        List<V2TIMMessage> all = visibleHistory(user, convID);
        if (all == null) {
            return fail(c, convID.startsWith(GROUP_PREFIX) ? ERR_NO_PERMISSION : ERR_INVALID_PARAMETERS,
                    "no such conversation");
        }
        List<V2TIMMessage> result = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
            V2TIMMessage m = all.get(i);
            if (lastMsg != null && lastMsg.order > 0 && m.order >= lastMsg.order) {
                continue;
            }
            result.add(m);
        }
        c.value = result;
        return c;
    }

    private List<V2TIMMessage> visibleHistory(String user, String convID) {
        List<V2TIMMessage> source;
        if (convID.startsWith(GROUP_PREFIX)) {
            Group g = groups.get(convID.substring(GROUP_PREFIX.length()));
            if (g == null || !g.members.containsKey(user)) {
                return null;
            }
            source = g.history;
        } else if (convID.startsWith(C2C_PREFIX)) {
            source = c2cHistory.get(pairKey(user, convID.substring(C2C_PREFIX.length())));
            if (source == null) {
                source = Collections.emptyList();
            }
        } else {
            return null;
        }
        Map<String, ConvState> mine = states.get(user);
        ConvState st = mine == null ? null : mine.get(convID);
        long cleared = st == null ? 0 : st.clearedOrder;
        Set<String> deleted = deletedMsgIDs.get(user);
        List<V2TIMMessage> result = new ArrayList<>();
        for (V2TIMMessage m : source) {
            if (m.order > cleared && (deleted == null || !deleted.contains(m.msgID))) {
                result.add(m);
            }
        }
        return result;
    }

    synchronized Change deleteMessages(String user, List<V2TIMMessage> messages) {
        Change c = new Change();
        Set<String> deleted = deletedMsgIDs.get(user);
        if (deleted == null) {
            deleted = new HashSet<>();
            deletedMsgIDs.put(user, deleted);
        }
        for (V2TIMMessage m : messages) {
            deleted.add(m.msgID);
        }
        c.touched.add(user);
        return c;
    }

    // ------------------------------------------------------------------ conversations

    synchronized Change markRead(String user, String convID) {
        Change c = new Change();
        Map<String, ConvState> mine = states.get(user);
        ConvState st = mine == null ? null : mine.get(convID);
        if (st != null && (st.unread != 0 || !st.atInfos.isEmpty())) {
            st.unread = 0;
            st.atInfos.clear();
            c.touched.add(user);
        }
        return c;
    }

    synchronized Change clearHistory(String user, String convID) {
        Change c = new Change();
        if (visibleHistory(user, convID) == null) {
            return fail(c, ERR_INVALID_PARAMETERS, "no such conversation");
        }
        ConvState st = state(user, convID);
        st.clearedOrder = order;
        st.unread = 0;
        st.atInfos.clear();
        c.touched.add(user);
        return c;
    }

    synchronized Change deleteConversation(String user, String convID) {
        Change c = clearHistory(user, convID);
        if (c.ok()) {
            ConvState st = state(user, convID);
            st.hidden = true;
            st.pinned = false;
        }
        return c;
    }

    synchronized Change pin(String user, String convID, boolean pinned) {
        Change c = new Change();
        if (visibleHistory(user, convID) == null) {
            return fail(c, ERR_INVALID_PARAMETERS, "no such conversation");
        }
        ConvState st = state(user, convID);
        st.pinned = pinned;
        if (pinned) {
            st.hidden = false;
        }
        c.touched.add(user);
        return c;
    }

    /** A snapshot, or null when the user has no access to it. */
    synchronized V2TIMConversation conversation(String user, String convID) {
        List<V2TIMMessage> visible = visibleHistory(user, convID);
        if (visible == null) {
            return null;
        }
        Map<String, ConvState> mine = states.get(user);
        ConvState st = mine == null ? null : mine.get(convID);
        V2TIMConversation conv = new V2TIMConversation();
        conv.conversationID = convID;
        conv.lastMessage = visible.isEmpty() ? null : visible.get(visible.size() - 1);
        if (convID.startsWith(GROUP_PREFIX)) {
            Group g = groups.get(convID.substring(GROUP_PREFIX.length()));
            Member me = g.members.get(user);
            conv.type = V2TIMConversation.V2TIM_GROUP;
            conv.groupID = g.id;
            conv.showName = g.name;
            conv.faceUrl = g.faceUrl;
            conv.recvOpt = me.recvOpt;
            conv.orderKey = me.order;
        } else {
            String peer = convID.substring(C2C_PREFIX.length());
            Profile p = profiles.get(peer);
            conv.type = V2TIMConversation.V2TIM_C2C;
            conv.userID = peer;
            conv.showName = p != null && p.nickName != null ? p.nickName : peer;
            conv.faceUrl = p == null ? null : p.faceUrl;
        }
        if (st != null) {
            conv.unreadCount = st.unread;
            conv.pinned = st.pinned;
            conv.groupAtInfoList.addAll(st.atInfos);
            conv.orderKey = Math.max(conv.orderKey, st.createdOrder);
        }
        if (conv.lastMessage != null) {
            conv.orderKey = conv.lastMessage.order;
        }
        return conv;
    }

    /** The user's conversations: pinned first, then the latest activity first. */
    synchronized List<V2TIMConversation> conversations(String user) {
        List<V2TIMConversation> list = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        Map<String, ConvState> mine = states.get(user);
        if (mine != null) {
            for (Map.Entry<String, ConvState> e : mine.entrySet()) {
                if (!e.getValue().hidden && e.getKey().startsWith(C2C_PREFIX)) {
                    ids.add(e.getKey());
                }
            }
        }
        for (Group g : groups.values()) {
            if (g.members.containsKey(user)) {
                ConvState st = mine == null ? null : mine.get(GROUP_PREFIX + g.id);
                if (st == null || !st.hidden) {
                    ids.add(GROUP_PREFIX + g.id);
                }
            }
        }
        for (String id : ids) {
            V2TIMConversation conv = conversation(user, id);
            if (conv != null) {
                list.add(conv);
            }
        }
        Collections.sort(list, (a, b) -> {
            if (a.pinned != b.pinned) {
                return a.pinned ? -1 : 1;
            }
            return Long.compare(b.orderKey, a.orderKey);
        });
        return list;
    }

    synchronized long totalUnread(String user) {
        long total = 0;
        for (V2TIMConversation conv : conversations(user)) {
            if (conv.recvOpt == 0) {
                total += conv.unreadCount;
            }
        }
        return total;
    }

    // ------------------------------------------------------------------ users and groups

    synchronized V2TIMUserFullInfo userInfo(String userID) {
        Profile p = profiles.get(userID);
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = userID;
        // Without an imported profile the user id stands for the nick name.
        info.nickName = p != null && p.nickName != null ? p.nickName : userID;
        info.faceUrl = p == null ? null : p.faceUrl;
        return info;
    }

    synchronized void ensureUser(String userID) {
        profile(userID);
    }

    synchronized V2TIMGroupInfo groupInfo(String user, String groupID) {
        Group g = groups.get(groupID);
        if (g == null) {
            return null;
        }
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.groupID = g.id;
        // Every group reports the Work type here. The real IM also has Public, Meeting and
        // AVChatRoom groups, each with its own join and member rules.
        info.groupType = "Work";
        info.groupName = g.name;
        info.notification = g.notification;
        info.introduction = g.introduction;
        info.faceUrl = g.faceUrl;
        info.owner = g.owner;
        info.allMuted = g.allMuted;
        info.groupAddOpt = g.addOpt;
        info.memberCount = g.members.size();
        info.createTime = g.createTime;
        Member me = user == null ? null : g.members.get(user);
        info.recvOpt = me == null ? 0 : me.recvOpt;
        return info;
    }

    synchronized List<V2TIMGroupInfo> joinedGroups(String user) {
        List<V2TIMGroupInfo> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(user)) {
                list.add(groupInfo(user, g.id));
            }
        }
        return list;
    }

    synchronized Change setGroupInfo(String user, V2TIMGroupInfo info) {
        Change c = new Change();
        Group g = info == null || info.groupID == null ? null : groups.get(info.groupID);
        if (g == null) {
            return fail(c, ERR_GROUP_NOT_FOUND, "group not found");
        }
        Member me = g.members.get(user);
        if (me == null || me.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
            return fail(c, ERR_NO_PERMISSION, "only the owner or an admin may change the group");
        }
        int flags = info.modifyFlags;
        List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
        if ((flags & V2TIMGroupInfo.MODIFY_NAME) != 0) {
            g.name = info.groupName;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, g.name));
        }
        if ((flags & V2TIMGroupInfo.MODIFY_NOTIFICATION) != 0) {
            g.notification = info.notification;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, g.notification));
        }
        if ((flags & V2TIMGroupInfo.MODIFY_INTRODUCTION) != 0) {
            g.introduction = info.introduction;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION, g.introduction));
        }
        if ((flags & V2TIMGroupInfo.MODIFY_FACE_URL) != 0) {
            g.faceUrl = info.faceUrl;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL, g.faceUrl));
        }
        if ((flags & V2TIMGroupInfo.MODIFY_ALL_MUTED) != 0) {
            g.allMuted = info.allMuted;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL, String.valueOf(g.allMuted)));
        }
        c.touched.addAll(g.members.keySet());
        c.value = changes;
        return c;
    }

    /** filter: 0 all, 1 owner, 2 admins, 4 ordinary members. Pages of 100, nextSeq 0 on the last. */
    synchronized Change members(String user, String groupID, int filter, long nextSeq) {
        Change c = new Change();
        Group g = groups.get(groupID);
        if (g == null) {
            return fail(c, ERR_GROUP_NOT_FOUND, "group not found");
        }
        if (!g.members.containsKey(user)) {
            return fail(c, ERR_NO_PERMISSION, "not a group member");
        }
        List<V2TIMGroupMemberFullInfo> all = new ArrayList<>();
        for (Member m : g.members.values()) {
            boolean take = filter == 0
                    || ((filter & 1) != 0 && m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER)
                    || ((filter & 2) != 0 && m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN)
                    || ((filter & 4) != 0 && m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            if (take) {
                all.add(memberInfo(m));
            }
        }
        int from = (int) Math.max(0, nextSeq);
        int to = Math.min(all.size(), from + 100);
        List<V2TIMGroupMemberFullInfo> page = new ArrayList<>(all.subList(Math.min(from, to), to));
        c.value = new V2TIMGroupMemberInfoResult(to < all.size() ? to : 0, page);
        return c;
    }

    private V2TIMGroupMemberFullInfo memberInfo(Member m) {
        Profile p = profile(m.userID);
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        info.userID = m.userID;
        info.nickName = p.nickName != null ? p.nickName : m.userID;
        info.faceUrl = p.faceUrl;
        info.role = m.role;
        info.muteUntil = m.muteUntil;
        info.joinTime = m.joinTime;
        return info;
    }

    synchronized Change mute(String user, String groupID, String target, int seconds) {
        Change c = new Change();
        Group g = groups.get(groupID);
        if (g == null) {
            return fail(c, ERR_GROUP_NOT_FOUND, "group not found");
        }
        Member me = g.members.get(user);
        Member other = g.members.get(target);
        if (other == null) {
            return fail(c, ERR_INVALID_PARAMETERS, "not a group member");
        }
        // The owner may mute anyone but himself; an admin only ordinary members.
        if (me == null || me.role <= other.role || me.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
            return fail(c, ERR_NO_PERMISSION, "no permission");
        }
        other.muteUntil = seconds <= 0 ? 0 : nowSec() + seconds;
        c.touched.addAll(g.members.keySet());
        return c;
    }

    synchronized Change setRecvOpt(String user, String groupID, int opt) {
        Change c = new Change();
        Group g = groups.get(groupID);
        if (g == null) {
            return fail(c, ERR_GROUP_NOT_FOUND, "group not found");
        }
        Member me = g.members.get(user);
        if (me == null) {
            return fail(c, ERR_NO_PERMISSION, "not a group member");
        }
        if (opt < 0 || opt > 2) {
            return fail(c, ERR_INVALID_PARAMETERS, "bad receive option");
        }
        me.recvOpt = opt;
        c.touched.add(user);
        return c;
    }

    // ------------------------------------------------------------------ helpers

    private void addMember(Group g, String userID, int role) {
        profile(userID);
        Member m = new Member();
        m.userID = userID;
        m.role = role;
        m.joinTime = nowSec();
        m.order = ++order;
        g.members.put(userID, m);
    }

    private Profile profile(String userID) {
        Profile p = profiles.get(userID);
        if (p == null) {
            p = new Profile();
            profiles.put(userID, p);
        }
        return p;
    }

    private ConvState state(String user, String convID) {
        Map<String, ConvState> mine = states.get(user);
        if (mine == null) {
            mine = new HashMap<>();
            states.put(user, mine);
        }
        ConvState st = mine.get(convID);
        if (st == null) {
            st = new ConvState();
            st.createdOrder = ++order;
            mine.put(convID, st);
        }
        return st;
    }

    private List<V2TIMMessage> history(String key) {
        List<V2TIMMessage> list = c2cHistory.get(key);
        if (list == null) {
            list = new ArrayList<>();
            c2cHistory.put(key, list);
        }
        return list;
    }

    private synchronized Set<String> everyone() {
        return new HashSet<>(profiles.keySet());
    }

    private static String pairKey(String a, String b) {
        return a.compareTo(b) <= 0 ? a + '\n' + b : b + '\n' + a;
    }

    private static long nowSec() {
        return System.currentTimeMillis() / 1000;
    }

    private static Change fail(Change c, int code, String desc) {
        c.code = code;
        c.desc = desc;
        c.touched.clear();
        c.receivers.clear();
        return c;
    }
}
