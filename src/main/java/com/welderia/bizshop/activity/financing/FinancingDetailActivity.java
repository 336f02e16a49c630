/*
 * Shows one investment plan passed in as a parcelable extra. init fills the fixed text fields,
 * adds rule and highlight rows built in code, and labels the invest button from the plan's status
 * and VIP flag. Tapping invest on a VIP plan first asks MinePresenter for the user's profile and
 * continues in MineSuccess, while other plans go straight to InvestActivity. The plan is kept in
 * one field that init, the row builders, the click handler and MineSuccess all read. A RESULT_OK
 * for the INVEST request is passed up to the caller and closes this screen.
 */
package com.welderia.bizshop.activity.financing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.WebActivity;
import com.welderia.bizshop.activity.mine.ApplyMemberDetailActivity;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.BiPlanDetailEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.MineEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.mvp.presenter.MinePresenter;
import com.welderia.bizshop.mvp.view.MineView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.dialog.NormalNoticeDialog;
import com.welderia.library.helper.ToastHelper;

/**
 * Implements MineView so the presenter created in init can deliver its profile results back to
 * this screen.
 */
public class FinancingDetailActivity extends BaseActivity implements MineView {

    @InjectView(R.id.myToolBar_fd)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_annual_rate_fd)
    TextView txt_annual_rate;
    @InjectView(R.id.txt_risk_fd)
    TextView txt_risk;
    @InjectView(R.id.txt_time_fd)
    TextView txt_time;
    @InjectView(R.id.txt_bid_fd)
    TextView txt_bid;
    @InjectView(R.id.layout_rule_fd)
    LinearLayout layout_rule;
    @InjectView(R.id.txt_start_time_fd)
    TextView txt_start_tme;
    @InjectView(R.id.txt_interest_time_fd)
    TextView txt_interest_time;
    @InjectView(R.id.txt_end_time_fd)
    TextView txt_end_time;
    @InjectView(R.id.txt_limit_fd)
    TextView txt_limit;
    @InjectView(R.id.btn_invest_fd)
    Button btn_invest;
    @InjectView(R.id.layout_rules_fd)
    LinearLayout layout_rules;
    @InjectView(R.id.layout_highlight_fd)
    LinearLayout layout_highlight;
    /**
     * The plan read from the intent in init; it stays null when no entity extra is present.
     */
    private BiPlanDetailEntity entity;
    /**
     * Created in init and handed this activity twice; its profile request answers through
     * MineSuccess or MineError.
     */
    private MinePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatuBarColor(true, myToolBar, false);
        initToolBar();
        init();
    }

    /**
     * 初始化标题栏
     */
    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        presenter = new MinePresenter(this, this);
        // Everything below depends on the plan, so without the extra the screen keeps its layout
        // defaults and no rows are added.
        entity = getIntent().getParcelableExtra("entity");
        if (entity != null) {
            myToolBar.setTitle(entity.getTitle());
            // Yield is a fraction scaled to percent before formatting: a yield of 0.25 becomes
            // 25.0, then the % sign is appended.
            txt_annual_rate.setText(GlobalHelper.INSTANCE.formatDecimal2(entity.getYield() * 100) + "%");
            // Risk codes 1 to 3 map to low, medium and high labels; any other code leaves the text
            // as the layout set it.
            switch (entity.getRisk()) {
                case 1:
                    txt_risk.setText("低风险");
                    break;
                case 2:
                    txt_risk.setText("中风险");
                    break;
                case 3:
                    txt_risk.setText("高风险");
                    break;
            }

            txt_time.setText(entity.getEnd() + "天");
            // The minimum amount arrives as a string. It is parsed to a double and run through
            // formatDecimal8 and removeAllEndZero, then the upper-cased currency and a fixed
            // starting-amount suffix are appended.
            txt_bid.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity.getLowhest()))) + entity.getCurrency().toUpperCase() + "起投");
            txt_start_tme.setText(entity.getBuy_string());
            txt_interest_time.setText(entity.getStart_string());
            txt_end_time.setText(entity.getEnd_string());
            // Rule rows are added only for a non-empty list; a null or empty list adds nothing,
            // unlike highlights.
            if (entity.getRegulation() != null && entity.getRegulation().size() > 0) {
                setRulesData();
            }
            if (entity.getBright_spot() != null && entity.getBright_spot().size() > 0) {
                setHighlightsData();
            } else {
                // Highlights always get at least one row: with no list, a single placeholder row
                // is shown.
                setHighlightsEmptyData();
            }

            // The remaining amount goes through the same parse and format chain, with a space
            // before the currency.
            txt_limit.setText(BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity.getSurplus_amount()))) + " " + entity.getCurrency().toUpperCase());
            // Status 2 takes priority over the VIP flag: a sold-out plan gets a disabled button
            // whatever its VIP value. Otherwise the button is enabled, with the VIP label for vip
            // 1 and the buy label for any other value.
            if (entity.getStatus() == 2) {
                btn_invest.setText("售完");
                btn_invest.setEnabled(false);
            } else {
                if (entity.getVip() == 1) {
                    btn_invest.setText("VIP专享");
                    btn_invest.setEnabled(true);
                } else {
                    btn_invest.setText("立即购买");
                    btn_invest.setEnabled(true);
                }
            }

        }
    }

    /**
     * Builds one placeholder row styled like the first highlight row: a 21dp top margin, a 5dp dot
     * with a 12dp gap, then the fixed no-highlights text.
     */
    private void setHighlightsEmptyData() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, BasicHelper.dip2px(21), 0, 0);
        linearLayout.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(
                BasicHelper.dip2px(5),
                BasicHelper.dip2px(5));
        dotLayoutParams.setMargins(0, 0, BasicHelper.dip2px(12), 0);
        imageView.setLayoutParams(dotLayoutParams);
        imageView.setImageResource(R.drawable.shape_d6d8dd_circle_5dp);
        linearLayout.addView(imageView);

        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setText("暂无亮点");
        linearLayout.addView(textView);

        layout_highlight.addView(linearLayout);
    }

    /**
     * Adds one row per rule string to layout_rules, each a 15dp warning icon with a 12dp gap
     * followed by the text. The first row sits 26dp below what precedes it and each later row 15dp
     * below the one before.
     */
    private void setRulesData() {
        for (int i = 0; i < entity.getRegulation().size(); i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            if (i == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, BasicHelper.dip2px(26), 0, 0);
                linearLayout.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, BasicHelper.dip2px(15), 0, 0);
                linearLayout.setLayoutParams(layoutParams);
            }

            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                    BasicHelper.dip2px(15),
                    BasicHelper.dip2px(15));
            imageLayoutParams.setMargins(0, 0, BasicHelper.dip2px(12), 0);
            imageView.setLayoutParams(imageLayoutParams);
            imageView.setImageResource(R.mipmap.icon_warning);
            linearLayout.addView(imageView);

            TextView textView = new TextView(this);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setText(entity.getRegulation().get(i));
            linearLayout.addView(textView);

            layout_rules.addView(linearLayout);
        }
    }

    /**
     * Adds one row per highlight string to layout_highlight, built like the rule rows but with a
     * 5dp dot icon. The first row has a 21dp top margin and the rest 14dp.
     */
    private void setHighlightsData() {
        for (int i = 0; i < entity.getBright_spot().size(); i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            if (i == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, BasicHelper.dip2px(21), 0, 0);
                linearLayout.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, BasicHelper.dip2px(14), 0, 0);
                linearLayout.setLayoutParams(layoutParams);
            }

            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                    BasicHelper.dip2px(5),
                    BasicHelper.dip2px(5));
            imageLayoutParams.setMargins(0, 0, BasicHelper.dip2px(12), 0);
            imageView.setLayoutParams(imageLayoutParams);
            imageView.setImageResource(R.drawable.shape_d6d8dd_circle_5dp);
            linearLayout.addView(imageView);

            TextView textView = new TextView(this);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setText(entity.getBright_spot().get(i));
            linearLayout.addView(textView);

            layout_highlight.addView(linearLayout);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_financing_detail;
    }

    /**
     * One handler serves both clickable views; the injector passes the clicked view, so its id
     * picks the branch.
     */
    @OnClick({R.id.layout_rule_fd, R.id.btn_invest_fd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_rule_fd:
                Bundle bundle = new Bundle();
                // The page address is wrapped by serverUrl before being passed to WebActivity
                // under the url key.
                bundle.putString("url", BasicHelper.serverUrl("http://203.0.113.10:8001/units/v1/config?keys=page_plan&action=url"));
                BasicHelper.startActivity(this, WebActivity.class, bundle);
                break;
            case R.id.btn_invest_fd:
                // VIP plans need the user's membership checked first. A progress dialog is shown
                // and the profile request is sent, and either MineSuccess or MineError dismisses
                // the dialog.
                if (entity.getVip() == 1) {
                    showDialog();
                    presenter.mine();
                } else {
                    // Non-VIP plans pass the plan parcel on directly. InvestActivity is started
                    // for result so that a finished purchase can close this screen in
                    // onActivityResult.
                    Bundle detailBundle = new Bundle();
                    detailBundle.putParcelable("entity", entity);
                    BasicHelper.startActivityForResult(this, InvestActivity.class, RequestCodeHelper.INVEST, detailBundle);
                }
                break;
        }
    }

    @Override
    public void MineSuccess(String tag, HttpResult<MineEntity> t) {
        dismissDialog();
        if (t.getCode() == 2000) {
            // A success without data dismisses the dialog and does nothing else.
            if (t.getData() != null) {
                // The VIP flag and message are written to static fields of ConstantHelper, so the
                // values are held process-wide rather than in this activity.
                ConstantHelper.is_vip = t.getData().isIs_vip();
                ConstantHelper.vip_msg = t.getData().getVip_msg();
                // A VIP user continues exactly as a non-VIP plan does in onViewClicked. Anyone
                // else is offered a dialog whose confirm button leads to
                // ApplyMemberDetailActivity.
                if (t.getData().isIs_vip()) {
                    Bundle detailBundle = new Bundle();
                    detailBundle.putParcelable("entity", entity);
                    BasicHelper.startActivityForResult(this, InvestActivity.class, RequestCodeHelper.INVEST, detailBundle);
                } else {
                    final NormalNoticeDialog dialog = new NormalNoticeDialog(this);
                    dialog.builder();
                    dialog.setContent("您还不是VIP，点击前往申请VIP");
                    dialog.setConfirmOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before navigating, and this screen stays
                            // open beneath the application page.
                            dialog.dismiss();
                            BasicHelper.startActivity(FinancingDetailActivity.this, ApplyMemberDetailActivity.class);
                        }
                    });
                    dialog.show();
                }
            }
        } else {
            ToastHelper.INSTANCE.shortToast(this, t.getMsg());
        }
    }

    @Override
    public void MineError(Throwable t) {
        dismissDialog();
    }

    @Override
    public void LogoutSuccess(String tag, HttpResult<Object> t) {

    }

    @Override
    public void LogoutError(Throwable t) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful INVEST result is acted on: it is passed up as RESULT_OK and this
        // screen closes. Cancelled or other results leave the screen open.
        if (resultCode == RESULT_OK && requestCode == RequestCodeHelper.INVEST) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
