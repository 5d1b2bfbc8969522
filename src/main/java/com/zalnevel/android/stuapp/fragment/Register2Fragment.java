/*
 * Second registration step: loadData reads userName, password and the expected code from the
 * arguments. It puts the phone into the tip text and starts a one-second Timer whose task works
 * with countdown and running. isCodeValid compares the typed code with the expected one. onStop
 * cancels the timer, so each return to the screen schedules a fresh one through loadData.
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

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_register2)
public class Register2Fragment extends BaseFragment {

	@ViewInject(R.id.tip3View)
	private TextView tipText;
	@ViewInject(R.id.timeView)
	TextView timeText;
	@ViewInject(R.id.codeEditText)
	EditText codeEdit;
	@ViewInject(R.id.finishButton)
	Button finishButton;
	@ViewInject(R.id.codeDeleteView)
	ImageView codeDelete;

	String userName;
	String password;
	String code;

	Timer timer;
	volatile int countdown = 60;
	volatile boolean running = false;

	Callback.CommonCallback finishCallback = new RegisterCallback(this);
	Callback.CommonCallback sendCodeCallback = new SendCodeCallback(this);
	Handler countdownHandler = new CountdownHandler(this);

	/**
	 * True only when the typed text has at least 6 characters and equals code exactly; e.g. with
	 * code "123456", the inputs "12345" and "123457" are both rejected. code must already be set
	 * from the arguments.
	 */
	final boolean isCodeValid() {

		String _code = codeEdit.getText().toString();

		if (_code != null && !"".equals(_code) && _code.length() >= 6 && code.equals(_code)) {
			return true;
		}

		return false;
	}

	@Override
	public void setupViews() {

		super.setupViews();

		finishButton.setOnClickListener(new RegisterSubmitListener(this));
		timeText.setOnClickListener(new ResendCodeListener(this));

		codeEdit.addTextChangedListener(new CodeTextWatcher(this));

	}

	@Override
	public void loadData(boolean refresh) {
		super.loadData(refresh);

		codeEdit.requestFocus();

		if (args != null) {

			userName = args.getString("userName");
			password = args.getString("password");

			String _code = args.getString("code");

			// countdown restarts at 60 only when a different code arrives; the same code keeps the
			// remaining count.
			if (!_code.equals(code)) {
				code = _code;
				countdown = 60;
			}

			String tip3Text = String.format(getResources().getString(R.string.tip3), userName);
			tipText.setText(tip3Text);

			running = true;

			timer = new Timer();
			// First tick after one second, then one tick every second.
			timer.schedule(new CountdownTickTask(this), 1000, 1000);

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStop() {
		super.onStop();

		// A cancelled Timer cannot be scheduled again, so it is dropped and loadData creates a new
		// one.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		KeyboardUtil.hideSoftInput(getActivity(), codeEdit);
	}

	@Event(value = { R.id.codeDeleteView })
	private void clickEvent(View view) {

		switch (view.getId()) {
		case R.id.codeDeleteView:
			codeEdit.setText("");
			break;
		default:
			break;
		}

	}
}
