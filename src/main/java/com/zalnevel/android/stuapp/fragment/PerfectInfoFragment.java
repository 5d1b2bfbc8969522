/*
 * Profile completion form: the user types a real name and picks a sex from a small popup anchored
 * below the sex field. Clicks and focus changes on the sex field go to helper listeners that
 * receive this fragment and can call showSexPopup. The popup's male and female rows have their own
 * listeners. The finish button's listener and submitCallback both hold this fragment and handle
 * the save.
 */
package com.zalnevel.android.stuapp.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.common.KeyboardUtil;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_perfect_info)
public class PerfectInfoFragment extends BaseFragment {
    @ViewInject(R.id.realNameEditText)
    EditText realNameEditText;

    @ViewInject(R.id.sexEditText)
    EditText sexEditText;

    @ViewInject(R.id.finishButton)
    private Button finishButton;

    String realName, sex;

    Callback.CommonCallback submitCallback = new PerfectInfoSaveCallback(this);

    /**
     * Created lazily on the first showSexPopup call and reused afterwards, so the popup view and
     * its row listeners are built only once.
     */
    PopupWindow sexPopupWindow = null;

    @Override
    public void setupViews() {
        super.setupViews();
        finishButton.setOnClickListener(new PerfectInfoSubmitListener(this));
        sexEditText.setOnClickListener(new PerfectInfoClickListener(this));
        sexEditText.setOnFocusChangeListener(new PerfectInfoFocusListener(this));
    }

    @Override
    public void loadData(boolean force) {
        super.loadData(force);
    }

    /**
     * A popup that is already showing is dismissed first and then shown again. Repeated clicks or
     * focus changes on the field therefore reopen it rather than showing it twice.
     */
    final void showSexPopup() {
        if (sexPopupWindow != null && sexPopupWindow.isShowing()) {
            sexPopupWindow.dismiss();
        }

        if (sexPopupWindow == null) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            View sexView = layoutInflater.inflate(R.layout.popwindow_sex, null);
            RelativeLayout boyView = (RelativeLayout) sexView.findViewById(R.id.boyView);
            RelativeLayout girlView = (RelativeLayout) sexView.findViewById(R.id.girlView);

            boyView.setOnClickListener(new PerfectInfoMaleListener(this));
            girlView.setOnClickListener(new PerfectInfoFemaleListener(this));

            // The size is 232 by 100 dp, converted to pixels for the current screen density.
            sexPopupWindow = new PopupWindow(sexView, DensityUtil.dip2px(232), DensityUtil.dip2px(100));
            // A background drawable is set so that outside touches dismiss the popup. A
            // transparent ColorDrawable keeps it from being visible.
            sexPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Focusable lets the popup take input focus so the back key closes it. Outside touches
            // close it because a background drawable is set above.
            sexPopupWindow.setFocusable(true);
            sexPopupWindow.setOutsideTouchable(true);
            sexPopupWindow.update();
        }

        // The popup opens 20px to the right of the sex field.
        sexPopupWindow.showAsDropDown(sexEditText, 20, 0, Gravity.BOTTOM);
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
        // The keyboard is hidden on stop, with the real-name field as the anchor view.
        KeyboardUtil.hideSoftInput(getActivity(), realNameEditText);
    }
}
