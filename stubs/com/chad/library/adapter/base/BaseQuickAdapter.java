/*
 * Serves one optional header, the data by the delegate's view types, and a load-more footer; when
 * bound in its default state the footer turns to loading and asks the listener for the next page.
 */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the quick adapter library's 2.x BaseQuickAdapter (not served): one header view,
 * the items by type, and a load-more footer that asks for more when it is bound.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;
    private static final int STATUS_DEFAULT = 0, STATUS_LOADING = 1, STATUS_FAIL = 2, STATUS_END = 3;
    private static final String[] FOOTER_TEXTS = {"加载中…", "加载中…", "加载失败，点击重试", "没有更多了"};

    private List<T> mData;
    private View mHeaderView;
    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus;

    public BaseQuickAdapter(List<T> data) {
        mData = data;
    }

    protected abstract void convert(K helper, T item);

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds a single header: a second call replaces it here, while the library stacks each added
     * header in one header layout.
     */
    public void addHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    /**
     * The RecyclerView is ignored and load-more is not switched on here, unlike the library, which
     * enables it when the listener is set; setEnableLoadMore(true) is still needed for the footer
     * to show.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(STATUS_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    private int getHeaderLayoutCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The footer shows only while load-more is on and there are items.
        boolean footer = mLoadMoreEnable && mRequestLoadMoreListener != null && !mData.isEmpty();
        return getHeaderLayoutCount() + mData.size() + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - getHeaderLayoutCount();
        if (index < 0) {
            return HEADER_VIEW;
        }
        return index < mData.size() ? mMultiTypeDelegate.getDefItemViewType(mData, index) : LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != HEADER_VIEW && viewType != LOADING_VIEW) {
            return (K) new BaseViewHolder(getItemView(mMultiTypeDelegate.getLayoutId(viewType), parent));
        }
        View view = mHeaderView;
        if (viewType == LOADING_VIEW) {
            view = new TextView(parent.getContext());
            ((TextView) view).setGravity(android.view.Gravity.CENTER);
            view.setOnClickListener(v -> {
                if (mLoadMoreStatus == STATUS_FAIL) {
                    setLoadMoreStatus(STATUS_LOADING);
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
        if (((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
            params.setFullSpan(true);
            view.setLayoutParams(params);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == LOADING_VIEW) {
            if (mLoadMoreStatus == STATUS_DEFAULT) {
                mLoadMoreStatus = STATUS_LOADING;
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
            ((TextView) holder.itemView).setText(FOOTER_TEXTS[mLoadMoreStatus]);
        } else if (holder.getItemViewType() != HEADER_VIEW) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
