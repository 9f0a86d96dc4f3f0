/*
 * Logs a user in with a phone number and an SMS code. The lazily built singleton registers the
 * loginwithseccode URL, postData and a BaseUserReceiveData with the base action. On success, the
 * reply text under "data" is parsed into a new BaseUserReceiveData held in the public field, and
 * the caller is told only the response code.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 
 * @Description:通过短信登录的网络框架的接口设计 
 *
 */
public class LoginByPhoneSmsAction extends BaseServerAction {

	public PostData postData = new PostData();

	public BaseUserReceiveData baseUserReceiveData = new BaseUserReceiveData();

	private IResponse clientResponse;
	private IResponse serverResponse = new IResponse() {

		@Override
		public void onSuccess(int responseCode, Object... objects) {
			// After this line the field refers to the parsed object, not the instance passed to
			// setReceiveData in the constructor, so read baseUserReceiveData after onSuccess.
			baseUserReceiveData = JSON.parseObject(dataStr, BaseUserReceiveData.class);
			clientResponse.onSuccess(responseCode);
			clientResponse = null;
		}

		@Override
		public void onFailure(int failurCode, Object... objects) {
			// The failure code and objects pass through unchanged; no network-error message is
			// substituted.
			clientResponse.onFailure(failurCode, objects);
			clientResponse = null;
		}

	};

	// 1. 构造函数私有化
	private LoginByPhoneSmsAction() {
		super();
		actionUrl = "https://api.running-service.example/services/mobile/user/loginwithseccode";
		receiveKey = "data";
		setResponse(serverResponse);
		setPostData(postData);
		setReceiveData(baseUserReceiveData);
	}

	// 2. 定义一个静态类 用于持有单例
	private static class RegisterActionHolder {
		static final LoginByPhoneSmsAction INSTANCE = new LoginByPhoneSmsAction();
	}

	// readResolve方法应用了antipattern，在此的目的是保证单例
	private Object readResolve() {
		return getInstance();
	}

	// 3. 用于返回单例Instance
	public static LoginByPhoneSmsAction getInstance() {
		return RegisterActionHolder.INSTANCE;
	}

	public IResponse getClientResponse() {
		return clientResponse;
	}

	/**
	 * 每次请求前设置clientResponse，回调执行完后清空
	 * 
	 * @param clientResponse
	 */
	public void setClientResponse(IResponse clientResponse) {
		this.clientResponse = clientResponse;
	}

	public static class PostData implements IPostData, Serializable {

		private String tel;
		private String seccode;

		public String getSeccode() {
			return seccode;
		}

		public void setSeccode(String seccode) {
			this.seccode = seccode;
		}

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

	}


}
