/*
 * Adds a running-record button to the chat extension bar. A click stores the conversation type and
 * target id, then opens the history screen with request code 100 so the user can pick a record.
 * When that screen returns a running_id, a RunningMessage holding that id in extra is built and
 * sent to the stored conversation.
 */
package com.dralevex.paodong.Rongyun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_new.HistoryActivity_V2;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 *   Description : The customer plugin module for select an save running record send to other
 */

public class RunningPlugin implements IPluginModule {


    /**
     * Set in onClick and read in onActivityResult, so a result is addressed correctly only after a
     * click on this same instance.
     */
    Conversation.ConversationType conversationType;
    String targetId;


    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.plugin_running);
    }

    @Override
    //the display title
    public String obtainTitle(Context context) {
        return "运动记录";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        Intent recordIntent = HistoryActivity_V2.createIntent(currentFragment.getActivity(), 77);

        extension.startActivityForPluginResult(
                recordIntent,
                100, this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == 100 && data != null) {
            String runningId = data.getStringExtra("running_id");
            // A result with no running_id sends nothing. Content is never set, so the encoded JSON
            // has no content key.
            if(runningId == null) {
                return;
            }
            RunningMessage content = new RunningMessage();
            content.setExtra(runningId);
            Message myMessage = Message.obtain(targetId, conversationType, content);
            RongIM.getInstance().sendMessage(myMessage, null, null, (IRongCallback.ISendMessageCallback) null);

        }

    }
}
