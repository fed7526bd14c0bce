/*
 * Holds a reply's success, message and its list of DocumentsItem, filled by Gson; documents is
 * null when the key is absent or null and an empty ArrayList when the JSON gives [], so a caller
 * must handle both cases before looping.
 */
package com.talnebex.cardcoco.ModelLayer.Entities;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResponseDocuments{

	@SerializedName("success")
	private String success;

	@SerializedName("message")
	private String message;

	@SerializedName("documents")
	private ArrayList<DocumentsItem> documents;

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

	public void setDocuments(ArrayList<DocumentsItem> documents){
		this.documents = documents;
	}

	public ArrayList<DocumentsItem> getDocuments(){
		return documents;
	}
}
