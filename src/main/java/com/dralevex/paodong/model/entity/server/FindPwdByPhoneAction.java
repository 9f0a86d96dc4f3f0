/*
 * Sends a phone number, a verification code and a new password to the change-password-with-tel
 * endpoint and reports the result to a caller callback. A single shared instance is created lazily
 * by the holder class on the first getInstance call, so postData is shared too: values set for one
 * request stay until they are overwritten. The caller must set clientResponse before each request,
 * because both callbacks call it unchecked and then set it to null.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;
import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;

import java.io.Serializable;

/**
 * 
 * 功能：用户通过手机重设密码
 * 
 */
public class FindPwdByPhoneAction extends BaseServerAction {

	public PostData postData = new PostData();
	public ReceiveData receiveData = new ReceiveData();
	private com.dralevex.paodong.model.entity.server.BaseServerAction.IResponse clientResponse;

	private BaseServerAction.IResponse serverResponse = new BaseServerAction.IResponse() {

		@Override
		public void onSuccess(int responseCode, Object... objects) {
			// ReceiveData declares no fields, so nothing from the reply body is kept on it.
			receiveData = JSON.parseObject(dataStr, ReceiveData.class);
			clientResponse.onSuccess(responseCode);
			clientResponse = null;
		}

		@Override
		public void onFailure(int failurCode, Object... objects) {
			// When iResponseCode is 0, the localized network-error string is written into the
			// inherited errorMsg field; other codes pass the base action's message through.
			if (iResponseCode == 0) {
				errorMsg = AppSession.appContext.getResources().getString(R.string.common_net_work_error);
			}
			clientResponse.onFailure(failurCode, errorMsg);
			clientResponse = null;
		}
	};

	// 1. 构造函数私有化
	private FindPwdByPhoneAction() {
		super();
		actionUrl = "https://api.running-service.example/services/mobile/user/chgpwdwithtel";
		receiveKey = "data";
		setResponse(serverResponse);
		setPostData(postData);
		setReceiveData(receiveData);
	}

	// 2. 定义一个静态类 用于持有单例
	private static class FindPwdByPhoneHolder {
		static final FindPwdByPhoneAction INSTANCE = new FindPwdByPhoneAction();
	}

	// readResolve方法应用了antipattern，在此的目的是保证单例
	private Object readResolve() {
		return getInstance();
	}

	// 3. 用于返回单例Instance
	public static FindPwdByPhoneAction getInstance() {
		return FindPwdByPhoneHolder.INSTANCE;
	}

	public com.dralevex.paodong.model.entity.server.BaseServerAction.IResponse getClientResponse() {
		return clientResponse;
	}

	public void setClientResponse(
			com.dralevex.paodong.model.entity.server.BaseServerAction.IResponse clientResponse) {
		this.clientResponse = clientResponse;
	}

	/**
	 * tel, seccode and password are plain strings; nothing here checks them for null or format
	 * before the request.
	 */
	public static class PostData implements IPostData, Serializable {

		private String tel;
		private String seccode;
		private String password;

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getSeccode() {
			return seccode;
		}

		public void setSeccode(String seccode) {
			this.seccode = seccode;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

	}

	public static class ReceiveData implements IReceiveData, Serializable {

	}

}
