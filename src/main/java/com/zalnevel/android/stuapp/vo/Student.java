/*
 * Filled by Gson for class member lists and the credit ranking.
 */
package com.zalnevel.android.stuapp.vo;

/**
 * 同学
 */
public class Student {
    public int id;
    public String realName;
    public String avatar;
    public int sex;
    public int credit;
}
