package com.dralevex.paodong.activity_new;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioGroup;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.core.database.PreferenceHelper;

public class OverSitSettingActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_sit_setting);
        RadioGroup radioGroup= (RadioGroup) findViewById(R.id.rg_over_time);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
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
