/*
 * Shows a wallet screen: a vertical list backed by MyDAPPWalletAdapter under a toolbar whose left
 * image closes the activity. onCreate colours the status bar for the toolbar, wires the toolbar's
 * close action and then attaches the adapter. No data is requested here, so the list shows only
 * what the adapter holds on its own.
 */
package com.welderia.bizshop.activity.find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.find.MyDAPPWalletAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.widget.MyToolBar;

public class MyDAPPWalletActivity extends BaseActivity{

    @InjectView(R.id.myToolBar_mdw)
    MyToolBar myToolBar;
    @InjectView(R.id.recyclerView_mdw)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_add_currency_mdw)
    LinearLayout layout_add_currency;

    private MyDAPPWalletAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses myToolBar, so it has to run after super.onCreate, like the two calls that follow
        // it.
        setStatuBarColor(true, myToolBar, false);
        initToolBar();
        init();
    }

    private void init() {
        setAdapter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_dapp_wallet;
    }

    private void setAdapter() {
        adapter = new MyDAPPWalletAdapter();
        // A vertical, non-reversed layout manager is set before the adapter so the list knows how
        // to lay out its rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void initToolBar() {
        // The toolbar's left image is the only way this screen closes itself; the system back key
        // does the same through the default handling.
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
