/*
 * Builds the header once with the operation area as child 0. On each refreshHeaderData call it
 * asks the server for the header. On success, on the main thread, it refills the operation area
 * and rebuilds the news rows beneath it. Failures and error answers leave the current content as
 * it is.
 */
package com.talnonix.yuer.module.hometab;

import android.content.Context;
import android.widget.LinearLayout;

import com.talnonix.yuer.api.HomeProductListApi;
import com.talnonix.yuer.dto.HomeHeaderDTO;
import com.talnonix.yuer.model.NewsItemInfo;
import com.talnonix.yuer.network.HttpDelegate;
import com.talnonix.yuer.utils.UiNavigation;

/**
 * The home list's header: the operation area over the news items.
 */
public class HomeHeaderView extends LinearLayout {
    private HomeOperationColumnView mOperationView;

    public HomeHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mOperationView = new HomeOperationColumnView(context);
        addView(mOperationView);
    }

    public void refreshHeaderData() {
        HomeProductListApi.getHomeHeader(new HttpDelegate<HomeHeaderDTO>() {
            @Override
            public void onRequestSuccess(HomeHeaderDTO dto) {
                // setData clears the old columns first, so the promotes replace rather than add.
                mOperationView.setData(dto.data.promotes, promote -> UiNavigation.startActivityWithUri(getContext(), promote.url));
                // Keeps child 0, the operation area, and drops the news rows of an earlier answer
                // so repeated refreshes don't stack them; with only the operation area present the
                // count is 0 and nothing is removed.
                removeViews(1, getChildCount() - 1);
                // The answer must carry data and a news list; a null one throws here on the main
                // thread.
                for (NewsItemInfo news : dto.data.news) {
                    HomeNewsItemView newsView = new HomeNewsItemView(getContext());
                    newsView.setData(news);
                    addView(newsView);
                }
            }
        });
    }
}
