/*
 * Builds the class requests. Each method sets a URL under the fixed root, the HTTP method and its
 * parameters, adds the token through RequestSigner, and sends the request with xUtils. A reply
 * whose data is one value goes through JsonResultCallback with a type token. A reply whose data
 * object holds several parts goes through PartsResultCallback, which gives the caller an Object[]
 * in key order.
 */
package com.zalnevel.android.stuapp.api;

import com.zalnevel.android.stuapp.vo.MyClass;

import java.lang.reflect.Type;

import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 班级接口
 */
public class ClassApi {
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static ClassApi instance;

    // 接口根地址
    private static final String API_ROOT = "https://api.example/";

    private ClassApi() {

    }

    /**
     * The lock is taken only while no instance exists; the inner check stops two threads that both
     * saw null from each creating one.
     */
    public static ClassApi getInstance() {
        if (instance == null) {
            synchronized (ClassApi.class) {
                if (instance == null) {
                    instance = new ClassApi();
                }
            }
        }
        return instance;
    }

    /**
     * 通过班级码加入班级
     *
     * @param classCode 班级码
     * @param callback  执行callback
     * @return
     */
    public Cancelable joinClass(String classCode, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "class/join");
        params.setMethod(HttpMethod.POST);
        params.addParameter("classCode", classCode);
        // true asks for the login token; it is left out when no user is logged in.
        RequestSigner.addCommonParams(params, true);
        return x.http().post(params, new JsonResultCallback(callback, new ClassMapType(this).getType()));
    }

    /**
     * 获取班级信息及其老师和学生
     *
     * @param classId  班级ID
     * @param callback 执行callback
     * @return
     */
    public Cancelable getMembers(int classId, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "class/getmembers");
        params.setMethod(HttpMethod.GET);
        // The int ID is sent as a string, e.g. 42 becomes "42".
        params.addParameter("classId", classId + "");
        RequestSigner.addCommonParams(params, true);
        // The null key parses the whole data object as MyClass, then its teachers and students
        // fields as lists, giving Object[] {class, teachers, students}.
        return x.http().get(params, new PartsResultCallback(callback, new String[] {null, "teachers", "students"},
                new Type[] {MyClass.class, new TeacherListType(this).getType(), new StudentListType(this).getType()}));
    }

    /**
     * 获取班级知牛币排行：累计知牛币、超越同学的比例、排行
     *
     * @param classId  班级ID
     * @param callback 执行callback
     * @return
     */
    public Cancelable getCreditTop(int classId, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "class/getcredittop");
        params.setMethod(HttpMethod.GET);
        params.addParameter("classId", classId + "");
        RequestSigner.addCommonParams(params, true);
        // Gives Object[] {total, exceedRate, ranking}: two strings and a Student list. A missing
        // key makes parsing throw, so the caller gets errcode 400.
        return x.http().get(params, new PartsResultCallback(callback, new String[] {"total", "exceedRate", "ranking"},
                new Type[] {String.class, String.class, new StudentListType(this).getType()}));
    }

    /**
     * 获取学生加入的班级
     *
     * @param callback 执行callback
     * @return
     */
    public Cancelable getMyClasses(final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "class/getmyclasses");
        params.setMethod(HttpMethod.GET);
        RequestSigner.addCommonParams(params, true);
        // Parses dataList if present, otherwise data, into List<MyClass>.
        return x.http().get(params, new JsonResultCallback(callback, new MyClassListType(this).getType()));
    }

    /**
     * 设置默认班级
     *
     * @param classId  班级ID
     * @param callback 执行callback
     * @return
     */
    public Cancelable setDefaultClass(int classId, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "class/setdefault");
        params.setMethod(HttpMethod.POST);
        params.addParameter("classId", classId + "");
        RequestSigner.addCommonParams(params, true);
        // The reply's data is read as a string map, the same shape as the joinClass reply.
        return x.http().post(params, new JsonResultCallback(callback, new ClassMapType(this).getType()));
    }
}
