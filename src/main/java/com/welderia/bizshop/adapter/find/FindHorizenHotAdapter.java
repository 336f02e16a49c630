/*
 * Binds each hot recommendation to a horizontal tile. Glide loads the logo as a bitmap,
 * centre-crops it and rounds its corners, and the name is set beneath it.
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

public class FindHorizenHotAdapter extends BaseQuickAdapter<FindEntity.RecommendEntity, BaseViewHolder> {


    public FindHorizenHotAdapter() {
        super(R.layout.layout_find_horizen_hot);
    }


    @Override
    protected void convert(BaseViewHolder helper, FindEntity.RecommendEntity item) {

        ImageView imgIcon = helper.itemView.findViewById(R.id.img_icon);

        // The corner radius is 10dp, converted to pixels by dip2px. All four false flags leave
        // every corner rounded.
        CornerTransform transformation = new CornerTransform(helper.itemView.getContext(), BasicHelper.dip2px(10));
        //设置圆角的位置,默认四个角全部是圆角
        transformation.setExceptCorner(false, false, false, false);

        // skipMemoryCache makes each bind decode the logo again instead of reusing Glide's memory
        // cache.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Glide.with(helper.itemView.getContext()).load(item.getLogo())
                    .asBitmap()
                    .centerCrop()
                    .skipMemoryCache(true)
                    .transform(transformation)
                    .into(imgIcon);
        } else {
            // Cancels any load still aimed at this recycled view, so an earlier item's logo does
            // not arrive in it later.
            Glide.clear(imgIcon);
        }

        helper.setText(R.id.txt_name,item.getName());


    }

}
