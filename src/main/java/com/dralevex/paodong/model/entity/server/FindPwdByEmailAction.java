/*
 * Sends an email address to the reset-with-email endpoint and relays the outcome to one caller
 * callback. The class is a lazily created singleton: the first getInstance call loads the holder
 * class, whose initializer runs the private constructor once. Before each request the caller sets
 * clientResponse. Both callbacks use it and then clear it, so a second request needs a new
 * setClientResponse call.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;
import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;

import java.io.Serializable;

/**
 * 
 * 功能：用户通过邮箱重设密码
 * 
 */
public class FindPwdByEmailAction extends BaseServerAction {

	public PostData postData = new PostData();
	public ReceiveData receiveData = new ReceiveData();
	private com.dralevex.paodong.model.entity.server.BaseServerAction.IResponse clientResponse;

	private BaseServerAction.IResponse serverResponse = new BaseServerAction.IResponse() {

		@Override
		public void onSuccess(int responseCode, Object... objects) {
			receiveData = JSON.parseObject(dataStr, ReceiveData.class);
			// Only the code is forwarded; the extra objects from the base action are dropped.
			clientResponse.onSuccess(responseCode);
			clientResponse = null;
		}

		@Override
		public void onFailure(int failurCode, Object... objects) {
			// When iResponseCode is 0, the inherited errorMsg field is overwritten with the
			// localized network-error text; any other code keeps whatever message the base action
			// stored.
			if (iResponseCode == 0) {
				errorMsg = AppSession.appContext.getResources().getString(R.string.common_net_work_error);
			}
			clientResponse.onFailure(failurCode, errorMsg);
			clientResponse = null;
		}
	};

	// 1. 构造函数私有化
	private FindPwdByEmailAction() {
		super();
		actionUrl = "https://api.running-service.example/services/mobile/user/resetpwdwithemail";
		receiveKey = "data";
		setResponse(serverResponse);
		setPostData(postData);
		setReceiveData(receiveData);
	}

	// 2. 定义一个静态类 用于持有单例
	private static class FindPwdByPhoneHolder {
		static final FindPwdByEmailAction INSTANCE = new FindPwdByEmailAction();
	}

	// readResolve方法应用了antipattern，在此的目的是保证单例
	private Object readResolve() {
		return getInstance();
	}

	// 3. 用于返回单例Instance
	public static FindPwdByEmailAction getInstance() {
		return FindPwdByPhoneHolder.INSTANCE;
	}

	public com.dralevex.paodong.model.entity.server.BaseServerAction.IResponse getClientResponse() {
		return clientResponse;
	}

	public void setClientResponse(
			com.dralevex.paodong.model.entity.server.BaseServerAction.IResponse clientResponse) {
		this.clientResponse = clientResponse;
	}

	public static class PostData implements IPostData, Serializable {

		private String email;

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

	}

	public static class ReceiveData implements IReceiveData, Serializable {

	}

}
