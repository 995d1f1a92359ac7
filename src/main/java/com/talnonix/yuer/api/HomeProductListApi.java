/*
 * Builds the two home requests, a product page and the header, and passes each one straight to
 * HttpClient. The delegate's callbacks then arrive on the main thread.
 */
package com.talnonix.yuer.api;

import com.talnonix.yuer.dto.HomeHeaderDTO;
import com.talnonix.yuer.dto.HomeProductListDTO;
import com.talnonix.yuer.network.HttpClient;
import com.talnonix.yuer.network.HttpDelegate;

public class HomeProductListApi {

    public static void getHomeProductList(int page, HttpDelegate<HomeProductListDTO> delegate) {
        HttpClient.get("products?page=" + page, HomeProductListDTO.class, delegate);
    }

    public static void getHomeHeader(HttpDelegate<HomeHeaderDTO> delegate) {
        HttpClient.get("header", HomeHeaderDTO.class, delegate);
    }
}
