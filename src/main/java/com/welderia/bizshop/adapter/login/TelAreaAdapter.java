/*
 * Binds each phone area entry to a row that shows its name_cn value as the country and its code
 * prefixed with a plus sign, so code 44 reads +44.
 */
package com.welderia.bizshop.adapter.login;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.TelAreaEntity;

public class TelAreaAdapter extends BaseQuickAdapter<TelAreaEntity, BaseViewHolder> {

    public TelAreaAdapter() {
        super(R.layout.item_tel_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, TelAreaEntity item) {
        helper.setText(R.id.txt_country_ita, item.getName_cn())
                .setText(R.id.txt_area_num_ita, "+"+item.getCode());
    }

}
