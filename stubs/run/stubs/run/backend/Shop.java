// Stand-in for the app's backend server, which can't be had: high-reward tasks, invites, messages, withdrawals, shop, orders, addresses.
package stubs.run.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.run.backend.Backend.Failure;
import stubs.run.backend.Backend.Req;
import stubs.run.backend.Store.User;

import static stubs.run.backend.Backend.DONE_TODAY;
import static stubs.run.backend.Backend.FAILED;
import static stubs.run.backend.Backend.obj;
import static stubs.run.backend.Backend.status;

final class Shop {

    static final int NO_ADDRESS = 4704, COINS_PER_YUAN = 10000;

    final Backend backend;
    final Store store;
    final JsonObject seed;

    private Shop(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        this.seed = backend.seed;
    }

    static void register(Backend backend) {
        Shop s = new Shop(backend);
        backend.on("GET task/type", true, s::taskTypes);
        backend.on("GET task/items", true, s::taskItems);
        backend.on("GET task/detail", true, s::taskDetail);
        backend.on("POST task/apply", true, s::applyTask);
        backend.on("POST task/submit", true, s::submitTask);
        backend.on("GET task/list", true, s::myTasks);
        backend.on("POST task/rcv", true, s::receiveTask);
        backend.open("POST file/image", s::upload);
        backend.on("POST invite", true, s::invite);
        backend.on("GET msg", true, s::messages);
        backend.on("PUT msg/all", true, req -> {
            req.user.messages.forEach(m -> m.put("is_read", true));
            return status(true);
        });
        backend.on("GET deal/list", true, s::withdrawOptions);
        backend.on("POST deal", true, s::withdraw);
        backend.on("GET deal/act", true, s::dailyWithdraw);
        backend.on("GET order/products", true, s::products);
        backend.on("GET order/product", true, req -> obj("product", s.product(req.user, s.productSeed(req.need("id")))));
        backend.on("GET order/log", true, req -> obj("total_items", s.store.exchangeLog.size(), "items", s.store.exchangeLog));
        backend.on("POST order/place", true, s::placeOrder);
        backend.on("POST order/pay", true, s::payOrder);
        backend.on("POST order/payed", true, req -> status(!"UNPAID".equals(s.order(req.user, "sn", req.need("sn")).get("status"))));
        backend.on("GET order/items", true, s::orders);
        backend.on("POST order/confirm", true, s::confirmOrder);
        backend.on("GET addr/items", true, req -> obj("items", req.user.addresses, "total_items", req.user.addresses.size()));
        backend.on("POST addr/new", true, s::newAddress);
        backend.on("POST addr/edit", true, s::editAddress);
        backend.on("POST addr/delete", true, s::deleteAddress);
    }

    static void message(Store store, User u, String title, String content) {
        u.messages.add(0, obj("id", store.nextMessageId(), "title", title, "content", content,
                "msg_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '), "is_read", false));
    }

    /** A page of a list, as the app's list entities carry it. */
    static Map<String, Object> page(List<?> all, Req req, int size) {
        int pageSize = Math.max(1, req.num("page_size", size));
        int pageNo = Math.max(1, req.num("page_no", 1));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return obj("items", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))),
                "total_items", all.size(), "total_pages", (all.size() + pageSize - 1) / pageSize);
    }

    // ---- high-reward tasks: apply, submit screenshots, the stand-in's reviewer, receive ----

    JsonObject taskSeed(int id) {
        for (JsonElement task : seed.getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().get("id").getAsInt() == id) return task.getAsJsonObject();
        }
        throw new Failure(FAILED, "no such task " + id);
    }

    /** The user's state of a task, after the reviewer has had its say on a submitted one. */
    Map<String, Object> state(User u, int id) {
        Map<String, Object> state = u.tasks.get(id);
        if (state == null) return null;
        long now = System.currentTimeMillis() / 1000;
        if ("AUDITING".equals(state.get("stat")) && now >= (long) state.get("submitted_at") + seed.getAsJsonObject("limits").get("review_seconds").getAsInt()) {
            // The app joins the uploaded images' URLs with "|"; each must name a file uploaded here.
            java.util.regex.Matcher urls = java.util.regex.Pattern.compile("[^|]+").matcher((String) state.get("img_urls"));
            boolean found = true;
            while (urls.find()) found &= store.files.containsKey(urls.group().substring(urls.group().lastIndexOf('/') + 1));
            state.put("stat", found ? "COMPLETE" : "REFUSED");
            state.put("reason", found ? "" : "the screenshots could not be found");
            state.put("handled_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            message(store, u, "Task reviewed", taskSeed(id).get("title").getAsString() + (found ? ": passed" : ": refused, " + state.get("reason")));
        }
        if ("TODO".equals(state.get("stat")) && now > (long) state.get("expire_at")) state.put("stat", "EXPIRED");
        return state;
    }

    Map<String, Object> quota(int id, JsonObject task) {
        int applies = 0, completes = 0;
        for (User user : store.users) {
            Map<String, Object> state = user.tasks.get(id);
            if (state == null || "EXPIRED".equals(state.get("stat"))) continue;
            applies++;
            if ("SUCCESS".equals(state.get("stat")) || "COMPLETE".equals(state.get("stat"))) completes++;
        }
        int total = task.get("total").getAsInt();
        return obj("total", total, "left", Math.max(0, total - applies), "apply", applies, "complete", completes);
    }

    Map<String, Object> taskItem(User u, JsonObject task) {
        int id = task.get("id").getAsInt();
        Map<String, Object> state = state(u, id);
        String stat = state == null ? "NEW" : (String) state.get("stat");
        return obj("id", id, "title", task.get("title").getAsString(), "content", task.get("content").getAsString(),
                "icon_url", backend.base + "files/task-" + id + ".png", "award_num", task.get("award_num").getAsInt(),
                "status", stat.equals("COMPLETE") ? "RCV" : stat.equals("NEW") || stat.equals("TODO") || stat.equals("EXPIRED") ? "TODO" : stat,
                "is_apply", "TODO".equals(stat) || "REFUSED".equals(stat), "is_expire", "EXPIRED".equals(stat), "is_complete", "COMPLETE".equals(stat),
                "expire_at", state == null ? 0L : state.get("expire_at"), "expire_time", task.get("time_limit").getAsInt() * 60L,
                "quota", quota(id, task), "detail", "task/detail?id=" + id);
    }

    Object taskTypes(Req req) {
        int toReceive = 0;
        for (Integer id : new ArrayList<>(req.user.tasks.keySet())) if ("COMPLETE".equals(state(req.user, id).get("stat"))) toReceive++;
        List<Object> types = new ArrayList<>();
        for (JsonElement type : seed.getAsJsonArray("task_types")) types.add(type);
        return obj("to_rcv_num", toReceive, "message_list", store.exchangeLog, "task_type_items", types);
    }

    /** task/items {tid (0 = all), sk (srt = as listed, awd = award, lft = places left), st (asc|dsc), page_no, page_size}. */
    Object taskItems(Req req) {
        int type = req.num("tid", 0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (type == 0 || task.get("tid").getAsInt() == type) items.add(taskItem(req.user, task));
        }
        String key = req.get("sk").equals("lft") ? "left" : req.get("sk").equals("awd") ? "award_num" : "";
        if (!key.isEmpty()) {
            Comparator<Map<String, Object>> order = Comparator.comparingInt(item -> key.equals("left")
                    ? (int) ((Map<?, ?>) item.get("quota")).get("left") : (int) item.get("award_num"));
            items.sort(req.get("st").equals("asc") ? order : order.reversed());
        }
        return page(items, req, 10);
    }

    Object taskDetail(Req req) {
        int id = req.num("id", -1);
        JsonObject task = taskSeed(id);
        Map<String, Object> item = taskItem(req.user, task);
        List<Object> steps = new ArrayList<>();
        // the screenshot goes with the last step; the app keeps the picked picture's path in upload_url
        for (JsonElement step : task.getAsJsonArray("steps")) {
            steps.add(obj("title", step.getAsString(), "upload_required", steps.size() == task.getAsJsonArray("steps").size() - 1,
                    "img", obj("url", backend.base + "files/sample-" + id + ".png", "is_download", false, "is_qr_code", false)));
        }
        return obj("id", id, "title", item.get("title"), "content", item.get("content"), "icon_url", item.get("icon_url"),
                "spec", task.get("spec").getAsString(), "hint", task.get("hint").getAsString(),
                "sample", List.of(backend.base + "files/sample-" + id + ".png"), "award_num", item.get("award_num"),
                "expire_at", item.get("expire_at"), "expire_time", item.get("expire_time"), "is_apply", item.get("is_apply"),
                "is_expire", item.get("is_expire"), "quota", item.get("quota"), "steps", steps,
                "share", obj("title", item.get("title"), "content", item.get("content"), "icon_url", item.get("icon_url")));
    }

    Object applyTask(Req req) {
        int id = req.num("id", -1);
        JsonObject task = taskSeed(id);
        Map<String, Object> state = state(req.user, id);
        if (state != null && !"EXPIRED".equals(state.get("stat"))) throw new Failure(DONE_TODAY, "task already taken");
        if ((int) quota(id, task).get("left") <= 0) throw new Failure(FAILED, "no places left on this task");
        int minutes = task.get("time_limit").getAsInt();
        req.user.tasks.put(id, obj("stat", "TODO", "expire_at", System.currentTimeMillis() / 1000 + minutes * 60L));
        return obj("status", true, "time_limit", minutes * 60);
    }

    /** task/submit {id, img_urls, operate=new|edit, step_info?}: to the reviewer. */
    Object submitTask(Req req) {
        int id = req.num("id", -1);
        taskSeed(id);
        Map<String, Object> state = state(req.user, id);
        boolean edit = req.get("operate").equals("edit");
        if (state == null || !(edit ? "REFUSED" : "TODO").equals(state.get("stat"))) {
            throw new Failure(FAILED, edit ? "only a refused task can be edited" : "take the task first");
        }
        state.put("stat", "AUDITING");
        state.put("img_urls", req.need("img_urls"));
        state.put("step_info", req.get("step_info"));
        state.put("submitted_at", System.currentTimeMillis() / 1000);
        return status(true);
    }

    /** task/list {stat=TODO|AUDITING|SUCCESS|REFUSED|COMPLETE}. */
    Object myTasks(Req req) {
        String wanted = req.need("stat");
        List<Object> items = new ArrayList<>();
        for (Integer id : new ArrayList<>(req.user.tasks.keySet())) {
            Map<String, Object> state = state(req.user, id);
            if (!wanted.equals(state.get("stat"))) continue;
            Map<String, Object> item = taskItem(req.user, taskSeed(id));
            item.put("handled_at", state.getOrDefault("handled_at", ""));
            item.put("reason", state.getOrDefault("reason", ""));
            item.put("subtitle", item.get("content"));
            item.put("edit_stat", "REFUSED".equals(wanted) ? "EDITABLE" : "");
            item.put("is_rcv", "SUCCESS".equals(wanted));
            items.add(item);
        }
        return obj("items", items, "total_items", items.size(), "total_pages", 1);
    }

    Object receiveTask(Req req) {
        int id = req.num("id", -1);
        JsonObject task = taskSeed(id);
        Map<String, Object> state = state(req.user, id);
        if (state == null || !"COMPLETE".equals(state.get("stat"))) throw new Failure(FAILED, "the task has not passed review");
        state.put("stat", "SUCCESS");
        store.exchangeLog.add(0, req.user.nickname + " earned " + task.get("award_num").getAsInt() + " coins");
        return obj("status", true, "award", Rewards.pay(backend, req.user, "task", task.get("award_num").getAsInt(), false));
    }

    /** file/image: multipart "file"; kept in memory and served back under files/. */
    Object upload(Req req) {
        if (req.files.isEmpty()) throw new Failure(FAILED, "no file");
        byte[] bytes = req.files.values().iterator().next();
        String name = "upload-" + (store.files.size() + 1) + ".jpg";
        store.files.put(name, bytes);
        return obj("img_url", backend.base + "files/" + name, "filePath", "files/" + name);
    }

    // ---- invites and messages ----

    Object invite(Req req) {
        User u = req.user;
        String code = req.need("code").trim().toUpperCase();
        if (u.invitedBy != null) throw new Failure(DONE_TODAY, "an invite code was already entered");
        User inviter = store.users.stream().filter(x -> code.equals(x.inviteCode) && !x.deleted).findFirst().orElse(null);
        if (inviter == null || inviter == u) throw new Failure(FAILED, "no such invite code");
        u.invitedBy = inviter.inviteCode;
        int award = seed.getAsJsonObject("limits").get("invite_award").getAsInt();
        Rewards.pay(backend, inviter, "invite", award, false);
        message(store, inviter, "New friend", u.nickname + " entered your invite code: +" + award + " coins");
        return status(true);
    }

    Object messages(Req req) {
        return page(req.user.messages, req, 10);
    }

    // ---- withdrawals: 10000 coins = 1 yuan ----

    boolean optionDone(User u, JsonObject option) {
        String key = "withdraw " + option.get("id").getAsInt();
        if (option.has("is_new") && option.get("is_new").getAsBoolean()) return u.ever(key) > 0;
        return option.has("is_act") && option.get("is_act").getAsBoolean() && u.today(key) > 0;
    }

    Object withdrawOptions(Req req) {
        User u = req.user;
        List<Object> items = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("withdraw")) {
            JsonObject option = element.getAsJsonObject();
            Map<String, Object> item = obj();
            option.entrySet().forEach(e -> item.put(e.getKey(), e.getValue()));
            // the app holds the amount in coins, as it weighs it against the balance
            item.put("price", coins(option.get("amount").getAsString()));
            item.put("amount", item.get("price"));
            item.put("done", optionDone(u, option));
            items.add(item);
        }
        return obj("balance", u.coin, "items", items, "user", obj("weixin_nickname", u.weixin == null ? "" : u.nickname,
                "balance", u.coin, "is_bind_weixin", u.weixin != null, "is_bind_phone", u.phone != null, "is_guest", u.guest,
                "is_verified", u.phone != null));
    }

    static int coins(String yuan) {
        return new BigDecimal(yuan).multiply(BigDecimal.valueOf(COINS_PER_YUAN)).intValue();
    }

    Object withdraw(Req req) {
        User u = req.user;
        int id = req.num("id", -1);
        JsonObject option = null;
        for (JsonElement element : seed.getAsJsonArray("withdraw")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) option = element.getAsJsonObject();
        }
        if (option == null) throw new Failure(FAILED, "no such amount");
        if (u.phone == null) throw new Failure(FAILED, "bind a phone first");
        if (u.weixin == null) throw new Failure(FAILED, "authorise WeChat first");
        if (optionDone(u, option)) throw new Failure(DONE_TODAY, "this amount can't be withdrawn again");
        String amount = option.get("amount").getAsString();
        if (option.has("is_act") && option.get("is_act").getAsBoolean()
                && u.today("income") < seed.getAsJsonObject("limits").get("daily_withdraw_income").getAsInt()) {
            throw new Failure(FAILED, "earn more coins today first");
        }
        int price = coins(amount);
        if (u.coin < price) return obj("status", false, "balance", u.coin, "message", "not enough coins");
        // The withdrawal only lowers the coin balance and writes a record saying it was paid to
        // WeChat. WeChat is never called, so no money reaches a wallet.
        u.coin -= price;
        u.addEver("withdraw " + id, 1);
        u.addToday("withdraw " + id, 1);
        u.withdrawals.add(0, obj("amount", amount, "coins", price, "time", Backend.today(), "status", "paid to WeChat"));
        store.exchangeLog.add(0, u.nickname + " withdrew " + amount + " yuan");
        message(store, u, "Withdrawal", amount + " yuan paid to your WeChat wallet");
        Backend.log("user " + u.id + " withdrew " + amount + " yuan (" + price + " coins), balance " + u.coin);
        return obj("status", true, "balance", u.coin, "message", amount + " yuan is on its way to your WeChat wallet");
    }

    /** The daily small withdrawal: earn the target income today, then withdraw the act amount once. */
    Object dailyWithdraw(Req req) {
        User u = req.user;
        int target = seed.getAsJsonObject("limits").get("daily_withdraw_income").getAsInt();
        JsonObject act = null;
        for (JsonElement element : seed.getAsJsonArray("withdraw")) {
            JsonObject option = element.getAsJsonObject();
            if (option.has("is_act") && option.get("is_act").getAsBoolean()) act = option;
        }
        boolean done = act != null && optionDone(u, act);
        String amount = act == null ? "0" : act.get("amount").getAsString();
        int income = u.today("income");
        // days in a row with the daily withdrawal, today's counted once it is made
        int days = 0;
        java.time.LocalDate day = java.time.LocalDate.now().minusDays(done ? 0 : 1);
        while (act != null && u.counters.getOrDefault(day.minusDays(days) + " withdraw " + act.get("id").getAsInt(), 0) > 0) days++;
        List<Object> targets = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("daily_withdraw_targets")) {
            JsonObject t = element.getAsJsonObject();
            targets.add(obj("wd_num", t.get("days").getAsString(), "amount", t.get("amount").getAsString(), "status", days >= t.get("days").getAsInt()));
        }
        return obj("status", true, "toady_income", income, "today_wd_done", done, "expired", false,
                "income", obj("target", target, "today", income, "status", income >= target),
                "withdrawal", obj("wd_num", days + "", "amount", amount, "status", income >= target),
                "target1", targets.get(0), "target2", targets.get(1),
                "float_act", obj("name", "", "img_url", ""),
                "icon_acts", acts("play"), "banner_acts", acts("banner"));
    }

    /** The seed's home-tab entries of one module as acts the app dispatches by name. */
    List<Object> acts(String module) {
        List<Object> acts = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonObject("todo").getAsJsonArray(module)) {
            JsonObject a = element.getAsJsonObject();
            acts.add(obj("name", a.get("name").getAsString(), "title", a.get("title").getAsString(), "content", a.get("content").getAsString(),
                    "img_url", backend.base + "files/act-" + a.get("name").getAsString() + ".png", "is_h5", false, "act_url", "", "log_url", ""));
        }
        return acts;
    }

    // ---- shop: products paid in yuan, less the coin deduction; WeChat Pay answers unpaid here ----

    JsonObject productSeed(String id) {
        for (JsonElement product : seed.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("id").getAsString().equals(id)) return product.getAsJsonObject();
        }
        throw new Failure(FAILED, "no such product " + id);
    }

    Map<String, Object> product(User u, JsonObject product) {
        String id = product.get("id").getAsString();
        long sold = store.users.stream().flatMap(x -> x.orders.stream())
                .filter(o -> id.equals(o.get("product_id")) && !"UNPAID".equals(o.get("status"))).count();
        return obj("id", id, "title", product.get("title").getAsString(), "price", product.get("price").getAsString(),
                "amount", product.get("amount").getAsInt(), "express_price", product.get("express_price").getAsString(),
                "express_discount", product.get("amount").getAsInt() / (double) COINS_PER_YUAN + "",
                "exchange_num", sold, "exchangeable", u.coin >= product.get("amount").getAsInt(),
                "img_url", backend.base + "files/product-" + id + ".png", "pics", List.of(backend.base + "files/product-" + id + ".png"));
    }

    Object products(Req req) {
        List<Object> all = new ArrayList<>();
        for (JsonElement product : seed.getAsJsonArray("products")) all.add(product(req.user, product.getAsJsonObject()));
        Map<String, Object> page = page(all, req, 10);
        page.put("exchange_rebate_status", false);
        return page;
    }

    Map<String, Object> order(User u, String field, String value) {
        for (Map<String, Object> order : u.orders) if (value.equals(String.valueOf(order.get(field)))) return order;
        throw new Failure(FAILED, "no such order");
    }

    Map<String, Object> addresses(User u) {
        Map<String, Object> preferred = u.addresses.stream().filter(a -> (int) a.get("is_default") == 1).findFirst().orElse(null);
        return obj("default_addr", preferred, "items", u.addresses);
    }

    Object placeOrder(Req req) {
        User u = req.user;
        JsonObject product = productSeed(req.need("product_id"));
        int orderId = store.nextOrderId();
        Map<String, Object> order = obj("order_id", orderId, "sn", "WW" + orderId, "product_id", product.get("id").getAsString(),
                "status", "UNPAID", "status_text", "unpaid", "num", 1, "amount", 0);
        u.orders.add(0, order);
        int coins = product.get("amount").getAsInt();
        return obj("payment_required", true, "order", obj("sn", order.get("sn")), "product", product(u, product),
                "addr", addresses(u), "payments", obj("weixin", obj("id", 1, "name", "weixin")),
                "express_debate", obj("amount", u.coin >= coins ? 1 : 0, "price", coins / (double) COINS_PER_YUAN + ""));
    }

    /** order/pay {sn, method, discount, addr_id}: coins settle the order when they cover it, else WeChat Pay. */
    Object payOrder(Req req) {
        User u = req.user;
        Map<String, Object> order = order(u, "sn", req.need("sn"));
        if (!"UNPAID".equals(order.get("status"))) throw new Failure(DONE_TODAY, "order already paid");
        int addressId = req.num("addr_id", -1);
        if (u.addresses.stream().noneMatch(a -> (int) a.get("id") == addressId)) throw new Failure(NO_ADDRESS, "add an address first");
        JsonObject product = productSeed((String) order.get("product_id"));
        int coins = req.get("discount").equals("1") ? product.get("amount").getAsInt() : 0;
        if (coins > u.coin) throw new Failure(FAILED, "not enough coins");
        BigDecimal due = new BigDecimal(product.get("price").getAsString()).add(new BigDecimal(product.get("express_price").getAsString()))
                .subtract(BigDecimal.valueOf(coins).divide(BigDecimal.valueOf(COINS_PER_YUAN)));
        order.put("addr_id", addressId);
        if (due.signum() > 0) {
            String nonce = Backend.newId();
            // No WeChat Pay order is created here: the prepayid is built from the order sn, and
            // the sign is an MD5 of the sn, nonce and amount due rather than WeChat Pay's
            // signature over the sorted payment fields with the merchant key. The WeChat SDK on
            // the phone therefore cannot complete this payment, and nothing in this class ever
            // moves the order out of UNPAID on this path.
            return obj("status", true, "payment_required", true, "payment", obj("appid", "wisewalk", "partnerid", "local",
                    "prepayid", "prepay-" + order.get("sn"), "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Backend.md5(order.get("sn") + nonce + due)));
        }
        u.coin -= coins;
        order.put("amount", coins);
        order.put("status", "PAYED");
        order.put("status_text", "paid");
        order.put("paid_at", System.currentTimeMillis() / 1000);
        order.put("title", product.get("title").getAsString());
        order.put("address", new java.util.HashMap<>(address(u, addressId)));
        order.put("express_name", "");
        order.put("express_sn", "");
        order.put("express_type", "");
        store.exchangeLog.add(0, u.nickname + " exchanged " + product.get("title").getAsString());
        return obj("status", true, "payment_required", false);
    }

    /** A paid order, shipped by the stand-in's warehouse once ship_seconds have passed. */
    Map<String, Object> shipped(User u, Map<String, Object> order) {
        if ("PAYED".equals(order.get("status")) && System.currentTimeMillis() / 1000
                >= (long) order.get("paid_at") + seed.getAsJsonObject("limits").get("ship_seconds").getAsInt()) {
            order.put("status", "EXPRESSING");
            order.put("status_text", "on the way");
            order.put("express_name", "Local Express");
            order.put("express_sn", "LE" + order.get("order_id"));
            order.put("express_type", "EXPRESS");
            message(store, u, "Order shipped", order.get("title") + ", tracking number LE" + order.get("order_id"));
        }
        return order;
    }

    Object orders(Req req) {
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> order : req.user.orders) {
            if ("UNPAID".equals(order.get("status"))) continue;
            Map<String, Object> item = obj();
            item.putAll(shipped(req.user, order));
            item.put("product", product(req.user, productSeed((String) order.get("product_id"))));
            all.add(item);
        }
        return page(all, req, 10);
    }

    Object confirmOrder(Req req) {
        Map<String, Object> order = shipped(req.user, order(req.user, "order_id", req.need("order_id")));
        if (!"EXPRESSING".equals(order.get("status"))) throw new Failure(FAILED, "the order has not shipped yet");
        order.put("status", "SUCCESS");
        order.put("status_text", "received");
        return status(true);
    }

    // ---- addresses ----

    Map<String, Object> address(User u, int id) {
        for (Map<String, Object> address : u.addresses) if ((int) address.get("id") == id) return address;
        throw new Failure(FAILED, "no such address");
    }

    void fill(User u, Map<String, Object> address, Req req) {
        for (String field : new String[]{"name", "phone", "province", "city", "district", "address"}) address.put(field, req.need(field));
        boolean preferred = req.get("is_default").equals("1") || u.addresses.isEmpty() || u.addresses.size() == 1 && u.addresses.contains(address);
        if (preferred) u.addresses.forEach(a -> a.put("is_default", 0));
        address.put("is_default", preferred ? 1 : address.getOrDefault("is_default", 0));
    }

    Object newAddress(Req req) {
        Map<String, Object> address = obj("id", store.nextAddressId());
        fill(req.user, address, req);
        req.user.addresses.add(address);
        return obj("id", address.get("id"), "status", true);
    }

    Object editAddress(Req req) {
        fill(req.user, address(req.user, req.num("id", -1)), req);
        return status(true);
    }

    Object deleteAddress(Req req) {
        Map<String, Object> address = address(req.user, req.num("id", -1));
        req.user.addresses.remove(address);
        if ((int) address.get("is_default") == 1 && !req.user.addresses.isEmpty()) req.user.addresses.get(0).put("is_default", 1);
        return status(true);
    }
}
