/*
 * Draws the nested DApp rows inside each FindCategoryRecAdapter category, using layout_find_list
 * and the same binding as the other list adapters. The logo is rounded and loaded by Glide, the
 * badge is chosen by is_auth, and name and description follow. Click handling for these rows is
 * attached by FindCategoryRecAdapter, not here.
 */
package com.welderia.bizshop.adapter.find;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.FindEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.CornerTransform;

public class FindRecommendAdapter extends BaseQuickAdapter<FindEntity.CategoryRecommendEntity.DappEntity, BaseViewHolder> {


    public FindRecommendAdapter() {
        super(R.layout.layout_find_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, FindEntity.CategoryRecommendEntity.DappEntity item) {

        ImageView imgIcon = helper.itemView.findViewById(R.id.img_icon);
        ImageView imgCurrency = helper.itemView.findViewById(R.id.img_currency);

        // Rounds all four corners by 10dp, converted to pixels.
        CornerTransform transformation = new CornerTransform(helper.itemView.getContext(), BasicHelper.dip2px(10));
        //设置圆角的位置,默认四个角全部是圆角
        transformation.setExceptCorner(false, false, false, false);

        // skipMemoryCache means the logo is decoded again on every bind.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Glide.with(helper.itemView.getContext()).load(item.getLogo())
                    .asBitmap()
                    .centerCrop()
                    .skipMemoryCache(true)
                    .transform(transformation)
                    .into(imgIcon);
        } else {
            // Clears the request when the logo is empty, so a recycled row stops loading the
            // previous DApp's logo.
            Glide.clear(imgIcon);
        }

        if(item.getIs_auth()==0){

            if(item.getCurrency()!=null){
                BasicHelper.loadCircleImage(helper.itemView.getContext(),item.getCurrency().getIcon_small(),imgCurrency);
            }else{
                // With no currency the badge is emptied: the pending load is cancelled and the
                // drawable is set to null.
                Glide.clear(imgCurrency);
                imgCurrency.setImageDrawable(null);
            }

        }else{
            // Any is_auth other than 0 gets the fixed icon_logo badge.
            imgCurrency.setImageResource(R.mipmap.icon_logo);
        }

        helper.setText(R.id.txt_name,item.getName())
                .setText(R.id.txt_describe,item.getDesc());

    }

}
