/*
 * Holds an update_version and a min_version as text, unparsed; a comparison must parse the numbers
 * itself, because as Strings "1.10" sorts before "1.9".
 */
package com.talnebex.cardcoco.ModelLayer.Entities;

import com.google.gson.annotations.SerializedName;

public class VersionItem{

	@SerializedName("update_version")
	private String updateVersion;

	@SerializedName("min_version")
	private String minVersion;

	public void setUpdateVersion(String updateVersion){
		this.updateVersion = updateVersion;
	}

	public String getUpdateVersion(){
		return updateVersion;
	}

	public void setMinVersion(String minVersion){
		this.minVersion = minVersion;
	}

	public String getMinVersion(){
		return minVersion;
	}
}
