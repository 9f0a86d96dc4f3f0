/*
 * Screen with a search button, a disconnect button and a list of BleDevice entries shown through
 * an adapter, plus text views for the address saved under "sensor_hr_address". onCreate builds
 * everything in one pass: it fetches the scanner from BleScanner.getInstance(), gives each button
 * a listener that holds this activity, and hands the same deviceList instance to the adapter.
 */
package com.dralevex.bluetooth;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevex.mobile.BaseActivity;
import com.dralevex.mobile.R;
import com.dralevex.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class BlueToothTestAcivity extends BaseActivity {
    Button searchButton;
    ListView deviceListView;
    TextView heartRateView;
    TextView deviceInfoView;
    BleScanner helper;

    List deviceList;
    com.a.a.c adapter;

    /**
     * Needs three things: the system BLE feature, API level 18 or newer, and a non-null adapter
     * from BluetoothManager. The SDK check runs before the cast because BluetoothManager only
     * exists from API 18.
     */
    final boolean isBleSupported() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) ?
                (Build.VERSION.SDK_INT < 18 ? false : ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter() != null)
                : false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);

        heartRateView=(TextView)findViewById(R.id.tv_hr);
        deviceInfoView=(TextView)findViewById(R.id.tv_device_info);
        // The saved address is shown only when it is present and non-empty; otherwise the layout's
        // own text stays.
        String lastDeviceAddress=PrefsUtils.getString(this,"sensor_hr_address");
        if(lastDeviceAddress!=null&&!"".equals(lastDeviceAddress))
            deviceInfoView.setText(lastDeviceAddress);
        helper=BleScanner.getInstance();

        searchButton=(Button)findViewById( R.id.btn_search_ble );
        searchButton.setSelected( false );
        searchButton.setOnClickListener( new SearchButtonClickListener(this) );
        deviceListView=(ListView)findViewById(R.id.lv_device);
        // This same list object is passed to the adapter below.
        deviceList=new ArrayList<BleDevice>(  );
        adapter=new DeviceListAdapter(this,this,android.R.layout.simple_list_item_1,deviceList);
        deviceListView.setAdapter(adapter);
        findViewById( R.id.btn_disconnect ).setOnClickListener( new DisconnectButtonClickListener(this) );
    }
}
