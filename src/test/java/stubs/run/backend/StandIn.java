// Test helper: reads the backend stand-in's state (its store is package-private).
package stubs.run.backend;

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

    /** An account registered with this phone earlier (on another phone); answers its id. */
    public static String oldAccount(String phone) {
        Store store = Backend.start().store;
        synchronized (store) {
            Store.User user = store.newUser();
            user.guest = false;
            user.phone = phone;
            store.byPhone.put(phone, user);
            return Integer.toString(user.id);
        }
    }
}
