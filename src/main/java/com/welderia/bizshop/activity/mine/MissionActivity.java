/*
 * Shows a mission screen with three vertical lists (reward, daily and hot), each backed by its own
 * MissionAdapter. onCreate tints the status bar against the toolbar, wires the back arrow and then
 * builds the adapters. No presenter or network call exists here. Only the daily list gets rows,
 * from a fixed local list, while the reward and hot lists stay empty.
 */
package com.welderia.bizshop.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.mine.MissionAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.widget.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class MissionActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_mission)
    MyToolBar myToolBar;
    @InjectView(R.id.recyclerView_reward_mission)
    RecyclerView recyclerView_reward;
    @InjectView(R.id.recyclerView_daily_mission)
    RecyclerView recyclerView_daily;
    @InjectView(R.id.recyclerView_hot_mission)
    RecyclerView recyclerView_hot;

    /**
     * Each RecyclerView has its own adapter, so the three lists hold data independently.
     */
    private MissionAdapter adapter_reward;
    private MissionAdapter adapter_daily;
    private MissionAdapter adapter_hot;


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

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mission;
    }

    private void init() {
        setAdapter();
    }

    /**
     * Each list gets the same three steps: a vertical LinearLayoutManager, setAdapter, then
     * bindToRecyclerView, which links the adapter to its list.
     */
    private void setAdapter() {
        adapter_reward = new MissionAdapter();
        recyclerView_reward.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_reward.setAdapter(adapter_reward);
        adapter_reward.bindToRecyclerView(recyclerView_reward);

        adapter_daily = new MissionAdapter();
        recyclerView_daily.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_daily.setAdapter(adapter_daily);
        adapter_daily.bindToRecyclerView(recyclerView_daily);
        // Three identical strings give the daily list three rows; how each row looks is up to
        // MissionAdapter.
        List<String> list = new ArrayList<>();
        list.add("231");
        list.add("231");
        list.add("231");
        adapter_daily.setNewData(list);

        // The hot adapter gets no data, so this list shows no rows.
        adapter_hot = new MissionAdapter();
        recyclerView_hot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_hot.setAdapter(adapter_hot);
        adapter_hot.bindToRecyclerView(recyclerView_hot);
    }
}
