// Stand-in for the app's portal servers (*.example hosts): the home screen's endpoints
// (menus, home layout, home ads, gathered news), answered from the store.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HomeApi {

    static void register(PortalServer s) {
        s.path("/App_Config/appConfig/getAppConfigNew", HomeApi::appConfig);
        s.path("/App_Config/app/home", (p, store) -> PortalServer.reply(200, "成功", store.get("home")));
        s.path("/App_Config/adv/getHomeAdv", HomeApi::homeAdv);
        s.path("/App_Config/app/polNews", HomeApi::polNews);
    }

    static JsonObject appConfig(Map<String, String> p, JsonObject store) {
        JsonObject data = new JsonObject();
        data.add("threeMenus", store.has("menus") ? store.get("menus") : new JsonArray());
        return PortalServer.reply(200, "成功", data);
    }

    static JsonObject homeAdv(Map<String, String> p, JsonObject store) {
        JsonArray ads = store.has("homeAdv") ? store.getAsJsonArray("homeAdv") : new JsonArray();
        return ads.size() == 0 ? PortalServer.reply(202, "暂无广告", new JsonArray()) : PortalServer.reply(200, "成功", ads);
    }

    /** Newest first, 10 a page: after the news with id ID when ID > 0, else page "page" (1-based). */
    static JsonObject polNews(Map<String, String> p, JsonObject store) {
        List<JsonElement> news = new ArrayList<>();
        if (store.has("gather")) {
            store.getAsJsonArray("gather").forEach(news::add);
        }
        news.sort((a, b) -> Integer.compare(id(b), id(a)));
        int lastId = PortalServer.num(p, "ID", 0);
        int from = 0;
        if (lastId > 0) {
            while (from < news.size() && id(news.get(from)) >= lastId) {
                from++;
            }
        } else {
            from = (Math.max(PortalServer.num(p, "page", 1), 1) - 1) * 10;
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < news.size() && i < from + 10; i++) {
            page.add(news.get(i));
        }
        return page.size() == 0 ? PortalServer.reply(202, "暂无数据", page) : PortalServer.reply(200, "成功", page);
    }

    private static int id(JsonElement item) {
        return item.getAsJsonObject().get("id").getAsInt();
    }
}
