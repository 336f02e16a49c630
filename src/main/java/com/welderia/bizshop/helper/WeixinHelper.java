/*
 * Shares a bitmap through the WeChat open SDK, either to a chat or to the timeline; the two public
 * methods differ only in the scene they pass to shareImg. The share runs only when the WeChat
 * client is installed; otherwise a toast is shown and nothing is sent. The full bitmap goes into
 * the message, and a scaled JPEG copy becomes its thumbnail.
 */
package com.welderia.bizshop.helper;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welderia.library.helper.ToastHelper;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享图片（交给微信客户端完成）。
 */
public class WeixinHelper {

    /**
     * Used both to create the API object and to register the app before sending.
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Thumbnail width in pixels; the height is scaled to keep the aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /** 分享给微信好友 */
    public static void shareImgToWXFriends(Activity activity, Bitmap bitmap, String title) {
        shareImg(activity, bitmap, title, SendMessageToWX.Req.WXSceneSession);
    }

    /** 分享到朋友圈 */
    public static void shareImgToWXMonment(Activity activity, Bitmap bitmap, String title) {
        shareImg(activity, bitmap, title, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void shareImg(Activity activity, Bitmap bitmap, String title, int scene) {
        // The last argument asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastHelper.INSTANCE.shortToast(activity, "请先安装微信");
            return;
        }
        // Registration runs on every share, after the install check and before sendReq.
        api.registerApp(APP_ID);
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.title = title;
        // Integer math keeps the aspect ratio: a 600x1200 bitmap gives a 150x300 thumbnail, with
        // the height truncated.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth(), true);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the thumbnail's bytes small.
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, os);
        msg.thumbData = os.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp gives each request its own transaction id.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // Returns once the request is handed over; the outcome is not checked here.
        api.sendReq(req);
    }
}
