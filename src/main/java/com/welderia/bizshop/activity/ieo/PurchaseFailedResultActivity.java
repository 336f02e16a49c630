/*
 * Shows a failed-purchase result with an ad image that can open a web page. onCreate styles the
 * status bar and lets the toolbar's left icon finish the screen. It then reads the entity from the
 * intent's "bundle" extra to get the link url. A tap on the ad passes url through
 * DAppWebActivity.authUrl. After the user confirms an OtherAppWarnDialog titled with the link's
 * name, it starts DAppWebActivity with the result.
 */
package com.welderia.bizshop.activity.ieo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.find.DAppWebActivity;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.IEOBuyDetailEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.NoDoubleClickUtils;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.dialog.OtherAppWarnDialog;

public class PurchaseFailedResultActivity extends BaseActivity {

    @InjectView(R.id.myToolBar)
    MyToolBar myToolBar;
    @InjectView(R.id.img_ad_pf)
    ImageView img_ad;
    /**
     * Stays null unless both the entity and its duobao part are present; while it is empty,
     * onViewClicked does nothing.
     */
    private String url;
    private IEOBuyDetailEntity entity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_purchase_failed_result;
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

    private void init() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        entity = bundle.getParcelable("entity");
        if (entity != null && entity.getDuobao() != null) {
            url = entity.getDuobao().getUrl();
        }
    }

    @OnClick(R.id.img_ad_pf)
    public void onViewClicked() {
        // Taps that NoDoubleClickUtils reports as repeated are dropped.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // entity is non-null here because url is only set when entity and its duobao part
            // exist.
            String title = entity.getDuobao().getName();
            // The local url shadows the field: the field holds the raw link and the local holds
            // what authUrl returns. An empty result stops before the dialog is built.
            final String url = DAppWebActivity.authUrl(this.url);
            if(TextUtils.isEmpty(url)){
                return;
            }
            final OtherAppWarnDialog dialog = new OtherAppWarnDialog(PurchaseFailedResultActivity.this, title).builder();
            dialog.setConfirmOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    BasicHelper.startActivity(PurchaseFailedResultActivity.this, DAppWebActivity.class, bundle);
                }
            }).show();

        }
    }
}
