/*
 * Fetches current weather for the city name kept in AppState.cityName, turns the service's JSON
 * reply into a WeatherRecord, and maps wind scale and weather code strings to a display level and
 * a drawable. refreshWeather leads to requestWeatherByCity, whose reply goes to WeatherCallback.
 * parseWeather, getWindLevel and getWeatherIconRes are independent converters that need no prior
 * call. Both mapping methods treat an unparseable numeric string as 0.
 */
package com.dralevex.bizservices;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.dralevex.database.model.WeatherRecord;
import com.dralevex.global.AppState;
import com.dralevex.http.HttpHelper;
import com.dralevex.mobile.R;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * @ 天气修改类
 *
 */
public class WeatherBizServices implements Serializable{
	private final String className = WeatherBizServices.class.getName();
	
	WeatherBizServices(){}
	
	public static WeatherBizServices getInstance() {
		return WeatherHolder.instance;
	}

	/**
	 * Deserialization resolves to the instance from getInstance rather than a new copy.
	 */
	private Object readResolve() {
		return getInstance();
	}

	/**
	 * 更新
	 * @param context
	 */
	public void refreshWeather(Context context){
		//获取城市的名称
		if(!StringUtils.isEmpty(AppState.cityName)){
			requestWeatherByCity(context, AppState.cityName);
		}
		
	}

	/**
	 * 通过城市获取天气
	 * @param cityName
	 */
	public void requestWeatherByCity(Context context, String cityName){
		RequestParams params = new RequestParams();
		// The token is read from the "serial" preference rather than the PREF_TOKEN_KEY the user
		// service uses; with no token stored, no request is sent and nothing reports it.
		String token = PrefsUtils.getString(context, "serial");
		
		if(!StringUtils.isEmpty(token)){
			// Every occurrence of one fixed character is stripped from the city name before it is
			// sent as "area".
			params.put("area", cityName.replaceAll("\u5e02", ""));
			HttpHelper.postWithToken(token, "https://service.sports.example:8552/services/mobile/other/howistheweather.api", 
					params, new WeatherCallback(this, context));
		}
	}

	public WeatherRecord parseWeather(String result){
		WeatherRecord rarao = null;
		// Returns null for an empty reply or one lacking data or data.now; fastjson's parseObject
		// throws on text that is not JSON.
		if(!StringUtils.isEmpty(result)){
			//解析成功
			JSONObject resultObj = JSON.parseObject(result);
			JSONObject data = resultObj.getJSONObject("data");
			if(data != null){
				JSONObject now = data.getJSONObject("now");
				
				if(now != null){
					rarao = new WeatherRecord();
					
					// The city comes from AppState at parse time, not from the reply, and cityId
					// is left empty; the whole data object is kept as sourceJson.
					rarao.setCity(AppState.cityName);
					rarao.setCollectTime(new Date());
					rarao.setCityId("");
					rarao.setSourceJson(data.toJSONString());
					rarao.setWindScale(now.getString("wind_scale"));
					rarao.setTemperature(now.getString("temperature"));
					// The weather field holds the raw code string that getWeatherIconRes later
					// maps to an icon.
					rarao.setWeather( now.getString("code"));
					rarao.setWeatherSource("001");
					
					//获取pm2.5数据
					JSONObject airQuality = now.getJSONObject("airQuality");
					if(airQuality != null){
						
						JSONObject city = airQuality.getJSONObject("city");
						if(city != null){
							// getIntValue yields 0 when pm25 is absent, so a city block without it
							// stores "0"; with no airQuality or city block, pm25 is not set at
							// all.
							rarao.setPm25(String.valueOf( city.getIntValue("pm25") ));
						}
					}
				}
			}
		}
		return rarao;
	}
	
	public String getWindLevel(String windScale){
		// An unparseable scale leaves 0 and falls into the lowest band.
		int iScale = 0;
		
		try{
			iScale = Integer.parseInt(windScale);
		}
		catch(Exception e){
			//转型失败
		}
		
		// Three bands: above 6, 4 to 6, and 3 or less; for example "5" returns the middle string
		// and "abc" the last.
		if(iScale > 6){
			return "\u9ad8";
		}
		else if(iScale > 3){
			return "\u4e2d";
		}
		else{
			return "\u4f4e";
		}
	}
	
	/**
	 * 获取天气的icon
	 */
	public int getWeatherIconRes(String weather){
		// A non-numeric code stays 0 and gets the default icon.
		int iWeath = 0;
		try{
			iWeath = Integer.parseInt(weather);
		}
		catch(Exception e){
			//转型失败
		}
		// The default applies to codes with no case: 3 or less, 27, 30, 33 and 38 or more. For
		// example "13" gives weathicon_rainy_small and "27" the sunny icon.
		int iconRes = R.drawable.weathicon_sunny;
		switch(iWeath){
		case 4:
			iconRes = R.drawable.weathicon_cloudy_mid;
			break;
		case 5:
			iconRes = R.drawable.weathicon_cloudy;
			break;
		case 6:
			iconRes = R.drawable.weathicon_cloudy;
			break;
		case 7:
			iconRes = R.drawable.weathicon_cloudy;
			break;
		case 8:
			iconRes = R.drawable.weathicon_cloudy;
			break;
		case 9:
			iconRes = R.drawable.weathicon_cloudy_big;
			break;
		case 10:
			iconRes = R.drawable.weathicon_rainy_big;
			break;
		case 11:
			iconRes = R.drawable.weathicon_rainy_big;
			break;
		case 12:
			iconRes = R.drawable.weathicon_rainy_big;
			break;
		case 13:
			iconRes = R.drawable.weathicon_rainy_small;
			break;
		case 14:
			iconRes = R.drawable.weathicon_rainy;
			break;
		case 15:
			iconRes = R.drawable.weathicon_rainy_big;
			break;
		case 16:
			iconRes = R.drawable.weathicon_rainy_big;
			break;
		case 17:
			iconRes = R.drawable.weathicon_rainy_big;
			break;
		case 18:
			iconRes = R.drawable.weathicon_rainy_big;
			break;
		case 19:
			iconRes = R.drawable.weathicon_rainy_big;
			break;
		case 20:
			iconRes = R.drawable.weathicon_rainsnow;
			break;
		case 21:
			iconRes = R.drawable.weathicon_rainsnow;
			break;
		case 22:
			iconRes = R.drawable.weathicon_rainsnow;
			break;
		case 23:
			iconRes = R.drawable.weathicon_rainsnow;
			break;
		case 24:
			iconRes = R.drawable.weathicon_rainsnow;
			break;
		case 25:
			iconRes = R.drawable.weathicon_rainsnow;
			break;
		case 26:
			iconRes = R.drawable.weathicon_cloudy_mid;
			break;
		case 28:
			iconRes = R.drawable.weathicon_cloudy_mid;
			break;
		case 29:
			iconRes = R.drawable.weathicon_cloudy_mid;
			break;
		case 31:
			iconRes = R.drawable.weathicon_cloudy_mid;
			break;
		case 32:
			iconRes = R.drawable.weathicon_cloudy_mid;
			break;
		case 34:
			iconRes = R.drawable.weathicon_cloudrain;
			break;
		case 35:
			iconRes = R.drawable.weathicon_cloudrain;
			break;
		case 36:
			iconRes = R.drawable.weathicon_cloudrain;
			break;
		case 37:
			iconRes = R.drawable.weathicon_cloudsnow;
			break;
		default:
			break;
		}
		return iconRes;
	}
}
