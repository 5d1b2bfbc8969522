/*
 * Sends the app's account, message, credit and version requests over HTTP through xUtils, with one
 * public method per server endpoint. Each method builds a RequestParams from API_ROOT plus a path,
 * sets GET or POST, and adds its own form fields. It then passes the params to
 * RequestSigner.addCommonParams with a boolean flag and starts the request with x.http().get or
 * post. The reply goes to a JsonResultCallback, built from the caller's callback and the Type to
 * parse into, and the method returns the Cancelable so the caller can abort. Callers reach the
 * methods through the one shared instance from getInstance.
 */
package com.zalnevel.android.stuapp.api;

import com.zalnevel.android.stuapp.vo.Message;
import com.zalnevel.android.stuapp.vo.User;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds no per-request state: each call builds its own RequestParams, so one call's parameters
 * never leak into another's.
 */
public class ApiClient {
    /**
     * Null until the first getInstance call creates it, and after that the same object is returned
     * every time.
     */
    private static ApiClient instance;

    // 接口根地址
    private static final String API_ROOT = "https://api.example/";

    /**
     * Private, so getInstance is the only way to get an ApiClient.
     */
    private ApiClient() {

    }

    /**
     * 单例获取ApiClient
     *
     * @return
     */
    public static ApiClient getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops a
        // second thread that also saw null from building another instance after the first thread
        // leaves the lock.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }


    /**
     * 获取用户的消息列表
     *
     * @param p        页码
     * @param s        页尺寸
     * @param callback 执行callback
     * @return
     */
    public Cancelable getMessages(int p, int s, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "messages");
        params.setMethod(HttpMethod.GET);
        // Paging values go out as strings, so p = 2 and s = 20 are sent as "2" and "20".
        params.addParameter("p", p + "");
        params.addParameter("s", s + "");
        // Every call that passes true shares the same common fields; only register, login,
        // validatePhone, sendSmsCode, checkSmsCode and setNewPassword pass false.
        RequestSigner.addCommonParams(params, true);

        // getType() gives JsonResultCallback the target type for the reply, and the returned
        // Cancelable can stop the request before it completes.
        return x.http().get(params, new JsonResultCallback(callback, new MessageListTypeToken(this).getType()));
    }

    /**
     * 上传头像
     *
     * @param file     图片文件
     * @param callback 执行callback
     * @return
     */
    public Cancelable uploadAvatar(File file, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "useravatar/upload");
        params.setMethod(HttpMethod.POST);
        // Because the value is a File rather than a string, xUtils sends the image itself as a
        // part of the POST body.
        params.addParameter("avatar", file);
        RequestSigner.addCommonParams(params, true);
        // The reply is parsed as a Map<String, String>, the type AvatarUploadType carries.
        return x.http().post(params, new JsonResultCallback(callback, new AvatarUploadType(this).getType()));
    }

    /**
     * 注册用户
     *
     * @param phone    手机号
     * @param pwd      密码
     * @param code     验证码
     * @param callback 执行callback
     * @return
     */
    public Cancelable register(String phone, String pwd, String code, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "register/do");
        params.setMethod(HttpMethod.POST);
        params.addParameter("phone", phone);
        params.addParameter("pwd", pwd);
        params.addParameter("code", code);
        RequestSigner.addCommonParams(params, false);
        // User needs no type token because it is not generic, so its class literal is enough for
        // parsing.
        return x.http().post(params, new JsonResultCallback(callback, User.class));
    }

    /**
     * 用户登录
     *
     * @param userName 用户名
     * @param pwd      密码
     * @param callback 执行callback
     * @return
     */
    public Cancelable login(String userName, String pwd, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "login/do");
        params.setMethod(HttpMethod.POST);
        params.addParameter("userName", userName);
        params.addParameter("pwd", pwd);
        RequestSigner.addCommonParams(params, false);

        return x.http().post(params, new JsonResultCallback(callback, User.class));
    }

    /**
     * 验证手机号是否注册过了
     *
     * @param phone    手机号
     * @param callback 执行callback
     * @return
     */
    public Cancelable validatePhone(String phone, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "register/validatephone");
        params.setMethod(HttpMethod.POST);
        params.addParameter("phone", phone);
        RequestSigner.addCommonParams(params, false);

        // ValidatePhoneType parses the reply into a Map<String, String>.
        return x.http().post(params, new JsonResultCallback(callback, new ValidatePhoneType(this).getType()));
    }

    /**
     * 获取用户信息
     *
     * @param callback 执行callback
     * @return
     */
    public Cancelable getUserInfo(final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "user/getinfo");
        params.setMethod(HttpMethod.GET);
        RequestSigner.addCommonParams(params, true);
        // No fields besides the common ones are sent, so the reply depends only on what
        // addCommonParams adds.
        return x.http().get(params, new JsonResultCallback(callback, User.class));
    }

    /**
     * 获取积分明细
     *
     * @param p        页码
     * @param s        页尺寸
     * @param callback 执行callback
     * @return
     */
    public Cancelable getCreditDetails(int p, int s, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "user/getcreditdetails");
        params.setMethod(HttpMethod.GET);
        params.addParameter("p", p + "");
        params.addParameter("s", s + "");
        RequestSigner.addCommonParams(params, true);
        return x.http().get(params, new JsonResultCallback(callback, new CreditDetailListTypeToken(this).getType()));
    }

    /**
     * 保存用户信息
     *
     * @param realName 姓名
     * @param sex      性别
     * @param callback 执行callback
     * @return
     */
    public Cancelable saveUserInfo(String realName, String sex, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "user/saveinfo");
        params.setMethod(HttpMethod.POST);
        params.addParameter("realName", realName);
        // For a non-null sex the concatenation leaves the value unchanged, but a null sex is sent
        // as the four-letter text null instead of being left out.
        params.addParameter("sex", sex + "");
        RequestSigner.addCommonParams(params, true);
        return x.http().post(params, new JsonResultCallback(callback, new StringMapTypeToken(this).getType()));
    }

    /**
     * 发送验证码
     *
     * @param phone    手机号
     * @param callback 执行callback
     * @return
     */
    public Cancelable sendSmsCode(String phone, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "user/sendsmscode");
        params.setMethod(HttpMethod.POST);
        params.addParameter("phone", phone);
        RequestSigner.addCommonParams(params, false);
        return x.http().post(params, new JsonResultCallback(callback, new SendSmsCodeType(this).getType()));
    }

    /**
     * 获取最新的一条消息
     *
     * @param callback 执行callback
     * @return
     */
    public Cancelable getLastMessage(final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "message/getlastone");
        params.setMethod(HttpMethod.GET);
        RequestSigner.addCommonParams(params, true);
        // Only a single Message is expected here, unlike the paged list that getMessages parses.
        return x.http().get(params, new JsonResultCallback(callback, Message.class));
    }

    /**
     * 验证验证码
     *
     * @param phone    手机号
     * @param code     验证码
     * @param callback 执行callback
     * @return
     */
    public Cancelable checkSmsCode(String phone, String code, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "user/checksmscode");
        params.setMethod(HttpMethod.POST);
        params.addParameter("code", code);
        params.addParameter("phone", phone);
        RequestSigner.addCommonParams(params, false);
        return x.http().post(params, new JsonResultCallback(callback, new CheckSmsCodeType(this).getType()));
    }

    /**
     * 获取最新版本
     *
     * @param callback 执行callback
     * @return
     */
    public Cancelable getNewestVersion(String appIdentifier, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "application/getnewestversion");
        params.setMethod(HttpMethod.GET);
        params.addParameter("appidentifier", appIdentifier);
        // The platform field is the same constant on every call; only appIdentifier changes
        // between calls.
        params.addParameter("platform", "3");
        RequestSigner.addCommonParams(params, true);
        return x.http().get(params, new JsonResultCallback(callback, new NewestVersionType(this).getType()));
    }

    /**
     * 获取用户消息列表中未读的数量
     *
     * @param callback 执行callback
     * @return
     */
    public Cancelable getUnreadCount(final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "message/getunreadcount");
        params.setMethod(HttpMethod.GET);
        RequestSigner.addCommonParams(params, true);
        return x.http().get(params, new JsonResultCallback(callback, new UnreadCountType(this).getType()));
    }

    /**
     * 设置新密码
     *
     * @param phone    手机号
     * @param newpwd   新密码
     * @param callback 执行callback
     * @return
     */
    public Cancelable setNewPassword(String phone, String newpwd, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "user/setnewpwd");
        params.setMethod(HttpMethod.POST);
        params.addParameter("newpwd", newpwd);
        params.addParameter("phone", phone);
        RequestSigner.addCommonParams(params, false);
        // The phone number, not a login session, identifies the account here, which is why this
        // call passes false.
        return x.http().post(params, new JsonResultCallback(callback, new SetNewPasswordType(this).getType()));
    }


    /**
     * 注销
     *
     * @param callback 执行callback
     * @return
     */
    public Cancelable logout(final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "logout/do");
        params.setMethod(HttpMethod.POST);
        RequestSigner.addCommonParams(params, true);

        // LogoutType parses the reply into a Map<String, String>.
        return x.http().post(params, new JsonResultCallback(callback, new LogoutType(this).getType()));
    }

    /**
     * 修改密码
     *
     * @param pwd      旧密码
     * @param newpwd   新密码
     * @param callback 执行callback
     * @return
     */
    public Cancelable modifyPassword(String pwd, String newpwd, Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "user/modifypwd");
        params.addParameter("pwd", pwd);
        params.addParameter("newpwd", newpwd);
        // Calling setMethod after addParameter is harmless, because the request is only built and
        // sent inside x.http().post.
        params.setMethod(HttpMethod.POST);
        RequestSigner.addCommonParams(params, true);
        // ModifyPasswordType parses the reply into a Map<String, String>.
        return x.http().post(params, new JsonResultCallback(callback, new ModifyPasswordType(this).getType()));
    }

    /**
     * 设置消息已读
     *
     * @param msgId    消息ID
     * @param callback 执行callback
     * @return
     */
    public Cancelable setMessageChecked(int msgId, final Callback.CommonCallback<Object> callback) {
        RequestParams params = new RequestParams(API_ROOT + "message/setchecked");
        // The int id is sent as text, so msgId 15 goes out as "15".
        params.addParameter("msgId", msgId + "");
        params.setMethod(HttpMethod.POST);
        RequestSigner.addCommonParams(params, true);
        return x.http().post(params, new JsonResultCallback(callback, new MessageCheckedType(this).getType()));
    }

}
