/*
 * Asks the server for a product's coupon link and opens it as a view intent on the main thread.
 * Error answers and network failures fall to HttpDelegate's empty defaults, so nothing opens.
 */
package com.talnonix.yuer.api;

import android.content.Context;
import android.net.Uri;

import com.talnonix.yuer.dto.CouponLinkDTO;
import com.talnonix.yuer.network.HttpClient;
import com.talnonix.yuer.network.HttpDelegate;
import com.talnonix.yuer.utils.UiNavigation;

public class CouponLinkApi {

    public static void getCoupon(final Context context, String goodsId) {
        // Uri.encode escapes the id so characters such as '&' or spaces cannot break the query.
        HttpClient.get("coupon?goodsId=" + Uri.encode(goodsId), CouponLinkDTO.class, new HttpDelegate<CouponLinkDTO>() {
            @Override
            public void onRequestSuccess(CouponLinkDTO dto) {
                UiNavigation.startActivityWithUri(context, dto.data);
            }
        });
    }
}
