/*
 * Binds a nine-cell prize wheel screen to a GameModel. It covers back, rules, retry, open-rules
 * and dismiss-rules buttons, a result text, a loading bar and a prize text. Views land in a
 * 21-slot array: 1 to 13 go to NineLuckPanBinding and 14 to 20 are held here. setGameModel sets
 * bit 0x1 and any of the six registered observables sets 0x2. Either one makes executeBindings
 * reapply every listener, text and visibility.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.viewmodel.GameModel;
import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.NineLuckPan;

/**
 * Binding of the nine_luck_pan layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivityNinePanBinding extends NineLuckPanBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previous_button, 1);
        sViewsWithIds.put(R.id.next_button, 2);
        sViewsWithIds.put(R.id.first_image, 3);
        sViewsWithIds.put(R.id.second_image, 4);
        sViewsWithIds.put(R.id.third_image, 5);
        sViewsWithIds.put(R.id.left_bar, 6);
        sViewsWithIds.put(R.id.right_bar, 7);
        sViewsWithIds.put(R.id.left_panel, 8);
        sViewsWithIds.put(R.id.right_panel, 9);
        sViewsWithIds.put(R.id.luck_wheel, 10);
        sViewsWithIds.put(R.id.top_list, 11);
        sViewsWithIds.put(R.id.bottom_list, 12);
        sViewsWithIds.put(R.id.result_text, 13);
        sViewsWithIds.put(R.id.on_rules_click, 14);
        sViewsWithIds.put(R.id.on_retry_click, 15);
        sViewsWithIds.put(R.id.on_open_rules_click, 16);
        sViewsWithIds.put(R.id.on_dismiss_rules_click, 17);
        sViewsWithIds.put(R.id.back_button, 18);
        sViewsWithIds.put(R.id.loading_bar, 19);
        sViewsWithIds.put(R.id.prize_text, 20);
    }
    @NonNull
    public final Button mboundView14;
    @NonNull
    public final Button mboundView15;
    @NonNull
    public final Button mboundView16;
    @NonNull
    public final Button mboundView17;
    /**
     * Filled from slot 18, the back_button id, and used by executeBindings for the back listener.
     */
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ProgressBar mboundView19;
    @NonNull
    public final TextView mboundView20;
    /**
     * 0x1 marks a new model or a full invalidation, and 0x2 a change in an observed field.
     * executeBindings only checks for non-zero, so both cause the same full pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNinePanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public ActivityNinePanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local observable slots, for registration ids 0 to 5.
        super(bindingComponent, root, 6
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            , (CustomImageView) bindings[3]
            , (CustomImageView) bindings[4]
            , (CustomImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[9]
            , (NineLuckPan) bindings[10]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[13]
            );
        this.mboundView14 = (Button) bindings[14];
        this.mboundView15 = (Button) bindings[15];
        this.mboundView16 = (Button) bindings[16];
        this.mboundView17 = (Button) bindings[17];
        this.backButton = (ImageButton) bindings[18];
        this.mboundView19 = (ProgressBar) bindings[19];
        this.mboundView20 = (TextView) bindings[20];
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

    /**
     * Fires for any of hintText, rulesVisibility, loadingVisibility, emptyVisibility,
     * resultVisibility or prizeText. The id is ignored, so one changed field rebinds them all.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock means a field change during this pass sets a new bit
        // and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final GameModel gameModel = this.gameModel;
            // A null model clears all five listeners, so none of the buttons react to taps.
            this.backButton.setOnClickListener(gameModel == null ? null : gameModel::onBackClick);
            this.mboundView14.setOnClickListener(gameModel == null ? null : gameModel::onRulesClick);
            this.mboundView15.setOnClickListener(gameModel == null ? null : gameModel::onRetryClick);
            this.mboundView16.setOnClickListener(gameModel == null ? null : gameModel::onOpenRulesClick);
            this.mboundView17.setOnClickListener(gameModel == null ? null : gameModel::onDismissRulesClick);
            // Ids 0 to 5 pair in order with hintText, rulesVisibility, loadingVisibility,
            // emptyVisibility, resultVisibility and prizeText. Re-registering moves the listeners
            // off a replaced model.
            updateRegistration(0, gameModel == null ? null : gameModel.hintText);
            updateRegistration(1, gameModel == null ? null : gameModel.rulesVisibility);
            updateRegistration(2, gameModel == null ? null : gameModel.loadingVisibility);
            updateRegistration(3, gameModel == null ? null : gameModel.emptyVisibility);
            updateRegistration(4, gameModel == null ? null : gameModel.resultVisibility);
            updateRegistration(5, gameModel == null ? null : gameModel.prizeText);
            // With a null model the texts and visibilities keep their last values.
            if (gameModel != null) {
                // resultText takes its text from hintText and its visibility from
                // resultVisibility, so the two fields together decide what it shows.
                this.resultText.setText(gameModel.hintText.get());
                // Only the dismiss button follows rulesVisibility; the open-rules button keeps its
                // layout visibility, and the retry button follows emptyVisibility. A null Integer
                // unboxes to 0, View.VISIBLE.
                this.mboundView17.setVisibility(ViewDataBinding.safeUnbox(gameModel.rulesVisibility.get()));
                this.mboundView19.setVisibility(ViewDataBinding.safeUnbox(gameModel.loadingVisibility.get()));
                this.mboundView15.setVisibility(ViewDataBinding.safeUnbox(gameModel.emptyVisibility.get()));
                this.resultText.setVisibility(ViewDataBinding.safeUnbox(gameModel.resultVisibility.get()));
                this.mboundView20.setText(gameModel.prizeText.get());
            }
        }
    }

    @Override
    public void setGameModel(@Nullable GameModel GameModel) {
        this.gameModel = GameModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so gameModel can be set only through setGameModel.
        return false;
    }
}
