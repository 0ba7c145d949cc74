/*
 * Plain holder for a response code and message. @Keep stops code shrinking from removing or
 * renaming it, so fields looked up by name keep their names.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.model;

import androidx.annotation.Keep;

@Keep
public class RemoteIssuseModel {

	String ResponseCode;
	String ResponseMessage;

	public String getResponseCode() {
		return ResponseCode;
	}

	public String getResponseMessage() {
		return ResponseMessage;
	}

	public void setResponseCode(String responseCode) {
		ResponseCode = responseCode;
	}

	public void setResponseMessage(String responseMessage) {
		ResponseMessage = responseMessage;
	}
}
