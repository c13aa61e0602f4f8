// Stand-in for Huawei account sign-in (com.huawei.hms.support.hwid): no Huawei account service here, so no sign-in succeeds.
package com.huawei.hms.support.hwid;

import android.content.Intent;

public class HuaweiIdAuthAPIManager {

    public static class HuaweiIdAuthAPIService {

        public static AuthResult parseHuaweiIdFromIntent(Intent data) {
            return new AuthResult();
        }
    }

    public static class AuthResult {

        public boolean isSuccess() {
            return false;
        }
    }
}
