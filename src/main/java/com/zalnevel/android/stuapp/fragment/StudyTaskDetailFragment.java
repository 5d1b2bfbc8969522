/*
 * Shows one study task's details. loadData takes learnTaskId from the arguments, stores it as
 * taskId, hides the scroll view and runs a TaskDetailLoadRunnable on a new thread, with
 * loadCallback and loadCancelable available for that request; onStop cancels a pending request.
 * The task name area gets a TaskDetailArrowClickListener, and showTaskPopup shows the task's aim
 * in a popup under the arrow icon.
 */
package com.zalnevel.android.stuapp.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.vo.StudyTask;
import com.zalnevel.android.stuapp.widget.CircleProgressView;
import com.zalnevel.android.stuapp.widget.LinearLayoutForListView;

import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
  * 学习任务详情
  */
@ContentView(R.layout.fragment_study_task_detail)
public class StudyTaskDetailFragment extends BaseFragment {
	@ViewInject (R.id.taskDetailView) private RelativeLayout taskDetailView;//任务名称区域
	@ViewInject (R.id.taskArrowView) ImageView taskArrowView;//任务箭头标识
	@ViewInject (R.id.taskNameView) TextView taskNameView;//任务名称
	@ViewInject (R.id.pointView) TextView pointView;//要求积分
	@ViewInject (R.id.zhiniubiView) TextView zhiniubiView;//任务值纽币
	@ViewInject (R.id.finishTimeView) TextView finishTimeView;//完成截止时间
	@ViewInject (R.id.teacherView) TextView teacherView;//指导老师
	@ViewInject (R.id.percentTextView) TextView percentTextView;//完成率
	@ViewInject (R.id.percentView) CircleProgressView percentView;//完成率圆形进度条
	@ViewInject (R.id.progressTextView) TextView progressTextView;//完成进度
	@ViewInject (R.id.progress1TextView) TextView progress1TextView;//原完成进度字符串
	@ViewInject (R.id.exceedTextView) TextView exceedTextView;//超额完成
	@ViewInject (R.id.gotZhiniubiView) TextView gotZhiniubiView;//已获得值纽币
	@ViewInject (R.id.stopTimeTextView) TextView stopTimeTextView;//距停课
	@ViewInject (R.id.stopTimeView) TextView stopTimeView;//停课时间
	@ViewInject (R.id.msgView) RelativeLayout msgView;//留言区域
	@ViewInject (R.id.headView) ImageView headView;//老师头像
	@ViewInject (R.id.msgTeacherView) TextView msgTeacherView;//老师留言
	@ViewInject (R.id.msgZhiniubiView) TextView msgZhiniubiView;//值纽币数
	@ViewInject (R.id.iconZhiniubiView) LinearLayout iconZhiniubiView;//值纽币标识
	@ViewInject (R.id.msgContentDetailView) TextView msgContentDetailView;//留言内容
	@ViewInject (R.id.studyContentListView) LinearLayoutForListView studyContentListView;//学习内容列表
	@ViewInject (R.id.scrollView) ScrollView scrollView;//外层滚动视图
	String taskId;//学习任务ID
	StudyTask task;//学习任务数据
	ImageOptions imageOptions;//头像裁剪配置
	TextView taskTextView;//任务内容
	/**
	 * Null until a request is stored here; kept so onStop can cancel it.
	 */
	Cancelable loadCancelable = null;//当前请求
	/**
	 * Built with this fragment at construction, so one callback instance serves every load.
	 */
	CommonCallback loadCallback = new TaskDetailCallback(this);//加载详情回调
	/**
	 * Replaced on each showTaskPopup call and reset to null when views are set up.
	 */
	private PopupWindow popupWindow = null;
	
	@Override
	public void setupViews() {
		super.setupViews();
		
		// A rebuilt view starts with no popup from an earlier one.
		popupWindow = null;
		
		// Images loaded with these options are cropped to 180 by 180 using center crop.
		imageOptions = new ImageOptions.Builder()
	    	.setSize(180, 180)
			.setCrop(true)
			.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
			.build();
		
		// The listener holds this fragment, so it can reach showTaskPopup and the task fields.
		taskDetailView.setOnClickListener(new TaskDetailArrowClickListener(this));
	}
	
	/**
	 * Builds a new popup on every call from popwindow_task, 286.66 dp wide and as tall as its
	 * content. Focusable with outside touch and a transparent background drawable, so a tap
	 * outside or back dismisses it and the dismiss listener runs. Shows task.aim, or an empty
	 * string while task is still null.
	 */
	final void showTaskPopup() {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View contentView = inflater.inflate(R.layout.popwindow_task, null);
    	taskTextView = (TextView)contentView.findViewById(R.id.taskTextView);
    	
    	popupWindow = new PopupWindow(contentView, DensityUtil.dip2px(286.66f), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new TaskDetailDismissListener(this));
		popupWindow.update();
		
		taskTextView.setText(task != null ? task.aim : "");
		
		//获得taskTitle所在位置
		int[] outLocation = new int[2];
		titleView.getLocationOnScreen(outLocation);
		//计算taskDetailTextView向左偏移量
		int xOff = -(DensityUtil.dip2px(286.66f) - taskArrowView.getWidth()) / 2;
		// The y offset of 6.66 dp leaves a small gap below the arrow.
		popupWindow.showAsDropDown(taskArrowView, xOff, DensityUtil.dip2px(6.66f), Gravity.BOTTOM);
	}
	
	@Override
	public void loadData(boolean force) {
		super.loadData(force);
		
		// args must be set here; without a learnTaskId the old taskId stays and no load starts.
		String learnTaskId = args.getString("learnTaskId");
		if(learnTaskId != null) {
			taskId = learnTaskId;
			scrollView.setVisibility(View.GONE);
			// The load runs off the UI thread.
			new Thread(new TaskDetailLoadRunnable(this)).start();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Uses the same title resource as the study task list.
		titleResId = R.string.study_task;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
    public void onStop() {
    	super.onStop();
    	
    	// Only a request that exists and is not already cancelled is cancelled when the fragment
    	// stops.
    	if(loadCancelable != null && !loadCancelable.isCancelled()) loadCancelable.cancel();
    }
}
