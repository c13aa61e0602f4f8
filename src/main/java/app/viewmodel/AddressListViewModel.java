/*
 * Backs an address-list screen. The constructor builds three visibility fields and an AddrAdapter,
 * and wires the adapter into the binding's RecyclerView. loadAddresses fetches the list on an IO
 * thread and applies the result on the main thread. Row taps and edit taps are forwarded to the
 * ShareView navigator, using fields read from the row's AddressItemViewModel. Layouts read the
 * ObservableField values to switch between loading, empty and list states, and every request joins
 * one lazily created CompositeDisposable.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding2.ListPanelBindingBase;
import app.net.ApiClient;
import app.task.adapter.AddrAdapter;
import app.util.RequestSigner;
import app.ads.nav.ItemClickListener;
import app.ads.nav.ShareView;
import app.sleep.observer.ResultObserver;

import com.teldero.wisewalk.model.entity.AddrEntity;
import com.teldero.wisewalk.model.entity.AddrsListEntity;
import com.teldero.wisewalk.model.entity.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.TreeMap;

public class AddressListViewModel {
    /**
     * Hold View visibility constants (VISIBLE, GONE) for data binding; all three start as GONE in
     * initViews.
     */
    public ObservableField<Integer> loadingVisibility;
    public ObservableField<Integer> emptyVisibility;
    public ObservableField<Integer> listVisibility;

    public ShareView navigator;

    public Context context;

    public AddrAdapter adapter;

    public CompositeDisposable disposable;

    /**
     * Replaced by the item list on each successful load; the same list object is handed to the
     * adapter.
     */
    public ArrayList<AddrEntity> addresses;

    public ListPanelBindingBase binding;

    public AddressListViewModel(ShareView navigator, Context context, ListPanelBindingBase binding) {
        this.context = context;

        this.navigator = navigator;

        this.binding = binding;

        initViews();


    }

    public void onAddClick(View view){
        navigator.addAddress();
    }

    public void onBackClick(View view){
        navigator.back();
    }

    /**
     * Has to run before loadAddresses, because the visibility fields and the adapter it creates
     * are dereferenced there; the constructor calls it for that reason.
     */
    public final void initViews() {

        loadingVisibility = new ObservableField<>();
        emptyVisibility = new ObservableField<>();
        listVisibility = new ObservableField<>();

        loadingVisibility.set(View.GONE);
        emptyVisibility.set(View.GONE);
        listVisibility.set(View.GONE);


        adapter = new AddrAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, AddressItemViewModel o) {
                // Passes the address id so the receiver can identify the chosen entry, along with
                // the name, phone and full address for display.
                navigator.selectAddress(o.getName(), o.getPhone(), o.getFullAddress(), o.getAddress().getId());
            }

            @Override
            public void onEditClick(View view, AddressItemViewModel o) {
                navigator.editAddress(o.getName(), o.getPhone(), o.getAddress().getProvince(),
                        o.getAddress().getCity(), o.getAddress().getDistrict(), o.getAddress().getAddress(),
                        o.getAddress().getId(), o.getAddress().getIsDefault());
            }
        });

        // Stable ids let RecyclerView match rows across data changes, which only works if
        // AddrAdapter's getItemId returns a distinct id per item.
        adapter.setHasStableIds(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);


    }

    /**
     * Retry simply reissues the request, and loadAddresses shows the loading state again.
     */
    public void onRetryClick(View view) {

        loadAddresses();
    }

    public void loadAddresses(){

        loadingVisibility.set(View.VISIBLE);

        // The parameter map is empty: this request sends no fields, but the empty map still goes
        // through RequestSigner.sign.
        TreeMap<String, String> params = new TreeMap<String, String>();

        Observable<BaseEntity<AddrsListEntity>> addr = ApiClient.getBannerService().getAddressList(RequestSigner.sign(params));

        // Created on the first load and reused, so later requests join the same container.
        if(disposable==null)    disposable=new CompositeDisposable();

        // The network call runs on an IO thread, and the callbacks run on the main thread because
        // they update observable fields and the adapter.
        disposable.add(addr.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<AddrsListEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<AddrsListEntity> obj) {

                        AddrsListEntity data = obj.getData();

                        addresses = data.getItems();

                        adapter.setAddresses(addresses);

                        loadingVisibility.set(View.GONE);

                        // A list of size 0 shows the empty view, and any other size hides it; for
                        // example, 4 items leave emptyVisibility GONE.
                        if(addresses.size()==0){
                            emptyVisibility.set(View.VISIBLE);
                        }
                        else{
                            emptyVisibility.set(View.GONE);
                        }

                        listVisibility.set(View.GONE);

                    }

                    @Override
                    public void onError(String errorMessage, int errorCode) {

                        // Every failure callback ends the same way: loading and empty are hidden
                        // and listVisibility is set to VISIBLE.
                        loadingVisibility.set(View.GONE);
                        emptyVisibility.set(View.GONE);
                        listVisibility.set(View.VISIBLE);

                    }

                    @Override
                    public void onErrorToken() {
                        loadingVisibility.set(View.GONE);
                        emptyVisibility.set(View.GONE);
                        listVisibility.set(View.VISIBLE);
                    }

                    @Override
                    public void onDoubleLogin() {
                        loadingVisibility.set(View.GONE);
                        emptyVisibility.set(View.GONE);
                        listVisibility.set(View.VISIBLE);

                        // Only the double-login case also notifies the navigator, after the
                        // visibility update.
                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {
                        loadingVisibility.set(View.GONE);
                        emptyVisibility.set(View.GONE);
                        listVisibility.set(View.VISIBLE);
                    }

                    @Override
                    public void onDelUser() {
                        loadingVisibility.set(View.GONE);
                        emptyVisibility.set(View.GONE);
                        listVisibility.set(View.VISIBLE);
                    }
                }));
    }
}
