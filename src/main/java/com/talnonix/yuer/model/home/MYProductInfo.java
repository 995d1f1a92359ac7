/*
 * Holds a product as the server sends it and gives a card its first picture and prices as text. A
 * null or empty pics list gives null, and prices drop trailing zeros, so 129.0 gives "129".
 */
package com.talnonix.yuer.model.home;

import com.talnonix.yuer.utils.MYDecimalFormat;

import java.util.List;

public class MYProductInfo {
    public String goodsId;
    public String title;
    public List<String> pics;
    public double coupon;
    public double commission;
    public double market_price;
    public double sale_price;

    public String getFirstPic() {
        return pics == null || pics.isEmpty() ? null : pics.get(0);
    }

    public String getMarketPrice() {
        return MYDecimalFormat.formatPrice(market_price);
    }

    public String getSalePrice() {
        return MYDecimalFormat.formatPrice(sale_price);
    }
}
