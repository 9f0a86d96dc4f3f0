/*
 * Fetches a brand list, sending a PostData with no properties, and parses the reply into a
 * ReceiveData holding account and a list of Brands. One shared instance is reached through
 * getInstance. Its single clientResponse field is used by every caller, so setting a callback
 * replaces the previous one. Both handlers clear the callback after use, so each registration is
 * notified at most once.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;
import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;

public class DownloadShoeBrandAction extends BaseServerAction {
    Logger logger = Logger.getLogger(DownloadShoeBrandAction.class);
    public PostData postData = new PostData();
    public static class PostData implements IPostData , Serializable {

    }
    public ReceiveData receiveData = new ReceiveData();
    public static class ReceiveData implements IReceiveData , Serializable {
        private int account;

        public int getAccount() {
            return account;
        }

        public void setAccount(int account) {
            this.account = account;
        }

        private List<Brands> brands;

        public List<Brands> getBrands() {
            return brands;
        }

        public void setBrands(List<Brands> brands) {
            this.brands = brands;
        }
    }

    public static class Brands {
        private String logo;
        private int number;
        private String id;
        private String name;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private IResponse clientResponse;
    private IResponse serverResponse = new IResponse() {
        @Override
        public void onSuccess(int code, Object... args) {
            // Replaces receiveData on the shared instance. Callers read getInstance().receiveData
            // after onSuccess.
            receiveData = JSON.parseObject(dataStr, ReceiveData.class);
            clientResponse.onSuccess(code, args);
            clientResponse = null;
        }

        @Override
        public void onFailure(int code, Object... args) {
            // Only an iResponseCode of 0 produces the localized network-error text. Any other code
            // sends an empty string, not errorMsg.
            String msg =  iResponseCode == 0 ? AppSession.appContext.getResources().getString(R.string.common_net_work_error) : "";
            clientResponse.onFailure(code, msg);
            clientResponse = null;
        }
    };
    /**
     * INSTANCE is created the first time getInstance touches this holder class, and the JVM
     * initializes a class only once, so every call returns the same object.
     */
    private static class DownloadShoeBrandHolder {
        static final DownloadShoeBrandAction INSTANCE = new DownloadShoeBrandAction();
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DownloadShoeBrandAction() {
        super.actionUrl = "https://service.example/services/mobile/shoebox/brandlist.api";
        super.receiveKey = "data";
        super.setResponse(serverResponse);
        super.setPostData(postData);
        super.setReceiveData(receiveData);
    }

    /**
     * If an instance is read back through Java deserialization, this replaces it with the shared
     * INSTANCE.
     */
    private Object readResolve() {
        return getInstance();
    }
    public static DownloadShoeBrandAction getInstance() {
        return DownloadShoeBrandHolder.INSTANCE;
    }

    public IResponse getClientResponse() {
        return clientResponse;
    }
    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

}
