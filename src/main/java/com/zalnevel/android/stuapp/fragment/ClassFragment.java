/*
 * Shows the class page: setupViews picks between a no-class state and a has-class state from the
 * stored class id, and loadData starts a background refresh task on every call, including each
 * resume. From this page the user can open a dialog to join a class by code or a popup listing
 * their classes. The views, class lists and callback objects are package-private and reachable
 * from the separate listener, callback, handler and task classes, each built with this fragment.
 */
package com.zalnevel.android.stuapp.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.adapter.ClassAdapter;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.MyClass;
import com.zalnevel.android.stuapp.vo.Student;
import com.zalnevel.android.stuapp.widget.LinearLayoutForListView;
import com.zalnevel.android.stuapp.widget.gridview.StaggeredGridView;

import java.util.List;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_class)
public class ClassFragment extends BaseFragment {

  /**
   * Static and volatile, so other fragments can set it from any thread; CourseDetailFragment sets
   * it on each load.
   */
  public static volatile boolean needRefresh = false;

  @ViewInject(R.id.content1View)
  RelativeLayout content1;

  @ViewInject(R.id.content2View)
  ScrollView content2;

  @ViewInject(R.id.tab1View)
  private RelativeLayout tab1;

  @ViewInject(R.id.tab2View)
  private RelativeLayout tab2;

  @ViewInject(R.id.teacherCountView)
  TextView teacherCount;

  @ViewInject(R.id.teacherGridView)
  StaggeredGridView teacherGrid;

  @ViewInject(R.id.classmateCountView)
  TextView classmateCount;

  @ViewInject(R.id.classmateGridView)
  StaggeredGridView classmateGrid;

  @ViewInject(R.id.classmateTextView)
  TextView classmateText;

  @ViewInject(R.id.classmateLineView)
  TextView classmateLine;

  @ViewInject(R.id.rankTextView)
  TextView rankText;

  @ViewInject(R.id.rankLineView)
  TextView rankLine;

  @ViewInject(R.id.rankListView)
  LinearLayoutForListView rankList;

  private ClassAdapter classAdapter;

  private LinearLayoutForListView classListView;

  @ViewInject(R.id.defaultClassView)
  TextView defaultClass;

  @ViewInject(R.id.defaultClassLineView)
  TextView defaultClassLine;

  @ViewInject(R.id.rankContentView)
  LinearLayout rankContent;

  @ViewInject(R.id.joinButton)
  private Button joinButton;

  @ViewInject(R.id.arrowView)
  ImageView arrow;

  @ViewInject(R.id.addClassView)
  ImageView addClassButton;

  @ViewInject(R.id.selectClassView)
  private RelativeLayout selectClass;

  @ViewInject(R.id.classCodeView)
  TextView classCode;

  @ViewInject(R.id.classNameView)
  TextView className;

  @ViewInject(R.id.totalZhiniubiView)
  TextView totalCoins;

  @ViewInject(R.id.exceedClassmateView)
  TextView exceedClassmate;

  /**
   * Replaced on each showJoinDialog call by the views of the newest dialog.
   */
  LinearLayout joinLayout;
  RelativeLayout successLayout;
  TextView joinClassName;
  TextView classCodeTip;

  /**
   * Copied from the stored user info in setupViews and again on each loadData; a value above zero
   * means the user has a class.
   */
  int classId;
  MyClass currentClass;
  List<MyClass> classes;
  List<Student> classmates;

  private View.OnClickListener tabClick = new TabClickListener(this);

  /**
   * Only length is checked: eight or more characters passes, so 1234567 fails and 12345678 passes.
   */
  boolean isCodeLongEnough(EditText codeEditText) {
    String code = codeEditText.getText().toString();
    return code != null && code.length() >= 8;
  }

  CommonCallback classDetailCallback = new ClassDetailCallback(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Marks the second bottom tab, index 1, as current before the base setupViews highlights it.
    this.selectedTab = 1;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void setupViews() {
    super.setupViews();

    // Replaces any title the base class set; when a class exists it is replaced again below by the
    // class name.
    this.titleView.setText("班级");
    defaultClass.setText("默认班级");

    joinButton.setOnClickListener(new ClassFragmentClickListener(this));

    addClassButton.setOnClickListener(new AddClassClickListener(this));

    classId = AppConfig.UserInfo.classId;
    // With a class, both content panels start hidden while the class arrow and add button appear;
    // without one, only the first panel shows and those two controls stay hidden.
    if (classId > 0) {
      titleView.setText(AppConfig.UserInfo.className);
      content1.setVisibility(View.GONE);
      content2.setVisibility(View.GONE);
      arrow.setVisibility(View.VISIBLE);
      addClassButton.setVisibility(View.VISIBLE);
    } else {
      content1.setVisibility(View.VISIBLE);
      content2.setVisibility(View.GONE);
      arrow.setVisibility(View.GONE);
      addClassButton.setVisibility(View.GONE);
    }

    teacherGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
    classmateGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

    tab1.setOnClickListener(tabClick);
    tab2.setOnClickListener(tabClick);

    selectClass.setOnClickListener(new PopupArrowClickListener(this));
  }

  @Override
  public void loadData(boolean force) {
    super.loadData(force);
    classId = AppConfig.UserInfo.classId;
    // A new thread is started on each call, so each resume starts another refresh task.
    Thread thread = new Thread(new RefreshDataTask(this));
    thread.start();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  Dialog joinDialog = null;

  Handler classHandler = new ClassFragmentHandler(this);
  // 显示“加入班级”的弹出框
  final void showJoinDialog() {
    // A new dialog is built on every call; the previous one is not reused.
    joinDialog = new Dialog(this.getActivity(), R.style.dialog);
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    View dialogView = inflater.inflate(R.layout.dialog_join_class, null);
    joinLayout = (LinearLayout) dialogView.findViewById(R.id.inputClassCodeView);
    successLayout = (RelativeLayout) dialogView.findViewById(R.id.successJoinView);
    joinClassName = (TextView) dialogView.findViewById(R.id.joinClassNameView);
    classCodeTip = (TextView) dialogView.findViewById(R.id.classCodeTipView);

    EditText codeEditText = (EditText) dialogView.findViewById(R.id.codeEditText);
    Button submitCodeButton = (Button) dialogView.findViewById(R.id.submitCodeButton);
    // The submit listener and the text watcher both read the same code field; the watcher also
    // gets the button.
    submitCodeButton.setOnClickListener(new JoinClickListener(this, codeEditText));

    codeEditText.addTextChangedListener(new CodeTextWatcher(this, submitCodeButton, codeEditText));

    joinDialog.setContentView(dialogView);
    Window window = joinDialog.getWindow();
    window.setGravity(Gravity.CENTER_VERTICAL);
    window.getDecorView().setPadding(0, 0, 0, 0);
    joinDialog.show();
  }

  CommonCallback joinCallback = new ClassFragmentJoinCallback(this);

  PopupWindow classPopup = null;

  // 显示班级选择的弹出框
  final void showClassPopup() {
    // Any open popup is closed before a new one replaces it, so at most one stays on screen.
    if (classPopup != null) {
      if (classPopup.isShowing()) {
        classPopup.dismiss();
      }
    }
    LayoutInflater inflater = getActivity().getLayoutInflater();
    View contentView = inflater.inflate(R.layout.popwindow_class, null);

    classListView = (LinearLayoutForListView) contentView.findViewById(R.id.classListView);

    classAdapter = new ClassAdapter(this);

    // Width is a fixed 189.33 dp converted to pixels; height wraps the rows.
    classPopup = new PopupWindow(contentView, DensityUtil.dip2px(189.33f),
        LayoutParams.WRAP_CONTENT);
    classPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    classPopup.setFocusable(true);
    classPopup.setOutsideTouchable(true);
    classPopup.setOnDismissListener(new PopupDismissListener(this));

    classPopup.update();

    // The adapter is handed the same list object held in classes, as loaded before this call.
    classAdapter.classes = classes;
    classListView.setAdapter(classAdapter);
    classListView.setOnItemClickListener(new ClassItemClickListener(this));

    int[] loc = new int[2];
    titleView.getLocationOnScreen(loc);
    // 让弹出框相对标题水平居中
    int offsetX = (DensityUtil.dip2px(189.33f) - titleView.getWidth()) / 2;
    // The popup sits 11.66 dp below the title.
    classPopup.showAsDropDown(titleView, -offsetX, DensityUtil.dip2px(11.66f), Gravity.BOTTOM);
  }

  /**
   * Built once when the fragment is constructed, each holding this fragment.
   */
  CommonCallback statsCallback = new StatsCallback(this);
  CommonCallback userInfoCallback = new ClassFragmentUserInfoCallback(this);
  CommonCallback classListCallback = new ClassListCallback(this);
  CommonCallback defaultClassCallback = new DefaultClassCallback(this);

}
