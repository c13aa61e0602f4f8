// Stand-in for the evvitra SDK's HttpUtils: a small HTTP GET client (HttpURLConnection) that answers on the main thread.
package evvitra.cn.base.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import evvitra.cn.base.network.util.HttpCallBack;

public class HttpUtils {
    /** Where the placeholder hosts (*.example) of the SDK's servers are sent: this machine's backend stand-in. */
    public static final String HOST_SETTING = "wisewalk.api";
    public static final int ERROR_NETWORK = 1;

    private static final HttpUtils INSTANCE = new HttpUtils();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public void get(Context context, String tag, String url, Map<String, String> params, HttpCallBack callBack) {
        get(withParams(url, params), null, true, callBack);
    }

    public void get(String url, Map<String, String> params, boolean answerOnMainThread, HttpCallBack callBack) {
        String target = withParams(url, params);
        executor.execute(() -> {
            String body = null;
            int code = 0;
            String message = null;
            try {
                body = fetch(target);
            } catch (HttpError e) {
                code = e.code;
                message = e.getMessage();
            } catch (IOException e) {
                code = ERROR_NETWORK;
                message = String.valueOf(e.getMessage());
            }
            String result = body;
            int failCode = code;
            String failMessage = message;
            Runnable answer = () -> {
                if (callBack == null) {
                    return;
                }
                if (failMessage == null) {
                    callBack.onSuccess(result, url);
                } else {
                    callBack.onFail(failCode, failMessage, url);
                }
            };
            if (answerOnMainThread) {
                new Handler(Looper.getMainLooper()).post(answer);
            } else {
                answer.run();
            }
        });
    }

    /** Reads the body of a GET; a status other than 2xx fails with that status. */
    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(toLocalHost(url)).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new HttpError(status, "HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** A URL on a placeholder host (*.example) goes to the host of the setting, path and query kept. */
    public static String toLocalHost(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !host.endsWith(".example")) {
            return url;
        }
        String base = System.getProperty(HOST_SETTING, "http://127.0.0.1:8910/");
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String rest = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        if (uri.getEncodedQuery() != null) {
            rest += "?" + uri.getEncodedQuery();
        }
        return base + rest;
    }

    private static String withParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(separator).append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
            separator = '&';
        }
        return builder.toString();
    }

    private static class HttpError extends IOException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
