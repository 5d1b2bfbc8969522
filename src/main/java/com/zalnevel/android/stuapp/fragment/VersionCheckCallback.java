/*
 * Handles the newest-version reply requested from SettingFragment's version item. It stores the
 * server's version code in AppConfig. If that code exceeds the local code, it asks MainActivity to
 * show an update dialog with the description and download address. An equal or lower code, or a
 * non-ok reply, shows an already-up-to-date toast. Errors and cancellation show nothing.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.Toast;

import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import java.util.Map;

import org.xutils.common.Callback;

class VersionCheckCallback implements Callback.CommonCallback<Object>
{
    final SettingFragment fragment;

    VersionCheckCallback(SettingFragment fragment)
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
            // The data map must hold a numeric verCode; otherwise parseInt throws and nothing is
            // shown.
            AppConfig.remoteVersionCode = Integer.parseInt(data.get("verCode"));
            // For example, local 5 and remote 6 show the dialog, while remote 5 shows the toast.
            if (AppConfig.remoteVersionCode > AppConfig.localVersionCode)
            {
                String description = data.get("description");
                String downloadUrl = data.get("downloadUrl");
                ((MainActivity) fragment.getActivity()).showUpdateDialog(description, downloadUrl);
            }
            else
            {
                ToastMaker.makeText(fragment.getActivity(), "已经是最新版本", Toast.LENGTH_SHORT, 1).show();
            }
        }
        else
        {
            ToastMaker.makeText(fragment.getActivity(), "已经是最新版本", Toast.LENGTH_SHORT, 1).show();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback)
    {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex)
    {
    }

    @Override
    public void onFinished()
    {
    }
}
