// Stand-in for the app's portal servers (*.example hosts): the activity endpoints. The campaign
// server at HttpCodeUrl answers by method= with bare JSON; the activity server (act/, player/,
// media/) with envelopes, its sign-up encrypted.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static portal.PortalServer.array;
import static portal.PortalServer.map;
import static portal.PortalServer.reply;

class ActivityApi {

    static void register(PortalServer s) {
        s.path("/App_Config/activity/api", ActivityApi::campaign);
        s.path("/act/listBySite", (p, store) -> acts(p, store, null));
        s.path("/act/collectionList", (p, store) -> acts(p, store, "collections"));
        s.path("/act/userList", (p, store) -> acts(p, store, "players"));
        s.path("/act/playerView", (p, store) -> find(array(store, "acts"), "id", p.get("actId")) == null ? reply(201, "活动不存在！", null)
                : reply(200, "成功", array(find(array(store, "acts"), "id", p.get("actId")), "views")));
        s.path("/media/token", ActivityApi::token);
        s.path("/media/upload", ActivityApi::upload);
        s.path("/player/isSign", (p, store) -> signed(p, store) ? reply(201, "您已报名该活动，请勿重复报名！", null) : reply(200, "未报名", null));
        s.path("/player/joinActEncrypt", ActivityApi::join);
        s.path("/player/listByVote", (p, store) -> players(p, store, "votes"));
        s.path("/player/list", (p, store) -> players(p, store, "id"));
        s.path("/player/search", (p, store) -> players(p, store, "id"));
    }

    /** The campaign server: campaigns hold their albums, catalog and players, players their articles. */
    static JsonElement campaign(Map<String, String> p, JsonObject store) {
        String method = String.valueOf(p.get("method"));
        JsonArray campaigns = array(store, "campaigns");
        String id = p.containsKey("ActivityID") ? p.get("ActivityID") : p.containsKey("activityID") ? p.get("activityID") : p.get("activityId");
        JsonObject campaign = find(campaigns, "id", id);
        JsonObject player = null;
        for (JsonElement c : campaigns) {
            JsonObject found = find(array(c.getAsJsonObject(), "players"), "id", p.containsKey("PlayerID") ? p.get("PlayerID") : p.get("playerId"));
            player = found != null ? found : player;
        }
        switch (method) {
            case "getActivityList":
                return campaigns.size() == 0 ? null : campaigns;
            case "getActivityDetails":
                return campaign;
            case "getActivityAlbums":
                return campaign == null ? new JsonArray() : array(campaign, "albums");
            case "getActivityCatalog":
                return campaign == null ? new JsonArray() : array(campaign, "catalog");
            case "getActivityPlayerList":
                return campaign == null ? new JsonArray() : array(campaign, "players");
            case "scanActivity":
                if (campaign != null) {
                    campaign.addProperty("scanNum", campaign.get("scanNum").getAsInt() + 1);
                }
                return reply(campaign == null ? 201 : 200, campaign == null ? "FAIL" : "SUCCESS", null);
            case "getCommentList": {
                List<JsonElement> comments = new ArrayList<>();
                for (JsonElement c : array(store, "campaignComments")) {
                    if (c.getAsJsonObject().get("activityId").getAsString().equals(id)) {
                        comments.add(0, c);
                    }
                }
                return page(comments, (Math.max(PortalServer.num(p, "page", 1), 1) - 1) * 10);
            }
            case "saveActivityComment": {
                if (isEmpty(p.get("userName")) || isEmpty(p.get("comment")) || campaign == null) {
                    return reply(201, "FAIL", null);
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("activityId", id);
                JsonObject user = find(array(store, "users"), "username", p.get("userName"));
                comment.addProperty("nickName", user == null ? p.get("userName") : user.get("nickName").getAsString());
                comment.addProperty("comment", p.get("comment"));
                comment.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                array(store, "campaignComments").add(comment);
                return reply(200, "SUCCESS", null);
            }
            case "voteActivityPlayer":
                if (player == null || isEmpty(p.get("UserName"))) {
                    return reply(201, "投票失败，选手不存在！", null);
                }
                player.addProperty("votes", player.get("votes").getAsInt() + 1);
                return reply(200, "投票成功！" + player.get("name").getAsString() + "当前" + player.get("votes").getAsInt() + "票", null);
            case "getActivityPlayerArticleList":
                return player == null ? new JsonArray() : array(player, "articles");
            case "getActivityPlayerArticleDetail": {
                JsonObject article = player == null ? null : find(array(player, "articles"), "id", p.get("articleId"));
                JsonArray one = new JsonArray();
                one.add(article);
                return article == null ? null : one;
            }
            default:
                return reply(404, "no method " + method, null);
        }
    }

    /** Activities newest first, 10 after the one with id actId (0: the first page); all, or those the user collected or joined. */
    static JsonElement acts(Map<String, String> p, JsonObject store, String mine) {
        int after = PortalServer.num(p, "actId", 0);
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement a : array(store, "acts")) {
            int id = a.getAsJsonObject().get("id").getAsInt();
            boolean taken = mine == null;
            for (JsonElement m : mine == null ? new JsonArray() : array(store, mine)) {
                taken |= m.getAsJsonObject().get("actId").getAsInt() == id && m.getAsJsonObject().get("userName").getAsString().equals(p.get("phone"));
            }
            if (taken && (after == 0 || id < after)) {
                list.add(0, a);
            }
        }
        return reply(200, "成功", page(list, 0));
    }

    static JsonElement token(Map<String, String> p, JsonObject store) {
        JsonArray tokens = array(store, "uploadTokens");
        tokens.add("token" + (tokens.size() + 1));
        JsonObject data = new JsonObject();
        data.add("token", tokens.get(tokens.size() - 1));
        data.addProperty("upUrl", "http://act.api.example/media/upload");
        return reply(200, "成功", data);
    }

    /** Stores a file sent as Base64 with a token the server gave; the reply is the file's url. */
    static JsonElement upload(Map<String, String> p, JsonObject store) {
        if (!array(store, "uploadTokens").contains(new JsonPrimitive(String.valueOf(p.get("token"))))) {
            return reply(401, "上传凭证无效！", null);
        }
        // "uploads" maps each file's path to its data, as the circle and user services keep it.
        JsonObject uploads = map(store, "uploads");
        String path = "/media/file/" + (uploads.size() + 1) + "/" + p.get("name");
        uploads.addProperty(path, p.get("file"));
        return reply(200, "成功", new JsonPrimitive("http://act.api.example" + path));
    }

    static boolean signed(Map<String, String> p, JsonObject store) {
        for (JsonElement player : array(store, "players")) {
            JsonObject o = player.getAsJsonObject();
            if (o.get("actId").getAsString().equals(p.get("actId")) && o.get("userName").getAsString().equals(p.get("userName"))) {
                return true;
            }
        }
        return false;
    }

    /** A sign-up: the player takes the name of its first text answer. */
    static JsonElement join(Map<String, String> p, JsonObject store) {
        if (isEmpty(p.get("userName")) || find(array(store, "acts"), "id", p.get("actId")) == null) {
            return reply(201, "报名信息有误！", null);
        }
        if (signed(p, store)) {
            return reply(202, "您已报名该活动，请勿重复报名！", null);
        }
        JsonArray players = array(store, "players");
        JsonObject player = new JsonObject();
        player.addProperty("id", players.size() + 1);
        player.addProperty("actId", Integer.parseInt(p.get("actId")));
        for (String key : new String[]{"userName", "phone", "userAvatar", "workName", "videoWorkName", "applyUrl"}) {
            player.addProperty(key, p.get(key));
        }
        player.addProperty("name", p.get("userName"));
        player.addProperty("votes", 0);
        player.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonArray view = new JsonParser().parse(p.get("playerViewString")).getAsJsonArray();
        for (int i = view.size() - 1; i >= 0; i--) {
            if (view.get(i).toString().contains("\"type\":\"text\"")) {
                player.add("name", view.get(i).getAsJsonObject().get("resultText"));
            }
        }
        player.add("playerView", view);
        player.add("playerWork", new JsonParser().parse(p.get("playerWorkString")));
        players.add(player);
        return reply(200, "报名成功", null);
    }

    /** An activity's players by votes or newest first, or those whose name holds the keyword, with the counters. */
    static JsonElement players(Map<String, String> p, JsonObject store, String order) {
        List<JsonElement> list = new ArrayList<>();
        int votes = 0;
        int count = 0;
        for (JsonElement player : array(store, "players")) {
            JsonObject o = player.getAsJsonObject();
            if (o.get("actId").getAsString().equals(p.get("actId"))) {
                votes += o.get("votes").getAsInt();
                count++;
                if (isEmpty(p.get("keyword")) || o.get("name").getAsString().contains(p.get("keyword"))) {
                    list.add(o);
                }
            }
        }
        list.sort((a, b) -> Integer.compare(b.getAsJsonObject().get(order).getAsInt(), a.getAsJsonObject().get(order).getAsInt()));
        JsonObject act = find(array(store, "acts"), "id", p.get("actId"));
        JsonObject reply = reply(200, "成功", page(list, 0));
        reply.addProperty("playerNum", count);
        reply.addProperty("voteNum", votes);
        reply.addProperty("clickNum", act == null ? 0 : act.get("clickNum").getAsInt());
        return reply;
    }

    private static JsonArray page(List<JsonElement> list, int from) {
        JsonArray page = new JsonArray();
        for (int i = from; i < list.size() && i < from + 10; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
