/*
 * Teacher row filled by Gson from the teachers part of getMembers.
 */
package com.zalnevel.android.stuapp.vo;

/**
 * 班级老师
 */
public class Teacher {
    public String realName;
    public String avatar;
    public String subjects;
    // 1 为班级创建者
    public int isCreator;
}
