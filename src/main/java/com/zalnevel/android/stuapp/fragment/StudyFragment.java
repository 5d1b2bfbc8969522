/*
 * Home study screen: shows the user's name and round avatar from AppConfig.UserInfo, a course
 * grid, a pager of study tasks and the latest message. ApiClient results arrive through the
 * callback fields built with this fragment. Each loadData call starts a background thread running
 * StudyRefreshRunnable and re-binds the name and avatar. Tapping the latest message opens its
 * learning task, marks the message read and raises the static learnTaskOpened flag. The join-class
 * dialog is rebuilt each time it opens, and its inner views are stored in fields for the helper
 * listeners and callbacks.
 */
package com.zalnevel.android.stuapp.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.adapter.Course1Adapter;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.Course;
import com.zalnevel.android.stuapp.vo.Message;
import com.zalnevel.android.stuapp.vo.StudyTask;
import com.zalnevel.android.stuapp.widget.HintView;
import com.zalnevel.android.stuapp.widget.gridview.StaggeredGridView;
import com.zalnevel.android.stuapp.api.ApiClient;

import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.xutils.x;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_study)
public class StudyFragment extends BaseFragment {

	@ViewInject(R.id.courseGridView)
	StaggeredGridView courseGridView;

	Course1Adapter courseAdapter;

	ImageOptions avatarOptions;

	List<StudyTask> studyTasks;
	List<Course> courses;

	/**
	 * Static and volatile so other classes and threads see it; this class only ever sets it to
	 * true.
	 */
	public static volatile boolean learnTaskOpened = false;

	/**
	 * Looked up inside the join dialog each time it opens, so these refer to the newest dialog's
	 * views and stay null until the first open.
	 */
	LinearLayout inputCodeView;
	RelativeLayout successJoinView;
	TextView joinClassNameText;

	TextView classCodeTipText;

	@ViewInject(R.id.hasClassView)
	LinearLayout hasClassView;
	@ViewInject(R.id.courseContentView)
	RelativeLayout courseContentView;
	@ViewInject(R.id.noClassView)
	RelativeLayout noClassView;
	@ViewInject(R.id.hasTaskView)
	RelativeLayout hasTaskView;
	@ViewInject(R.id.finishTaskView)
	RelativeLayout finishTaskView;
	@ViewInject(R.id.noTaskView)
	RelativeLayout noTaskView;
	@ViewInject(R.id.finishAwardView)
	TextView finishAwardText;
	@ViewInject(R.id.redPointView)
	ImageView redPointView;
	@ViewInject(R.id.msgCountView)
	TextView msgCountText;
	@ViewInject(R.id.headView)
	ImageView avatarView;
	@ViewInject(R.id.nameView)
	TextView nameText;
	@ViewInject(R.id.msgContentView)
	TextView msgContentText;
	@ViewInject(R.id.msgAllView)
	RelativeLayout msgAllView;
	@ViewInject(R.id.taskViewPager)
	ViewPager taskPager;
	@ViewInject(R.id.viewPagerHintView)
	HintView pagerHintView;

	Callback.CommonCallback courseCallback = new CourseListCallback(this);

	Callback.CommonCallback userInfoCallback = new UserInfoCallback(this);

	Callback.CommonCallback unreadCountCallback = new StudyUnreadCountCallback(this);
	Callback.CommonCallback lastMessageCallback = new MessageContentCallback(this);
	Callback.CommonCallback taskCallback = new StudyListCallback(this);

	// 标记已读回调
	private Callback.CommonCallback markReadCallback = new MapResultCallback(this);

	Callback.CommonCallback joinCallback = new JoinClassCallback(this);

	/**
	 * True when the code has at least 8 characters; e.g. "AB12CD34" passes and a 7-character entry
	 * fails.
	 */
	boolean isCodeLongEnough(EditText codeEdit) {
		final String content = codeEdit.getText().toString();
		if (content != null && content.length() >= 8) {
			return true;
		}

		return false;
	}

	// 加入班级对话框
	Dialog joinClassDialog = null;

	Handler dismissHandler = new DismissHandler(this);

	/**
	 * A fresh dialog is built on each call; the submit listener and the text watcher share the
	 * same code field, so both read what was typed.
	 */
	private void showJoinClassDialog() {
		joinClassDialog = new Dialog(getActivity(), R.style.dialog);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_join_class, null);

		inputCodeView = (LinearLayout) view.findViewById(R.id.inputClassCodeView);
		successJoinView = (RelativeLayout) view.findViewById(R.id.successJoinView);
		joinClassNameText = (TextView) view.findViewById(R.id.joinClassNameView);
		classCodeTipText = (TextView) view.findViewById(R.id.classCodeTipView);

		final EditText codeEdit = (EditText) view.findViewById(R.id.codeEditText);
		Button submitButton = (Button) view.findViewById(R.id.submitCodeButton);
		submitButton.setOnClickListener(new ClassCodeSubmitListener(this, codeEdit));

		codeEdit.addTextChangedListener(new ClassCodeTextWatcher(this, submitButton, codeEdit));

		joinClassDialog.setContentView(view);
		Window dialogWindow = joinClassDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
		View decorView = dialogWindow.getDecorView();
		decorView.setPadding(0, 0, 0, 0);

		joinClassDialog.show();

	}

	@Event(value = { R.id.headView, R.id.msgContentView, R.id.joinButton, R.id.allCourseView, R.id.allTaskView, R.id.messageView, R.id.zhiniubiView })
	private void clickEvent(View view) {

		MainActivity activity = (MainActivity) getActivity();
		Bundle args;

		switch (view.getId()) {
		case R.id.headView:
			activity.switchFragment(13, null, true, 0);
			break;
		case R.id.zhiniubiView:
			activity.switchFragment(15, null, true, 0);
			break;
		case R.id.joinButton:
			showJoinClassDialog();
			break;
		case R.id.messageView:
			activity.switchFragment(10, null, true, 0);
			break;
		case R.id.msgContentView:

			// 打开最新消息
			if (msgContentText.getTag() != null) {
				Message newMsg = (Message) msgContentText.getTag();

				// 取出任务id
				@SuppressWarnings("rawtypes")
				LinkedTreeMap params = (LinkedTreeMap) newMsg.msgParams;

				if (params != null && params.size() > 0) {
					// 取出参数
					@SuppressWarnings("unchecked")
					Set<Entry<String, Object>> entrySet = params.entrySet();

					// Only the first entry is examined.
					Entry<String, Object> entry = entrySet.iterator().next();

					// Entry.toString yields "key=value", and Gson stores untyped JSON numbers as
					// Double, so an id of 12 arrives as "learnTaskId=12.0", parses to 12.0 and
					// truncates to 12. A different key, or a value that contains "=", gives no
					// match and nothing opens.
					String line = entry.toString();

					String[] pair = line.split("=");

					if (pair.length == 2 && pair[0].equals("learnTaskId")) {
						int taskId = (int) Float.parseFloat(pair[1]);
						args = new Bundle();
						args.putString("learnTaskId", "" + taskId);
						activity.switchFragment(9, args, true, 0);
						// 标记已读
						ApiClient.getInstance().setMessageChecked(newMsg.msgId, markReadCallback);
						// Set after navigation and the mark-read request have both started.
						learnTaskOpened = true;
					}

				}

			}

			break;
		case R.id.allTaskView:
			activity.switchFragment(8, null, true, 0);
			break;
		case R.id.allCourseView:
			activity.switchFragment(7, null, true, 0);
			break;

		default:
			break;
		}

	}

	@Override
	public void setupViews() {
		super.setupViews();

		nameText.setText(AppConfig.UserInfo.realName);
		// 160 pixels with radius 80 draws a circle; the placeholder is the boy image only when sex
		// == 1.
		avatarOptions = new ImageOptions.Builder().setSize(160, 160).setRadius(80).setCrop(true)
				.setLoadingDrawableId(AppConfig.UserInfo.sex == 1 ? R.drawable.pic_learn_head_boy : R.drawable.pic_learn_head_girl)
				.setFailureDrawableId(AppConfig.UserInfo.sex == 1 ? R.drawable.pic_learn_head_boy : R.drawable.pic_learn_head_girl)
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
		x.image().bind(avatarView, AppConfig.UserInfo.avatar, avatarOptions);

		// A transparent selector removes the pressed-item highlight from the grid.
		courseGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		courseGridView.setOnItemClickListener(new CourseItemClickListener(this));

		taskPager.addOnPageChangeListener(new TaskPageChangeListener(this));

	}

	@Override
	public void loadData(boolean refresh) {
		super.loadData(refresh);

		// Runs off the main thread; every loadData starts another thread, so two refreshes can
		// overlap.
		Thread refreshThread = new Thread(new StudyRefreshRunnable(this));
		refreshThread.start();

		// Re-applied on every load so that changes made to AppConfig.UserInfo elsewhere appear
		// when the screen returns.
		nameText.setText(AppConfig.UserInfo.realName);
		x.image().bind(avatarView, AppConfig.UserInfo.avatar, avatarOptions);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Selects the first tab through the inherited selectedTab field.
		selectedTab = 0;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
