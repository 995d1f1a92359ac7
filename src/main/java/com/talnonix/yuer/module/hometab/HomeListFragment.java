/*
 * Runs the home tab as a paged two-column product grid with a header view. findViews builds the
 * grid, the decoration and the adapter, setListeners connects pull-to-refresh, error retry and
 * load-more, and process starts the first load. loadData resets paging to page 1 and refreshes the
 * header. requestProductList lets only one request run at a time and tags each request with a
 * counter, so only the newest response changes the list or the loading state.
 */
package com.talnonix.yuer.module.hometab;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talnonix.yuer.R;
import com.talnonix.yuer.api.HomeProductListApi;
import com.talnonix.yuer.dto.BaseDTO;
import com.talnonix.yuer.dto.HomeProductListDTO;
import com.talnonix.yuer.model.home.MYProductInfo;
import com.talnonix.yuer.module.base.BaseFragment;
import com.talnonix.yuer.network.HttpDelegate;
import com.talnonix.yuer.uiwidget.MYPageLoadingView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：首页，列表页
 */

public class HomeListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener, View.OnClickListener {

    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;
    /**
     * The next page to request. It starts at 1 and advances only after a page returns items.
     */
    private int pageCount;
    /**
     * True while a request is in flight; it is cleared only by the newest request's
     * onRequestFinish or by loadData.
     */
    private boolean mIsLoading;
    private boolean mIsNoMoreData;//是否无更多数据
    private int mRequestCount;//请求次数，只处理最后一次请求的返回
    private HomeHeaderView mHeaderView;

    public static HomeListFragment newInstance() {
        return new HomeListFragment();
    }

    @Override
    public void findViews(View contentView) {
        mPageLoadingView = contentView.findViewById(R.id.home_page_loading_view);
        mRecyclerView = contentView.findViewById(R.id.home_recycler_view);
        mPageLoadingView.setContentView(mRecyclerView);

        // The loading state stays until the first current request finishes and calls showContent.
        mPageLoadingView.showLoading();

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);

        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);

        mAdapter = new MYAdapter(new ArrayList<>());

        mHeaderView = new HomeHeaderView(getContext());
        // The header is not a product card, so HomeListDecoration gives it no offsets.
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);

        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the end is reached, load-more does nothing until loadData clears
                // mIsNoMoreData.
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    @Override
    public void process() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Restarts paging from page 1. mIsLoading is forced false so a refresh is not blocked by a
     * request still in flight, whose answer is then ignored.
     */
    private void loadData() {
        pageCount = 1;
        mIsLoading = false;
        mIsNoMoreData = false;
        mHeaderView.refreshHeaderData();
        requestProductList();
    }

    private void requestProductList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Example: page 3 is loading with token 3 when a pull-to-refresh sends token 4. Every
        // callback of request 3 then returns early, and only request 4's result is applied.
        final int request = ++mRequestCount;
        HomeProductListApi.getHomeProductList(pageCount, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                if (request != mRequestCount) {
                    return;
                }
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
                // Runs after success or error alike, so the error view of mPageLoadingView is
                // never reached from here.
                mPageLoadingView.showContent();
            }

            @Override
            public void onRequestSuccess(HomeProductListDTO dto) {
                super.onRequestSuccess(dto);
                if (request != mRequestCount) {
                    return;
                }
                // dto.data is read without a null check, so the response must carry a data object.
                List<MYProductInfo> myProductInfos = dto.data.productInfos;

                // Page 1 replaces the whole list, which also drops stale items after a refresh;
                // later pages append and skip a null page.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(myProductInfos);
                } else if (myProductInfos != null) {
                    mAdapter.addData(myProductInfos);
                }

                // A null or empty page ends paging. Otherwise the page count advances, for example
                // from 2 to 3 after page 2 returns items.
                if (myProductInfos == null || myProductInfos.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO baseDTO) {
                if (request != mRequestCount) {
                    return;
                }
                // Server code 10006 is handled like the end of the list. Any other error,
                // including a network failure, marks the load-more as failed so the adapter can
                // retry it.
                if (baseDTO != null && baseDTO.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // With null, the error path always takes the load-more failure branch.
                onRequestError(null);
            }
        });
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.home_list_fragment;
    }

    @Override
    public void onClick(View v) {

    }

    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {

        /**
         * The only view type. registerItemType maps type 0 to layout id 0, so getItemView receives
         * 0 and builds HomeHotProductItemView in code instead of inflating a layout.
         */
        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<MYProductInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo entity) {
                    return TYPE_PRODUCT;
                }
            });
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        /**
         * The cast holds because every product row is built by getItemView as a
         * HomeHotProductItemView.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, MYProductInfo item) {
            ((HomeHotProductItemView) baseViewHolder.itemView).setData(item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {

            if (TYPE_PRODUCT == layoutResId) {
                HomeHotProductItemView itemView = new HomeHotProductItemView(parent.getContext());
                // Without this, tapping the card would never load the reward video.
                itemView.setFragment(HomeListFragment.this);
                return itemView;
            }
            return super.getItemView(layoutResId, parent);
        }
    }
}
