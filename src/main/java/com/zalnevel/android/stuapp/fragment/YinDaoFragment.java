/*
 * Guide screen with three swipeable pages, a three-dot page indicator, and register and
 * quick-login buttons. setupViews builds the pager and, through reflection, swaps the ViewPager's
 * private mScroller for a ViewPagerScroller with an accelerate-decelerate interpolator; on failure
 * the stack trace is printed and the default scroller stays. loadData starts a Timer running
 * YinDaoAutoScrollTask, and onStop cancels it. pageHandler is built with this fragment for the
 * looping page display.
 */
package com.zalnevel.android.stuapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.adapter.YinDaoPagerAdapter;
import com.zalnevel.android.stuapp.widget.HintView;
import com.zalnevel.android.stuapp.widget.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_yindao)
public class YinDaoFragment extends BaseFragment {
	@ViewInject (R.id.loginButton) private Button loginButton;//快速登录
	@ViewInject (R.id.registerButton) private Button registerButton;//注册
	@ViewInject (R.id.viewPager) ViewPager viewPager;//引导页显示容器
	@ViewInject (R.id.viewPagerHintView) HintView viewPagerHintView;//引导点
    /**
     * Created in each loadData, then cancelled and set to null in onStop.
     */
    private Timer timer;
    private YinDaoPagerAdapter pagerAdapter;
	Handler pageHandler = new YinDaoPageHandler(this);//引导页循环显示
	
	@Override
	public void setupViews() {
		super.setupViews();
		
		LayoutInflater inflater = getLayoutInflater(null);
        //页面一
		View view1 = inflater.inflate(R.layout.pager_yindao1, null);
		//页面二
		View view2 = inflater.inflate(R.layout.pager_yindao2, null);
		//页面三
		View view3 = inflater.inflate(R.layout.pager_yindao3, null);
		//ViewPager 页面列表
		ArrayList<View> imageViews = new ArrayList<View>();
		imageViews.add(view1);
		imageViews.add(view2);
		imageViews.add(view3);
		//设置适配器
		pagerAdapter = new YinDaoPagerAdapter(imageViews);
		viewPager.setAdapter(pagerAdapter);
		// The hint count of 3 must match the three pages added above.
		viewPagerHintView.initHints(3, 1, Color.parseColor("#3FED9C"), Color.parseColor("#999999"));
		viewPager.addOnPageChangeListener(new YinDaoPageChangeListener(this));
		
    	//注册按钮
    	registerButton.setOnClickListener(new YinDaoRegisterClickListener(this));
    	
    	//快速登录按钮
    	loginButton.setOnClickListener(new YinDaoLoginClickListener(this));
    	
    	try
        {
            // Looks up the private field by name; if it is absent the exception below is caught
            // and paging keeps its default scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller"); 
            //设置为可访问  
            mScroller.setAccessible(true);   
             
             
            ViewPagerScroller scroller = new ViewPagerScroller(getActivity(),
                    new AccelerateDecelerateInterpolator());
            //设置为scroller  
            mScroller.set(viewPager,scroller);
        }catch(Exception e){
        	e.printStackTrace();
        }
	}
	
	@Override
	public void loadData(boolean force) {
		super.loadData(force);
		
		timer = new Timer();
		// Delay 1000 ms and period 2000 ms: the first auto-scroll runs after one second, then
		// every two seconds.
		timer.schedule(new YinDaoAutoScrollTask(this), 1000, 2000);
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
		
		if(timer != null) {
			// Nulling after cancel lets a repeat onStop skip this block.
			timer.cancel();
			timer = null;
		}
	}
}
