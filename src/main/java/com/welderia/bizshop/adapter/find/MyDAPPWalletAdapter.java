/*
 * Shows each string of a plain string list in txt_word, beside its row position.
 */
package com.welderia.bizshop.adapter.find;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;

/**
 *  我的dapp钱包
 */
public class MyDAPPWalletAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyDAPPWalletAdapter() {
        super(R.layout.layout_my_dapp_wallet);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // getLayoutPosition starts at 0, so the first string shows 0. Concatenating with an empty
        // string turns the int into text.
        helper.setText(R.id.txt_position,""+helper.getLayoutPosition())
                .setText(R.id.txt_word,item);

    }
}
