/*
 * Credit history entry filled by Gson, parsed as a list with CreditDetailListTypeToken.
 */
package com.zalnevel.android.stuapp.vo;

/**
 * 知牛币明细
 */
public class Zhiniubi {
    // 获得时间（秒）
    public long timeTaken;
    public String descripts;
}
