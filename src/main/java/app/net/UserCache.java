/*
 * Process-wide holder of the signed-in user and the walk activity; getInstance creates the single
 * instance on first use, and each field keeps whatever was last set until it is replaced.
 */
package app.net;

import android.content.Context;

import com.teldero.wisewalk.model.entity.UserEntity;
import com.teldero.wisewalk.model.entity.WdActEntity;

/**
 * The session kept in memory: the signed-in user (null when logged out) and the walk activity.
 */
public class UserCache {
    private static UserCache instance;

    private UserEntity user;
    private WdActEntity activity;

    private UserCache() {
    }

    /**
     * Synchronized so that two first calls cannot create two instances; the getters and setters
     * are not synchronized.
     */
    public static synchronized UserCache getInstance(Context context) {
        if (instance == null) {
            instance = new UserCache();
        }
        return instance;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public WdActEntity getActivity() {
        return activity;
    }

    public void setActivity(WdActEntity activity) {
        this.activity = activity;
    }
}
