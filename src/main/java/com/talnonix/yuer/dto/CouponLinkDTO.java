/*
 * Coupon answer whose data is the link that CouponLinkApi opens.
 */
package com.talnonix.yuer.dto;

public class CouponLinkDTO extends BaseDTO {
    public String data;
}
