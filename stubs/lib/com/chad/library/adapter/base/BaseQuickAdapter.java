/*
 * Stand-in for BaseQuickAdapter of the BaseRecyclerViewAdapterHelper 2.x library (no registry
 * serves it). Written from this app's callers: a RecyclerView.Adapter that inflates one row
 * layout, binds each row through convert, reports item and child clicks, and asks for the next
 * page when the last row is bound while load-more is on.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadEnd;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /** Replaces the rows (null empties the list) and opens load-more again. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadEnd = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    /** Sets the adapter on the RecyclerView unless it already has it; getViewByPosition looks there. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    /** The view with viewId in the row at position, or null while that row is not bound. */
    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.itemView.findViewById(viewId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /**
     * The library's setOnLoadMoreListener also turns load-more on, while this stub needs a
     * separate setEnableLoadMore(true).
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    /** The requested page has arrived (or failed): binding the last row may ask again. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** There are no more pages: no further requests until setNewData. */
    public void loadMoreEnd() {
        loading = false;
        loadEnd = true;
    }

    /**
     * Counts only data rows in this stub; the library's adapter also counts header, footer, empty
     * and load-more views.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // Always builds a plain BaseViewHolder cast to K, unlike the library, which creates the K
        // subclass.
        final BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
        // Fires when the last data row is bound, while the library asks when its load-more footer
        // row is bound.
        if (position == data.size() - 1 && loadMoreListener != null && loadMoreEnabled && !loading && !loadEnd) {
            loading = true;
            // asked after the layout pass, so the listener may change the data
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            };
            if (recyclerView != null) {
                recyclerView.post(request);
            } else {
                request.run();
            }
        }
    }
}
