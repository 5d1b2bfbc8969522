/*
 * Shows messages as list rows with a type icon, the content, a relative send time, and a separator
 * between rows. The owner sets the public messages list, and the widget calls getCount and
 * getView. Unread messages get a different background selector, and the last row swaps its inner
 * divider for a split view.
 */
package com.zalnevel.android.stuapp.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.vo.Message;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Fragment fragment;
    private LayoutInflater inflater;
    public List<Message> messages;
    /**
     * Indexed by msgType minus 1. Types 1 to 3 share the task icon, and type 4 uses the coin icon.
     */
    private int[] iconIds = new int[]{R.drawable.img_mymessage_task, R.drawable.img_mymessage_task, R.drawable.img_mymessage_task, R.drawable.img_mymessage_coin};

    public MessageAdapter(Fragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getContext());
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // A new row is inflated and its five child views are cached in a MessageViewHolder.
        // Recycled rows read the holder from their tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_message_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MessageViewHolder();

            holder.iconView = (ImageView) convertView.findViewById(R.id.iconView);
            holder.titleView = (TextView) convertView.findViewById(R.id.titleView);
            holder.timeView = (TextView) convertView.findViewById(R.id.timeView);
            holder.lineView = (TextView) convertView.findViewById(R.id.lineView);
            holder.splitView = (TextView) convertView.findViewById(R.id.splitView);

            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        Message message = messages.get(position);
        // Only msgType 1 to 4 can index the four-entry array. For example, type 4 maps to index 3,
        // the coin icon. Any other value, such as 0 or 7, falls back to the first icon instead of
        // going out of bounds.
        if(message.msgType >= 1 && message.msgType <= 4) {
            holder.iconView.setImageResource(iconIds[message.msgType - 1]);
        } else {
            holder.iconView.setImageResource(iconIds[0]);
        }

        holder.titleView.setTag(message);
        holder.titleView.setText(message.msgContent);
        // sendTime is turned into relative text by CommonUtils.formatTimeAgo.
        holder.timeView.setText(CommonUtils.formatTimeAgo(message.sendTime));
        // The inner divider shows on every row except the last. With 3 messages, positions 0 and 1
        // show it and position 2 hides it.
        holder.lineView.setVisibility(position < messages.size() - 1 ? View.VISIBLE : View.GONE);

        // An isChecked of 0 marks the message unread and selects the unread background. Any other
        // value uses the normal selector.
        convertView.setBackgroundResource(message.isChecked == 0 ? R.drawable.item_unread_selector : R.drawable.item_selector);
        // The split view appears only on the last row, which is the opposite of the divider above.
        holder.splitView.setVisibility(position == messages.size() - 1 ? View.VISIBLE : View.GONE);

        return convertView;
    }
}
