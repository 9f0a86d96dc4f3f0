/*
 * Shows a details screen for one insole. onCreate inflates the layout, binds the annotated views
 * with ButterKnife and calls initViews2, and onDestroy releases the bindings. Clicks on back,
 * modify-name and delete go to a single handler, which switches on the view id.
 */
package com.dralevex.paodong.activity_new;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.utils.ActivityStack;

public class InsoleInformation extends BaseActivity {
    @BindView(R.id.id_tv_back)
    TextView idTvBack;
    @BindView(R.id.id_tv_insole_name)
    TextView idTvInsoleName;
    @BindView(R.id.id_et_insole_name)
    EditText idEtInsoleName;
    @BindView(R.id.id_tv_modify_name)
    TextView idTvModifyName;
    @BindView(R.id.id_tv_connect_time)
    TextView idTvConnectTime;
    @BindView(R.id.id_tv_connect_time_value)
    TextView idTvConnectTimeValue;
    @BindView(R.id.id_tv_all_steps)
    TextView idTvAllSteps;
    @BindView(R.id.id_tv_used_time)
    TextView idTvUsedTime;
    @BindView(R.id.id_tv_version_value)
    TextView idTvVersionValue;
    @BindView(R.id.id_tv_battery_value)
    TextView idTvBatteryValue;
    @BindView(R.id.id_rl_delete_insole)
    RelativeLayout idRlDeleteInsole;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insole_information);
        // Binding must follow setContentView because the lookups search the inflated content; the
        // returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        initViews2();
    }

    @Override
    protected void initViews2() {

    }

    @Override
    protected void initData2() {

    }

    /**
     * Only the three listed ids are routed here, and any other id falls through the switch without
     * effect.
     */
    @OnClick({R.id.id_tv_back, R.id.id_tv_modify_name, R.id.id_rl_delete_insole})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_back:
                ActivityStack.getInstanse().popActivity(this);
                break;
            case R.id.id_tv_modify_name:
                renameInsole();
                break;
            case R.id.id_rl_delete_insole:
                // The delete row triggers restoreUserSession, not a method named for deletion.
                restoreUserSession();
                break;
        }
    }

    private void restoreUserSession() {

    }

    private void renameInsole() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after super.onDestroy. unbinder was set in onCreate, so it is non-null here, and
        // unbinding a second time would throw.
        unbinder.unbind();
    }
}
