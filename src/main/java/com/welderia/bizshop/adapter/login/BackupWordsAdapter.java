/*
 * Shows a list of backup words, one row per string, pairing each word with its row's layout
 * position as the visible number.
 */
package com.welderia.bizshop.adapter.login;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;

public class BackupWordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BackupWordsAdapter() {
        super(R.layout.layout_backup_words);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_position, helper.getLayoutPosition()+"")
                .setText(R.id.txt_word, item);
    }
}
