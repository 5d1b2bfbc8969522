/*
 * Handles the reply to an SMS-code request for Register2Fragment. On an ok reply it keeps the
 * returned code on the fragment, resets the countdown to 60 and starts a Timer whose CountdownTask
 * ticks once a second. Error codes 101, 102 and 105, and any other failure, show toasts. Running
 * is set back to true on every outcome, which lets ResendCodeListener send again.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.Toast;

import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import java.util.Map;
import java.util.Timer;

import org.xutils.common.Callback;

class SendCodeCallback implements Callback.CommonCallback<Object>
{
    final Register2Fragment fragment;

    SendCodeCallback(Register2Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result)
    {
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null)
        {
            Map<String, String> data = (Map<String, String>) resultData.data;
            fragment.code = data.get("code");
            fragment.countdown = 60;
            fragment.timer = new Timer();
            // The first tick comes after 1000 ms and then every 1000 ms, so the 60 seconds end
            // with the cancel on the 61st tick.
            fragment.timer.schedule(new CountdownTask(this), 1000, 1000);
        }
        else if ("102".equals(resultData.errcode))
        {
            ToastMaker.makeText(fragment.getActivity(), "短信验证码发送失败", Toast.LENGTH_SHORT, 0).show();
        }
        else if ("101".equals(resultData.errcode))
        {
            ToastMaker.makeText(fragment.getActivity(), "手机号已被使用，不能注册", Toast.LENGTH_SHORT, 0).show();
        }
        else if ("105".equals(resultData.errcode))
        {
            ToastMaker.makeText(fragment.getActivity(), "手机号码错误", Toast.LENGTH_SHORT, 0).show();
        }
        else
        {
            ToastMaker.makeText(fragment.getActivity(), "短信验证码发送失败", Toast.LENGTH_SHORT, 0).show();
        }
        fragment.running = true;
        fragment.hideLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback)
    {
        // Errors and cancellation also restore running; cancellation leaves the loading indicator
        // as it is.
        fragment.hideLoading();
        fragment.running = true;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex)
    {
        fragment.running = true;
    }

    @Override
    public void onFinished()
    {
    }
}
