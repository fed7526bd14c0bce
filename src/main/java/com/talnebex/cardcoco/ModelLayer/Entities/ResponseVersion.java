/*
 * Holds a reply's success, message and its list of VersionItem entries, read by Gson; version is
 * null when the key is absent and empty when the JSON sends [].
 */
package com.talnebex.cardcoco.ModelLayer.Entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ResponseVersion{

	@SerializedName("success")
	private String success;

	@SerializedName("message")
	private String message;

	@SerializedName("version")
	private List<VersionItem> version;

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

	public void setVersion(List<VersionItem> version){
		this.version = version;
	}

	public List<VersionItem> getVersion(){
		return version;
	}
}
