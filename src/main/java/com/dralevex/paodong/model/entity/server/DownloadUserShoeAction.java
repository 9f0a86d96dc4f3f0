/*
 * Describes one request to the shoebox user-shoes endpoint and the shape of its reply. The
 * constructor registers the endpoint, the "data" receive key, an empty PostData and serverResponse
 * with the base action. On success, serverResponse parses the inherited dataStr into a fresh
 * ReceiveData, stores it in the public receiveData field and then forwards the callback to the
 * caller's IResponse. A client must call setClientResponse before the reply arrives, because both
 * callbacks call it without a null check. Unlike the singleton actions, this class keeps
 * clientResponse after the callback.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;

public class DownloadUserShoeAction extends BaseServerAction {

	private Logger logger = Logger.getLogger(DownloadUserShoeAction.class);

	public PostData postData = new PostData();
	public ReceiveData receiveData = new ReceiveData();
	private IResponse clientResponse;
	
	/**
	 * Bridge between the base action and the caller: it runs on the reply and decides what reaches
	 * clientResponse.
	 */
	private IResponse serverResponse = new IResponse() {

		@Override
		public void onSuccess(int responseCode, Object... objects) {
			// Replaces the field with a newly parsed object, so callers should read receiveData
			// after onSuccess rather than keep an earlier reference.
			receiveData = JSON.parseObject(dataStr, ReceiveData.class);
			// The response code and the extra objects from the base action are passed through
			// unchanged.
			clientResponse.onSuccess(responseCode, objects);
		}

		@Override
		public void onFailure(int failurCode, Object... objects) {
			clientResponse.onFailure(failurCode, objects);
		}

	};

	/**
	 * By the time the body runs after super(), the field initializers have already run, so
	 * postData, receiveData and serverResponse are non-null when handed to the base setters.
	 */
	public DownloadUserShoeAction() {
		super();
		actionUrl = "https://api.running-service.example/services/mobile/shoebox/usershoes.api";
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

	/**
	 * Filled by fastjson from the text stored under the "data" key; shoes stays null if the reply
	 * has no shoes array.
	 */
	public static class ReceiveData implements IReceiveData, Serializable {

		private List<UserShoe> shoes;

		public List<UserShoe> getShoes() {
			return shoes;
		}

		public void setShoes(List<UserShoe> shoes) {
			this.shoes = shoes;
		}

	}

	/**
	 * Property names mirror the reply's JSON keys, and fastjson binds them through these
	 * snake_case getters and setters, so renaming an accessor changes which key is read.
	 */
	public static class UserShoe {
		private String brand_id;
		private String brand_img_url;
		private String create_time;
		private int in_use;
		private String mapping_id;

		private String series_id;
		private String series_img_url;
		private String series_name;
		private String series_thumb_url;

		private String user_id;
		private String valid;

		public String getBrand_id() {
			return brand_id;
		}

		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}

		public String getBrand_img_url() {
			return brand_img_url;
		}

		public void setBrand_img_url(String brand_img_url) {
			this.brand_img_url = brand_img_url;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public int getIn_use() {
			return in_use;
		}

		public void setIn_use(int in_use) {
			this.in_use = in_use;
		}

		public String getMapping_id() {
			return mapping_id;
		}

		public void setMapping_id(String mapping_id) {
			this.mapping_id = mapping_id;
		}

		public String getSeries_id() {
			return series_id;
		}

		public void setSeries_id(String series_id) {
			this.series_id = series_id;
		}

		public String getSeries_img_url() {
			return series_img_url;
		}

		public void setSeries_img_url(String series_img_url) {
			this.series_img_url = series_img_url;
		}

		public String getSeries_name() {
			return series_name;
		}

		public void setSeries_name(String series_name) {
			this.series_name = series_name;
		}

		public String getSeries_thumb_url() {
			return series_thumb_url;
		}

		public void setSeries_thumb_url(String series_thumb_url) {
			this.series_thumb_url = series_thumb_url;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getValid() {
			return valid;
		}

		public void setValid(String valid) {
			this.valid = valid;
		}

	}

	/**
	 * Declares no fields, so this class adds no values to the request.
	 */
	public static class PostData implements IPostData, Serializable {

	}
}
