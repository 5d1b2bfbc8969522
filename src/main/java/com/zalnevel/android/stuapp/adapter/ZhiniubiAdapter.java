/*
 * Binds the public zhiniubis list of Zhiniubi records to rows from adapter_zhiniubi_item, with a
 * ZhiniubiViewHolder cached on each row's tag. Each row shows a yyyy-MM-dd date and a description,
 * and only the final row shows two extra views. getCount reports zero while the list is null.
 */
package com.zalnevel.android.stuapp.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.vo.Zhiniubi;

import java.util.List;

public class ZhiniubiAdapter extends BaseAdapter{

    public List<Zhiniubi> zhiniubis;

    private Fragment fragment;

    private LayoutInflater inflater;

    public ZhiniubiAdapter(Fragment fragment){
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getContext());
    }

    @Override
    public int getCount() {
        return zhiniubis != null ? zhiniubis.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZhiniubiViewHolder holder = null;
        // Only new rows are inflated and looked up; recycled rows reuse the holder from their tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.adapter_zhiniubi_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            holder = new ZhiniubiViewHolder();
            holder.dateView = (TextView)convertView.findViewById(R.id.dateView);
            holder.titleView = (TextView)convertView.findViewById(R.id.titleView);
            holder.line2View = (TextView)convertView.findViewById(R.id.line2View);
            holder.splitView = (TextView)convertView.findViewById(R.id.splitView);
            convertView.setTag(holder);
        }else{
            holder = (ZhiniubiViewHolder)convertView.getTag();
        }

        Zhiniubi zhiniubi = zhiniubis.get(position);
        // formatDate expects milliseconds, so timeTaken, held in seconds, is scaled by 1000L; the
        // long literal keeps the product from overflowing int. The date uses the device's default
        // time zone.
        holder.dateView.setText(CommonUtils.formatDate("yyyy-MM-dd", zhiniubi.timeTaken * 1000L));
        // Keeps the record on the title view so code holding that view can reach it.
        holder.titleView.setTag(zhiniubi);
        holder.titleView.setText(zhiniubi.descripts);
        // Only the last position shows line2View and splitView, with size re-read on each call.
        // Both views are set every time because a recycled row may have been last.
        holder.line2View.setVisibility(position == zhiniubis.size() - 1?View.VISIBLE : View.GONE);
        holder.splitView.setVisibility(position == zhiniubis.size() - 1?View.VISIBLE : View.GONE);
        return convertView;
    }
}
