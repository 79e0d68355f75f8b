package com.pelvatix.base;

import app.rx.BaseException;
import app.rx.BaseResponseMapper;
import app.util.PreferenceStore;
import com.pelvatix.base.data.api.BaseApi;
import com.pelvatix.base.data.net.RetrofitFactory;
import com.pelvatix.base.data.protocol.BaseRespone;
import com.pelvatix.base.data.protocol.request.GetShopInfoReq;
import com.pelvatix.base.mvp.view.BaseView;
import com.pelvatix.base.observer.ApiObserver;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInServer;

import static org.junit.Assert.*;

/** The response envelope, the session error and the request rules every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {
    private final StandInServer server = new StandInServer();
    /**
     * Collects every message ApiObserver passes to onError, in order, so the session test can
     * check that both errors reached the view.
     */
    private final List<String> shown = new ArrayList<>();
    private final BaseView view = new BaseView() {
        @Override public void showLoading(String msg) { }
        @Override public void hideLoading() { }
        @Override public void onError(String msg) { shown.add(msg); }
    };

    @Before public void start() throws Exception {
        server.start();
        PreferenceStore.INSTANCE.putString("server_url", server.url());
    }

    @After public void stop() throws Exception {
        server.stop();
    }

    @Test public void envelopeCodeDecidesDataOrError() {
        BaseResponseMapper<String> mapper = new BaseResponseMapper<>();
        // Code 000 counts as success, and the data field comes through as the single emitted item.
        assertEquals("shop", Observable.wrap(mapper.apply(new BaseRespone<>("000", "", "shop", null))).blockingFirst());
        BaseException error = (BaseException) Observable.wrap(mapper.apply(new BaseRespone<>("IDC_1", "bad", "x", null)))
                .materialize().blockingFirst().getError();
        assertEquals("IDC_1", error.getCode());
        assertEquals("bad", error.getMsg());
    }

    @Test public void expiredLoginClearsTheSessionOtherErrorsKeepIt() {
        PreferenceStore.INSTANCE.putString("accessToken", "token");
        // An error with any other code still reaches the view but leaves the stored token in
        // place.
        new ApiObserver<Object>(view).onError(new BaseException("IDC_2", "try again"));
        assertEquals("token", PreferenceStore.INSTANCE.getString("accessToken"));
        // Only the IDC_AUTH_000005 code makes the observer clear the stored token.
        new ApiObserver<Object>(view).onError(new BaseException("IDC_AUTH_000005", "expired"));
        assertEquals("", PreferenceStore.INSTANCE.getString("accessToken"));
        assertEquals(List.of("try again", "expired"), shown);
    }

    @Test public void requestsGoToTheSavedServerWithSessionParameters() {
        PreferenceStore.INSTANCE.putString("accessToken", "token");
        PreferenceStore.INSTANCE.putInt("groupID", 12);
        RetrofitFactory.Companion.instance().create(BaseApi.class).queryShopList(new GetShopInfoReq("k")).blockingFirst();
        StandInServer.Received request = server.requests().get(0);
        assertEquals("/auth/getShopInfo.svc", request.path);
        // The query carries a traceID starting with hjd followed by the stored access token. The
        // group ID travels as a header and the request object as a JSON body.
        assertTrue(request.query, request.query.matches("traceID=hjd[^&]+&accessToken=token"));
        assertEquals("12", request.headers.get("groupID"));
        assertEquals("{\"keyword\":\"k\"}", request.body);
    }

    @Test public void aSuccessWithoutDataCompletesWithoutAnError() {
        // With code 000 but null data the stream completes with no item, since RxJava streams
        // cannot carry null.
        assertTrue(Observable.wrap(new BaseResponseMapper<String>().apply(new BaseRespone<>("000", "", null, null)))
                .materialize().blockingFirst().isOnComplete());
    }
}
