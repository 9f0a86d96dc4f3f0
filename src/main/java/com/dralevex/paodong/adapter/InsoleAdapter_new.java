/*
 * List adapter for the insole search screen. Each row shows the device name and the signal
 * strength as a percentage, colour and icon. By status, a row shows either a connecting animation
 * or a connect button. A tap on the button asks actionListener to connect an unconnected device or
 * disconnect a connected one. notifyInsoleState puts devices whose connection failed back to
 * unconnected and stops the animation. The constructor keeps the caller's list itself, so clear
 * and remove also change that list.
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
import com.wellevo.insolekit.module.InsoleDevice;

import java.util.ArrayList;
import java.util.List;

/** 搜索鞋垫界面：搜到的鞋垫列表，状态 0 未连接，2 连接中，9 已连接 */
public class InsoleAdapter_new extends BaseAdapter {
    private Context context = null;
    /**
     * The empty list is replaced by the constructor argument, which must not be null, since
     * getCount reads its size.
     */
    private List<InsoleDevice> devices = new ArrayList<InsoleDevice>();
    /**
     * Must be set before a row's button is tapped, since the click handler calls it directly.
     */
    public OnInsoleActionListener actionListener;
    /**
     * Only the animation of the last status 2 row drawn is kept; notifyInsoleState stops that one.
     */
    private AnimationDrawable searchAnimation;

    public InsoleAdapter_new(Context context, List<InsoleDevice> data) {
        this.context = context;
        this.devices = data;
    }

    public AnimationDrawable getSearchInsoleAnimation() {
        return searchAnimation;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int i) {
        return devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // New rows are inflated once and their holder is stored as the tag; recycled rows
            // reuse the holder from the tag.
            view = LayoutInflater.from(context).inflate(R.layout.item_insole_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final InsoleDevice device = devices.get(i);
        // 显示设备名称
        viewHolder.idTvDeviceName.setText(device.getDeviceName());
        // 信号强度百分比
        if (device.getRssi() > -30) {
            viewHolder.idTvDeviceRssi.setText("100%");
        } else {
            viewHolder.idTvDeviceRssi.setText(String.valueOf(device.getRssi() + 130) + "%");
        }
        //设备信号
        if (device.getRssi() > -70) {
            viewHolder.idTvDeviceRssi.setTextColor(context.getResources().getColor(R.color.riss_green));
            viewHolder.idIvDeviceRiss.setImageResource(R.drawable.icon_insole_riss_green);
        } else if (device.getRssi() > -80) {
            viewHolder.idTvDeviceRssi.setTextColor(context.getResources().getColor(R.color.riss_yellow));
            viewHolder.idIvDeviceRiss.setImageResource(R.drawable.insole_riss_yellow1);
        } else if (device.getRssi() > -90) {
            viewHolder.idTvDeviceRssi.setTextColor(context.getResources().getColor(R.color.riss_yellow));
            viewHolder.idIvDeviceRiss.setImageResource(R.drawable.insole_riss_yellow2);
        } else {
            viewHolder.idTvDeviceRssi.setTextColor(context.getResources().getColor(R.color.riss_red));
            viewHolder.idIvDeviceRiss.setImageResource(R.drawable.insole_riss_red);
        }
        // 连接中显示动画，否则显示连接按钮
        if (device.getStatus() == 2) {
            viewHolder.idIvAnimSearchInsole.setVisibility(View.VISIBLE);
            viewHolder.idRlInsoleConnect.setVisibility(View.GONE);
            // The animation is the image view's background, which must be an AnimationDrawable for
            // this cast.
            searchAnimation = (AnimationDrawable) viewHolder.idIvAnimSearchInsole.getBackground();
            searchAnimation.start();
        } else {
            viewHolder.idIvAnimSearchInsole.setVisibility(View.GONE);
            viewHolder.idRlInsoleConnect.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every draw because rows are recycled; it captures this
        // row's device.
        viewHolder.idRlConnectInsole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (device.getStatus() == 0) {
                    actionListener.connectDevice(device);
                    // Redraws the list so a status the listener sets is shown. Taps on a device in
                    // any status other than 0 or 9, such as 2, do nothing.
                    notifyDataSetChanged();
                } else if (device.getStatus() == 9) {
                    actionListener.disConnectDevice(device);
                }
            }
        });
        return view;
    }

    public void clear() {
        devices.clear();
        notifyDataSetChanged();
    }

    public void remove(InsoleDevice device) {
        // Matches by equals; an absent device leaves the list and the view untouched.
        if (devices.contains(device)) {
            devices.remove(device);
            notifyDataSetChanged();
        }
    }

    /** 连接失败：该鞋垫恢复为未连接，可再次点击连接 */
    public void notifyInsoleState(InsoleDevice device) {
        for (InsoleDevice insole : devices) {
            // Every equal device not already connected is set back to 0, so a device still
            // connected keeps status 9.
            if (insole.equals(device) && insole.getStatus() != 9) {
                insole.setStatus(0);
            }
        }
        if (searchAnimation != null) {
            searchAnimation.stop();
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.id_tv_insole_rssi) TextView idTvDeviceRssi;
        @BindView(R.id.id_tv_insole_name) TextView idTvDeviceName;
        @BindView(R.id.id_iv_insole_rssi) ImageView idIvDeviceRiss;
        @BindView(R.id.id_iv_anim_search_insole) ImageView idIvAnimSearchInsole;
        @BindView(R.id.id_rl_connect_insole) RelativeLayout idRlConnectInsole;
        @BindView(R.id.id_rl_connect_insoe) RelativeLayout idRlInsoleConnect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnInsoleActionListener {
        void connectDevice(InsoleDevice device);

        void disConnectDevice(InsoleDevice device);
    }
}
