/*
 * Binds invitation records to rows showing the creation time, the source's masked phone, the
 * reward amount and a status line chosen by status code.
 */
package com.welderia.bizshop.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.MyInvitationEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.GlobalHelper;

public class MyInvitationAdapter extends BaseQuickAdapter<MyInvitationEntity, BaseViewHolder> {

    public MyInvitationAdapter() {
        super(R.layout.layout_my_invitation);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInvitationEntity item) {
        helper.setText(R.id.txt_time, item.getCreated_at());
        if (item.getSource() != null) {
            helper.setText(R.id.txt_tel, item.getSource().getTel_mask());
        } else {
            helper.setText(R.id.txt_tel, "");
        }
        if (item.getCurrency() != null) {
            // The amount string is parsed as a double, run through formatDecimal8 and
            // removeAllEndZero, then shown as a plus sign, the amount and the currency code; a
            // record with no currency leaves this field untouched.
            helper.setText(R.id.txt_profit, "+" +
                    BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getAmount()))) +
                    item.getCurrency().getCode());
        }
        // Status 1 shows the remaining claim time as the day count from now to expired_at, parsed
        // as yyyy-MM-dd HH:mm:ss, with a days suffix; status 2 shows claimed with no duration.
        switch (item.getStatus()){
            case 1:
                helper.setText(R.id.txt_duration_str, "领取剩余时间：")
                        .setText(R.id.txt_duration, BasicHelper.dayCount(System.currentTimeMillis(),
                                BasicHelper.getStringToDate(item.getExpired_at(), "yyyy-MM-dd HH:mm:ss")) + "天");
                break;
            case 2:
                helper.setText(R.id.txt_duration_str, "已领取")
                    .setText(R.id.txt_duration, "");
                break;
        }
    }

}
