/*
 * Shows DetailListData.DetailItem rows with the detail_result_item_type4 layout, which adds
 * stepRate and touchTime to the km, time, pace and heart-rate fields. getView reuses a row view
 * when one is offered, holding its ViewHolder in the view tag. It then sets the colors for five
 * fields from each item's color codes before writing all seven texts. It logs the current time at
 * error level before inflation, after inflation, and around the color and text steps, so the
 * duration of each step can be read from the differences between the logged timestamps.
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

import org.apache.log4j.Logger;

public class DataDetailType4Adapter extends BaseAdapter {
    /**
     * This log4j logger receives only the "TimeCompare" timestamp lines written from getView.
     */
    Logger logger=Logger.getLogger(DataDetailType4Adapter.class);
    private ArrayList<DetailListData.DetailItem> items;
    private Context context;
    private LayoutInflater inflater;
      public DataDetailType4Adapter(ArrayList<DetailListData.DetailItem> items,Context context){
          this.items=items;
          this.context=context;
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
        // The position is used as the id, so no id stays attached to an item when the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        logger.error("TimeCompare getView       "+System.currentTimeMillis());
        final ViewHolder viewHolder;
        // With no view to recycle, a row is inflated and its holder saved in the tag. A reused
        // view must carry that ViewHolder tag, or the cast in the else branch fails.
        if(convertView==null){
           logger.error("TimeCompare inflater1       "+System.currentTimeMillis());
           convertView=inflater.inflate(R.layout.detail_result_item_type4,null);
           viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            logger.error("TimeCompare inflater2       "+System.currentTimeMillis());
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        logger.error("TimeCompare startView1       "+System.currentTimeMillis());
        DetailListData.DetailItem item= items.get(position);
        // Because rows are recycled, every case sets a color so that none is left over from an
        // earlier item. Code 1 gives text_green_result, 2 gives result_red, and any other value
        // gives white. The same rule applies to avgHr, maxHr, stepRate and touchTime below; km and
        // time keep whatever color the layout gives them.
        switch (item.getPaceColor()){
            case 1:viewHolder.idTvItemPaceTp4.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:viewHolder.idTvItemPaceTp4.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:viewHolder.idTvItemPaceTp4.setTextColor(context.getResources().getColor(R.color.white));
        }
        switch (item.getAvgHrClolor()){
            case 1:viewHolder.idTvItemAvgHrTp4.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:viewHolder.idTvItemAvgHrTp4.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:viewHolder.idTvItemAvgHrTp4.setTextColor(context.getResources().getColor(R.color.white));
        }
        switch (item.getMaxHrCloror()){
            case 1:viewHolder.idTvItemMaxHrTp4.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:viewHolder.idTvItemMaxHrTp4.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:viewHolder.idTvItemMaxHrTp4.setTextColor(context.getResources().getColor(R.color.white));
        }
        switch (item.getStepRateColor()){
            case 1:viewHolder.idTvItemStepRateTp4.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:viewHolder.idTvItemStepRateTp4.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:viewHolder.idTvItemStepRateTp4.setTextColor(context.getResources().getColor(R.color.white));
        }
        switch (item.getTouchTimeColor()){
            case 1:viewHolder.idTvItemTouchTimeTp4.setTextColor(context.getResources().getColor(R.color.text_green_result));
                break;
            case 2:viewHolder.idTvItemTouchTimeTp4.setTextColor(context.getResources().getColor(R.color.result_red));
                break;
            default:viewHolder.idTvItemTouchTimeTp4.setTextColor(context.getResources().getColor(R.color.white));
        }
        logger.error("TimeCompare startView2      "+System.currentTimeMillis());
        logger.error("TimeCompare initView2       "+System.currentTimeMillis());
        // All seven texts are rewritten for every call, so a recycled row never shows an earlier
        // item's values.
        viewHolder.idTvItemKmTp4.setText(item.getKm());
        viewHolder.idTvItemTimeTp4.setText(item.getTime());
        viewHolder.idTvItemPaceTp4.setText(item.getPace());
        viewHolder.idTvItemAvgHrTp4.setText(item.getAvgHr());
        viewHolder.idTvItemMaxHrTp4.setText(item.getMaxHr());
        viewHolder.idTvItemStepRateTp4.setText(item.getStepRate());
        viewHolder.idTvItemTouchTimeTp4.setText(item.getTouchTime());
        logger.error("TimeCompare initView2       "+System.currentTimeMillis());
        return convertView;
    }

     /**
      * Caches the seven row views for getView. Its constructor runs
      * DataDetailType4Adapter$ViewHolder_ViewBinding through ButterKnife.bind, so the ids here
      * must match those in that class and in the row layout.
      */
     static class ViewHolder{
        @BindView(R.id.id_tv_item_km_tp4)
         TvWithFont idTvItemKmTp4;
        @BindView(R.id.id_tv_item_time_tp4)
         TvWithFont idTvItemTimeTp4;
        @BindView(R.id.id_tv_item_pace_tp4)
         TvWithFont idTvItemPaceTp4;
        @BindView(R.id.id_tv_item_stepRate_tp4)
         TvWithFont idTvItemStepRateTp4;
        @BindView(R.id.id_tv_item_touchTime_tp4)
        TvWithFont idTvItemTouchTimeTp4;
        @BindView(R.id.id_tv_item_avgHr_tp4)
         TvWithFont idTvItemAvgHrTp4;
        @BindView(R.id.id_tv_item_maxHr_tp4)
         TvWithFont idTvItemMaxHrTp4;
        ViewHolder(View convertView){
            ButterKnife.bind(this,convertView);
        }
    }
}
