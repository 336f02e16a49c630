/*
 * Shows each TradeDetailRestEntity as a plain type/value text pair, copying both strings straight
 * into the row with no formatting or branching.
 */
package com.welderia.bizshop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.TradeDetailRestEntity;

public class TradeDetailAdapter extends BaseQuickAdapter<TradeDetailRestEntity, BaseViewHolder> {

    public TradeDetailAdapter() {
        super(R.layout.layout_trade_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeDetailRestEntity item) {
       helper.setText(R.id.txt_type,item.getType());
       helper.setText(R.id.txt_value,item.getValue());
    }
}
