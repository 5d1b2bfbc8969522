/*
 * Change-password screen with three fields: old password, new password and repeated new password.
 * Each field has show/hide and clear buttons, all handled by one clickEvent. setupViews attaches a
 * submit listener and one text watcher per field, each given this fragment. isInputValid holds the
 * local rules those helpers can check before submitCallback is used. The title is set in onCreate,
 * focus goes to the old-password field on each load, and the keyboard is hidden on stop.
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

/**
 * 修改用户密码
 */
@ContentView(R.layout.fragment_modify_password)
public class ModifyPasswordFragment extends BaseFragment {
    @ViewInject(R.id.oldPasswordEditText)
    EditText oldPasswordEditText;
    @ViewInject(R.id.newPasswordEditText)
    EditText newPasswordEditText;
    @ViewInject(R.id.newPassword2EditText)
    EditText newPassword2EditText;
    @ViewInject(R.id.submitButton)
    Button submitButton;
    @ViewInject(R.id.oldPasswordDeleteView)
    ImageView oldPasswordDeleteView;
    @ViewInject(R.id.oldPasswordShowView)
    private ImageView oldPasswordShowView;
    @ViewInject(R.id.newPasswordDeleteView)
    ImageView newPasswordDeleteView;
    @ViewInject(R.id.newPasswordShowView)
    private ImageView newPasswordShowView;
    @ViewInject(R.id.newPassword2DeleteView)
    ImageView newPassword2DeleteView;
    @ViewInject(R.id.newPassword2ShowView)
    private ImageView newPassword2ShowView;

    /**
     * Created once with this fragment, so repeated submissions share one callback instance.
     */
    Callback.CommonCallback submitCallback = new ModifyPasswordCallback(this);

    /**
     * Each show button toggles only its own field. If the input type is exactly
     * TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, it switches to TYPE_CLASS_TEXT |
     * TYPE_TEXT_VARIATION_PASSWORD with the closed-eye icon. Any other type switches to visible
     * with the open-eye icon. Each clear button empties only its own field.
     */
    @Event({R.id.oldPasswordShowView, R.id.oldPasswordDeleteView, R.id.newPasswordShowView, R.id.newPasswordDeleteView, R.id.newPassword2ShowView, R.id.newPassword2DeleteView})
    private void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.oldPasswordShowView:
                if (oldPasswordEditText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    oldPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    oldPasswordShowView.setImageResource(R.drawable.pic_close);
                } else {
                    oldPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    oldPasswordShowView.setImageResource(R.drawable.pic_open);
                }
                break;
            case R.id.oldPasswordDeleteView:
                oldPasswordEditText.setText("");
                break;
            case R.id.newPasswordShowView:
                if (newPasswordEditText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    newPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPasswordShowView.setImageResource(R.drawable.pic_close);
                } else {
                    newPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPasswordShowView.setImageResource(R.drawable.pic_open);
                }
                break;
            case R.id.newPasswordDeleteView:
                newPasswordEditText.setText("");
                break;
            case R.id.newPassword2ShowView:
                if (newPassword2EditText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    newPassword2EditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPassword2ShowView.setImageResource(R.drawable.pic_close);
                } else {
                    newPassword2EditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPassword2ShowView.setImageResource(R.drawable.pic_open);
                }
                break;
            case R.id.newPassword2DeleteView:
                newPassword2EditText.setText("");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleResId = R.string.modify_password;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        submitButton.setOnClickListener(new ModifyPasswordClickListener(this));
        oldPasswordEditText.addTextChangedListener(new ModifyPasswordOldWatcher(this));
        newPasswordEditText.addTextChangedListener(new ModifyPasswordNewWatcher(this));
        newPassword2EditText.addTextChangedListener(new ModifyPasswordNew2Watcher(this));
    }

    @Override
    public void loadData(boolean force) {
        super.loadData(force);
        // Focus starts on the old-password field every time data loads.
        oldPasswordEditText.requestFocus();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is hidden on stop, with the old-password field as the anchor view.
        KeyboardUtil.hideSoftInput(getActivity(), oldPasswordEditText);
    }

    /**
     * The old and new passwords both need at least six characters, and the repeat must equal the
     * new one. For example, old "oldpw1", new "newpw1" and repeat "newpw1" passes. A repeat of
     * "newpw2", or a new password of "short", fails. Because equals compares exact strings, a
     * repeat that differs only by a trailing space also fails.
     */
    final boolean isInputValid() {
        String oldPassword = oldPasswordEditText.getText().toString();
        String newPassword = newPasswordEditText.getText().toString();
        String newPassword2 = newPassword2EditText.getText().toString();
        return oldPassword != null && oldPassword.length() >= 6
                && newPassword != null && newPassword.length() >= 6
                && newPassword2 != null && newPassword.length() != 0
                && newPassword.equals(newPassword2);
    }
}
