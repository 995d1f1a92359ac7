/*
 * Shows one news entry on the home page: a picture, a title with an optional alias, three status
 * icons and a baby-food line. A tap opens the entry's URL. setData ignores null, so the view keeps
 * the last entry it was given, and refreshNewsView redraws everything from mNewsInfo.
 */
package com.talnonix.yuer.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonix.yuer.R;
import com.talnonix.yuer.model.NewsItemInfo;
import com.talnonix.yuer.utils.UiNavigation;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;

/**
 * 类描述：首页，顶部资讯的item view
 */

public class HomeNewsItemView extends LinearLayout implements View.OnClickListener {
    private NewsItemInfo mNewsInfo;
    private SimpleDraweeView mImageView;
    private TextView mTitleView;
    private TextView mBuruView;
    private TextView mHuaiyunView;
    private TextView mYuziView;
    private TextView mFushiView;
    private int mPaddingGap = UIUtils.dp2px(5);

    public HomeNewsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_item_view, this);
        initView();
    }

    public HomeNewsItemView(Context context) {
        this(context, null);
    }

    public HomeNewsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        mImageView = findViewById(R.id.image_view);
        mTitleView = findViewById(R.id.title_view);
        mBuruView = findViewById(R.id.buru_view);
        mHuaiyunView = findViewById(R.id.huaiyun_view);
        mYuziView = findViewById(R.id.yuzi_view);
        mFushiView = findViewById(R.id.fushi_view);
        setOnClickListener(this);
    }

    /**
     * A null entry leaves the current content and click target unchanged.
     */
    public void setData(NewsItemInfo info) {
        if (info == null) {
            return;
        }
        mNewsInfo = info;
        refreshNewsView();
    }

    private void refreshNewsView() {
        if (mNewsInfo == null) {
            return;
        }

        Glide.with(this).load(mNewsInfo.picUrl)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mImageView);
        // A null title becomes empty. Without asName the title is trimmed. With asName the
        // title is not trimmed: title "A" and asName "B" show "A(B)".
        if (TextUtils.isEmpty(mNewsInfo.asName)) {
            mTitleView.setText(mNewsInfo.title == null ? "" : mNewsInfo.title.trim());
        } else {
            mTitleView.setText((mNewsInfo.title == null ? "" : mNewsInfo.title) + "(" + mNewsInfo.asName + ")");
        }

        // Each of the three status views gets a left drawable chosen by getIcon from its own
        // field; the other sides stay empty.
        mBuruView.setCompoundDrawablesWithIntrinsicBounds(mNewsInfo.getIcon(mNewsInfo.lactation), 0, 0, 0);
        mYuziView.setCompoundDrawablesWithIntrinsicBounds(mNewsInfo.getIcon(mNewsInfo.confinement), 0, 0, 0);
        mHuaiyunView.setCompoundDrawablesWithIntrinsicBounds(mNewsInfo.getIcon(mNewsInfo.gestation), 0, 0, 0);
        // A null monthinfo leaves the baby-food text as it was. For example, "6个月" becomes
        // "6个月宝宝可以吃", while text containing "不能吃" gets the "宝宝辅食" prefix instead.
        if (mNewsInfo.monthinfo != null) {
            if (mNewsInfo.monthinfo.contains("不能吃")) {
                mFushiView.setText("宝宝辅食" + mNewsInfo.monthinfo);
            } else {
                mFushiView.setText(mNewsInfo.monthinfo + "宝宝可以吃");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until an entry with a non-empty url has been bound.
        if (mNewsInfo != null && !TextUtils.isEmpty(mNewsInfo.url)) {
            UiNavigation.startActivityWithUri(getContext(), mNewsInfo.url);
        }
    }
}
