/*
 * Shows the result of a successful purchase and lets the user share it or open their purchase
 * list. onCreate styles the status bar and wires the toolbar: the left icon finishes the screen
 * and the right icon opens a share dialog. It then reads the entity from the intent's "bundle"
 * extra to fill the result text. The activity is the dialog's item listener, so shareToChat or
 * shareToCircle decode the img_purchase image and hand it to WeixinHelper with the app name. The
 * check button starts MyPurchaseActivity.
 */
package com.welderia.bizshop.activity.ieo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.welderia.bizshop.helper.WeixinHelper;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.dialog.ShareDialog;

public class PurchaseSucResultActivity extends BaseActivity implements ShareDialog.OnDialogItemClickListener{

    @InjectView(R.id.myToolBar)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_result)
    TextView txt_result;
    @InjectView(R.id.btn_check)
    Button btn_check;
    /**
     * Created on the first tap of the toolbar's right icon and reused on later taps, so the
     * listener is attached only once.
     */
    private ShareDialog dialog;
    private IEOBuyDetailEntity entity;
    private Bitmap share_bitmap;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_purchase_suc_result;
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
        entity = bundle.getParcelable("entity");
        if(entity != null) {
            // The winning amount arrives as a string, is parsed to a double, and passes through
            // formatDecimal8 and then removeAllEndZero. The currency code follows it. Without an
            // entity, the text keeps its layout value.
            txt_result.setText("恭喜你！成功抢购" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(entity.getWinning_amount()))) + entity.getIeo_currency());
        }
    }

    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myToolBar.setImgRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    dialog = new ShareDialog(PurchaseSucResultActivity.this)
                            .setOnDialogItemClickListener(PurchaseSucResultActivity.this).builder();
                    dialog.show();
                } else {
                    dialog.show();
                }
            }
        });
    }

    @OnClick(R.id.btn_check)
    public void onViewClicked() {
        BasicHelper.startActivity(this, MyPurchaseActivity.class);
    }

    @Override
    public void shareToChat() {
        share_bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_purchase);
        // The bitmap is decoded anew on every share; if decoding yields null, nothing is shared.
        if (share_bitmap != null)
            WeixinHelper.shareImgToWXFriends(this, share_bitmap,getString(R.string.app_name));
    }

    @Override
    public void shareToCircle() {
        share_bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_purchase);
        if (share_bitmap != null)
            WeixinHelper.shareImgToWXMonment(this, share_bitmap, getString(R.string.app_name));
    }

    @Override
    public void shareToQQ() {

    }
}
