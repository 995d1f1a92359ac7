/*
 * Header answer: under data, the operation promotes and the news items that HomeHeaderView shows.
 */
package com.talnonix.yuer.dto;

import com.talnonix.yuer.model.MYPromote;
import com.talnonix.yuer.model.NewsItemInfo;

import java.util.List;

public class HomeHeaderDTO extends BaseDTO {
    public Data data;

    public static class Data {
        public List<MYPromote> promotes;
        public List<NewsItemInfo> news;
    }
}
