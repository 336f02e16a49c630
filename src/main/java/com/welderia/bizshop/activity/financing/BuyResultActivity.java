/*
 * Shows the outcome of a purchase. The amount passed in the bundle extra is displayed, the right
 * toolbar text closes the screen, and tapping the detail row opens MyFinancingActivity and closes
 * this one.
 */
package com.welderia.bizshop.activity.financing;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.widget.MyToolBar;

public class BuyResultActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_br)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_currency_br)
    TextView txt_currency;
    @InjectView(R.id.txt_annual_rate_br)
    TextView txt_annual_rate;
    @InjectView(R.id.layout_detail_br)
    LinearLayout layout_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatuBarColor(true, myToolBar, false);
        initToolBar();
        init();
    }

    private void init() {
        // When the intent has no bundle extra named bundle, the amount text keeps whatever the
        // layout gives it.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // The amount string is shown as passed, followed by a fixed (+0) suffix, so an amount
            // of 5 reads 5（+0）.
            txt_currency.setText(bundle.getString("amount") + "（+0）");
        }
    }

    /**
     * 初始化标题栏
     */
    private void initToolBar() {
        myToolBar.setTxtRightColor(getResources().getColor(R.color.color_B1B3B9));
        myToolBar.setTxtRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_buy_result;
    }

    @OnClick(R.id.layout_detail_br)
    public void onViewClicked() {
        BasicHelper.startActivity(this, MyFinancingActivity.class);
        // Finishing after starting the next screen keeps this result page off the back stack.
        finish();
    }
}
