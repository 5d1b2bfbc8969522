/*
 * First registration step: the user enters a phone number and a password twice. Next checks them
 * locally in a fixed order and only then calls ApiClient.validatePhone, passing registerCallback
 * to receive the answer. The phone and password go into package-private fields so that callback
 * and other helpers in this package can read them after the tap. The ready flag gates Next: it
 * stays false until loadData runs and is cleared once a request is sent, so a tap during a request
 * only shows a wait toast.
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
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.common.KeyboardUtil;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_register1)
public class Register1Fragment extends BaseFragment {

	@ViewInject(R.id.userNameEditText)
	private EditText userNameEdit;
	@ViewInject(R.id.passwordEditText)
	private EditText passwordEdit;
	@ViewInject(R.id.password2EditText)
	private EditText password2Edit;
	@ViewInject(R.id.nextStepButton)
	Button nextStepButton;

	@ViewInject(R.id.userNameDeleteView)
	ImageView userNameDelete;
	@ViewInject(R.id.passwordDeleteView)
	ImageView passwordDelete;
	@ViewInject(R.id.passwordShowView)
	private ImageView passwordShow;
	@ViewInject(R.id.password2DeleteView)
	ImageView password2Delete;
	@ViewInject(R.id.password2ShowView)
	private ImageView password2Show;
	String phone;
	String password;

	// 避免反复点击
	volatile boolean ready = false;

	// 注册回调
	private Callback.CommonCallback registerCallback = new RegisterStep1Callback(this);

	/**
	 * Applies the same rules as Next but without messages or focus changes: a non-blank phone
	 * accepted by CommonUtils.isMobileNumber, a password of at least 6 characters, and an
	 * identical confirmation. For example "abc123" typed twice passes, while "abc12" fails on
	 * length even when both fields match.
	 */
	final boolean isInputValid() {

		String _phone = userNameEdit.getText().toString(), pwd1 = passwordEdit.getText().toString(),
				pwd2 = password2Edit.getText().toString();
		if ((_phone != null && !"".equals(_phone.trim())) && CommonUtils.isMobileNumber(_phone)
				&& (pwd1 != null && pwd1.length() >= 6) && (pwd2 != null && pwd1.length() != 0 && pwd1.equals(pwd2))) {

			return true;
		}

		return false;
	}

	@Override
	public void setupViews() {

		super.setupViews();

		userNameEdit.addTextChangedListener(new UserNameTextWatcher(this));

		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));

		password2Edit.addTextChangedListener(new Password2TextWatcher(this));

	}

	@Override
	public void loadData(boolean refresh) {
		super.loadData(refresh);

		// Next is accepted only from here on; earlier taps get the wait toast.
		ready = true;
		userNameEdit.requestFocus();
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
		KeyboardUtil.hideSoftInput(getActivity(), userNameEdit);
	}

	/**
	 * xUtils binds this private method to each listed view id by reflection, so a new clickable
	 * view needs its id added to this list.
	 */
	@Event(value = { R.id.userNameDeleteView, R.id.nextStepButton, R.id.passwordShowView, R.id.passwordDeleteView, R.id.password2ShowView,
			R.id.loginView, R.id.password2DeleteView })
	private void clickEvent(View view) {

		// Assumes the host is MainActivity; any other host throws ClassCastException here.
		MainActivity activity = (MainActivity) getActivity();

		switch (view.getId()) {
		case R.id.userNameDeleteView:
			userNameEdit.setText("");
			break;
		case R.id.nextStepButton: {

			if (!ready) {
				ToastMaker.makeText(getActivity(), "请稍候…", Toast.LENGTH_SHORT, 0).show();
				return;
			}

			phone = userNameEdit.getText().toString();
			password = passwordEdit.getText().toString();
			String password2 = password2Edit.getText().toString();

			// Checks run in order and stop at the first failure, which focuses the offending field
			// and shows one toast; e.g. a valid phone with a 5-character password stops at the
			// length check and the confirmation is never compared.
			if (phone == null || "".equals(phone.trim())) {
				userNameEdit.requestFocus();
				ToastMaker.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT, 0).show();
				return;
			}

			if (!CommonUtils.isMobileNumber(phone)) {
				userNameEdit.requestFocus();
				ToastMaker.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT, 0).show();
				return;

			}

			if (password == null || password.length() < 6) {
				passwordEdit.requestFocus();
				ToastMaker.makeText(getActivity(), "请输入6位以上密码", Toast.LENGTH_SHORT, 0).show();
				return;
			}

			if (password2 == null || password2.length() == 0) {
				password2Edit.requestFocus();
				ToastMaker.makeText(getActivity(), "请再次输入密码", Toast.LENGTH_SHORT, 0).show();
				return;
			}

			if (!password.equals(password2)) {
				password2Edit.requestFocus();
				ToastMaker.makeText(getActivity(), "两次密码输入不一致", Toast.LENGTH_SHORT, 0).show();
				return;
			}

			// Cleared before the request so further taps are refused; within this class only
			// loadData sets it true again.
			ready = false;

			showLoading("请稍候…");

			// 检查手机号是否已经注册
			ApiClient.getInstance().validatePhone(phone, registerCallback);

		}
			break;

		case R.id.passwordShowView:

			// Compares the whole input type with the bare visible-password flag, which is exactly
			// what the else branch sets, so taps alternate between showing the text with the open
			// icon and restoring class text plus password variation with the closed icon.
			if (passwordEdit.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordShow.setImageResource(R.drawable.pic_close);
			} else {
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordShow.setImageResource(R.drawable.pic_open);
			}
			break;
		case R.id.passwordDeleteView:
			passwordEdit.setText("");
			break;
		case R.id.password2ShowView:

			if (password2Edit.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
				password2Edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				password2Show.setImageResource(R.drawable.pic_close);
			} else {
				password2Edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				password2Show.setImageResource(R.drawable.pic_open);
			}

			break;
		case R.id.password2DeleteView:
			password2Edit.setText("");
			break;
		case R.id.loginView:
			activity.switchFragment(1, null, true, 0);
			break;
		default:
			break;
		}

	}
}
