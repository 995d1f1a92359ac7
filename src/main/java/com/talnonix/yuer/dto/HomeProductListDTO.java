/*
 * One product page's answer, with its products under data.productInfos.
 */
package com.talnonix.yuer.dto;

import com.talnonix.yuer.model.home.MYProductInfo;

import java.util.List;

public class HomeProductListDTO extends BaseDTO {
    public Data data;

    public static class Data {
        public List<MYProductInfo> productInfos;
    }
}
