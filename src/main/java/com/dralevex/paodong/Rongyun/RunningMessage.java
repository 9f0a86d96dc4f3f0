/*
 * Defines the custom Rongyun message that shares a running record. It carries display text in
 * content and the remote running id in extra, and it is counted and persisted under the tag
 * RMSimpleMessage. Rongyun uses encode() and the byte[] constructor to convert it to and from
 * UTF-8 JSON with the keys content, extra, user and mentionedInfo. The Parcel constructor and
 * CREATOR move only content and extra, so user and mention info are lost when the message is
 * parceled.
 */
package com.dralevex.paodong.Rongyun;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : the customer message content(RunningMessage) for Rongyun
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "RMSimpleMessage")
public class RunningMessage extends MessageContent {
    String content;
    String extra;//running Id

    protected RunningMessage() {
    }

    /**
     * Each key is read only if it is present, so a missing key leaves its field null. A JSON error
     * is logged and leaves the message partly filled; for example, {"extra":"42"} yields extra 42
     * and a null content.
     */
    public RunningMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));
            if (jsonObj.has("extra"))
                setExtra(jsonObj.optString("extra"));
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            if (jsonObj.has("mentionedInfo"))
                setMentionedInfo(parseJsonToMentionInfo(
                        jsonObj.getJSONObject("mentionedInfo")));
        } catch (JSONException e) {
            RLog.e("TextMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", getContent());
            // Extra is written only when it is non-empty, while content is always put. A null
            // content leaves no content key at all, because JSONObject.put removes the key when
            // the value is null.
            if (!TextUtils.isEmpty(getExtra()))
                jsonObj.put("extra", getExtra());
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
            if (getJsonMentionInfo() != null)
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
        } catch (JSONException e) {
            RLog.e("TextMessage", "JSONException " + e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.extra);
    }

    public static final Parcelable.Creator<RunningMessage> CREATOR = new Parcelable.Creator<RunningMessage>() {
        public RunningMessage createFromParcel(Parcel source) {
            return new RunningMessage(source);
        }

        public RunningMessage[] newArray(int size) {
            return new RunningMessage[size];
        }
    };


    /**
     * Reads the fields in the same order that writeToParcel writes them, content then extra.
     * Changing the order in only one of the two methods would swap the fields.
     */
    protected RunningMessage(Parcel in) {
        this.content = in.readString();
        this.extra = in.readString();
    }

}
