/*
 * Item view model exposing a friend's avatar and nickname to data binding. friend must be set
 * before either getter runs.
 */
package app.viewmodel;

import androidx.databinding.BaseObservable;

import com.teldero.wisewalk.model.entity.FriendEntity;

public class FriendItemViewModel extends BaseObservable {

    public FriendEntity friend;

    public String getAvatar() {
        return friend.getAvatar();
    }

    public String getName() {
        return friend.getNickname();
    }
}
