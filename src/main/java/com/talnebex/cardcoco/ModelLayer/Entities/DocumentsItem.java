/*
 * Holds one document record that Gson reads from or writes to JSON, with each of its seven String
 * fields bound to a snake_case key by @SerializedName. Plain setters and getters expose the
 * fields, and toString prints them under their JSON key names.
 */
package com.talnebex.cardcoco.ModelLayer.Entities;

import com.google.gson.annotations.SerializedName;

public class DocumentsItem{

	/**
	 * Gson fills these fields by reflection using the annotated keys, not through the setters; a
	 * key missing from the JSON leaves its field null, so any getter here may return null.
	 */
	@SerializedName("date")
	private String date;

	@SerializedName("document_name")
	private String documentName;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("document_description")
	private String documentDescription;

	@SerializedName("document")
	private String document;

	@SerializedName("document_id")
	private String documentId;

	@SerializedName("card_id")
	private String cardId;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setDocumentName(String documentName){
		this.documentName = documentName;
	}

	public String getDocumentName(){
		return documentName;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setDocumentDescription(String documentDescription){
		this.documentDescription = documentDescription;
	}

	public String getDocumentDescription(){
		return documentDescription;
	}

	public void setDocument(String document){
		this.document = document;
	}

	public String getDocument(){
		return document;
	}

	public void setDocumentId(String documentId){
		this.documentId = documentId;
	}

	public String getDocumentId(){
		return documentId;
	}

	public void setCardId(String cardId){
		this.cardId = cardId;
	}

	public String getCardId(){
		return cardId;
	}

	/**
	 * Builds one line from every field in declaration order, each value inside single quotes; a
	 * null field is concatenated as the text null between the quotes.
	 */
	@Override
 	public String toString(){
		return 
			"DocumentsItem{" + 
			"date = '" + date + '\'' + 
			",document_name = '" + documentName + '\'' + 
			",user_id = '" + userId + '\'' + 
			",document_description = '" + documentDescription + '\'' + 
			",document = '" + document + '\'' + 
			",document_id = '" + documentId + '\'' + 
			",card_id = '" + cardId + '\'' + 
			"}";
		}
}
