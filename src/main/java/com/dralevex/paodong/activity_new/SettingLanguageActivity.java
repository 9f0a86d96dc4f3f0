/*
 * Lets the user pick the app language from a radio group. Each selection becomes a numeric code,
 * which is applied at once to the activity's Resources and saved in preferences under
 * "setting_language". The static _changeAppLanguage maps codes to locales and can be called from
 * elsewhere with any Resources object.
 */
package com.dralevex.paodong.activity_new;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioGroup;

import com.dralevex.mobile.R;
import com.dralevex.paodong.core.database.PreferenceHelper;

import java.util.Locale;

public class SettingLanguageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_language);

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_language);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Stays 0, which _changeAppLanguage treats as the device default, when the checked
                // id matches none of the three buttons.
                int languageCode = 0;
                switch (checkedId) {
                    case R.id.rb_1: {
                        languageCode = 1;
                        break;
                    }
                    case R.id.rb_2: {
                        languageCode = 2;
                        break;
                    }
                    case R.id.rb_3: {
                        languageCode = 3;
                        break;
                    }
                }
                // Changes only this activity's Resources; text already on screen is not redrawn by
                // this call.
                _changeAppLanguage(getResources(), languageCode);
                PreferenceHelper.putInt(SettingLanguageActivity.this, "setting_language", languageCode);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 更改语言
     */
    public static void _changeAppLanguage(Resources res, int languageCode) {
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();

        // A code outside 0 to 3 leaves config.locale as it was, yet updateConfiguration still runs
        // with the current display metrics.
        switch (languageCode) {
            case 0://system
                config.locale = Locale.getDefault();
                break;
            case 1://CN
                config.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2://TW
                config.locale = Locale.TRADITIONAL_CHINESE;
                break;
            case 3://EN
                config.locale = Locale.ENGLISH;
                break;
        }
        res.updateConfiguration(config, dm);
    }


    /**
     * Plain explicit intent with no extras; this screen reads nothing from its intent.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, SettingLanguageActivity.class);
        context.startActivity(intent);
    }
}
