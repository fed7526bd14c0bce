/*
 * Holds a reply's success, message and its Entities user. StudentRegistrationFragment reads
 * success from it and stores the user under user_student, taking the card id from that user.
 */
package com.talnebex.cardcoco.ModelLayer.Entities;

import com.google.gson.annotations.SerializedName;

public class UserResponse{

	@SerializedName("success")
	private String success;

	@SerializedName("message")
	private String message;

	@SerializedName("user")
	private User user;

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

	public void setUser(User user){
		this.user = user;
	}

	public User getUser(){
		return user;
	}
}
