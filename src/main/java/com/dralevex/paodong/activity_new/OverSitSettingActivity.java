/*
 * Lets the user pick the over-sit report time and saves the choice as an integer preference. It
 * then reschedules a daily broadcast to KeepReceiver at the matching hour. The back view only
 * finishes the screen.
 */
package com.dralevex.paodong.activity_new;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioGroup;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.receiver.KeepReceiver;

import java.util.Calendar;

public class OverSitSettingActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_sit_setting);
        RadioGroup radioGroup= (RadioGroup) findViewById(R.id.rg_over_time);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Stays 0 if checkedId matches none of the five buttons, and the code below then
                // schedules the alarm for 18:00.
                int result=0;
                switch (checkedId){
                    case R.id.rb_1:
                        result=1;
                        break;
                    case R.id.rb_2:
                        result=2;
                        break;
                    case R.id.rb_3:
                        result=3;
                        break;
                    case R.id.rb_4:
                        result=4;
                        break;
                    case R.id.rb_5:
                        result=5;
                        break;
                }
                PreferenceHelper.putInt(OverSitSettingActivity.this,"over_sit_report_time",result);
                // 每天在所选时间推送久坐报告（时间同更多设置里显示的：result 1-4 为 19:00-22:00，5 不推送）
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // Request code 0 with the same explicit intent gives a matching PendingIntent on
                // every call. That is why cancel removes the alarm from the previous choice, and
                // FLAG_UPDATE_CURRENT reuses the existing PendingIntent.
                PendingIntent report = PendingIntent.getBroadcast(OverSitSettingActivity.this, 0,
                        new Intent(OverSitSettingActivity.this, KeepReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(report);
                // Example: result 3 sets HOUR_OF_DAY to 21, so the first report is due at 21:00:00
                // today.
                if (result < 5) {
                    Calendar reportTime = Calendar.getInstance();
                    reportTime.set(Calendar.HOUR_OF_DAY, 18 + result);
                    reportTime.set(Calendar.MINUTE, 0);
                    reportTime.set(Calendar.SECOND, 0);
                    // If that time has already passed today, for example choosing 19:00 at 20:30,
                    // the first trigger moves to tomorrow. Otherwise AlarmManager would fire a
                    // past trigger right away.
                    if (reportTime.getTimeInMillis() < System.currentTimeMillis()) {
                        reportTime.add(Calendar.DATE, 1);
                    }
                    // RTC_WAKEUP uses wall-clock time and wakes the device. INTERVAL_DAY repeats
                    // the broadcast every 24 hours from the first trigger.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, reportTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, report);
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews2() {

    }

    @Override
    protected void initData2() {

    }
}
