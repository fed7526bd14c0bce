package com.talnebex.cardcoco.ModelLayer.Entities;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of Otp: the code sent to the email or mobile, which the login screen checks.
 */
public class OtpResponse{

	@SerializedName("success")
	private String success;

	@SerializedName("message")
	private String message;

	@SerializedName("otp")
	private String otp;

	public void setSuccess(String success){
		this.success = success;
	}

	public String getSuccess(){
		return success;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setOtp(String otp){
		this.otp = otp;
	}

	public String getOtp(){
		return otp;
	}
}
