/*
 * Shows a full-screen filter popup with two horizontal lists, profit months and profit origins,
 * both filled from the shared ConstantHelper lists. The first item of each list starts as the
 * selection. Tapping an item moves the highlight and stores that entity. The confirm button passes
 * both current entities to the OnFilterConfirmListener and closes the window. The selection lives
 * in this window's fields, so it survives dismissal of the same instance. refreshAdapter pushes it
 * back into the adapters, and showAsDropDown can shorten the window to fit below its anchor.
 */
package com.welderia.bizshop.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.adapter.financing.PHMonthFilterAdapter;
import com.welderia.bizshop.adapter.financing.PHOriginFilterAdapter;
import com.welderia.bizshop.entity.ProfitMonthEntity;
import com.welderia.bizshop.entity.ProfitOriginEntity;
import com.welderia.bizshop.helper.ConstantHelper;

public class PHPopWindow extends PopupWindow {

    /**
     * Setting a listener again replaces the previous one.
     */
    private OnFilterConfirmListener listener;

    public void setOnFilterConfirmListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnFilterConfirmListener {
        void onFilterConfirm(ProfitMonthEntity monthEntity, ProfitOriginEntity originEntity);
    }

    private RecyclerView recyclerView_time;
    private RecyclerView recyclerView_product;
    private Button btn_confirm;
    private View view_bottom_bg;
    private PHMonthFilterAdapter adapter_time;
    private PHOriginFilterAdapter adapter_product;

    /**
     * Adapter positions of the highlighted items. Both start at 0 to match the first-item defaults
     * chosen in the constructor.
     */
    private int index_time;//代表当前选中的index
    private int index_product;//同上
    private ProfitMonthEntity monthEntity;
    private ProfitOriginEntity originEntity;

    public PHPopWindow(Context context) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.window_ph, null);
        setContentView(view);
        setOutsideTouchable(true);
        // A focusable PopupWindow receives key events, so the back key dismisses it.
        setFocusable(true);

        //初始化控件
        recyclerView_time = view.findViewById(R.id.recyclerView_time);
        recyclerView_product = view.findViewById(R.id.recyclerView_product);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        view_bottom_bg = view.findViewById(R.id.view_bottom_bg);

        // If either shared list is null or empty, the constructor returns here before any click
        // listener or adapter is set up. The window then holds only the bare layout, and
        // refreshAdapter has no adapters to update.
        if (monthEntity == null) {
            if (ConstantHelper.list_profit_month == null
                    || ConstantHelper.list_profit_month.size() < 1) {
                return;
            }
            monthEntity = ConstantHelper.list_profit_month.get(0);
        }
        if (originEntity == null) {
            if (ConstantHelper.list_profit_origin == null
                    || ConstantHelper.list_profit_origin.size() < 1) {
                return;
            }
            originEntity = ConstantHelper.list_profit_origin.get(0);
        }

        // Reports the selection at the moment of the tap. If no item was tapped, this is still the
        // first entry of each list.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnFilterConfirmListener must have been called before the user can press confirm.
                listener.onFilterConfirm(monthEntity, originEntity);
                dismiss();
            }
        });

        // Closing through the backdrop reports nothing but keeps the selections made so far.
        view_bottom_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //初始化Time列表
        adapter_time = new PHMonthFilterAdapter();
        adapter_time.setEntity(monthEntity);
        adapter_time.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This local variable shadows the field, so the field is written through
                // PHPopWindow.this.
                ProfitMonthEntity monthEntity = (ProfitMonthEntity) adapter.getData().get(position);

                if (monthEntity != null) {
                    // Tapping the highlighted position does nothing, so a selection can change but
                    // never be cleared. Example: with index_time 0, tapping position 2 turns item
                    // 0 grey and item 2 blue, and sets index_time to 2.
                    if (index_time !=  position) {
                        PHPopWindow.this.monthEntity = monthEntity;
                        TextView mTvOld = (TextView) adapter.getViewByPosition(index_time, R.id.txt_filter);
                        // getViewByPosition returns null for rows that are not on screen, so the
                        // restyle of such a row is skipped.
                        if (mTvOld != null) {
                            mTvOld.setTextColor(context.getResources().getColor(R.color.color_ADB0C1));
                            mTvOld.setBackgroundResource(R.drawable.shape_white_radius_3dp_b1b3be_stroke_1dp);
                        }
                        index_time =  position;

                        TextView mTvNew = (TextView) adapter.getViewByPosition(index_time, R.id.txt_filter);
                        if (mTvNew != null) {
                            mTvNew.setTextColor(context.getResources().getColor(R.color.color_4862E9));
                            mTvNew.setBackgroundResource(R.drawable.shape_trans_4862e9_radius_3dp_4862e9_stroke_1dp);
                        }
                    }
                }
            }
        });
        recyclerView_time.setAdapter(adapter_time);
        recyclerView_time.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // bindToRecyclerView gives the adapter its RecyclerView, which getViewByPosition in the
        // click handlers needs.
        adapter_time.bindToRecyclerView(recyclerView_time);
        adapter_time.setNewData(ConstantHelper.list_profit_month);

        //初始化产品列表
        adapter_product = new PHOriginFilterAdapter();
        adapter_product.setEntity(originEntity);
        adapter_product.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProfitOriginEntity originEntity = (ProfitOriginEntity) adapter.getData().get(position);

                if (originEntity != null) {
                    // Same rule as the month list: only a different position changes the stored
                    // origin and the highlight.
                    if (index_product !=  position) {
                        PHPopWindow.this.originEntity = originEntity;
                        TextView mTvOld = (TextView) adapter.getViewByPosition(index_product, R.id.txt_filter);
                        if (mTvOld != null) {
                            mTvOld.setTextColor(context.getResources().getColor(R.color.color_ADB0C1));
                            mTvOld.setBackgroundResource(R.drawable.shape_white_radius_3dp_b1b3be_stroke_1dp);
                        }
                        index_product =  position;

                        TextView mTvNew = (TextView) adapter.getViewByPosition(index_product, R.id.txt_filter);
                        if (mTvNew != null) {
                            mTvNew.setTextColor(context.getResources().getColor(R.color.color_4862E9));
                            mTvNew.setBackgroundResource(R.drawable.shape_trans_4862e9_radius_3dp_4862e9_stroke_1dp);
                        }
                    }
                }
            }
        });
        recyclerView_product.setAdapter(adapter_product);
        recyclerView_product.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter_product.bindToRecyclerView(recyclerView_product);
        adapter_product.setNewData(ConstantHelper.list_profit_origin);
    }

    /**
     * Hands both adapters the stored selections and rebinds every row, leaving index_time and
     * index_product unchanged. It needs the adapters that the constructor creates when both lists
     * had items.
     */
    public void refreshAdapter() {
        adapter_time.setEntity(monthEntity);
        adapter_time.notifyDataSetChanged();

        adapter_product.setEntity(originEntity);
        adapter_product.notifyDataSetChanged();
    }

    //华为7.0及以上机型按锚点位置重新计算弹窗高度
    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, for manufacturers matched by the string check, the height becomes
        // screen height minus the bottom of the anchor's visible rectangle. Example: heightPixels
        // 1920 and bottom 300 give 1620. Other devices keep the height that was last set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && Build.MANUFACTURER.toLowerCase().contains("huawei")) {

            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);

            int height = anchor.getResources().getDisplayMetrics().heightPixels
                    - visibleFrame.bottom;

            setHeight(height);
        }

        super.showAsDropDown(anchor);
    }
}
