/*
 * Displays the profile stored in the static AppConfig.UserInfo fields and lets the user choose a
 * new avatar. setupViews builds the round image options and attaches listener objects that each
 * receive this fragment. loadData copies every UserInfo field into its view. onActivityResult
 * previews the first picked photo and keeps its path. The package-private fields are shared with
 * those listener and callback classes. imageOptions is created in setupViews and read by loadData
 * and onActivityResult, so setupViews must run first.
 */
package com.zalnevel.android.stuapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.common.KeyboardUtil;

import java.util.ArrayList;

import org.xutils.x;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_personnal_info)
public class PersonalInfoFragment extends BaseFragment {

	@ViewInject(R.id.headItemView)
	private RelativeLayout headItem;
	@ViewInject(R.id.headView)
	ImageView headImage;
	@ViewInject(R.id.realNameEditText)
	EditText realNameEdit;
	@ViewInject(R.id.sexItemView)
	private RelativeLayout sexItem;
	@ViewInject(R.id.sexEditText)
	TextView sexText;
	@ViewInject(R.id.phoneView)
	private TextView phoneText;
	@ViewInject(R.id.zhiniuNumView)
	private TextView zhiniuNumText;
	@ViewInject(R.id.schoolNameView)
	private TextView schoolNameText;
	@ViewInject(R.id.classNameView)
	private TextView classNameText;
	@ViewInject(R.id.myClassView)
	private RelativeLayout myClassItem;
	@ViewInject(R.id.gradeView)
	private TextView gradeText;
	@ViewInject(R.id.saveButton)
	private Button saveButton;

	private ImageOptions imageOptions;

	/**
	 * Package-private so the listeners and callbacks in this package can reach them; no method of
	 * this class assigns these three.
	 */
	String uploadedAvatarUrl;
	String pendingName;
	String pendingSex;
	String selectedPhotoPath;

	Callback.CommonCallback updateCallback = new PersonalInfoUpdateCallback(this);

	Callback.CommonCallback avatarCallback = new PersonalInfoAvatarSaveCallback(this);

	PopupWindow sexPopup = null;

	/**
	 * Creates the popup on the first call and reuses it afterwards; if it is already open it is
	 * dismissed and shown again, so a repeated tap re-anchors the same popup instead of creating
	 * another.
	 */
	final void showSexPopup() {

		if (sexPopup != null && sexPopup.isShowing()) {
			sexPopup.dismiss();
		}

		if (sexPopup == null) {

			View popView = getActivity().getLayoutInflater().inflate(R.layout.popwindow_sex, null);
			RelativeLayout boyView = (RelativeLayout) popView.findViewById(R.id.boyView);
			RelativeLayout girlView = (RelativeLayout) popView.findViewById(R.id.girlView);

			boyView.setOnClickListener(new PersonalInfoMaleListener(this));
			girlView.setOnClickListener(new PersonalInfoFemaleListener(this));

			// Sizes are in density-independent units converted to pixels; e.g. at density 2.0 the
			// popup is about 464 by 200 pixels.
			int width = DensityUtil.dip2px(232);
			int height = DensityUtil.dip2px(100);

			sexPopup = new PopupWindow(popView, width, height);

			// A non-null background is what lets this focusable popup close on outside touches and
			// the back key on older platform versions.
			sexPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			sexPopup.setFocusable(true);
			sexPopup.setOutsideTouchable(true);
			sexPopup.update();

		}

		sexPopup.showAsDropDown(sexText, 20, 0, Gravity.BOTTOM);

	}

	@Override
	public void setupViews() {
		super.setupViews();

		// A 120-pixel crop with radius 60 draws the avatar as a circle. The placeholder is the boy
		// image only when sex == 1 and the girl image for any other value, and it is fixed when
		// built.
		imageOptions = new ImageOptions.Builder().setSize(120, 120).setRadius(60).setCrop(true)
				.setFailureDrawableId(AppConfig.UserInfo.sex == 1 ? R.drawable.img_inf_head_boy : R.drawable.img_inf_head_girl)
				.setLoadingDrawableId(AppConfig.UserInfo.sex == 1 ? R.drawable.img_inf_head_boy : R.drawable.img_inf_head_girl)
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();

		headItem.setOnClickListener(new PersonalInfoPickPhotoListener(this));
		sexItem.setOnClickListener(new PersonalInfoClickListener(this));
		myClassItem.setOnClickListener(new PersonalInfoNoOpListener(this));
		saveButton.setOnClickListener(new PersonalInfoSaveListener(this));

	}

	@Override
	public void loadData(boolean refresh) {
		super.loadData(refresh);

		x.image().bind(headImage, AppConfig.UserInfo.avatar, imageOptions);
		realNameEdit.setText(AppConfig.UserInfo.realName);
		// Same rule as the placeholder: 1 shows 男, every other value shows 女.
		sexText.setText(AppConfig.UserInfo.sex == 1 ? "男" : "女");
		phoneText.setText(AppConfig.UserInfo.phone);
		zhiniuNumText.setText(AppConfig.UserInfo.znnumber);
		schoolNameText.setText(AppConfig.UserInfo.schoolName);
		classNameText.setText(AppConfig.UserInfo.className);
		gradeText.setText(AppConfig.UserInfo.grade);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result for request code 233 that carries data is handled; anything else goes
		// only to super.
		if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
			ArrayList<String> tmpSelectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");

			// Only the first entry of SELECTED_PHOTOS is used; an empty or missing list leaves the
			// avatar and selectedPhotoPath unchanged.
			if (tmpSelectedPhotos != null && tmpSelectedPhotos.size() > 0) {
				Log.i("onActivityResult", tmpSelectedPhotos.get(0));
				// Loads asynchronously with the same round options; the path is stored straight
				// after the request starts.
				x.image().loadDrawable(tmpSelectedPhotos.get(0), imageOptions, new PersonalInfoAvatarCallback(this));
				selectedPhotoPath = tmpSelectedPhotos.get(0);

			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sets the inherited title resource before the views are created.
		titleResId = R.string.personal_info;

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Hides any keyboard the name field opened so it does not stay up after the screen stops.
		KeyboardUtil.hideSoftInput(getActivity(), realNameEdit);
	}

}
