/*
 * Unwraps every server reply of the form BaseEntity<T> and routes it to one of six abstract
 * callbacks. onNext first checks the server code: on success it copies any award balance and
 * today's income into the shared UserCache before calling onSuccess. On known account codes it may
 * clear stored login state, then signals the matching callback. Transport and parsing failures
 * arrive through onError(Throwable) and are mapped to internal codes. Both paths go through
 * onException, which turns an internal code into a localized message or an account callback.
 */
package app.sleep.observer;

import com.google.gson.JsonParseException;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;
import com.teldero.wisewalk.model.entity.GetCashEntity;
import com.teldero.wisewalk.model.entity.RouletteRtrEntity;
import com.teldero.wisewalk.model.entity.StepExchangeEntity;
import com.teldero.wisewalk.model.entity.TaskRcvEntity;
import com.teldero.wisewalk.model.entity.TtaEntity;
import com.teldero.wisewalk.model.entity.VideoEntity;

import app.net.UserCache;
import app.util.PrefHelper;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 数据返回默认处理
 */
public abstract class ResultObserver<T> extends DisposableObserver<BaseEntity<T>> {
    /**
     * basecode through oldUserCode are compared with the server's code in onNext, while the
     * 1004–1008 and 2001–2004 values only select a branch inside onException.
     */
    public static final int basecode = 1;  //数据返回正确的code

    public static final int tokenErrorCode = 4030;  //token验证错误

    public static final int doubleLogin = 4031;  //重复登录

    public static final int hasDelUserCode = 4601;  //该用户已注销

    public static final int oldUserCode = 4602;  // 旧用户

    public static final int NETWORK_ERROR = 100000; // 自定网络异常错误

    // 人为错误码
    public static final int NOT_TRUE_OVER = 1004;//返回数据错误
    public static final int CONNECT_TIMEOUT = 1005;//连接超时
    public static final int CONNECT_ERROR = 1006;//连接错误
    public static final int BAD_NETWORK = 1007;//未能连接到服务器

    public static final int PARSE_ERROR = 1008;//返回数据解析错误


    //人为错误码
    public static final int TOKEN_ERROR = 2001;  //token验证错误

    public static final int OLD_USER_ERROR = 2002;  // 旧 用 户

    public static final int DEL_USER_ERROR = 2003;  // 注 销 用 户

    public static final int DOUBLE_LOGIN_ERROR = 2004;  //重复登录

    /**
     * Called only after a reply with code basecode has been applied to the cached user and
     * activity; if this method throws, the outer catch in onNext reports it through onError with
     * -1.
     */
    public abstract void onSuccess(BaseEntity<T> basePesponeEntity);

    /**
     * msg is either a localized resource string or the server's own message; resultCode is the
     * internal network code, the server's code for unrecognised codes, or -1 for unexpected
     * exceptions.
     */
    public abstract void onError(String msg, int resultCode);

    /**
     * Reached only after the stored login state and the cached user and activity have been cleared
     * by the token branch of onNext.
     */
    public abstract void onErrorToken();

    public abstract void onDoubleLogin();

    public abstract void onDelUser();

    public abstract void onOldUser();

    @Override
    public void onStart() {
    }

    @Override
    public void onNext(BaseEntity<T> data) {  // 解析服务器返回的json数据
        try {
            // The payload type is unknown at run time, so each block below tries one concrete
            // entity type and relies on its own catch to skip types that do not match.
            if (data.getCode() == basecode) {
                try {
                    // Because T is erased, the cast checks the real payload class; a mismatch
                    // throws ClassCastException, which the empty catch swallows, so only blocks
                    // whose type matches have any effect.
                    GetAwardEntity returnEntity = (GetAwardEntity) data.getData();
                    if (UserCache.getInstance(WisewalkApplication.getAppContext()
                            .getApplicationContext()).getUser() != null) {
                        // Only a positive balance overwrites the cached coin count; a reply with
                        // balance 0 leaves the previous value in place.
                        if (returnEntity.getAward().getBalance() > 0) {
                            UserCache.getInstance(WisewalkApplication.getAppContext()
                                    .getApplicationContext())
                                    .getUser()
                                    .setCoin(returnEntity.getAward().getBalance());
                        }
                    }
                    // Today's income is written separately, and only when an activity object is
                    // cached and the reported income is above zero.
                    if (UserCache.getInstance(WisewalkApplication.getAppContext()
                            .getApplicationContext()).getActivity() != null) {
                        if (returnEntity.getAward().getToday_income() > 0) {
                            UserCache.getInstance(WisewalkApplication.getAppContext().getApplicationContext()).getActivity()
                                    .setTodayIncome(returnEntity.getAward().getToday_income());
                        }
                    }
                } catch (Exception e) {}
                try {
                    RouletteRtrEntity returnEntity = (RouletteRtrEntity) data.getData();
                    if (UserCache.getInstance(WisewalkApplication.getAppContext()
                            .getApplicationContext()).getUser() != null) {
                        if (returnEntity.getAward().getBalance() > 0) {
                            UserCache.getInstance(WisewalkApplication.getAppContext()
                                    .getApplicationContext())
                                    .getUser()
                                    .setCoin(returnEntity.getAward().getBalance());
                        }
                    }
                    if (UserCache.getInstance(WisewalkApplication.getAppContext()
                            .getApplicationContext()).getActivity() != null) {
                        if (returnEntity.getAward().getToday_income() > 0) {
                            UserCache.getInstance(WisewalkApplication.getAppContext().getApplicationContext()).getActivity()
                                    .setTodayIncome(returnEntity.getAward().getToday_income());
                        }
                    }
                } catch (Exception e) {}
                try {
                    StepExchangeEntity returnEntity = (StepExchangeEntity) data.getData();
                    if (UserCache.getInstance(WisewalkApplication.getAppContext()
                            .getApplicationContext()).getUser() != null) {
                        if (returnEntity.getAward().getBalance() > 0) {
                            UserCache.getInstance(WisewalkApplication.getAppContext()
                                    .getApplicationContext())
                                    .getUser()
                                    .setCoin(returnEntity.getAward().getBalance());
                        }
                    }
                    if (UserCache.getInstance(WisewalkApplication.getAppContext()
                            .getApplicationContext()).getActivity() != null) {
                        if (returnEntity.getAward().getToday_income() > 0) {
                            UserCache.getInstance(WisewalkApplication.getAppContext().getApplicationContext()).getActivity()
                                    .setTodayIncome(returnEntity.getAward().getToday_income());
                        }
                    }
                } catch (Exception e) {}
                try {
                    VideoEntity returnEntity = (VideoEntity) data.getData();
                    if (UserCache.getInstance(WisewalkApplication.getAppContext()
                            .getApplicationContext()).getUser() != null) {
                        if (returnEntity.getAward().getBalance() > 0) {
                            UserCache.getInstance(WisewalkApplication.getAppContext()
                                    .getApplicationContext())
                                    .getUser()
                                    .setCoin(returnEntity.getAward().getBalance());
                        }
                    }
                    if (UserCache.getInstance(WisewalkApplication.getAppContext()
                            .getApplicationContext()).getActivity() != null) {
                        if (returnEntity.getAward().getToday_income() > 0) {
                            UserCache.getInstance(WisewalkApplication.getAppContext().getApplicationContext()).getActivity()
                                    .setTodayIncome(returnEntity.getAward().getToday_income());
                        }
                    }
                } catch (Exception e) {}
                try {
                    TtaEntity returnEntity = (TtaEntity) data.getData();
                    if (UserCache.getInstance(WisewalkApplication.getAppContext()
                            .getApplicationContext()).getUser() != null) {
                        if (returnEntity.getAward().getBalance() > 0) {
                            UserCache.getInstance(WisewalkApplication.getAppContext()
                                    .getApplicationContext())
                                    .getUser()
                                    .setCoin(returnEntity.getAward().getBalance());
                        }
                    }
                    if (UserCache.getInstance(WisewalkApplication.getAppContext()
                            .getApplicationContext()).getActivity() != null) {
                        if (returnEntity.getAward().getToday_income() > 0) {
                            UserCache.getInstance(WisewalkApplication.getAppContext().getApplicationContext()).getActivity()
                                    .setTodayIncome(returnEntity.getAward().getToday_income());
                        }
                    }
                } catch (Exception e) {}
                try {
                    // This entity carries the balance at top level and no income figure, so only
                    // the cached coin count can change here.
                    GetCashEntity returnEntity = (GetCashEntity) data.getData();
                    if (UserCache.getInstance(WisewalkApplication.getAppContext()
                            .getApplicationContext()).getUser() != null) {
                        if (returnEntity.getBalance() > 0) {
                            UserCache.getInstance(WisewalkApplication.getAppContext()
                                    .getApplicationContext())
                                    .getUser()
                                    .setCoin(returnEntity.getBalance());
                        }
                    }
                } catch (Exception e) {}

                try {
                    TaskRcvEntity returnEntity = (TaskRcvEntity) data.getData();
                    if (UserCache.getInstance(WisewalkApplication.getAppContext()
                            .getApplicationContext()).getUser() != null) {
                        if (returnEntity.getAward().getBalance() > 0) {
                            UserCache.getInstance(WisewalkApplication.getAppContext()
                                    .getApplicationContext())
                                    .getUser()
                                    .setCoin(returnEntity.getAward().getBalance());
                        }
                    }
                    if (UserCache.getInstance(WisewalkApplication.getAppContext()
                            .getApplicationContext()).getActivity() != null) {
                        if (returnEntity.getAward().getToday_income() > 0) {
                            UserCache.getInstance(WisewalkApplication.getAppContext().getApplicationContext()).getActivity()
                                    .setTodayIncome(returnEntity.getAward().getToday_income());
                        }
                    }
                } catch (Exception e) {}

                // onSuccess runs after every cache update so that callers already see the new
                // balance when they read the cache.
                onSuccess(data);
            } else if (data.getCode() == tokenErrorCode) {

                // Clears the stored login and both cached objects before the callback, so any
                // screen the callback opens starts logged out.
                PrefHelper.saveLoginState(WisewalkApplication.getAppContext(), "", false, false);

                UserCache.getInstance(WisewalkApplication.getAppContext()).setUser(null);
                UserCache.getInstance(WisewalkApplication.getAppContext()).setActivity(null);
                onException(TOKEN_ERROR, data.getMessage(), data.getCode());
            } else if (data.getCode() == oldUserCode) {
                onException(OLD_USER_ERROR, data.getMessage(), data.getCode());
            } else if (data.getCode() == hasDelUserCode) {
                onException(DEL_USER_ERROR, data.getMessage(), data.getCode());
            } else if (data.getCode() == doubleLogin) {

                // Same reset as the token branch except that the second flag passed to
                // saveLoginState is true.
                PrefHelper.saveLoginState(WisewalkApplication.getAppContext(), "", true, false);

                UserCache.getInstance(WisewalkApplication.getAppContext().getApplicationContext()).setUser(null);
                UserCache.getInstance(WisewalkApplication.getAppContext().getApplicationContext()).setActivity(null);
                onException(DOUBLE_LOGIN_ERROR, data.getMessage(), data.getCode());
            } else {
                // Any code not listed above, for example 5000, reaches the subscriber as onError
                // with the server's own message and that code.
                onException(NOT_TRUE_OVER, data.getMessage(), data.getCode());
            }
        } catch (Exception e) {
            // Both a failing cache update that escapes its inner catch and an exception thrown
            // from a subscriber callback end here.
            onError(WisewalkApplication.getAppContext().getString(R.string.pp_error), -1);
        }
    }

    @Override
    public void onError(Throwable e) {
        // HttpException is checked first, so any non-success HTTP status is reported as
        // BAD_NETWORK before the connection checks.
        if (e instanceof HttpException) {             //   HTTP错误
            onException(BAD_NETWORK, "", -1);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {   //   连接错误
            onException(CONNECT_ERROR, "", -1);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            onException(CONNECT_TIMEOUT, "", -1);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {   //  解析错误
            onException(PARSE_ERROR, "", -1);
        } else {
            // Exceptions of any other type bypass onException and reach the subscriber directly
            // with resultCode -1.
            onError(WisewalkApplication.getAppContext().getString(R.string.pp_error), -1);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Turns an internal code into a single callback: the four network codes get a localized string
     * plus that internal code, and the four account codes call their no-argument hooks.
     */
    private void onException(int errorCode, String errorMessage, int resultCode) {
        switch (errorCode) {
            case CONNECT_ERROR:
                onError(WisewalkApplication.getAppContext().getString(R.string.pp_connect_error), errorCode);
                break;
            case CONNECT_TIMEOUT:
                onError(WisewalkApplication.getAppContext().getString(R.string.pp_connect_timeout), errorCode);
                break;
            case BAD_NETWORK:
                onError(WisewalkApplication.getAppContext().getString(R.string.pp_bad_network), errorCode);
                break;
            case PARSE_ERROR:
                onError(WisewalkApplication.getAppContext().getString(R.string.pp_parse_error), errorCode);
                break;
            case NOT_TRUE_OVER:
                // Only this case forwards the server's message and code unchanged.
                onError(errorMessage, resultCode);
                break;
            case TOKEN_ERROR:
                onErrorToken();
                break;
            case OLD_USER_ERROR:
                onOldUser();
                break;
            case DEL_USER_ERROR:
                onDelUser();
                break;
            case DOUBLE_LOGIN_ERROR:
                onDoubleLogin();
                break;
            // Codes not matched above produce no callback at all.
            default:
                break;
        }
    }
}
