package com.talnonix.yuer.utils;

import java.text.DecimalFormat;

public class MYDecimalFormat {

    /** At most two decimals, none when the price is whole: 5 gives "5", 1.5 gives "1.5". */
    public static String formatPrice(double price) {
        return new DecimalFormat("0.##").format(price);
    }
}
