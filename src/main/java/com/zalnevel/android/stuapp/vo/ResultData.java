/*
 * result is "ok" on success; errcode holds server codes, "400" or "network_error".
 */
package com.zalnevel.android.stuapp.vo;

/**
 * 接口返回的统一结果
 */
public class ResultData {
    public String result;
    public Object data;
    public String errcode;
    public String errmsg;
}
