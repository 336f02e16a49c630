/*
 * Shows one web page in a WebView under a toolbar whose title is either fixed by the caller or
 * taken from the page. The address, the title and the title mode come from a Bundle stored under
 * the extra key "bundle". The two client objects then drive the progress bar and the toolbar title
 * as the page loads. The toolbar's left button and the hardware back key both step back through
 * the page history before closing, and onDestroy tears the WebView down.
 */
package com.welderia.bizshop.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.widget.MyToolBar;

public class WebActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_web)
    MyToolBar myToolBar;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.progressbar)
    ProgressBar progressBar;

    /**
     * Read from the bundle. It stays null when the intent carries no bundle, and is passed to
     * loadUrl as it is.
     */
    private String url;

    /**
     * Defaults to true when the bundle lacks the key. While it is true, onReceivedTitle replaces
     * the toolbar title with each page's title.
     */
    private boolean isUseWebTitle;

    private String title;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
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

        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            isUseWebTitle = bundle.getBoolean("isUseWebTitle", true);
            // The caller's title is shown only when web titles are off and the title is non-empty.
            if (!isUseWebTitle && !TextUtils.isEmpty(title)) {
                myToolBar.setTitle(title);
            }
        }

        // The clients are attached before loadUrl so the first page's start, progress and title
        // events reach them.
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
        webView.getSettings().setAppCacheEnabled(true);//开启H5(APPCache)缓存功能
        webView.getSettings().setAllowContentAccess(true);//内容获取
        webView.getSettings().setJavaScriptEnabled(true);//开启js
        webView.getSettings().setAllowFileAccess(true);//允许访问文件系统

    }

    private void initToolBar() {


        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Steps back through the page history while there is any, and finishes the
                // activity once there is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {

                    finish();
                }

            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed only while there is history to go back to. Otherwise the
        // default handling runs.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {

            webView.goBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {

        // Stops any load and releases the WebView before the activity's own teardown.
        webView.stopLoading();
        webView.destroy();

        super.onDestroy();
    }


    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // Each client callback returns early when its view field is null, as it is after
            // reset.
            if (progressBar == null) {
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {

            // Returning true for this one exact address keeps the WebView from loading it. Every
            // other address gets the default handling.
            if (s.equals("http://www.google.com/")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            if (progressBar == null) {
                return;
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Defers to the default handler, which cancels the load on a certificate error.
            super.onReceivedSslError(view, handler, error);
        }

    };


    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirms every alert at once and returns true, so no dialog is shown and the page's
            // script goes on.
            result.confirm();
            return true;
        }

        public void onProgressChanged(WebView webView, int i) {
            if (progressBar == null) {
                return;
            }
            progressBar.setProgress(i);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (myToolBar == null) {
                return;
            }
            // The page's title replaces the toolbar title only in web-title mode.
            if (isUseWebTitle) {
                myToolBar.setTitle(title);
            }

        }
    };

}
