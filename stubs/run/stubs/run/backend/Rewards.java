// Stand-in for the app's backend server, which can't be had: coins, awards, sign-ins, step exchange, to-do list and draws.
package stubs.run.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import stubs.run.backend.Backend.Failure;
import stubs.run.backend.Backend.Req;
import stubs.run.backend.Store.Award;
import stubs.run.backend.Store.User;

import static stubs.run.backend.Backend.DONE_TODAY;
import static stubs.run.backend.Backend.FAILED;
import static stubs.run.backend.Backend.obj;
import static stubs.run.backend.Backend.status;

final class Rewards {

    final Backend backend;
    final Store store;
    final JsonObject seed;
    /** Users signed up for each day's step challenge (todo/clg). */
    final Map<String, Set<Integer>> challenge;

    private Rewards(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        this.seed = backend.seed;
        this.challenge = store.challenge;
    }

    static void register(Backend backend) {
        Rewards r = new Rewards(backend);
        backend.on("POST award/exchange", true, r::exchange);
        backend.on("POST award/rcv", true, r::receive);
        backend.on("GET award/rl", true, r::bubbles);
        backend.on("POST award/gr", true, r::collectBubble);
        backend.on("POST award/times", true, r::twice);
        backend.on("GET award/new-rp", true, r::newUserAward);
        backend.on("GET award/new-reg-rp", true, r::registerAward);
        backend.on("POST todo/sign-in", true, r::signIn);
        backend.on("GET todo/sign-in-log", true, r::signInLog);
        backend.on("PUT todo/video", true, r::video);
        backend.on("PUT todo/share", true, req -> count(req, "share"));
        backend.on("PUT game/cpl", true, req -> count(req, "game"));
        backend.on("GET todo/list", true, r::todoList);
        backend.on("PUT todo/cum-op-award", true, r::fillOpAward);
        backend.on("GET todo/rcv-op-award", true, r::takeOpAward);
        backend.on("GET todo/wd-act", true, r::walkCash);
        backend.on("GET todo/roulette", true, r::roulette);
        backend.on("PUT todo/rta", true, r::unlockSpin);
        backend.on("GET todo/rtr", true, r::spin);
        backend.on("GET todo/ttl", true, r::nineGrid);
        backend.on("GET todo/tta", true, r::drawNineGrid);
        backend.on("GET todo/clg", true, r::challenge);
        backend.on("POST todo/clg-apl", true, r::joinChallenge);
        backend.on("GET pure/ss", true, req -> obj("date_time", Backend.today(), "drink", req.user.today("drink"),
                "sleep", req.user.today("sign-in sleep"), "stretch", req.user.today("stretch"),
                "drink_act_url", backend.base + "page/drink", "stretch_act_url", backend.base + "page/stretch",
                "sleep_log_url", backend.base + "page/sleep-log"));
    }

    static Object count(Req req, String name) {
        req.user.addToday(name, 1);
        return status(true);
    }

    /** Pays coins to the user and keeps the award so that award/times can double it once. */
    static Map<String, Object> pay(Backend backend, User u, String name, int num, boolean doubles) {
        u.coin += num;
        u.addToday("income", num);
        Award award = new Award(backend.store.nextAwardId(), name, num, doubles);
        u.awards.put(award.id, award);
        Backend.log("user " + u.id + " +" + num + " coins (" + name + "), balance " + u.coin);
        return awardJson(u, award, num);
    }

    static Map<String, Object> awardJson(User u, Award award, int num) {
        return obj("award_id", award.id, "award_num", num, "eventName", award.name, "times_num", 2,
                "balance", u.coin, "today_income", u.today("income"), "is_rcv", true,
                "is_times", award.doubles && !award.doubled, "times_done", award.doubled, "c", 0, "t", 0);
    }

    Map<String, Object> paid(User u, String name, int num, boolean doubles) {
        return obj("status", true, "name", name, "op_award_enable_status", opAwardOpen(backend, u),
                "award", pay(backend, u, name, num, doubles));
    }

    int limit(String name) {
        return seed.getAsJsonObject("limits").get(name).getAsInt();
    }

    /** The day's step exchange: the next tier, and whether all tiers are done. */
    static final class Exchange {
        int target, coin;
        boolean done;
    }

    static Exchange exchangeState(Backend backend, User u) {
        JsonArray tiers = backend.seedList("step_exchange");
        Exchange state = new Exchange();
        int used = u.today("exchange");
        state.done = used >= tiers.size();
        JsonObject tier = tiers.get(Math.min(used, tiers.size() - 1)).getAsJsonObject();
        state.target = tier.get("steps").getAsInt();
        state.coin = tier.get("coin").getAsInt();
        return state;
    }

    Object exchange(Req req) {
        User u = req.user;
        Exchange state = exchangeState(backend, u);
        if (state.done) throw new Failure(DONE_TODAY, "all step exchanges are used up today");
        if (u.stepsToday() < state.target) throw new Failure(FAILED, "walk " + state.target + " steps first");
        u.addToday("exchange", 1);
        Map<String, Object> award = pay(backend, u, "step_exchange", state.coin, true);
        return obj("status", true, "award", award, "coin", String.valueOf(state.coin), "amount", String.valueOf(state.target));
    }

    Object twice(Req req) {
        User u = req.user;
        Award award = u.awards.get(req.need("id"));
        if (award == null || !award.doubles) throw new Failure(FAILED, "no such award to double");
        if (award.doubled) throw new Failure(DONE_TODAY, "already doubled");
        award.doubled = true;
        return obj("status", true, "name", award.name, "op_award_enable_status", opAwardOpen(backend, u),
                "award", pay(backend, u, award.name + " x2", award.num, false));
    }

    /** Today's coin bubbles: each of the seed's slots comes back a few times a day. */
    Object bubbles(Req req) {
        List<Object> items = new ArrayList<>();
        JsonArray slots = seed.getAsJsonArray("bubbles");
        for (int i = 0; i < slots.size(); i++) {
            int round = req.user.today("bubble " + i);
            if (round >= limit("bubble_rounds")) continue;
            JsonObject slot = slots.get(i).getAsJsonObject();
            items.add(obj("id", "b" + i + "-" + round, "index", i, "num", slot.get("num").getAsString(), "adv", slot.get("adv").getAsString()));
        }
        return items;
    }

    Object collectBubble(Req req) {
        int index = req.num("index", -1);
        JsonArray slots = seed.getAsJsonArray("bubbles");
        if (index < 0 || index >= slots.size()) throw new Failure(FAILED, "no such bubble");
        int round = req.user.today("bubble " + index);
        if (round >= limit("bubble_rounds") || !req.need("id").equals("b" + index + "-" + round)) {
            throw new Failure(DONE_TODAY, "bubble already collected");
        }
        req.user.addToday("bubble " + index, 1);
        return paid(req.user, "bubble", slots.get(index).getAsJsonObject().get("num").getAsInt(), true);
    }

    /** The new-user red packet, once; the steps after it are claimed with award/rcv {id=_, name}. */
    Object newUserAward(Req req) {
        User u = req.user;
        if (u.ever("new-rp") > 0) throw new Failure(DONE_TODAY, "new-user red packet already opened");
        u.addEver("new-rp", 1);
        JsonObject steps = seed.getAsJsonObject("new_user_steps");
        Map<String, Object> answer = obj("status", true, "award", pay(backend, u, "new_rp", backend.seedInt("new_rp_award"), false));
        for (String name : steps.keySet()) {
            answer.put(name + "_award", obj("name", name, "award_num", steps.get(name).getAsInt()));
        }
        return answer;
    }

    Object registerAward(Req req) {
        User u = req.user;
        if (u.guest) throw new Failure(FAILED, "log in first");
        if (u.ever("new-reg-rp") > 0) throw new Failure(DONE_TODAY, "already received");
        u.addEver("new-reg-rp", 1);
        return paid(u, "new_reg_rp", backend.seedInt("new_reg_rp_award"), true);
    }

    /** award/rcv {id, name}: a finished to-do task's award, or (id "_") a new-user step's. */
    Object receive(Req req) {
        User u = req.user;
        String name = req.need("name");
        JsonObject steps = seed.getAsJsonObject("new_user_steps");
        if (req.get("id").equals("_") && steps.has(name)) {
            if (!done(u, name)) throw new Failure(FAILED, "finish this step first");
            if (u.addEver("step " + name, 1) > 1) throw new Failure(DONE_TODAY, "already received");
            return paid(u, name, steps.get(name).getAsInt(), false);
        }
        for (JsonElement module : seed.getAsJsonObject("todo").entrySet().stream().map(Map.Entry::getValue).toArray(JsonElement[]::new)) {
            for (JsonElement item : module.getAsJsonArray()) {
                JsonObject task = item.getAsJsonObject();
                if (!task.has("award_num") || !task.get("name").getAsString().equals(name)) continue;
                if (!done(u, name)) throw new Failure(FAILED, "task not finished");
                boolean daily = task.has("daily") && task.get("daily").getAsBoolean();
                int times = daily ? u.addToday("task " + name, 1) : u.addEver("task " + name, 1);
                if (times > 1) throw new Failure(DONE_TODAY, "already received");
                return paid(u, name, task.get("award_num").getAsInt(), true);
            }
        }
        throw new Failure(FAILED, "no such task: " + name);
    }

    /** Whether the user has done what a task or new-user step asks. */
    boolean done(User u, String name) {
        switch (name) {
            case "bind_phone": return u.phone != null;
            case "bind_weixin": case "bind_wechat": return u.weixin != null;
            case "invited": case "invite_submit": return u.invitedBy != null;
            case "fitness": return u.settings.containsKey("height");
            case "target_steps": return u.stepsToday() >= target(u);
            case "first_wd": return !u.withdrawals.isEmpty();
            case "first_ex": case "first_pay": case "exchange_rebate_award":
                return u.orders.stream().anyMatch(o -> !"UNPAID".equals(o.get("status")));
            case "invite": case "share": return u.today("share") > 0;
            case "game_v2_award": return u.today("game") > 0;
            case "video": return u.today("video") > 0;
            case "sign_in": return u.today("sign-in daily") > 0;
            default: return false;
        }
    }

    static int target(User u) {
        int target = Handlers.num(u, "target");
        return target > 0 ? target : 6000;
    }

    /** todo/list {m=a,b,...}: the seed's tasks and cards of those modules, with this user's progress. */
    Object todoList(Req req) {
        User u = req.user;
        Map<String, Object> lists = obj();
        int total = 0;
        // the task module comes with the main list it sits beside
        String modules = req.need("m").equals("task") ? "main,task" : req.need("m");
        for (String module : modules.split(",")) {
            JsonArray items = seed.getAsJsonObject("todo").getAsJsonArray(module.trim());
            if (items == null) continue;
            List<Object> out = new ArrayList<>();
            for (JsonElement element : items) {
                JsonObject task = element.getAsJsonObject();
                Map<String, Object> item = obj();
                for (Map.Entry<String, JsonElement> field : task.entrySet()) item.put(field.getKey(), field.getValue());
                String name = task.get("name").getAsString();
                item.put("icon_url", backend.base + "files/todo-" + name + ".png");
                item.put("img_url", backend.base + "files/card-" + name + ".png");
                if (task.has("award_num")) {
                    boolean daily = task.has("daily") && task.get("daily").getAsBoolean();
                    boolean received = (daily ? u.today("task " + name) : u.ever("task " + name)) > 0;
                    if (name.equals("new")) received = u.ever("new-rp") > 0;
                    if (name.equals("new_user_login")) received = u.ever("new-reg-rp") > 0;
                    boolean complete = name.equals("new") || (name.equals("new_user_login") ? !u.guest : done(u, name));
                    item.put("is_complete", complete);
                    item.put("is_receive", received);
                    item.put("status", received ? "DONE" : complete ? "RCV" : "TODO");
                    item.put("award", obj("award_id", name, "award_num", task.get("award_num").getAsInt()));
                    if (name.equals("target_steps")) {
                        item.put("c", u.stepsToday());
                        item.put("t", target(u));
                    }
                }
                if (name.equals("video")) {
                    item.put("c", u.today("video"));
                    item.put("t", limit("video"));
                }
                if (name.equals("sleep")) {
                    item.put("c", u.today("sign-in getup") + u.today("sign-in sleep"));
                    item.put("t", 2);
                    item.put("log_url", backend.base + "page/sleep-log");
                }
                if (name.equals("share") || name.equals("game_v2_award")) {
                    item.put("c", Math.min(1, u.today(name.equals("share") ? "share" : "game")));
                    item.put("t", 1);
                }
                item.remove("daily");
                out.add(item);
            }
            total += out.size();
            lists.put(module.trim(), out);
        }
        return obj("items", lists, "total_items", total, "total_pages", 1);
    }

    Object signIn(Req req) {
        User u = req.user;
        String type = req.need("t");
        if (type.equals("sleep")) {
            // v=0 the morning's get-up, v=1 the evening's bedtime
            String which = req.get("v").equals("1") ? "sleep" : "getup";
            if (u.today("sign-in " + which) > 0) throw new Failure(DONE_TODAY, "already checked in today");
            u.addToday("sign-in " + which, 1);
            return paid(u, "sleep_" + which, limit("sleep_award"), true);
        }
        if (!type.equals("daily")) throw new Failure(FAILED, "unknown sign-in type " + type);
        if (u.today("sign-in daily") > 0) throw new Failure(DONE_TODAY, "already signed in today");
        int streak = streak(u, LocalDate.now().minusDays(1)) + 1;
        u.addToday("sign-in daily", 1);
        u.counters.put("streak " + Backend.today(), streak);
        JsonArray awards = seed.getAsJsonArray("sign_in");
        Map<String, Object> answer = paid(u, "sign_in", awards.get((streak - 1) % awards.size()).getAsInt(), true);
        u.counters.put("sign-in award " + Backend.today(), store.awardSeq());
        return answer;
    }

    static int streak(User u, LocalDate day) {
        return u.counters.getOrDefault("streak " + day, 0);
    }

    /** The seven-day calendar the current streak runs through. */
    Object signInLog(Req req) {
        User u = req.user;
        JsonArray awards = seed.getAsJsonArray("sign_in");
        boolean signed = u.today("sign-in daily") > 0;
        int streak = signed ? streak(u, LocalDate.now()) : streak(u, LocalDate.now().minusDays(1));
        int position = signed ? (streak - 1) % awards.size() : streak % awards.size();
        LocalDate first = LocalDate.now().minusDays(position);
        List<Object> log = new ArrayList<>();
        for (int i = 0; i < awards.size(); i++) {
            LocalDate day = first.plusDays(i);
            // the day's award as paid: received, and whether award/times doubled it
            Award paid = u.awards.get("a" + u.counters.getOrDefault("sign-in award " + day, 0));
            log.add(obj("dt", day.toString(), "is_td", day.equals(LocalDate.now()) ? "1" : "0",
                    "signed", !day.isAfter(LocalDate.now()) && streak(u, day) > 0,
                    "award", paid == null ? obj("award_num", awards.get(i).getAsInt())
                            : obj("award_id", paid.id, "award_num", paid.num, "is_rcv", true, "times_done", paid.doubled)));
        }
        return obj("con_sign", streak, "tor_num", countDays(u), "signed", signed, "sign_log", log);
    }

    static int countDays(User u) {
        int days = 0;
        for (String key : u.counters.keySet()) if (key.endsWith(" sign-in daily")) days++;
        return days;
    }

    Object video(Req req) {
        User u = req.user;
        if (u.today("video") >= limit("video")) throw new Failure(DONE_TODAY, "no more video awards today");
        int watched = u.addToday("video", 1);
        Map<String, Object> award = pay(backend, u, "video", limit("video_award"), true);
        award.put("c", watched);
        award.put("t", limit("video"));
        return obj("c", watched, "t", limit("video"), "award", award);
    }

    static boolean opAwardOpen(Backend backend, User u) {
        return u.today("op-award") < backend.seed.getAsJsonObject("limits").get("op_award").getAsInt();
    }

    /** The floating red packet filled up: its award is drawn and waits to be taken. */
    Object fillOpAward(Req req) {
        User u = req.user;
        if (!opAwardOpen(backend, u)) throw new Failure(DONE_TODAY, "no more red packets today");
        int num = limit("op_award_min") + backend.random.nextInt(limit("op_award_max") - limit("op_award_min") + 1);
        u.counters.put(Backend.today() + " op-ready", num);
        return obj("status", true, "op_award_enable_status", true, "adv", "video",
                "award", obj("award_num", num, "balance", u.coin));
    }

    Object takeOpAward(Req req) {
        User u = req.user;
        if (!opAwardOpen(backend, u)) throw new Failure(DONE_TODAY, "no more red packets today");
        int num = u.today("op-ready");
        if (num == 0) throw new Failure(FAILED, "the red packet is not full yet");
        u.counters.put(Backend.today() + " op-ready", 0);
        u.addToday("op-award", 1);
        Map<String, Object> answer = paid(u, "op_award", num, true);
        answer.put("adv", "video");
        return answer;
    }

    /** Walk-to-withdraw: step targets with the cash each one unlocks. */
    Object walkCash(Req req) {
        User u = req.user;
        Map<String, Object> module = obj();
        int i = 1;
        for (JsonElement element : seed.getAsJsonArray("wd_act")) {
            JsonObject target = element.getAsJsonObject();
            int steps = target.get("steps").getAsInt();
            module.put("target" + i++, obj("status", u.stepsToday() >= steps, "amount", steps,
                    "wd_num", target.get("cash").getAsString(), "title", steps + " steps",
                    "content", "walk " + steps + " steps today to withdraw " + target.get("cash").getAsString() + " yuan",
                    "img_url", backend.base + "files/wd-act.png", "act_url", backend.base + "page/invite-friends"));
        }
        module.put("entry_act", obj("status", true, "title", "walk and withdraw", "content", "Walk with friends", "act_url", backend.base + "page/invite-friends",
                "img_url", backend.base + "files/wd-entry.png"));
        return obj("status", true, "today_income", u.today("income"), "steps", u.stepsToday(), "show_all", true,
                "module_main", module, "module_sign", module);
    }

    /** Spins: a few free ones a day, more unlocked one at a time (after a video), up to the day's cap; {ready now, left today}. */
    int[] spins(User u) {
        int cap = limit("roulette");
        int used = u.today("roulette");
        int unlocked = Math.min(cap, limit("roulette_free") + u.today("roulette-unlock"));
        return new int[]{Math.max(0, unlocked - used), cap - used};
    }

    Object roulette(Req req) {
        List<Object> items = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("roulette")) {
            JsonObject prize = element.getAsJsonObject();
            items.add(obj("idx", prize.get("idx").getAsString(), "content", prize.get("content").getAsString(),
                    "award", obj("award_num", prize.get("num").getAsInt())));
        }
        int[] spins = spins(req.user);
        return obj("left_times", spins[0], "available_times", spins[1], "items", items, "total_items", items.size(), "total_pages", 1);
    }

    Object unlockSpin(Req req) {
        int[] spins = spins(req.user);
        if (spins[0] >= spins[1]) throw new Failure(DONE_TODAY, "no more spins today");
        req.user.addToday("roulette-unlock", 1);
        spins = spins(req.user);
        return obj("status", true, "left_times", spins[0], "available_times", spins[1]);
    }

    Object spin(Req req) {
        User u = req.user;
        int[] spins = spins(u);
        if (spins[1] <= 0) throw new Failure(DONE_TODAY, "no more spins today");
        if (spins[0] <= 0) throw new Failure(FAILED, "watch a video for another spin");
        JsonObject prize = draw(seed.getAsJsonArray("roulette"));
        u.addToday("roulette", 1);
        Map<String, Object> answer = paid(u, "roulette", prize.get("num").getAsInt(), true);
        spins = spins(u);
        answer.put("idx", prize.get("idx").getAsString());
        answer.put("left_times", spins[0]);
        answer.put("available_times", spins[1]);
        return answer;
    }

    /** A prize by the seed's weights. */
    JsonObject draw(JsonArray prizes) {
        int total = 0;
        for (JsonElement prize : prizes) total += prize.getAsJsonObject().get("weight").getAsInt();
        int pick = backend.random.nextInt(total);
        for (JsonElement prize : prizes) {
            pick -= prize.getAsJsonObject().get("weight").getAsInt();
            if (pick < 0) return prize.getAsJsonObject();
        }
        throw new IllegalStateException("no prizes");
    }

    Object nineGrid(Req req) {
        List<Object> items = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("nine_grid")) {
            JsonObject prize = element.getAsJsonObject();
            String idx = prize.get("idx").getAsString();
            items.add(obj("idx", idx, "content", prize.get("content").getAsString(),
                    "icon_url_1", backend.base + "files/grid-" + idx + ".png", "icon_url_2", backend.base + "files/grid-" + idx + "-on.png"));
        }
        // the activities the draw page links to, dispatched by name
        List<Object> acts = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("nine_grid_acts")) {
            String name = element.getAsJsonObject().get("name").getAsString();
            acts.add(obj("name", name, "title", element.getAsJsonObject().get("title").getAsString(), "is_h5", false,
                    "img_url", backend.base + "files/act-" + name + ".png", "act_url", "", "log_url", backend.base + "page/sleep-log"));
        }
        return obj("totals_times", limit("nine_grid"), "left_times", limit("nine_grid") - req.user.today("nine-grid"),
                "items", items, "icon_acts", acts, "banner_acts", new ArrayList<>());
    }

    Object drawNineGrid(Req req) {
        User u = req.user;
        if (u.today("nine-grid") >= limit("nine_grid")) throw new Failure(DONE_TODAY, "no more draws today");
        JsonObject prize = draw(seed.getAsJsonArray("nine_grid"));
        u.addToday("nine-grid", 1);
        int num = prize.get("num").getAsInt();
        Map<String, Object> answer = obj("status", true, "total_times", limit("nine_grid"),
                "left_times", limit("nine_grid") - u.today("nine-grid"), "idx", prize.get("idx").getAsString(),
                "type", num > 0 ? "coin" : "link");
        if (num > 0) answer.put("award", pay(backend, u, "nine_grid", num, true));
        return answer;
    }

    /**
     * The step challenge: sign up today for tomorrow; on the day, everyone who walks the target
     * shares the pool, paid when the finisher next looks after the day is over.
     */
    Object challenge(Req req) {
        User u = req.user;
        LocalDate today = LocalDate.now();
        settleChallenge(u, today.minusDays(1));
        Set<Integer> current = challenge.getOrDefault(today.toString(), new TreeSet<>());
        Set<Integer> next = challenge.getOrDefault(today.plusDays(1).toString(), new TreeSet<>());
        int completes = finishers(today.toString(), current);
        int pool = pool(current);
        int steps = u.stepsToday();
        int rank = 1;
        for (User other : store.users) {
            if (current.contains(other.id) && other.stepsToday() > steps) rank++;
        }
        long start = today.plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        // what the challenge page shows: the user's place in today's challenge, and whether tomorrow's is joined
        return obj("user_info", obj("nickname", u.nickname, "rank", current.contains(u.id) ? rank : 0, "steps", steps,
                        "sign_status", next.contains(u.id) ? 1 : 0, "countdown_seconds", start - System.currentTimeMillis() / 1000),
                "stats", obj("distance", Math.round(steps * 0.7) / 1000.0, "calories", steps * 0.04, "duration", steps / 100,
                        "energy", completes == 0 ? pool : pool / completes, "join_status", current.contains(u.id) ? 1 : 0,
                        "pass_status", steps >= limit("challenge_steps") ? 1 : 0),
                "share_url", backend.base + "page/invite-friends", "contact_url", backend.base + "page/challenge-rules",
                "current", obj("total_applies", current.size(), "award_pool", pool,
                        "award_est", completes == 0 ? pool : (float) pool / completes,
                        "is_apply", current.contains(u.id) ? 1 : 0, "completes", completes,
                        "is_complete", current.contains(u.id) && u.stepsToday() >= limit("challenge_steps") ? 1 : 0, "status", 1),
                "next", obj("idx", today.plusDays(1).toString(), "total_applies", next.size(), "award_pool", pool(next),
                        "start_at", today.plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond(),
                        "is_apply", next.contains(u.id) ? 1 : 0),
                "log_url", backend.base + "page/challenge-log", "rule_url", backend.base + "page/challenge-rules");
    }

    int pool(Set<Integer> applies) {
        return limit("challenge_pool") + applies.size() * limit("challenge_fee");
    }

    int finishers(String day, Set<Integer> applies) {
        int count = 0;
        for (User user : store.users) {
            if (applies.contains(user.id) && user.steps.getOrDefault(day, 0) >= limit("challenge_steps")) count++;
        }
        return count;
    }

    void settleChallenge(User u, LocalDate day) {
        Set<Integer> applies = challenge.get(day.toString());
        if (applies == null || !applies.contains(u.id) || u.ever("challenge paid " + day) > 0) return;
        if (u.steps.getOrDefault(day.toString(), 0) < limit("challenge_steps")) return;
        u.addEver("challenge paid " + day, 1);
        pay(backend, u, "challenge", pool(applies) / Math.max(1, finishers(day.toString(), applies)), false);
    }

    Object joinChallenge(Req req) {
        User u = req.user;
        String day = LocalDate.now().plusDays(1).toString();
        Set<Integer> applies = challenge.computeIfAbsent(day, k -> new TreeSet<>());
        if (applies.contains(u.id)) throw new Failure(DONE_TODAY, "already signed up for tomorrow");
        applies.add(u.id);
        return status(true);
    }
}
