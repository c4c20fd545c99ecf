package com.youku.service.login;

/**
 * Why a login failed: a code (a string resource id or an HTTP status) and the text to show.
 */
public class LoginException extends Exception {

	private int errorCode;
	private String errorInfo;

	public LoginException setErrorCode(int errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	public LoginException setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
		return this;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}
}
