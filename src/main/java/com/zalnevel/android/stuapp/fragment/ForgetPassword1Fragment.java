/*
 * First step of password recovery, where the user enters a phone number. The next-step button and
 * a text watcher are wired in setupViews, the field takes focus on each load and the keyboard is
 * hidden when the fragment stops.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.common.KeyboardUtil;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 忘记密码（输入手机号）
 */
@ContentView(R.layout.fragment_forget_password1)
public class ForgetPassword1Fragment extends BaseFragment {

  @ViewInject(R.id.userNameEditText)
  EditText userNameEdit;
  @ViewInject(R.id.userNameDeleteView)
  ImageView userNameDelete;
  @ViewInject(R.id.nextStepButton)
  Button nextStepButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onStop() {
    super.onStop();
    KeyboardUtil.hideSoftInput(this.getActivity(), userNameEdit);
  }

  @Override
  public void setupViews() {
    super.setupViews();

    nextStepButton.setOnClickListener(new ForgetPassword1ClickListener(this));

    userNameEdit.addTextChangedListener(new UserNameWatcher(this));
  }

  /**
   * Valid only when the field text passes the shared mobile-number check.
   */
  final boolean isInputValid() {
    String name = userNameEdit.getText().toString();
    return CommonUtils.isMobileNumber(name);
  }

  @Override
  public void loadData(boolean force) {
    super.loadData(force);

    // Runs on every resume, so returning to this step puts the cursor back in the phone field.
    userNameEdit.requestFocus();
  }

  @Event(value = { R.id.userNameDeleteView })
  private void clickEvent(View view) {
    switch (view.getId()) {
    case R.id.userNameDeleteView:
      userNameEdit.setText("");
      break;
    }
  }

  String pendingPhone;
  CommonCallback smsCallback = new ForgetPassword1Callback(this);

}
