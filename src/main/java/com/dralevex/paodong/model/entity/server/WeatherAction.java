/*
 * Describes the city-weather request, wiring the endpoint, the response key "data", its response
 * handler and the PostData/ReceiveData objects into BaseServerAction. Unlike the registration
 * action it has a public constructor, so each use can build its own instance. The caller sets
 * postData.area and a one-shot listener. On success the handler parses the inherited dataStr with
 * fastjson into ReceiveData, whose nested Now, AirQuality and City classes follow the nesting of
 * the reply, and it also keeps the raw string before notifying and clearing the listener.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 获取城市天气
 */
public class WeatherAction extends BaseServerAction {
    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();

    /**
     * Cleared to null after either callback, so set it before every request made with this
     * instance.
     */
    private IResponse clientResponse;

    private IResponse serverResponse = new IResponse() {
        @Override
        public void onSuccess(int code, Object... data) {
            // Assigns a new object to receiveData instead of filling the one registered in the
            // constructor, so read the field after onSuccess.
            receiveData = JSON.parseObject(dataStr, ReceiveData.class);
            // 保留天气的原始数据
            receiveData.setJson(dataStr);
            clientResponse.onSuccess(code);
            clientResponse = null;
        }

        @Override
        public void onFailure(int code, Object... data) {
            clientResponse.onFailure(code, errorMsg);
            clientResponse = null;
        }
    };

    public WeatherAction() {
        actionUrl = "https://api.fitness.example/services/mobile/other/howistheweather.api";
        receiveKey = "data";
        setResponse(serverResponse);
        setPostData(postData);
        setReceiveData(receiveData);
    }

    public IResponse getClientResponse() {
        return clientResponse;
    }

    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

    public static class PostData implements IPostData, Serializable {
        private String area;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }

    public static class ReceiveData implements IReceiveData, Serializable {
        /**
         * Null when the reply has no matching object, and the same holds for airQuality and city.
         * A read such as getNow().getAirQuality().getCity().getPm25() needs a check at each step.
         */
        private Now now;
        private String json;

        public Now getNow() {
            return now;
        }

        public void setNow(Now now) {
            this.now = now;
        }

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }
    }

    public static class Now implements Serializable {
        private String temperature;
        private String wind_scale;
        private String code;
        private AirQuality airQuality;

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getWind_scale() {
            return wind_scale;
        }

        public void setWind_scale(String wind_scale) {
            this.wind_scale = wind_scale;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public AirQuality getAirQuality() {
            return airQuality;
        }

        public void setAirQuality(AirQuality airQuality) {
            this.airQuality = airQuality;
        }
    }

    public static class AirQuality implements Serializable {
        private City city;

        public City getCity() {
            return city;
        }

        public void setCity(City city) {
            this.city = city;
        }
    }

    public static class City implements Serializable {
        private String pm25;

        public String getPm25() {
            return pm25;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }
    }
}
