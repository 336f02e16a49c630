/*
 * Shows a deposit address for one currency passed in the intent: the address text, an optional
 * tag, and a QR code. The QR code is built from a URI made of the protocol and the address, plus
 * the tag as both memo and destinationTag when one exists. Confirming an amount in the dialog
 * calls ConfirmedMoney, which shows the amount with its CNY or USD equivalent and rebuilds the QR
 * code with an amount parameter. The latest QR bitmap is kept in a field. Saving it asks for
 * storage permission, and the file is written on a background thread once permission is granted.
 */
package com.welderia.bizshop.activity.home;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.ReceiveEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.QRCodeUtil;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.dialog.SetReceiveMoneyDialog;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.permission.PermissionCallback;
import com.welderia.library.permission.PermissionHelper;

public class ReceiveMoneyAddrActivity extends BaseActivity implements PermissionCallback, SetReceiveMoneyDialog.ConfirmMoneyOnClickListener {
    @InjectView(R.id.myToolBar_rma)
    MyToolBar myToolBar;
    @InjectView(R.id.img_qr_rma)
    ImageView img_qr;
    @InjectView(R.id.img_currency_rma)
    ImageView img_currency;
    @InjectView(R.id.layout_tag_rma)
    LinearLayout layout_tag;
    @InjectView(R.id.txt_set_rma)
    TextView txt_set;
    @InjectView(R.id.txt_save_rma)
    TextView txt_save;
    @InjectView(R.id.txt_receive_money_rma)
    TextView txt_receive_money;
    @InjectView(R.id.txt_addr_rma)
    TextView txt_addr;
    @InjectView(R.id.img_copy_rma)
    ImageView img_copy;
    @InjectView(R.id.txt_tag_rma)
    TextView txt_tag;
    @InjectView(R.id.img_copy_tag_rma)
    ImageView img_copy_tag;
    @InjectView(R.id.txt_hint_rma)
    TextView txt_hint;

    private ReceiveEntity entity;
    /**
     * Last QR code generated; it stays null until the posted task in init runs, or for good when
     * the entity has no currency, and the save click checks this.
     */
    private Bitmap bitmap;
    private SetReceiveMoneyDialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_receive_money_addr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatuBarColor(true,myToolBar,false);
        initToolBar();

        init();
    }

    private void init(){
        // The starting intent must carry a Bundle extra "bundle" holding a ReceiveEntity under
        // "entity".
        Bundle bundle=getIntent().getBundleExtra("bundle");
        entity=bundle.getParcelable("entity");

        if (entity!=null){
            myToolBar.setTitle(entity.getChain_code()+"收款地址");
            txt_addr.setText(entity.getAddress());
            // The tag row is shown only when the address has a tag.
            if (!TextUtils.isEmpty(entity.getAddress_tag())){
                layout_tag.setVisibility(View.VISIBLE);
                txt_tag.setText(entity.getAddress_tag());
            }else{
                layout_tag.setVisibility(View.GONE);
            }

            if (entity.getCurrency()!=null){
                // Posted so img_qr has its measured width and height; before layout both are 0,
                // which would size the QR code at nothing.
                img_qr.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(entity.getAddress_tag())){
                            // With protocol p and address A the QR text is "p:A"; with tag T it
                            // becomes "p:A?memo=T&destinationTag=T".
                            bitmap=QRCodeUtil.createQRCodeBitmap(entity.getCurrency().getProtocol()+":"+entity.getAddress(),img_qr.getWidth(),img_qr.getHeight());
                        }else{
                            bitmap=QRCodeUtil.createQRCodeBitmap(entity.getCurrency().getProtocol()+":"+entity.getAddress()+"?memo="+ entity.getAddress_tag()
                                    +"&destinationTag="+ entity.getAddress_tag(),img_qr.getWidth(),img_qr.getHeight());
                        }

                        img_qr.setImageBitmap(bitmap);
                    }
                });

                if (!TextUtils.isEmpty(entity.getCurrency().getIcon()))
                    BasicHelper.loadCircleImage(ReceiveMoneyAddrActivity.this,entity.getCurrency().getIcon(),img_currency);

                // The hint names the currency code as the only coin this address accepts.
                txt_hint.setText("此地址只接收"+entity.getCurrency().getCode()+",发送其他币种到此地址将无法找回");
            }
        }
    }

    private void initToolBar(){
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void ConfirmedMoney(String money,String totalMoney) {
        // Both the entity and its currency are needed to build the amount QR code, so either being
        // absent leaves the screen unchanged.
        if (entity==null)return;
        if (entity.getCurrency()==null)return;

        txt_receive_money.setVisibility(View.VISIBLE);
        // money_type 0 labels the equivalent as CNY and any other value as USD; totalMoney is
        // shown exactly as the dialog gave it.
        if (ConstantHelper.money_type==0)
            txt_receive_money.setText("收款金额："+money+entity.getCurrency().getCode()+" ≈ CNY ¥"+totalMoney);
        else
            txt_receive_money.setText("收款金额："+money+entity.getCurrency().getCode()+" ≈ USD $"+totalMoney);

        if (TextUtils.isEmpty(entity.getAddress_tag())){
            // The amount comes first after "?", so the tag parameters follow with "&", for example
            // "p:A?amount=5&memo=T&destinationTag=T".
            bitmap= QRCodeUtil.createQRCodeBitmap(entity.getCurrency().getProtocol()+":"+entity.getAddress()+"?amount="+money,img_qr.getWidth(),img_qr.getHeight());
        }else{
            bitmap=QRCodeUtil.createQRCodeBitmap(entity.getCurrency().getProtocol()+":"+entity.getAddress()+"?amount="+money+"&memo="+ entity.getAddress_tag()
                    +"&destinationTag="+ entity.getAddress_tag(),img_qr.getWidth(),img_qr.getHeight());
        }

        img_qr.setImageBitmap(bitmap);
    }

    /**
     * One handler serves all four ids; the generated injector attaches it to each view.
     */
    @OnClick({R.id.txt_set_rma, R.id.txt_save_rma,R.id.img_copy_rma,R.id.img_copy_tag_rma})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_set_rma:
                if (entity==null)return;

                // A new dialog is built on each tap; it reports back through ConfirmedMoney
                // because this activity is its listener.
                dialog=new SetReceiveMoneyDialog(this,entity).builder();
                dialog.show();
                break;
            case R.id.txt_save_rma:
                // Nothing has been drawn yet, so there is no image to save.
                if (bitmap==null){
                    ToastHelper.INSTANCE.shortToast(this,"暂无图片");
                    return;
                }

                // Asks for storage permission; the outcome arrives in permissionGranted or
                // permissionDenied.
                PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,this);
                break;
            case R.id.img_copy_rma:
                // Copying is skipped when the field shows no text.
                if (TextUtils.isEmpty( txt_addr.getText().toString()))return;

                BasicHelper.copy(this,txt_addr);
                break;
            case R.id.img_copy_tag_rma:
                if (TextUtils.isEmpty( txt_tag.getText().toString()))return;

                BasicHelper.copy(this,txt_tag);
                break;
        }
    }

    @Override
    @Nullable
    public String showRequestPermissionRationale() { return ""; }

    @Override
    public void permissionGranted(String[] permissions) {
        // The file write runs off the UI thread, and the toast is posted back with runOnUiThread.
        // The bitmap saved is whichever one the field holds when the thread runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BasicHelper.save2File(ReceiveMoneyAddrActivity.this,bitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.INSTANCE.shortToast(ReceiveMoneyAddrActivity.this,R.string.qr_save_ok);
                    }
                });
            }
        }).start();
    }

    @Override
    public void permissionDenied(String[] permissions) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer on to PermissionHelper, which started the request, so it can
        // call this activity's permission callbacks.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
