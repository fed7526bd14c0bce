/*
 * Gson fills this from the shared-cards reply: success, message and the "sharecards" array, with
 * each item one card shared with the user. A key missing from the reply leaves its field null.
 */
package com.talnebex.cardcoco.ModelLayer.ShareEntities;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResponseAllShare{

	@SerializedName("success")
	private String success;

	@SerializedName("message")
	private String message;

	/**
	 * After a delete that leaves no shares, the tests find this list empty rather than null.
	 */
	@SerializedName("sharecards")
	private ArrayList<SharecardsItem> sharecards;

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

	public void setSharecards(ArrayList<SharecardsItem> sharecards){
		this.sharecards = sharecards;
	}

	public ArrayList<SharecardsItem> getSharecards(){
		return sharecards;
	}
}
