/*
 * Calls the app's model classes directly, without screens, against TestServer, collecting each
 * reply through an RxTSubscriber. The test runs one ordered flow: send a code, fail and then
 * succeed at register, be refused the asset list with code 4001, log in, store the token, and read
 * back a deposit.
 */
package com.welderia.bizshop.mvp;

import static com.welderia.bizshop.TestServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.entity.HomeListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.LoginEntity;
import com.welderia.bizshop.entity.RegisterEntity;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.mvp.model.HomeModel;
import com.welderia.bizshop.mvp.model.LoginModel;
import com.welderia.bizshop.mvp.model.RegisterModel;
import com.welderia.bizshop.mvp.model.SetPayPwdModel;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own models, pointed at the stand-in server by the setting: register, log in, read the assets. */
@RunWith(RobolectricTestRunner.class)
public class ServerModelsTest {

    /**
     * One lifecycle subject shared by every model call in the test; nothing ever emits into it.
     */
    private final BehaviorSubject<LifeCycleEvent> life = BehaviorSubject.create();

    /**
     * Hands the call a subscriber that only records onSuccess data, then polls until it is set.
     * Replies with codes such as 4000 or 4001 arrive here too, as the asserts below rely on. If
     * onSuccess never comes, waitFor decides when to give up.
     */
    private <T> HttpResult<T> await(Activity activity, java.util.function.Consumer<RxTSubscriber<HttpResult<T>>> call) {
        AtomicReference<HttpResult<T>> result = new AtomicReference<>();
        call.accept(new RxTSubscriber<HttpResult<T>>(activity) {
            @Override
            public void onSuccess(String msg, HttpResult<T> data) {
                result.set(data);
            }
        });
        TestServer.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void registerLogInAndReadAssets() {
        // Gets the server running before any model builds a request against it.
        TestServer.get();
        // A real Activity is needed because RxTSubscriber is built with one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String tel = TestServer.newTel();
        HttpResult<Object> sent = await(activity, s -> new RegisterModel().sendCode(map("area_id", "37", "tel", tel, "type", "register"), life, s));
        assertEquals(2000, sent.getCode());

        // "000000x" is never an issued code, so register must be rejected with 4000 before the
        // real code succeeds.
        HttpResult<RegisterEntity> wrong = await(activity, s -> new SetPayPwdModel().register(map("area_id", "37", "tel", tel,
                "password", TestServer.PASSWORD, "payment_password", TestServer.PAY_PASSWORD, "sms_code", "000000x"), life, s));
        assertEquals(4000, wrong.getCode());
        HttpResult<RegisterEntity> registered = await(activity, s -> new SetPayPwdModel().register(map("area_id", "37", "tel", tel,
                "password", TestServer.PASSWORD, "payment_password", TestServer.PAY_PASSWORD,
                "sms_code", TestServer.get().smsCode(tel, "register")), life, s));
        assertEquals(2000, registered.getCode());

        // before login the asset list is refused, with the server's message
        HttpResult<List<HomeListEntity>> refused = await(activity, s -> new HomeModel().homeList(life, s));
        assertEquals(4001, refused.getCode());
        assertNotNull(refused.getMsg());

        HttpResult<LoginEntity> login = await(activity, s -> new LoginModel().login(map("area_id", "37", "tel", tel, "password", TestServer.PASSWORD), life, s));
        assertEquals(2000, login.getCode());
        // Later model requests take the token from ConfigHelper, so the asset list only works
        // after this line.
        ConfigHelper.set("token", login.getData().getAccess_token());
        TestServer.get().deposit(tel, "BTC", "1.5");

        HttpResult<List<HomeListEntity>> assets = await(activity, s -> new HomeModel().homeList(life, s));
        assertEquals(2000, assets.getCode());
        assertEquals("BTC", assets.getData().get(0).getCurrency().getCode());
        // The amount arrives as a string; it is parsed and compared exactly, with a delta of 0.
        assertEquals(1.5, Double.parseDouble(assets.getData().get(0).getAmount()), 0);
    }
}
