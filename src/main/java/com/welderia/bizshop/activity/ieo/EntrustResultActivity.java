/*
 * Shows a confirmation after an entrust purchase: the amount and currency come from an
 * IEOBuyDetailEntity inside the intent's "bundle" extra, and the check button leads on to
 * MyPurchaseActivity. onCreate calls super.onCreate before it touches myToolBar or txt_result,
 * then wires the toolbar and fills the text.
 */
package com.welderia.bizshop.activity.ieo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.IEOBuyDetailEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.GlobalHelper;
import com.welderia.bizshop.widget.MyToolBar;

public class EntrustResultActivity extends BaseActivity {
    @InjectView(R.id.myToolBar)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_result)
    TextView txt_result;
    @InjectView(R.id.btn_check)
    Button btn_check;
    private IEOBuyDetailEntity entity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_entrust_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatuBarColor(true, myToolBar, false);
        initToolBar();
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // When nothing is stored under "entity", the result text keeps its layout value.
        entity = bundle.getParcelable("entity");
        if (entity != null) {
            // The purchase amount string is parsed as a double and passed through formatDecimal8
            // and removeAllEndZero before the currency is appended, so a non-numeric amount fails
            // at the parse.
            txt_result.setText("您已成功托管" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity.getPurchase_amount()))) + entity.getPurchase_currency());
        }
    }

    private void initToolBar() {
        myToolBar.setTxtLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's left text simply closes this screen.
                finish();
            }
        });
    }

    @OnClick(R.id.btn_check)
    public void onViewClicked() {
        BasicHelper.startActivity(EntrustResultActivity.this, MyPurchaseActivity.class);
    }
}
