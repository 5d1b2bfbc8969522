/*
 * Returns to the previous screen: a click on any view wired to this listener asks the hosting
 * MainActivity to pop the current fragment.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.activity.MainActivity;

class BaseFragmentClickListener implements View.OnClickListener{

    final BaseFragment fragment;
    BaseFragmentClickListener(BaseFragment fragment){
        this.fragment=fragment;
    }

    public void onClick(View v)
    {
        ((MainActivity) this.fragment.getActivity()).popFragment();
    }
}
