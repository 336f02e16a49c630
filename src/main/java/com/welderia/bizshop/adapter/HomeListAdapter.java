/*
 * Binds each HomeListEntity, which holds an amount string and a nested currency, to a home asset
 * row. The row shows the icon, code, balance to 4 decimals and a fiat value. The fiat value's
 * symbol and conversion come from the static ConstantHelper.money_type and rate_cny, read at bind
 * time, so a change to either appears only after rows are rebound. In yun-wallet mode the row may
 * also show an annual-yield line. An entry without a currency only gets the logo image.
 */
package com.welderia.bizshop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.CurrencyEntity;
import com.welderia.bizshop.entity.HomeListEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.GlobalHelper;

public class HomeListAdapter extends BaseQuickAdapter<HomeListEntity, BaseViewHolder> {
    private boolean isYunWallet;
    public HomeListAdapter(boolean isYunWallet) {
        super(R.layout.item_home_list);
        this.isYunWallet=isYunWallet;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListEntity item) {
        ImageView imgCurrency=helper.itemView.findViewById(R.id.img_currency);
        if(item.getCurrency()!=null){
            // Same icon fallback as the add-currency list: icon, then icon_small, then the bundled
            // logo.
            if(!TextUtils.isEmpty(item.getCurrency().getIcon())){
                BasicHelper.loadCircleImage(helper.itemView.getContext(), item.getCurrency().getIcon(), imgCurrency);
            }else if(!TextUtils.isEmpty(item.getCurrency().getIcon_small())){
                BasicHelper.loadCircleImage(helper.itemView.getContext(), item.getCurrency().getIcon_small(), imgCurrency);
            }else {
                BasicHelper.loadCircleImage(helper.itemView.getContext(), R.mipmap.logo, imgCurrency);
            }
            helper.setText(R.id.txt_currency_name,item.getCurrency().getCode());
            helper.setText(R.id.txt_currency,GlobalHelper.INSTANCE.formatDecimal4(Double.parseDouble(item.getAmount())));
            // money_type 0 shows yuan: price_usd × rate_cny × amount. For example, with price 2.0,
            // rate 7.0 and amount "3", the value is 42.0, prefixed "¥". Any other money_type shows
            // price_usd × amount in dollars.
            if(ConstantHelper.money_type==0){
                helper.setText(R.id.txt_cash,"¥"+GlobalHelper.INSTANCE.formatDecimal2(item.getCurrency().getPrice_usd()*ConstantHelper.rate_cny*Double.parseDouble(item.getAmount())));
            }else {
                helper.setText(R.id.txt_cash,"$"+GlobalHelper.INSTANCE.formatDecimal2(item.getCurrency().getPrice_usd()*Double.parseDouble(item.getAmount())));
            }
            if(isYunWallet){
                helper.setGone(R.id.txt_annual_rate,true);
                // The yield line is visible only when the list is in yun-wallet mode and the
                // currency has at least one plan. Only the first plan's yield is used, multiplied
                // by 100.
                if(item.getCurrency().getPlan()!=null&&item.getCurrency().getPlan().size()>0){
                    helper.setText(R.id.txt_annual_rate,"年化收益"+GlobalHelper.INSTANCE.formatDecimal2(item.getCurrency().getPlan().get(0).getYield()*100)+"%");
                }else {
                    helper.setGone(R.id.txt_annual_rate,false);
                }
            }else {
                helper.setGone(R.id.txt_annual_rate,false);
            }
        }else {
            // Without a currency only the image is reset; the text views keep whatever they held
            // before.
            BasicHelper.loadCircleImage(helper.itemView.getContext(), R.mipmap.logo, imgCurrency);
        }



    }
}
