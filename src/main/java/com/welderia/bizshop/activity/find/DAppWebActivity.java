/*
 * Shows a DApp's web page inside a WebView, with a small browser bar of back, forward, refresh and
 * close buttons. init reads the address and a currency code from the "bundle" extra, shows the
 * address and a matching coin icon, and then loads the page; the WebView clients keep the progress
 * bar, the title text and the arrow buttons in step with navigation. The page can call into the
 * app through JavaScript alerts: one kind opens a share dialog, another fetches the user's profile
 * through MinePresenter, whose callback opens the membership screen. A successful return from that
 * screen reloads the page.
 */
package com.welderia.bizshop.activity.find;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.mine.ApplyMemberDetailActivity;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.MineEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.RequestCodeHelper;
import com.welderia.bizshop.helper.UtilsStyle;
import com.welderia.bizshop.helper.WeixinHelper;
import com.welderia.bizshop.mvp.presenter.MinePresenter;
import com.welderia.bizshop.mvp.view.MineView;
import com.welderia.bizshop.widget.dialog.ShareDialog;
import com.welderia.library.helper.ToastHelper;

public class DAppWebActivity extends BaseActivity implements MineView, ShareDialog.OnDialogItemClickListener {

    @InjectView(R.id.status_bar)
    View statusBar;

    @InjectView(R.id.txt_net_dw)
    TextView txt_net;
    @InjectView(R.id.img_currency_dw)
    ImageView img_currency;
    @InjectView(R.id.progressbar_dw)
    ProgressBar progressBar;
    @InjectView(R.id.webView_dw)
    WebView webView;
    @InjectView(R.id.img_back_dw)
    ImageView img_back;
    @InjectView(R.id.img_forward_dw)
    ImageView img_forward;
    @InjectView(R.id.img_refresh_dw)
    ImageView img_refresh;
    @InjectView(R.id.img_close_dw)
    ImageView img_close;

    private MinePresenter presenter;

    private String url;
    private String code;

    private ShareDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
        // From Android M on, the status bar mode helper is used; older versions fall back to
        // setStatuBarColor from the base activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            UtilsStyle.setStatusBarMode(this, true);
        } else {
            setStatuBarColor(true);
        }
        init();
    }

    /**
     * The address of an authorised DApp for the logged-in user: the session token is added to the
     * query only for a page on the app's own server, never for an outside site.
     */
    public static String authUrl(String url) {
        // The URL is returned unchanged when it is empty or when its host differs from the host of
        // the server base URL. For example, a page on another domain gets no token at all.
        if (TextUtils.isEmpty(url) || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(BasicHelper.serverUrl(MyApplication.BASE_URL)).getHost())) {
            return url;
        }
        // The token is read with an empty default and is URL-encoded together with its "Bearer "
        // prefix, so the space in the prefix is escaped. A token T gives url + "?a=Bearer%20T".
        return url + "?a=" + Uri.encode("Bearer " + ConfigHelper.get("token", ""));
    }

    private void init() {
        presenter = new MinePresenter(this, this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            url = bundle.getString("url");
            // code defaults to an empty string, so the switch below never receives null even when
            // the key is missing.
            code = bundle.getString("code", "");
            txt_net.setText(url);
            // Matching is case-sensitive, so any code other than exactly EOS, ETH or TRX,
            // including the empty default, shows the default icon.
            switch (code) {
                case "EOS":
                    img_currency.setImageResource(R.mipmap.img_eos);
                    break;
                case "ETH":
                    img_currency.setImageResource(R.mipmap.img_eth);
                    break;
                case "TRX":
                    img_currency.setImageResource(R.mipmap.img_trx);
                    break;
                default:
                    img_currency.setImageResource(R.mipmap.img_bizpay);
                    break;
            }
        }
        // Both clients are set before loadUrl so that the first page's start, progress and title
        // events already reach them.
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the page history while any history exists. Only when
        // none is left does the default handling close the activity.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dapp_web;
    }

    @OnClick({R.id.img_back_dw, R.id.img_forward_dw, R.id.img_refresh_dw, R.id.img_close_dw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_dw:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                // The back and forward buttons update the arrow states after navigating; refresh
                // and close leave the arrows as they are.
                refreshWebStatus();
                break;
            case R.id.img_forward_dw:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                refreshWebStatus();
                break;
            case R.id.img_refresh_dw:
                webView.reload();
                break;
            case R.id.img_close_dw:
                finish();
                break;
        }
    }

    /**
     * Each arrow is enabled with its normal icon when the WebView has history in that direction,
     * and disabled with a default icon otherwise. It is called after the arrow buttons are pressed
     * and again each time a page starts loading.
     */
    private void refreshWebStatus() {
        if (webView.canGoForward()) {
            img_forward.setEnabled(true);
            img_forward.setImageResource(R.mipmap.icon_forward);
        } else {
            img_forward.setEnabled(false);
            img_forward.setImageResource(R.mipmap.icon_forward_default);
        }
        if (webView.canGoBack()) {
            img_back.setEnabled(true);
            img_back.setImageResource(R.mipmap.icon_back_dw);
        } else {
            img_back.setEnabled(false);
            img_back.setImageResource(R.mipmap.icon_back_default);
        }
    }

    /**
     * Holds the last decoded share image; both share methods overwrite it.
     */
    private Bitmap share_bitmap;

    @Override
    public void shareToChat() {
        // decodeResource can return null, and in that case nothing is shared.
        share_bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_share_treasure);
        if (share_bitmap != null) {
            WeixinHelper.shareImgToWXFriends(this, share_bitmap, getString(R.string.app_name));
        }
    }

    @Override
    public void shareToCircle() {
        share_bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_share_treasure);
        if (share_bitmap != null) {
            WeixinHelper.shareImgToWXMonment(this, share_bitmap, getString(R.string.app_name));
        }
    }

    @Override
    public void shareToQQ() {

    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // progressBar is null before the views are bound and after reset clears them; in
            // either case the callback does nothing.
            if (progressBar == null) {
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            refreshWebStatus();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            if (progressBar == null) {
                return;
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A navigation to exactly this address is swallowed: returning true tells the WebView
            // the app has handled it, so the current page stays. Any other address goes to the
            // default handling.
            if (url.equals("http://www.google.com/")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any TLS certificate error cancels the load rather than proceeding with it.
            handler.cancel();
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts act as commands from the page. A message containing both "share" and "duobao"
            // shows the share dialog, and one containing both "other" and "vip" starts the
            // membership request. Any other alert is only confirmed.
            if (message.contains("share") && message.contains("duobao")) {
                // The share dialog is built once and then reused. Its dismiss listener, attached
                // only at build time, also calls dismissDialog from the base activity.
                if (dialog == null) {
                    dialog = new ShareDialog(DAppWebActivity.this)
                            .setOnDialogItemClickListener(DAppWebActivity.this)
                            .builder();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            dismissDialog();
                        }
                    });
                    dialog.show();
                } else {
                    dialog.show();
                }
            } else if (message.contains("other") && message.contains("vip")) {
                //申请会员
                showDialog();
                // The showDialog call just above is paired with the dismissDialog calls in
                // MineSuccess and MineError, one of which ends this request.
                presenter.mine();
            }
            // Confirming the alert and returning true means the WebView shows no alert box of its
            // own, and the page's alert call returns.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The address shown by init is replaced by the page title once that title arrives.
            txt_net.setText(title);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (progressBar == null) {
                return;
            }
            // i is the load percentage from 0 to 100, passed straight to the progress bar.
            progressBar.setProgress(i);
        }
    };

    @Override
    public void MineSuccess(String msg, HttpResult<MineEntity> result) {
        dismissDialog();
        // 2000 is the success code. On success, the VIP flag and message are stored in static
        // fields of ConstantHelper, and the membership screen is opened with OPEN_MEMBER so that
        // onActivityResult can react to its result. With any other code, the server's message is
        // shown.
        if (result.getCode() == 2000) {
            if (result.getData() != null) {
                ConstantHelper.is_vip = result.getData().isIs_vip();
                ConstantHelper.vip_msg = result.getData().getVip_msg();
                BasicHelper.startActivityForResult(this, ApplyMemberDetailActivity.class, RequestCodeHelper.OPEN_MEMBER);
            }
        } else {
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    @Override
    public void MineError(Throwable throwable) {
        dismissDialog();
    }

    @Override
    public void LogoutSuccess(String s, HttpResult<Object> httpResult) {

    }

    @Override
    public void LogoutError(Throwable throwable) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the membership screen reloads the page; a cancelled return
        // leaves it as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodeHelper.OPEN_MEMBER:
                    webView.reload();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The share dialog is dismissed so it does not outlive the activity window. Loading is
        // stopped before the WebView is destroyed.
        if (dialog != null) {
            dialog.dismiss();
        }
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }
}
