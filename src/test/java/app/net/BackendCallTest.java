/*
 * Checks request signing and answer routing end to end under Robolectric. Each test starts the
 * backend, builds ApiClient's services, sends one request through a service and subscribes an
 * Outcome. The test then asserts which ResultObserver callback the answer reached.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.PcEntity;
import com.teldero.wisewalk.model.entity.UserEntity;

import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sleep.observer.ResultObserver;
import app.util.RequestSigner;
import stubs.run.backend.Backend;

/** Requests signed by RequestSigner reach the backend stand-in, and its answers reach ResultObserver's branches. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallTest {

    /** Records which of ResultObserver's callbacks the answer reached. */
    static class Outcome<T> extends ResultObserver<T> {
        /**
         * Name of the callback reached. It stays null until one runs, so an answer that never
         * arrives fails the string asserts.
         */
        String reached;
        /**
         * Result code, set only by onError.
         */
        int code;

        @Override
        public void onSuccess(BaseEntity<T> data) {
            reached = "success";
        }

        @Override
        public void onError(String msg, int resultCode) {
            reached = "error";
            code = resultCode;
        }

        @Override
        public void onErrorToken() {
            reached = "token";
        }

        @Override
        public void onDoubleLogin() {
            reached = "double login";
        }

        @Override
        public void onDelUser() {
            reached = "deleted user";
        }

        @Override
        public void onOldUser() {
            reached = "old user";
        }
    }

    @Before
    public void startBackend() {
        // The backend is started before ApiClient builds its services, and both steps run before
        // every test.
        Backend.start();
        ApiClient.initServices();
    }

    @Test
    public void signedParametersAreAcceptedAndATamperedOneIsRefused() {
        // The TreeMap iterates its keys in sorted order, channel before version, so the same map
        // always signs the same way.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("channel", "default");
        params.put("version", "v1.0.0");
        String sign = RequestSigner.sign(params);

        Outcome<PcEntity> signed = new Outcome<>();
        ApiClient.getRedeemService().getPcStat("default", "v1.0.0", sign).subscribe(signed);
        // Asserted right after subscribe, so the answer is expected to have been delivered during
        // the subscribe call.
        assertEquals("success", signed.reached);

        Outcome<PcEntity> tampered = new Outcome<>();
        // Same signature, but the version is changed to v9.9.9 after signing, so the parameters no
        // longer match it and the answer must reach onError.
        ApiClient.getRedeemService().getPcStat("default", "v9.9.9", sign).subscribe(tampered);
        assertEquals("error", tampered.reached);
    }

    @Test
    public void aRequestWithoutTokenReachesOnErrorToken() {
        Outcome<UserEntity> user = new Outcome<>();
        // No sign-in happened in this test, and the signature covers an empty parameter map; the
        // answer must reach onErrorToken.
        ApiClient.getUserService().getUserInfo(RequestSigner.sign(new TreeMap<>())).subscribe(user);
        assertEquals("token", user.reached);
    }
}
