package com.ccit.mmwlan.vo;

/** Stand-in for the certificate SDK's signing result: a result code and the user signature. */
public class SignView {
	private final int result;
	private final String userSignature;

	public SignView(int result, String userSignature) {
		this.result = result;
		this.userSignature = userSignature;
	}

	public int getResult() {
		return result;
	}

	public String getUserSignature() {
		return userSignature;
	}
}
