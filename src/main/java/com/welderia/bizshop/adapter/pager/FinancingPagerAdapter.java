/*
 * Feeds a ViewPager of rounded banner images that loops endlessly once there are two or more
 * banners. Each page is inflated fresh in instantiateItem and removed in destroyItem, and its
 * index is folded onto the list with position % list.size(). Tapping a banner either opens its URL
 * in WebActivity or hands its financing id to the ToDetailListener set by the host.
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
import com.welderia.bizshop.activity.WebActivity;
import com.welderia.bizshop.entity.FinancingBannerEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.CornerTransform;

import java.util.List;

public class FinancingPagerAdapter extends PagerAdapter {

    private Context context;
    private List<FinancingBannerEntity.DataEntity> list;
    private ImageView imageView;

    /**
     * Callback for banners of type 2; it receives the banner's financing id.
     */
    public interface ToDetailListener{
        void toDetail(int id);
    }

    private ToDetailListener listener = null;

    public void setListener(ToDetailListener listener) {
        this.listener = listener;
    }

    public FinancingPagerAdapter(List<FinancingBannerEntity.DataEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fewer than two banners give a single page, even for an empty list. Otherwise the count
        // is Integer.MAX_VALUE, so swiping never reaches an end; for example, position 7 over
        // three banners shows banner 7 % 3 = 1.
        if (list.size() < 2) {
            return 1;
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
        CornerTransform cornerTransform = new CornerTransform(context, BasicHelper.dip2px(8f));
        //图片的4个角都设置成了圆角
        cornerTransform.setExceptCorner(false, false, false, false);

        // The size check keeps the modulo away from zero on the empty placeholder page, which then
        // shows no image. skipMemoryCache keeps these bitmaps out of Glide's memory cache.
        if (list.size() > 0 && list.get(position % list.size()) != null) {
            Glide.with(context).load(list.get(position % list.size()).getImage())
                    .asBitmap()
                    .centerCrop()
                    .skipMemoryCache(true)
                    .transform(cornerTransform)
                    .into(imageView);
        }
        imageView.setOnClickListener((v) -> {
            // The single placeholder page of an empty list has no banner to open.
            if (list.size() == 0) {
                return;
            }
            switch (list.get(position % list.size()).getType()){
                // 1: open web page, 2: open financing detail
                case 1:
                    // A type 1 banner with an empty URL ignores the tap, as do types other than 1
                    // and 2.
                    if (!TextUtils.isEmpty(list.get(position % list.size()).getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", list.get(position % list.size()).getUrl());
                        BasicHelper.startActivityNewTask(context, WebActivity.class, bundle);
                    }
                    break;
                case 2:
                    // Without a listener set, type 2 taps do nothing.
                    if (listener != null){
                        listener.toDetail(list.get(position % list.size()).getFinancing_id());
                    }
                    break;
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
