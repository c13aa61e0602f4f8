// Stand-in for the app's backend server, which can't be had: its web pages, images, the news feed, the game centre's game list, the cityjson look-up and the ad server.
package stubs.run.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.run.backend.Backend.Page;
import stubs.run.backend.Backend.Req;
import stubs.run.backend.Store.User;

import static stubs.run.backend.Backend.obj;

final class Pages {

    static final String HTML = "text/html; charset=utf-8";

    final Backend backend;
    final JsonObject seed;

    private Pages(Backend backend) {
        this.backend = backend;
        this.seed = backend.seed;
    }

    static void register(Backend backend) {
        Pages p = new Pages(backend);
        backend.raw("* page/", p::page);
        backend.raw("* files/", p::file);
        backend.raw("* bd/news/", p::news);
        // the game centre's list (its host placeholder comes here) and its list-page hit
        backend.raw("GET list", p::games);
        backend.raw("GET lm/listpage", req -> obj("status", true));
        // The cip field echoes the caller's address, but cid and cname are always fixed here,
        // whereas the public cityjson look-up fills them with the region it finds for that
        // address.
        backend.raw("GET cityjson", req -> new Page("application/javascript; charset=utf-8",
                "var returnCitySN = {\"cip\": \"" + req.remote + "\", \"cid\": \"00\", \"cname\": \"local\"};"));
        // The app's own ad server (SSP): no ad to fill the slot.
        backend.raw("GET b", req -> obj("error", "no fill"));
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Page html(String title, String body) {
        return new Page(HTML, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>");
    }

    /** page/<name>: the seed's static pages, and the caller's own logs (the app adds &token=). */
    Object page(Req req) {
        String name = req.path.substring("page/".length());
        User u = backend.store.caller(req.get("token"), false);
        StringBuilder body = new StringBuilder();
        switch (name) {
            case "withdrawals":
                if (u == null) return html("Withdrawals", "<p>Log in to see your withdrawals.</p>");
                for (Map<String, Object> w : u.withdrawals) body.append("<p>").append(w.get("time")).append(": ").append(w.get("amount"))
                        .append(" yuan, ").append(w.get("status")).append("</p>");
                return html("Withdrawals", body.length() == 0 ? "<p>No withdrawals yet.</p>" : body.toString());
            case "steps":
                if (u == null) return html("Step log", "<p>Log in to see your steps.</p>");
                new java.util.TreeMap<>(u.steps).descendingMap().forEach((day, steps) -> body.append("<p>").append(day).append(": ")
                        .append(steps).append(" steps</p>"));
                return html("Step log", body.length() == 0 ? "<p>No steps yet.</p>" : body.toString());
            case "invite-friends":
                if (u == null) return html("Invite friends", "<p>Log in to get your invite code.</p>");
                long friends = backend.store.users.stream().filter(x -> u.inviteCode.equals(x.invitedBy)).count();
                return html("Invite friends", "<p>Your invite code: <b id=\"code\">" + u.inviteCode + "</b></p><p>Friends invited: "
                        + friends + "</p><p><a href=\"" + backend.base + "page/invite?code=" + u.inviteCode + "\">Your invite link</a></p>");
            case "invite":
                return html("Join", "<p>Install the app and enter the invite code <b>" + escape(req.get("code")) + "</b>.</p>");
            default:
                JsonObject page = seed.getAsJsonObject("pages").getAsJsonObject(name);
                if (page == null) return new Page("text/plain", "no such page: " + name);
                return html(page.get("title").getAsString(), "<p>" + escape(page.get("body").getAsString()) + "</p>");
        }
    }

    /** files/<name>: an uploaded file, else a plain placeholder image in a colour of its own. */
    Object file(Req req) {
        String name = req.path.substring("files/".length());
        byte[] uploaded = backend.store.files.get(name);
        if (uploaded != null) return new Page("image/jpeg", uploaded);
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Page("image/png", out.toByteArray());
    }

    /** The news SDK's feed under bd/news/: method, categories, home settings, lists, details. */
    Object news(Req req) {
        String what = req.path.substring("bd/news/".length());
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement item : seed.getAsJsonArray("news")) all.add(item.getAsJsonObject());
        switch (what) {
            case "rt/":
            case "rt": {
                URI uri = URI.create(backend.base);
                return obj("data", obj("home", "native", "detail", "native", "host", uri.getHost() + ":" + uri.getPort()));
            }
            case "cat_list": {
                List<Object> titles = new ArrayList<>();
                for (JsonElement category : seed.getAsJsonArray("news_categories")) titles.add(obj("title", category.getAsString()));
                return titles;
            }
            case "app_home":
                return obj("home_setting", obj("need_channel", 1, "top_title_need", true, "top_search", false, "ad_mask", false,
                        "top_title", "News"), "home_ads", obj());
            case "list":
            case "relate": {
                String category = req.params.values().stream().filter(v -> seed.getAsJsonArray("news_categories").toString()
                        .contains("\"" + v + "\"")).findFirst().orElse("");
                List<Object> items = new ArrayList<>();
                for (JsonObject item : all) {
                    if (what.equals("relate") && item.get("id").getAsString().equals(req.get("newsid"))) continue;
                    if (!category.isEmpty() && !category.equals(item.get("category").getAsString())) continue;
                    items.add(listItem(item));
                }
                return items;
            }
            case "app_detail": {
                JsonObject item = find(all, req.get("newsid"));
                List<Object> content = new ArrayList<>();
                for (JsonElement paragraph : item.getAsJsonArray("content")) content.add(obj("type", "text", "value", paragraph.getAsString()));
                return obj("news_detail", obj("title", item.get("title").getAsString(), "source", item.get("source").getAsString(),
                                "update_time", item.get("time").getAsString(), "category", item.get("category").getAsString(), "content", content),
                        "detail_setting", obj("fixed_hotnews", 0, "fixed_hotnews_num", 3, "unfolded", true), "detail_ads", obj());
            }
            case "home": {
                StringBuilder body = new StringBuilder();
                for (JsonObject item : all) body.append("<p><a href=\"").append(backend.base).append("bd/news/page?id=")
                        .append(item.get("id").getAsString()).append("\">").append(escape(item.get("title").getAsString())).append("</a></p>");
                return html("News", body.toString());
            }
            case "page": {
                JsonObject item = find(all, req.get("id"));
                StringBuilder body = new StringBuilder("<p>" + escape(item.get("source").getAsString()) + " " + item.get("time").getAsString() + "</p>");
                for (JsonElement paragraph : item.getAsJsonArray("content")) body.append("<p>").append(escape(paragraph.getAsString())).append("</p>");
                return html(item.get("title").getAsString(), body.toString());
            }
            default:
                return new Page("text/plain", "no such news call: " + what);
        }
    }

    /** The game centre's games by category, as its list answer has them. */
    Object games(Req req) {
        Map<String, List<Object>> byCategory = new java.util.LinkedHashMap<>();
        for (JsonElement element : seed.getAsJsonArray("games")) {
            JsonObject game = element.getAsJsonObject();
            String id = game.get("id").getAsString();
            byCategory.computeIfAbsent(game.get("category").getAsString(), k -> new ArrayList<>()).add(obj("id", id,
                    "name", game.get("name").getAsString(), "icon", backend.base + "files/game-" + id + ".png", "clk_num", 0, "orientation", "portrait"));
        }
        List<Object> categories = new ArrayList<>();
        byCategory.forEach((name, games) -> categories.add(obj("name", name, "list", games)));
        return obj("list", obj("new", obj("all_category", categories)));
    }

    JsonObject find(List<JsonObject> all, String id) {
        return all.stream().filter(item -> item.get("id").getAsString().equals(id)).findFirst().orElse(all.get(0));
    }

    Map<String, Object> listItem(JsonObject item) {
        String id = item.get("id").getAsString();
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < item.get("images").getAsInt(); i++) images.add(obj("url", backend.base + "files/news-" + id + "-" + i + ".png"));
        return obj("id", id, "source_id", "local", "title", item.get("title").getAsString(), "source", item.get("source").getAsString(),
                "update_time", item.get("time").getAsString(), "source_time", item.get("time").getAsString(),
                "clk_url", backend.base + "bd/news/page?id=" + id, "images", images, "imp_tracking", new ArrayList<>(), "is_ad", false);
    }
}
