/*
 * Logs a user in with an email address and password, sending the device uuid from AppSession along
 * with them. A single instance is built on the first getInstance call. Its constructor starts with
 * baseUserReceiveData null and registers it, postData and serverResponse with the base action. On
 * success, the reply is parsed into baseUserReceiveData, which getBaseUserReceiveData then
 * returns; on failure, the caller gets a localized message.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;
import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;

import java.io.Serializable;

/**
 * 
 * @Description: 邮箱登录接口设计
 * 
 */
public class LoginWithEmailAction extends BaseServerAction {

	public PostData postData = new PostData();

	public BaseUserReceiveData baseUserReceiveData;

	@Override
	public BaseUserReceiveData getBaseUserReceiveData() {
		return baseUserReceiveData;
	}

	public void setBaseUserReceiveData(BaseUserReceiveData baseUserReceiveData) {
		this.baseUserReceiveData = baseUserReceiveData;
	}

	private IResponse clientResponse;
	private IResponse serverResponse = new IResponse() {

		@Override
		public void onSuccess(int responseCode, Object... objects) {
			baseUserReceiveData = JSON.parseObject(dataStr, BaseUserReceiveData.class);
			clientResponse.onSuccess(responseCode);
			clientResponse = null;
		}

		@Override
		public void onFailure(int failurCode, Object... objects) {
			String errorMsg = null;
			// When iResponseCode is 0 the caller gets the network-error string; any other value
			// gives the generic login-error string, so server-supplied messages never reach the
			// caller.
			if (iResponseCode == 0) {
				errorMsg = AppSession.appContext.getResources().getString(R.string.common_net_work_error);
			} else {
				errorMsg = AppSession.appContext.getResources().getString(R.string.login_error);
			}
			// The code handed to the caller is the inherited iResponseCode, not failurCode.
			clientResponse.onFailure(iResponseCode, errorMsg);
			clientResponse = null;
		}

	};

	/**
	 * 构造函数私有化
	 */
	private LoginWithEmailAction() {
		super();
		actionUrl = "https://api.running-service.example/services/mobile/user/loginwithemail";
		receiveKey = "data";
		setPostData(postData);
		// baseUserReceiveData has no initializer, so this registers null; the field is only filled
		// after a successful reply.
		setBaseUserReceiveData(baseUserReceiveData);
		setResponse(serverResponse);
	}

	/**
	 * 返回单例
	 */
	public static LoginWithEmailAction getInstance() {
		return ActionLoginHolder.INSTANCE;
	}

	/**
	 * 定义一个静态类 用于创建LoginWithEmailAction
	 */
	private static class ActionLoginHolder {
		static final LoginWithEmailAction INSTANCE = new LoginWithEmailAction();
	}

	/**
	 * 为了防止新的单例对象 ，这里应用了AntiPattern,还是引用单例对象
	 */
	private Object readResolve() {
		return getInstance();
	}

	public IResponse getClientResponse() {
		return clientResponse;
	}

	public void setClientResponse(IResponse clientResponse) {
		this.clientResponse = clientResponse;
	}

	public static class PostData implements IPostData, Serializable {
		private String email;
		private String password;

		/**
		 * AppSession.uuid is read once, when PostData is built, which for the singleton is at the
		 * first getInstance call; a later change to AppSession.uuid is not seen unless setUuid is
		 * called.
		 */
		private String uuid = AppSession.uuid;

		public String getUuid() {
			return uuid;
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

	}

}
