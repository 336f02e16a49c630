/*
 * Lets the user filter a currency list by typed text and add or remove a currency through
 * AddCurrencyPresenter. The list comes from the launching intent's bundle. When that list is
 * absent or empty, the first non-blank keystroke starts presenter.getCurrencyList instead. Each
 * list callback replaces list and reruns search only when a query is present. Add and remove taps
 * are gated by isEnabled, which every add and remove callback restores. A successful add or remove
 * sets RESULT_OK and refetches, so the filtered rows show the new state.
 */
package com.welderia.bizshop.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.AddCurrencyAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.CurrencyEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.helper.UtilsStyle;
import com.welderia.bizshop.mvp.presenter.AddCurrencyPresenter;
import com.welderia.bizshop.mvp.view.AddCurrencyView;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.net.DataThrowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchCurrencyActivity extends BaseActivity implements AddCurrencyView {

    @InjectView(R.id.edt_search_sc)
    EditText edt_search;
    @InjectView(R.id.txt_state_sc)
    TextView txt_state;
    @InjectView(R.id.recyclerView_sc)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;

    private AddCurrencyAdapter adapter;
    /**
     * list holds every currency the screen knows; list_search is the filtered subset handed to the
     * adapter and is cleared and refilled on each search rather than reallocated.
     */
    private List<CurrencyEntity> list, list_search;
    /**
     * Trimmed, upper-cased query; it is null before any typing and empty after the box is cleared,
     * and the list callbacks treat both as no query.
     */
    private String search;

    /**
     * Read from the bundle (false when missing) and only passed to the AddCurrencyAdapter
     * constructor.
     */
    private boolean isYunWallet;

    private AddCurrencyPresenter presenter;

    /**
     * Blocks a second add or remove tap while a request is in flight; cleared on tap and set back
     * by each add and remove callback, success or error.
     */
    private boolean isEnabled = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_currcency;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
        // On API 23 and above the status bar mode is set through UtilsStyle; older releases fall
        // back to setStatuBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            UtilsStyle.setStatusBarMode(this, true);
        } else {
            setStatuBarColor(true);
        }
        init();
    }

    private void init() {
        presenter = new AddCurrencyPresenter(this, this);
        // The bundle is optional; without it list stays null, so the first search starts a fetch
        // instead of filtering locally.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            isYunWallet = bundle.getBoolean("is_yun_wallet", false);
            list = bundle.getParcelableArrayList("list");
        }

        // setAdapter must run first because the text watcher's blank-input branch calls
        // adapter.setNewData.
        setAdapter();
        setListener();

    }

    private void setListener() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptiness is tested on the trimmed text, so input of only spaces counts as
                // blank, clears the rows and shows the no-data layout; typing " btc " stores
                // search as "BTC".
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    search = edt_search.getText().toString().trim().toUpperCase();
                    // With no local list the query is kept in search and a fetch starts;
                    // GetCurrencyListSuccess or GetCurrencyListError applies it once data arrives.
                    if (list == null || list.size() < 1) {
                        setData();
                    } else {
                        search();
                    }
                } else {
                    search = "";
                    adapter.setNewData(null);
                    layout_no_data.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setAdapter() {
        adapter = new AddCurrencyAdapter(isYunWallet);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter shadows the field; the tapped row's entity is read from
                // whichever adapter fired the event.
                CurrencyEntity entity = (CurrencyEntity) adapter.getData().get(position);
                // Only the row's txt_btn child acts. A getShow() of 0 sends add, any other value
                // sends remove, with the id sent as a string under currency_id.
                if (entity != null && view.getId() == R.id.txt_btn) {
                    if (!isEnabled) return;
                    isEnabled = false;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("currency_id", "" + entity.getId());
                    if (entity.getShow() == 0) {
                        showDialog();
                        presenter.add(map);
                    } else {
                        showDialog();
                        presenter.remove(map);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
    }

    @OnClick(R.id.txt_state_sc)
    public void onViewClicked() {
        finish();
    }

    private void search() {
        // Matches by upper-casing each name and code and checking for the already upper-cased
        // query as a substring, so query "TC" matches code "btc". Callers reach this only with
        // list non-null.
        if (list_search == null) list_search = new ArrayList<>();
        list_search.clear();
        for (CurrencyEntity entity : list) {
            if (entity.getName().toUpperCase().contains(search) || entity.getCode().toUpperCase().contains(search)) {
                list_search.add(entity);
            }
        }
        // No match shows the no-data layout and clears the adapter; any match hides it and shows
        // the subset.
        if (list_search != null && list_search.size() > 0) {
            layout_no_data.setVisibility(View.GONE);
            adapter.setNewData(list_search);
        } else {
            layout_no_data.setVisibility(View.VISIBLE);
            adapter.setNewData(null);
        }
    }

    @Override
    public void GetCurrencyListSuccess(String tag, HttpResult<List<CurrencyEntity>> result) {
        dismissDialog();
        // Only code 2000 is handled as success; any other code shows the server message as a toast
        // and leaves the current rows alone.
        if (result.getCode() == 2000) {
            if (result.getData() != null && result.getData().size() > 0) {
                layout_no_data.setVisibility(View.GONE);
                list = result.getData();
                // With no query the list is only stored, so a later keystroke filters it locally
                // instead of fetching again.
                if (TextUtils.isEmpty(search)) return;
                search();
            } else {
                layout_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    @Override
    public void GetCurrencyListError(Throwable e) {
        dismissDialog();
        // A DataThrowable carries a raw response body whose data array is parsed into
        // CurrencyEntity objects and used like a successful fetch. Parse failures are only
        // printed, and any other error shows the no-data layout.
        if (e instanceof DataThrowable) {
            String response = ((DataThrowable) e).getData();
            List<CurrencyEntity> list_temp;
            try {
                list_temp = JSONObject.parseArray(JSONObject.toJSONString(JSONObject.parseObject(response).getJSONArray("data")), CurrencyEntity.class);
                if (list_temp != null && list_temp.size() > 0) {
                    layout_no_data.setVisibility(View.GONE);
                    list = list_temp;
                    if (TextUtils.isEmpty(search)) return;
                    search();
                } else {
                    layout_no_data.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            layout_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void AddSuccess(String tag, HttpResult<Object> result) {
        dismissDialog();
        isEnabled = true;
        if (result.getCode() == 2000) {
            // RESULT_OK tells the launching screen the set changed; setData then refetches, and
            // the success callback reapplies the current query to the fresh list.
            setResult(RESULT_OK);
            setData();
        } else {
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    @Override
    public void AddError(Throwable e) {
        dismissDialog();
        isEnabled = true;
    }

    @Override
    public void RemoveSuccess(String tag, HttpResult<Object> result) {
        dismissDialog();
        isEnabled = true;
        if (result.getCode() == 2000) {
            setResult(RESULT_OK);
            setData();
        } else {
            ToastHelper.INSTANCE.shortToast(this, result.getMsg());
        }
    }

    @Override
    public void RemoveError(Throwable e) {
        dismissDialog();
        isEnabled = true;
    }

    private void setData() {
        showDialog();
        presenter.getCurrencyList();
    }

    @Override
    protected void onDestroy() {
        presenter = null;
        super.onDestroy();
    }
}
