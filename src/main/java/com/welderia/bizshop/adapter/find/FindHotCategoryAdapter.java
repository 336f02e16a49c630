/*
 * Binds each hot category to the layout_find_hot_category row, showing only its name in
 * txt_category. No click listeners or images are set here.
 */
package com.welderia.bizshop.adapter.find;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.FindEntity;

public class FindHotCategoryAdapter extends BaseQuickAdapter<FindEntity.CategoryEntity, BaseViewHolder> {


    public FindHotCategoryAdapter() {
        super(R.layout.layout_find_hot_category);
    }


    @Override
    protected void convert(BaseViewHolder helper, FindEntity.CategoryEntity item) {

        helper.setText(R.id.txt_category,item.getName());

    }

}
