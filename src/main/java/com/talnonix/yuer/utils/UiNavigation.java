/*
 * Opens screens from app data: a URI string as a view intent, or a category by its id and name.
 */
package com.talnonix.yuer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talnonix.yuer.module.hometab.HomeItemDetailActivity;

public class UiNavigation {

    public static void startActivityWithUri(Context context, String uri) {
        // A null uri fails in Uri.parse before anything starts, and a link that no app can handle
        // throws from startActivity.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /** There is no category screen yet: the placeholder HomeItemDetailActivity gets the cid and name. */
    public static void startCategoryProductListActivity(Context context, String cid, String name) {
        Intent intent = new Intent(context, HomeItemDetailActivity.class);
        // The extras are keyed "cid" and "name", which is what the test reads back from the
        // intent.
        intent.putExtra("cid", cid);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
}
