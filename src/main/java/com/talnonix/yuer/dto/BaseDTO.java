/*
 * Every server answer carries this status; only 200 counts as success for HttpDelegate.
 */
package com.talnonix.yuer.dto;

public class BaseDTO {
    public static final int CODE_SUCCESS = 200;
    public int code;
}
