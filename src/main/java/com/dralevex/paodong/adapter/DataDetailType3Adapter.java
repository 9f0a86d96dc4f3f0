/*
 * Shows DetailListData.DetailItem rows with the detail_result_item_type3 layout. getView inflates
 * a row only when no recycled view is offered, keeps a ViewHolder in the view's tag, and reads it
 * back when the view is reused, so the id lookups run once per row view. For each position it
 * writes km, time, pace, avgHr, maxHr and hrDis text, and colors the last four from each item's
 * color codes. The adapter keeps the caller's list object itself and reads it on every call, so a
 * caller that changes that list must tell the adapter to refresh.
 */
package com.dralevex.paodong.adapter;

import android.content.Context;
import android.util.Log;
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

public class DataDetailType3Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<DetailListData.DetailItem> items;
    public DataDetailType3Adapter(ArrayList<DetailListData.DetailItem> items,Context context){
        this.context=context;
        this.items=items;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move whenever items are inserted or removed ahead
        // of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.e("getView in Adapter "," "+System.currentTimeMillis());
         ViewHolder viewHolder=null;
         // A null convertView means no row is available for reuse, so one is inflated and its
         // holder stored in the tag. Otherwise the tag is cast back, which works only because
         // every row this adapter inflates gets a ViewHolder tag.
         if(convertView==null){
             convertView=inflater.inflate(R.layout.detail_result_item_type3,null);
             viewHolder=new ViewHolder(convertView);
             convertView.setTag(viewHolder);
         }else {
             viewHolder= (ViewHolder) convertView.getTag();
         }
        DetailListData.DetailItem item= items.get(position);
        viewHolder.idTvItemKmTp3.setText(item.getKm());
        viewHolder.idTvItemTimeTp3.setText(item.getTime());
        // A reused row still carries its previous colors, so every branch, default included, sets
        // one. Code 1 gives text_green_result, 2 gives result_red, and anything else (0, 3, -1)
        // gives white. The next three switches use the same mapping for avgHr, maxHr and hrDis; km
        // and time are never recolored.
        switch (item.getPaceColor()){
            case 1:viewHolder.idTvItemPaceTp3.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:viewHolder.idTvItemPaceTp3.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:viewHolder.idTvItemPaceTp3.setTextColor(context.getResources().getColor(R.color.white));
        }
        switch (item.getAvgHrClolor()){
            case 1:viewHolder.idTvItemAvgHrTp3.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:viewHolder.idTvItemAvgHrTp3.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:viewHolder.idTvItemAvgHrTp3.setTextColor(context.getResources().getColor(R.color.white));
        }
        switch (item.getMaxHrCloror()){
            case 1:viewHolder.idTvItemMaxHrTp3.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:viewHolder.idTvItemMaxHrTp3.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:viewHolder.idTvItemMaxHrTp3.setTextColor(context.getResources().getColor(R.color.white));
        }
        switch (item.getHrDisColor()){
            case 1:viewHolder.idTvItemHrDisTp3.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:viewHolder.idTvItemHrDisTp3.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:viewHolder.idTvItemHrDisTp3.setTextColor(context.getResources().getColor(R.color.white));
        }

        viewHolder.idTvItemPaceTp3.setText(item.getPace());
        viewHolder.idTvItemAvgHrTp3.setText(item.getAvgHr());
        viewHolder.idTvItemMaxHrTp3.setText(item.getMaxHr());
        viewHolder.idTvItemHrDisTp3.setText(item.getHrDis());
        return convertView;
    }

     static class ViewHolder{
        @BindView(R.id.id_tv_item_km_tp3)
        TvWithFont idTvItemKmTp3;
        @BindView(R.id.id_tv_item_time_tp3)
        TvWithFont idTvItemTimeTp3;
        @BindView(R.id.id_tv_item_pace_tp3)
        TvWithFont idTvItemPaceTp3;
        @BindView(R.id.id_tv_item_avgHr_tp3)
        TvWithFont idTvItemAvgHrTp3;
        @BindView(R.id.id_tv_item_maxHr_tp3)
        TvWithFont idTvItemMaxHrTp3;
        @BindView(R.id.id_tv_item_hrDis_tp3)
        TvWithFont idTvItemHrDisTp3;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
