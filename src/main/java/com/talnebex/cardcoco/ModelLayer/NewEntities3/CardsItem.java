/*
 * Maps one card of a backend reply onto String fields, each bound by @SerializedName to a JSON
 * key, and exposes them through getters only, so Gson's reflective filling is the only way values
 * get in. HomeActivity branches on getType, saves getCardId under the type's card-id key, and
 * copies the whole item into the type's User class by writing it to JSON with Gson and reading it
 * back, so the annotated keys here are exactly what that copy carries across.
 */
package com.talnebex.cardcoco.ModelLayer.NewEntities3;

import com.google.gson.annotations.SerializedName;

/**
 * One card of an AllCard or CardDetails reply; "type" is Personal, Employee, Business or Student.
 */
public class CardsItem{

	@SerializedName("about_u")
	private String aboutU;

	/**
	 * HomeActivity saves this as personal_card_id, emp_card_id, business_card_id or
	 * student_card_id, chosen by type.
	 */
	@SerializedName("card_id")
	private String cardId;

	@SerializedName("card_name")
	private String cardName;

	@SerializedName("contact_number")
	private String contactNumber;

	@SerializedName("facebook")
	private String facebook;

	@SerializedName("facebook_page")
	private String facebookPage;

	@SerializedName("googlemap_address")
	private String googlemapAddress;

	@SerializedName("instagram")
	private String instagram;

	@SerializedName("linkdin")
	private String linkdin;

	@SerializedName("profile")
	private String profile;

	@SerializedName("registration_no")
	private String registrationNo;

	@SerializedName("resume")
	private String resume;

	@SerializedName("skype")
	private String skype;

	@SerializedName("twitter")
	private String twitter;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("website")
	private String website;

	@SerializedName("whatsapp_no")
	private String whatsappNo;

	@SerializedName("youtube_link")
	private String youtubeLink;

	@SerializedName("mail_id")
	private String mailId;

	/**
	 * HomeActivity matches this with equals, so a value such as "student" in lower case fits no
	 * branch there and that card is skipped.
	 */
	@SerializedName("type")
	private String type;

	/**
	 * Field and getter keep the key's snake-case spelling (getCompany_name), unlike their
	 * camelCase neighbours; for Gson only the annotated key matters.
	 */
	@SerializedName("company_name")
	private String company_name;

	@SerializedName("company_logo")
	private String company_logo;

	@SerializedName("residence_address")
	private String residenceAddress;

	@SerializedName("qualification")
	private String qualification;

	@SerializedName("designation_name")
	private String designationName;

	/**
	 * Bound to whatsapp_business, not to the field's name; Gson's toJson also writes
	 * whatsapp_business, so a User class receiving the copy reads it only under that key.
	 */
	@SerializedName("whatsapp_business")
	private String whatsappBuss;

	/**
	 * Bound to template_color; the same holds here: the copied User sees this value only if it
	 * declares template_color.
	 */
	@SerializedName("template_color")
	private String cardColor;

	@SerializedName("brand_name")
	private String brand_name;

	@SerializedName("tag_line")
	private String tag_line;

	@SerializedName("brand_owner_name")
	private String brand_owner_name;

	@SerializedName("gpay")
	private String gpay;

	@SerializedName("phone_pay")
	private String phone_pay;

	@SerializedName("paytm")
	private String paytm;

	@SerializedName("amazon_pay")
	private String amazon_pay;

	@SerializedName("hike")
	private String hike;

	@SerializedName("visiting_card")
	private String visiting_card;

	@SerializedName("telegram")
	private String telegram;

	@SerializedName("snapchat")
	private String snapchat;

	@SerializedName("fb_messenger")
	private String fb_messenger;

	@SerializedName("brochure")
	private String brochure;

	/**
	 * Each getter returns null for a key that is absent or JSON null. Gson's default toJson leaves
	 * null fields out, so in HomeActivity's copy the matching User field keeps whatever value its
	 * own class starts with.
	 */
	public String getAboutU(){
		return aboutU;
	}

	public String getCardId(){
		return cardId;
	}

	public String getCardName(){
		return cardName;
	}

	public String getContactNumber(){
		return contactNumber;
	}

	public String getFacebook(){
		return facebook;
	}

	public String getFacebookPage(){
		return facebookPage;
	}

	public String getGooglemapAddress(){
		return googlemapAddress;
	}

	public String getInstagram(){
		return instagram;
	}

	public String getLinkdin(){
		return linkdin;
	}

	public String getProfile(){
		return profile;
	}

	public String getRegistrationNo(){
		return registrationNo;
	}

	public String getResume(){
		return resume;
	}

	public String getSkype(){
		return skype;
	}

	public String getTwitter(){
		return twitter;
	}

	public String getUserId(){
		return userId;
	}

	public String getWebsite(){
		return website;
	}

	public String getWhatsappNo(){
		return whatsappNo;
	}

	public String getYoutubeLink(){
		return youtubeLink;
	}

	public String getMailId(){
		return mailId;
	}

	public String getType(){
		return type;
	}

	public String getCompany_name(){
		return company_name;
	}

	public String getCompany_logo(){
		return company_logo;
	}

	public String getResidenceAddress(){
		return residenceAddress;
	}

	public String getQualification(){
		return qualification;
	}

	public String getDesignationName(){
		return designationName;
	}

	public String getWhatsappBuss(){
		return whatsappBuss;
	}

	public String getCardColor(){
		return cardColor;
	}

	public String getBrand_name(){
		return brand_name;
	}

	public String getTag_line(){
		return tag_line;
	}

	public String getBrand_owner_name(){
		return brand_owner_name;
	}

	public String getGpay(){
		return gpay;
	}

	public String getPhone_pay(){
		return phone_pay;
	}

	public String getPaytm(){
		return paytm;
	}

	public String getAmazon_pay(){
		return amazon_pay;
	}

	public String getHike(){
		return hike;
	}

	public String getVisiting_card(){
		return visiting_card;
	}

	public String getTelegram(){
		return telegram;
	}

	public String getSnapchat(){
		return snapchat;
	}

	public String getFb_messenger(){
		return fb_messenger;
	}

	public String getBrochure(){
		return brochure;
	}
}
