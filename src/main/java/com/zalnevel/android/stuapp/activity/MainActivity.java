/*
 * Hosts the app's screens as fragments swapped into one container view. It keeps a stack of
 * earlier fragment ids and bundles so that back presses and popFragment can return to them. At
 * launch and on each resume it reads a JSON extraMap from the starting intent; when a user is
 * known and the JSON has learnTaskId, it opens fragment 9 with that id, and otherwise launch opens
 * fragment 22. A background version check may show an update dialog, which leads to a download
 * dialog that DownloadCallback fills in. TaskActionReceiver is registered only between onResume
 * and onPause.
 */
package com.zalnevel.android.stuapp.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.common.KeyboardUtil;
import com.zalnevel.android.stuapp.fragment.BaseFragment;
import com.zalnevel.android.stuapp.fragment.FragmentFactory;
import com.zalnevel.android.stuapp.vo.Operation;
import com.zalnevel.android.stuapp.widget.ToastMaker;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends FragmentActivity{

	private FragmentManager fragmentManager;
	/**
	 * -1 means nothing is shown yet. switchFragment pushes onto the back stack only when this is 0
	 * or more, and resetting it to -1 lets the next switch proceed even for the same id.
	 */
	private int currentFragmentId = -1;
	private Fragment currentFragment;
	private Bundle currentBundle;

	/**
	 * Each entry holds a fragment id and the bundle it was shown with, pushed when a switch is
	 * made with stack set to true.
	 */
	private Stack<Operation> operationStack = new Stack<>();

	private BroadcastReceiver taskReceiver = new TaskActionReceiver(this);

	/**
	 * Created in showDownloadDialog and updated by DownloadCallback, so they must exist before any
	 * download begins.
	 */
	ProgressBar downloadProgressBar;
	TextView downloadPercentView;
	Dialog downloadDialog;

	/**
	 * Clears exitPending when it receives message 0, which onKeyDown sends two seconds after the
	 * first back press.
	 */
	protected Handler handler = new MainHandler(this);

	private Callback.CommonCallback<Object> versionCallback = new VersionCheckCallback(this);

	/**
	 * Null until showUpdateDialog runs; DismissClickListener and UpdateClickListener both dismiss
	 * it.
	 */
	Dialog updateDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		x.view().inject(this);
		
		//获得Fragment管理对象
		fragmentManager = this.getSupportFragmentManager();

		//设置显示格式
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		init();
		
		//获得启动传递参数
		Intent intent = getIntent();
		// onResume repeats this check, so the extra is removed once handled to keep the same task
		// from opening again.
		String extraMapStr = intent.getStringExtra("extraMap");
		if (extraMapStr != null) {
			// 根据用户是否登录跳不同界面
			AppConfig.UserInfo = UserDatabase.getInstance().getUser();
			if (AppConfig.UserInfo != null) {
				try {
					JSONObject jsonObject = new JSONObject(extraMapStr);
					if(CommonUtils.hasJsonValue(jsonObject, "learnTaskId")) {
						// Reset so switchFragment does not skip fragment 9 when it is already the
						// current id.
						currentFragmentId = -1;
						String learnTaskId = jsonObject.getString("learnTaskId");
						Bundle bundle = new Bundle();
						bundle.putString("learnTaskId",learnTaskId);
						// stack is false, so nothing is pushed at launch; anim 3 falls into the
						// no-animation branch.
						switchFragment(9,bundle,false,3);
						//移除已处理的extraMap参数
						intent.removeExtra("extraMap");
					}else {
						switchFragment(22,null,false,3);
					}
				} catch (JSONException e) {
					// Malformed JSON falls back to fragment 22, the same as having no task id.
					e.printStackTrace();
					switchFragment(22,null,false,3);
				}
			}else {
				switchFragment(22,null,false,3);
			}
		}else {
			//默认界面
			switchFragment(22,null,false,3);
		}

		//检测新版本
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs on the new thread; the response goes to versionCallback, which may open the
				// update dialog.
				checkVersion();
			}
		}).start();
	}

	private void init(){

	}
	
	/**
	 * Shows fragment fragmentId in contentView, tagged with its id as text, and does nothing for
	 * the current id or before the manager exists. anim selects the transition: 0 pushes left, 1
	 * pushes right, 2 fades, and any other value uses none. With stack true, the previously shown
	 * id and bundle are pushed first.
	 */
	public void switchFragment(int fragmentId, Bundle bundle, boolean stack, int anim){
		if(fragmentManager == null) return;
		if(fragmentId == currentFragmentId) return;
		BaseFragment dest = FragmentFactory.createFragment(fragmentId);
		// isAdded and the tag lookup detect an instance already in the manager; that case takes
		// the reload path below instead of a transaction.
		if(dest != null && !dest.isAdded() && (fragmentManager.findFragmentByTag(fragmentId+"") == null)){
			if(bundle != null){
				dest.storeArguments(bundle);
			}
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if(anim == 0){
				transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
			}else if(anim == 1){
				transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
			}else if(anim == 2){
				transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
			}else {
				transaction.setCustomAnimations(0, 0);
			}
			//放入Fragment
			transaction.replace(R.id.contentView, dest, fragmentId+"");
			
			// Must run before the fields below are overwritten, since it saves what was showing;
			// nothing is pushed when no fragment has been shown yet.
			if(stack && currentFragmentId >= 0){
				Operation op = new Operation();
				op.setCode(currentFragmentId);
				op.setBundle(currentBundle);
				operationStack.push(op);
			}
			currentFragment = dest;
			currentFragmentId = fragmentId;
			currentBundle = bundle;
			transaction.commit();
		}else{
			// No transaction or push here: the bundle is stored, the id is recorded, and the
			// existing instance reloads its data in place.
			if(dest != null){
				if(bundle != null){
					dest.storeArguments(bundle);
				}
				currentFragmentId = fragmentId;
				currentBundle = bundle;
				dest.loadData(false);
			}
		}
	}

	/**
	 * Builds a non-cancelable dialog placed 255 dp from the top and stores its progress bar and
	 * label for DownloadCallback. It then starts the download; the dialog must exist first because
	 * failures dismiss it.
	 */
	void showDownloadDialog(String downloadUrl) {
		downloadDialog = new Dialog(this, R.style.dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_download, null);
		downloadProgressBar = (ProgressBar) view.findViewById(R.id.downloadProgressBar);
		downloadPercentView = (TextView) view.findViewById(R.id.downloadPercentView);
		downloadDialog.setContentView(view);
		downloadDialog.setCancelable(false);
		downloadDialog.setCanceledOnTouchOutside(false);
		Window window = downloadDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.y = DensityUtil.dip2px(255);
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);//此处可以设置dialog显示的位置
		window.getDecorView().setPadding(0, 0, 0, 0);
		downloadDialog.show();
		downloadApk(downloadUrl);
	}

	private void downloadApk(String url) {
		String apkSaveDir = null;
		File externalDir = this.getExternalFilesDir(null);
		String sdCard = externalDir != null ? externalDir.getAbsolutePath() : null;
		if (sdCard != null) {
			// Needs getAvailableSpace above 50*1024*1024 = 52,428,800; when there is less, or no
			// external files directory, a toast appears and the dialog closes.
			if (KeyboardUtil.getAvailableSpace(sdCard) > 50*1024*1024) {
				apkSaveDir = sdCard;
			}
		}
		if (apkSaveDir == null) {
			ToastMaker.makeText(this, "系统空间不足，无法下载", Toast.LENGTH_SHORT, 0).show();
			downloadDialog.dismiss();
		}else {
			File apkDirFile = new File(apkSaveDir);
			// 判断是否有APK文件夹没有创建
			if (!apkDirFile.exists() || !apkDirFile.isDirectory()) {
				apkDirFile.mkdirs();
			}

			// The file name is the text after the last slash, so .../app-2.apk saves as
			// dir/app-2.apk; a URL with no slash keeps the whole string.
			String apkName = url.substring(url.lastIndexOf("/") + 1);

			apkSaveDir = apkSaveDir + "/" + apkName;

			RequestParams params = new RequestParams(url);
			params.setSaveFilePath(apkSaveDir);
			// Asynchronous; DownloadCallback reports progress and the final result.
			x.http().get(params, new DownloadCallback(this));

		}
	}



	/**
	 * The update button's listener dismisses this dialog and opens the download dialog for
	 * downloadUrl; the close icon only dismisses it.
	 */
	public void showUpdateDialog(String content, String downloadUrl){
		updateDialog = new Dialog(this, R.style.dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_version, null);
		((TextView)view.findViewById(R.id.updateContentView)).setText(content);
		((ImageView) view.findViewById(R.id.updateCloseView)).setOnClickListener(new DismissClickListener(this));
		((Button) view.findViewById(R.id.updateButton)).setOnClickListener(new UpdateClickListener(this, downloadUrl));
		updateDialog.setContentView(view);
		//调整dialog位置和边距
		Window window = updateDialog.getWindow();
		window.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);//此处可以设置dialog显示的位置
		window.getDecorView().setPadding(0, 0, 0, 0);
		updateDialog.show();
	}

	/**
	 * Returns to the last pushed fragment with the push-right animation, or to fragment 4 when the
	 * stack is empty; stack false keeps the pop from pushing again.
	 */
	public void popFragment(){
		if(operationStack.size() > 0){
			Operation operation = operationStack.pop();
			switchFragment(operation.getCode(), operation.getBundle(), false, 1);
		}else{
			switchFragment(4, null, false, 1);
		}
	}

	/**
	 * After this, back presses no longer return to earlier fragments.
	 */
	public void clearOperations(){
		if(operationStack.size() > 0){
			operationStack.clear();
		}
	}

	public void checkVersion(){
		ApiClient.getInstance().getNewestVersion(AppConfig.platformCode, versionCallback);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the fragment set by the last full switch.
		if(currentFragment != null) currentFragment.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		FragmentFactory.clearCache();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key is handled here; repeats go to the default handling.
		// With the stack empty, back on fragment 9 goes to fragment 4. Elsewhere, a first press
		// sets exitPending and asks for a second press, and a second press before MainHandler
		// clears the flag finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			if (operationStack.size() > 0) {
				Operation operation = operationStack.pop();
				switchFragment(operation.getCode(), operation.getBundle(), false, 1);
			}else if (currentFragmentId == 9) {
				switchFragment(4, null, false, 1);
			}else {
				if(exitPending){
					finish();
				}else{
					exitPending = true;
					Toast.makeText(this, "再按一次退出星河学园", Toast.LENGTH_SHORT).show();
					handler.sendEmptyMessageDelayed(0, 2000);
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Set by the first back press and cleared by MainHandler two seconds later.
	 */
	volatile boolean exitPending = false;


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Paired with the registration in onResume, so task broadcasts reach the activity only
		// while it is resumed.
		unregisterReceiver(taskReceiver);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Unlike onCreate, this pushes the current fragment so back returns to it. It uses the
		// user already in AppConfig, and opens nothing when there is no user or no learnTaskId.
		Intent intent = getIntent();
		String extraMapStr = intent.getStringExtra("extraMap");
		if (extraMapStr != null) {
			if (AppConfig.UserInfo != null) {
				try {
					JSONObject jsonObject = new JSONObject(extraMapStr);
					if(CommonUtils.hasJsonValue(jsonObject, "learnTaskId")) {
						currentFragmentId = -1;
						String learnTaskId = jsonObject.getString("learnTaskId");
						Bundle bundle = new Bundle();
						bundle.putString("learnTaskId",learnTaskId);
						switchFragment(9,bundle,true,3);
						//移除已处理的extraMap参数
						intent.removeExtra("extraMap");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConfig.taskAction);
		registerReceiver(taskReceiver, filter);
	}
}
