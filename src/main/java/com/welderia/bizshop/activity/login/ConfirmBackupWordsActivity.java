/*
 * Shows a three-column grid of words in which the user can highlight one word at a time. onCreate
 * makes the status bar see-through and init builds the grid. The adapter's item click listener
 * tracks the highlighted position in position_pre and restyles the word views directly. The back
 * image finishes the screen.
 */
package com.welderia.bizshop.activity.login;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.login.ConfirmBackupWordsAdapter;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.helper.UtilsStyle;

public class ConfirmBackupWordsActivity extends BaseActivity {

    @InjectView(R.id.img_back_cbw)
    ImageView img_back;
    @InjectView(R.id.txt_order_cbw)
    TextView txt_order;
    @InjectView(R.id.recyclerView_cbw)
    RecyclerView recyclerView;
    @InjectView(R.id.btn_next_cbw)
    Button btn_next;
    private ConfirmBackupWordsAdapter adapter;
    /**
     * Position of the highlighted word, or -1 when none is highlighted; only the item click
     * listener changes it.
     */
    private int position_pre = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirm_backup_words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
        init();
    }

    private void init() {
        setAdapter();
    }

    private void setAdapter() {
        adapter = new ConfirmBackupWordsAdapter();
        // Highlights the tapped word; tapping it again clears the highlight, tapping another moves it
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView txt;
                // No word is highlighted yet, so this position is remembered and its word gets the
                // highlighted look: blue text on the white rounded shape.
                if (position_pre < 0) {
                    position_pre = position;
                    // The lookup can give null, as the null checks allow. Then only position_pre
                    // changes and the view keeps its old look.
                    txt = (TextView) adapter.getViewByPosition(position, R.id.txt_word);
                    if (txt != null) {
                        txt.setTextColor(getResources().getColor(R.color.color_3057E2));
                        txt.setBackgroundResource(R.drawable.shape_white_radius_8dp);
                    }
                } else if (position_pre == position) {
                    txt = (TextView) adapter.getViewByPosition(position_pre, R.id.txt_word);
                    if (txt != null) {
                        txt.setTextColor(getResources().getColor(R.color.white));
                        txt.setBackgroundResource(R.drawable.shape_trans_radius_8dp_white_stroke_1dp);
                    }
                    // Reset to -1, so the next tap starts a fresh highlight.
                    position_pre = -1;
                } else {
                    // Example: with position 2 highlighted, a tap on 5 first restores 2 to white
                    // text on the transparent outlined shape. It then sets position_pre to 5 and
                    // highlights 5.
                    txt = (TextView) adapter.getViewByPosition(position_pre, R.id.txt_word);
                    if (txt != null) {
                        txt.setTextColor(getResources().getColor(R.color.white));
                        txt.setBackgroundResource(R.drawable.shape_trans_radius_8dp_white_stroke_1dp);
                    }
                    position_pre = position;
                    txt = (TextView) adapter.getViewByPosition(position, R.id.txt_word);
                    if (txt != null) {
                        txt.setTextColor(getResources().getColor(R.color.color_3057E2));
                        txt.setBackgroundResource(R.drawable.shape_white_radius_8dp);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // getViewByPosition in the listener relies on this binding to find the item views.
        adapter.bindToRecyclerView(recyclerView);
    }

    @OnClick({R.id.img_back_cbw, R.id.btn_next_cbw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_cbw:
                finish();
                break;
            case R.id.btn_next_cbw:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
