/*
 * Binds each CurrencyEntity to an add-currency row with a round icon, the currency code, a
 * combined name line and an add/remove button. The button's text and style follow the item's show
 * flag. The constructor's isYunWallet flag decides whether an annual-yield line, taken from the
 * first plan entry, is shown. Clicks on txt_btn are registered as child clicks, so the hosting
 * screen handles add/remove through the adapter's item-child-click listener rather than here.
 */
package com.welderia.bizshop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.CurrencyEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.GlobalHelper;

public class AddCurrencyAdapter extends BaseQuickAdapter<CurrencyEntity, BaseViewHolder> {
    /**
     * Fixed at construction; every row bound by this adapter uses the same yield-line rule.
     */
    private boolean isYunWallet;
    public AddCurrencyAdapter(boolean isYunWallet) {
        super(R.layout.layout_add_currency);
        this.isYunWallet=isYunWallet;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrencyEntity item) {
        ImageView imgCurrency=helper.itemView.findViewById(R.id.img_currency);
        // Icon source falls back from icon to icon_small to the bundled logo. Every branch loads
        // an image, so a recycled row never keeps the previous currency's picture.
        if (!TextUtils.isEmpty(item.getIcon())) {
            BasicHelper.loadCircleImage(helper.itemView.getContext(), item.getIcon(), imgCurrency);
        } else if(!TextUtils.isEmpty(item.getIcon_small())) {
            BasicHelper.loadCircleImage(helper.itemView.getContext(), item.getIcon_small(), imgCurrency);
        }else{
            BasicHelper.loadCircleImage(helper.itemView.getContext(), R.mipmap.logo, imgCurrency);
        }
        helper.setText(R.id.txt_currency,item.getCode());
        helper.setText(R.id.txt_nickname,item.getName_cn()+"/"+item.getName());
        helper.addOnClickListener(R.id.txt_btn);
        // show == 0 means the currency is not yet added, so the button offers "添加" (add) in blue.
        // Any other value offers "移除" (remove) in red.
        if(item.getShow()==0){
            helper.setText(R.id.txt_btn,"添加");
            helper.setTextColor(R.id.txt_btn,helper.itemView.getContext().getResources().getColor(R.color.color_4862E9));
            helper.setBackgroundRes(R.id.txt_btn,R.drawable.selector_btn_4862e9_radius_3dp_stroke_1dp);
        }else {
            helper.setText(R.id.txt_btn,"移除");
            helper.setTextColor(R.id.txt_btn,helper.itemView.getContext().getResources().getColor(R.color.color_E23350));
            helper.setBackgroundRes(R.id.txt_btn,R.drawable.selector_btn_e23350_radius_3dp_stroke_1dp);
        }
        if(isYunWallet){
            // In BaseViewHolder, setGone(id, true) makes the view VISIBLE and false makes it GONE.
            // Here the line is shown first and hidden again if there is no plan.
            helper.setGone(R.id.txt_annual_rate,true);
            if(item.getPlan()!=null&&item.getPlan().size()>0){
                // Only the first plan's yield is used, as a fraction times 100. For example, a
                // yield of 0.05 gives 5.0, which formatDecimal2 formats and then "%" is appended.
                helper.setText(R.id.txt_annual_rate,"年化收益"+GlobalHelper.INSTANCE.formatDecimal2(item.getPlan().get(0).getYield()*100)+"%");
            }else {
                helper.setGone(R.id.txt_annual_rate,false);
            }
        }else {
            // Outside the yun-wallet mode the yield line is always hidden.
            helper.setGone(R.id.txt_annual_rate,false);
        }
    }
}
