/*
 * Placeholder activity that adds nothing to BaseActivity; onCreate only delegates to the
 * superclass.
 */
package com.talnonix.yuer.module.hometab;

import android.os.Bundle;

import com.talnonix.yuer.module.base.BaseActivity;

/**
 * 类描述：首页，站位的Activity
 */

public class HomeItemDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
