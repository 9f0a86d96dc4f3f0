/*
 * Supplies a list widget with one row per DetailListData.DetailItem, showing distance, time, pace
 * and a comparison value, with pace and comparison text tinted by the item's color codes. getView
 * inflates a row only when no recycled view is offered and stores a ViewHolder in that view's tag.
 * Every later call reuses that holder and rebinds all texts and colors.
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

public class DataDetailType1Adapter extends BaseAdapter {
    private ArrayList<DetailListData.DetailItem> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Holds a row's four text views so a recycled row can be updated without searching its view
     * tree again; the fields are package-visible so the binding class can assign them.
     */
    static class ViewHolder {

        @BindView(R.id.id_tv_item_km_tp1)
        TvWithFont idTvItemKmTp1;
        @BindView(R.id.id_tv_item_time_tp1)
        TvWithFont idTvItemTimeTp1;
        @BindView(R.id.id_tv_item_pace_tp1)
        TvWithFont idTvItemPaceTp1;
        @BindView(R.id.it_tv_item_compare_tp1)
        TvWithFont itTvItemCompareTp1;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * items is kept by reference and must not be null, since getCount, getItem and getView read it
     * directly.
     */
    public DataDetailType1Adapter(ArrayList<DetailListData.DetailItem> items, Context context) {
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
        // Row ids are simply positions, so an id follows the slot rather than the item when the
        // list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view==null){
            // Inflating with a null parent means the row root's XML layout parameters are not
            // resolved against the list.
            view=inflater.inflate(R.layout.detail_result_item_type1,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            // A recycled view always came from the branch above, so its tag holds a ViewHolder of
            // this class.
            viewHolder=(ViewHolder)view.getTag();
        }

        // Colors are set on every call, white default included, because a recycled row still
        // carries the tint of the item it showed before.
        DetailListData.DetailItem detailItem= items.get(i);
        // 1 = green, 2 = red, anything else = white
        switch (detailItem.getPaceColor()){
            case 1:
                viewHolder.idTvItemPaceTp1.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:
                viewHolder.idTvItemPaceTp1.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:
                viewHolder.idTvItemPaceTp1.setTextColor(context.getResources().getColor(R.color.white));
        }

        // The comparison color comes from getColorCompareLast, independently of pace; for example,
        // pace code 1 with comparison code 0 gives green pace text and white comparison text.
        switch (detailItem.getColorCompareLast()){
            case 1:
                viewHolder.itTvItemCompareTp1.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:
                viewHolder.itTvItemCompareTp1.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:
                viewHolder.itTvItemCompareTp1.setTextColor(context.getResources().getColor(R.color.white));
        }

        viewHolder.itTvItemCompareTp1.setText(detailItem.getCompareLast());
        viewHolder.idTvItemKmTp1.setText(detailItem.getKm());
        viewHolder.idTvItemTimeTp1.setText(detailItem.getTime());
        viewHolder.idTvItemPaceTp1.setText(detailItem.getPace());
        return view;
    }
}
