// Stand-in for the app's backend server, which can't be had: accounts, device registration, audit gate, settings.
package stubs.run.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import stubs.run.backend.Backend.Failure;
import stubs.run.backend.Backend.Req;
import stubs.run.backend.Store.User;

import static stubs.run.backend.Backend.FAILED;
import static stubs.run.backend.Backend.obj;
import static stubs.run.backend.Backend.status;

/** Account routes; the other areas register theirs from here too. */
final class Handlers {

    static final long SMS_INTERVAL_MS = 60_000, SMS_VALID_MS = 10 * 60_000;

    final Backend backend;
    final Store store;

    private Handlers(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        Handlers h = new Handlers(backend);
        backend.on("GET stat/pc", false, req -> obj("status", Backend.auditStatus()));
        backend.on("POST client/init", false, h::initClient);
        backend.on("POST sms", false, h::sendSms);
        backend.on("POST user/login", false, h::loginByPhone);
        backend.on("POST user/tpl", false, h::loginByWeixin);
        backend.on("POST user/logout", true, req -> {
            h.store.logout(req.user);
            return status(true);
        });
        backend.on("GET user", true, req -> h.user(req.user));
        backend.on("DELETE user", true, h::deleteUser);
        backend.on("POST bind", true, h::bind);
        backend.on("POST setting/mob", true, req -> {
            req.user.pushId = req.need("id");
            return status(true);
        });
        backend.on("POST setting/fitness", true, h::saveFitness);
        backend.on("POST setting/sn", true, h::saveSleepSetting);
        backend.on("GET stat", true, h::stat);
        backend.on("GET stat/pkg", false, h::pkg);
        backend.on("POST collect", true, h::collectSteps);
        backend.on("POST collect/data", false, req -> {
            Backend.log("events: " + req.get("data"));
            for (com.google.gson.JsonElement event : JsonParser.parseString(req.need("data")).getAsJsonArray()) {
                h.store.events.add(event.getAsJsonObject());
            }
            return status(true);
        });
        String release = System.getProperty("wisewalk.release");
        if (release != null && !release.isEmpty()) publish(backend.store, Integer.parseInt(release.split(",")[0]), release.split(",")[1]);
        Rewards.register(backend);
        Shop.register(backend);
        Pages.register(backend);
    }

    /** The seed's package, with the newer one published on the stand-in (version code, name, file) over it. */
    Object pkg(Req req) {
        JsonObject pkg = backend.seed.getAsJsonObject("pkg").deepCopy();
        for (Map.Entry<String, com.google.gson.JsonElement> field : store.release.entrySet()) pkg.add(field.getKey(), field.getValue());
        if (pkg.has("file")) pkg.addProperty("update_url", backend.base + "files/" + pkg.remove("file").getAsString());
        return pkg;
    }

    /** A newer build of the app on offer: its APK is one of the stand-in's files. */
    static void publish(Store store, int versionCode, String version) {
        String file = "wisewalk-" + version + ".apk";
        store.files.put(file, ("wisewalk " + version).getBytes(StandardCharsets.UTF_8));
        store.release.addProperty("version_code", versionCode);
        store.release.addProperty("version", version);
        store.release.addProperty("update_info", "wisewalk " + version);
        store.release.addProperty("file", file);
    }

    /** Registers a device: the data part is Base64 of a JSON profile; answers its guid and a guest token. */
    Object initClient(Req req) {
        JsonObject device;
        try {
            device = JsonParser.parseString(new String(Base64.getDecoder().decode(req.need("data").trim()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new Failure(FAILED, "device data is not Base64 JSON");
        }
        String key = "";
        for (String name : new String[]{"uuid", "android_id", "oaid", "imei", "mac"}) {
            if (device.has(name) && !device.get(name).isJsonNull() && !device.get(name).getAsString().isEmpty()) {
                key = name + ":" + device.get(name).getAsString();
                break;
            }
        }
        String guid = key.isEmpty() ? null : store.deviceGuid.get(key);
        if (guid == null) {
            guid = Backend.newId();
            if (!key.isEmpty()) store.deviceGuid.put(key, guid);
        }
        User user = store.byGuid.get(guid);
        if (user == null || user.deleted || !user.guest) {
            user = newUser();
            user.guid = guid;
            store.byGuid.put(guid, user);
            Backend.log("client/init: device " + (key.isEmpty() ? "(no id)" : key) + " -> guid " + guid
                    + ", new guest user " + user.id);
        }
        return obj("guid", guid, "token", store.issueToken(user));
    }

    User newUser() {
        User user = store.newUser();
        for (com.google.gson.JsonElement m : backend.seedList("messages")) {
            Shop.message(store, user, m.getAsJsonObject().get("title").getAsString(), m.getAsJsonObject().get("content").getAsString());
        }
        return user;
    }

    Object sendSms(Req req) {
        String phone = phone(req.need("phone"));
        Store.Sms last = store.sms.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && now - last.sentAt < SMS_INTERVAL_MS) {
            throw new Failure(Backend.SMS_TOO_OFTEN, "SMS sent too often, try again in "
                    + ((SMS_INTERVAL_MS - (now - last.sentAt)) / 1000 + 1) + " s");
        }
        String code = String.format("%06d", backend.random.nextInt(1_000_000));
        store.sms.put(phone, new Store.Sms(code, now));
        System.out.println("[backend] SMS to " + phone + ": your code is " + code);
        Backend.lastSms = code;
        return status(true);
    }

    static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Failure(FAILED, "not a phone number: " + phone);
        return phone;
    }

    void checkCode(String phone, String code) {
        Store.Sms sent = store.sms.get(phone);
        if (sent == null || !sent.code.equals(code) || System.currentTimeMillis() - sent.sentAt > SMS_VALID_MS) {
            throw new Failure(FAILED, "wrong or expired code");
        }
    }

    /** A code is good once; its send time still counts for the 60 s limit. */
    void spendCode(String phone) {
        store.sms.put(phone, new Store.Sms("", store.sms.get(phone).sentAt));
    }

    Object loginByPhone(Req req) {
        String phone = phone(req.need("phone"));
        checkCode(phone, req.need("code"));
        User user = signIn(req, store.byPhone, phone);
        if (user.phone == null) {
            user.phone = phone;
            store.byPhone.put(phone, user);
        }
        spendCode(phone);
        return obj("token", store.issueToken(user));
    }

    /** WeChat sign-in: the code comes from the WeChat stand-in (one WeChat account on this machine). */
    Object loginByWeixin(Req req) {
        if (!"weixin".equals(req.get("tp"))) throw new Failure(FAILED, "unknown sign-in type " + req.get("tp"));
        String code = req.need("code");
        String openId = weixinAccount(code, false);
        User user = signIn(req, store.byWeixin, openId);
        store.usedWeixinCodes.add(code);
        if (user.weixin == null) {
            user.weixin = openId;
            user.nickname = "WeChat user " + user.id;
            store.byWeixin.put(openId, user);
        }
        return obj("token", store.issueToken(user));
    }

    /** Each code is good once; every code the WeChat stand-in issues (32 hex digits) stands for its one account. */
    String weixinAccount(String code, boolean spend) {
        if (!code.matches("[0-9a-f]{32}")) throw new Failure(FAILED, "invalid WeChat code");
        if (store.usedWeixinCodes.contains(code)) throw new Failure(FAILED, "WeChat code already used");
        if (spend) store.usedWeixinCodes.add(code);
        return "wx-local-user";
    }

    /**
     * The account a phone or WeChat sign-in lands on: 4601 when it was closed (CLOSE_REG opens a new
     * one), 4602 when a guest signs into an older account (REG_GUEST goes on); a new phone or WeChat
     * account takes over the caller's guest account.
     */
    User signIn(Req req, Map<String, User> index, String key) {
        User caller = store.caller(req.exchange.getRequestHeaders().getFirst(Backend.tokenHeader()), false);
        String confirm = req.get("confirm");
        User found = index.get(key);
        if (found != null && found.deleted) {
            if (!"CLOSE_REG".equals(confirm)) throw new Failure(Backend.DELETED_USER, "this account was closed; register again?");
            index.remove(key);
            found = null;
        }
        if (found != null && caller != null && caller.guest && caller != found && !"REG_GUEST".equals(confirm)) {
            throw new Failure(Backend.OLD_USER, "this account already exists; sign in and leave the guest account?");
        }
        User user = found;
        if (user == null) {
            user = caller != null && caller.guest ? caller : newUser();
            Backend.log("sign-in: new account " + user.id + " for " + key);
        }
        user.guest = false;
        return user;
    }

    Object user(User u) {
        Rewards.Exchange exchange = Rewards.exchangeState(backend, u);
        return obj("avatar_url", backend.base + "files/avatar.png", "coin", u.coin, "nickname", u.nickname,
                "age", num(u, "age"), "zodiac", u.settings.getOrDefault("zodiac", ""), "sex", u.settings.getOrDefault("sex", ""),
                "height", num(u, "height"), "weight", num(u, "weight"), "target", num(u, "target"),
                "invite_code", u.inviteCode, "is_invite_submit", u.invitedBy != null,
                "has_new_rp", u.ever("new-rp") == 0, "new_rp_award", backend.seedInt("new_rp_award"),
                "has_new_login_rp", !u.guest && u.ever("new-reg-rp") == 0,
                "is_bind_phone", u.phone != null, "is_bind_weixin", u.weixin != null, "is_guest", u.guest,
                "is_restricted", u.phone == null, "phone", u.phone,
                "signed", u.today("sign-in daily") > 0,
                "settings", obj("sn_sleep", u.settings.getOrDefault("sn_sleep", "22:00"), "sn_sleep_status", u.settings.getOrDefault("sn_sleep_status", "disable"),
                        "sn_getup", u.settings.getOrDefault("sn_getup", "08:00"), "sn_getup_status", u.settings.getOrDefault("sn_getup_status", "disable")),
                "step_exchange", obj("target", exchange.target, "exchanged", exchange.done),
                "how_to_url_v2", backend.base + "page/how-to",
                "step_number_log_url", backend.base + "page/steps",
                "withdrawal_log_url", backend.base + "page/withdrawals");
    }

    static int num(User u, String setting) {
        try {
            return Integer.parseInt(u.settings.getOrDefault(setting, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Object deleteUser(Req req) {
        User u = req.user;
        u.deleted = true;
        store.logout(u);
        Backend.log("user " + u.id + " closed");
        return status(true);
    }

    /** bind {value=WeChat code} or bind {value=phone, code=SMS code}. */
    Object bind(Req req) {
        User u = req.user;
        String value = req.need("value");
        if (req.params.containsKey("code")) {
            String phone = phone(value);
            checkCode(phone, req.need("code"));
            User other = store.byPhone.get(phone);
            if (other != null && other != u && !other.deleted) throw new Failure(FAILED, "this phone is bound to another account");
            if (u.phone != null) store.byPhone.remove(u.phone);
            u.phone = phone;
            store.byPhone.put(phone, u);
            spendCode(phone);
        } else {
            String openId = weixinAccount(value, true);
            User other = store.byWeixin.get(openId);
            if (other != null && other != u && !other.deleted) throw new Failure(FAILED, "this WeChat is bound to another account");
            u.weixin = openId;
            store.byWeixin.put(openId, u);
        }
        u.guest = false;
        return status(true);
    }

    Object saveFitness(Req req) {
        for (String name : new String[]{"sex", "age", "zodiac", "height", "weight", "target"}) {
            if (req.params.containsKey(name)) req.user.settings.put(name, req.get(name));
        }
        return status(true);
    }

    /** setting/sn {name=sn_sleep|sn_getup, value=HH:mm, status=enable|disable}. */
    Object saveSleepSetting(Req req) {
        String name = req.need("name");
        if (!name.equals("sn_sleep") && !name.equals("sn_getup")) throw new Failure(FAILED, "no such reminder: " + name);
        req.user.settings.put(name, req.need("value"));
        req.user.settings.put(name + "_status", req.need("status"));
        return status(true);
    }

    Object stat(Req req) {
        User u = req.user;
        boolean unread = u.messages.stream().anyMatch(m -> !Boolean.TRUE.equals(m.get("is_read")));
        return obj("current_date", Backend.today(), "current_step", u.stepsToday(), "has_new_msg", unread,
                "notice_enable", true, "op_award_enable_status", Rewards.opAwardOpen(backend, u),
                "wallet", obj("balance", u.coin));
    }

    /** collect {amount, dt}: the day's step count; it never goes down. */
    Object collectSteps(Req req) {
        String day = req.need("dt");
        if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Failure(FAILED, "dt is not yyyy-MM-dd");
        int amount = req.num("amount", -1);
        if (amount < 0) throw new Failure(FAILED, "amount is not a step count");
        req.user.steps.merge(day, amount, Math::max);
        return status(true);
    }
}
