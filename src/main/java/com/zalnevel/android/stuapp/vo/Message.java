/*
 * msgParams is typed Object, so Gson fills it with its own map, list or primitive types.
 */
package com.zalnevel.android.stuapp.vo;

/**
 * 用户消息
 */
public class Message {
    public int msgId;
    public int msgType;
    public String msgContent;
    // 参数，如 {"learnTaskId": 12}
    public Object msgParams;
    // 发送时间（秒）
    public long sendTime;
    // 0 未读
    public int isChecked;
}
