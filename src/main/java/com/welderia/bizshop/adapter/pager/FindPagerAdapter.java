/*
 * Feeds a ViewPager of rounded banners for the find page, looping endlessly once there are two or
 * more. Pages are inflated in instantiateItem, indexed into the list with position % list.size(),
 * and removed in destroyItem. A tap leads through OtherAppWarnDialog to DAppWebActivity and passes
 * the banner's URL and currency code. Banners flagged for authorization first require a saved
 * login token, and their URL is passed through DAppWebActivity.authUrl.
 */
package com.welderia.bizshop.adapter.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.find.DAppWebActivity;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.entity.FindEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.CornerTransform;
import com.welderia.bizshop.widget.dialog.OtherAppWarnDialog;
import com.welderia.library.helper.ToastHelper;

import java.util.List;

public class FindPagerAdapter extends PagerAdapter {

    private Context context;
    private List<FindEntity.BannerEntity> list;
    private ImageView imageView;


    public FindPagerAdapter(List<FindEntity.BannerEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Zero or one banner gives exactly that many pages, so an empty list shows none. Two or
        // more give Integer.MAX_VALUE pages; for example, position 10 over four banners shows
        // banner 10 % 4 = 2.
        if (list.size() < 2) {
            return list.size();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_financing_banner, null);
        imageView = view.findViewById(R.id.img_ad);

        //图片的圆角设置
        CornerTransform cornerTransform = new CornerTransform(context, BasicHelper.dip2px(3f));
        //图片的4个角都设置成了圆角
        cornerTransform.setExceptCorner(false, false, false, false);

        // A banner without an image URL leaves the image view blank but still takes taps.
        if (!TextUtils.isEmpty(list.get(position % list.size()).getBanner())) {
            Glide.with(context).load(list.get(position % list.size()).getBanner())
                    .asBitmap()
                    .centerCrop()
                    .skipMemoryCache(true)
                    .transform(cornerTransform)
                    .into(imageView);
        }
        imageView.setOnClickListener((v) -> {
            // Taps on banners with an empty URL are ignored.
            if (!TextUtils.isEmpty(list.get(position % list.size()).getUrl())) {
                // 判断是否跳转授权第三方网页
                if (list.get(position % list.size()).getIs_auth() == 0){
                    // With is_auth 0 no login is needed, and the raw URL is opened after the user
                    // confirms the warning dialog.
                    String dapp_name = list.get(position % list.size()).getName();
                    String url = list.get(position % list.size()).getUrl();
                    // A banner without a currency is dropped here, because its code must go into
                    // the bundle.
                    if (TextUtils.isEmpty(url) || list.get(position % list.size()).getCurrency() == null){
                        return;
                    }
                    String code = list.get(position % list.size()).getCurrency().getCode();
                    OtherAppWarnDialog dialog = new OtherAppWarnDialog(context, dapp_name).builder();
                    // url and code are captured when the dialog is built, so the confirm click
                    // opens exactly the banner that was tapped; the dialog is dismissed before the
                    // activity starts.
                    dialog.setConfirmOnClickListener((view1) -> {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("code", code);
                        BasicHelper.startActivityNewTask(context, DAppWebActivity.class, bundle);
                    }).show();
                }else {
                    // An empty token means the user is not logged in, so they get a
                    // please-log-in-first toast and the login screen instead of the dialog.
                    if (TextUtils.isEmpty((String) ConfigHelper.get("token", ""))){
                        ToastHelper.INSTANCE.shortToast(context, "请先登录");
                        BasicHelper.startActivity(context, LoginActivity.class);
                    }else {
                        String dapp_name = list.get(position % list.size()).getName();
                        // Authorized banners open the URL returned by DAppWebActivity.authUrl
                        // rather than the raw one, and the emptiness check applies to that result.
                        String url = DAppWebActivity.authUrl(list.get(position % list.size()).getUrl());
                        if (TextUtils.isEmpty(url) || list.get(position % list.size()).getCurrency() == null){
                            return;
                        }
                        String code = list.get(position % list.size()).getCurrency().getCode();
                        OtherAppWarnDialog dialog = new OtherAppWarnDialog(context, dapp_name).builder();
                        dialog.setConfirmOnClickListener((view1) -> {
                            dialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("code", code);
                            BasicHelper.startActivityNewTask(context, DAppWebActivity.class, bundle);
                        }).show();
                    }
                }

            }
        });
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
