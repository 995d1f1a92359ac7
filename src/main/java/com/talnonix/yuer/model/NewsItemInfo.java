package com.talnonix.yuer.model;

import com.talnonix.yuer.R;

public class NewsItemInfo {
    public String title;
    public String asName;
    public String picUrl;
    public String url;
    public String monthinfo;
    /** Statuses for getIcon: while breastfeeding, in confinement, in pregnancy. */
    public int lactation;
    public int confinement;
    public int gestation;

    /** The icon of a status: 0 must not be eaten, 1 with care, 2 may be; 0 (no icon) for any other. */
    public int getIcon(int status) {
        switch (status) {
            case 0:
                return R.drawable.news_status_cannot;
            case 1:
                return R.drawable.news_status_careful;
            case 2:
                return R.drawable.news_status_can;
            default:
                return 0;
        }
    }
}
