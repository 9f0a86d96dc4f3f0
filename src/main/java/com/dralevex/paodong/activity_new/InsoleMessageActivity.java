/*
 * Shows the details of the currently connected insole and lets the user rename it. onCreate binds
 * the views, starts an asynchronous service binding, opens a Realm instance, and then fills the
 * name, batch and version labels from AppSession.insoleDevice, preferring a nickname stored in
 * Realm. The rename panel is pre-filled with the current name. Confirming stores the new name in
 * Realm, AppSession, the labels and preferences, then sends the label text to the service if it
 * has connected. onDestroy releases the view bindings, the service connection and Realm.
 */
package com.dralevex.paodong.activity_new;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.biz.InsoleBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.model.database.UserDevice;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;

import io.realm.Realm;

public class InsoleMessageActivity extends BaseActivity{
    private Unbinder unbinder;
    @BindView(R.id.id_insole_message_tv_back)
    TextView idInsoleMessageTvBack;
    @BindView(R.id.id_tv_insole_name)
    TextView idTvInsoleName;
    @BindView(R.id.id_tv_insole_name_title)
    TextView idTvInsoleNameTitle;
    @BindView(R.id.id_tv_insole_pn)
    TextView idTvInsolePn;
    @BindView(R.id.id_tv_insole_version)
    TextView idTvInsoleVersion;
    @BindView(R.id.id_tv_rename_insole)
    TextView idTvRenameInsole;
    @BindView(R.id.id_et_rename_insole)
    EditText idEtRenameInsole;
    @BindView(R.id.id_rl_cancle)
    RelativeLayout idRlCancle;
    @BindView(R.id.id_rl_ok)
    RelativeLayout idRlOk;
    @BindView(R.id.id_rl_rename_insole)
    RelativeLayout idRlRenameInsole;
    @BindView(R.id.id_tv_step_count)
    TextView idTvStepCount;
    @BindView(R.id.id_tv_use_time)
    TextView idTvUseTime;
    private Realm realm;
    private UserDevice userDevice;
    /**
     * Stays null until onServiceConnected runs, so any code that uses it must check for null.
     */
    private BackgroundService2 insoleService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insole_message);
        unbinder = ButterKnife.bind(this);
        // bindService returns before the connection exists; the service reference arrives later
        // through serviceConnection.
        bindService(new Intent(this, BackgroundService.class), serviceConnection, BIND_AUTO_CREATE);
        // Realm has to be opened before initViews2, which passes it to the device lookup; the same
        // instance is reused for renames and closed in onDestroy.
        realm = Realm.getDefaultInstance();
        initViews2();
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Wraps the binder as a BackgroundService2 proxy so its remote methods, such as
            // modifyInsoleName, can be called.
            insoleService = BackgroundService2.Stub.asInterface(binder);
        }

        public void onServiceDisconnected(ComponentName name)
        {}
    };
    @Override
    protected void initViews2() {
        // The labels are filled only when a session device exists and its status equals 9;
        // otherwise they keep their layout text and userDevice stays null.
        if(AppSession.insoleDevice!= null && AppSession.insoleDevice.getStatus() == 9) {
            //查询当前数据库中是否有当前连接的鞋垫设备
            userDevice = InsoleBizService.getInstance().getUserDeviceByAddress(AppSession.userId, AppSession.insoleDevice.getAddress(), realm);
            idTvInsolePn.setText(AppSession.insoleDevice.getBatch());
            idTvInsoleVersion.setText(AppSession.insoleDevice.getVersion());
            // A stored nickname is used unless it is null or CommonUtils.isEmail accepts it. In
            // that case the device's own name is shown, and the session device's name is left
            // unchanged.
            if (userDevice != null && !CommonUtils.isEmail(userDevice.getDeviceNickName())) {
                idTvInsoleName.setText(userDevice.getDeviceNickName());
                idTvInsoleNameTitle.setText(userDevice.getDeviceNickName());
                AppSession.insoleDevice.setDeviceName((userDevice.getDeviceNickName()));
            } else {
                idTvInsoleName.setText(AppSession.insoleDevice.getDeviceName());
                idTvInsoleNameTitle.setText(AppSession.insoleDevice.getDeviceName());
            }
        }
    }

    @Override
    protected void initData2() {

    }

    @OnClick({R.id.id_insole_message_tv_back, R.id.id_tv_rename_insole, R.id.id_rl_cancle, R.id.id_rl_ok})
    void onclick(View view){
        switch (view.getId()){
            //返回
            case R.id.id_insole_message_tv_back:
                ActivityStack.getInstanse().popActivity(this);
                break;
            //修改鞋垫名称
            case R.id.id_tv_rename_insole:
                // The panel is pre-filled with the current name, so a confirm without edits keeps
                // it.
                idRlRenameInsole.setVisibility(View.VISIBLE);
                idEtRenameInsole.setText(idTvInsoleName.getText().toString());
                break;
            //取消
            case R.id.id_rl_cancle:
                idRlRenameInsole.setVisibility(View.GONE);
                break;
            //确定
            case R.id.id_rl_ok:
                // restoreUserSession runs first. If it accepts the input, idTvInsoleName already
                // holds the new name sent to the service; if it rejects the input, the old label
                // text is sent instead. The toast appears in either case.
                restoreUserSession();
                if ((this.insoleService!= null) && (idTvInsoleName.getText().toString() != null)){
                    try {
                        // A RemoteException is only printed, so the screen still shows the new
                        // name even if the service call failed.
                        insoleService.modifyInsoleName(idTvInsoleName.getText().toString());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this, R.string.rename_toast, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void restoreUserSession() {
        // A rename applies only when a session device with status 9 exists and CommonUtils.isEmpty
        // rejects the edit text. For example, an empty box takes the else branch, which only hides
        // the panel.
        if((AppSession.insoleDevice!=null) && (AppSession.insoleDevice.getStatus() == 9)&&
                (!CommonUtils.isEmpty(idEtRenameInsole.getText().toString()))) {
            // userDevice is null when no Realm record matched at startup; then only the session,
            // the labels and the preference change.
            if (this.userDevice != null) {
                InsoleBizService.getInstance().renameUserDevice(this.userDevice,
                        idEtRenameInsole.getText().toString(), this.realm);
            }

            AppSession.insoleDevice.setDeviceName(idEtRenameInsole.getText().toString());
            idRlRenameInsole.setVisibility(View.GONE);
            idTvInsoleName.setText(idEtRenameInsole.getText().toString());
            idTvInsoleNameTitle.setText(idEtRenameInsole.getText().toString());
            // The name is saved under the "INSOLE_NAME" key, read back from AppSession so it
            // matches the value just set.
            PreferenceHelper.putString(this, "INSOLE_NAME",
                    AppSession.insoleDevice.getDeviceName());

            idRlRenameInsole.setVisibility(View.GONE);
        }else{
            idRlRenameInsole.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases follow onCreate's setup: views, then the service connection from bindService,
        // then Realm, which nothing uses after this point.
        this.unbinder.unbind();
        unbindService(serviceConnection);
        this.realm.close();
    }
}
