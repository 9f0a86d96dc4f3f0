/*
 * Lists devices with their name, rssi and a connect button, and turns button taps into connect or
 * disconnect requests sent to a ConnectCallback. Devices enter through addByInsoleDevice, which
 * appends one, or addByHrDeviceList, which replaces them all. Both re-sort with DeviceComparator
 * before notifyDataSetChanged. Each device's flags field drives the button: 0 shows btn_connect, 1
 * shows btn_disconnect, and any other value shows btn_connecting. The click handler changes flags
 * first and only then calls listener, so listener must be set before any tap.
 */
package com.dralevex.paodong.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevex.mobile.R;
import com.dralevex.paodong.core.device.BaseDevice;
import com.dralevex.paodong.core.device.HeartRateBleDevice;
import com.dralevex.paodong.utils.DeviceComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Rows are drawn in this list's order, which the add methods and the click handler reset by
     * sorting.
     */
    private List<BaseDevice> devices = new ArrayList<BaseDevice>();
    DeviceComparator comparator =new DeviceComparator();
    /**
     * Public and set by the caller. The click handler calls it to connect or disconnect a device
     * after updating that device's flags.
     */
    public ConnectCallback listener;


    public DeviceAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_view_item_devices, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getCount returns devices.size(), so with an empty list no rows are requested. This check
        // also leaves a row that is drawn anyway unbound.
        if (devices.size() > 0) {

            holder.idTvDeviceName.setText(devices.get(position).deviceName);
            final BaseDevice device = devices.get(position);
            holder.idTvDeviceRssi.setText(String.valueOf(device.rssi));
            // Each branch sets the text, the text color and the background, because a recycled
            // button still holds the previous device's style.
            if(device.flags==0) {
                holder.idBtConnect.setTextColor(context.getResources().getColor(R.color.result_red));
                holder.idBtConnect.setText(context.getResources().getString(R.string.btn_connect));
                holder.idBtConnect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_shape));
            }else if(device.flags==1){
                holder.idBtConnect.setText(context.getResources().getString(R.string.btn_disconnect));
                holder.idBtConnect.setTextColor(context.getResources().getColor(R.color.white));
                holder.idBtConnect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_shape_white));
            }else {
                 holder.idBtConnect.setText(context.getResources().getString(R.string.btn_connecting));
                 holder.idBtConnect.setTextColor(context.getResources().getColor(R.color.result_red));
                holder.idBtConnect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_shape));
            }
            // The click listener reads this copy of the holder to change the button label at once,
            // before the data refresh redraws the row.
            final ViewHolder holder1 = holder;
            holder.idBtConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The device was captured when the row was drawn, so its flags reflect what
                    // the user saw. The sort must come before notifyDataSetChanged so that the
                    // redraw picks up both the new flags and the new order.
                    if (device.flags==0) {
                        holder1.idBtConnect.setText(context.getResources().getString(R.string.btn_connecting));
                        // only one device stays connected: drop the first one if it is connected or connecting
                        if(devices.get(0)!=null&&(devices.get(0).flags==2||devices.get(0).flags==1)&&listener!=null){
                            devices.get(0).flags=0;
                            listener.disConnectDevice(devices.get(0));
                        }
                        // Flag 2 is set before listener.connectDevice, so while the request runs
                        // the row shows btn_connecting.
                        device.flags = 2;
                        Collections.sort(devices,comparator); //重置排序
                        notifyDataSetChanged();
                        listener.connectDevice(device);
                    } else if(device.flags==1){
                        holder1.idBtConnect.setText(context.getResources().getString(R.string.btn_connect));
                        device.flags = 0;
                        Collections.sort(devices,comparator); //重置排序
                        notifyDataSetChanged();
                        listener.disConnectDevice(device);
                    }else {
                        holder1.idBtConnect.setText(context.getResources().getString(R.string.btn_connect));
                        device.flags = 0;
                        Collections.sort(devices,comparator); //重置排序
                        notifyDataSetChanged();
                        listener.disConnectDevice(device);
                    }

                }
            });
        }

        return convertView;
    }

    /**
     * Membership is checked with List.contains, so it goes by BaseDevice.equals. addByInsoleDevice
     * does no such check itself.
     */
    public boolean contains(BaseDevice device) {
        return devices.contains(device);
    }

    /**
     * Appends without checking for duplicates, so a caller adding the same device twice gets two
     * rows unless it checks contains first.
     */
    public void addByInsoleDevice(BaseDevice device) {
        devices.add(device);
        Log.e("addinsole:","!!!!");
        Collections.sort(devices,comparator);
        notifyDataSetChanged();
    }
    /**
     * Replaces the whole list with the given heart-rate devices, so any insole devices added
     * earlier are dropped.
     */
    public void addByHrDeviceList(ArrayList<HeartRateBleDevice>list){
        devices.clear();
        devices.addAll(list);
        Log.e("devices size:"+list.size(),"");
        Collections.sort(devices,comparator); //重置排序
        notifyDataSetChanged();
    }
    public void clear() {
        devices.clear();
        notifyDataSetChanged();
    }

    /**
     * Matches devices by address and copies the new rssi into the stored entry. It notifies once
     * for each match, and only when there is a match; the list is not re-sorted.
     */
    public void updateInsoleIRissi(BaseDevice device) {
        for (int i=0;i< devices.size();i++){
            if(devices.get(i).address.equals(device.address)){
                devices.get(i).rssi=device.rssi;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Implemented by the screen that owns the adapter. The click handler passes it the same
     * BaseDevice object whose flags it has just changed.
     */
    public interface ConnectCallback {
        void connectDevice(BaseDevice device);
        void disConnectDevice(BaseDevice device);
    }
    class ViewHolder {
        @BindView(R.id.id_tv_device_rssi)
        TextView idTvDeviceRssi;
        @BindView(R.id.id_tv_device_name)
        TextView idTvDeviceName;
        @BindView(R.id.id_bt_connect)
        Button idBtConnect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
