/*
 * Shows one IEO offering and drives its entrust and rush-buy flows. init fills the views from the
 * "entity" extra and uses a CountDownTimer to move the two buttons through not-started, running
 * and ended states. A click stores the chosen type and fetches the member profile. MineSuccess
 * then fetches pay ways, and their result opens a PurchaseDialog whose callbacks lead to pay or
 * openMember. onActivityResult finishes after a successful payment or reopens the dialog after the
 * member screen. The fields type, entity, list_pay_way and dialog carry state between these
 * asynchronous steps.
 */
package com.welderia.bizshop.activity.ieo;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.InputPayPwdActivity;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.activity.mine.ApplyMemberDetailActivity;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.IEODetailEntity;
import com.welderia.bizshop.entity.MineEntity;
import com.welderia.bizshop.entity.PayWayEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.mvp.presenter.MinePresenter;
import com.welderia.bizshop.mvp.presenter.PayWayPresenter;
import com.welderia.bizshop.mvp.view.MineView;
import com.welderia.bizshop.mvp.view.PayWayView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.dialog.NormalNoticeDialog;
import com.welderia.bizshop.widget.dialog.PurchaseDialog;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.net.DataThrowable;

import java.util.List;

public class PurchaseDetailActivity extends BaseActivity implements MineView, PayWayView, PurchaseDialog.OnDialogPayListener {
    @InjectView(R.id.myToolBar_pd)
    MyToolBar myToolBar;
    @InjectView(R.id.img_icon_pd)
    ImageView img_icon;
    @InjectView(R.id.txt_ieo_pd)
    TextView txt_ieo;
    @InjectView(R.id.txt_title_pd)
    TextView txt_title;
    @InjectView(R.id.txt_supply_pd)
    TextView txt_supply;
    @InjectView(R.id.txt_end_time_pd)
    TextView txt_end_time;
    @InjectView(R.id.txt_time_pd)
    TextView txt_time;
    @InjectView(R.id.txt_intro_pd)
    TextView txt_intro;
    @InjectView(R.id.txt_entrust_pd)
    TextView txt_entrust;
    @InjectView(R.id.txt_buy_pd)
    TextView txt_buy;
    private IEODetailEntity entity;
    private PayWayPresenter presenter;
    private CountDownTimer mTimer;
    private List<PayWayEntity> list_pay_way;
    private MinePresenter minePresenter;
    private PurchaseDialog dialog;
    private int type;// 1抢购；2托管


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_purchase_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatuBarColor(true, myToolBar, false);
        initToolBar();
        init();
    }

    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * This activity is the callback target for both presenters, which must exist before any click
     * can call them.
     */
    private void init() {
        presenter = new PayWayPresenter(PurchaseDetailActivity.this, this);
        minePresenter = new MinePresenter(this, this);
        // Without an entity extra, no timer starts and the views and buttons keep their layout
        // state.
        entity = getIntent().getParcelableExtra("entity");
        if (entity != null) {
            txt_ieo.setText(entity.getSource());
            txt_title.setText(entity.getTitle());
            txt_supply.setText(entity.getTotal() + entity.getCurrency());
            txt_end_time.setText(entity.getEnd());
            txt_intro.setText(entity.getContent());
            if (!TextUtils.isEmpty(entity.getCover())) {
                BasicHelper.loadNormalImage(this, entity.getCover(), img_icon);
            }

            // Entity times are compared in seconds; start_time opens the window and start_time
            // plus delayed closes it.
            long currentTime = System.currentTimeMillis() / 1000;
            if (currentTime < entity.getStart_time()) {//未开始
                txt_entrust.setEnabled(true);
                txt_buy.setEnabled(false);

                // The timer runs to the end of the window, not just to the start: with start 100 s
                // away and delayed 60, diff is 160 s.
                long diff = entity.getStart_time() - currentTime + entity.getDelayed();//倒计时时间差
                mTimer = new CountDownTimer(diff * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Subtracting the window length gives the time left until start; in that
                        // example, 150000 ms remaining gives crossTime 90000, shown as a
                        // countdown, and once 60000 ms or less remain it is zero or negative.
                        long crossTime = millisUntilFinished - entity.getDelayed() * 1000;//倒计时时间差
                        // Once start_time is reached, the page switches to running: 托管 is disabled and
                        // 抢购 is enabled.
                        if (crossTime <= 0) {
                            txt_time.setText("进行中");
                            txt_entrust.setEnabled(false);
                            txt_buy.setEnabled(true);
                        } else {
                            String countTime = GlobalHelper.INSTANCE.getDistanceTimeByLong(crossTime);

                            txt_time.setText(countTime);
                        }
                    }

                    @Override
                    public void onFinish() {
                        txt_time.setText("已结束");
                        txt_entrust.setEnabled(false);
                        txt_buy.setEnabled(false);
                    }
                };
                mTimer.start();
            } else if (currentTime >= entity.getStart_time() && currentTime <= entity.getStart_time() + entity.getDelayed()) {//进行中
                txt_time.setText("进行中");
                txt_entrust.setEnabled(false);
                txt_buy.setEnabled(true);

                // Only onFinish matters here; e.g. start 1000, delayed 300 and now 1100 give diff
                // 200, so the page turns to ended after 200 s.
                long diff = entity.getStart_time() + entity.getDelayed() - currentTime;//倒计时时间差
                mTimer = new CountDownTimer(diff * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        txt_time.setText("已结束");
                        txt_entrust.setEnabled(false);
                        txt_buy.setEnabled(false);
                    }
                };
                mTimer.start();
            } else {
                txt_time.setText("已结束");
                txt_entrust.setEnabled(false);
                txt_buy.setEnabled(false);
            }
        }
    }

    /**
     * 获取支付方式列表
     */
    private void payWayList() {
        // The progress dialog shown here is closed again in ListSuccess or ListError.
        showDialog();
        presenter.payWayList();
    }

    @OnClick({R.id.txt_entrust_pd, R.id.txt_buy_pd})
    public void onViewClicked(View view) {
        // Both branches need a stored token; without one the user is sent to login and no request
        // is made.
        switch (view.getId()) {
            case R.id.txt_entrust_pd:// 托管
                if (TextUtils.isEmpty((String) ConfigHelper.get("token", ""))) {
                    ToastHelper.INSTANCE.shortToast(PurchaseDetailActivity.this, "请先登录");
                    BasicHelper.startActivity(PurchaseDetailActivity.this, LoginActivity.class);
                } else {
                    // type must be set before mine() because MineSuccess reads it to pick the
                    // flow, and the pay dialog is later built with it.
                    type = 2;
                    showDialog();
                    minePresenter.mine();
                }
                break;
            case R.id.txt_buy_pd:// 抢购
                if (TextUtils.isEmpty((String) ConfigHelper.get("token", ""))) {
                    ToastHelper.INSTANCE.shortToast(PurchaseDetailActivity.this, "请先登录");
                    BasicHelper.startActivity(PurchaseDetailActivity.this, LoginActivity.class);
                } else {
                    type = 1;
                    showDialog();
                    minePresenter.mine();
                }
                break;
        }
    }

    @Override
    public void ListSuccess(String tag, HttpResult<List<PayWayEntity>> result) {
        dismissDialog();
        // Only code 2000 counts as success; any other code shows the server message as a toast.
        if (result.getCode() == 2000) {
            list_pay_way = result.getData();
            // A null or empty list opens no dialog and shows nothing.
            if (list_pay_way != null && list_pay_way.size() > 0) {
                dialog = new PurchaseDialog(PurchaseDetailActivity.this, entity, list_pay_way, this.type);
                dialog.builder().setPayListener(this).show();
            }
        } else {
            ToastHelper.INSTANCE.shortToast(PurchaseDetailActivity.this, result.getMsg());
        }
    }

    @Override
    public void MineSuccess(String tag, HttpResult<MineEntity> result) {
        dismissDialog();
        if (result.getCode() == 2000) {
            if (result.getData() != null) {
                // The VIP flag and message go into static fields of ConstantHelper, where they
                // outlive this activity.
                ConstantHelper.is_vip = result.getData().isIs_vip();
                ConstantHelper.vip_msg = result.getData().getVip_msg();
                // Rush buy goes straight to pay ways, while entrust needs VIP and otherwise shows
                // a notice leading to the member application screen.
                switch (type) {
                    case 1:// 抢购
                        payWayList();
                        break;
                    case 2:// 托管
                        if (result.getData().isIs_vip()) {
                            payWayList();
                        } else {
                            NormalNoticeDialog dialog = new NormalNoticeDialog(PurchaseDetailActivity.this);
                            dialog.builder();
                            dialog.setContent("您还不是VIP，点击前往申请VIP");
                            dialog.setConfirmOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    BasicHelper.startActivity(PurchaseDetailActivity.this, ApplyMemberDetailActivity.class);
                                }
                            });
                            dialog.show();
                        }
                        break;
                }
            }
        } else {
            ToastHelper.INSTANCE.shortToast(PurchaseDetailActivity.this, result.getMsg());
        }
    }

    @Override
    public void MineError(Throwable e) {
        dismissDialog();
    }

    @Override
    public void ListError(Throwable e) {
        dismissDialog();
        // A DataThrowable carries the raw response body; if its "data" array still parses as pay
        // ways, the dialog opens as on success, and parse failures are only printed.
        if (e instanceof DataThrowable) {
            String data = ((DataThrowable) e).getData();

            try {
                JSONObject object = JSONObject.parseObject(data);
                // Writing the array back out as a JSON string lets parseArray map it into
                // PayWayEntity objects.
                String list = JSONObject.toJSONString(object.getJSONArray("data"));
                List<PayWayEntity> data_list = JSONObject.parseArray(list, PayWayEntity.class);
                if (data_list != null && data_list.size() > 0) {
                    list_pay_way = data_list;
                    dialog = new PurchaseDialog(PurchaseDetailActivity.this, entity, data_list, this.type);
                    dialog.builder().setPayListener(this).show();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * The logout callbacks come with MineView and have nothing to do on this screen.
     */
    @Override
    public void LogoutSuccess(String tag, HttpResult<Object> result) {

    }

    @Override
    public void LogoutError(Throwable e) {
    }

    /**
     * The chosen amount, currency and pay type go to InputPayPwdActivity in one bundle with status
     * 3, and the result returns under RequestCodeHelper.PAY.
     */
    @Override
    public void pay(String amount, String currency, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);
        bundle.putString("currency", currency);
        bundle.putString("type", type);
        bundle.putParcelable("entity", entity);
        bundle.putInt("status", 3);
        BasicHelper.startActivityForResult(PurchaseDetailActivity.this, InputPayPwdActivity.class, RequestCodeHelper.PAY, bundle);
    }

    private String amount;
    private PayWayEntity payWayEntity ;
    /**
     * current_position stays -1 until openMember runs, which keeps an OPEN_MEMBER result from
     * rebuilding a dialog without a saved selection.
     */
    private int current_position=-1;

    @Override
    public void openMember(String amount, PayWayEntity payWayEntity, int current_position) {
        this.amount = amount;
        this.payWayEntity = payWayEntity ;
        this.current_position = current_position ;
        BasicHelper.startActivityForResult(PurchaseDetailActivity.this, ApplyMemberDetailActivity.class, RequestCodeHelper.OPEN_MEMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful payment closes the dialog and this screen.
        if (resultCode == RESULT_OK && requestCode == RequestCodeHelper.PAY) {
            if (dialog != null) {
                dialog.dismiss();
            }
            finish();
        }
        // The member-screen result rebuilds the dialog with type 1 and the saved selection
        // whatever the result code, passing a null amount as an empty string.
        if (requestCode == RequestCodeHelper.OPEN_MEMBER && current_position >= 0) {
            dialog = new PurchaseDialog(PurchaseDetailActivity.this, entity, list_pay_way, 1, TextUtils.isEmpty(amount) ? "" : amount, payWayEntity,current_position);
            dialog.builder().setPayListener(this).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from updating views after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
