/*
 * Shows a screen for entering twelve backup words in a three-column grid, with a hint dialog
 * opened on top as soon as the screen starts. onCreate calls init, which builds the grid first and
 * then shows the dialog; cancelling the dialog closes the whole screen. The grid adapter is fed
 * twelve empty strings, one per word slot. The back image finishes the screen, and the next button
 * runs checkInfo, which only toasts a prompt when the adapter's word map is null.
 */
package com.welderia.bizshop.activity.login;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.login.RestoreBackupWordsAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.helper.DividerGridItemDecoration;
import com.welderia.bizshop.helper.UtilsStyle;
import com.welderia.bizshop.widget.dialog.RestoreWalletHintDialog;
import com.welderia.library.helper.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包恢复页面
 */
public class RestoreBackupWordsActivity extends BaseActivity {

    @InjectView(R.id.img_back_rbw)
    ImageView img_back;
    @InjectView(R.id.recyclerView_rbw)
    RecyclerView recyclerView;
    @InjectView(R.id.btn_next_rbw)
    Button btn_next;

    private RestoreBackupWordsAdapter adapter;
    private List<String> list = new ArrayList<>();
    private List<EditText> edt_list = new ArrayList<>();
    private RestoreWalletHintDialog dialog;
    private int current_focus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            UtilsStyle.setTranslateStatusBar(this);
        }

        init();

    }

    private void init() {

        // The grid is built before the dialog is shown, so it already sits behind the dialog when
        // it appears.
        setAdapter();
        showRestoreWalletHintDialog();
    }

    /**
     * 信息提示
     */
    private void showRestoreWalletHintDialog() {

        dialog = new RestoreWalletHintDialog(this)
                .builder();
        //取消
        dialog.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                finish();
            }
        });
        dialog.show();

    }

    private void setAdapter() {
        adapter = new RestoreBackupWordsAdapter();
        // Three columns laid out vertically; with the twelve slots added below this gives four
        // rows (12 / 3 = 4).
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        // Twelve empty strings give the adapter one blank entry per word slot.
        for (int i = 0; i < 12; i++) {
            list.add("");
        }
        adapter.setNewData(list);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_restore_backup_words;
    }

    @OnClick({R.id.img_back_rbw, R.id.btn_next_rbw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_rbw:
                finish();
                break;
            case R.id.btn_next_rbw:
                checkInfo();
                break;
        }
    }

    /**
     * 检查信息是否已填写完整
     */
    private void checkInfo() {

        // Only a null word map leads to the toast; when the map is non-null this method does
        // nothing more.
        if (adapter.getWords_map() == null){
            ToastHelper.INSTANCE.shortToast(this, "请先输入所有的助记词");
        }

    }

}
