// Stand-in for the app's portal servers (*.example hosts): the user service (login, captcha,
// password change, profile, avatar upload, invite codes) and the cash withdrawal history.
// Users live in the store's "users" (passwords as the app sends them: MD5 hex).
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static portal.PortalServer.map;

class UserApi {

    private static final String[] PROFILE = {"username", "nickName", "logo", "sex", "email", "code",
            "telphone", "realname", "idcard", "address"};
    private static final Random RANDOM = new Random();

    static void register(PortalServer s) {
        s.path("/App_Config/user/newLogin", UserApi::login);
        s.path("/App_Config/user/newGetCaptcha", UserApi::captcha);
        s.path("/App_Config/user/newChangePassword", UserApi::changePassword);
        s.path("/App_Config/user/getUserInfo", UserApi::userInfo);
        s.path("/App_Config/user/uploadHead", UserApi::uploadHead);
        s.path("/App_Config/user/updateUserDetail", UserApi::update);
        s.path("/App_Config/user/submitInviteCode", UserApi::submitInviteCode);
        s.path("/App_Config/user/invitedUserList", UserApi::invitedUsers);
        s.named("cashHistory", UserApi::cashHistory);
    }

    static JsonObject user(JsonObject store, String username) {
        if (username != null && store.has("users")) {
            for (JsonElement e : store.getAsJsonArray("users")) {
                if (username.equals(text(e.getAsJsonObject(), "username"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** What the app sees of a user: the profile fields, "" when unset, null where the seed says null. */
    private static JsonObject profile(JsonObject user) {
        JsonObject shown = new JsonObject();
        for (String key : PROFILE) {
            shown.addProperty(key, user.has(key) && user.get(key).isJsonNull() ? null : text(user, key));
        }
        return shown;
    }

    static JsonObject login(Map<String, String> p, JsonObject store) {
        JsonObject user = user(store, p.get("username"));
        if (user == null) {
            return PortalServer.reply(201, "用户不存在", null);
        }
        if (!text(user, "password").equals(p.get("password"))) {
            return PortalServer.reply(202, "密码错误", null);
        }
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject data = new JsonObject();
        data.addProperty("username", text(user, "username"));
        data.addProperty("token", text(user, "token"));
        return PortalServer.reply(200, "成功", data);
    }

    /** type 2 (password reset) needs an existing user; the code is kept in "captchas" by phone. */
    static JsonObject captcha(Map<String, String> p, JsonObject store) {
        String phone = p.get("telphone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return PortalServer.reply(201, "手机号错误", null);
        }
        if ("2".equals(p.get("type")) && user(store, phone) == null) {
            return PortalServer.reply(201, "用户不存在", null);
        }
        map(store, "captchas").addProperty(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return PortalServer.reply(200, "验证码已发送", null);
    }

    static JsonObject changePassword(Map<String, String> p, JsonObject store) {
        String phone = p.get("username");
        JsonObject user = user(store, phone);
        if (user == null) {
            return PortalServer.reply(201, "用户不存在", null);
        }
        JsonObject captchas = map(store, "captchas");
        if (!captchas.has(phone) || !captchas.get(phone).getAsString().equals(p.get("captcha"))) {
            return PortalServer.reply(203, "验证码错误", null);
        }
        captchas.remove(phone);
        user.addProperty("password", p.get("password"));
        JsonObject data = new JsonObject();
        data.addProperty("username", phone);
        return PortalServer.reply(200, "成功", data);
    }

    static JsonObject userInfo(Map<String, String> p, JsonObject store) {
        JsonObject user = user(store, p.get("username"));
        return user == null ? PortalServer.reply(201, "用户不存在", null) : PortalServer.reply(200, "成功", profile(user));
    }

    /** Keeps the image (Base64 of its bytes) in "uploads" under its path; the user's logo becomes its url. */
    static JsonObject uploadHead(Map<String, String> p, JsonObject store) {
        JsonObject user = user(store, p.get("username"));
        if (user == null) {
            return PortalServer.reply(201, "用户不存在", null);
        }
        String head = p.get("head");
        if (head == null || Base64.getDecoder().decode(head).length == 0) {
            return PortalServer.reply(201, "图片为空", null);
        }
        JsonObject uploads = map(store, "uploads");
        String path = "/head/" + text(user, "username") + "-" + (uploads.size() + 1) + ".jpg";
        uploads.addProperty(path, head);
        user.addProperty("logo", "http://img.portal.example" + path);
        return PortalServer.reply(200, "成功", user.get("logo"));
    }

    static JsonObject update(Map<String, String> p, JsonObject store) {
        JsonObject user = user(store, p.get("username"));
        if (user == null) {
            return PortalServer.reply(201, "用户不存在", null);
        }
        String[][] fields = {{"nickName", "nickName"}, {"realName", "realname"}, {"sex", "sex"},
                {"idcard", "idcard"}, {"address", "address"}, {"email", "email"}};
        for (String[] f : fields) {
            if (p.containsKey(f[0])) {
                user.addProperty(f[1], p.get(f[0]));
            }
        }
        return PortalServer.reply(200, "成功", null);
    }

    /** The user with that invite code becomes the inviter, once per user. */
    static JsonObject submitInviteCode(Map<String, String> p, JsonObject store) {
        JsonObject user = user(store, p.get("username"));
        if (user == null) {
            return PortalServer.reply(201, "用户不存在", null);
        }
        if (!text(user, "inviter").isEmpty()) {
            return PortalServer.reply(204, "您已填写过邀请码", null);
        }
        for (JsonElement e : store.getAsJsonArray("users")) {
            JsonObject inviter = e.getAsJsonObject();
            if (inviter != user && !text(inviter, "code").isEmpty() && text(inviter, "code").equals(p.get("inviteCode"))) {
                user.addProperty("inviter", text(inviter, "username"));
                return PortalServer.reply(200, "成功", null);
            }
        }
        return PortalServer.reply(205, "邀请码不存在", null);
    }

    static JsonObject invitedUsers(Map<String, String> p, JsonObject store) {
        JsonArray friends = new JsonArray();
        String username = p.get("username");
        if (username != null && store.has("users")) {
            for (JsonElement e : store.getAsJsonArray("users")) {
                if (username.equals(text(e.getAsJsonObject(), "inviter"))) {
                    friends.add(profile(e.getAsJsonObject()));
                }
            }
        }
        return friends.size() == 0 ? PortalServer.reply(202, "暂无数据", friends) : PortalServer.reply(200, "成功", friends);
    }

    /** The user's withdrawals, newest first, 10 a page: those before lastDate when it is given. */
    static JsonObject cashHistory(Map<String, String> p, JsonObject store) {
        List<JsonObject> records = new ArrayList<>();
        String lastDate = p.get("lastDate") == null ? "" : p.get("lastDate");
        if (store.has("cashHistory")) {
            for (JsonElement e : store.getAsJsonArray("cashHistory")) {
                JsonObject r = e.getAsJsonObject();
                if (text(r, "username").equals(p.get("username"))
                        && (lastDate.isEmpty() || text(r, "gmtCreate").compareTo(lastDate) < 0)) {
                    records.add(r);
                }
            }
        }
        records.sort((a, b) -> text(b, "gmtCreate").compareTo(text(a, "gmtCreate")));
        JsonArray page = new JsonArray();
        for (int i = 0; i < records.size() && i < 10; i++) {
            page.add(records.get(i));
        }
        return PortalServer.reply(200, "成功", page);
    }
}
