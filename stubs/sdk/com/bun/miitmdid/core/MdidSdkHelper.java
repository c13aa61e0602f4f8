// Stand-in for the MSA device-id SDK (com.bun.miitmdid.core.MdidSdkHelper): answers with an OAID generated once per install.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {

    private static final String PREFS = "mdid_stand_in";
    private static final String KEY_OAID = "oaid";

    /**
     * Returns 0 (no error code) and hands the listener a supplier of this install's OAID.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_OAID, null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_OAID, stored).apply();
        }
        final String oaid = stored;
        if (listener != null) {
            listener.OnSupport(true, new IdSupplier() {
                @Override
                public String getOAID() {
                    return oaid;
                }
            });
        }
        return 0;
    }
}
