/*
 * Message list screen: a pull-to-refresh list backed by MessageAdapter, with an inflated header
 * holding a tip text view, plus a separate empty-state layout. Item clicks and pull-to-refresh go
 * to helper listeners that each receive this fragment. loadData resets paging to the first page
 * and hides both the list and the empty view. It then starts MessageRefreshTask on a new thread
 * with this fragment, and both views stay hidden until other code shows one of them.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.adapter.MessageAdapter;

import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 消息
 */
@ContentView(R.layout.fragment_message)
public class MessageFragment extends BaseFragment {
    @ViewInject(R.id.messageListView)
    PullToRefreshListView messageListView;
    TextView messageTipView;
    @ViewInject(R.id.noMessageView)
    LinearLayout noMessageView;

    MessageAdapter messageAdapter;
    /**
     * Page counter for paged loading, starting at 1 with pageSize items per page. It is volatile
     * because loadData resets it on the UI thread while the refresh task runs on another thread.
     */
    volatile int pageIndex = 1;
    int pageSize = 10;

    /**
     * Static, so one flag is shared by every instance of this fragment.
     */
    public static volatile boolean needRefresh = false;

    Cancelable requestHandle = null;
    CommonCallback refreshCallback = new MessageListCallback(this), unreadCountCallback = new UnreadCountCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleResId = R.string.message;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        messageAdapter = new MessageAdapter(this);

        messageListView.setAdapter(messageAdapter);
        // The header is inflated without a parent, and messageTipView is looked up inside it, so
        // that view exists only after setupViews has run.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_header_message, null);
        messageTipView = (TextView) headerView.findViewById(R.id.messageTipView);
        messageListView.getRefreshableView().addHeaderView(headerView);

        messageListView.setOnRefreshListener(new MessageRefreshListener(this));
        messageListView.setOnItemClickListener(new MessageItemClickListener(this));
    }

    private View headerView;

    @Override
    public void loadData(boolean force) {
        super.loadData(force);
        pageIndex = 1;
        // Each load resets the list to pull-down refresh only, from the start of the list.
        messageListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        messageListView.setVisibility(View.GONE);
        noMessageView.setVisibility(View.GONE);

        new Thread(new MessageRefreshTask(MessageFragment.this)).start();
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
