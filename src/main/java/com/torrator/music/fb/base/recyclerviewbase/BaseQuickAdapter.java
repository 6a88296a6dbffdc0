/*
 * Generic RecyclerView adapter: a subclass supplies one row layout and fills each row in convert,
 * and the adapter may add a footer row that drives paging. The footer's state is kept in
 * loadMoreState.status together with the loading flag. Binding the footer while it is ready moves
 * it to the loading state and asks loadMoreListener for the next page, posted through recyclerView
 * when one is set. The caller then calls loadMoreComplete, which makes the footer ready again and
 * rebinds it.
 */
package com.torrator.music.fb.base.recyclerviewbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.fb.R;

import java.util.ArrayList;
import java.util.List;

import app.quickadapter.listeners.state.LoadMoreState;
import quickadapter.listeners.ItemLongClickListener;
import quickadapter.listeners.LoadMoreRunnable;
import quickadapter.listeners.RetryClickListener;
import quickadapter.listeners.SearchHistoryClickListener;

/**
 * One row per data item, bound by convert. With a loadMoreListener and load-more enabled, a footer
 * row follows a non-empty list; binding that footer asks for the next page once, until
 * loadMoreComplete.
 */
public abstract class BaseQuickAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The footer's view type; it must differ from 0, the type returned for every data row.
     */
    public static final int FOOTER_VIEW = 0x222;

    public final int layoutResId;
    /**
     * Never null once set by the constructor or setNewData, because a null list is replaced by an
     * empty one.
     */
    public List data;
    public Context context;
    /**
     * Not assigned in this class; while it is null, the load-more request runs directly inside
     * onBindViewHolder instead of being posted.
     */
    public RecyclerView recyclerView;
    public ItemClickListener itemClickListener;
    public ItemChildClickListener itemChildClickListener;
    public OnLoadMoreListener loadMoreListener;
    /**
     * nextLoadEnable allows fetching further pages, loadMoreEnable shows the footer at all, and
     * loading blocks a second request while one is running.
     */
    public boolean nextLoadEnable, loadMoreEnable, loading;
    public LoadMoreState loadMoreState = new LoadMoreState();
    public LoadMoreHelper loadMoreHelper = new LoadMoreHelper();

    public BaseQuickAdapter(int layoutResId, List data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList() : data;
    }

    public abstract void convert(BaseViewHolder helper, Object item);

    public void setNewData(List data) {
        this.data = data == null ? new ArrayList() : data;
        // Full refresh; this also recomputes the footer count, which depends on the list being
        // non-empty.
        notifyDataSetChanged();
    }

    /**
     * Resets the footer to the ready state 1 and rebinds position data.size(), which is where the
     * footer sits for the current list.
     */
    public void loadMoreComplete() {
        loading = false;
        loadMoreState.status = 1;
        notifyItemChanged(data.size());
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        // Full refresh, because turning the footer on or off changes getItemCount.
        notifyDataSetChanged();
    }

    /**
     * Example: with a listener set, load-more enabled and 20 rows, this gives 1, so getItemCount
     * is 21 and position 20 is the footer. An empty list gives 0, so no footer shows.
     */
    public int getLoadMoreViewCount() {
        return loadMoreListener != null && loadMoreEnable && !data.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the end of the data is the footer; only one can exist, because
        // the count adds at most 1.
        return position < data.size() ? 0 : FOOTER_VIEW;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Taken from the parent on each create, so inflation uses the RecyclerView's themed
        // context.
        context = parent.getContext();
        if (viewType == FOOTER_VIEW) {
            BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.foot_view, parent, false), this);
            // Tapping the footer row goes to RetryClickListener, which receives this adapter.
            holder.itemView.setOnClickListener(new RetryClickListener(this));
            return holder;
        }
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false), this);
        // Row click and long-click handlers get both the adapter and the holder they serve.
        holder.itemView.setOnClickListener(new SearchHistoryClickListener(this, holder));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder.getItemViewType() != FOOTER_VIEW) {
            convert(holder, data.get(position));
            return;
        }
        // A request starts only from ready state 1, with nextLoadEnable set and no request
        // running. Setting loading and status 2 first stops a rebind of the footer from firing a
        // second request.
        if (loadMoreState.status == 1 && nextLoadEnable && !loading) {
            loading = true;
            loadMoreState.status = 2;
            if (recyclerView != null) {
                // Posting runs LoadMoreRunnable after this bind has returned; without a
                // RecyclerView, the helper calls the listener right away, during the bind.
                recyclerView.post(new LoadMoreRunnable(this));
            } else {
                loadMoreHelper.requestLoadMore();
            }
        }
        // Status 2 shows the progress bar; 3 and 4 each show their fixed message; any other value,
        // including 1, shows the loading text without a spinner.
        int status = loadMoreState.status;
        holder.getView(R.id.progressBar).setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        ((TextView) holder.getView(R.id.tv_load)).setText(status == 3 ? "加载失败，点击重试" : status == 4 ? "没有更多数据啦" : "加载中...");
    }

    public class LoadMoreHelper {
        /**
         * Does nothing when no listener is set.
         */
        public void requestLoadMore() {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    public interface ItemClickListener {
    }

    public interface ItemChildClickListener {
        /**
         * position is the holder's layout position when the click happens; see
         * BaseViewHolder.addOnClickListener.
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
