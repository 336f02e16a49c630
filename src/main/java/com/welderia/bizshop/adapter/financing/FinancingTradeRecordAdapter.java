/*
 * Binds each transfer of a financing account to a row, choosing direction from the record's type
 * string. "+" is a transfer in ("划入"), in blue with a "+" sign. Anything else is a transfer out
 * ("转出") in dark text with a "-" sign. The currency suffix is not in the record; it comes from the
 * adapter field set through setCurrency. That call should happen before rows bind, since
 * concatenating a null field prints "null".
 */
package com.welderia.bizshop.adapter.financing;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.FinancingTradeListEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.GlobalHelper;

public class FinancingTradeRecordAdapter extends BaseQuickAdapter<FinancingTradeListEntity.ContentEntity, BaseViewHolder> {
    /**
     * Shared by all rows; one adapter instance shows a single currency.
     */
    private String currency;
    public FinancingTradeRecordAdapter() {
        super(R.layout.layout_financing_detail_trade_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, FinancingTradeListEntity.ContentEntity item) {
        // Any type other than exactly "+" falls to the outgoing branch. A null type throws because
        // equals is called on it.
        if(item.getType().equals("+")){
            helper.setText(R.id.txt_amount,"+"+ BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getAmount())))+currency).setTextColor(R.id.txt_amount,helper.itemView.getResources().getColor(R.color.color_3056E4))
                    .setText(R.id.txt_type,"划入").setText(R.id.txt_origin,"来自：增益账户").setImageResource(R.id.img_currency,R.mipmap.pic_recieve);
        }else {
            helper.setText(R.id.txt_amount,"-"+BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getAmount())))+ currency).setTextColor(R.id.txt_amount,helper.itemView.getResources().getColor(R.color.color_222))
                    .setText(R.id.txt_type,"转出").setText(R.id.txt_origin,"来自：云钱包").setImageResource(R.id.img_currency,R.mipmap.pic_send);
        }
        helper.setText(R.id.txt_time,item.getDate());
    }
    /**
     * Only stores the value; rows already on screen keep the old suffix until they are rebound.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
