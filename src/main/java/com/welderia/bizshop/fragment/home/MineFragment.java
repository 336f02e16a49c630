/*
 * Shows the user's account page: currency, app version and membership status, plus entries that
 * open invite, currency, membership, web page and about screens. lazyLoad and refresh both run
 * init, which builds a presenter, fills the static texts and, when a token is stored, calls
 * presenter.mine, whose reply arrives in MineSuccess. The isInitVIPInfo flag records which path
 * started that request, which decides whether MineSuccess only updates the label or also opens the
 * membership screen. Screens started for a result report back through onActivityResult to update
 * the currency or member label.
 */
package com.welderia.bizshop.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.WebActivity;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.activity.mine.AboutUsActivity;
import com.welderia.bizshop.activity.mine.ApplyMemberDetailActivity;
import com.welderia.bizshop.activity.mine.InvitationDetailActivity;
import com.welderia.bizshop.activity.mine.SetMoneyTypeActivity;
import com.welderia.bizshop.base.LazyLoadFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.MineEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.NoDoubleClickUtils;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.mvp.presenter.MinePresenter;
import com.welderia.bizshop.mvp.view.MineView;
import com.welderia.bizshop.widget.dialog.NormalNoticeDialog;
import com.welderia.library.helper.ToastHelper;

public class MineFragment extends LazyLoadFragment implements MineView {

    @InjectView(R.id.txt_member_mine)
    TextView txt_member;
    @InjectView(R.id.txt_pin_mine)
    TextView txt_pin;
    @InjectView(R.id.txt_currency_mine)
    TextView txt_currency;
    @InjectView(R.id.txt_protocol_mine)
    TextView txt_protocol;
    @InjectView(R.id.txt_private_mine)
    TextView txt_private;
    @InjectView(R.id.txt_helper_mine)
    TextView txt_helper;
    @InjectView(R.id.txt_group_mine)
    TextView txt_group;
    @InjectView(R.id.layout_invite_mine)
    LinearLayout layout_invite;
    @InjectView(R.id.layout_currency_mine)
    LinearLayout layout_currency;
    @InjectView(R.id.layout_member_mine)
    LinearLayout layout_member;
    @InjectView(R.id.layout_pin_mine)
    LinearLayout layout_pin;
    @InjectView(R.id.txt_version_mine)
    TextView txt_version;

    private MinePresenter presenter;
    /**
     * True when the pending mine request came from init and only refreshes the member label. False
     * when it came from tapping the member entry, which also opens the membership screen.
     */
    private boolean isInitVIPInfo;

    @Override
    public void lazyLoad() {
        init();
    }

    private void init() {
        presenter = new MinePresenter(this, this);

        // money_type 0 shows CNY and any other value shows USD. onActivityResult repeats this
        // check after the currency screen returns.
        if (ConstantHelper.money_type == 0) {
            txt_currency.setText("CNY");
        } else {
            txt_currency.setText("USD");
        }

        txt_version.setText("版本" + BasicHelper.getAPPLocalVersion(getActivity()));

        // An empty stored token means logged out, so the label says so and no request or dialog is
        // started. When logged in, MineSuccess or MineError closes the dialog shown below.
        if (TextUtils.isEmpty((String) ConfigHelper.get("token", ""))) {//未登录
            txt_member.setText("未登录");
        } else {//已登录
            isInitVIPInfo = true;

            showDialog();
            presenter.mine();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPrepare() {

    }

    /**
     * Re-runs all of init, including creating a new presenter and, when logged in, sending a new
     * mine request.
     */
    public void refresh() {
        init();
    }

    @OnClick({R.id.layout_invite_mine, R.id.txt_helper_mine, R.id.layout_currency_mine, R.id.layout_member_mine,
            R.id.txt_group_mine, R.id.txt_protocol_mine, R.id.txt_private_mine, R.id.layout_pin_mine})
    public void onViewClicked(View view) {
        // Shared by the three web-page cases, each of which fills it with the address to open.
        Bundle bundle = null;

        // Repeated taps reported by NoDoubleClickUtils are dropped before any case runs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.layout_invite_mine:
                if (TextUtils.isEmpty((String) ConfigHelper.get("token", ""))) {//未登录
                    ToastHelper.INSTANCE.shortToast(getActivity(), "请先登录");
                    BasicHelper.startActivity(getActivity(), LoginActivity.class);
                } else {
                    BasicHelper.startActivity(getActivity(), InvitationDetailActivity.class);
                }
                break;
            case R.id.layout_currency_mine://货币单位
                Intent intent = new Intent(getActivity(), SetMoneyTypeActivity.class);
                // Started with MONEY_TYPE so onActivityResult can update the currency label when
                // the screen returns OK.
                startActivityForResult(intent, RequestCodeHelper.MONEY_TYPE);
                break;
            case R.id.layout_member_mine://会员
                if (TextUtils.isEmpty((String) ConfigHelper.get("token", ""))) {//未登录
                    ToastHelper.INSTANCE.shortToast(getActivity(), "请先登录");
                    BasicHelper.startActivity(getActivity(), LoginActivity.class);
                } else {
                    //已登录
                    isInitVIPInfo = false;

                    // Because isInitVIPInfo is now false, MineSuccess will store the VIP state and
                    // open the membership screen when this request returns.
                    showDialog();
                    presenter.mine();
                }
                break;
            case R.id.layout_pin_mine:

                if (TextUtils.isEmpty((String) ConfigHelper.get("token", ""))) {//未登录
                    ToastHelper.INSTANCE.shortToast(getActivity(), "请先登录");
                    BasicHelper.startActivity(getActivity(), LoginActivity.class);
                } else {
                    //弹窗提示
                    NormalNoticeDialog dialog = new NormalNoticeDialog(getActivity());
                    dialog.builder();
                    dialog.setContent("该功能还在开发中，敬请期待！");
                    // The confirm button only dismisses the notice, and nothing else happens for
                    // this entry.
                    dialog.setConfirmOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.txt_group_mine://关于公司
                BasicHelper.startActivity(getActivity(), AboutUsActivity.class);
                break;
            case R.id.txt_protocol_mine://服务协议

                bundle = new Bundle();
                // Each web entry builds its address through BasicHelper.serverUrl and hands it to
                // WebActivity in the bundle under the key url.
                bundle.putString("url", BasicHelper.serverUrl("http://203.0.113.10:8001/units/v1/config?keys=page_service_agreement&action=url"));

                BasicHelper.startActivity(getActivity(), WebActivity.class, bundle);
                break;
            case R.id.txt_private_mine://隐私条款

                bundle = new Bundle();
                bundle.putString("url", BasicHelper.serverUrl("http://203.0.113.10:8001/units/v1/config?keys=page_privacy_clause&action=url"));

                BasicHelper.startActivity(getActivity(), WebActivity.class, bundle);
                break;
            case R.id.txt_helper_mine://帮助与反馈

                bundle = new Bundle();
                bundle.putString("url", BasicHelper.serverUrl("http://203.0.113.10:8001/units/v1/config?keys=page_help&action=url"));

                BasicHelper.startActivity(getActivity(), WebActivity.class, bundle);
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are acted on, so a cancelled currency or membership screen leaves the
        // labels unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodeHelper.MONEY_TYPE) {
                if (ConstantHelper.money_type == 0) {
                    txt_currency.setText("CNY");
                } else {
                    txt_currency.setText("USD");
                }
            } else if (requestCode == 10) {
                txt_member.setText("VIP会员");
                txt_member.setTextColor(getResources().getColor(R.color.color_FEDE91));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and the presenter. init creates the presenter again.
        ButterKnife.reset(this);
        presenter = null;
    }

    @Override
    public void MineSuccess(String tag, HttpResult<MineEntity> entity) {
        dismissDialog();

        // Only code 2000 updates the label, and other codes show the server's message. A 2000
        // reply without data changes nothing, though the dialog is still dismissed above.
        if (entity.getCode() == 2000) {
            if (entity.getData() != null) {
                if (entity.getData().isIs_vip()) {
                    txt_member.setText("VIP会员");
                    txt_member.setTextColor(getResources().getColor(R.color.color_FEDE91));
                } else {
                    txt_member.setText("非会员");
                    txt_member.setTextColor(getResources().getColor(R.color.color_C0C5CF));
                }

                // Only a request from the member entry goes further: it copies the VIP state and
                // message into ConstantHelper for the next screen, then opens
                // ApplyMemberDetailActivity with request code 10.
                if (!isInitVIPInfo) {
                    ConstantHelper.is_vip = entity.getData().isIs_vip();
                    ConstantHelper.vip_msg = entity.getData().getVip_msg();

                    Intent intent = new Intent(getActivity(), ApplyMemberDetailActivity.class);
                    startActivityForResult(intent, 10);
                }
            }
        } else {
            ToastHelper.INSTANCE.shortToast(getActivity(), entity.getMsg());
        }
    }

    @Override
    public void MineError(Throwable e) {
        // Only closes the progress dialog, and the member label keeps its previous text.
        dismissDialog();
    }

    @Override
    public void LogoutSuccess(String s, HttpResult<Object> entity) {

    }

    @Override
    public void LogoutError(Throwable e) {

    }
}
