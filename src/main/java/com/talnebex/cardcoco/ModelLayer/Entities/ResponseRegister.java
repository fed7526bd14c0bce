package com.talnebex.cardcoco.ModelLayer.Entities;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of Login and of the profile calls: the envelope, and for Login the user's id and username
 * (empty until the user picks one).
 */
public class ResponseRegister{

	@SerializedName("success")
	private String success;

	@SerializedName("message")
	private String message;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("username")
	private String username;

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

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}
}
