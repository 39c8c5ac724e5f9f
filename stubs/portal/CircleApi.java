// Stand-in for the app's portal servers (*.example hosts): the circle's operations (feeds, friends, comments, moments,
// tags, upload token and uploads, review mode, blocking), the coin reward and the sub-sections of a section, answered
// from the store.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static portal.PortalServer.array;
import static portal.PortalServer.map;

class CircleApi {

    private static final int PAGE = 10;

    static void register(PortalServer s) {
        s.operation("homePage", (p, store) -> feed(p, store, false));
        s.operation("friendTends", (p, store) -> feed(p, store, true));
        s.operation("newFriends", CircleApi::newFriends);
        s.operation("follow", (p, store) -> relation(p, store, "follows", true));
        s.operation("unfollow", (p, store) -> relation(p, store, "follows", false));
        s.operation("block", (p, store) -> relation(p, store, "blocks", true));
        s.operation("unblock", (p, store) -> relation(p, store, "blocks", false));
        s.operation("defriendList", CircleApi::defriendList);
        s.operation("createPost", CircleApi::createPost);
        s.operation("tagList", (p, store) -> PortalServer.reply(200, "成功", array(store, "circleTags")));
        s.operation("createTopic", CircleApi::createTopic);
        s.operation("getUpToken", CircleApi::upToken);
        s.operation("siteInfo", (p, store) -> {
            JsonObject data = new JsonObject();
            data.add("mode", site(store).get("mode"));
            return PortalServer.reply(200, "成功", data);
        });
        s.named("gainCoin", CircleApi::gainCoin);
        s.path("/upload", CircleApi::upload);
        s.path("/App_Config/news/subSection", CircleApi::subSection);
    }

    static JsonObject site(JsonObject store) {
        return map(store, "circleSite");
    }

    static int siteNum(JsonObject store, String name) {
        return site(store).has(name) ? site(store).get(name).getAsInt() : 0;
    }

    /** The user of that name, or null. */
    static JsonObject user(JsonObject store, String username) {
        for (JsonElement u : array(store, "circleUsers")) {
            if (u.getAsJsonObject().get("username").getAsString().equals(username)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's list of that name (follows, blocks), made when missing. */
    static JsonArray list(JsonObject user, String name) {
        return user == null ? new JsonArray() : array(user, name);
    }

    static String nickName(JsonObject store, String username) {
        JsonObject u = user(store, username);
        return u == null ? username : u.get("nickName").getAsString();
    }

    static JsonObject notLoggedIn() {
        return PortalServer.reply(203, "尚未登录或登录已失效", null);
    }

    /**
     * Newest first, ten a page after lastTopicId: every reviewed moment (homePage) or those of the users I follow
     * (friendTends), never those of users I blocked.
     */
    static JsonObject feed(Map<String, String> p, JsonObject store, boolean friends) {
        JsonObject me = user(store, p.get("username"));
        if (friends && me == null) {
            return notLoggedIn();
        }
        JsonArray follows = list(me, "follows");
        JsonArray blocks = list(me, "blocks");
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement e : array(store, "circleTopics")) {
            JsonObject t = e.getAsJsonObject();
            JsonPrimitive author = t.getAsJsonPrimitive("username");
            if ((!t.has("checked") || t.get("checked").getAsBoolean()) && !blocks.contains(author)
                    && (!friends || follows.contains(author))) {
                topics.add(t);
            }
        }
        topics.sort((a, b) -> b.get("topicId").getAsInt() - a.get("topicId").getAsInt());
        int last = PortalServer.num(p, "lastTopicId", 0);
        JsonArray page = new JsonArray();
        for (JsonObject t : topics) {
            if (page.size() < PAGE && (last <= 0 || t.get("topicId").getAsInt() < last)) {
                page.add(show(store, t));
            }
        }
        return PortalServer.reply(200, "成功", page);
    }

    /** A stored moment as the feed shows it: names, tags and comments filled in. */
    static JsonObject show(JsonObject store, JsonObject t) {
        JsonObject shown = t.deepCopy();
        shown.addProperty("nickName", nickName(store, t.get("username").getAsString()));
        JsonArray tags = new JsonArray();
        for (JsonElement tag : array(store, "circleTags")) {
            if (t.getAsJsonArray("tags").contains(tag.getAsJsonObject().get("id"))) {
                tags.add(tag);
            }
        }
        shown.add("tags", tags);
        for (JsonElement post : shown.getAsJsonArray("posts")) {
            JsonObject c = post.getAsJsonObject();
            c.addProperty("nickName", nickName(store, c.get("username").getAsString()));
            if (c.has("reply") && !c.get("reply").getAsString().isEmpty()) {
                c.addProperty("replyNickName", nickName(store, c.get("reply").getAsString()));
            }
        }
        return shown;
    }

    /** The other users, except those I blocked, each with whether I follow them. */
    static JsonObject newFriends(Map<String, String> p, JsonObject store) {
        JsonObject me = user(store, p.get("username"));
        if (me == null) {
            return notLoggedIn();
        }
        JsonArray friends = new JsonArray();
        for (JsonElement e : array(store, "circleUsers")) {
            JsonPrimitive name = e.getAsJsonObject().getAsJsonPrimitive("username");
            if (friends.size() < PAGE && e != me && !list(me, "blocks").contains(name)) {
                JsonObject friend = new JsonObject();
                friend.add("username", name);
                friend.add("nickName", e.getAsJsonObject().get("nickName"));
                friend.addProperty("follow", list(me, "follows").contains(name));
                friends.add(friend);
            }
        }
        return PortalServer.reply(200, "成功", friends);
    }

    /** Adds dstUsername to or removes it from my follows or blocks. */
    static JsonObject relation(Map<String, String> p, JsonObject store, String name, boolean add) {
        JsonObject me = user(store, p.get("username"));
        if (me == null) {
            return notLoggedIn();
        }
        JsonObject dst = user(store, p.get("dstUsername"));
        if (dst == null || dst == me) {
            return PortalServer.reply(201, "参数错误", null);
        }
        JsonArray users = list(me, name);
        users.remove(dst.get("username"));
        if (add) {
            users.add(dst.get("username"));
        }
        return PortalServer.reply(200, "成功", null);
    }

    static JsonObject defriendList(Map<String, String> p, JsonObject store) {
        JsonObject me = user(store, p.get("username"));
        if (me == null) {
            return notLoggedIn();
        }
        JsonArray blocked = new JsonArray();
        for (JsonElement name : list(me, "blocks")) {
            JsonObject u = new JsonObject();
            u.add("username", name);
            u.addProperty("nickName", nickName(store, name.getAsString()));
            blocked.add(u);
        }
        return blocked.size() == 0 ? PortalServer.reply(202, "暂无数据", blocked) : PortalServer.reply(200, "成功", blocked);
    }

    /** A comment on a moment, or a reply to the user in "reply". */
    static JsonObject createPost(Map<String, String> p, JsonObject store) {
        JsonObject me = user(store, p.get("username"));
        if (me == null) {
            return notLoggedIn();
        }
        if (me.has("limited") && me.get("limited").getAsBoolean()) {
            return PortalServer.reply(155, "您已经被管理员限制言论", null);
        }
        int topicId = PortalServer.num(p, "topicId", 0);
        String content = p.get("content");
        int postId = 0;
        JsonObject topic = null;
        for (JsonElement e : array(store, "circleTopics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("topicId").getAsInt() == topicId) {
                topic = t;
            }
            for (JsonElement post : t.getAsJsonArray("posts")) {
                postId = Math.max(postId, post.getAsJsonObject().get("postId").getAsInt());
            }
        }
        if (topic == null || content == null || content.isEmpty()) {
            return PortalServer.reply(201, "参数错误", null);
        }
        JsonObject post = new JsonObject();
        post.addProperty("postId", postId + 1);
        post.add("username", me.get("username"));
        post.addProperty("content", content);
        post.addProperty("reply", p.containsKey("reply") ? p.get("reply") : "");
        topic.getAsJsonArray("posts").add(post);
        JsonObject data = new JsonObject();
        data.addProperty("postId", postId + 1);
        return PortalServer.reply(200, "成功", data);
    }

    /** A new moment; it waits for review when the site's mode is 1. */
    static JsonObject createTopic(Map<String, String> p, JsonObject store) {
        JsonObject me = user(store, p.get("username"));
        if (me == null) {
            return notLoggedIn();
        }
        if (me.has("limited") && me.get("limited").getAsBoolean()) {
            return PortalServer.reply(155, "您已经被管理员限制言论", null);
        }
        String content = p.containsKey("content") ? p.get("content") : "";
        String urls = p.containsKey("urls") ? p.get("urls") : "";
        if (content.isEmpty() && urls.isEmpty()) {
            return PortalServer.reply(201, "参数错误", null);
        }
        int topicId = 0;
        for (JsonElement e : array(store, "circleTopics")) {
            topicId = Math.max(topicId, e.getAsJsonObject().get("topicId").getAsInt());
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("topicId", topicId + 1);
        topic.add("username", me.get("username"));
        topic.addProperty("content", content);
        topic.addProperty("position", p.containsKey("position") ? p.get("position") : "");
        topic.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        topic.addProperty("type", PortalServer.num(p, "type", 0));
        JsonArray images = new JsonArray();
        if (p.containsKey("videoThumb")) {
            topic.addProperty("video", urls);
            topic.addProperty("videoThumb", p.get("videoThumb"));
        } else {
            for (String url : urls.split(",")) {
                if (!url.isEmpty()) {
                    images.add(url);
                }
            }
        }
        topic.add("images", images);
        JsonArray tags = new JsonArray();
        for (String id : (p.containsKey("tags") ? p.get("tags") : "").split(",")) {
            if (!id.isEmpty()) {
                tags.add(Integer.parseInt(id.trim()));
            }
        }
        topic.add("tags", tags);
        topic.add("posts", new JsonArray());
        topic.addProperty("checked", siteNum(store, "mode") != 1);
        array(store, "circleTopics").add(topic);
        JsonObject data = new JsonObject();
        data.addProperty("topicId", topicId + 1);
        return PortalServer.reply(200, "成功", data);
    }

    static JsonObject upToken(Map<String, String> p, JsonObject store) {
        String token = UUID.randomUUID().toString();
        array(store, "circleTokens").add(token);
        JsonObject data = new JsonObject();
        data.addProperty("uptoken", token);
        data.add("prefix", site(store).get("prefix"));
        return PortalServer.reply(200, "成功", data);
    }

    /** Keeps an uploaded file (Base64 in "file") under its key, for a token the server gave. */
    static JsonObject upload(Map<String, String> p, JsonObject store) {
        if (!array(store, "circleTokens").contains(new JsonPrimitive(String.valueOf(p.get("token"))))
                || p.get("key") == null || p.get("file") == null) {
            return PortalServer.reply(201, "参数错误", null);
        }
        map(store, "uploads").addProperty(p.get("key"), p.get("file"));
        return PortalServer.reply(200, "成功", null);
    }

    /** The site's coins for posting, as many times a day as the site allows. */
    static JsonObject gainCoin(Map<String, String> p, JsonObject store) {
        JsonObject me = user(store, p.get("username"));
        if (me == null) {
            return notLoggedIn();
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray log = list(me, "coinDays");
        int times = 0;
        for (JsonElement day : log) {
            times += day.getAsString().equals(today) ? 1 : 0;
        }
        if (times >= siteNum(store, "coinTimes")) {
            return PortalServer.reply(202, "今日奖励次数已用完", null);
        }
        log.add(today);
        JsonObject data = new JsonObject();
        data.add("coin", site(store).get("coin"));
        return PortalServer.reply(200, "成功", data);
    }

    /** The sub-sections (channels) of the section in "setions". */
    static JsonObject subSection(Map<String, String> p, JsonObject store) {
        JsonArray channels = new JsonArray();
        for (JsonElement e : array(store, "subSections")) {
            if (e.getAsJsonObject().get("parentId").getAsString().equals(p.get("setions"))) {
                channels.add(e);
            }
        }
        return channels.size() == 0 ? PortalServer.reply(202, "暂无数据", channels) : PortalServer.reply(200, "成功", channels);
    }
}
