/*
 * Login screen: checks the user name and password locally, then sends the login through ApiClient
 * with loginCallback while a loading message is shown. clickEvent handles the clear and show/hide
 * buttons, the login button, and two links that ask MainActivity to switch to other fragments. The
 * text watchers installed in setupViews receive this fragment and can call isInputValid. It
 * applies the same rules as the login branch but shows no message.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.common.PasswordEncryptor;
import com.zalnevel.android.stuapp.common.KeyboardUtil;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 用户登录界面
 */
@ContentView(R.layout.fragment_login)
public class LoginFragment extends BaseFragment {
    @ViewInject(R.id.userNameEditText)
    private EditText userNameEditText;
    @ViewInject(R.id.passwordEditText)
    private EditText passwordEditText;
    @ViewInject(R.id.loginButton)
    Button loginButton;
    @ViewInject(R.id.userNameDeleteView)
    ImageView userNameDeleteView;
    @ViewInject(R.id.passwordDeleteView)
    ImageView passwordDeleteView;
    @ViewInject(R.id.passwordShowView)
    private ImageView passwordShowView;

    /**
     * Created once with this fragment, so every login request reports to the same callback
     * instance.
     */
    private Callback.CommonCallback loginCallback = new LoginCallback(this);

    @Event({R.id.userNameDeleteView, R.id.passwordShowView, R.id.passwordDeleteView, R.id.loginButton
            , R.id.fastRegisterView, R.id.forgetPasswordView})
    private void clickEvent(View view) {
        // The host must be a MainActivity, since this cast runs before any case is chosen, even
        // for the clear and show buttons.
        MainActivity activity = (MainActivity) getActivity();
        switch (view.getId()) {
            case R.id.userNameDeleteView:
                userNameEditText.setText("");
                break;
             case R.id.passwordShowView:
                if (passwordEditText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordShowView.setImageResource(R.drawable.pic_close);
                } else {
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordShowView.setImageResource(R.drawable.pic_open);
                }
                break;
            case R.id.passwordDeleteView:
                passwordEditText.setText("");
                break;
            // Checks run in order and stop at the first failure. An empty or all-whitespace user
            // name focuses that field. Otherwise, a password shorter than six characters focuses
            // the password field. Each failure shows a short toast and sends no request.
            case R.id.loginButton:
                String userName = userNameEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                if (userName == null || "".equals(userName.trim())) {
                    userNameEditText.requestFocus();
                    ToastMaker.makeText(getActivity(), "请输入用户名", Toast.LENGTH_SHORT, 0).show();
                    break;
                } else if (password == null || password.length() < 6) {
                    passwordEditText.requestFocus();
                    ToastMaker.makeText(getActivity(), "请输入6位以上密码", Toast.LENGTH_SHORT, 0).show();
                    break;
                }
                // The password is transformed by PasswordEncryptor.encrypt before it is sent, so the
                // server receives the transformed value, not the typed one.
                String encryptedPassword = PasswordEncryptor.encrypt(password);
                // The loading message is shown before the request is sent, so it covers the whole
                // wait until loginCallback is called.
                showLoading("请稍候…");
                ApiClient.getInstance().login(userName, encryptedPassword, loginCallback);
                break;
            // Both navigation cases open another screen through MainActivity.switchFragment with
            // null arguments.
            case R.id.fastRegisterView:
                activity.switchFragment(2, null, true, 0);
                break;
            case R.id.forgetPasswordView:
                activity.switchFragment(17, null, true, 0);
                break;
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        userNameEditText.addTextChangedListener(new LoginUserNameWatcher(this));
        passwordEditText.addTextChangedListener(new LoginPasswordWatcher(this));
    }

    /**
     * Same rules as the login button, but it only returns the result. A user name of "   " gives
     * false because it is trimmed. "tom" with "12345" gives false. "tom" with "123456" gives true.
     * Spaces inside the password count toward its length, since it is not trimmed.
     */
    final boolean isInputValid() {
        boolean submitValid = true;
        String userName = userNameEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        if (userName == null || "".equals(userName.trim())) {
            submitValid = false;
        } else if (password == null || password.length() < 6) {
            submitValid = false;
        }
        return submitValid;
    }

    @Override
    public void loadData(boolean force) {
        super.loadData(force);
        // Focus returns to the user name field on every load.
        userNameEditText.requestFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is hidden on stop, with the user name field as the anchor view.
        KeyboardUtil.hideSoftInput(getActivity(), userNameEditText);
    }
}
