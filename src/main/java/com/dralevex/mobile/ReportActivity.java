/*
 * Shows monthly reports in a list: they are built from the default Realm through RunBizServices,
 * handed to ReportAdapter, and item taps go to ReportItemClickListener. Both the on-screen back
 * button and the hardware back key close the screen.
 */
package com.dralevex.mobile;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevex.adapter.ReportAdapter;
import com.dralevex.bizservices.RunBizServices;
import com.dralevex.utils.ActivityStack;

import io.realm.Realm;

import java.util.List;

public class ReportActivity extends BaseActivity {
    private RelativeLayout backButton;
    private ListView listView;

    List reports;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initViews();
    }

    private void initViews(){
        final TextView topTitle = (TextView) findViewById(R.id.id_tv_top_title);
        topTitle.setText(R.string.report_top_title);

        backButton = (RelativeLayout) findViewById(R.id.id_relayout_btn_back);
        backButton.setOnClickListener(new ReportBackListener(this));

        listView = (ListView) findViewById(R.id.id_lv_report);

        // The Realm instance is opened only while the report list is built and the adapter is set,
        // and is closed at the end of this method.
        Realm realm = Realm.getDefaultInstance();
        reports = RunBizServices.getInstance().buildMonthlyReports(realm);
        listView.setAdapter(new ReportAdapter(this, reports));
        listView.setOnItemClickListener(new ReportItemClickListener(this));

        realm.close();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key press and finishes through ActivityStack, returning true so the
        // default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityStack.getInstance().finishActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
