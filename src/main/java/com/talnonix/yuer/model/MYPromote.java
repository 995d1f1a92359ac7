package com.talnonix.yuer.model;

public class MYPromote {
    public String name;
    public String icon;
    /** The category to open; without one the promote opens its url. */
    public String cid;
    public String url;
}
