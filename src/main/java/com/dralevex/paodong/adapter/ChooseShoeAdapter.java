/*
 * Feeds a list or grid with one row per entry of ChooseShoeData's shoe list, each row showing a
 * series name and a series image. Count, item and row binding all read getShoeInfos() again on
 * every call, so after notifyDataSetChanged they follow changes to that list without a new
 * adapter. Rows are recycled through a BrandViewHolder kept in the view tag, so each row view is
 * inflated and its children looked up only once.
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
import com.dralevex.paodong.model.entity.view.ChooseShoeData;
import com.dralevex.paodong.utils.ImageLoader;

public class ChooseShoeAdapter extends BaseAdapter {
    private ChooseShoeData shoeData;
    private Context context;
    private LayoutInflater inflater;

    public ChooseShoeAdapter(Context context, ChooseShoeData shoeData) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.shoeData = shoeData;

    }

    @Override
    public int getCount() {
        return shoeData.getShoeInfos().size();
    }

    @Override
    public Object getItem(int position) {
        return shoeData.getShoeInfos().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandViewHolder brandViewHolder;
        ChooseShoeData.ChooseShoeItem shoeInfo = shoeData.getShoeInfos().get(position);

        // A null convertView means there is no recycled row to reuse; the holder is stored as the
        // tag so later binds of this view skip findViewById.
        if (convertView == null) {
            brandViewHolder = new BrandViewHolder();
            convertView = inflater.inflate(R.layout.item_shoe_brandshoe_list, null);

            brandViewHolder.nameView = (TextView) convertView.findViewById(R.id.id_shoebrand_item_tv_name);
            brandViewHolder.logoView = (ImageView) convertView.findViewById(R.id.id_shoebrand_item_iv_type);

            convertView.setTag(brandViewHolder);
        } else {
            brandViewHolder = (BrandViewHolder) convertView.getTag();
        }

        // The name is set on every bind because a recycled row still shows the text of the
        // position it held before.
        brandViewHolder.nameView.setText(shoeInfo.getSerialName());
        //设置款式照片
        ImageLoader.displayImageByUrl(context, shoeInfo.getSerialImageUrl(), brandViewHolder.logoView, R.drawable.no_shoe);
        return convertView;
    }

    public static class BrandViewHolder {
        public TextView nameView;
        public ImageView logoView;
    }
}
