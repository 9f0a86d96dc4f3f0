/*
 * Asks the send-seccode endpoint to send an SMS code to a phone number. The constructor is public,
 * so each caller can build its own instance. The reply body is never parsed, and only the response
 * code reaches the caller on success.
 */
package com.dralevex.paodong.model.entity.server;

import java.io.Serializable;

public class GetVerificationCodeAction extends BaseServerAction {


	public PostData postData = new PostData();

	public ReceiveData receiveData = new ReceiveData();

	private IResponse clientResponse;
	private IResponse serverResponse = new IResponse() {

		@Override
		public void onSuccess(int responseCode, Object... objects) {
			// The null check makes a reply with no registered callback a no-op. Clearing the
			// callback afterwards means only the first reply after setClientResponse is delivered.
			if (clientResponse != null) {
				clientResponse.onSuccess(responseCode);
				clientResponse = null;
			}
		}

		@Override
		public void onFailure(int failurCode, Object... objects) {
			if (clientResponse != null) {
				// On failure, the failure objects are forwarded as received, not just the code.
				clientResponse.onFailure(failurCode, objects);
				clientResponse = null;
			}
		}

	};

	public GetVerificationCodeAction() {
		super();
		actionUrl = "https://api.running-service.example/services/mobile/user/send_seccode";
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

		/**
		 * 发送短信到指定的电话号码
		 */
		private String tel;

		/**
		 * 短信模板类型
		 */
		private int type;

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

	}

	public static class ReceiveData implements IReceiveData, Serializable {

	}

}
