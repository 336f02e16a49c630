/*
 * Binds each profit record to a trade-record row. The amount gets a sign, is passed through
 * formatDecimal8 and removeAllEndZero, and is followed by the currency. The currency and creation
 * time also fill their own fields.
 */
package com.welderia.bizshop.adapter.financing;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.ProfitListEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.GlobalHelper;

public class ProfitListAdapter extends BaseQuickAdapter<ProfitListEntity.DataEntity, BaseViewHolder> {


    public ProfitListAdapter() {
        super(R.layout.layout_financing_trade_record);
    }


    @Override
    protected void convert(BaseViewHolder helper, ProfitListEntity.DataEntity item) {

        // Type 1 gets a leading plus and every other type gets a minus. The profit is a string
        // parsed with Double.parseDouble, so a null or non-numeric value throws before any text is
        // set on the row.
        if(item.getType()==1){
            helper.setText(R.id.txt_amount,"+"+ BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getProfit())))+item.getCurrency());
        }else{
            helper.setText(R.id.txt_amount,"-"+BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getProfit())))+item.getCurrency());
        }
        helper.setText(R.id.txt_currency,item.getCurrency())
                .setText(R.id.txt_time,item.getCreated_at());

    }

}
