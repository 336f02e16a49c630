/*
 * Renders origin filter chips. The chip whose origin equals that of the entity given to setEntity
 * gets the blue selected style; all others are grey. Until an entity is set, the first chip by
 * layout position is styled as selected. It shares the chip layout and styling rules of the month
 * filter, differing only in comparing origins.
 */
package com.welderia.bizshop.adapter.financing;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.ProfitOriginEntity;

public class PHOriginFilterAdapter extends BaseQuickAdapter<ProfitOriginEntity, BaseViewHolder> {
    /**
     * Holds the chosen origin; while null, no string comparison happens and position 0 acts as the
     * default choice.
     */
    private ProfitOriginEntity entity;
    public PHOriginFilterAdapter() {
        super(R.layout.layout_ph_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitOriginEntity item) {
        helper.setText(R.id.txt_filter,item.getOrigin());
        if(entity!=null){
            // Equality is on the origin string, so duplicate origins are all highlighted together.
            // An item with a null origin throws on this comparison.
            if(item.getOrigin().equals(entity.getOrigin())){
                helper.setTextColor(R.id.txt_filter,helper.itemView.getContext().getResources().getColor(R.color.color_4862E9));
                helper.setBackgroundRes(R.id.txt_filter,R.drawable.shape_trans_4862e9_radius_3dp_4862e9_stroke_1dp);
            }else {
                helper.setTextColor(R.id.txt_filter,helper.itemView.getContext().getResources().getColor(R.color.color_ADB0C1));
                helper.setBackgroundRes(R.id.txt_filter,R.drawable.shape_white_radius_3dp_b1b3be_stroke_1dp);
            }
        }else {
            // Layout position 0 is the default highlight, whichever origin it holds.
            if(helper.getLayoutPosition()==0){
                helper.setTextColor(R.id.txt_filter,helper.itemView.getContext().getResources().getColor(R.color.color_4862E9));
                helper.setBackgroundRes(R.id.txt_filter,R.drawable.shape_trans_4862e9_radius_3dp_4862e9_stroke_1dp);
            }else {
                helper.setTextColor(R.id.txt_filter,helper.itemView.getContext().getResources().getColor(R.color.color_ADB0C1));
                helper.setBackgroundRes(R.id.txt_filter,R.drawable.shape_white_radius_3dp_b1b3be_stroke_1dp);
            }
        }
    }

    /**
     * Assignment only; nothing is redrawn until the adapter is notified and rows bind again.
     */
    public void setEntity(ProfitOriginEntity entity) {
        this.entity = entity;
    }
}
