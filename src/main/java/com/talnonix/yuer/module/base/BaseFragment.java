/*
 * Fragments fill in four hooks instead of overriding onCreateView themselves.
 */
package com.talnonix.yuer.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getContentLayout(), then calls findViews, setListeners and process in that order.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; attaching here would add it twice.
        View contentView = inflater.inflate(getContentLayout(), container, false);
        findViews(contentView);
        setListeners();
        // process runs before the view is returned, so inside it getView() is still null and only
        // the views kept by findViews can be used.
        process();
        return contentView;
    }

    public abstract int getContentLayout();

    public abstract void findViews(View contentView);

    public abstract void setListeners();

    public abstract void process();
}
