/*
 * Shows the account security page: the title is set at creation, and when the views are built the
 * stored phone number is shown as the user name and the modify row gets its click handler.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.common.AppConfig;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 账号安全
 */
@ContentView(R.layout.fragment_account_security)
public class AccountSecurityFragment extends BaseFragment {

  @ViewInject(R.id.userNameView)
  private TextView userNameText;
  
  @ViewInject(R.id.modifyView)
  private RelativeLayout modifyLayout;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.titleResId = R.string.account_security;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void setupViews() {
    super.setupViews();
    
    modifyLayout.setOnClickListener(new AccountSecurityClickListener(this));
    // Read only while setupViews runs, and the base class runs that once per instance, so a phone
    // number changed later is not shown until a new fragment is built.
    userNameText.setText(AppConfig.UserInfo.phone);
  }

  @Override
  public void loadData(boolean force) {
    super.loadData(force);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

}
