/*
 * Shows the user's invitation reward, invite code and sharing tips, and lets the user share a
 * rendered invite image. init shows the loading dialog and starts two requests: presenter.code()
 * for the reward config and minePresenter.mine() for the profile. CodeSuccess fills the reward
 * text and MineSuccess fills both invite-code texts. The activity is the view for both presenters,
 * so it also carries list and logout callbacks it leaves empty. The invite button opens a
 * ShareDialog that calls back into shareToChat or shareToCircle. Each of these draws
 * layout_share_img into a bitmap and passes it to WeixinHelper.
 */
package com.welderia.bizshop.activity.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.WebActivity;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.InviteCodeEntity;
import com.welderia.bizshop.entity.MineEntity;
import com.welderia.bizshop.entity.MyInvitationEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.WeixinHelper;
import com.welderia.bizshop.mvp.presenter.MinePresenter;
import com.welderia.bizshop.mvp.presenter.MyInvitationPresenter;
import com.welderia.bizshop.mvp.view.MineView;
import com.welderia.bizshop.mvp.view.MyInvitationView;
import com.welderia.bizshop.widget.MyToolBar;
import com.welderia.bizshop.widget.dialog.ShareDialog;
import com.welderia.library.helper.ToastHelper;

import java.util.List;

public class InvitationDetailActivity extends BaseActivity implements MyInvitationView, MineView, ShareDialog.OnDialogItemClickListener {

    @InjectView(R.id.myToolBar_id)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_profit_id)
    TextView txt_profit;
    @InjectView(R.id.txt_invitation_id)
    TextView txt_invitation;
    @InjectView(R.id.btn_invitation_id)
    Button btn_invitation;
    @InjectView(R.id.txt_knack2_id)
    TextView txt_knack2;
    @InjectView(R.id.layout_my_invitation_id)
    LinearLayout layout_my_invitation;
    @InjectView(R.id.txt_share_code_id)
    TextView txt_share_sode;
    @InjectView(R.id.layout_share_img_id)
    RelativeLayout layout_share_img;

    private MyInvitationPresenter presenter;
    private MinePresenter minePresenter;
    private ShareDialog dialog;
    /**
     * Holds the bitmap from the latest share and is replaced on every share; a failed render
     * leaves it null.
     */
    private Bitmap share_bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar();
        init();
    }

    private void initToolBar() {
        myToolBar.setImgLeftClick(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
        myToolBar.setTxtRightClick(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The rules page URL passes through BasicHelper.serverUrl and reaches
                        // WebActivity under the "url" key.
                        bundle.putString("url", BasicHelper.serverUrl("http://203.0.113.10:8001/units/v1/config?keys=page_reward_rules&action=url"));
                        BasicHelper.startActivity(InvitationDetailActivity.this, WebActivity.class, bundle);
                    }
                }
        );
    }

    private void init() {
        presenter = new MyInvitationPresenter(this, this);
        minePresenter = new MinePresenter(this, this);
        // Only the code callbacks dismiss this dialog, so its lifetime follows the code request
        // and not the mine request.
        showDialog();
        presenter.code();
        minePresenter.mine();
        // Two separate span objects are needed because attaching the same span instance twice only
        // moves it. Index 6 is the "5" after "2. 分享到", so the span covering 6 to 7 colours just
        // that digit. The last four characters, "200%", are coloured too.
        SpannableString spannableString = new SpannableString("2. 分享到5个以上的微信群/QQ群，成功邀请的几率提升200%");
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.color_6B82FF));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.color_6B82FF));
        spannableString.setSpan(span1, 6, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2, spannableString.length() - 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txt_knack2.setText(spannableString);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invitation_detail;
    }

    /**
     * Dispatches on view id for the two views wired by the injector; any other id falls through
     * and does nothing.
     */
    @OnClick({R.id.btn_invitation_id, R.id.layout_my_invitation_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invitation_id:
                // The dialog is built on the first click and reused afterwards, so the listener is
                // registered only once.
                if (dialog == null) {
                    dialog = new ShareDialog(this).setOnDialogItemClickListener(this).builder();
                    dialog.show();
                } else {
                    dialog.show();
                }
                break;
            case R.id.layout_my_invitation_id:
                BasicHelper.startActivity(this, MyInvitationActivity.class);
                break;
        }
    }

    /**
     * This screen never calls rewardlist, so the list callbacks required by MyInvitationView are
     * left empty.
     */
    @Override
    public void ListError(Throwable e) {

    }

    @Override
    public void ListSuccess(String msg, HttpResult<List<MyInvitationEntity>> result) {

    }

    @Override
    public void CodeError(Throwable e) {
        dismissDialog();
    }

    @Override
    public void CodeSuccess(String msg, HttpResult<List<InviteCodeEntity>> result) {
        dismissDialog();
        // 2000 is the only code treated as success; any other code shows the server's message as a
        // toast.
        if (result.getCode() == 2000) {
            if (result.getData() != null && result.getData().size() > 0) {
                for (InviteCodeEntity entity : result.getData()) {
                    // Only the entry keyed "user_invite_reward_1" is shown; if several match, the
                    // last one wins.
                    if (entity.getKey().equals("user_invite_reward_1")) {
                        if (entity.getValue() != null) {
                            // The cast to int drops any fraction of amount_1 (5.8 gives 5) before
                            // it is combined with getCode().
                            txt_profit.setText((int) entity.getValue().getAmount_1() + entity.getValue().getCode());
                        }
                    }
                }
            }
        } else {
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    @Override
    public void MineError(Throwable e) {

    }

    @Override
    public void MineSuccess(String msg, HttpResult<MineEntity> result) {
        // A failed profile call changes nothing on screen and shows no toast, unlike the code
        // request.
        if (result.getCode() == 2000) {
            if (result.getData() != null && result.getData().getCode() != null) {
                txt_share_sode.setText(result.getData().getCode().getCode());
                txt_invitation.setText("我的邀请码: " + result.getData().getCode().getCode());
            }
        }
    }

    @Override
    public void LogoutError(Throwable e) {

    }

    @Override
    public void LogoutSuccess(String msg, HttpResult<Object> result) {

    }

    @Override
    public void shareToChat() {
        // The layout is drawn again on every share so the image shows the invite code as it is
        // now. A null result means rendering failed and a toast was already shown.
        share_bitmap = createViewBitmap(layout_share_img);
        if (share_bitmap != null) {
            WeixinHelper.shareImgToWXFriends(this, share_bitmap, getString(R.string.app_name));
        }
    }

    @Override
    public void shareToCircle() {
        share_bitmap = createViewBitmap(layout_share_img);
        if (share_bitmap != null) {
            WeixinHelper.shareImgToWXMonment(this, share_bitmap, getString(R.string.app_name));
        }
    }

    @Override
    public void shareToQQ() {

    }

    /**
     * Always uses a fixed 750 by 1334 canvas whatever the view's size. Parts of the view past
     * those bounds are clipped, and unused area stays transparent. At 4 bytes per ARGB_8888 pixel,
     * that is 750 × 1334 × 4 = 4,002,000 bytes per share. Any Exception shows a toast and returns
     * null, which both share callers check.
     */
    public Bitmap createViewBitmap(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
            Canvas localCanvas = new Canvas(bitmap);
            view.draw(localCanvas);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.INSTANCE.shortToast(this, "暂无邀请分享内容");
            bitmap = null;
        }
        return bitmap;
    }
}
