/*
 * Binds each notice entity to a row of the history notice layout, filling in its title, a
 * shortened creation time and its content.
 */
package com.welderia.bizshop.adapter.yun;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.NoticeEntity;

public class HistoryNoticeAdapter extends BaseQuickAdapter<NoticeEntity, BaseViewHolder> {
    public HistoryNoticeAdapter() {
        super(R.layout.layout_history_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeEntity item) {
        // The time loses its last 9 characters, so a 19-character value keeps its first 10. A null
        // value, or one shorter than 9 characters, throws.
        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_time, item.getCreated_at().substring(0, item.getCreated_at().length() - 9))
                .setText(R.id.txt_content, item.getContent());
    }
}
