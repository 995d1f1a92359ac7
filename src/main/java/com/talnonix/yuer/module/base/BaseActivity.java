/*
 * Gives activities one reusable progress dialog. The first show creates it and later shows reuse
 * it. A dismiss before any show does nothing.
 */
package com.talnonix.yuer.module.base;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    private ProgressDialog mProgressDialog;

    public void showProgressLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.show();
    }

    public void dismissProgressLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
