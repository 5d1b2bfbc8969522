/*
 * Third step of a password reset: the user enters a new password twice, and each field has a
 * show/hide button and a clear button. The user name arrives through the fragment arguments.
 * setupViews attaches a finish-button listener and one text watcher per field, each given this
 * fragment so it can read the fields and call isPasswordMatch. Two callbacks are created up front,
 * one for the password change and one for a login, and both hold this fragment.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.common.KeyboardUtil;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_forget_password3)
public class ForgetPassword3Fragment extends BaseFragment {
    @ViewInject(R.id.passwordEditText)
    EditText passwordEditText;
    @ViewInject(R.id.password2EditText)
    EditText password2EditText;
    @ViewInject(R.id.finishButton)
    Button finishButton;
    @ViewInject(R.id.passwordDeleteView)
    ImageView passwordDeleteView;
    @ViewInject(R.id.passwordShowView)
    private ImageView passwordShowView;
    @ViewInject(R.id.password2DeleteView)
    ImageView password2DeleteView;
    @ViewInject(R.id.password2ShowView)
    private ImageView password2ShowView;

    /**
     * userName is copied from the "userName" argument in loadData and stays null when no arguments
     * were given.
     */
    String userName, passwordText;
    Callback.CommonCallback submitCallback = new ForgetPassword3ModifyCallback(this), loginCallback = new ForgetPassword3LoginCallback(this);

    /**
     * Only an input type of exactly TYPE_TEXT_VARIATION_VISIBLE_PASSWORD counts as shown; any
     * other value counts as hidden. A tap therefore switches between that value and
     * TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD and swaps the eye icon to match. Each clear
     * button empties only its own field.
     */
    @Event({R.id.passwordShowView, R.id.passwordDeleteView, R.id.password2ShowView, R.id.password2DeleteView})
    private void clickEvent(View view) {
        switch (view.getId()) {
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
            case R.id.password2ShowView:
                if (password2EditText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    password2EditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    password2ShowView.setImageResource(R.drawable.pic_close);
                } else {
                    password2EditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    password2ShowView.setImageResource(R.drawable.pic_open);
                }
                break;
            case R.id.password2DeleteView:
                password2EditText.setText("");
                break;
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        finishButton.setOnClickListener(new ForgetPassword3ClickListener(this));
        passwordEditText.addTextChangedListener(new ForgetPassword3PasswordWatcher(this));
        password2EditText.addTextChangedListener(new ForgetPassword3Password2Watcher(this));
    }

    /**
     * True only when the first field has at least six characters and the second is non-empty and
     * identical. For example, "abc123" with "abc123" passes. "abc12" with "abc12" fails on length
     * even though the two match. "abc123" with "abc124" fails because equals compares the exact
     * strings.
     */
    final boolean isPasswordMatch() {
        String password = passwordEditText.getText().toString();
        String password2 = password2EditText.getText().toString();
        return password != null && password.length() >= 6 && password2 != null && password2.length() != 0 && password.equals(password2);
    }

    @Override
    public void loadData(boolean force) {
        super.loadData(force);
        // Without arguments nothing is read and focus is not moved.
        if(args != null){
            userName = args.getString("userName");
            passwordEditText.requestFocus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The soft keyboard is hidden when the fragment stops, with the first password field as
        // the anchor view.
        KeyboardUtil.hideSoftInput(getActivity(), passwordEditText);
    }
}
