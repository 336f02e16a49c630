/*
 * Renders each recommended category as a header with its name and a clickable txt_all control,
 * above a nested vertical list of its DApps drawn by FindRecommendAdapter. Taps on txt_all are
 * only registered here and reach the host through BaseQuickAdapter's child-click listener. Tapping
 * a nested DApp opens a warning dialog and, after confirmation, starts DAppWebActivity with the
 * DApp URL and currency code. DApps that need authorization first require a stored login token and
 * get their URL passed through DAppWebActivity.authUrl.
 */
package com.welderia.bizshop.adapter.find;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.find.DAppWebActivity;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.entity.FindEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.NoDoubleClickUtils;
import com.welderia.bizshop.widget.dialog.OtherAppWarnDialog;
import com.welderia.library.helper.ToastHelper;

public class FindCategoryRecAdapter extends BaseQuickAdapter<FindEntity.CategoryRecommendEntity, BaseViewHolder> {
    /**
     * Overwritten on every convert call. The click handlers read this field when tapped, so they
     * use the context of the most recently bound row.
     */
    private Context context;
    /**
     * Also overwritten on every bind. setAdapter configures whichever row this field currently
     * points to, so it must run right after the assignment.
     */
    private RecyclerView recyclerView;
    /**
     * Replaced with a new instance on every bind, so it only holds the adapter of the last bound
     * row.
     */
    private FindRecommendAdapter recommendAdapter;

    public FindCategoryRecAdapter() {
        super(R.layout.layout_find_category_rec);
    }


    @Override
    protected void convert(BaseViewHolder helper, FindEntity.CategoryRecommendEntity item) {

        context = helper.itemView.getContext();
        recyclerView = helper.itemView.findViewById(R.id.recyclerView);

        helper.setText(R.id.txt_category,item.getName())
                .addOnClickListener(R.id.txt_all);

        // Must come after the two assignments above, because setAdapter reads context and
        // recyclerView from the fields rather than from parameters.
        setAdapter(item);

    }


    private void setAdapter(FindEntity.CategoryRecommendEntity item) {

        // A fresh nested adapter and listener on each bind means a recycled row does not keep the
        // previous category's DApps or click handler.
        recommendAdapter=new FindRecommendAdapter();
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops any tap that NoDoubleClickUtils reports as a repeat click.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    //快速连点导致的异常操作
                    return;
                }
                // Reads the entity from the adapter that was tapped, which is the nested adapter
                // holding this category's DApp list.
                FindEntity.CategoryRecommendEntity.DappEntity dappEntity = (FindEntity.CategoryRecommendEntity.DappEntity) adapter.getData().get(position);

                if (dappEntity != null) {
                    //判断是否需要授权
                    if (dappEntity.getIs_auth() == 0) {
                        //跳转到其他DAPP
                        final String name = dappEntity.getName();
                        final String url = dappEntity.getUrl();
                        // Without a URL or a currency there is nothing to open, so the tap is
                        // dropped silently and no dialog appears.
                        if (TextUtils.isEmpty(url) || dappEntity.getCurrency() == null) {
                            return;
                        }
                        final String code = dappEntity.getCurrency().getCode();
                        // Nothing is started unless the confirm listener below runs; it dismisses
                        // the dialog before navigating.
                        final OtherAppWarnDialog dialog = new OtherAppWarnDialog(context, name).builder();
                        dialog.setConfirmOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                Bundle bundle = new Bundle();
                                // DAppWebActivity receives the URL and the currency code under the
                                // keys url and code.
                                bundle.putString("url", url);
                                bundle.putString("code", code);
                                BasicHelper.startActivity(context, DAppWebActivity.class, bundle);
                            }
                        }).show();

                    } else {
                        //判断是否已登录
                        String token = (String) ConfigHelper.get("token", "");
                        // An empty stored token is treated as logged out. The user sees a toast
                        // and is sent to LoginActivity, and the DApp is not opened.
                        if (TextUtils.isEmpty(token)) {
                            ToastHelper.INSTANCE.shortToast(context, "请先登录");
                            BasicHelper.startActivity(context, LoginActivity.class);

                        } else {
                            //跳转到其他DAPP
                            final String name = dappEntity.getName();
                            // For DApps that need authorization, the URL is transformed by authUrl
                            // before the emptiness check, so the check applies to the transformed
                            // value.
                            final String url = DAppWebActivity.authUrl(dappEntity.getUrl());

                            if (TextUtils.isEmpty(url) || dappEntity.getCurrency() == null) {
                                return;
                            }
                            final String code = dappEntity.getCurrency().getCode();

                            final OtherAppWarnDialog dialog = new OtherAppWarnDialog(context, name).builder();
                            dialog.setConfirmOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("code", code);
                                    BasicHelper.startActivity(context, DAppWebActivity.class, bundle);
                                }
                            }).show();
                        }

                    }
                }

            }
        });
        // A new vertical LinearLayoutManager is set on every bind, together with the new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(recommendAdapter);
        // Feeds this category's DApp list to the nested adapter, whose rows are drawn by
        // FindRecommendAdapter.convert.
        recommendAdapter.setNewData(item.getDapp());
    }
}
