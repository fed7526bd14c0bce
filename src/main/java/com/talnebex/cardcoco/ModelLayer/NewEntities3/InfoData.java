/*
 * Holds one tile's data as plain fields with setters and getters and no checks, so an unset string
 * stays null and an unset drawable stays 0.
 */
package com.talnebex.cardcoco.ModelLayer.NewEntities3;

/**
 * One tile of a card preview: its title, icon and the value it opens.
 */
public class InfoData{

	private String title;

	/**
	 * Android drawable resource id of the tile's icon; 0 until set.
	 */
	private int drawable;

	/**
	 * The value the tile opens: the tests give a phone number, an address or a link here.
	 */
	private String url;

	private String parent_name;

	private String parent_number;

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setDrawable(int drawable){
		this.drawable = drawable;
	}

	public int getDrawable(){
		return drawable;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public String getUrl(){
		return url;
	}

	public void setParent_name(String parent_name){
		this.parent_name = parent_name;
	}

	public String getParent_name(){
		return parent_name;
	}

	public void setParent_number(String parent_number){
		this.parent_number = parent_number;
	}

	public String getParent_number(){
		return parent_number;
	}
}
