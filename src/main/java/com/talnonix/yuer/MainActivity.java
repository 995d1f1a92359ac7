/*
 * Starts the app on the home list: a HomeListFragment is added over the window content only on a
 * first creation, because after re-creation the fragment manager restores the fragment itself.
 */
package com.talnonix.yuer;

import android.os.Bundle;

import com.talnonix.yuer.module.base.BaseActivity;
import com.talnonix.yuer.module.hometab.HomeListFragment;

/**
 * 类描述：启动页，显示首页列表
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeListFragment.newInstance()).commit();
        }
    }
}
