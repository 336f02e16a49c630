/*
 * Binds each RecordEntity to a transfer-history row. The record type picks the direction label,
 * icon, amount colour and sign. The status picks either a plain state label or a confirmation
 * counter. Amounts arrive as strings and are parsed with Double.parseDouble on every bind, so a
 * non-numeric amount throws during binding.
 */
package com.welderia.bizshop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.RecordEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.GlobalHelper;

public class CurrencyTradeRecordAdapter extends BaseQuickAdapter<RecordEntity, BaseViewHolder> {
    public CurrencyTradeRecordAdapter() {
        super(R.layout.layout_currency_trade_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEntity item) {
        helper.setText(R.id.txt_time,item.getCreated_at());
        // Type 1 is an incoming transfer, shown as "接收" in blue with a "+" prefix. Type 2 is
        // outgoing, shown as "发送" in dark text with no sign. Other type values touch none of these
        // views.
        if(item.getType()==1){
            helper.setText(R.id.txt_type,"接收");
            helper.setImageResource(R.id.img_currency,R.mipmap.pic_recieve);
            helper.setTextColor(R.id.txt_currency,helper.itemView.getResources().getColor(R.color.color_3056E4));
            if(item.getCurrency()!=null){
                // The amount is formatted to 8 decimals, passed through removeAllEndZero, and then
                // the currency code is appended. The amount text is only written when the record
                // carries a currency.
                helper.setText(R.id.txt_currency,"+"+ BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getAmount())))+item.getCurrency().getCode());
            }
        }else if(item.getType()==2){
            helper.setText(R.id.txt_type,"发送");
            helper.setImageResource(R.id.img_currency,R.mipmap.pic_send);
            helper.setTextColor(R.id.txt_currency,helper.itemView.getResources().getColor(R.color.color_222));
            if(item.getCurrency()!=null){
                helper.setText(R.id.txt_currency,BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getAmount())))+item.getCurrency().getCode());
            }
        }
        // Statuses 0, 1, 3 and 4 show txt_state and hide txt_confirm. Status 2 does the reverse.
        // Values outside 0–4 leave both views as they were.
        switch (item.getStatus()){
            case 0://待处理
                helper.setText(R.id.txt_state,"待处理");
                helper.setVisible(R.id.txt_state,true);
                helper.setGone(R.id.txt_confirm,false);
                break;
            case 1://交易中
                helper.setText(R.id.txt_state,"交易中");
                helper.setVisible(R.id.txt_state,true);
                helper.setGone(R.id.txt_confirm,false);
                break;
            case 2://确认中
                // While confirming, the counter view replaces the state label, so the label is
                // removed from layout with GONE.
                helper.setGone(R.id.txt_state,false);
                helper.setVisible(R.id.txt_confirm,true);
                // The counter text is only written when rest holds a non-empty confirmation value;
                // otherwise txt_confirm keeps whatever text it already had.
                if(item.getRest()!=null&&!TextUtils.isEmpty(item.getRest().getConfirmation())){
                    helper.setText(R.id.txt_confirm,"确认中 "+item.getRest().getConfirmation());
                }
                break;
            case 3://已完成
                helper.setText(R.id.txt_state,"已完成");
                helper.setVisible(R.id.txt_state,true);
                helper.setGone(R.id.txt_confirm,false);
                break;
            case 4://已失败
                helper.setText(R.id.txt_state,"已失败");
                helper.setVisible(R.id.txt_state,true);
                helper.setGone(R.id.txt_confirm,false);
                break;
        }
    }
}
