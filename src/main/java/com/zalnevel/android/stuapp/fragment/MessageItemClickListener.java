/*
 * Opens the study task that a tapped message points to. The Message is read from the tag of the
 * row's title view. Only when the first entry of its params is learnTaskId does the code switch to
 * type 9, mark the message checked, and set MessageFragment.needRefresh and
 * StudyFragment.learnTaskOpened.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.internal.LinkedTreeMap;
import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.vo.Message;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageFragment fragment;
    MessageItemClickListener(MessageFragment fragment){
        this.fragment=fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        View textView = view.findViewById(R.id.titleView);
        if (textView == null) return; // the unread header
        Message message = (Message) textView.getTag();
        // Gson delivers untyped JSON objects as LinkedTreeMap, so this cast relies on msgParams
        // having been parsed that way.
        LinkedTreeMap<String, Object> treeMap = (LinkedTreeMap<String, Object>) message.msgParams;

        if (treeMap != null && treeMap.size() > 0) {
            // Only the first entry is examined, through its "key=value" text; a value containing
            // another "=" splits into more than two parts and is ignored.
            String line = treeMap.entrySet().iterator().next().toString();
            String[] pair = line.split("=");
            if (pair.length == 2 && pair[0].equals("learnTaskId")) {
                // Gson stores JSON numbers as doubles, so the text reads like "12.0"; parsing it
                // as a float and casting gives 12.
                int value = (int) Float.parseFloat(pair[1]);
                Bundle bundle = new Bundle();
                bundle.putString("learnTaskId", "" + value);
                ((MainActivity) this.fragment.getActivity()).switchFragment(9, bundle, true, 0);
                // Passing a null callback means the result of marking the message checked is not
                // handled.
                ApiClient.getInstance().setMessageChecked(message.msgId, null);
                MessageFragment.needRefresh = true;
                StudyFragment.learnTaskOpened = true;
            }
        }
    }
}
