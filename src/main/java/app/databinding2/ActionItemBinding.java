/*
 * Binds a ten-view top-bar layout to the TopBarViewModel in the inherited item field. Setting the
 * item, a change in its versionText, or invalidateAll each set a bit in dirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits and updates only the views they cover.
 * Three reusable listeners forward clicks on the back button, top layout and bottom layout to the
 * item's back, help and rules handlers, and the version string goes into titleText2.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.TopBarViewModel;

import com.teldero.wisewalk.view.components.CustomImageView;

import evvitra.cn.game.R;

public class ActionItemBinding extends ItemDetailBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    // variables
    public FirstClickListener firstClickListener;

    /**
     * Bit 1 means versionText changed, bit 2 means the item was replaced, and bit 4 means every
     * view must be redrawn. Zero means nothing is pending.
     */
    public long dirtyFlags;

    @NonNull
    public final TextView titleText2;

    /**
     * Like the other two listener fields, this is created on the first bind with a non-null item
     * and reused afterwards.
     */
    public SecondClickListener secondClickListener;

    @NonNull
    public final RelativeLayout topLayout;

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    public ThirdClickListener thirdClickListener;

    public ActionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's ten views into an array whose indices the other
        // constructor relies on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    public ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: versionText at slot 0. The base class gets binding 1 as the
        // back button, 8, 7 and 6 as the cover, thumb and share images, and 9 and 5 as the title
        // and subtitle.
        super(bindingComponent, root, 1,
              (ImageButton) bindings[1],
              (CustomImageView) bindings[8],
              (CustomImageView) bindings[7],
              (CustomImageView) bindings[6],
              (TextView) bindings[9],
              (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.backButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText2 = (TextView) bindings[2];
        this.titleText2.setTag(null);
        this.topLayout = (RelativeLayout) bindings[3];
        this.topLayout.setTag(null);
        this.bottomLayout = (RelativeLayout) bindings[4];
        this.bottomLayout.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view.
        this.setRootTag(root);
        // invalidateAll replaces the -1 set above with 4, so the first executeBindings runs every
        // branch.
        this.invalidateAll();
    }

    static {
        // Maps view ids to slots in the bindings array, and slots 5 to 9 are found by id. Slots 0
        // to 4 are not listed here and are located by mapBindings from the layout's tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131297816, 5);
        viewIdMap.put(R.id.img_icon, 6);
        viewIdMap.put(2131296618, 7);
        viewIdMap.put(2131296613, 8);
        viewIdMap.put(2131297768, 9);
        includedLayouts = null;
    }

    /**
     * Marks bit 2 so both listeners and text are rebuilt, and reports property id 2, the same id
     * setVariable accepts.
     */
    @Override
    public void setItem(@Nullable TopBarViewModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Only field id 0 sets bit 1. Other ids return false and request no rebind.
     */
    public final boolean onTextFieldChanged(ObservableField<String> variable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    /**
     * Overwrites the flags rather than ORing them: 4 passes both the 6 and 7 masks in
     * executeBindings, so every view is updated.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        super.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return this.onTextFieldChanged((ObservableField<String>)object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((TopBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives during the
        // update sets a fresh bit for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String versionTextJavaLangStringGet = null;
        SecondClickListener itemComEvvitraCnGameViewModelTopBarViewModelOnHelpClickButton1ViewBooleanTypedefs = null;
        TopBarViewModel item = this.item;
        ThirdClickListener itemComEvvitraCnGameViewModelTopBarViewModelOnRulesClickButton3ViewBooleanTypedefs = null;
        FirstClickListener itemComEvvitraCnGameViewModelTopBarViewModelOnBackClickButton0ViewBooleanTypedefs = null;
        // Mask 7 matches any change, and mask 6 matches a new item or a full invalidate. For
        // example, flags 1 from a versionText change alone fail the 6 test, so the listeners stay
        // as they are while the text is reread.
        if ((dirtyFlags & 7L) != 0) {
            if ((dirtyFlags & 6L) != 0) {
                // With a null item the three locals stay null, so the click listeners set below
                // are cleared.
                if (item != null) {
                    if (this.thirdClickListener == null) {
                        this.thirdClickListener = new ThirdClickListener();
                    }
                    itemComEvvitraCnGameViewModelTopBarViewModelOnRulesClickButton3ViewBooleanTypedefs = this.thirdClickListener.withItem(item);
                    if (this.secondClickListener == null) {
                        this.secondClickListener = new SecondClickListener();
                    }
                    itemComEvvitraCnGameViewModelTopBarViewModelOnHelpClickButton1ViewBooleanTypedefs = this.secondClickListener.withItem(item);
                    if (this.firstClickListener == null) {
                        this.firstClickListener = new FirstClickListener();
                    }
                    itemComEvvitraCnGameViewModelTopBarViewModelOnBackClickButton0ViewBooleanTypedefs = this.firstClickListener.withItem(item);
                }
            }
            ObservableField<String> versionText = null;
            if (item != null) {
                versionText = item.versionText;
            }
            // Registers versionText at slot 0 so its changes reach onFieldChange. Passing null
            // when there is no item drops the earlier registration.
            updateRegistration(0, versionText);


            if (versionText != null) {
                versionTextJavaLangStringGet = versionText.get();
            }
        }
        if ((dirtyFlags & 6L) != 0) {

            this.backButton.setOnClickListener(itemComEvvitraCnGameViewModelTopBarViewModelOnBackClickButton0ViewBooleanTypedefs);
            this.topLayout.setOnClickListener(itemComEvvitraCnGameViewModelTopBarViewModelOnHelpClickButton1ViewBooleanTypedefs);
            this.bottomLayout.setOnClickListener(itemComEvvitraCnGameViewModelTopBarViewModelOnRulesClickButton3ViewBooleanTypedefs);
        }
        // Runs for any bit. A null item or null version text writes null into titleText2.
        if ((dirtyFlags & 7L) != 0) {

            TextViewBindingAdapter.setText(this.titleText2, versionTextJavaLangStringGet);
        }
    }
    // Inner Classes

    public static class FirstClickListener implements View.OnClickListener
    {
        public TopBarViewModel item;

        @Override
        public void onClick(View arg0) {
            this.item.onBackClick(arg0);
        }

        /**
         * Returns null for a null item, so setOnClickListener on backButton removes the handler.
         */
        public FirstClickListener withItem(TopBarViewModel item) {
            this.item = item;
            return (item == null) ? null : this;
        }
    }

    /**
     * Follows the same pattern, forwarding clicks to onHelpClick, and is attached to topLayout.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        public TopBarViewModel item;

        @Override
        public void onClick(View arg0) {
            this.item.onHelpClick(arg0);
        }

        public SecondClickListener withItem(TopBarViewModel item) {
            this.item = item;
            return (item == null) ? null : this;
        }
    }

    /**
     * Forwards clicks to onRulesClick and is attached to bottomLayout.
     */
    public static class ThirdClickListener implements View.OnClickListener{
        public TopBarViewModel item;

        @Override
        public void onClick(View arg0) {
            this.item.onRulesClick(arg0);
        }

        public ThirdClickListener withItem(TopBarViewModel item) {
            this.item = item;
            return (item == null) ? null : this;
        }
    }
}
