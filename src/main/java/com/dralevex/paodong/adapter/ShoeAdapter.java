/*
 * Shows the shoes in ShoeBaseData as list rows with a series name, a brand logo chosen from a
 * fixed table of brand ids, a series photo loaded by URL and a distance. Every call reads
 * getShoes() again and casts its entries to ShoeBaseData.ShoeData, so that list must hold only
 * ShoeData objects. Rows reuse a ShoeViewHolder stored in the view tag. A separate Callback hook
 * lets an owner register an action with setCallBack and fire it later with doCallBack.
 */
package com.dralevex.paodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.model.entity.dto.RunningShoeDto;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.view.ShoeBaseData;
import com.dralevex.paodong.utils.ImageLoader;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ShoeAdapter extends BaseAdapter {
    private Context context;
    private UserDto userDto;
    private ShoeBaseData shoeBaseData;
    private ArrayList<RunningShoeDto> runningShoes;
    private LayoutInflater inflater;
    Logger logger = Logger.getLogger(ShoeAdapter.class);

    public ShoeAdapter(Context context, ShoeBaseData shoeBaseData, UserDto userDto, ArrayList<RunningShoeDto> runningShoeDto) {
        this.context = context;
        this.shoeBaseData = shoeBaseData;
        this.inflater = LayoutInflater.from(context);
        this.userDto = userDto;
        this.runningShoes = runningShoeDto;
    }

    @Override
    public int getCount() {
        return shoeBaseData.getShoes().size();
    }

    @Override
    public Object getItem(int position) {
        return shoeBaseData.getShoes().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids change when entries shift in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShoeViewHolder shoeViewHolder;
        ShoeBaseData.ShoeData shoeData = (ShoeBaseData.ShoeData) shoeBaseData.getShoes().get(position);

        if (convertView == null) {
            shoeViewHolder = new ShoeViewHolder();
            convertView = inflater.inflate(R.layout.item_shoe_list, null);

            shoeViewHolder.nameView = (TextView) convertView.findViewById(R.id.id_shoebase_item_tv_name);
            shoeViewHolder.distanceView = (TextView) convertView.findViewById(R.id.id_shoebase_item_tv_distance);
            shoeViewHolder.logoView = (ImageView) convertView.findViewById(R.id.id_shoebase_item_iv_logo);
            shoeViewHolder.styleView = (ImageView) convertView.findViewById(R.id.id_shoebase_item_iv_style);

            convertView.setTag(shoeViewHolder);
        } else {
            shoeViewHolder = (ShoeViewHolder) convertView.getTag();
        }

        shoeViewHolder.nameView.setText(shoeData.getSeriesName());
        //品牌图标
        if (shoeData.getBrandId().equals("BR0001")) {
            shoeViewHolder.logoView.setImageResource(R.drawable.shoe_brand_asics);
        } else if (shoeData.getBrandId().equals("BR0002")) {
            shoeViewHolder.logoView.setImageResource(R.drawable.shoe_brand_mizuo);
        } else if (shoeData.getBrandId().equals("BR0003")) {
            shoeViewHolder.logoView.setImageResource(R.drawable.shoe_brand_nb);
        } else if (shoeData.getBrandId().equals("BR0004")) {
            shoeViewHolder.logoView.setImageResource(R.drawable.shoe_brand_nike);
        } else if (shoeData.getBrandId().equals("BR0005")) {
            shoeViewHolder.logoView.setImageResource(R.drawable.shoe_brand_salomon);
        } else if (shoeData.getBrandId().equals("BR0006")) {
            shoeViewHolder.logoView.setImageResource(R.drawable.shoe_brand_adidas);
        } else if (shoeData.getBrandId().equals("BR0007")) {
            shoeViewHolder.logoView.setImageResource(R.drawable.shoe_brand_sacony);
        } else if (shoeData.getBrandId().equals("BR0008")) {
            shoeViewHolder.logoView.setImageResource(R.drawable.shoe_brand_brooks);
        }
        //设置款式照片
        ImageLoader.displayImageByUrl(context, shoeData.getSeriesImgUrl(), shoeViewHolder.styleView, R.drawable.no_shoe);
        // The distance text appears only when getSizeOfRunning is above zero; otherwise the row
        // shows 0, whatever getDistance holds.
        if (((ShoeBaseData.ShoeData) this.shoeBaseData.getShoes().get(position)).getSizeOfRunning() > 0) {
            shoeViewHolder.distanceView.setText(shoeData.getDistance());
        } else {
            shoeViewHolder.distanceView.setText("0");
        }

        return convertView;
    }

    public interface Callback {
        void callback();
    }

    private Callback callback;

    /**
     * Only one callback is kept, and a later call replaces the earlier one.
     */
    public void setCallBack(Callback callback) {
        this.callback = callback;
    }

    /**
     * setCallBack must be called first, since the field is used without a check.
     */
    public void doCallBack() {
        callback.callback();
    }

    /**
     * Holds the four row views found at inflation so a recycled row can be rebound without
     * findViewById.
     */
    public static class ShoeViewHolder {
        public TextView nameView;
        public TextView distanceView;
        public ImageView logoView;
        public ImageView styleView;
    }
}
