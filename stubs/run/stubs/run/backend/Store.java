// Stand-in for the app's backend server, which can't be had: its accounts, tokens and SMS codes, kept in memory.
package stubs.run.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** All state of the stand-in; callers hold its lock. */
final class Store {

    /** One account (guest, phone or WeChat) and everything kept for it. */
    static final class User {
        final int id;
        String guid, phone, weixin, token, nickname, inviteCode, invitedBy, pushId;
        boolean guest = true, deleted;
        int coin;
        final Map<String, String> settings = new HashMap<>();
        /** Per-day and lifetime counters: "2026-12-14 roulette" or "new-rp". */
        final Map<String, Integer> counters = new HashMap<>();
        final Map<String, Integer> steps = new HashMap<>();
        final Map<String, Award> awards = new HashMap<>();
        final Map<Integer, Map<String, Object>> tasks = new LinkedHashMap<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();

        User(int id) {
            this.id = id;
            nickname = "user" + id;
            inviteCode = Integer.toString(id * 7 + 13, 36).toUpperCase();
        }

        int today(String name) {
            return counters.getOrDefault(Backend.today() + " " + name, 0);
        }

        int addToday(String name, int amount) {
            return counters.merge(Backend.today() + " " + name, amount, Integer::sum);
        }

        int ever(String name) {
            return counters.getOrDefault(name, 0);
        }

        int addEver(String name, int amount) {
            return counters.merge(name, amount, Integer::sum);
        }

        int stepsToday() {
            return steps.getOrDefault(Backend.today(), 0);
        }
    }

    /** An award paid out; it may be doubled once by award/times. */
    static final class Award {
        final String id, name;
        final int num;
        final boolean doubles;
        boolean doubled;

        Award(String id, String name, int num, boolean doubles) {
            this.id = id;
            this.name = name;
            this.num = num;
            this.doubles = doubles;
        }
    }

    /** An SMS code sent to a phone. */
    static final class Sms {
        final String code;
        final long sentAt;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    final List<User> users = new ArrayList<>();
    final Map<String, User> byToken = new HashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    final Map<String, User> byWeixin = new HashMap<>();
    final Map<String, User> byGuid = new HashMap<>();
    final Map<String, String> deviceGuid = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Set<String> usedWeixinCodes = new HashSet<>();
    final List<String> exchangeLog = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Users signed up for each day's step challenge. */
    final Map<String, java.util.Set<Integer>> challenge = new HashMap<>();
    /** Analytics events received by collect/data, oldest first. */
    final List<com.google.gson.JsonObject> events = new ArrayList<>();
    /** The newer app build on offer (stat/pkg), empty when there is none. */
    final com.google.gson.JsonObject release = new com.google.gson.JsonObject();
    private int awardSeq, orderSeq = 1000, addressSeq, messageSeq;

    User newUser() {
        User user = new User(100001 + users.size());
        users.add(user);
        return user;
    }

    /** The signed-in caller of a request: 4030 for an unknown or closed token, 4031 for a replaced one. */
    User caller(String token, boolean needed) {
        User user = token == null || token.isEmpty() ? null : byToken.get(token);
        if (user == null || user.deleted) {
            if (needed) throw new Backend.Failure(Backend.TOKEN_INVALID, "please log in");
            return null;
        }
        if (!token.equals(user.token)) {
            if (needed) throw new Backend.Failure(Backend.LOGGED_IN_ELSEWHERE, "logged in on another device");
            return null;
        }
        return user;
    }

    String issueToken(User user) {
        user.token = Backend.newId();
        byToken.put(user.token, user);
        return user.token;
    }

    void logout(User user) {
        byToken.remove(user.token);
        user.token = null;
    }

    String nextAwardId() {
        return "a" + (++awardSeq);
    }

    /** The number of the award last made. */
    int awardSeq() {
        return awardSeq;
    }

    int nextOrderId() {
        return ++orderSeq;
    }

    int nextAddressId() {
        return ++addressSeq;
    }

    int nextMessageId() {
        return ++messageSeq;
    }
}
