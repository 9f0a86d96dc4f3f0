/*
 * Shared action that sends a user_id, running_id, route_id and a recent_data_points string to the
 * endpoint set in the private constructor. The outcome is passed to the caller's IResponse.
 * getInstance creates the object on the first call and reuses it after that. The constructor
 * registers serverResponse, postData and receiveData with the base class. On failure, the
 * inherited errorMsg is replaced by a localized network-error text when iResponseCode is 0. Both
 * outcomes clear the client callback, so each request needs a new one.
 */
package com.dralevex.paodong.model.entity.server;

import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;

import java.io.Serializable;

public class UploadRemoteAndLocalRunningId extends BaseServerAction {

    private IResponse clientResponse;
    public PostData postData = new PostData();
    public UploadRemoteAndLocalRunningId.ReceiveData receiveData = new UploadRemoteAndLocalRunningId.ReceiveData();

    private IResponse serverResponse = new IResponse() {

        @Override
        public void onSuccess(int RESPONSE_CODE, Object... t) {

            // Forwards the code together with the original extra arguments t.
            clientResponse.onSuccess(RESPONSE_CODE, t);
            clientResponse = null;
        }

        @Override
        public void onFailure(int RESPONSE_CODE, Object... t) {

            // The test reads the inherited iResponseCode, not RESPONSE_CODE. For any nonzero
            // value, the base class's errorMsg is forwarded as it is.
            if (iResponseCode == 0) {
                errorMsg = AppSession.appContext.getResources().getString(R.string.common_net_work_error);
            }
            clientResponse.onFailure(RESPONSE_CODE, errorMsg);
            clientResponse = null;
        }
    };

    /**
     * Assigned lazily by getInstance and kept for as long as the class is loaded.
     */
    private static UploadRemoteAndLocalRunningId instance = null;

    private UploadRemoteAndLocalRunningId() {
        this.actionUrl = "https://api.fitness.example/services/mobile/running/sample_foot_data.api";
        this.receiveKey = "data";
        this.setResponse(serverResponse);
        this.setPostData(postData);
        this.setReceiveData(receiveData);
    }

    public IResponse getClientResponse() {
        return clientResponse;
    }

    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

    public static UploadRemoteAndLocalRunningId getInstance() {
        if (instance == null) {
            instance = new UploadRemoteAndLocalRunningId();
        }
        return instance;
    }

    public static class ReceiveData implements IReceiveData, Serializable {

    }

    public static class PostData implements IPostData, Serializable {
        private String user_id;
        private String running_id;
        private String route_id;
        /**
         * The data points travel as one String, so they must already be in string form when this
         * field is set.
         */
        private String recent_data_points;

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

        public String getRoute_id() {
            return route_id;
        }

        public void setRoute_id(String route_id) {
            this.route_id = route_id;
        }

        public String getRecent_data_points() {
            return recent_data_points;
        }

        public void setRecent_data_points(String recent_data_points) {
            this.recent_data_points = recent_data_points;
        }

    }
}
