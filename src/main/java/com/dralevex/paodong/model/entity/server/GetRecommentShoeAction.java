/*
 * Requests recommended shoe series from the shoes-by-pronation endpoint and unpacks the reply into
 * a list of Series. The singleton is built on the first getInstance call through the holder class.
 * Its constructor registers the URL, the "data" receive key, postData, receiveData and
 * serverResponse with the base action. A caller fills the five code_ fields of postData and sets
 * clientResponse. serverResponse then parses the reply into receiveData, passes the callback on
 * and clears clientResponse.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;
import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 功能：获取推荐跑鞋
 * 
 */
public class GetRecommentShoeAction extends BaseServerAction {

	public PostData postData = new PostData();
	public ReceiveData receiveData = new ReceiveData();
	private com.dralevex.paodong.model.entity.server.BaseServerAction.IResponse clientResponse;


	/**
	 * Both callbacks assume clientResponse is non-null and leave it null afterwards, so it must be
	 * set again before each request.
	 */
	private BaseServerAction.IResponse serverResponse = new BaseServerAction.IResponse() {

		@Override
		public void onSuccess(int responseCode, Object... objects) {
			receiveData = JSON.parseObject(dataStr, ReceiveData.class);
			// The base action's extra objects are forwarded along with the code.
			clientResponse.onSuccess(responseCode, objects);
			clientResponse = null;
		}

		@Override
		public void onFailure(int failurCode, Object... objects) {
			// This local variable shadows the inherited errorMsg, so the shared field is read here
			// but never changed.
			String errorMsg = null;
			// Example: a failure with iResponseCode 0 yields the localized network-error text;
			// with any other value, the base action's errorMsg is passed on as it is, even if it
			// is null.
			if (iResponseCode == 0) {
				errorMsg = AppSession.appContext.getResources().getString(R.string.common_net_work_error);
			} else {
				errorMsg = GetRecommentShoeAction.this.errorMsg;
			}
			// failurCode is passed through unchanged; only the message is chosen above.
			clientResponse.onFailure(failurCode, errorMsg);
			clientResponse = null;
		}
	};

	// 1. 构造函数私有化
	private GetRecommentShoeAction() {
		super();
		actionUrl = "https://api.running-service.example/services/mobile/shoebox/shoesbypronation.api";
		receiveKey = "data";
		setResponse(serverResponse);
		setPostData(postData);
		setReceiveData(receiveData);
	}

	// 2. 定义一个静态类 用于持有单例
	private static class GetRecommentShoeHolder {
		static final GetRecommentShoeAction INSTANCE = new GetRecommentShoeAction();
	}

	// readResolve方法应用了antipattern，在此的目的是保证单例
	private Object readResolve() {
		return getInstance();
	}

	// 3. 用于返回单例Instance
	public static GetRecommentShoeAction getInstance() {
		return GetRecommentShoeHolder.INSTANCE;
	}

	public com.dralevex.paodong.model.entity.server.BaseServerAction.IResponse getClientResponse() {
		return clientResponse;
	}

	public void setClientResponse(
			com.dralevex.paodong.model.entity.server.BaseServerAction.IResponse clientResponse) {
		this.clientResponse = clientResponse;
	}

	/**
	 * Filled from the text under the "data" key; series is null when the reply carries no series
	 * array.
	 */
	public static class ReceiveData implements IReceiveData, Serializable {

		private List<Series> series;

		public List<Series> getSeries() {
			return series;
		}

		public void setSeries(List<Series> series) {
			this.series = series;
		}

	}

	/**
	 * The five values are plain strings with no checks, and they persist on the shared instance
	 * until they are set again.
	 */
	public static class PostData implements IPostData, Serializable {
		
		private String code_1;
		private String code_10;
		private String code_100;
		private String code_1000;
		private String code_10000;
		
		public String getCode_1() {
			return code_1;
		}
		public void setCode_1(String code_1) {
			this.code_1 = code_1;
		}
		public String getCode_10() {
			return code_10;
		}
		public void setCode_10(String code_10) {
			this.code_10 = code_10;
		}
		public String getCode_100() {
			return code_100;
		}
		public void setCode_100(String code_100) {
			this.code_100 = code_100;
		}
		public String getCode_1000() {
			return code_1000;
		}
		public void setCode_1000(String code_1000) {
			this.code_1000 = code_1000;
		}
		public String getCode_10000() {
			return code_10000;
		}
		public void setCode_10000(String code_10000) {
			this.code_10000 = code_10000;
		}

	}

	/**
	 * Property names follow the reply's JSON keys through fastjson's getter and setter binding, so
	 * a renamed accessor stops reading its key.
	 */
	public static class Series implements Serializable {
		
		private String logouri;
		private String shoe_level;
		private String shoesloes;
		private String shoe_function;
		private String series_id;
		private String img_uri;
		private String brand_id;
		private String alias_name;
		private String comments;
		
		public String getLogouri() {
			return logouri;
		}
		public void setLogouri(String logouri) {
			this.logouri = logouri;
		}
		public String getShoe_level() {
			return shoe_level;
		}
		public void setShoe_level(String shoe_level) {
			this.shoe_level = shoe_level;
		}
		public String getShoesloes() {
			return shoesloes;
		}
		public void setShoesloes(String shoesloes) {
			this.shoesloes = shoesloes;
		}
		public String getShoe_function() {
			return shoe_function;
		}
		public void setShoe_function(String shoe_function) {
			this.shoe_function = shoe_function;
		}
		public String getSeries_id() {
			return series_id;
		}
		public void setSeries_id(String series_id) {
			this.series_id = series_id;
		}
		public String getImg_uri() {
			return img_uri;
		}
		public void setImg_uri(String img_uri) {
			this.img_uri = img_uri;
		}
		public String getBrand_id() {
			return brand_id;
		}
		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}
		public String getAlias_name() {
			return alias_name;
		}
		public void setAlias_name(String alias_name) {
			this.alias_name = alias_name;
		}
		public String getComments() {
			return comments;
		}
		public void setComments(String comments) {
			this.comments = comments;
		}

	}
}
