// Stand-in for the app's portal servers (*.example hosts): the volunteer practice endpoints (home
// template, volunteers and teams, activities, sign-ups, scores and ranks), answered from the store.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static portal.PortalServer.array;
import static portal.PortalServer.num;
import static portal.PortalServer.reply;

class PracticeApi {

    static void register(PortalServer s) {
        s.path("/ins/homeTemp", PracticeApi::homeTemp);
        s.path("/vol/isVol", (p, store) -> {
            JsonObject v = byPhone(store, p.get("phone"));
            return v == null ? reply(202, "您还不是志愿者", null) : reply(200, "成功", vol(store, v));
        });
        s.path("/vol/details", (p, store) -> {
            JsonObject v = find(array(store, "practiceVolunteers"), num(p, "volId", 0));
            return v == null ? reply(202, "暂无该志愿者", null) : reply(200, "成功", vol(store, v));
        });
        s.path("/vol/listBySite", (p, store) -> page(p, 10, out(store, vols(store, v -> true))));
        s.path("/vol/volByOrg", (p, store) -> page(p, 10, out(store, vols(store, v -> n(v, "orgId") == num(p, "orgId", -1)))));
        s.path("/vol/search", (p, store) -> page(p, 10, out(store, vols(store, v -> str(v, "name").contains(p.getOrDefault("key", ""))
                && (num(p, "orgId", 0) == 0 || n(v, "orgId") == num(p, "orgId", 0))))));
        s.path("/vol/listByScore", (p, store) -> page(p, 20, out(store, ranked(store))));
        s.path("/vol/volRank", PracticeApi::volRank);
        s.path("/vol/orgRank", (p, store) -> page(p, 20, orgs(store, true)));
        s.path("/org/listBySite", (p, store) -> page(p, 1000, orgs(store, false)));
        s.path("/vol/option", (p, store) -> {
            JsonElement options = store.has("practiceOptions") ? store.getAsJsonObject("practiceOptions").get(p.get("type")) : null;
            return options == null ? reply(202, "暂无选项", null) : reply(200, "成功", options);
        });
        s.path("/vol/join", PracticeApi::join);
        s.path("/vol/scoreList", PracticeApi::scoreList);
        s.path("/act/detail", (p, store) -> {
            JsonObject act = find(array(store, "practiceActs"), num(p, "actId", 0));
            return act == null ? reply(202, "暂无该活动", null) : reply(200, "成功", act);
        });
        s.path("/act/like", (p, store) -> {
            JsonObject act = find(array(store, "practiceActs"), num(p, "actId", 0));
            if (act == null) {
                return reply(201, "参数错误", null);
            }
            act.addProperty("likeNum", n(act, "likeNum") + 1);
            return reply(200, "成功", act.get("likeNum"));
        });
        s.path("/vol/joinAct", PracticeApi::joinAct);
    }

    /** The template of institution insId, with the counts, recommended activities and teams of the store. */
    static JsonObject homeTemp(Map<String, String> p, JsonObject store) {
        JsonObject home = store.getAsJsonObject("practiceHome");
        if (home == null || n(home, "id") != num(p, "insId", 0)) {
            return reply(202, "暂无内容", null);
        }
        JsonObject data = home.deepCopy();
        JsonArray counts = new JsonArray();
        String[][] kinds = {{"志愿者", "practiceVolunteers"}, {"服务队", "practiceOrgs"}, {"活动", "practiceActs"}};
        for (String[] kind : kinds) {
            JsonObject count = new JsonObject();
            count.addProperty("name", kind[0]);
            count.addProperty("num", array(store, kind[1]).size());
            counts.add(count);
        }
        data.add("counts", counts);
        JsonArray acts = new JsonArray();
        for (JsonElement act : array(store, "practiceActs")) {
            if (str(act.getAsJsonObject(), "recommend").equals("true")) {
                acts.add(act);
            }
        }
        data.add("acts", acts);
        data.add("orgs", toArray(orgs(store, false)));
        return reply(200, "成功", data);
    }

    static JsonObject volRank(Map<String, String> p, JsonObject store) {
        JsonObject v = find(array(store, "practiceVolunteers"), num(p, "volId", 0));
        if (v == null) {
            return reply(202, "暂无该志愿者", null);
        }
        JsonObject data = new JsonObject();
        data.add("vol", vol(store, v));
        data.addProperty("ranking", ranked(store).indexOf(v) + 1);
        List<JsonObject> orgs = orgs(store, true);
        for (int i = 0; i < orgs.size(); i++) {
            if (n(orgs.get(i), "id") == n(v, "orgId")) {
                data.addProperty("orgRanking", i + 1);
            }
        }
        return reply(200, "成功", data);
    }

    /** Signing up makes the user (by phone) a volunteer, status 1, with what the form sent. */
    static JsonObject join(Map<String, String> p, JsonObject store) {
        if (str(p, "phone").isEmpty()) {
            return reply(203, "尚未登录或登录已失效！", null);
        }
        if (str(p, "name").isEmpty()) {
            return reply(201, "请输入姓名！", null);
        }
        if (byPhone(store, p.get("phone")) != null) {
            return reply(202, "您已经是志愿者了！", null);
        }
        JsonArray vols = array(store, "practiceVolunteers");
        int id = 0;
        for (JsonElement v : vols) {
            id = Math.max(id, n(v.getAsJsonObject(), "id"));
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", ++id);
        for (String key : new String[]{"phone", "name", "type", "sex", "political", "workplace", "address", "logo",
                "services", "skills", "teamName", "summary", "contacts"}) {
            v.addProperty(key, str(p, key));
        }
        v.addProperty("orgId", num(p, "orgId", 0));
        v.addProperty("status", 1);
        v.addProperty("role", "MEMBER");
        v.addProperty("totalScore", 0);
        v.addProperty("annualScore", 0);
        v.addProperty("qrcode", "VOL" + id);
        vols.add(v);
        return reply(200, "注册成功", null);
    }

    /** A volunteer's entries, newest first, of the year and month when they are given. */
    static JsonObject scoreList(Map<String, String> p, JsonObject store) {
        int year = num(p, "year", 0);
        int month = num(p, "month", 0);
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : array(store, "practiceBill")) {
            JsonObject entry = e.getAsJsonObject();
            String time = str(entry, "time");
            if (n(entry, "volId") == num(p, "volId", -1)
                    && (year == 0 || time.startsWith(year + "-"))
                    && (month == 0 || Integer.parseInt(time.substring(5, 7)) == month)) {
                entries.add(entry);
            }
        }
        entries.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        return page(p, 10, entries);
    }

    /** A volunteer joins an activity once; the activity's joined count rises. */
    static JsonObject joinAct(Map<String, String> p, JsonObject store) {
        JsonObject act = find(array(store, "practiceActs"), num(p, "actId", 0));
        JsonObject v = find(array(store, "practiceVolunteers"), num(p, "volId", 0));
        if (act == null || v == null) {
            return reply(201, "参数错误", null);
        }
        JsonArray joined = array(act, "joinVols");
        if (joined.contains(new JsonPrimitive(n(v, "id")))) {
            return reply(202, "您已报名该活动", null);
        }
        joined.add(n(v, "id"));
        act.addProperty("joinNum", n(act, "joinNum") + 1);
        return reply(200, "报名成功", null);
    }

    /** The volunteer as the app reads it: with their team and their place by total score. */
    private static JsonObject vol(JsonObject store, JsonObject v) {
        JsonObject out = v.deepCopy();
        for (JsonObject org : orgs(store, false)) {
            if (n(org, "id") == n(v, "orgId")) {
                out.add("org", org);
            }
        }
        out.addProperty("ranking", ranked(store).indexOf(v) + 1);
        return out;
    }

    private static List<JsonObject> out(JsonObject store, List<JsonObject> vols) {
        List<JsonObject> out = new ArrayList<>();
        vols.forEach(v -> out.add(vol(store, v)));
        return out;
    }

    private static List<JsonObject> vols(JsonObject store, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement v : array(store, "practiceVolunteers")) {
            if (filter.test(v.getAsJsonObject())) {
                out.add(v.getAsJsonObject());
            }
        }
        return out;
    }

    /** The volunteers by total score, highest first. */
    private static List<JsonObject> ranked(JsonObject store) {
        List<JsonObject> out = vols(store, v -> true);
        out.sort(Comparator.comparingInt((JsonObject v) -> n(v, "totalScore")).reversed());
        return out;
    }

    /** The teams with their number of volunteers and summed score; by score when ranked. */
    private static List<JsonObject> orgs(JsonObject store, boolean ranked) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(store, "practiceOrgs")) {
            JsonObject org = e.getAsJsonObject().deepCopy();
            List<JsonObject> members = vols(store, v -> n(v, "orgId") == n(org, "id"));
            int score = 0;
            for (JsonObject v : members) {
                score += n(v, "totalScore");
            }
            org.addProperty("volNum", members.size());
            org.addProperty("score", score);
            out.add(org);
        }
        if (ranked) {
            out.sort(Comparator.comparingInt((JsonObject o) -> n(o, "score")).reversed());
        }
        return out;
    }

    /** Page "page" (1-based) of size items; 202 when it is empty. */
    private static JsonObject page(Map<String, String> p, int size, List<JsonObject> items) {
        int from = (Math.max(num(p, "page", 1), 1) - 1) * size;
        List<JsonObject> page = new ArrayList<>();
        for (int i = from; i < items.size() && i < from + size; i++) {
            page.add(items.get(i));
        }
        return page.isEmpty() ? reply(202, "暂无数据", new JsonArray()) : reply(200, "成功", toArray(page));
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private static JsonObject byPhone(JsonObject store, String phone) {
        List<JsonObject> found = vols(store, v -> str(v, "phone").equals(phone));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject find(JsonArray items, int id) {
        for (JsonElement item : items) {
            if (n(item.getAsJsonObject(), "id") == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static int n(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String str(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key).trim();
    }
}
