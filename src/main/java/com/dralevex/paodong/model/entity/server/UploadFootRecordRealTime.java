/*
 * Shared action that uploads a batch of foot sample data to the endpoint set in the constructor.
 * Each batch is identified by user_id, running_id and package_count. getInstance creates the
 * instance on first use and returns the same one afterwards. The constructor registers
 * serverResponse, postData and receiveData with the base class. Each reply goes to the caller's
 * IResponse, with a localized network-error text used on failure when iResponseCode is 0. The
 * callback is cleared afterwards, so callers set it before every upload.
 */
package com.dralevex.paodong.model.entity.server;

import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;

import java.io.Serializable;

public class UploadFootRecordRealTime extends BaseServerAction {

    private IResponse clientResponse;
    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();

    private IResponse serverResponse = new IResponse() {

        @Override
        public void onSuccess(int RESPONSE_CODE, Object... t) {

            // The code and the original extra arguments t go to the client unchanged.
            clientResponse.onSuccess(RESPONSE_CODE, t);
            clientResponse = null;
        }

        @Override
        public void onFailure(int RESPONSE_CODE, Object... t) {

            // This checks the inherited iResponseCode rather than RESPONSE_CODE. At 0, the shared
            // errorMsg field is replaced by the string resource and keeps that text afterwards.
            if (iResponseCode == 0) {
                errorMsg = AppSession.appContext.getResources().getString(R.string.common_net_work_error);
            }
            clientResponse.onFailure(RESPONSE_CODE, errorMsg);
            clientResponse = null;
        }
    };

    /**
     * Assigned lazily by getInstance; no shown code resets it, so later calls return the first
     * instance.
     */
    private static UploadFootRecordRealTime instance = null;

    private UploadFootRecordRealTime() {
        this.actionUrl = "https://api.fitness.example/services/mobile/running/sample_foot_data.api";
        this.receiveKey = "data";
        this.setResponse(serverResponse);
        this.setPostData(postData);
        this.setReceiveData(receiveData);
    }

    public static UploadFootRecordRealTime getInstance(){
        if (instance == null){
            instance = new UploadFootRecordRealTime();
        }
        return instance;
    }

    public IResponse getClientResponse() {
        return clientResponse;
    }

    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

    public static class ReceiveData implements IReceiveData,Serializable{

    }

    public static class PostData implements IPostData, Serializable {
        private String user_id;
        private String running_id;
        /**
         * A primitive long, so it is 0 when never set.
         */
        private long package_count;
        private String sample_data_points;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getRunning_id() {
            return running_id;
        }

        public void setRunning_id(String running_id) {
            this.running_id = running_id;
        }

        public long getPackage_count() {
            return package_count;
        }

        public void setPackage_count(long package_count) {
            this.package_count = package_count;
        }

        public String getSample_data_points() {
            return sample_data_points;
        }

        public void setSample_data_points(String sample_data_points) {
            this.sample_data_points = sample_data_points;
        }
    }
}
