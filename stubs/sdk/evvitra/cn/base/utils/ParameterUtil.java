// Stand-in for the evvitra SDK's ParameterUtil: the query values of a news list request.
package evvitra.cn.base.utils;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParameterUtil {
    public static Map<String, String> getNewsParameter(Context context, String category, int page) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("category", category == null ? "" : category);
        params.put("page", String.valueOf(page));
        return params;
    }
}
