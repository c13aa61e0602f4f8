/*
 * Starts the device identifier SDK with this object as its listener and forwards the OAID it
 * reports to an OaidCallback. initDeviceId itself returns nothing. The result arrives later
 * through OnSupport, which first reports the support flag to WisewalkApplication and then passes
 * the OAID on.
 */
package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.teldero.wisewalk.application.WisewalkApplication;

public class DeviceIdHelper implements IIdentifierListener {
    public OaidCallback callback;

    public DeviceIdHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public final int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    public void initDeviceId(Context context) {
        System.currentTimeMillis();
        int errCode = initSdk(context);
        System.currentTimeMillis();
        // Each of these five return codes is reported to WisewalkApplication with false and the
        // code; any other code changes nothing here.
        if (errCode == 1008612) {
            WisewalkApplication.ignoreFlagAndType(false, errCode);
        } else if (errCode == 1008613) {
            WisewalkApplication.ignoreFlagAndType(false, errCode);
        } else if (errCode == 1008611) {
            WisewalkApplication.ignoreFlagAndType(false, errCode);
        } else if (errCode == 1008614) {
            WisewalkApplication.ignoreFlagAndType(false, errCode);
        } else if (errCode == 1008615) {
            WisewalkApplication.ignoreFlagAndType(false, errCode);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // A null supplier ends the call before the support flag is reported or the callback runs.
        if (idSupplier == null) {
            return;
        }
        WisewalkApplication.ignoreFlag(isSupport);
        String oaid = idSupplier.getOAID();
        if (callback != null) {
            callback.OnIdsAvalid(oaid);
        }
    }

    public interface OaidCallback {
        void OnIdsAvalid(@NonNull String idsSupplierOaid);
    }
}
