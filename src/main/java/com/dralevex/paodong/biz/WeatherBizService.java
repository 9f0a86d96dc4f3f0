/*
 * Fetches current weather for an area through WeatherAction and copies the needed fields into a
 * WeatherDto with an id from DbHelper. It stores that as a Weather row in Realm, and can read back
 * the last stored row. WeatherDto and Weather are converted through a fastjson round trip, so
 * their property names must match. Two helpers turn a weather code into a drawable id and a wind
 * scale into a short level label.
 */
package com.dralevex.paodong.biz;

import com.alibaba.fastjson.JSON;
import com.dralevex.mobile.R;
import com.dralevex.paodong.core.database.DbHelper;
import com.dralevex.paodong.model.database.Weather;
import com.dralevex.paodong.model.entity.dto.WeatherDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.server.WeatherAction;
import com.dralevex.paodong.utils.CommonUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.Date;

public class WeatherBizService implements Serializable {

    /**
     * 获取城市的天气
     *
     * @param areaName
     * @param callback
     */
    public void getWeather(final String areaName,
                           final BaseServerAction.IResponse callback) {
        final WeatherAction action = new WeatherAction();
        action.postData.setArea(areaName);
        action.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int i, Object... objects) {
                // getNow(), getAirQuality() and getCity() are chained without null checks, so a
                // response missing any of them throws inside this callback. callback.onSuccess is
                // called after the save, and also when receiveData is null.
                if (action.receiveData != null) {
                    WeatherAction.ReceiveData receiveData = action.receiveData;

                    WeatherDto weatherDto = new WeatherDto();
                    weatherDto.setCity(areaName);
                    weatherDto.setCollectTime(new Date());
                    weatherDto.setPm25(receiveData.getNow()
                            .getAirQuality().getCity().getPm25());
                    weatherDto.setTemperature(receiveData.getNow()
                            .getTemperature());

                    // The row id comes from DbHelper.nextTableKeyByClassName for the Weather
                    // class, and copyToRealmOrUpdate in saveWeatherByDto stores the row under it.
                    String nextId = DbHelper.getInstance()
                            .nextTableKeyByClassName(Weather.class.getName());
                    weatherDto.setId(nextId);
                    weatherDto.setWindScale(receiveData.getNow().getWind_scale());
                    weatherDto.setWeather(receiveData.getNow().getCode());
                    weatherDto.setSourceJson(receiveData.getJson());

                    // Passing null makes saveWeatherByDto open and close its own connection.
                    saveWeatherByDto(weatherDto, null);
                }
                callback.onSuccess(i);
            }

            @Override
            public void onFailure(int i, Object... objects) {
                callback.onFailure(i);
            }
        });

        action.post();
    }

    /**
     * 将天气数据对象保存到数据库
     *
     * @param wdto
     * @param otherDb 外部传入一个DB，如果传入的DB可用，将使用此DB，如果传入的DB不可用，将自己创建一个DB使用
     */
    public void saveWeatherByDto(WeatherDto wdto, Realm otherDb) {
        // Only null leads to a new connection here; a closed Realm passed in is used as it is,
        // unlike getLastWeatherDto.
        Realm db = otherDb;
        boolean closeDb = false;
        if (db == null) {
            db = DbHelper.getInstance().getDbConnect();
            closeDb = true;
        }
        db.beginTransaction();
        // The DTO becomes a Weather by serializing to JSON and parsing back, matching fields by
        // property name; a DTO property with no Weather counterpart is dropped.
        Weather weather = JSON.parseObject(JSON.toJSONString(wdto),
                Weather.class);
        db.copyToRealmOrUpdate(weather);
        db.commitTransaction();
        if (closeDb) {
            DbHelper.getInstance().closeDbConnect(db);
        }
    }

    /**
     * 获取最近的一条数据库天气信息
     *
     * @param otherDb 外部传入一个DB，如果传入的DB可用，将使用此DB，如果传入的DB不可用，将自己创建一个DB使用
     */
    public WeatherDto getLastWeatherDto(Realm otherDb) {
        Realm db;
        boolean closeDb = false;
        // Opens its own connection when the given Realm is null or closed, and closes only that
        // one at the end.
        if (otherDb == null || otherDb.isClosed()) {
            db = DbHelper.getInstance().getDbConnect();
            closeDb = true;
        } else {
            db = otherDb;
        }

        db.beginTransaction();

        RealmResults<Weather> results = db.where(Weather.class).findAll();
        WeatherDto wdto = null;
        if (results.size() > 0) {
            // last() is the final row in Realm's natural order, with no sort applied; null is
            // returned when the table is empty.
            Weather weather = results.last();
            wdto = JSON.parseObject(JSON.toJSONString(weather),
                    WeatherDto.class);
        }
        db.commitTransaction();
        if (closeDb) {
            DbHelper.getInstance().closeDbConnect(db);
        }
        return wdto;
    }

    /**
     * @param code 获取对应天气代码的图标
     * @return
     */
    public static int getWeatherIconByCode(String code) {

        // 默认的图标
        int resId = R.drawable.weathicon_sunny;

        // A non-numeric or null code makes parseInt throw; the exception is swallowed and the
        // sunny default is returned. Codes with no case, for example 0 to 3, 27, 30, 33 or
        // anything above 37, also keep the default. Example: "9" gives weathicon_cloudy_big.
        try {
            // 获得对应的天气码
            int weatherCode = Integer.parseInt(code);
            // 查找对应的图标
            switch (weatherCode) {
                // -- 多云 --
                case 4:
                    resId = R.drawable.weathicon_cloudy_mid;
                    break;
                // -- 阴 --
                case 9:
                    resId = R.drawable.weathicon_cloudy_big;
                    break;
                // -- 雨 --
                case 10:
                    resId = R.drawable.weathicon_rainy_big;
                    break;
                case 11:
                    resId = R.drawable.weathicon_rainy_big;
                    break;
                case 12:
                    resId = R.drawable.weathicon_rainy_big;
                    break;
                case 13:
                    resId = R.drawable.weathicon_rainy_small;
                    break;
                case 14:
                    resId = R.drawable.weathicon_rainy;
                    break;
                case 15:
                    resId = R.drawable.weathicon_rainy_big;
                    break;
                case 16:
                    resId = R.drawable.weathicon_rainy_big;
                    break;
                case 17:
                    resId = R.drawable.weathicon_rainy_big;
                    break;
                case 18:
                    resId = R.drawable.weathicon_rainy_big;
                    break;
                case 19:
                    resId = R.drawable.weathicon_rainy_big;
                    break;
                // -- 雨夹雪 --
                case 20:
                    resId = R.drawable.weathicon_rainsnow;
                    break;
                case 21:
                    resId = R.drawable.weathicon_rainsnow;
                    break;
                case 22:
                    resId = R.drawable.weathicon_rainsnow;
                    break;
                case 23:
                    resId = R.drawable.weathicon_rainsnow;
                    break;
                case 24:
                    resId = R.drawable.weathicon_rainsnow;
                    break;
                case 25:
                    resId = R.drawable.weathicon_rainsnow;
                    break;
                // -- 黄沙 雾 --
                case 26:
                    resId = R.drawable.weathicon_cloudy_mid;
                    break;
                case 28:
                    resId = R.drawable.weathicon_cloudy_mid;
                    break;
                case 29:
                    resId = R.drawable.weathicon_cloudy_mid;
                    break;
                case 31:
                    resId = R.drawable.weathicon_cloudy_mid;
                    break;
                case 32:
                    resId = R.drawable.weathicon_cloudy_mid;
                    break;
                // -- 阵雨 --
                case 34:
                    resId = R.drawable.weathicon_cloudrain;
                    break;
                case 35:
                    resId = R.drawable.weathicon_cloudrain;
                    break;
                case 36:
                    resId = R.drawable.weathicon_cloudrain;
                    break;
                // -- 雪 --
                case 37:
                    resId = R.drawable.weathicon_cloudsnow;
                    break;

                // -- 其它 --
                case 5:
                    resId = R.drawable.weathicon_cloudy;
                    break;
                case 6:
                    resId = R.drawable.weathicon_cloudy;
                    break;
                case 7:
                    resId = R.drawable.weathicon_cloudy;
                    break;
                case 8:
                    resId = R.drawable.weathicon_cloudy;
                    break;
            }
        } catch (Exception e) {

        }

        return resId;
    }

    /**
     * 根据风级获得风力描述
     *
     * @param windScale
     * @return
     */
    public String getWindDescribeByScale(String windScale) {
        String describe = "";
        // scale stays -1 for empty input, so the result is an empty string. A non-numeric string
        // makes parseInt throw NumberFormatException to the caller.
        int scale = -1;

        if (!CommonUtils.isEmpty(windScale)) {
            scale = Integer.parseInt(windScale);
        }

        // Bands: above 6 gives 高, 4 to 6 gives 中, 1 to 3 gives 低, and 0 or less gives an empty
        // string; for "5" the result is 中.
        if (scale > 6) {
            describe = "高";
        } else if (scale > 3) {
            describe = "中";
        } else if (scale > 0) {
            describe = "低";
        }
        return describe;
    }
}
