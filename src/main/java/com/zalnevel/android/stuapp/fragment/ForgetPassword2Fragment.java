/*
 * Second step of password recovery, where the user types a verification code. loadData reads the
 * user name and expected code from the stored arguments, shows a tip with the name and starts a
 * one-second timer whose task is given this fragment; onStop cancels that timer and hides the
 * keyboard. isCodeValid compares the typed code with the expected one.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.common.KeyboardUtil;

import java.util.Timer;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 忘记密码（验证手机验证码）
 */
@ContentView(R.layout.fragment_forget_password2)
public class ForgetPassword2Fragment extends BaseFragment {

  @ViewInject(R.id.codeEditText)
  EditText codeEdit;
  @ViewInject(R.id.codeDeleteView)
  ImageView codeDelete;
  @ViewInject(R.id.tip3View)
  private TextView tipText;
  @ViewInject(R.id.timeView)
  TextView timeText;
  @ViewInject(R.id.nextStepButton)
  Button nextButton;

  /**
   * Reset to 60 only when a different code arrives, so returning with the same code keeps its
   * remaining value.
   */
  int countdown = 60;
  volatile boolean counting = false;

  String expectedCode;
  String userName;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Cancelling and clearing here lets the next loadData start a single fresh timer.
    if (countdownTimer != null) {
      countdownTimer.cancel();
      countdownTimer = null;
    }
    KeyboardUtil.hideSoftInput(this.getActivity(), codeEdit);
  }

  @Override
  public void setupViews() {
    super.setupViews();

    nextButton.setOnClickListener(new ForgetPassword2VerifyClickListener(this));

    timeText.setOnClickListener(new ForgetPassword2ResendClickListener(this));

    codeEdit.addTextChangedListener(new CodeInputWatcher(this));
  }

  final boolean isCodeValid() {
    String code = codeEdit.getText().toString();
    // Example: with expected code 123456, typing 12345 fails on length and 123457 fails on match;
    // only the exact expected code passes.
    return code != null && !"".equals(code) && (code.length() >= 6)
        && this.expectedCode.equals(code);
  }

  @Override
  public void loadData(boolean force) {
    super.loadData(force);

    if (args != null) {
      codeEdit.requestFocus();
      userName = args.getString("userName");
      // code must be present in the arguments, since it is compared below without a null check.
      String code = args.getString("code");

      if (!code.equals(this.expectedCode)) { // 新发送的验证码
        this.expectedCode = code;
        this.countdown = 60;
      }

      String tip = String.format(getResources().getString(R.string.tip3), userName);
      tipText.setText(tip);

      counting = true;
      countdownTimer = new Timer();
      // First run after one second, then every second.
      countdownTimer.schedule(new ForgetPassword2CountdownTask(this), 1000, 1000);

    }
  }

  CommonCallback resendCallback = new ForgetPassword2SendCodeCallback(this);
  Timer countdownTimer;
  CommonCallback verifyCallback = new ForgetPassword2VerifyCallback(this);
  Handler countdownHandler = new ForgetPassword2CountdownHandler(this);

  @Event(value = { R.id.codeDeleteView })
  private void clickEvent(View view) {
    switch (view.getId()) {
    case R.id.codeDeleteView:
      codeEdit.setText("");
      break;
    }
  }

}
