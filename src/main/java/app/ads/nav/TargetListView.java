package app.ads.nav;

import com.teldero.wisewalk.model.entity.TargetEntity;
import com.teldero.wisewalk.model.entity.UserEntity;

public interface TargetListView {
    void showMessage(String message);

    void clear();

    void setLoading(boolean params);

    void refresh();

    void showList(int originalCount, int originalSize, boolean originalMore, boolean originalIsMore, String msg, boolean dark);

    void showTarget(TargetEntity targetModelList);

    void showTip(String msg, String dark, boolean dest);

    void onRetry();

    void onEmpty();

    void onError();

    void showUser(UserEntity userInfoEntity);

    void showItem(int orderBy, int originalOrder, final String sort, boolean tableName, String columnName);

    void onLoad();
}
