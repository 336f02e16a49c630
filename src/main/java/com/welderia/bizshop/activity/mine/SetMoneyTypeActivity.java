/*
 * Currency setting screen that lists CNY and USD and marks the current one with a check icon.
 * Tapping a different row moves the check, stores the row index in ConstantHelper.money_type and
 * saves it with ConfigHelper under "money_type". The index is the stored value, so 0 means CNY and
 * 1 means USD. A change also sets RESULT_OK, so the caller learns the currency changed.
 */
package com.welderia.bizshop.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.mine.MoneyTypeAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.widget.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置货币类别
 */
public class SetMoneyTypeActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_smt)
    MyToolBar myToolBar;
    @InjectView(R.id.recyclerView_smt)
    RecyclerView recyclerView;

    private MoneyTypeAdapter adapter;
    /**
     * Index of the checked row. It is public and static, so it is shared across instances, and
     * init reloads it from money_type each time the screen opens.
     */
    public static int position_mt = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_money_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatuBarColor(true, myToolBar, false);
        initToolBar();
        init();
    }

    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        // Any non-zero money_type maps to row 1, so an unexpected value shows USD as checked.
        if (ConstantHelper.money_type == 0) {
            position_mt = 0;
        } else {
            position_mt = 1;
        }
        setAdapter();
    }

    private void setAdapter() {
        adapter = new MoneyTypeAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped row whose check is already visible is the current currency, so the
                // handler returns without saving anything.
                ImageView img_check = (ImageView) adapter.getViewByPosition(position, R.id.img_check);
                if (img_check.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (position_mt >= 0) {
                    // The previously checked row's icon is hidden before the new row is marked, so
                    // only one check shows at a time.
                    ImageView img_smt = (ImageView) adapter.getViewByPosition(position_mt, R.id.img_check);
                    img_smt.setVisibility(View.INVISIBLE);
                }
                position_mt = position;
                img_check.setVisibility(View.VISIBLE);
                // The screen stays open after setting the result; the caller receives RESULT_OK
                // when the user leaves.
                setResult(Activity.RESULT_OK);
                // The row index is both the in-memory value and the persisted one, so the two stay
                // in step.
                ConstantHelper.money_type = position;
                ConfigHelper.set("money_type",position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        // The order of this list defines what the stored money_type means; reordering it would
        // change how saved values are read.
        List<String> list = new ArrayList<>();
        list.add("CNY");
        list.add("USD");
        adapter.setNewData(list);
    }
}
