/*
 * Lists heart-rate BLE devices, showing each one's name, a signal percentage, a colour-coded
 * signal icon and either a connect button or a searching animation. The device's flags field
 * drives the row: 0 offers the connect button, 2 shows the animation, and any other value hides
 * both. Tapping connect on a device with flags 0 either asks the ItemListener to disconnect or
 * marks the device as connecting and asks the listener to connect. The constructor keeps the
 * caller's list by reference, so clear and remove change that list too.
 */
package com.dralevex.paodong.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevex.mobile.R;
import com.dralevex.paodong.core.device.HeartRateBleDevice;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SearchHrAdapter extends BaseAdapter {
    private Context context = null;
    private List<HeartRateBleDevice> devices = new ArrayList<HeartRateBleDevice>();
    Logger logger = Logger.getLogger(SearchHrAdapter.class.getName());
    public SearchHrAdapter(Context context, List<HeartRateBleDevice> data) {
        this.devices = data;
        this.context = context;
    }

    /**
     * Shared by all rows: the first row bound with flags 2 stores its view's background here, and
     * later binds only call start on that stored drawable.
     */
    public AnimationDrawable searchAnimation;

    public AnimationDrawable getSearchInsoleAnimation() {
        return searchAnimation;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    /**
     * Rows are bound straight from devices, so this returns null rather than a device.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_insole_list,null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.ivSrc.setImageResource(R.drawable.heart_disconnect_tag);
        if(devices.size() > 0) {
            // 显示设备名称
            viewHolder.idTvDeviceName.setText(devices.get(i).deviceName);
            // 信号强度百分比
            final HeartRateBleDevice bleDevice = devices.get(i);
            // The percentage is rssi plus 130, shown as 100 above -30; for example -60 gives 70%
            // and -31 gives 99%.
            if(bleDevice.rssi > -30) {
                viewHolder.idTvDeviceRssi.setText("100%");
            } else {
                viewHolder.idTvDeviceRssi.setText(String.valueOf(bleDevice.rssi + 130) + "%");
            }
            if(bleDevice.flags == 0) {
                viewHolder.idIvAnimSearchInsole.setVisibility(View.GONE);
                viewHolder.idRlInsoleConnect.setVisibility(View.VISIBLE);
            } else if(bleDevice.flags == 2){
                viewHolder.idIvAnimSearchInsole.setVisibility(View.VISIBLE);
                viewHolder.idRlInsoleConnect.setVisibility(View.GONE);
                if(searchAnimation == null) {
                    searchAnimation = (AnimationDrawable) viewHolder.idIvAnimSearchInsole.getBackground();
                    searchAnimation.start();
                } else {
                    searchAnimation.start();
                }
            } else {
                viewHolder.idIvAnimSearchInsole.setVisibility(View.GONE);
                viewHolder.idRlInsoleConnect.setVisibility(View.GONE);
            }
            //设备信号
            if(bleDevice.rssi > -70) {
                viewHolder.idTvDeviceRssi.setTextColor(context.getResources().getColor(com.dralevex.mobile.R.color.riss_green));
                viewHolder.idIvDeviceRiss.setImageResource(com.dralevex.mobile.R.drawable.icon_insole_riss_green);
            } else if(bleDevice.rssi > -80 && bleDevice.rssi <= -70) {
                viewHolder.idTvDeviceRssi.setTextColor(context.getResources().getColor(com.dralevex.mobile.R.color.riss_yellow));
                viewHolder.idIvDeviceRiss.setImageResource(com.dralevex.mobile.R.drawable.insole_riss_yellow1);
            } else if(bleDevice.rssi > -90 && bleDevice.rssi <= -80){
                viewHolder.idTvDeviceRssi.setTextColor(context.getResources().getColor(com.dralevex.mobile.R.color.riss_yellow));
                viewHolder.idIvDeviceRiss.setImageResource(com.dralevex.mobile.R.drawable.insole_riss_yellow2);
            } else if(bleDevice.rssi <= -90) {
                viewHolder.idTvDeviceRssi.setTextColor(context.getResources().getColor(com.dralevex.mobile.R.color.riss_red));
                viewHolder.idIvDeviceRiss.setImageResource(com.dralevex.mobile.R.drawable.insole_riss_red);
            }
            final ViewHolder finalViewHolder = viewHolder;
            // The listener captures this bind's device and holder, and it is replaced on every
            // bind so a recycled row acts on the device it now shows.
            finalViewHolder.idRlConnectInsole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(bleDevice.flags == 0) {
                        // Only a device with flags 0 reacts. If the first device in the list has
                        // flags 9, the tap goes to disConnectDevice for the tapped device instead
                        // of connecting.
                        if(devices.get(0) != null && devices.get(0).flags == 9) {
                            callback.disConnectDevice(bleDevice);
                        } else {
                            // Setting flags to 2 before notifyDataSetChanged makes the rebind show
                            // the animation; the holder is also updated at once, and this row's
                            // drawable becomes searchAnimation before connectDevice is called.
                            bleDevice.flags = 2;
                            notifyDataSetChanged();
                            finalViewHolder.idIvAnimSearchInsole.setVisibility(View.VISIBLE);
                            finalViewHolder.idRlInsoleConnect.setVisibility(View.GONE);
                            searchAnimation = (AnimationDrawable) finalViewHolder.idIvAnimSearchInsole.getBackground();
                            searchAnimation.start();
                            callback.connectDevice(bleDevice);
                        }
                    }
                }
            });
        }
        return view;
    }

    /**
     * Empties the list shared with the caller and redraws; searchAnimation keeps its current
     * value.
     */
    public void clear() {
        devices.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes only the first equal entry, and redraws only when the list held one.
     */
    public void remove(HeartRateBleDevice device) {
        if(devices.contains(device)) {
            devices.remove(device);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        @BindView(R.id.id_tv_insole_rssi) TextView  idTvDeviceRssi;
        @BindView(R.id.id_tv_insole_name) TextView  idTvDeviceName;
        @BindView(R.id.id_iv_insole_rssi) ImageView idIvDeviceRiss;
        @BindView(R.id.id_iv_anim_search_insole) ImageView idIvAnimSearchInsole;
        @BindView(R.id.id_rl_connect_insole) RelativeLayout idRlConnectInsole;
        @BindView(R.id.id_rl_connect_insoe) RelativeLayout idRlInsoleConnect;
        @BindView(R.id.search_insole_iv) ImageView ivSrc;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    public interface ItemListener {
        public void connectDevice(HeartRateBleDevice device);
        public void disConnectDevice(HeartRateBleDevice device);
    }

    /**
     * Must be set before any connect button is tapped, because the click handler calls it without
     * a null check.
     */
    public ItemListener callback;
}
