/*
 * Supplies a list widget with one row per DetailListData.DetailItem, showing distance, time, pace,
 * step rate and touch time. The pace, step-rate and touch-time texts are each tinted by their own
 * color code on the item. getView inflates a row only when no recycled view is offered and keeps a
 * ViewHolder in that view's tag. Every call rebinds all five texts and all three colors, so a
 * reused row shows only the current item.
 */
package com.dralevex.paodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevex.mobile.R;
import com.dralevex.paodong.model.entity.view.DetailListData;
import com.dralevex.paodong.view.TvWithFont;

import java.util.ArrayList;

public class DataDetailType2Adapter extends BaseAdapter {
    private ArrayList<DetailListData.DetailItem> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Holds a row's five text views so recycling avoids repeated lookups; the fields are
     * package-visible so the binding class can assign them.
     */
    static class ViewHolder {

        @BindView(R.id.id_tv_item_km_tp2)
        TvWithFont idTvItemKmTp2;
        @BindView(R.id.id_tv_item_time_tp2)
        TvWithFont idTvItemTimeTp2;
        @BindView(R.id.id_tv_item_pace_tp2)
        TvWithFont idTvItemPaceTp2;
        @BindView(R.id.id_tv_item_step_rate_tp2)
        TvWithFont idTvItemStepRateTp2;
        @BindView(R.id.id_tv_item_touch_time_tp2)
        TvWithFont idTvItemTouchTimeTp2;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * items is kept by reference and must not be null, since getCount, getItem and getView all
     * read it directly.
     */
    public DataDetailType2Adapter(ArrayList<DetailListData.DetailItem> items, Context context) {
        this.items = items;
        this.context = context;
        inflater=LayoutInflater.from(context);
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
        // Row ids are positions, so they follow the slot rather than the item if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view==null){
            // A null parent means the row root's XML layout parameters are not resolved against
            // the list.
            view=inflater.inflate(R.layout.detail_result_item_type2,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }

        // All three colors are set on every call, including the white default, because a recycled
        // row keeps the tints of the item it last showed.
        DetailListData.DetailItem detailItem= items.get(i);
        // 1 = green, 2 = red, anything else = white
        switch (detailItem.getPaceColor()){
            case 1:
                viewHolder.idTvItemPaceTp2.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:
                viewHolder.idTvItemPaceTp2.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:
                viewHolder.idTvItemPaceTp2.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Step rate and touch time use the same codes as pace but are read separately; for
        // example, codes 2, 1 and 0 give red pace, green step rate and white touch time.
        switch (detailItem.getStepRateColor()){
            case 1:
                viewHolder.idTvItemStepRateTp2.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:
                viewHolder.idTvItemStepRateTp2.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:
                viewHolder.idTvItemStepRateTp2.setTextColor(context.getResources().getColor(R.color.white));
        }

        switch (detailItem.getTouchTimeColor()){
            case 1:
                viewHolder.idTvItemTouchTimeTp2.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:
                viewHolder.idTvItemTouchTimeTp2.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:
                viewHolder.idTvItemTouchTimeTp2.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Texts are set after the colors, and all five are always written, so no value from a
        // recycled row's previous item can remain visible.
        viewHolder.idTvItemKmTp2.setText(detailItem.getKm());
        viewHolder.idTvItemPaceTp2.setText(detailItem.getPace());
        viewHolder.idTvItemStepRateTp2.setText(detailItem.getStepRate());
        viewHolder.idTvItemTimeTp2.setText(detailItem.getTime());
        viewHolder.idTvItemTouchTimeTp2.setText(detailItem.getTouchTime());
        return view;
    }
}
