/*
 * Gson fills this from a card reply: the success and message strings and the "cards" array. A key
 * missing from the reply leaves its field null.
 */
package com.talnebex.cardcoco.ModelLayer.NewEntities3;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResponseCard{

	@SerializedName("success")
	private String success;

	@SerializedName("message")
	private String message;

	/**
	 * The tests read element 0 as the single card that a card-details call returns.
	 */
	@SerializedName("cards")
	private ArrayList<CardsItem> cards;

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

	public void setCards(ArrayList<CardsItem> cards){
		this.cards = cards;
	}

	public ArrayList<CardsItem> getCards(){
		return cards;
	}
}
