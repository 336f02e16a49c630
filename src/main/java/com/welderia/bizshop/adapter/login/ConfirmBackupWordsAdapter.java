/*
 * Inflates one confirm-backup row per string and always blanks its word text, so the row never
 * shows the item it is bound to.
 */
package com.welderia.bizshop.adapter.login;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;

public class ConfirmBackupWordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ConfirmBackupWordsAdapter() {
        super(R.layout.layout_confirm_backup_words);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_word, "");
    }
}
