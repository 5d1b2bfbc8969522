/*
 * Plain record filled by Gson from ClassApi's class-list and member replies.
 */
package com.zalnevel.android.stuapp.vo;

/**
 * 学生所在的班级
 */
public class MyClass {
    public int id;
    public String name;
    public String code;
    // 非0为默认班级
    public int isDefault;
}
