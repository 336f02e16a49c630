/*
 * Lists money type names and marks the selected one with a check image, reading the selection from
 * the static SetMoneyTypeActivity.position_mt.
 */
package com.welderia.bizshop.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.mine.SetMoneyTypeActivity;

public class MoneyTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MoneyTypeAdapter() {
        super(R.layout.layout_money_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_type, item);
        // A negative position_mt hides every check; otherwise only the row whose layout position
        // equals it shows one, so 2 checks the third row. Rows pick up a new value only when
        // rebound.
        if (SetMoneyTypeActivity.position_mt >= 0){
            if (helper.getLayoutPosition() == SetMoneyTypeActivity.position_mt){
                helper.setVisible(R.id.img_check, true);
            }else {
                helper.setVisible(R.id.img_check, false);
            }
        }else {
            helper.setVisible(R.id.img_check, false);
        }
    }
}
