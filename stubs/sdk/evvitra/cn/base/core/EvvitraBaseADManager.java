// Stand-in for the evvitra SDK's EvvitraBaseADManager: keeps the app id and turns a slot or scene id into a request id or query.
package evvitra.cn.base.core;

import android.app.Application;
import android.net.Uri;

public class EvvitraBaseADManager {
    private static final EvvitraBaseADManager INSTANCE = new EvvitraBaseADManager();

    private Application application;
    private String appId = "";

    public enum HttpMethodType {
        /** An ad slot: the id itself is the request id. */
        MA,
        /** A news scene: the id becomes the query string of every news request. */
        Hi
    }

    public static EvvitraBaseADManager getInstance() {
        return INSTANCE;
    }

    public EvvitraBaseADManager init(Application application) {
        this.application = application;
        return this;
    }

    public EvvitraBaseADManager setAppId(String appId) {
        this.appId = appId == null ? "" : appId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    /** Null when there is no id (or the SDK was never started), so the caller reports the failure. */
    public String checkRule(String id, HttpMethodType type, int adType) {
        if (id == null || application == null) {
            return null;
        }
        if (type == HttpMethodType.MA) {
            return id;
        }
        return "appid=" + Uri.encode(appId) + "&scene=" + Uri.encode(id) + "&type=" + adType
                + "&pkg=" + Uri.encode(application.getPackageName());
    }
}
