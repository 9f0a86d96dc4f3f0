/*
 * Fetches the series for one brand and parses the reply into a ReceiveData with an int account and
 * a list of Series. The caller sets postData.brand_id and a callback through setClientResponse.
 * serverResponse then parses the inherited dataStr on success, or picks a message on failure. It
 * forwards the result and clears the callback, so a new one must be set before each request.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;
import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;

public class DownloadRunningShoeBrandSerialAction extends BaseServerAction {
    Logger logger = Logger.getLogger(DownloadRunningShoeBrandSerialAction.class);
    /**
     *
     * 请求参数
     */
    public PostData postData = new PostData();
    public static class PostData implements IPostData , Serializable {
        private String brand_id;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }
    }

    /**
     * Reassigned by onSuccess to a newly parsed object. Read results from this field rather than
     * from the instance passed to setReceiveData.
     */
    public ReceiveData receiveData = new ReceiveData();
    public static class ReceiveData implements IReceiveData , Serializable {

        private int account;

        public List<Series> getSeries() {
            return series;
        }

        public void setSeries(List<Series> series) {
            this.series = series;
        }

        private List<Series> series;

        public int getAccount() {
            return account;
        }

        public void setAccount(int account) {
            this.account = account;
        }

    }


    public static class Series implements Serializable {
        private String color_id;
        private String id;
        private String img;
        private String name;
        private String thumb;

        public String getColor_id() {
            return color_id;
        }

        public void setColor_id(String color_id) {
            this.color_id = color_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }


    private IResponse clientResponse;
    private IResponse serverResponse = new IResponse() {
        @Override
        public void onSuccess(int code, Object... args) {
            receiveData = JSON.parseObject(dataStr, ReceiveData.class);
            // Passes the original args through, then nulls clientResponse. Another completion
            // without a fresh setClientResponse would throw NullPointerException.
            clientResponse.onSuccess(code, args);
            clientResponse = null;
        }

        @Override
        public void onFailure(int code, Object... args) {
            // iResponseCode and errorMsg come from the base class. For example, an iResponseCode
            // of 0 sends the localized common_net_work_error text, while any other value, such as
            // 500, sends errorMsg unchanged.
            String msg = iResponseCode == 0 ? AppSession.appContext.getResources().getString(R.string.common_net_work_error) : errorMsg;
            clientResponse.onFailure(code, msg);
            clientResponse = null;
        }
    };

    public IResponse getClientResponse() {
        return clientResponse;
    }
    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }
    /**
     * Field initializers have already run, so postData, receiveData and serverResponse are
     * non-null when registered.
     */
    public DownloadRunningShoeBrandSerialAction() {
        super.actionUrl = "https://service.example/services/mobile/shoebox/brandseries.api";
        super.receiveKey = "data";
        super.setResponse(serverResponse);
        super.setPostData(postData);
        super.setReceiveData(receiveData);
    }
}
