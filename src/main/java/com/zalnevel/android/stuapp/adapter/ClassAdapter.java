/*
 * Supplies list rows that show each MyClass's name, coloured by its isDefault flag. The owner
 * assigns the public classes list, and the list widget then pulls rows through getCount and
 * getView. Each row is inflated once, and its ClassViewHolder is kept in the view tag so a
 * recycled row is rebound without new lookups.
 */
package com.zalnevel.android.stuapp.adapter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.vo.MyClass;

import java.util.List;

public class ClassAdapter extends BaseAdapter {

    private Fragment fragment;
    private LayoutInflater inflater;
    /**
     * Assigned directly by the owner. While it is null, getCount reports zero rows, so getView is
     * not reached.
     */
    public List<MyClass> classes;

    public ClassAdapter(Fragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getContext());
    }

    @Override
    public int getCount() {
        return classes != null ? classes.size() : 0;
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
    public View getView(int i, View convertView, ViewGroup parent) {
        ClassViewHolder holder;
        // A null convertView means no row is free to recycle, so one is inflated and its holder is
        // stored in the tag. Otherwise the holder comes back from that tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_class_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ClassViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
            holder.lineView = (TextView) convertView.findViewById(R.id.lineView);

            convertView.setTag(holder);
        } else {
            holder = (ClassViewHolder) convertView.getTag();
        }

        MyClass mc = classes.get(i);
        // The bound MyClass is kept on the name view so code holding the row can read back which
        // class it shows.
        holder.nameView.setTag(mc);
        holder.nameView.setText(mc.name);
        // An isDefault of 0 picks the first colour, and any other value picks the second.
        holder.nameView.setTextColor(mc.isDefault == 0 ? Color.parseColor("#666666") : Color.parseColor("#27dfa0"));
        return convertView;
    }

}
