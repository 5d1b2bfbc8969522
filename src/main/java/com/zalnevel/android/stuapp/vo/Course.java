/*
 * Public fields, so Gson can fill them by name from the server JSON.
 */
package com.zalnevel.android.stuapp.vo;

/**
 * 微课
 */
public class Course {
    public String wkName;
    public String wkCreatorName;
    public String coverPath;
    public String playUrl;
    public int progress;
    public String learnTaskName;
}
