/*
 * Drives the user settings screen, which shows the profile header, MAF heart value, running-shoe
 * count, up to four photo previews and the list of saved insoles. It binds to BackgroundService
 * and registers a DeviceEventProxy that wraps serviceCallback, so scan and connect results come
 * back through that listener. Tapping the connect row opens a popup that starts a scan and lists
 * each device found. Picking a device asks the service to connect it. The connect callback records
 * the device in AppSession and preferences, saves it to Realm if the user has no matching entry,
 * and refreshes the list. Every onResume reloads all data, and onDestroy unregisters, unbinds and
 * closes the Realm.
 */
package com.dralevex.paodong.activity_new;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.wellevo.insolekit.module.InsoleDevice;
import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.activity.AlbumActivity_;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.activity.MafSettingActivity_;
import com.dralevex.paodong.activity.ProfileSettingActivity_;
import com.dralevex.paodong.activity.SettingMoreActivity_;
import com.dralevex.paodong.activity.ShoeBaseActivity_;
import com.dralevex.paodong.activity_gait.GaitHomeActivity;
import com.dralevex.paodong.biz.InsoleBizService;
import com.dralevex.paodong.biz.PhotoBizService;
import com.dralevex.paodong.biz.ShoeBizService;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.core.device.HeartRateBleDeviceManager;
import com.dralevex.paodong.model.database.UserDevice;
import com.dralevex.paodong.model.entity.dto.MafSetting;
import com.dralevex.paodong.model.entity.dto.PhotoDto;
import com.dralevex.paodong.model.entity.dto.RunningShoeDto;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.view.SettingActivityData;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.DialogUtils;
import com.dralevex.paodong.utils.ImageLoader;
import com.dralevex.paodong.view.ListViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class UserSettingActivity extends BaseActivity {

    @BindView(R.id.id_iv_avatar_circle)
    CircleImageView idIvAvatarCircle;
    @BindView(R.id.id_tv_uesr_name)
    TextView idTvUesrName;
    @BindView(R.id.id_tv_maf_value)
    TextView idTvMafValue;
    @BindView(R.id.id_tv_bpm)
    TextView idTvBpm;
    @BindView(R.id.id_rl_setting_head)
    RelativeLayout idRlSettingHead;
    @BindView(R.id.id_lv_insoles)
    ListViewForScrollView idLvInsoles;
    @BindView(R.id.id_iv_buy_insole)
    ImageView idIvBuyInsole;
    @BindView(R.id.id_iv_run_shoes)
    ImageView idIvRunShoes;
    @BindView(R.id.id_iv_maf)
    ImageView idIvMaf;
    @BindView(R.id.id_tv_run_shoes)
    TextView idTvRunShoes;
    @BindView(R.id.id_rl_sign_run_shoes)
    RelativeLayout idRlSignRunShoes;
    @BindView(R.id.id_tv_back)
    TextView idTvBack;
    @BindView(R.id.id_iv_setting)
    ImageView idIvSetting;
    @BindView(R.id.id_iv_my_photo1)
    ImageView idIvMyPhoto1;
    @BindView(R.id.id_iv_my_photo2)
    ImageView idIvMyPhoto2;
    @BindView(R.id.id_iv_my_photo3)
    ImageView idIvMyPhoto3;
    @BindView(R.id.id_iv_my_photo4)
    ImageView idIvMyPhoto4;
    @BindView(R.id.id_tv_photos)
    TextView idTvPhotos;
    @BindView(R.id.id_iv_tack_photo)
    ImageView idIvTackPhoto;
    @BindView(R.id.id_tv_devices_value)
    TextView idTvDevicesValue;
    @BindView(R.id.id_rl_device)
    RelativeLayout idRlDevice;
    @BindView(R.id.id_ll_photos)
    LinearLayout idLlPhotos;
    @BindView(R.id.id_rl_connect_insole)
    RelativeLayout idRlConnect_insole;
    @BindView(R.id.id_rl_shoes)
    RelativeLayout idRlShoes;

    /**
     * Built once on first showInsolePopup and then reused; its content view is swapped for the
     * current popupView on each show.
     */
    private PopupWindow popupWindow;

    Logger logger = Logger.getLogger(UserSettingActivity.class.getName());
    private AnimationDrawable scanAnimation;
    private ArrayList<PhotoDto> photoList;
    private ArrayList<String> photoUris = new ArrayList<>();
    /**
     * Backing list handed to deviceAdapter in initDevicePopupView; it is filled by scan results
     * and emptied when the popup is dismissed.
     */
    private ArrayList<InsoleDevice> foundDevices = new ArrayList<>();
    private ImageView scanIcon;
    private ListView deviceListView;
    private Unbinder unbinder;
    private InsoleDevice connectedDevice;


    /**
     * Stays null until onServiceConnected runs, so every call through it checks for null first and
     * does nothing before binding completes.
     */
    private BackgroundService2 insoleService;
    /**
     * Indexes foundDevices by address so a device reported again by the scan updates its RSSI and
     * is not added a second time.
     */
    private Map<String, InsoleDevice> foundDeviceMap = new HashMap<>();
    /**
     * Held weakly; onServiceConnected creates a new proxy if this one has been collected before it
     * registers.
     */
    private WeakReference<DeviceEventProxy> callbackRef;
    private Realm realm;
    /**
     * Saved insoles for the current user, read from the realm opened in restoreUserSession; both
     * the insole list adapter and refreshInsoleView read it directly.
     */
    private RealmResults<UserDevice> userDevices;
    private InsoleAdapter insoleAdapter;
    private com.dralevex.paodong.adapter.InsoleAdapter_new deviceAdapter;
    private View popupView;
    private SettingActivityData settingData;

    /**
     * Receives connect and disconnect taps from rows in the scan popup.
     */
    private com.dralevex.paodong.adapter.InsoleAdapter_new.OnInsoleActionListener insoleListener = new com.dralevex.paodong.adapter.InsoleAdapter_new.OnInsoleActionListener() {
        @Override
        public void connectDevice(InsoleDevice device) {
            // Stores the picked device in AppSession with status 2 before the connect request is
            // sent; onInsoleConnect later sets status 9 once the service reports the link.
            connectedDevice = device;
            AppSession.insoleDevice = device;
            AppSession.insoleDevice.setStatus(2);
            if (insoleService != null) {
                try {
                    //让 Background 去连接设备
                    insoleService.connectInsoleDevice(device);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void disConnectDevice(InsoleDevice device) {
            // Clears the remembered insole address even when no session device exists; the service
            // call and session cleanup run only when AppSession holds a device.
            PreferenceHelper.remove(UserSettingActivity.this, "insoleAdress");
            if (AppSession.insoleDevice != null) {

                if (insoleService != null) {
                    try {
                        //让 Background 去断开设备
                        insoleService.disConnectInsoleDevice(device);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // Also removes the session device from the heart-rate manager's connected list, so
                // nothing there keeps a reference to it.
                HeartRateBleDeviceManager.getInstance().connectedDevices.remove(AppSession.insoleDevice);
                AppSession.insoleDevice = null;
                connectedDevice = null;
            }
        }
    };

    /**
     * Service callbacks arrive through the DeviceEventProxy registered in onServiceConnected.
     */
    private DeviceEventListener serviceCallback = new DeviceEventListener() {

        @Override
        public void onInsoleFoundDevices(final InsoleDevice device)
                throws RemoteException {
            super.onInsoleFoundDevices(device);
            // Work is posted to the UI thread so foundDevices, foundDeviceMap and the adapter are
            // only changed there. For example, a first report for address A adds one row, and
            // later reports for A only update its RSSI, so the list stays at one entry.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (device != null && deviceAdapter != null) {
                        if (foundDeviceMap.containsKey(device.getAddress())) {
                            foundDeviceMap.get(device.getAddress()).setRssi(
                                    device.getRssi());
                        } else {
                            foundDeviceMap.put(device.getAddress(), device);

                            foundDevices.add(device);
                        }
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
            });


        }

        @Override
        public void onInsoleConnect(final InsoleDevice device)
                throws RemoteException {
            super.onInsoleConnect(device);


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logger.error("insole is connect!!!!!,insoleWindow=" + popupWindow);
                    // Dismissing the popup runs its dismiss listener, which stops the scan and
                    // empties the found-device lists.
                    if (popupWindow != null)
                        popupWindow.dismiss();
                    logger.error("insoleDevice=" + device);
                    if (device != null) {
                        connectedDevice = device;
                        // Status 9 is the value the insole list adapter and saveConnectedInsole
                        // check before they treat a device as connected.
                        connectedDevice.setStatus(9);
                        AppSession.insoleDevice = device;
                        AppSession.insoleDevice.setStatus(9);
                        // Remembers the address under the key that disConnectDevice and
                        // deleteInsole remove.
                        PreferenceHelper.putString(UserSettingActivity.this, "insoleAdress", device.getAddress());
                        if (userDevices != null) {
                            boolean isInsole = false;
                            // Looks for a saved insole with the same address; the device is saved
                            // only when none matches, so reconnecting a known insole adds no
                            // duplicate.
                            for (UserDevice userDevice : userDevices) {
                                if (AppSession.insoleDevice.getAddress().equals(userDevice.getDeviceAddr())) {
                                    isInsole = true;
                                    break;
                                }
                            }
                            if (!isInsole) {
                                saveConnectedInsole();
                            }
                        }
                        if (insoleAdapter != null)
                            insoleAdapter.notifyDataSetChanged();
                        // Requires that restoreUserSession has already set userDevices and
                        // insoleAdapter.
                        refreshInsoleView();
                    }
                }
            });
        }

        // Unlike the other callbacks, this one only clears the references and does not touch the
        // UI, so the list keeps its labels until its next refresh.
        @Override
        public void onInsoleDisconnect(InsoleDevice device)
                throws RemoteException {
            super.onInsoleDisconnect(device);
            connectedDevice = null;
            AppSession.insoleDevice = null;
        }
    };
    private ServiceConnection serviceConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        // The bound fields are used by initData2, which runs from onResume after this method.
        unbinder = ButterKnife.bind(this);

        callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(serviceCallback));
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Turns the binder into the BackgroundService2 interface, then registers the proxy
                // so scan and connect events reach serviceCallback.
                insoleService = BackgroundService2.Stub.asInterface(service);
                try {

                    if (callbackRef.get() == null) {
                        callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(serviceCallback));
                    }
                    insoleService.registerCallBack(callbackRef.get());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        Intent insole = new Intent(this, BackgroundService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. The connection stays bound
        // until onDestroy calls unbindService.
        bindService(insole, serviceConnection, BIND_AUTO_CREATE);
    }

    @OnClick({R.id.id_tv_back, R.id.id_rl_connect_insole, R.id.id_iv_avatar_circle, R.id.id_iv_setting, R.id.user_set_tv_lab, R.id.user_set_tv_over_sit, R.id.id_iv_buy_insole, R.id.id_rl_set_maf, R.id.id_rl_sign_run_shoes, R.id.id_iv_run_shoes, R.id.id_ll_photos, R.id.id_iv_tack_photo})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_back:
                // Leaves the screen through ActivityStack rather than by calling finish here.
                ActivityStack.getInstanse().popActivity(this);
                break;
            case R.id.id_rl_connect_insole:
                // Both this connect row and the buy-insole image open the same scan popup.
                showInsolePopup();
                break;
            case R.id.id_iv_avatar_circle:
                Intent averIntent = new Intent(this, ProfileSettingActivity_.class);
                startActivity(averIntent);
                break;
            case R.id.id_iv_setting:
                Intent setIntent = new Intent(this, SettingMoreActivity_.class);
                startActivity(setIntent);
                break;
            case R.id.user_set_tv_lab:
                Intent gaitIntent = new Intent(this, GaitHomeActivity.class);
                startActivity(gaitIntent);
                break;
            case R.id.user_set_tv_over_sit:
                Intent overSitIntent = new Intent(this, OverSitActivity.class);
                startActivity(overSitIntent);
                break;
            case R.id.id_iv_buy_insole:
                showInsolePopup();
                break;
            case R.id.id_rl_set_maf:
                Intent forwardIntent = new Intent(this, MafSettingActivity_.class);
                startActivity(forwardIntent);
                break;

            case R.id.id_rl_sign_run_shoes:
                // Both the add-shoes row and the shoe image open the shoe screen, and both photo
                // views open the album. The screen launched each time is reloaded by onResume when
                // the user returns.
                Intent addShoesIntent = new Intent(this, ShoeBaseActivity_.class);
                startActivity(addShoesIntent);
                break;
            case R.id.id_iv_run_shoes:
                Intent addShoesI = new Intent(this, ShoeBaseActivity_.class);
                startActivity(addShoesI);
                break;
            case R.id.id_ll_photos:
                Intent gotoAlbum = new Intent(this, AlbumActivity_.class);
                startActivity(gotoAlbum);
                break;
            case R.id.id_iv_tack_photo:
                Intent takePhotos = new Intent(this, AlbumActivity_.class);
                startActivity(takePhotos);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews2() {
        // settingData is null when the user record or the MAF setting could not be loaded, and the
        // header then keeps its current text.
        if (settingData != null) {
            ImageLoader.displayImageByUrl(this, settingData.getUserAvatarUrl(), idIvAvatarCircle, R.drawable.icon_run_photo);
            idTvUesrName.setText(settingData.getUserName());
            idTvMafValue.setText(settingData.getHeartInterval());
        }
        // Each of these five views gets its own typeface, created from the same font asset.
        idTvDevicesValue.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Nexa Light.otf"));// 设置字体样式
        idTvMafValue.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Nexa Light.otf"));// 设置字体样式
        idTvBpm.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Nexa Light.otf"));// 设置字体样式
        idTvRunShoes.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Nexa Light.otf"));// 设置字体样式
        idTvPhotos.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Nexa Light.otf"));// 设置字体样式
    }

    @Override
    protected void initData2() {
        UserDto userData = UserBizService.getInstance().loadUserByUserId(AppSession.userId, true);
        MafSetting mafSetting = UserBizService.getInstance().getMafSetting(AppSession.userId, null);
        // The header data is built only when both records exist.
        if (userData != null && mafSetting != null) {
            settingData = UserBizService.getInstance().setSettingData(userData, mafSetting);
        }

        ArrayList<RunningShoeDto> runningShoeList = ShoeBizService.getInstance().getRunningShoeDtoFromDB(AppSession.userId, null);
        // The shoe count is stored in settingData, so when settingData is null the add-shoes row
        // is shown even if shoes exist. For example, three shoes with valid settings show "3" and
        // hide the add row.
        if (runningShoeList != null && runningShoeList.size() > 0 && settingData != null) {
            settingData.setShoesNum(String.valueOf(runningShoeList.size()));
            idIvRunShoes.setVisibility(View.VISIBLE);
            idRlSignRunShoes.setVisibility(View.GONE);
            idTvRunShoes.setText(settingData.getShoesNum());
        } else {
            idIvRunShoes.setVisibility(View.GONE);
            idRlSignRunShoes.setVisibility(View.VISIBLE);
        }
        refreshPhotos();
        // Must run before initViews2 and before any insole callback, because it creates the realm,
        // userDevices and insoleAdapter that refreshInsoleView needs.
        restoreUserSession();
        initViews2();

        // Re-inflates the popup view and rebuilds deviceAdapter on every resume.
        initDevicePopupView();
    }

    /**
     * Sets up the saved-insole list. It adds a swipe menu with a single delete item, loads the
     * user's devices into a new realm, and wires swipe deletes to deleteInsole.
     */
    private void restoreUserSession() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        UserSettingActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                // Example: at a display density of 2.0, 90 dp becomes 180 px.
                deleteItem.setWidth(dpToPx(90));
                deleteItem.setIcon(R.drawable.shoe_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        idLvInsoles.setMenuCreator(creator);
        realm = Realm.getDefaultInstance();
        // Queries with type 2 inside the realm just opened, and that realm stays open until
        // onDestroy.
        userDevices = InsoleBizService.getInstance().getUserDeviceByUserId(AppSession.userId, 2, realm);
        insoleAdapter = new InsoleAdapter();
        idLvInsoles.setAdapter(insoleAdapter);
        refreshInsoleView();
        idLvInsoles.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {

                // Index 0 is the only menu item created above, the delete button. The position
                // lines up with userDevices because the adapter draws rows in that order.
                switch (index) {
                    case 0:
                        //删除鞋垫
                        if (userDevices != null && userDevices.size() > 0) {
                            UserDevice d = userDevices.get(position);
                            deleteInsole(d);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Switches the insole section between two states. With saved devices it shows the list and
     * count and hides the buy image and connect row. With none it shows the count "0" along with
     * the buy image, connect row and device row.
     */
    private void refreshInsoleView() {
        if (idIvBuyInsole != null) {
            if (userDevices.size() > 0) {
                idIvBuyInsole.setVisibility(View.GONE);
                idLvInsoles.setVisibility(View.VISIBLE);
                idRlConnect_insole.setVisibility(View.GONE);
                idTvDevicesValue.setText(String.valueOf(userDevices.size()));
                insoleAdapter.notifyDataSetChanged();
            } else {
                idTvDevicesValue.setText(String.valueOf(userDevices.size()));
                idIvBuyInsole.setVisibility(View.VISIBLE);
                idRlDevice.setVisibility(View.VISIBLE);
                idRlConnect_insole.setVisibility(View.VISIBLE);
                idLvInsoles.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The insole that is connected in the session cannot be deleted, and a dialog says so instead.
     * Any other insole has its remembered address cleared if it matches, is removed from the
     * realm, and the views are refreshed.
     */
    private void deleteInsole(UserDevice d) {
        if (AppSession.insoleDevice != null && AppSession.insoleDevice.getAddress().equals(d.getDeviceAddr())) {
            DialogUtils.getDialog(this, getResources().getString(R.string.user_setting_delete_disable)).show();
        } else {
            String insoleAdress = PreferenceHelper.getString(UserSettingActivity.this, "insoleAdress");
            if (!CommonUtils.isEmpty(insoleAdress) && insoleAdress.equals(d.getDeviceAddr())) {
                PreferenceHelper.remove(this, "insoleAdress");
                logger.error("insoleAdress=" + insoleAdress);
            }
            InsoleBizService.getInstance().DeleteInsole(d, realm);
            refreshInsoleView();
            insoleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds photoUris from the database on every call. clear() keeps photos from piling up
     * across resumes.
     */
    private void refreshPhotos() {
        photoList = PhotoBizService.getInstance().getPhotosDtoFromDB(AppSession.userId, null);
        photoUris.clear();
        for (PhotoDto photoDto : photoList) {
            String url = Uri.parse(photoDto.getPhotoUri()).toString();
            photoUris.add(url);
        }
        // Shows at most the first four photos. For example, two photos show slots one and two, set
        // slots three and four to INVISIBLE so they keep their space, and set the count to "2".
        if (photoUris != null && photoUris.size() > 0) {
            idLlPhotos.setVisibility(View.VISIBLE);
            idIvTackPhoto.setVisibility(View.GONE);
            idTvPhotos.setText(String.valueOf(photoUris.size()));
            ImageLoader.displayImageByUrl(this, photoUris.get(0), idIvMyPhoto1, R.drawable.icon_run_photo);
            idIvMyPhoto2.setVisibility(View.INVISIBLE);
            idIvMyPhoto3.setVisibility(View.INVISIBLE);
            idIvMyPhoto4.setVisibility(View.INVISIBLE);
            if (photoUris.size() >= 2) {
                idIvMyPhoto2.setVisibility(View.VISIBLE);
                ImageLoader.displayImageByUrl(this, photoUris.get(1), idIvMyPhoto2, R.drawable.icon_run_photo);
            }
            if (photoUris.size() >= 3) {
                idIvMyPhoto3.setVisibility(View.VISIBLE);
                ImageLoader.displayImageByUrl(this, photoUris.get(2), idIvMyPhoto3, R.drawable.icon_run_photo);
            }
            if (photoUris.size() > 3) {
                idIvMyPhoto4.setVisibility(View.VISIBLE);
                ImageLoader.displayImageByUrl(this, photoUris.get(3), idIvMyPhoto4, R.drawable.icon_run_photo);
            }
        } else {
            idLlPhotos.setVisibility(View.GONE);
            idIvTackPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads profile, shoes, photos and insoles each time, so changes made on the launched
        // screens appear when the user returns.
        initData2();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the realm that restoreUserSession opened, which userDevices reads from.
        if (!realm.isClosed()) {
            realm.close();
        }
        try {
            // Unregisters while insoleService is still bound, before unbindService, so the service
            // stops calling back into this screen.
            if (insoleService != null && callbackRef.get() != null) {
                callbackRef.get().removeCallback();
                insoleService.unRegisterCallBack(callbackRef.get());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        unbindService(serviceConnection);
        unbinder.unbind();
    }

    /**
     * Rows come straight from the live userDevices results. The row count follows that collection,
     * and item lookups are not used.
     */
    class InsoleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return userDevices.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row and its ViewHolder kept in the tag, and inflates a new row
            // only when none is given.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_view_insoles, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (userDevices.size() > 0) {
                holder.idTvInosleName.setText(userDevices.get(position).getDeviceNickName());
                //联系状态
                if (AppSession.insoleDevice != null && AppSession.insoleDevice.getStatus() == 9 && AppSession.insoleDevice.getAddress().equals(userDevices.get(position).getDeviceAddr())) {
                    holder.idTvConnectState.setText(getResources().getString(R.string.user_setting_connected));
                    holder.idTvConnectState.setTextColor(getResources().getColor(R.color.result_red));
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(UserSettingActivity.this, InsoleMessageActivity.class));
                        }
                    });
                } else {
                    holder.idTvConnectState.setText(getResources().getString(R.string.user_setting_disconnect));
                    holder.idTvConnectState.setTextColor(getResources().getColor(R.color.white));
                }
            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.id_tv_inosle_name)
            TextView idTvInosleName;
            @BindView(R.id.id_tv_connect_state)
            TextView idTvConnectState;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Converts dp to pixels with the display metrics, and the cast truncates any fraction.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Builds the scan popup content. deviceAdapter shows foundDevices and sends row taps to
     * insoleListener. The list view and scan icon found here are the ones showInsolePopup uses.
     */
    private void initDevicePopupView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.include_device_connect, null);
        deviceListView = (ListView) popupView.findViewById(R.id.id_lv_devices);
        scanIcon = (ImageView) popupView.findViewById(R.id.id_iv_connect_device);
        deviceAdapter = new com.dralevex.paodong.adapter.InsoleAdapter_new(UserSettingActivity.this, foundDevices);
        deviceAdapter.actionListener = insoleListener;
        deviceListView.setAdapter(deviceAdapter);
        deviceAdapter.notifyDataSetChanged();

    }

    private void showInsolePopup() {
        // The scan icon's background must be an AnimationDrawable, or this cast fails. The
        // animation runs until the popup is dismissed.
        scanAnimation = (AnimationDrawable) scanIcon.getBackground();
        scanAnimation.start();
        startScanWithBluetooth();
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Set on every show because initDevicePopupView re-inflates popupView on each resume,
        // while popupWindow is created only once.
        popupWindow.setContentView(popupView);

        popupWindow.setFocusable(true);
        // 实例化一个白色的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Shown full width at the bottom of the window that holds the shoes row.
        popupWindow.showAtLocation(idRlShoes, Gravity.BOTTOM, 0, 0);
        if (AppSession.insoleDevice != null) {
        }

        // Set again on each show, replacing the previous listener. Clearing both the list and the
        // map means the next scan starts empty, and a device seen before is added again as new.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                stopScan();
                scanAnimation.stop();
                popupWindow.dismiss();
                foundDevices.clear();
                foundDeviceMap.clear();
                deviceAdapter.clear();
                deviceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * BluetoothAdapter.enable() returns before the radio is on, so the scan is started 1000 ms
     * later through a view post. When Bluetooth is already enabled, the scan starts at once.
     */
    private void startScanWithBluetooth() {

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
            idIvAvatarCircle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startScan();
                }
            }, 1000);
        } else {
            startScan();
        }
    }

    private void startScan() {
        if (insoleService != null) {
            try {
                insoleService.startScanDevice();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from the popup's dismiss listener. Like startScan, it does nothing until the service
     * is bound.
     */
    private void stopScan() {
        if (insoleService != null) {
            try {
                insoleService.stopScanDevice();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存鞋垫APP信息到数据库
     */
    private void saveConnectedInsole() {
        // Saves only when the session device has status 9, as onInsoleConnect sets just before it
        // calls here. The device name is passed as the third argument, and the save uses this
        // screen's realm.
        if (AppSession.insoleDevice != null && AppSession.insoleDevice.getStatus() == 9) {
            InsoleBizService.getInstance().saveNewInsole(AppSession.userId, AppSession.insoleDevice, AppSession.insoleDevice.getDeviceName(), realm);
        }
    }
}
