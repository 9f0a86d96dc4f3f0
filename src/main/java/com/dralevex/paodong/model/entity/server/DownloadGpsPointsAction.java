/*
 * Describes a request that sends a running_id and receives points and heartrates, each a list of
 * string lists. The constructor registers postData, receiveData and the private serverResponse
 * with the base class. On success, serverResponse parses the inherited dataStr with fastjson into
 * a new ReceiveData and then calls the listener given to setClientResponse. Unlike the shoe
 * deletion action, callers create their own instances with the public constructor, and the
 * listener is kept after each reply.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * @describe 下载Gps位置和心率数据
 */
public class DownloadGpsPointsAction extends BaseServerAction {
    public  PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();

    private Logger logger = Logger.getLogger(TemplateAction.class);

    private BaseServerAction.IResponse serverResponse = new BaseServerAction.IResponse() {
        @Override
        public void onSuccess(int code, Object... objects) {
            // Replaces the public field with a fresh object, which is not the one passed to
            // setReceiveData in the constructor, so read the results from this field after
            // onSuccess.
            receiveData = JSON.parseObject(dataStr,ReceiveData.class);
            // The parse runs first so the listener already sees the new data; clientResponse must
            // be set before the reply arrives.
            clientResponse.onSuccess(code, objects);
        }

        @Override
        public void onFailure(int code, Object... objects) {
            clientResponse.onFailure(code, objects);
        }
    };
    private BaseServerAction.IResponse clientResponse;
    public DownloadGpsPointsAction() {
        actionUrl = "https://service.backend.example/services/mobile/running/comp_points.api";
        receiveKey = "data";
        setResponse(serverResponse);
        setPostData(postData);
        setReceiveData(receiveData);
    }

    public BaseServerAction.IResponse getClientResponse() {
        return clientResponse;
    }

    public void setClientResponse(BaseServerAction.IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }


    public static class ReceiveData implements BaseServerAction.IReceiveData, Serializable {


        /**
         * fastjson fills this from a JSON array of arrays through setHeartrates; it stays null if
         * the key is absent.
         */
        private List<List<String>> heartrates;
        /**
         * 位置
         */
        private List<List<String>> points;

        public List<List<String>> getHeartrates() {
            return heartrates;
        }

        public void setHeartrates(List<List<String>> heartrates) {
            this.heartrates = heartrates;
        }

        public List<List<String>> getPoints() {
            return points;
        }

        public void setPoints(List<List<String>> points) {
            this.points = points;
        }
    }

    public static class PostData implements BaseServerAction.IPostData, Serializable {


        private String running_id;

        public String getRunning_id() {
            return running_id;
        }

        public void setRunning_id(String running_id) {
            this.running_id = running_id;
        }
    }
}
