/*
 * Binds a list of payment currencies and highlights one of them. The highlighted row is the one
 * whose code equals the code of the entity given to setPayWayEntity; until one is set, the row at
 * layout position 0 is highlighted. Each bind first resets the colors, so only the matching row
 * ends up highlighted.
 */
package com.welderia.bizshop.adapter.ieo;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.PayWayEntity;
import com.welderia.bizshop.helper.BasicHelper;

public class PayWayAdapter extends BaseQuickAdapter<PayWayEntity, BaseViewHolder> {

    /**
     * Compared by code, not by reference, so a different instance with the same code still
     * matches. Its code must be non-null because equals is called on it.
     */
    private PayWayEntity payWayEntity;

    public PayWayAdapter() {
        super(R.layout.layout_pay_way);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayWayEntity item) {
        if (!TextUtils.isEmpty(item.getIcon())) {
            BasicHelper.loadCircleImage(helper.itemView.getContext(), item.getIcon(), helper.itemView.findViewById(R.id.img_currency));
        }
        helper.setText(R.id.txt_currency, item.getCode());
        // A recycled row may still carry another row's highlight, so each bind starts plain.
        helper.setTextColor(R.id.txt_currency, helper.itemView.getContext().getResources().getColor(R.color.color_222))
                .setBackgroundRes(R.id.layout_bg, R.drawable.shape_edf0fa_radius_3dp);
        if (payWayEntity != null) {
            if (payWayEntity.getCode().equals(item.getCode())) {
                helper.setTextColor(R.id.txt_currency, helper.itemView.getContext().getResources().getColor(R.color.white))
                        .setBackgroundRes(R.id.layout_bg, R.drawable.shape_app_color_radius_3dp);
            }
        } else {
            // With no selection, only the row at the first layout position is highlighted.
            if (helper.getLayoutPosition() == 0) {
                helper.setTextColor(R.id.txt_currency, helper.itemView.getContext().getResources().getColor(R.color.white))
                        .setBackgroundRes(R.id.layout_bg, R.drawable.shape_app_color_radius_3dp);
            }
        }
        // Horizontal and bottom spacing between items
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 6 dp on the left and right and 12 dp below, set on every bind, with width MATCH_PARENT.
        layoutParams.setMargins(BasicHelper.dip2px(6), 0, BasicHelper.dip2px(6), BasicHelper.dip2px(12));
        helper.itemView.findViewById(R.id.layout_bg).setLayoutParams(layoutParams);
    }

    /**
     * Only stores the selection; rows repaint on their next bind, so a refresh such as
     * notifyDataSetChanged has to follow.
     */
    public void setPayWayEntity(PayWayEntity payWayEntity) {
        this.payWayEntity = payWayEntity;
    }
}
