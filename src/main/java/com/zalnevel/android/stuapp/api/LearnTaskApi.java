/*
 * Builds learning-task and micro-course requests. Each method sets a URL under the fixed root and
 * any parameters, adds the token through RequestSigner, then sends a GET with xUtils. The two
 * paged calls take page number p and page size s and parse the list through JsonResultCallback
 * with a list type token. The reminder and task-detail calls pass the reply to ResultParseCallback
 * and TaskResultCallback, each given this API and the caller's callback.
 */
package com.zalnevel.android.stuapp.api;

import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 学习任务和微课接口
 */
public class LearnTaskApi {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static LearnTaskApi instance;

    // 接口根地址
    private static final String API_ROOT = "https://api.example/";

    private LearnTaskApi() {

    }

    /**
     * The lock is taken only while the instance is still null; the inner check keeps two threads
     * that both saw null from building two instances.
     */
    public static LearnTaskApi getInstance() {
        if (instance == null) {
            synchronized (LearnTaskApi.class) {
                if (instance == null) {
                    instance = new LearnTaskApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取首页提醒的未完成任务（或 notjoinclass / empty / complete）
     *
     * @param callback 执行callback
     * @return
     */
    public Cancelable loadLearnTasks(final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "learntask/getremind");
        params.setMethod(HttpMethod.GET);
        // With no logged-in user no token is added, and the request still goes out.
        RequestSigner.addCommonParams(params, true);
        return x.http().get(params, new ResultParseCallback(this, callback));
    }

    /**
     * 分页获取学习任务
     *
     * @param p        页码
     * @param s        页尺寸
     * @param callback 执行callback
     * @return
     */
    public Cancelable getLearnTasks(int p, int s, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "learntask/list");
        params.setMethod(HttpMethod.GET);
        // Paging values go as strings, e.g. p=2 and s=20 are sent as "2" and "20".
        params.addParameter("p", p + "");
        params.addParameter("s", s + "");
        RequestSigner.addCommonParams(params, true);
        return x.http().get(params, new JsonResultCallback(callback, new LearnTaskListType(this).getType()));
    }

    /**
     * 获取任务完成情况：total、uncompletedNum
     *
     * @param callback 执行callback
     * @return
     */
    public Cancelable getCmpStatus(final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "learntask/getcmpstatus");
        params.setMethod(HttpMethod.GET);
        RequestSigner.addCommonParams(params, true);
        // total and uncompletedNum arrive as strings in the map, so callers convert them to
        // numbers themselves.
        return x.http().get(params, new JsonResultCallback(callback, new StringMapType(this).getType()));
    }

    /**
     * 获取学习任务详情及其微课
     *
     * @param learnTaskId 任务ID
     * @param callback    执行callback
     * @return
     */
    public Cancelable getLearnTaskById(String learnTaskId, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "learntask/getbyid");
        params.setMethod(HttpMethod.GET);
        params.addParameter("learnTaskId", learnTaskId);
        RequestSigner.addCommonParams(params, true);
        return x.http().get(params, new TaskResultCallback(this, callback));
    }

    /**
     * 分页获取我的微课
     *
     * @param p        页码
     * @param s        页尺寸
     * @param callback 执行callback
     * @return
     */
    public Cancelable getWeikes(int p, int s, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "weike/list");
        params.setMethod(HttpMethod.GET);
        params.addParameter("p", p + "");
        params.addParameter("s", s + "");
        RequestSigner.addCommonParams(params, true);
        // Same paging scheme as getLearnTasks, but under the weike path and parsed with the course
        // list token.
        return x.http().get(params, new JsonResultCallback(callback, new CourseListType(this).getType()));
    }
}
