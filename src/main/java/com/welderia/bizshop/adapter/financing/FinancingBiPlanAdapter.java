/*
 * Binds a user's financing holding to a row. The row shows the total of principal plus profit, the
 * accumulated profit, the fiat value of the principal, the plan title and end time, and the
 * currency icon. Amount and profit are strings parsed with Double.parseDouble on each bind, and
 * the currency string is upper-cased. The fiat conversion reads the static
 * ConstantHelper.money_type and rate_cny.
 */
package com.welderia.bizshop.adapter.financing;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.MyFinancingEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.GlobalHelper;

public class FinancingBiPlanAdapter extends BaseQuickAdapter<MyFinancingEntity.DataEntity, BaseViewHolder> {
    public FinancingBiPlanAdapter() {
        super(R.layout.layout_financing_bi_plan);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFinancingEntity.DataEntity item) {
        ImageView imgCurrency=helper.itemView.findViewById(R.id.img_currency);
        // The headline is amount + profit. For example, "100" and "2.5" give 102.5, which is
        // formatted to 8 decimals and passed through removeAllEndZero. This line requires numeric
        // amount and profit and a non-null currency string.
        helper.setText(R.id.txt_currency,BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getAmount())+Double.parseDouble(item.getProfit())))).setText(R.id.txt_total_financing,"累计收益: "+BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getProfit())))+item.getCurrency().toUpperCase());
        // The fiat value uses the principal only, not the profit. For example, with amount 100,
        // price_usd 0.5 and rate_cny 7, the row shows ¥ with 350 formatted. Any money_type other
        // than 0 drops the rate and shows dollars.
        if(item.getCurrency_info()!=null){
            if(ConstantHelper.money_type==0){
                helper.setText(R.id.txt_cash, "¥" + GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(item.getAmount())*item.getCurrency_info().getPrice_usd()*ConstantHelper.rate_cny));
            }else {
                helper.setText(R.id.txt_cash, "$" + GlobalHelper.INSTANCE.formatDecimal2(Double.parseDouble(item.getAmount())*item.getCurrency_info().getPrice_usd()));
            }

        }
        // Title and end time are set together and only when the plan object exists.
        if(item.getCurrency_plan()!=null){
            helper.setText(R.id.txt_title,item.getCurrency_plan().getTitle()).setText(R.id.txt_time,"到期时间: "+item.getCurrency_plan().getEnd_string());
        }

        if(item.getCurrency_info()!=null){
            BasicHelper.loadCircleImage(helper.itemView.getContext(), item.getCurrency_info().getIcon_small(), imgCurrency);
        }
    }
}
