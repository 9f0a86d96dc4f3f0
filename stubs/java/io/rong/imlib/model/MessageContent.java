/* Stand-in for RongCloud IM (io.rong, RongCloud's chat SDK, an outside chat service that can't be had here): see README. */
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.RLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息内容的基类：子类把内容编码成 JSON 字节，这里给出发送者与 @ 信息的 JSON 读写
 */
public abstract class MessageContent implements Parcelable {
    private static final String TAG = "MessageContent";

    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    public abstract byte[] encode();

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", userInfo.getUserId());
            if (!TextUtils.isEmpty(userInfo.getName())) {
                jsonObj.put("name", userInfo.getName());
            }
            if (userInfo.getPortraitUri() != null) {
                jsonObj.put("portrait", userInfo.getPortraitUri().toString());
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
        return jsonObj;
    }

    public JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null) {
            return null;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("type", mentionedInfo.getType().getValue());
            jsonObj.put("userIdList", new JSONArray(mentionedInfo.getMentionedUserIdList()));
            jsonObj.putOpt("mentionedContent", mentionedInfo.getMentionedContent());
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
        return jsonObj;
    }

    public UserInfo parseJsonToUserInfo(JSONObject jsonObj) {
        String id = jsonObj.optString("id");
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String portrait = jsonObj.optString("portrait");
        return new UserInfo(id, jsonObj.optString("name"), TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait));
    }

    public MentionedInfo parseJsonToMentionInfo(JSONObject jsonObj) {
        MentionedInfo.MentionedType type = MentionedInfo.MentionedType.valueOf(jsonObj.optInt("type"));
        List<String> userIdList = new ArrayList<>();
        JSONArray ids = jsonObj.optJSONArray("userIdList");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                userIdList.add(ids.optString(i));
            }
        }
        return new MentionedInfo(type, userIdList, jsonObj.optString("mentionedContent", null));
    }
}
