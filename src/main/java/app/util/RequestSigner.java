/*
 * Produces request signatures. sign concatenates URL-encoded parameters with a shared key and
 * returns the MD5 hex digest, and getNonce supplies a random UUID string.
 */
package app.util;

import android.text.TextUtils;

import app.net.ApiClient;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class RequestSigner {

    /**
     * Entries are joined in the map's own iteration order, so a sorted map such as the TreeMap
     * from EventTracker keeps the result stable. Null, empty and literal "null" values are
     * skipped. For example, {"data":"a b"} becomes data=a+b&key= followed by ApiClient.signKey
     * before hashing.
     */
    public static String sign(Map<String, ?> params) {
        StringBuilder builder = new StringBuilder();
        Set<? extends Map.Entry<String, ?>> entrySet = params.entrySet();
        Iterator<? extends Map.Entry<String, ?>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ?> entry = iterator.next();
            if (entry.getValue() != null && !entry.getValue().equals("") && !entry.getValue().equals("null")) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                String keyStr = key.toString();
                String valStr = value.toString();
                try {
                    valStr = URLEncoder.encode(valStr, "UTF-8");
                } catch (Exception ignored) { }
                try {
                    keyStr = URLEncoder.encode(keyStr, "UTF-8");
                } catch (Exception ignored) { }
                builder.append(keyStr).append("=").append(valStr).append("&");
            }
        }
        builder.append("key").append("=").append(ApiClient.signKey);
        return md5(builder.toString());
    }

    public static String getNonce() {
        return UUID.randomUUID().toString();
    }

    public static String md5(String text) {
        // Null or empty input yields "" without hashing.
        if (TextUtils.isEmpty(text)) return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns negative bytes into 0–255, and single digits gain a
                // leading zero, so 0x0a gives "0a" and the digest is always 32 lowercase hex
                // characters.
                String hex = Integer.toHexString(b & 0xff);
                builder.append(hex.length() == 1 ? "0" + hex : hex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
