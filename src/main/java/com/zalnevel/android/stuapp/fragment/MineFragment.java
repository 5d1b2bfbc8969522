/*
 * "Mine" tab: shows the signed-in user's name, number, avatar, unread message count and credit
 * balance, all read from AppConfig.UserInfo. Clicks on four menu rows and on the avatar go to one
 * shared MineMenuClickListener. Name and number are written once in setupViews. loadData rewrites
 * the two counts and rebinds the avatar, so changes to those values appear on the next load.
 * loadData uses the avatarOptions built in setupViews, so setupViews must run first.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.common.AppConfig;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的
 */
@ContentView(R.layout.fragment_mine)
public class MineFragment extends BaseFragment {
    @ViewInject(R.id.headView)
    private ImageView headView;

    @ViewInject(R.id.nameView)
    private TextView nameView;

    @ViewInject(R.id.zhiniuNumView)
    private TextView zhiniuNumView;

    /**
     * Menu rows wired in setupViews; an id that the inflated layout does not contain is skipped
     * instead of failing.
     */
    private int[] itemViewIds = new int[]{R.id.item1View, R.id.item2View, R.id.item3View, R.id.item4View};
    private ImageOptions avatarOptions;
    View.OnClickListener clickListener = new MineMenuClickListener(this);

    @ViewInject(R.id.unreadCountView)
    private TextView unreadCountView;   //消息未读数量

    @ViewInject(R.id.zhiniubiView)
    private TextView zhiniubiView;   //知牛币数量

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedTab = 2;
    }

    @Override
    public void setupViews() {
        super.setupViews();

        for (int i = 0; i < itemViewIds.length; i++) {
            RelativeLayout itemView = (RelativeLayout) getView().findViewById(itemViewIds[i]);
            if (itemView != null) {
                itemView.setOnClickListener(clickListener);
            }
        }
        headView.setOnClickListener(clickListener);

        nameView.setText(AppConfig.UserInfo.realName);
        zhiniuNumView.setText("知牛号：" + AppConfig.UserInfo.znnumber);
        // A 160x160 crop with radius 80, half the side, gives a round avatar. If loading fails,
        // sex 1 shows pic_learn_head_boy and any other value shows pic_learn_head_girl.
        avatarOptions = new ImageOptions.Builder().setSize(160, 160).setRadius(80).setCrop(true)
                .setFailureDrawableId(AppConfig.UserInfo.sex == 1 ? R.drawable.pic_learn_head_boy : R.drawable.pic_learn_head_girl).setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    @Override
    public void loadData(boolean force) {
        super.loadData(force);
        // The badge appears only for a positive count, so zero or a negative value hides it. A
        // count of 3 shows "3".
        if (AppConfig.UserInfo.unreadCount > 0) {
            unreadCountView.setVisibility(View.VISIBLE);
            unreadCountView.setText(AppConfig.UserInfo.unreadCount + "");
        } else {
            unreadCountView.setVisibility(View.GONE);
        }
        // Credit works like the badge: 12 shows "(12)", and zero or less hides the view.
        if(AppConfig.UserInfo.credit > 0){
            zhiniubiView.setVisibility(View.VISIBLE);
            zhiniubiView.setText("(" + AppConfig.UserInfo.credit +  ")");
        }else{
            zhiniubiView.setVisibility(View.GONE);
        }
        // Rebinding on every load picks up a changed avatar URL, with the round crop and fallback
        // image from setupViews.
        x.image().bind(headView, AppConfig.UserInfo.avatar, avatarOptions);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
