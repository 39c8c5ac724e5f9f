// Stand-in for the app's portal servers (*.example hosts): the ticket operations (DESede bodies,
// the operation in "name"), answered from the store's users, ticketBanner, ticketActivities and
// ticketOrders. An activity's status follows its times, its stock the seats its live orders hold.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static portal.PortalServer.array;

class TicketApi {

    private static final int PAGE = 10;
    /** Seats a grab may take; my tickets show at most two per order. */
    private static final int MAX_COUNT = 2;
    private static final int SEATS_PER_ROW = 10;

    static void register(PortalServer s) {
        s.named("homePage", TicketApi::homePage);
        s.named("userInfo", TicketApi::userInfo);
        s.named("saveUserInfo", TicketApi::saveUserInfo);
        s.named("activityList", TicketApi::activityList);
        s.named("activityInfo", TicketApi::activityInfo);
        s.named("grabTicket", TicketApi::grabTicket);
        s.named("myTicket", TicketApi::myTicket);
        s.named("refundTicket", TicketApi::refundTicket);
    }

    static JsonObject homePage(Map<String, String> p, JsonObject store) {
        JsonObject data = new JsonObject();
        data.add("banner", array(store, "ticketBanner"));
        JsonArray acts = new JsonArray();
        for (JsonObject act : activities(store, "")) {
            if (acts.size() < 3) {
                acts.add(view(store, act, p.get("username")));
            }
        }
        data.add("activity", acts);
        JsonArray tickets = new JsonArray();
        for (JsonObject order : orders(store, p.get("username"), "")) {
            if ("VALID".equals(order.get("orderStatus").getAsString())) {
                tickets.add(order);
            }
        }
        data.add("ticket", tickets);
        return PortalServer.reply(200, "成功", data);
    }

    static JsonObject userInfo(Map<String, String> p, JsonObject store) {
        JsonObject user = user(store, p.get("username"));
        if (user == null) {
            return PortalServer.reply(201, "用户不存在！", null);
        }
        JsonObject info = user.deepCopy();
        info.remove("password");
        return PortalServer.reply(200, "成功", info);
    }

    static JsonObject saveUserInfo(Map<String, String> p, JsonObject store) {
        JsonObject user = user(store, p.get("username"));
        if (user == null) {
            return PortalServer.reply(201, "用户不存在！", null);
        }
        if (empty(p.get("realname")) || empty(p.get("address")) || empty(p.get("sex"))) {
            return PortalServer.reply(202, "请填写完整信息！", null);
        }
        if (p.get("idcard") == null || !p.get("idcard").matches("\\d{15}|\\d{17}[\\dXx]")) {
            return PortalServer.reply(202, "身份证号格式错误！", null);
        }
        for (String key : new String[]{"realname", "sex", "idcard", "address"}) {
            user.addProperty(key, p.get(key));
        }
        return PortalServer.reply(200, "提交成功", null);
    }

    /** Newest ticket start first, PAGE a page, after the activity whose ticketStart is lastTime. */
    static JsonObject activityList(Map<String, String> p, JsonObject store) {
        JsonArray page = new JsonArray();
        for (JsonObject act : activities(store, p.get("lastTime"))) {
            if (page.size() < PAGE) {
                page.add(view(store, act, p.get("username")));
            }
        }
        return PortalServer.reply(200, "成功", page);
    }

    static JsonObject activityInfo(Map<String, String> p, JsonObject store) {
        JsonObject act = activity(store, PortalServer.num(p, "activityId", 0));
        return act == null ? PortalServer.reply(201, "活动不存在！", null)
                : PortalServer.reply(200, "成功", view(store, act, p.get("username")));
    }

    /** Takes the lowest free seats of the activity for a user with real-name info. */
    static JsonObject grabTicket(Map<String, String> p, JsonObject store) {
        String username = p.get("username");
        JsonObject user = user(store, username);
        if (user == null) {
            return PortalServer.reply(201, "尚未登录或登录已失效！", null);
        }
        if (empty(str(user, "realname")) || empty(str(user, "idcard"))) {
            return PortalServer.reply(202, "请先完善实名信息！", null);
        }
        JsonObject act = activity(store, PortalServer.num(p, "activityId", 0));
        if (act == null) {
            return PortalServer.reply(201, "活动不存在！", null);
        }
        JsonObject view = view(store, act, username);
        int count = PortalServer.num(p, "count", 0);
        if (!"TICKET_BEGIN".equals(view.get("status").getAsString())) {
            return PortalServer.reply(202, "当前不在抢票时间内！", null);
        }
        if (count < 1 || count > MAX_COUNT) {
            return PortalServer.reply(202, "请选择1至" + MAX_COUNT + "张票！", null);
        }
        if (view.get("relation").getAsBoolean()) {
            return PortalServer.reply(202, "您曾看过，不可再抢！", null);
        }
        if (!view.get("grabbed").getAsBoolean()) {
            return PortalServer.reply(202, "您已抢过票了！", null);
        }
        if (view.get("empty").getAsInt() < count) {
            return PortalServer.reply(202, "余票不足！", null);
        }
        Set<Integer> held = held(store, act.get("id").getAsInt());
        int nextId = 1;
        for (JsonElement o : array(store, "ticketOrders")) {
            for (JsonElement t : o.getAsJsonObject().getAsJsonArray("tickets")) {
                nextId = Math.max(nextId, t.getAsJsonObject().get("id").getAsInt() + 1);
            }
        }
        JsonArray seats = new JsonArray();
        for (int seat = 1; seats.size() < count; seat++) {
            if (!held.contains(seat)) {
                JsonObject t = new JsonObject();
                t.addProperty("id", nextId++);
                t.addProperty("seat", seat);
                t.addProperty("name", ((seat - 1) / SEATS_PER_ROW + 1) + "排" + ((seat - 1) % SEATS_PER_ROW + 1) + "座");
                seats.add(t);
            }
        }
        String time = nextTime(store);
        JsonObject order = new JsonObject();
        order.addProperty("num", "TK" + time.replaceAll("\\D", "") + seats.get(0).getAsJsonObject().get("id").getAsInt());
        order.addProperty("username", username);
        order.addProperty("activityId", act.get("id").getAsInt());
        order.addProperty("qrcode", "ticket:" + order.get("num").getAsString());
        order.addProperty("orderStatus", "VALID");
        order.addProperty("updateTime", time);
        order.add("tickets", seats);
        array(store, "ticketOrders").add(order);
        return PortalServer.reply(200, "抢票成功", orderView(store, order));
    }

    /** Newest update first, PAGE a page, after the order whose updateTime is lastTime. */
    static JsonObject myTicket(Map<String, String> p, JsonObject store) {
        JsonArray page = new JsonArray();
        for (JsonObject order : orders(store, p.get("username"), p.get("lastTime"))) {
            if (page.size() < PAGE) {
                page.add(order);
            }
        }
        return PortalServer.reply(200, "成功", page);
    }

    /** Frees one seat of a valid order: the seat leaves as an order of its own marked REFUND. */
    static JsonObject refundTicket(Map<String, String> p, JsonObject store) {
        int ticketId = PortalServer.num(p, "ticketId", 0);
        for (JsonElement e : array(store, "ticketOrders")) {
            JsonObject order = e.getAsJsonObject();
            JsonArray seats = order.getAsJsonArray("tickets");
            for (int i = 0; i < seats.size(); i++) {
                if (seats.get(i).getAsJsonObject().get("id").getAsInt() != ticketId
                        || !order.get("num").getAsString().equals(p.get("orderNum"))
                        || !order.get("username").getAsString().equals(p.get("username"))) {
                    continue;
                }
                if (!"VALID".equals(orderView(store, order).get("orderStatus").getAsString())) {
                    return PortalServer.reply(202, "该票不可退！", null);
                }
                String time = nextTime(store);
                if (seats.size() == 1) {
                    order.addProperty("orderStatus", "REFUND");
                    order.addProperty("updateTime", time);
                } else {
                    JsonObject refund = order.deepCopy();
                    JsonArray one = new JsonArray();
                    one.add(seats.remove(i));
                    refund.add("tickets", one);
                    refund.addProperty("orderStatus", "REFUND");
                    refund.addProperty("updateTime", time);
                    store.getAsJsonArray("ticketOrders").add(refund);
                }
                return PortalServer.reply(200, "退票成功", null);
            }
        }
        return PortalServer.reply(201, "票据不存在！", null);
    }

    /** The activities newest ticket start first, those before lastTime when it is given. */
    private static List<JsonObject> activities(JsonObject store, String lastTime) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(store, "ticketActivities")) {
            if (empty(lastTime) || str(e.getAsJsonObject(), "ticketStart").compareTo(lastTime) < 0) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort((a, b) -> str(b, "ticketStart").compareTo(str(a, "ticketStart")));
        return list;
    }

    /** The activity as the app reads it, with its status and stock and what the user may do. */
    private static JsonObject view(JsonObject store, JsonObject act, String username) {
        JsonObject view = act.deepCopy();
        String now = now();
        String status = now.compareTo(str(act, "endTime")) > 0 ? "ACTIVITY_END"
                : now.compareTo(str(act, "ticketEnd")) > 0 ? "TICKET_END"
                : now.compareTo(str(act, "ticketStart")) < 0 ? "TICKET_NOSTART" : "TICKET_BEGIN";
        int sum = act.get("sumTicket").getAsInt();
        int empty = sum - held(store, act.get("id").getAsInt()).size();
        boolean holds = false;
        boolean relation = false;
        for (JsonElement e : array(store, "ticketOrders")) {
            JsonObject order = orderView(store, e.getAsJsonObject());
            if (username == null || !username.equals(str(order, "username"))) {
                continue;
            }
            int actId = order.get("activityId").getAsInt();
            holds |= actId == act.get("id").getAsInt() && !"REFUND".equals(str(order, "orderStatus"));
            relation |= act.has("relationId") && actId == act.get("relationId").getAsInt() && "USED".equals(str(order, "orderStatus"));
        }
        view.addProperty("status", status);
        view.addProperty("empty", empty);
        view.addProperty("percent", sum == 0 ? 100 : (sum - empty) * 100 / sum);
        view.addProperty("grabbed", !holds && !relation);
        view.addProperty("relation", relation);
        return view;
    }

    /** The seat numbers that the activity's orders hold (all but refunded ones). */
    private static Set<Integer> held(JsonObject store, int activityId) {
        Set<Integer> held = new HashSet<>();
        for (JsonElement e : array(store, "ticketOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("activityId").getAsInt() == activityId && !"REFUND".equals(str(order, "orderStatus"))) {
                for (JsonElement t : order.getAsJsonArray("tickets")) {
                    held.add(t.getAsJsonObject().get("seat").getAsInt());
                }
            }
        }
        return held;
    }

    /** The user's orders newest first, those before lastTime when it is given. */
    private static List<JsonObject> orders(JsonObject store, String username, String lastTime) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(store, "ticketOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "username").equals(username) && (empty(lastTime) || str(order, "updateTime").compareTo(lastTime) < 0)) {
                list.add(orderView(store, order));
            }
        }
        list.sort((a, b) -> str(b, "updateTime").compareTo(str(a, "updateTime")));
        return list;
    }

    /** The order with its activity's name, date and address; a valid order expires with its activity. */
    private static JsonObject orderView(JsonObject store, JsonObject order) {
        JsonObject view = order.deepCopy();
        JsonObject act = activity(store, order.get("activityId").getAsInt());
        if (act != null) {
            view.addProperty("activityName", str(act, "name"));
            view.addProperty("activityDate", str(act, "startTime").substring(0, 16));
            view.addProperty("activityAddress", str(act, "address"));
            if ("VALID".equals(str(order, "orderStatus")) && now().compareTo(str(act, "endTime")) > 0) {
                view.addProperty("orderStatus", "EXPIRE");
            }
        }
        return view;
    }

    private static JsonObject activity(JsonObject store, int id) {
        for (JsonElement e : array(store, "ticketActivities")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject user(JsonObject store, String username) {
        for (JsonElement e : array(store, "users")) {
            if (username != null && username.equals(str(e.getAsJsonObject(), "username"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Now, or a second after the latest order update, so that updateTime keys the paging. */
    private static String nextTime(JsonObject store) {
        String time = now();
        for (JsonElement e : array(store, "ticketOrders")) {
            String t = str(e.getAsJsonObject(), "updateTime");
            if (t.compareTo(time) >= 0) {
                try {
                    time = format().format(new Date(format().parse(t).getTime() + 1000));
                } catch (ParseException ignored) {
                }
            }
        }
        return time;
    }

    private static String now() {
        return format().format(new Date());
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
