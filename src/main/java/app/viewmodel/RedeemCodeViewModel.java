/*
 * Runs the redeem-code screen: it builds the coloured tip text, follows what the user types,
 * checks the input on submit and posts the code to the server. onCodeChanged copies the input into
 * code and shows hintVisibility only while the input is non-empty. onSubmitClick rejects a null or
 * empty code with a toast and otherwise calls submitCode. submitCode uses the submitting flag so
 * that only one request runs at a time, and every callback clears the flag again.
 */
package app.viewmodel;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;

import app.databinding2.RedeemCodeBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.util.RequestSigner;
import app.ads.nav.GuideView;
import app.sleep.observer.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RedeemCodeViewModel {

    public CompositeDisposable subscription;
    /**
     * True from the start of a request until any of its callbacks runs. While it is true, further
     * submits are dropped without a message.
     */
    public boolean submitting = false;

    public Context context;
    public GuideView navigator;

    public RedeemCodeBinding binding;

    public ObservableField<Integer> hintVisibility;
    public ObservableField<String> code;

    public RedeemCodeViewModel(GuideView navigator, Context context,
                               RedeemCodeBinding binding) {
        this.context = context;
        this.navigator = navigator;
        this.binding = binding;
        initView();
    }

    public final void initView() {
        hintVisibility = new ObservableField<>();
        code = new ObservableField<>();
        hintVisibility.set(View.GONE);
        // The middle string is wrapped in a red font tag and the whole text is parsed as HTML, so
        // only the middle resource string shows in red.
        Spanned spannedText = Html.fromHtml(context.getResources().getString(R.string.redeem_text_1) +
                "<font color=#ff0000>" + context.getResources().getString(R.string.redeem_text_2) +
                "</font>" + context.getResources().getString(R.string.redeem_text_3));
        binding.tipText.setText(spannedText);
    }

    public void onCodeChanged(CharSequence s, int start, int before, int count) {
        code.set(s.toString());
        // code was just set from s, so it is never null here. A single space still counts as
        // non-empty and shows the hint.
        if (null != code.get() && code.get().length() > 0) {
            hintVisibility.set(View.VISIBLE);
        } else {
            hintVisibility.set(View.GONE);
        }
    }

    public void onClearClick(View view) {
        code.set("");
    }

    public void onSubmitClick(View view) {
        // Only null or the exact empty string is refused; input made only of whitespace is still
        // sent to the server.
        if (null == code.get() || code.get().equals("")) {
            Toast.makeText(context, R.string.logic_hint_8,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        submitCode();
    }

    public final void submitCode() {
        // Checked before anything is built, so a second tap during a request creates no request
        // body and no subscription.
        if (submitting) {
            return;
        }
        submitting = true;
        // The code is sent both as a multipart/form-data body and in the signed parameter map
        // under the key "code".
        RequestBody codeBody = RequestBody.create(MediaType.parse("multipart" +
                "/form-data"), code.get());
        TreeMap<String, String> parameters = new TreeMap<>();
        parameters.put("code", code.get());
        Observable<BaseEntity<StatusEntity>> observable = ApiClient.getMessageService().submitInviteCode(codeBody,
                RequestSigner.sign(parameters));
        if (null == subscription) {
            subscription = new CompositeDisposable();
        }

        subscription.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatusEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<StatusEntity> entity) {
                        StatusEntity result = entity.getData();
                        Toast.makeText(context, R.string.logic_hint_7, Toast.LENGTH_SHORT).show();
                        // On success the cached user, if there is one, is marked as having
                        // submitted an invite code before the navigator is told. The flag is
                        // cleared last.
                        if (null != UserCache.getInstance(context.getApplicationContext())
                                .getUser()) {

                            UserCache.getInstance(context.getApplicationContext())
                                    .getUser().setIsInviteSubmit(true);
                        }
                        navigator.onCodeRedeemed();
                        submitting = false;
                    }

                    @Override
                    public void onError(String msg, int code) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        submitting = false;
                    }

                    @Override
                    public void onErrorToken() {
                        submitting = false;
                    }

                    @Override
                    public void onDelUser() {
                        submitting = false;
                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.handleDoubleLogin();
                        submitting = false;
                    }

                    @Override
                    public void onOldUser() {
                        submitting = false;
                    }
                }));
    }

    public void onBackClick(View view) {
        navigator.back();
    }
}
