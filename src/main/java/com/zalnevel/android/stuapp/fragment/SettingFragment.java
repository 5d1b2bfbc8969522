/*
 * Settings screen: the rows listed in itemIds share one click listener, the logout button gets its
 * own listener, and the version label shows the app's versionName. showExitDialog builds the
 * confirmation dialog, whose buttons receive this fragment, and keeps it in exitDialog where those
 * listeners can reach it.
 */
package com.zalnevel.android.stuapp.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_setting)
public class SettingFragment extends BaseFragment {

	@ViewInject(R.id.logoutButton)
	private Button logoutButton;
	@ViewInject(R.id.versionView)
	private TextView versionText;

	private int[] itemIds = { R.id.item1View, R.id.item2View, R.id.item3View, R.id.item4View };

	View.OnClickListener itemClickListener = new SettingItemClickListener(this);

	Callback.CommonCallback versionCallback = new VersionCheckCallback(this);

	// 退出确认Dialog
	Dialog exitDialog = null;

	/**
	 * Builds a new dialog on every call and replaces exitDialog, so the field refers to the most
	 * recently shown one.
	 */
	final void showExitDialog() {

		exitDialog = new Dialog(getActivity(), R.style.dialog);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_exit, null);

		Button exitButton = (Button) view.findViewById(R.id.exitButton);
		Button cancelButton = (Button) view.findViewById(R.id.cancelButton);
		exitButton.setOnClickListener(new LogoutClickListener(this));
		cancelButton.setOnClickListener(new DismissDialogListener(this));

		exitDialog.setContentView(view);
		Window dialogWindow = exitDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
		View decorView = dialogWindow.getDecorView();
		// Removing the decor padding lets the inflated layout reach the window edges.
		decorView.setPadding(0, 0, 0, 0);

		exitDialog.show();

	}

	@Override
	public void setupViews() {
		super.setupViews();

		for (int i = 0; i < itemIds.length; i++) {
			RelativeLayout clickView = (RelativeLayout) getView().findViewById(itemIds[i]);
			// Ids not found in the layout are skipped instead of failing.
			if (clickView != null) {
				clickView.setOnClickListener(itemClickListener);
			}

		}

		logoutButton.setOnClickListener(new SettingActionListener(this));

		versionText.setText(this.getVersionName());

	}

	@Override
	public void loadData(boolean refresh) {
		super.loadData(refresh);

	}

	public String getVersionName() {
		// 获取packagemanager的实例
		String versionName = "";
		try {

			// Any failure, such as a missing package entry or no attached activity, is caught, and
			// the method then returns an empty string.
			versionName = this.getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionName;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sets the inherited title resource.
		titleResId = R.string.setting;

	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
