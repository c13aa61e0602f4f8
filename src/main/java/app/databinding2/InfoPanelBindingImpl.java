/*
 * Fills one panel with the data of a TaskItemModel held in profile and routes taps on the panel to
 * a PopupClickListener held in config. Both setters set the dirty bit and ask for a rebind, but
 * executeBindings ignores the flags and rewrites every view on each pass. No observable fields are
 * registered, so later changes inside the item show only after another setter call or
 * invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ads.nav.PopupClickListener;
import app.viewmodel.TaskItemModel;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Binding of the info_panel layout: finds its views by id and keeps the variables that its screen sets.
 */
public class InfoPanelBindingImpl extends InfoPanelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_image, 1);
        sViewsWithIds.put(R.id.cover_image, 2);
        sViewsWithIds.put(R.id.quota_text, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.time_text, 7);
        sViewsWithIds.put(R.id.count_text, 8);
    }
    @NonNull
    public final TextView mboundView3;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public InfoPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public InfoPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the header layout, so the click listener covers the whole
        // panel. quota_text at slot 3 stays in this class as mboundView3.
        super(bindingComponent, root, 0
            , (CustomImageView) bindings[1]
            , (CustomImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView3 = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Copied into final locals so that the anonymous listener below captures the item and
        // listener present at this pass.
        final TaskItemModel item = profile;
        final PopupClickListener listener = config;
        // When no item is set, the views keep their previous content and only the click listener
        // is cleared.
        if (item != null) {
            titleText.setText(item.getEntity().getTitle());
            subtitleText.setText(item.getDescription());
            // The extra text and the progress text are joined with no separator.
            timeText.setText(item.getExtraText() + item.getProgressText());
            countText.setText(item.getRewardLabel());
            // The avatar is loaded from the entity's icon URL through the static TaskItemModel
            // helper, while the cover takes the drawable returned by getIcon.
            TaskItemModel.loadDailyImage(avatarImage, item.getEntity().getIconUrl());
            coverImage.setImageDrawable(item.getIcon());
            mboundView3.setText(item.getQuotaText());
            contentLayout.setVisibility(item.getQuotaVisibility());
        }
        // A listener is attached only when both an item and a listener are present, otherwise it
        // is removed. Because each setter triggers a rebind, the order of setProfile and setConfig
        // does not matter.
        headerLayout.setOnClickListener(item == null || listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, item);
            }
        });
    }

    @Override
    public void setConfig(@Nullable PopupClickListener Config) {
        this.config = Config;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setProfile(@Nullable TaskItemModel Profile) {
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is rejected, so profile and config must be set through setProfile and
        // setConfig.
        return false;
    }
}
