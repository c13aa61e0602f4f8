/*
 * Reports connectivity as short labels and looks up the device's public IPv4 address.
 * getNetworkType classifies the active connection as "NONE", "WIFI" or a mobile generation derived
 * from the telephony network code. getNetworkTypeSafe shields callers from its exceptions, and
 * getNetworkGeneration turns its label into a digit string. fetchPublicIp queries a fixed HTTP
 * lookup service and pulls the first IPv4 address out of the reply.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtils {
    /**
     * The context is not used; this only delegates.
     */
    public static String getPublicIp(Context context) {
        return fetchPublicIp();
    }

    /**
     * Does blocking network I/O, so it must run off the main thread, where Android throws on
     * network access by default.
     */
    public static String fetchPublicIp() {
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        String result = "";
        try {
            URL url = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
            connection = (HttpURLConnection) url.openConnection();
            // Only an HTTP 200 reply is read; any other status, an I/O error or no match leaves
            // the result as "".
            if (connection.getResponseCode() == 200) {
                inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line + "\n");
                }
                String patternStr = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
                Pattern pattern = Pattern.compile(patternStr);
                Matcher matcher = pattern.matcher(response.toString());
                if (matcher.find()) {
                    result = matcher.group();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "NONE";
        }
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        // No active network, or one reported unavailable, counts as "NONE" before Wi-Fi is even
        // checked.
        if (activeInfo == null || !activeInfo.isAvailable()) {
            return "NONE";
        }
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            NetworkInfo.State wifiState = wifiInfo.getState();
            if (wifiState != null) {
                // A Wi-Fi link that is still connecting already counts as "WIFI".
                if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                    return "WIFI";
                }
            }
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = telephonyManager.getNetworkType();
        // Listed mobile codes map to generation labels, and any code not listed falls through to
        // "MOBILE".
        switch (networkType) {
            case 13:
                return "4G";
            case 20:
                return "5G";
            case 14:
            case 15:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
                return "3G";
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return "2G";
            default:
                return "MOBILE";
        }
    }

    public static String getNetworkTypeSafe(Context context) {
        try {
            return getNetworkType(context);
        } catch (Exception e) {
            // Any exception from the lookup, including from the telephony query, becomes "_",
            // which getNetworkGeneration maps to "0".
            return "_";
        }
    }

    public static String getNetworkGeneration(Context context) {
        String type = getNetworkTypeSafe(context);
        if (type.equals("WIFI")) {
            return "1";
        } else if (type.equals("2G")) {
            return "2";
        } else if (type.equals("3G")) {
            return "3";
        } else if (type.equals("4G")) {
            return "4";
        } else {
            // "5G", "MOBILE", "NONE" and "_" all end here, so a 5G connection reports "0", the
            // same as no network.
            return "0";
        }
    }
}
