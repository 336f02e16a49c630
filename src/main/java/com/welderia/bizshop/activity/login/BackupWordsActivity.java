/*
 * Shows a list of words in a three-column grid and leads on to ConfirmBackupWordsActivity.
 * onCreate makes the status bar see-through, then init fills the grid and shows an EyeHintDialog.
 * The back image finishes the screen and the next button starts the confirm screen.
 */
package com.welderia.bizshop.activity.login;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.login.BackupWordsAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.DividerGridItemDecoration;
import com.welderia.bizshop.helper.UtilsStyle;
import com.welderia.bizshop.widget.dialog.EyeHintDialog;

import java.util.ArrayList;
import java.util.List;

public class BackupWordsActivity extends BaseActivity {

    @InjectView(R.id.img_back_bw)
    ImageView img_back;
    @InjectView(R.id.recyclerView_bw)
    RecyclerView recyclerView;
    @InjectView(R.id.btn_next_bw)
    Button btn_next;
    private BackupWordsAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_backup_words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
        init();
    }

    private void init() {
        setAdapter();
        // Called after setAdapter, so the dialog opens once the grid has its data.
        showEyeHintDialog();
    }

    private void showEyeHintDialog() {
        new EyeHintDialog(this).builder().show();
    }

    private void setAdapter() {
        // Twelve entries, some repeated, fill four rows of three in the grid. Duplicates are kept
        // because the list goes to the adapter as it is.
        List<String> list = new ArrayList<>();
        list.add("mask");
        list.add("gaak");
        list.add("cjkao");
        list.add("mask");
        list.add("jpouo");
        list.add("jpouo");

        list.add("mask");
        list.add("mask");
        list.add("mask");
        list.add("mask");
        list.add("mask");
        list.add("mask");

        adapter = new BackupWordsAdapter();
        // Three columns in vertical orientation: items fill a row left to right and then wrap, so
        // 12 items give 4 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        recyclerView.setAdapter(adapter);
        // The data is handed over only after the adapter is attached to the recycler view.
        adapter.setNewData(list);
    }

    @OnClick({R.id.img_back_bw, R.id.btn_next_bw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_bw:
                finish();
                break;
            case R.id.btn_next_bw:
                BasicHelper.startActivity(this, ConfirmBackupWordsActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
