// Stand-in for the Fox ad SDK's FoxBaseCommonUtils: empty checks of a text or a list.
package com.lechuan.midunovel.base.util;

import java.util.List;

public class FoxBaseCommonUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
