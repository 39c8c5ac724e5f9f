// Stand-in for the app's portal servers (*.example hosts): the scoop endpoints (topics, posts by topic,
// detail, my posts, my follows, follow and unfollow, the encrypted post), answered from the store's
// "scoopPlates" and "scoopPosts". The upload token, the uploads and the coin reward are CircleApi's.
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
import java.util.function.Predicate;

import static portal.PortalServer.array;

class ScoopApi {

    static void register(PortalServer s) {
        s.path("/plate/list", (p, store) -> {
            JsonArray plates = array(store, "scoopPlates");
            return plates.size() == 0 ? PortalServer.reply(202, "暂无话题", plates) : PortalServer.reply(200, "成功", plates);
        });
        s.path("/broke/list", (p, store) -> page(p, store, post -> num(post, "isPrivate") == 0
                && (!p.containsKey("plateId") || plateId(post) == PortalServer.num(p, "plateId", -1))));
        s.path("/broke/userList", (p, store) -> page(p, store, post -> owner(post).equals(p.get("userName"))
                && num(post, "isPrivate") == PortalServer.num(p, "isPrivate", 0)));
        s.path("/broke/attentionList", (p, store) -> page(p, store, post -> followers(post).contains(new JsonPrimitive(String.valueOf(p.get("userName"))))));
        s.path("/broke/detail", (p, store) -> {
            JsonObject post = find(store, PortalServer.num(p, "brokeId", -1));
            return post == null ? PortalServer.reply(201, "爆料不存在", null) : PortalServer.reply(200, "成功", show(post, p.get("userName")));
        });
        s.path("/attention/add", (p, store) -> follow(p, store, true));
        s.path("/attention/unSubscribe", (p, store) -> follow(p, store, false));
        s.path("/broke/addEncrypt", ScoopApi::add);
    }

    /** Newest first, 10 a page, after the post with id brokeId when it is not 0. */
    private static JsonObject page(Map<String, String> p, JsonObject store, Predicate<JsonObject> filter) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : array(store, "scoopPosts")) {
            if (filter.test(e.getAsJsonObject())) {
                posts.add(e.getAsJsonObject());
            }
        }
        posts.sort((a, b) -> Integer.compare(id(b), id(a)));
        int after = PortalServer.num(p, "brokeId", 0);
        JsonArray page = new JsonArray();
        for (JsonObject post : posts) {
            if ((after == 0 || id(post) < after) && page.size() < 10) {
                page.add(show(post, p.get("userName")));
            }
        }
        return page.size() == 0 ? PortalServer.reply(202, "暂无数据", page) : PortalServer.reply(200, "成功", page);
    }

    /** A post as the app reads it: its follow count, and whether this user follows it. */
    private static JsonObject show(JsonObject post, String userName) {
        JsonObject item = post.deepCopy();
        JsonArray followers = followers(post);
        item.remove("followers");
        item.remove("userName");
        item.addProperty("attention", followers.size());
        item.addProperty("isAttention", userName != null && followers.contains(new JsonPrimitive(userName)) ? 1 : 0);
        return item;
    }

    private static JsonObject follow(Map<String, String> p, JsonObject store, boolean add) {
        JsonObject post = find(store, PortalServer.num(p, "brokeId", -1));
        String user = p.get("userName");
        if (post == null || user == null || user.isEmpty()) {
            return PortalServer.reply(201, "参数错误", null);
        }
        JsonArray followers = followers(post);
        if (followers.contains(new JsonPrimitive(user)) == add) {
            return PortalServer.reply(202, add ? "已关注" : "未关注", null);
        }
        if (add) {
            followers.add(user);
        } else {
            followers.remove(new JsonPrimitive(user));
        }
        post.add("followers", followers);
        return PortalServer.reply(200, "成功", null);
    }

    private static JsonObject add(Map<String, String> p, JsonObject store) {
        JsonObject plate = null;
        for (JsonElement e : array(store, "scoopPlates")) {
            if (e.getAsJsonObject().get("id").getAsInt() == PortalServer.num(p, "plateId", -1)) {
                plate = e.getAsJsonObject();
            }
        }
        if (isEmpty(p.get("title"))) {
            return PortalServer.reply(201, "标题不能为空！", null);
        }
        if (plate == null || isEmpty(p.get("userName"))) {
            return PortalServer.reply(201, "参数错误，提交失败！", null);
        }
        int id = 0;
        for (JsonElement e : array(store, "scoopPosts")) {
            id = Math.max(id, id(e.getAsJsonObject()));
        }
        JsonObject news = new JsonObject();
        news.addProperty("id", id + 1);
        news.addProperty("title", p.get("title"));
        news.addProperty("content", p.get("content"));
        news.addProperty("author", p.get("author"));
        news.addProperty("creatorAvatar", p.get("creatorAvatar"));
        news.addProperty("isAnonymous", PortalServer.num(p, "isAnonymous", 1));
        news.addProperty("type", PortalServer.num(p, "type", 0));
        news.addProperty("status", 21);
        news.addProperty("address", p.get("address"));
        news.addProperty("linkMobile", p.get("linkMobile"));
        news.addProperty("url", p.get("url"));
        news.addProperty("coverImgUrl", p.get("coverImgUrl"));
        news.addProperty("publishtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonArray images = new JsonArray();
        if (!isEmpty(p.get("images"))) {
            for (String url : p.get("images").split(",")) {
                JsonObject image = new JsonObject();
                image.addProperty("url", url);
                image.addProperty("thumbnailUrl", url);
                images.add(image);
            }
        }
        JsonObject post = new JsonObject();
        post.add("brokeNews", news);
        post.add("brokePlate", plate.deepCopy());
        post.add("images", images);
        post.add("trackRecords", new JsonArray());
        post.addProperty("userName", p.get("userName"));
        post.addProperty("isPrivate", PortalServer.num(p, "isPrivate", 0));
        post.add("followers", new JsonArray());
        array(store, "scoopPosts").add(post);
        return PortalServer.reply(200, "发布成功！", null);
    }

    private static JsonObject find(JsonObject store, int id) {
        for (JsonElement e : array(store, "scoopPosts")) {
            if (id(e.getAsJsonObject()) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray followers(JsonObject post) {
        return post.has("followers") ? post.getAsJsonArray("followers") : new JsonArray();
    }

    private static int id(JsonObject post) {
        return post.getAsJsonObject("brokeNews").get("id").getAsInt();
    }

    private static int plateId(JsonObject post) {
        return post.getAsJsonObject("brokePlate").get("id").getAsInt();
    }

    private static String owner(JsonObject post) {
        return post.has("userName") ? post.get("userName").getAsString() : "";
    }

    private static int num(JsonObject post, String key) {
        return post.has(key) ? post.get(key).getAsInt() : 0;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
