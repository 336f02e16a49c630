/*
 * Binds each financing plan to a card with a currency icon, title, yield percentage, up to three
 * label chips and a corner badge. Status 2 greys every text and shows the sell-out badge. Other
 * statuses restore the normal colours and show the VIP badge only when vip is 1. Because rows are
 * recycled, each branch sets every colour and the badge visibility explicitly, so no state leaks
 * from the previous plan shown in the same view.
 */
package com.welderia.bizshop.adapter.financing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.FinancingEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.GlobalHelper;

public class BiPlanAdapter extends BaseQuickAdapter<FinancingEntity.DataEntity, BaseViewHolder> {

    public BiPlanAdapter() {
        super(R.layout.layout_bi_plan);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinancingEntity.DataEntity item) {
        ImageView imgCurrency=helper.itemView.findViewById(R.id.img_currency);
        ImageView imgState=helper.itemView.findViewById(R.id.img_state);
        LinearLayout layoutLabel=helper.itemView.findViewById(R.id.layout_label);
        if(item.getCurrency_info()!=null){
            // Only icon_small is used, with no fallback. When currency_info is null the image view
            // is left untouched and may still show a recycled icon.
            BasicHelper.loadCircleImage(helper.itemView.getContext(), item.getCurrency_info().getIcon_small(), imgCurrency);
        }
        // Sold-out styling takes priority: the VIP check runs only in the non-sold-out branch, so
        // a sold-out VIP plan shows the sell-out badge.
        if(item.getStatus()==2){
            imgState.setVisibility(View.VISIBLE);
            imgState.setImageResource(R.mipmap.icon_sellout);
            helper.setTextColor(R.id.txt_title,helper.itemView.getContext().getResources().getColor(R.color.color_C0C2CB));
            helper.setTextColor(R.id.txt_annual_rate,helper.itemView.getContext().getResources().getColor(R.color.color_C0C2CB));
            helper.setTextColor(R.id.txt_attr1,helper.itemView.getContext().getResources().getColor(R.color.color_C4CACE));
            helper.setTextColor(R.id.txt_attr2,helper.itemView.getContext().getResources().getColor(R.color.color_C4CACE));
            helper.setTextColor(R.id.txt_attr3,helper.itemView.getContext().getResources().getColor(R.color.color_C4CACE));
        }else {
            helper.setTextColor(R.id.txt_title,helper.itemView.getContext().getResources().getColor(R.color.color_222));
            helper.setTextColor(R.id.txt_annual_rate,helper.itemView.getContext().getResources().getColor(R.color.color_3BBE94));
            helper.setTextColor(R.id.txt_attr1,helper.itemView.getContext().getResources().getColor(R.color.color_9DA4AA));
            helper.setTextColor(R.id.txt_attr2,helper.itemView.getContext().getResources().getColor(R.color.color_9DA4AA));
            helper.setTextColor(R.id.txt_attr3,helper.itemView.getContext().getResources().getColor(R.color.color_9DA4AA));
            if(item.getVip()==1){//显示VIP
                imgState.setVisibility(View.VISIBLE);
                imgState.setImageResource(R.mipmap.icon_vip);
            }else {
                // Hidden explicitly so a recycled card that showed a badge does not keep it.
                imgState.setVisibility(View.GONE);
            }

        }
        // Labels fill txt_attr1 to txt_attr3 in list order; entries after the third are ignored.
        // A recycled row may still show an earlier plan's labels, so all three are hidden first.
        if(item.getLabel()!=null&&item.getLabel().size()>0){
            layoutLabel.setVisibility(View.VISIBLE);
            helper.setGone(R.id.txt_attr1,false);
            helper.setGone(R.id.txt_attr2,false);
            helper.setGone(R.id.txt_attr3,false);
            for(int i=0;i<item.getLabel().size();i++){
                if(i>2){
                    break;
                }
                // Index i maps directly to the chip: 0 → txt_attr1, 1 → txt_attr2, 2 → txt_attr3.
                // A list of two labels leaves txt_attr3 hidden.
                switch (i){
                    case 0:
                        helper.setText(R.id.txt_attr1,item.getLabel().get(i));
                        helper.setVisible(R.id.txt_attr1,true);
                        break;
                    case 1:
                        helper.setText(R.id.txt_attr2,item.getLabel().get(i));
                        helper.setVisible(R.id.txt_attr2,true);
                        break;
                    case 2:
                        helper.setText(R.id.txt_attr3,item.getLabel().get(i));
                        helper.setVisible(R.id.txt_attr3,true);
                        break;
                }
            }

        }else {
            // INVISIBLE rather than GONE keeps the label row's space, so cards with and without
            // labels keep the same layout height.
            layoutLabel.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.txt_title,item.getTitle());
        // The yield is a fraction scaled by 100. For example, 0.08 becomes 8.0, is formatted by
        // formatDecimal2, and then "%" is appended.
        helper.setText(R.id.txt_annual_rate, GlobalHelper.INSTANCE.formatDecimal2(item.getYield()*100)+"%");
    }
}
