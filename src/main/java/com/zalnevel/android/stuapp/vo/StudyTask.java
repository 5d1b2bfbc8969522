/*
 * Task record filled by Gson. The time fields are in seconds, so multiply them by 1000 before
 * using millisecond APIs such as Date.
 */
package com.zalnevel.android.stuapp.vo;

/**
 * 学习任务
 */
public class StudyTask {
    public int id;
    public String name;
    public String subjectName;
    public String aim;
    public int progress;
    // 剩余时间（秒），负数表示已过期
    public long remaintime;
    // 截止时间（秒）
    public long deadline;
    // 提前完成的时间（秒）
    public long aheadOfTime;
    public int exceedRate;
    public int reward;
    public int creditAcquired;
    public int extraCredits;
    public String creatorName;
    public String creatorAvatar;
    public String comments;
}
