/*
 * Inflates layout_mission once per string item; convert sets no views, so every row shows the
 * layout exactly as inflated, whatever its item.
 */
package com.welderia.bizshop.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;

public class MissionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MissionAdapter() {
        super(R.layout.layout_mission);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
