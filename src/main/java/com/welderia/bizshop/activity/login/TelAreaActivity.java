/*
 * Phone-area picker that lists area records and returns the tapped one to its caller. The list
 * comes from the static ConstantHelper.list_area cache when that is set. Otherwise the presenter
 * fetches it, and AreaSuccess fills both the cache and the adapter. A tap saves the choice as
 * default_tel_area in ConfigHelper, returns it in the "entity" extra with RESULT_OK, and closes
 * the screen.
 */
package com.welderia.bizshop.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.login.TelAreaAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.TelAreaEntity;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.bizshop.helper.UtilsStyle;
import com.welderia.bizshop.mvp.presenter.TelAreaPresenter;
import com.welderia.bizshop.mvp.view.TelAreaView;
import com.welderia.library.helper.ToastHelper;

import java.util.List;

public class TelAreaActivity extends BaseActivity implements TelAreaView {

    @InjectView(R.id.recyclerView_tel_area)
    RecyclerView recyclerView;

    @InjectView(R.id.img_back_tel_area)
    ImageView img_back;

    private TelAreaAdapter adapter;
    private TelAreaPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tel_area;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            UtilsStyle.setStatusBarMode(this, true);
        } else {
            setStatuBarColor(true);
        }
        init();
    }

    private void init(){
        presenter = new TelAreaPresenter(this,this);
        // The adapter is created before either data path runs, so setNewData always has a target.
        setAdapter();
        // The cache is static, so after one successful fetch, later openings skip the network
        // request.
        if(ConstantHelper.list_area == null) {
            getAreas();
        }else{
            adapter.setNewData(ConstantHelper.list_area);
        }
    }

    private void getAreas(){
        showDialog();
        presenter.getAreas();
    }

    private void setAdapter(){
        adapter = new TelAreaAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at the clicked position; a null
                // entry is ignored and the screen stays open.
                List<TelAreaEntity> entities = adapter.getData();
                TelAreaEntity entity = entities.get(position);
                if(entity != null){
                    // Saving before setResult keeps the choice as the default even for callers
                    // that ignore the result.
                    ConfigHelper.setObject("default_tel_area",entity);
                    Intent intent = new Intent();
                    intent.putExtra("entity",entity);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
    }

    @OnClick(R.id.img_back_tel_area)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void AreaSuccess(String s, HttpResult<List<TelAreaEntity>> result) {
        dismissDialog();
        // Only code 2000 with non-null data is cached and shown; otherwise the server's message is
        // shown.
        if(result.getCode() == 2000 && result.getData() != null){
            // The fetched list becomes the shared cache that init checks on later openings.
            ConstantHelper.list_area = result.getData();
            adapter.setNewData(result.getData());
        }else{
            ToastHelper.INSTANCE.shortToast(this,result.getMsg());
        }
    }

    @Override
    public void AreaError(Throwable e) {
        // Errors only close the dialog, which leaves the list empty because nothing was cached
        // when the fetch began.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        presenter = null;
        super.onDestroy();
    }
}
