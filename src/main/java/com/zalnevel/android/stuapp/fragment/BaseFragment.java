/*
 * Shared base for the app's fragments: the annotated layout is inflated once and kept in rootView,
 * so later onCreateView calls return that same view detached from its old parent, and setupViews
 * runs only for the first one. setupViews wires the back button, writes the title from titleResId
 * and highlights the bottom tab at selectedTab, so subclasses set both in onCreate. Each resume
 * reports a page start to the analytics agent and calls loadData(false).
 */
package com.zalnevel.android.stuapp.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.umeng.analytics.MobclickAgent;

import org.xutils.x;

public class BaseFragment extends Fragment {

  protected View rootView;
  protected ImageView backView;
  protected TextView titleView;

  private Dialog loadingDialog;
  private boolean loadingShown = false;

  protected boolean newView = true;
  protected int titleResId = 0; // 标题
  protected int selectedTab = 0; // 底部所选的tab
  protected final int placeholder = 0;

  /**
   * Parallel arrays indexed by tab position 0 to 2: tabViewIds[i] is drawn with tabIconsFocus[i]
   * when i equals selectedTab and tabIcons[i] otherwise, so all three must keep the same length
   * and order.
   */
  private int[] tabViewIds = new int[] {
      R.id.menu1View, R.id.menu2View, R.id.menu3View
  };

  private int[] tabIcons = new int[] {
      R.drawable.icon_bottom_1, R.drawable.icon_bottom_2, R.drawable.icon_bottom_3
  };

  private int[] tabIconsFocus = new int[] {
      R.drawable.icon_bottom_1_focus, R.drawable.icon_bottom_2_focus,
      R.drawable.icon_bottom_3_focus
  };

  protected Handler handler = new BaseHandler(this);

  public BaseFragment() {
    super();
  }

  public void setupViews() {
    // 返回按钮
    backView = (ImageView) rootView.findViewById(R.id.backView);
    if (backView != null) {
      backView.setOnClickListener(new BaseFragmentClickListener(this));
    }
    // 标题
    titleView = (TextView) rootView.findViewById(R.id.topTitleView);
    if (titleView != null) {
      // Zero means no title resource, so the bar is cleared rather than keeping the layout's text.
      if (titleResId != 0) {
        titleView.setText(titleResId);
      } else {
        titleView.setText("");
      }
    }
    // 底部标签
    for (int i = 0; i < tabViewIds.length; i++) {
      RelativeLayout layout = (RelativeLayout) rootView.findViewById(tabViewIds[i]);
      if (layout != null) {
        layout.setOnClickListener(tabClickListener);
        // Each tab layout must hold its icon as child 0 and its label as child 1; other layouts
        // would fail these casts.
        ImageView image = (ImageView) layout.getChildAt(0);
        TextView text = (TextView) layout.getChildAt(1);
        // With selectedTab 1, for example, menu2View gets its focus icon and font_color1 and the
        // other two the plain ones.
        image.setImageResource(selectedTab == i ? tabIconsFocus[i] : tabIcons[i]);
        text.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(),
            selectedTab == i ? R.color.font_color1 : R.color.font_color2));
      }
    }
  }

  View.OnClickListener tabClickListener = new BaseFragmentMenuListener(this);
  protected Bundle args;

  public void storeArguments(Bundle args) {
    this.args = args;
  }

  protected void showLoading(String message) {
    try {
      // A new dialog is built only when none exists or the old one has no owner activity;
      // otherwise the old dialog is shown again with the text it was built with, so message is
      // ignored in that case.
      if (loadingDialog == null || !loadingDialog.isShowing()) {
        if (loadingDialog == null || loadingDialog.getOwnerActivity() == null) {
          loadingDialog = new Dialog(getContext(), R.style.dialog);
          loadingDialog.setContentView(R.layout.dialog_waiting);
          loadingDialog.setCancelable(true);
          loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
          TextView loadingmsg = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
          if (message == null)
            message = "请稍候…";
          loadingmsg.setText(message);
        }
        loadingDialog.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Force only shows the loading dialog here; nothing in this method hides it again, so
   * hideLoading must be called once loading ends.
   */
  public void loadData(boolean force) {
    if (force) {
      showLoading(null);
    }
  }

  protected void hideLoading() {
    try {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view;
    // rootView 在 onViewCreated 中第一次赋值, 之后复用
    if (rootView == null) {
      view = x.view().inject(this, inflater, container);
      newView = true;
    } else {
      view = rootView;
      // A cached view may still be attached to the container of an earlier view; it must be
      // removed first, since a view can have only one parent.
      if (rootView.getParent() != null) {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        parent.removeView(rootView);
      }
      newView = false;
    }
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();

    MobclickAgent.onPageEnd(this.getClass().getSimpleName());
  }

  @Override
  public void onResume() {
    super.onResume();

    MobclickAgent.onPageStart(this.getClass().getSimpleName());

    loadData(false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (this.rootView == null) {
      this.rootView = view;
      setupViews();
    }
  }

}
