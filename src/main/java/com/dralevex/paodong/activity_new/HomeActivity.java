package com.dralevex.paodong.activity_new;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.activity_gait.GaitHomeActivity;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.biz.WeatherBizService;
import com.dralevex.paodong.biz.WeatherLocator;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.dto.WeatherDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.view.HomeActivityData;
import com.dralevex.paodong.utils.ImageLoader;
import com.dralevex.paodong.view.HomeInsoleView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 首页：用户信息、天气、鞋垫的今日数据，以及各功能入口
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.bottomsheet)
    LinearLayout bottomSheetLayout;
    @BindView(R.id.home_tv_over_sit_time)
    TextView tvOverSitTime;
    @BindView(R.id.id_home_iv_avater)
    CircleImageView idHomeIvAvater;
    @BindView(R.id.id_home_iv_user_name)
    TextView idHomeIvUserName;
    @BindView(R.id.id_home_tv_id)
    TextView idHomeTvId;
    @BindView(R.id.id_home_tv_loc)
    TextView idHomeTvLoc;
    @BindView(R.id.id_home_home_insole_view)
    HomeInsoleView idHomeHomeInsoleView;
    @BindView(R.id.id_home_tv_walk_time)
    TextView idHomeTvWalkTime;
    @BindView(R.id.id_home_tv_sit_time)
    TextView idHomeTvSitTime;
    @BindView(R.id.id_home_tv_run_time)
    TextView idHomeTvRunTime;
    @BindView(R.id.id_home_tv_stand_time)
    TextView idHomeTvStandTime;
    @BindView(R.id.id_home_tv_insole_name)
    TextView idHomeTvInsoleName;
    @BindView(R.id.id_home_none_rl_head)
    RelativeLayout idRlHomeHead;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.id_tv_schedule)
    TextView idTvSchedule;
    @BindView(R.id.id_rl_duf_uploading)
    RelativeLayout idRlDufUploading;
    @BindView(R.id.id_home_none_tv_walk)
    TextView idHomeNoneTvWalk;
    @BindView(R.id.id_home_none_tv_sit)
    TextView idHomeNoneTvSit;
    @BindView(R.id.id_home_none_tv_run)
    TextView idHomeNoneTvRun;
    @BindView(R.id.id_home_none_tv_stand)
    TextView idHomeNoneTvStand;
    @BindView(R.id.id_home_iv_weather)
    ImageView ivChat;

    private Unbinder unbinder;
    private HomeActivityData homeActivityData = new HomeActivityData();

    // WeatherLocator 定位后广播所在城市
    private BroadcastReceiver weatherReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String city = intent.getStringExtra("city");
            if (city == null) {
                return;
            }
            idHomeTvLoc.setText(city);
            new WeatherBizService().getWeather(city, new BaseServerAction.IResponse() {
                @Override
                public void onSuccess(int resultCode, Object... arg) {
                    showWeather();
                }

                @Override
                public void onFailure(int resultCode, Object... arg) {
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        unbinder = ButterKnife.bind(this);
        registerReceiver(weatherReceiver, new IntentFilter("ACTION_WEATHER"));
        initViews2();
        initData2();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("MSG_HOME_RF_DATA", false)) {
            initData2();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(weatherReceiver);
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void initViews2() {
        idRlDufUploading.setVisibility(View.GONE);
        bottomSheetLayout.setVisibility(View.GONE);
        idHomeHomeInsoleView.setStatus(HomeInsoleView.ViewStatus.STATUS_NO_INSOLE);
    }

    @Override
    protected void initData2() {
        UserDto user = UserBizService.getInstance().loadUserByUserId(AppSession.userId, true);
        if (user != null) {
            UserBizService.getInstance().createMafVoiceMode(null);
            UserBizService.getInstance().setHomeData(user, homeActivityData);
            idHomeIvUserName.setText(homeActivityData.getUserName());
            idHomeTvId.setText("ID: " + user.getRemoteId());
            ImageLoader.displayImageByUrl(this, homeActivityData.getAvatarImgUrl(), idHomeIvAvater, R.drawable.icon_run_photo);
        }
        String city = PreferenceHelper.getString(this, "city");
        if (city != null) {
            idHomeTvLoc.setText(city);
        }
        showWeather();
        WeatherLocator.getInstance().pullWeatherFromNetLocation();
    }

    private void showWeather() {
        WeatherDto weather = new WeatherBizService().getLastWeatherDto(null);
        if (weather != null) {
            idHomeTvLoc.setText(weather.getCity() + " " + weather.getTemperature() + "℃");
            ivChat.setImageResource(WeatherBizService.getWeatherIconByCode(weather.getWeather()));
        }
    }

    @OnClick({R.id.id_home_iv_avater, R.id.id_home_home_insole_view, R.id.id_home_iv_weather, R.id.home_tv_run,
            R.id.home_tv_lab, R.id.home_tv_run_history, R.id.btnOffline, R.id.home_over_sit_ok, R.id.home_tv_health,
            R.id.home_tv_over_sit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_home_iv_avater:
                // 游客只有本地资料
                if ("-1".equals(AppSession.userId)) {
                    startActivity(new Intent(this, VisitorSetting.class));
                } else {
                    startActivity(new Intent(this, UserSettingActivity.class));
                }
                break;
            case R.id.id_home_home_insole_view:
                if (AppSession.connectedInsole != null) {
                    startActivity(new Intent(this, InsoleMessageActivity.class));
                } else {
                    startActivity(new Intent(this, SearchInsoleActivity.class));
                }
                break;
            case R.id.id_home_iv_weather:
                startActivity(new Intent(this, ConversationListActivity.class));
                break;
            case R.id.home_tv_run:
                startActivity(new Intent(this, RunSettingActivity.class));
                break;
            case R.id.home_tv_lab:
                startActivity(new Intent(this, GaitHomeActivity.class));
                break;
            case R.id.home_tv_run_history:
                startActivity(new Intent(this, HistoryActivity_V2.class));
                break;
            case R.id.home_tv_health:
            case R.id.home_tv_over_sit:
                startActivity(new Intent(this, OverSitActivity.class));
                break;
            case R.id.home_over_sit_ok:
                bottomSheetLayout.setVisibility(View.GONE);
                break;
        }
    }
}
