/*
 * Binds a list panel to an AddressListViewModel. setPresenter stores it, and executeBindings wires
 * its back, add and retry handlers to three buttons and copies three ObservableField<Integer>
 * visibility values onto a progress bar and two layouts. Each field is registered at its own slot
 * (0 list, 1 empty, 2 loading), so a change to one comes back through onFieldChange, sets only its
 * own dirty bit, and the next pass touches only that view. Dirty bits are read and cleared under
 * the binding's lock.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.AddressListViewModel;

public class ListPanelBinding extends ListPanelBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These views are found by id rather than by binding tag and fill slots 7 and 8 of the
    // nine-slot array.
    sViewsWithIds.put(R.id.list_panel_left, 7);
    sViewsWithIds.put(R.id.list_panel_right, 8);
  }
  // views
  @NonNull
  public final RelativeLayout root;
  @NonNull
  public final Button mboundView5;
  @NonNull
  public final ProgressBar mboundView6;
  @NonNull
  public final LinearLayout mboundView7;
  @NonNull
  public final LinearLayout mboundView8;
  @NonNull
  public final Button mboundView9;
  // variables
  public ThirdClickListener mPresenterOnAddClickBlAddressListViewModelDsAndroidViewView;
  public FirstClickListener mPresenterOnBackClickBlAddressListViewModelDsAndroidViewView;
  public SecondClickListener mPresenterOnRetryClickBlAddressListViewModelDsAndroidViewView;
  /**
   * Bits: 0x1 listVisibility, 0x2 emptyVisibility, 0x4 loadingVisibility, 0x8 presenter, 0x10 full
   * rebind. The initial -1 reports pending bindings until the first pass.
   */
  public long mDirtyFlags = -1L;

  public ListPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ListPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 3 covers the three visibility fields; slot 8 goes up as the RecyclerView
    // and slot 7 as the TextView.
    super(bindingComponent, root, 3
        , (ImageButton) bindings[1]
        , (RecyclerView) bindings[8]
        , (TextView) bindings[7]
        );
    this.btnBack.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.mboundView5 = (Button) bindings[2];
    this.mboundView5.setTag(null);
    this.mboundView6 = (ProgressBar) bindings[3];
    this.mboundView6.setTag(null);
    this.mboundView7 = (LinearLayout) bindings[4];
    this.mboundView7.setTag(null);
    this.mboundView8 = (LinearLayout) bindings[5];
    this.mboundView8.setTag(null);
    this.mboundView9 = (Button) bindings[6];
    this.mboundView9.setTag(null);
    // root here is the constructor's View parameter, which shadows the RelativeLayout field of the
    // same name.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 lies inside every mask tested in executeBindings (0x18, 0x19, 0x1a, 0x1c), so a full
      // rebind resets all listeners and visibilities.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setPresenter((AddressListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable AddressListViewModel Presenter) {
    // Bit 0x8 alone re-runs every block, since each mask contains it: a new presenter needs new
    // listeners and new field registrations.
    this.presenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so bits set during the pass trigger a later rebind
    // instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int muiEmptyVisibilityGet = 0;
    ThirdClickListener presenterOnAddClickBlAddressListViewModelDsAndroidViewView = null;
    FirstClickListener presenterOnBackClickBlAddressListViewModelDsAndroidViewViewJavaLangObjectJavaLangVoid = null;
    int muiLoadingVisibilityGet = 0;
    SecondClickListener presenterOnRetryClickBlAddressListViewModelDsAndroidViewViewJavaLangObjectJavaLangVoid1 = null;
    int muiListVisibilityGet = 0;
    AddressListViewModel presenter = this.presenter;

    if ((dirtyFlags & 0x1fL) != 0) {
      ObservableField<Integer> muiInvalidated1Get = null;
      ObservableField<Integer> muiVisibilityGet = null;
      ObservableField<Integer> muiImageVisibleGet = null;

      // Each cached stub is created on first use and then reused, with only its target presenter
      // replaced. With a null presenter this block is skipped and the three locals stay null, so
      // the buttons lose their click listeners.
      if ((dirtyFlags & 0x18L) != 0 && presenter != null) {
        // read presenter::onAddClick
        {
          if (mPresenterOnAddClickBlAddressListViewModelDsAndroidViewView == null) {
            mPresenterOnAddClickBlAddressListViewModelDsAndroidViewView = new ThirdClickListener();
          }
          presenterOnAddClickBlAddressListViewModelDsAndroidViewView = mPresenterOnAddClickBlAddressListViewModelDsAndroidViewView.setValue(presenter);
        }
        // read presenter::onBackClick
        {
          if (mPresenterOnBackClickBlAddressListViewModelDsAndroidViewView == null) {
            mPresenterOnBackClickBlAddressListViewModelDsAndroidViewView = new FirstClickListener();
          }
          presenterOnBackClickBlAddressListViewModelDsAndroidViewViewJavaLangObjectJavaLangVoid = mPresenterOnBackClickBlAddressListViewModelDsAndroidViewView.setValue(presenter);
        }
        // read presenter::onRetryClick
        {
          if (mPresenterOnRetryClickBlAddressListViewModelDsAndroidViewView == null) {
            mPresenterOnRetryClickBlAddressListViewModelDsAndroidViewView = new SecondClickListener();
          }
          presenterOnRetryClickBlAddressListViewModelDsAndroidViewViewJavaLangObjectJavaLangVoid1 = mPresenterOnRetryClickBlAddressListViewModelDsAndroidViewView.setValue(presenter);
        }
      }
      // The value read from listVisibility ends on mboundView8, emptyVisibility on mboundView7 and
      // loadingVisibility on mboundView6, whatever the local names say.
      if ((dirtyFlags & 0x19L) != 0) {

        if (presenter != null) {
          // read presenter.listVisibility
          muiImageVisibleGet = presenter.listVisibility;
        }
        // Re-registering on each pass follows a presenter swap: the old field's listener is
        // dropped and the new one's added; with null the slot is only cleared.
        updateRegistration(0, muiImageVisibleGet);

        // read presenter.listVisibility.get()
        muiEmptyVisibilityGet = ViewDataBinding.safeUnbox(muiImageVisibleGet != null ? muiImageVisibleGet.get() : null);
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (presenter != null) {
          // read presenter.emptyVisibility
          muiVisibilityGet = presenter.emptyVisibility;
        }
        updateRegistration(1, muiVisibilityGet);

        // read presenter.emptyVisibility.get()
        muiListVisibilityGet = ViewDataBinding.safeUnbox(muiVisibilityGet != null ? muiVisibilityGet.get() : null);
      }
      if ((dirtyFlags & 0x1cL) != 0) {

        if (presenter != null) {
          // read presenter.loadingVisibility
          muiInvalidated1Get = presenter.loadingVisibility;
        }
        updateRegistration(2, muiInvalidated1Get);

        // read presenter.loadingVisibility.get()
        muiLoadingVisibilityGet = ViewDataBinding.safeUnbox(muiInvalidated1Get != null ? muiInvalidated1Get.get() : null);
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.btnBack.setOnClickListener(presenterOnBackClickBlAddressListViewModelDsAndroidViewViewJavaLangObjectJavaLangVoid);
      this.mboundView5.setOnClickListener(presenterOnAddClickBlAddressListViewModelDsAndroidViewView);
      this.mboundView9.setOnClickListener(presenterOnRetryClickBlAddressListViewModelDsAndroidViewViewJavaLangObjectJavaLangVoid1);
    }
    // Example: only emptyVisibility changes, so dirtyFlags is 0x2; only the 0x1a test passes, and
    // mboundView7 alone is updated.
    if ((dirtyFlags & 0x1cL) != 0) {
      this.mboundView6.setVisibility(muiLoadingVisibilityGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.mboundView7.setVisibility(muiListVisibilityGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.mboundView8.setVisibility(muiEmptyVisibilityGet);
    }
  }
  // Listener Stub Implementations
  public static class FirstClickListener implements View.OnClickListener{
    public AddressListViewModel value;
    /**
     * Returning null for a null presenter lets the caller clear the button's listener; otherwise
     * the same stub comes back with its new target.
     */
    public FirstClickListener setValue(AddressListViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) { this.value.onBackClick(arg0); }
  }
  public static class SecondClickListener implements View.OnClickListener{
    public AddressListViewModel value;
    public SecondClickListener setValue(AddressListViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) { this.value.onRetryClick(arg0); }
  }
  public static class ThirdClickListener implements android.view.View.OnClickListener{
    public AddressListViewModel value;
    public ThirdClickListener setValue(AddressListViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) { this.value.onAddClick(arg0); }
  }
  public final boolean onEmptyVisibilityChanged(ObservableField<Integer> PresenterEmptyVisibility, int fieldId) {
    // Like the two handlers below, this reacts only to the whole-object id; any other field id
    // returns false and triggers nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onLoadingVisibilityChanged(ObservableField<Integer> PresenterLoadingVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onListVisibilityChanged(ObservableField<Integer> PresenterListVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls in executeBindings; any other slot returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onListVisibilityChanged((ObservableField<Integer>) object, fieldId);
      case 1 :
        return onEmptyVisibilityChanged((ObservableField<Integer>) object, fieldId);
      case 2 :
        return onLoadingVisibilityChanged((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }
}
