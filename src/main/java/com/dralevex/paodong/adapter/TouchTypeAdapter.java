/*
 * Lists HistoryItems as rows showing a time and a result value, in the order of the list given to
 * the constructor; that list is kept by reference and read on each call. Rows are recycled through
 * a HistoryViewHolder in the view tag, so each row view is inflated once and then rebound by
 * position.
 */
package com.dralevex.paodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.model.entity.dto.HistoryItems;

import java.util.ArrayList;

public class TouchTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<HistoryItems> items;

    public TouchTypeAdapter(Context context, ArrayList<HistoryItems> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HistoryViewHolder holder;
        if (view == null) {
            holder = new HistoryViewHolder();
            view = inflater.inflate(R.layout.item_touch_time, null);
            holder.valueView = (TextView) view.findViewById(R.id.id_tv_item_value);
            holder.timeView = (TextView) view.findViewById(R.id.id_tv_item_time);
            view.setTag(holder);
        } else {
            holder = (HistoryViewHolder) view.getTag();
        }
        // Both texts are set on every bind, replacing what a recycled row showed for its earlier
        // position.
        HistoryItems historyItems = items.get(i);
        holder.timeView.setText(historyItems.getTime());
        holder.valueView.setText(historyItems.getResultValue());
        return view;
    }

    private static class HistoryViewHolder {
        TextView valueView;
        TextView timeView;
    }

}
