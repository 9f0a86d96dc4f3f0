/*
 * Sends a form POST to a server endpoint and turns the JSON reply into success or failure
 * callbacks. Subclasses set actionUrl, a post-data object and an IResponse in their constructors.
 * post() then copies the post-data object's fields into request parameters, adds headers from
 * postHead and the session token, and sends. Before each IResponse call, the async handler stores
 * the raw reply, result code, data text and error message in fields, so those fields describe the
 * most recently finished request.
 */
package com.dralevex.paodong.model.entity.server;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dralevex.mobile.R;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.wellevo.insolekit.http.HttpHelper;
import com.dralevex.paodong.utils.CommonUtils;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.apache.http.Header;

/**
 * 与服务器交互基类
 */
public class BaseServerAction implements Serializable {
    protected String receiveKey = "data";
    protected String errorMsg = "";
    protected String receiveStr = "";
    /**
     * The "data" member of the last JSON reply, as text; on a nonzero code it is also copied into
     * errorMsg.
     */
    protected String dataStr = "";
    protected IResponse response;
    protected String actionUrl;
    /**
     * Result of the last finished request: the JSON "code" on a 200 reply, or the HTTP status on a
     * transport failure. A success callback with a non-200 status leaves it unchanged.
     */
    protected int iResponseCode;
    protected IPostData postData;
    protected IReceiveData receiveData;
    /**
     * Keys and values are paired by index, so values must be at least as long as keys or post()
     * throws.
     */
    public PostHead postHead;


    /**
     * A fresh PostHead has null keys, so post() adds no custom headers until keys and values are
     * set.
     */
    protected BaseServerAction(){
        postHead=new PostHead();
    }

    public String getErrorMsg() {
        return errorMsg;
    }
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    protected IPostData getPostData() {
        return postData;
    }
    protected void setPostData(IPostData postData) {
        this.postData = postData;
    }

    public PostHead getPostHead() {
        return postHead;
    }

    public void setPostHead(PostHead postHead) {
        this.postHead = postHead;
    }

    protected IReceiveData getBaseUserReceiveData() {
        return receiveData;
    }
    protected void setReceiveData(IReceiveData receiveData) {
        this.receiveData = receiveData;
    }

    public String getActionUrl() {
        return actionUrl;
    }
    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public IResponse getResponse() {
        return response;
    }
    public void setResponse(IResponse iResponse) {
        this.response = iResponse;
    }

    public String getReceiveKey() {
        return receiveKey;
    }
    public void setReceiveKey(String receiveKey) {
        this.receiveKey = receiveKey;
    }

    public int getiResponseCode() {
        return iResponseCode;
    }
    public void setiResponseCode(int iResponseCode) {
        this.iResponseCode = iResponseCode;
    }

    /**
     * Fires the request asynchronously and returns at once. When the session user id is "-1" it
     * returns before sending, and no IResponse callback is made.
     */
    public void post() {

        //userId 为 -1 时不进行post
        if ( !CommonUtils.isEmpty(AppSession.userId) && AppSession.userId.equals("-1")) { return; }

        // Each header is removed before it is added, so the client ends up with exactly one value
        // per name.
        if(null!=postHead&&null!=postHead.getKeys()){
            for (int i=0;i<postHead.getKeys().length;i++){
                HttpHelper.getClient().removeHeader(postHead.getKeys()[i]);
                HttpHelper.getClient().addHeader(postHead.getKeys()[i], postHead.getValues()[i]);
            }
        }
        // This runs after the postHead loop, so a postHead entry named X-User-Token is replaced by
        // the session serial.
        if (!CommonUtils.isEmpty(AppSession.serial)) {
            HttpHelper.getClient().removeHeader("X-User-Token");
            HttpHelper.getClient().addHeader("X-User-Token", AppSession.serial);
        }
        RequestParams requestParams = null;
        Log.e("BASEPOST", "POSTDATA" + postData);
        if (null != postData) {
            requestParams = new RequestParams();
            // 通过反射把 postData 的非空字段作为请求参数
            Field[] fields = postData.getClass().getDeclaredFields();
            // getDeclaredFields covers only the concrete class's own fields, not inherited ones.
            // Example: seccode "1234", serial null and tel "555" yield the parameters seccode=1234
            // and tel=555.
            if (fields != null && fields.length > 0) {
                for (Field field : fields) {
                    try {
                        field.setAccessible(true);
                        if (field.get(postData) != null){
                            Log.e("saveProfile", " PostData "+ field.getName());
                            // Any field whose value equals "Name unChange" is left out of the
                            // parameters, as a null value is.
                            if(field.get(postData).equals("Name unChange")){
                                Log.e("saveProfile", " equals");
                            }else
                                requestParams.add(field.getName(), String.valueOf(field.get(postData)));
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        Log.e("post","actionUrl=" + actionUrl);
        // requestParams stays null when postData is null, so the POST carries no form parameters.
        HttpHelper.post(actionUrl, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.e("Net Success", "onSuccess() called with: " + "statusCode = [" + statusCode + "], headers = [" + headers + "], responseBody = [" + responseBody + "]");
                // With a non-200 status (for example 204), onFailure receives the status and the
                // body text. If the body is null, no callback is made.
                if (200 != statusCode) {
                    if (null != responseBody) {
                        String test = new String(responseBody);
                        response.onFailure(statusCode, test);
                    }
                    return;
                }
                receiveStr = new String(responseBody);
                try {
                    JSONObject jobj = JSON.parseObject(receiveStr);
                    iResponseCode = jobj.getIntValue("code");
                    // Code -1 clears the stored login status before the failure callback runs.
                    if(iResponseCode==-1)
                        UserBizService.getInstance().clearUserLoginStatus();
                    dataStr = jobj.getString("data");
                    // Example: {"code":2,"data":"x"} gives errorMsg "x" and onFailure(2, "x");
                    // {"code":0,"data":"y"} gives onSuccess(0, "y").
                    if (iResponseCode != 0) {
                        errorMsg=dataStr;
                        Log.e("post","iResponseCode=" + iResponseCode + " ErrorMSG=" + errorMsg);
                        response.onFailure(iResponseCode, errorMsg);
                    } else {
                        Log.e("post","iResponseCode=" + iResponseCode + " dataStr=" +  dataStr);
                        response.onSuccess(iResponseCode, dataStr);

                    }
                } catch (Exception parseException) {
                    // The try also wraps the response calls above, so an exception thrown inside a
                    // callback arrives here as onFailure(-99, ...).
                    response.onFailure(-99, "解析异常" + parseException);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("Net Fail", "onFailure() called with: " + "statusCode = [" + statusCode + "], headers = [" + headers + "], responseBody = [" + responseBody + "], error = [" + error + "]");
                BaseServerAction.this.iResponseCode = statusCode;
                // A transport failure replaces any server message with the localized network-error
                // text.
                errorMsg = AppSession.appContext.getResources().getString(R.string.common_net_work_error);
                response.onFailure(statusCode, errorMsg);
            }
        });

    }

    /**
     * Marker types with no methods. Because post() reads an implementer's fields by reflection,
     * any field added to an implementing class becomes a request parameter.
     */
    interface IPostData {
    }
    interface IReceiveData {
    }

    /**
     * The base handler passes the data text or the error message as the first vararg.
     */
    public interface IResponse {
        void onSuccess(int resultCode, Object... arg);
        void onFailure(int resultCode, Object... arg);
    }


    public static class PostHead{
        private String[] keys;
        private String[] values;

        public String[] getKeys() {
            return keys;
        }

        public void setKeys(String[] keys) {
            this.keys = keys;
        }

        public String[] getValues() {
            return values;
        }

        public void setValues(String[] values) {
            this.values = values;
        }
    }
}
