/*
 * Collects twelve typed backup words from editable rows into a map keyed by each row's layout
 * position as a string. Each bind swaps the row's text watcher, so edits always land under the
 * row's current position. getWords_map hands out the map only once every entry is filled.
 */
package com.welderia.bizshop.adapter.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;

import java.util.HashMap;
import java.util.Map;

public class RestoreBackupWordsAdapter extends  BaseQuickAdapter<String, BaseViewHolder> {

    private boolean isComplete = true;
    private EditText edt_word;
    private HashMap<String, String> words_map;

    public RestoreBackupWordsAdapter() {
        super(R.layout.layout_restore_backup_words);
        initWordsMap();
    }


    /**
     * Seeds keys "0" to "11" with empty strings, so an untouched row counts as missing; the null
     * check makes repeated calls keep the existing words.
     */
    private void initWordsMap(){
        if (words_map != null){
            return;
        }
        words_map = new HashMap<>();
        for (int i=0; i<12; i++){
            words_map.put(i+"", "");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final int position = helper.getLayoutPosition();
        helper.setText(R.id.txt_position, position+"");
        edt_word = helper.itemView.findViewById(R.id.edt_word);
        // A rebound or recycled row drops the watcher of the position it showed before, and shows
        // the word typed for its new position.
        if (edt_word.getTag() instanceof TextWatcher) {
            edt_word.removeTextChangedListener((TextWatcher) edt_word.getTag());
        }
        // The text is restored after the old watcher is gone and before the new one is attached,
        // so this setText writes into no position's entry.
        edt_word.setText(words_map.get(position+""));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed word; blank or whitespace-only text resets the entry to
                // empty, which marks it missing again.
                if (s != null && !TextUtils.isEmpty(s.toString().trim())){
                    words_map.put(position+"", s.toString().trim());
                }else {
                    words_map.put(position+"", "");
                }
            }
        };
        edt_word.addTextChangedListener(watcher);
        edt_word.setTag(watcher);
    }

    /**
     * Returns the live map the watchers keep writing to, or null if any value is empty; for
     * example, eleven filled words and one blank give null.
     */
    public HashMap<String, String> getWords_map(){
        isComplete = true;
        for (Map.Entry<String, String> entry : words_map.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())){
                isComplete = false;
                break;
            }
        }
        return isComplete ? words_map : null;
    }
}
