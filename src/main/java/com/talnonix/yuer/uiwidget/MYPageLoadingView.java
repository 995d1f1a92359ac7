/*
 * Swaps itself and its content view so that one of them is visible and the other GONE, freeing its
 * space. setContentView must come before showLoading or showContent, because the content view is
 * null until then and those calls would throw.
 */
package com.talnonix.yuer.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Covers a content view while its page loads. Tapping it asks the listener to load again.
 */
public class MYPageLoadingView extends TextView {
    private View mContentView;

    public MYPageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        mContentView.setVisibility(GONE);
    }

    public void showContent() {
        setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);
    }

    public void setOnErrorRefreshClickListener(final OnErrorRefreshClickListener listener) {
        // Replaces any earlier click listener. Each tap calls the listener, whatever state is
        // showing.
        setOnClickListener(v -> listener.onErrorRefreshClick());
    }

    public interface OnErrorRefreshClickListener {
        void onErrorRefreshClick();
    }
}
