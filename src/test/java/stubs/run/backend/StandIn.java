// Test helper: reads the backend stand-in's state (its store is package-private).
package stubs.run.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the stand-in holds, as the tests check it. */
public final class StandIn {

    /** The SMS code last sent to this phone. */
    public static String smsCode(String phone) {
        Store store = Backend.start().store;
        synchronized (store) {
            return store.sms.get(phone).code;
        }
    }

    /** The phone, WeChat id and state of the account that holds this token, or null. */
    public static String account(String token) {
        Store store = Backend.start().store;
        synchronized (store) {
            Store.User user = store.byToken.get(token);
            // A user still mapped to an older token no longer holds it, so that token answers
            // null.
            return user == null || !token.equals(user.token) ? null
                    : user.id + " phone=" + user.phone + " weixin=" + user.weixin + " guest=" + user.guest + " deleted=" + user.deleted;
        }
    }

    /** Whether the account of this phone was closed. */
    public static boolean closed(String phone) {
        Store store = Backend.start().store;
        synchronized (store) {
            return store.byPhone.get(phone).deleted;
        }
    }

    /** The body data (sex, age, zodiac, height, weight, target) kept for the account that holds this token. */
    public static String bodyData(String token) {
        Store store = Backend.start().store;
        synchronized (store) {
            Map<String, String> settings = store.byToken.get(token).settings;
            StringBuilder data = new StringBuilder();
            // Fixed order of six names; a missing setting prints as "null". trim drops the
            // trailing space.
            for (String name : new String[]{"sex", "age", "zodiac", "height", "weight", "target"}) {
                data.append(name).append('=').append(settings.get(name)).append(' ');
            }
            return data.toString().trim();
        }
    }

    /** The analytics events collect/data received (their JSON), oldest first. */
    public static List<String> events() {
        Store store = Backend.start().store;
        synchronized (store) {
            List<String> events = new ArrayList<>();
            // Copies each event to its JSON text, so the caller gets a snapshot that later events
            // don't change.
            for (JsonObject event : store.events) {
                events.add(event.toString());
            }
            return events;
        }
    }

    /** Offers a newer build of the app (stat/pkg); a null version takes the offer back. */
    public static void publish(int versionCode, String version) {
        Store store = Backend.start().store;
        synchronized (store) {
            if (version == null) {
                // Clearing the key set removes every entry of the release map, so no newer build
                // is offered.
                store.release.keySet().clear();
            } else {
                Handlers.publish(store, versionCode, version);
            }
        }
    }

    /** An account registered with this phone earlier (on another phone); answers its id. */
    public static String oldAccount(String phone) {
        Store store = Backend.start().store;
        synchronized (store) {
            Store.User user = store.newUser();
            user.guest = false;
            user.phone = phone;
            // Only byPhone indexes the account, so it has no token until someone signs in with
            // this phone.
            store.byPhone.put(phone, user);
            return Integer.toString(user.id);
        }
    }

    /** The coins of the account that holds this token, and today's count of one of its doings (e.g. "sign-in daily"). */
    public static String coinsAndToday(String token, String name) {
        Store store = Backend.start().store;
        synchronized (store) {
            Store.User user = store.byToken.get(token);
            // Answers "coin=N name=M", the format the share test matches with endsWith.
            return "coin=" + user.coin + " " + name + "=" + user.today(name);
        }
    }

    /** Today's step count the account that holds this token uploaded. */
    public static int stepsToday(String token) {
        Store store = Backend.start().store;
        synchronized (store) {
            return store.byToken.get(token).stepsToday();
        }
    }

    /** Adds to today's count of one of the account's doings (e.g. "drink"), as its web pages would. */
    public static void addToday(String token, String name, int amount) {
        Store store = Backend.start().store;
        synchronized (store) {
            store.byToken.get(token).addToday(name, amount);
        }
    }

    /** The id of the account's latest award. */
    public static String lastAward(String token) {
        Store store = Backend.start().store;
        synchronized (store) {
            return "a" + store.awardSeq();
        }
    }

    /** The account id of this token. */
    public static int userId(String token) {
        Store store = Backend.start().store;
        synchronized (store) {
            return store.byToken.get(token).id;
        }
    }

    /** The accounts signed up for the step challenge of that day. */
    public static java.util.Set<Integer> challengers(java.time.LocalDate day) {
        Store store = Backend.start().store;
        synchronized (store) {
            // A missing day gives an empty set. Copying into a TreeSet gives the caller a sorted
            // snapshot.
            return new java.util.TreeSet<>(store.challenge.getOrDefault(day.toString(), new java.util.TreeSet<>()));
        }
    }

    /** One of the account's settings (e.g. "sn_sleep"), or null. */
    public static String setting(String token, String name) {
        Store store = Backend.start().store;
        synchronized (store) {
            return store.byToken.get(token).settings.get(name);
        }
    }

    /** The coins of the account that holds this token, after adding change (0 only reads them). */
    public static int coins(String token, int change) {
        Store store = Backend.start().store;
        synchronized (store) {
            // The compound assignment stores and returns the new total: 500 coins with change 80
            // gives 580.
            return store.byToken.get(token).coin += change;
        }
    }

    /** One high-reward task of the account that holds this token, as the stand-in keeps it (stat, img_urls, operate...), or null. */
    public static String task(String token, int id) {
        Store store = Backend.start().store;
        synchronized (store) {
            Map<String, Object> state = store.byToken.get(token).tasks.get(id);
            // A TreeMap lists the keys alphabetically, so img_urls comes before stat, a stable
            // order the tests' regex and contains checks depend on.
            return state == null ? null : new java.util.TreeMap<>(state).toString();
        }
    }

    /** The bytes of a file uploaded to the stand-in (file/image), by the URL it answered. */
    public static byte[] uploaded(String url) {
        Store store = Backend.start().store;
        synchronized (store) {
            // Files are keyed by the text after the last '/'. A URL with no '/' gives -1 + 1 = 0
            // and uses the whole string.
            return store.files.get(url.substring(url.lastIndexOf('/') + 1));
        }
    }

    /** The reviewer takes up the account's submitted tasks now: it checks their screenshots, or refuses them for a reason. */
    public static void review(String token, String refusal) {
        Store store = Backend.start().store;
        synchronized (store) {
            for (Map<String, Object> state : store.byToken.get(token).tasks.values()) {
                // Tasks in any state other than AUDITING are left alone.
                if (!"AUDITING".equals(state.get("stat"))) continue;
                // Setting submitted_at to 0 marks the submission as reviewed. With a null refusal,
                // stat stays AUDITING.
                state.put("submitted_at", 0L);
                if (refusal != null) {
                    state.put("stat", "REFUSED");
                    state.put("reason", refusal);
                }
            }
        }
    }

    /** The invite code of the account of this phone, its coins, and whose code the account that holds the token entered. */
    public static String invite(String phone, String token) {
        Store store = Backend.start().store;
        synchronized (store) {
            Store.User inviter = store.byPhone.get(phone);
            // The inviter is found by phone and the invitee by token, so the two can be different
            // accounts.
            return "code=" + inviter.inviteCode + " coin=" + inviter.coin + " invitedBy=" + store.byToken.get(token).invitedBy;
        }
    }

    /** Sends the account that holds this token a message, as the stand-in's own doings do. */
    public static void message(String token, String title, String content) {
        Store store = Backend.start().store;
        synchronized (store) {
            Shop.message(store, store.byToken.get(token), title, content);
        }
    }

    /** How many of the account's messages are unread. */
    public static long unread(String token) {
        Store store = Backend.start().store;
        synchronized (store) {
            // A message whose is_read is missing or not Boolean TRUE counts as unread.
            return store.byToken.get(token).messages.stream().filter(m -> !Boolean.TRUE.equals(m.get("is_read"))).count();
        }
    }

    /** Frees this machine's one WeChat account from whichever account it is bound to. */
    public static void freeWeChat() {
        Store store = Backend.start().store;
        synchronized (store) {
            // Unbinds the key "wx-local-user"; if no account holds it, nothing changes.
            Store.User user = store.byWeixin.remove("wx-local-user");
            if (user != null) user.weixin = null;
        }
    }

    /** An account registered with this phone earlier and closed since; answers its id. */
    public static String closedAccount(String phone) {
        // oldAccount takes and releases the lock by itself, and closing the account happens under
        // a second lock.
        String id = oldAccount(phone);
        Store store = Backend.start().store;
        synchronized (store) {
            store.byPhone.get(phone).deleted = true;
        }
        return id;
    }

    /** The account of this phone walked this many steps today on another phone. */
    public static void walkedElsewhere(String phone, int steps) {
        Store store = Backend.start().store;
        synchronized (store) {
            // Steps are keyed by Backend.today(), the same key stepsToday reads.
            store.byPhone.get(phone).steps.put(Backend.today(), steps);
        }
    }

    /** The orders of the account that holds this token, newest first: "sn status coins", comma-separated. */
    public static String orders(String token) {
        Store store = Backend.start().store;
        synchronized (store) {
            StringBuilder all = new StringBuilder();
            for (java.util.Map<String, Object> order : store.byToken.get(token).orders) {
                // The separator is added only before the second and later entries, so one order
                // gives no comma.
                all.append(all.length() == 0 ? "" : ", ").append(order.get("sn")).append(' ').append(order.get("status")).append(' ').append(order.get("amount"));
            }
            return all.toString();
        }
    }

    /** The addresses of the account that holds this token: "name phone province city district address default", comma-separated. */
    public static String addresses(String token) {
        Store store = Backend.start().store;
        synchronized (store) {
            StringBuilder all = new StringBuilder();
            for (java.util.Map<String, Object> a : store.byToken.get(token).addresses) {
                // Entries are formatted like orders, one line per address, with is_default last.
                all.append(all.length() == 0 ? "" : ", ").append(a.get("name")).append(' ').append(a.get("phone")).append(' ').append(a.get("province"))
                        .append(' ').append(a.get("city")).append(' ').append(a.get("district")).append(' ').append(a.get("address")).append(' ').append(a.get("is_default"));
            }
            return all.toString();
        }
    }
}
