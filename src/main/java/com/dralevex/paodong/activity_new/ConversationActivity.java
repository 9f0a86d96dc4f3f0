/*
 * Shows a chat screen whose title comes from the launching Intent's data URI: the title query
 * parameter, or the targetId parameter when title is missing or empty. The back view just finishes
 * the activity.
 */
package com.dralevex.paodong.activity_new;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dralevex.mobile.R;

public class ConversationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        String title = getIntent().getData().getQueryParameter("title");
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getData().getQueryParameter("targetId");
        }

        View view = findViewById(R.id.tv_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConversationActivity.this.finish();
            }
        });
        // tv_title is an id from the chat library's resources, so the layout must contain that
        // library's title view.
        TextView textView = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        textView.setText(title);
    }
}
