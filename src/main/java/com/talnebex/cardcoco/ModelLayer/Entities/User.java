/*
 * Maps a flat JSON object of String values, keyed by @SerializedName, onto a mutable bean that
 * Android can also pass between components as a Parcelable. Gson fills the fields, and the getters
 * and setters read and change them one by one. writeToParcel flattens the fields into a Parcel,
 * and CREATOR rebuilds a User from it through the Parcel constructor. The two Parcel methods share
 * one fixed positional order, so a field added to one must be added at the same position in the
 * other. toString prints most fields under their JSON key names.
 */
package com.talnebex.cardcoco.ModelLayer.Entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable{

	/**
	 * Each field is a String that Gson sets from the key in its annotation; a key absent from the
	 * JSON leaves the field null, and null survives the Parcel round trip because writeString and
	 * readString both carry null.
	 */
	@SerializedName("resume")
	private String resume;
	@SerializedName("company_name")
	private String company_name;

	@SerializedName("brand_owner_name")
	private String brand_owner_name;

	@SerializedName("hike")
	private String hike;

	@SerializedName("telegram")
	private String telegram;
	@SerializedName("snapchat")
	private String snapchat;

	@SerializedName("linkdin")
	private String linkdin;

	@SerializedName("designation_name")
	private String designationName;

	@SerializedName("whatsapp_no")
	private String whatsappNo;


	/**
	 * The JSON key template_color lands in cardColor, so JSON produced or read elsewhere must use
	 * template_color rather than the field name.
	 */
	@SerializedName("template_color")
	private String cardColor;

	@SerializedName("website")
	private String website;

	@SerializedName("mail_id")
	private String mailId;

	@SerializedName("googlemap_address")
	private String googlemapAddress;

	@SerializedName("facebook")
	private String facebook;

	@SerializedName("about_u")
	private String aboutU;

	@SerializedName("residence_address")
	private String residenceAddress;

	@SerializedName("instagram")
	private String instagram;

	@SerializedName("type")
	private String type;

	@SerializedName("card_id")
	private String cardId;

	@SerializedName("contact_number")
	private String contactNumber;

	@SerializedName("registration_no")
	private String registrationNo;

	@SerializedName("youtube_link")
	private String youtubeLink;

	@SerializedName("qualification")
	private String qualification;

	@SerializedName("skype")
	private String skype;

	@SerializedName("twitter")
	private String twitter;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("facebook_page")
	private String facebookPage;

	@SerializedName("card_name")
	private String cardName;

	@SerializedName("profile")
	private String profile;

	@SerializedName("fb_messenger")
	private String fb_messenger;

	@SerializedName("gpay")
	private String gpay;
	@SerializedName("phone_pay")
	private String phone_pay;
	@SerializedName("amazon_pay")
	private String amazon_pay;
	@SerializedName("paytm")
	private String paytm;
	@SerializedName("visiting_card")
	private String visiting_card;

	@SerializedName("brochure")
	private String brochure;


	public String getCompany_name() {
		return company_name;
	}


	/**
	 * Rebuilds a User by reading strings in exactly the order writeToParcel wrote them; a Parcel
	 * carries no field names, so each readString receives whatever string sits at its position.
	 */
	protected User(Parcel in) {
		resume = in.readString();
		company_name = in.readString();
		brand_owner_name = in.readString();
		hike = in.readString();
		// Consumes the second hike string that writeToParcel writes, and this later read is the
		// value kept. If only one of the two writes were dropped, this read would take telegram's
		// string, telegram would take snapchat's, and every later field would shift by one.
		hike = in.readString();
		telegram = in.readString();
		snapchat = in.readString();
		linkdin = in.readString();
		designationName = in.readString();
		whatsappNo = in.readString();
		// whatsappBuss is read straight after whatsappNo even though the field is declared far
		// below; read order follows writeToParcel, not declaration order.
		whatsappBuss = in.readString();
		cardColor = in.readString();
		website = in.readString();
		mailId = in.readString();
		googlemapAddress = in.readString();
		facebook = in.readString();
		aboutU = in.readString();
		residenceAddress = in.readString();
		instagram = in.readString();
		type = in.readString();
		cardId = in.readString();
		contactNumber = in.readString();
		// brochure sits between contactNumber and registrationNo in both Parcel methods; moving it
		// in only one of them would swap values with its neighbours.
		brochure = in.readString();
		registrationNo = in.readString();
		youtubeLink = in.readString();
		qualification = in.readString();
		skype = in.readString();
		twitter = in.readString();
		userId = in.readString();
		facebookPage = in.readString();
		cardName = in.readString();
		profile = in.readString();
		fb_messenger = in.readString();
		gpay = in.readString();
		phone_pay = in.readString();
		amazon_pay = in.readString();
		paytm = in.readString();
		visiting_card = in.readString();
	}

	/**
	 * Android looks up this public static field named CREATOR when it reads a User back out of a
	 * Parcel; it delegates to the Parcel constructor.
	 */
	public static final Creator<User> CREATOR = new Creator<User>() {
		@Override
		public User createFromParcel(Parcel in) {
			return new User(in);
		}

		@Override
		public User[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null, for Android to fill
			// when it unparcels an array of User.
			return new User[size];
		}
	};

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getHike() {
		return hike;
	}

	public void setHike(String hike) {
		this.hike = hike;
	}

	public String getTelegram() {
		return telegram;
	}

	public void setTelegram(String telegram) {
		this.telegram = telegram;
	}

	public String getSnapchat() {
		return snapchat;
	}

	public void setSnapchat(String snapchat) {
		this.snapchat = snapchat;
	}

	public String getBrand_owner_name() {
		return brand_owner_name;
	}

	public void setBrand_owner_name(String brand_owner_name) {
		this.brand_owner_name = brand_owner_name;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public void setResume(String resume){
		this.resume = resume;
	}

	public String getResume(){
		return resume;
	}

	public void setLinkdin(String linkdin){
		this.linkdin = linkdin;
	}

	public String getLinkdin(){
		return linkdin;
	}

	public String getGpay() {
		return gpay;
	}

	public void setGpay(String gpay) {
		this.gpay = gpay;
	}

	public String getPhone_pay() {
		return phone_pay;
	}

	public void setPhone_pay(String phone_pay) {
		this.phone_pay = phone_pay;
	}

	public String getAmazon_pay() {
		return amazon_pay;
	}

	public void setAmazon_pay(String amazon_pay) {
		this.amazon_pay = amazon_pay;
	}

	public String getPaytm() {
		return paytm;
	}

	public void setPaytm(String paytm) {
		this.paytm = paytm;
	}

	public String getVisiting_card() {
		return visiting_card;
	}

	public void setVisiting_card(String visiting_card) {
		this.visiting_card = visiting_card;
	}

	public void setDesignationName(String designationName){
		this.designationName = designationName;
	}

	public String getDesignationName(){
		return designationName;
	}

	public void setWhatsappNo(String whatsappNo){
		this.whatsappNo = whatsappNo;
	}

	public String getWhatsappNo(){
		return whatsappNo;
	}

	public void setWebsite(String website){
		this.website = website;
	}

	public String getWebsite(){
		return website;
	}

	public void setMailId(String mailId){
		this.mailId = mailId;
	}

	public String getMailId(){
		return mailId;
	}

	public void setGooglemapAddress(String googlemapAddress){
		this.googlemapAddress = googlemapAddress;
	}

	public String getGooglemapAddress(){
		return googlemapAddress;
	}

	public void setFacebook(String facebook){
		this.facebook = facebook;
	}

	public String getFacebook(){
		return facebook;
	}

	public void setAboutU(String aboutU){
		this.aboutU = aboutU;
	}

	public String getAboutU(){
		return aboutU;
	}

	public void setResidenceAddress(String residenceAddress){
		this.residenceAddress = residenceAddress;
	}

	public String getResidenceAddress(){
		return residenceAddress;
	}

	public void setInstagram(String instagram){
		this.instagram = instagram;
	}

	public String getFb_messenger() {
		return fb_messenger;
	}

	public void setFb_messenger(String fb_messenger) {
		this.fb_messenger = fb_messenger;
	}

	public String getInstagram(){
		return instagram;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setCardId(String cardId){
		this.cardId = cardId;
	}

	public String getCardId(){
		return cardId;
	}

	public void setContactNumber(String contactNumber){
		this.contactNumber = contactNumber;
	}

	public String getContactNumber(){
		return contactNumber;
	}

	public void setRegistrationNo(String registrationNo){
		this.registrationNo = registrationNo;
	}

	public String getRegistrationNo(){
		return registrationNo;
	}

	public void setYoutubeLink(String youtubeLink){
		this.youtubeLink = youtubeLink;
	}

	public String getYoutubeLink(){
		return youtubeLink;
	}

	public void setQualification(String qualification){
		this.qualification = qualification;
	}

	public String getQualification(){
		return qualification;
	}

	public void setSkype(String skype){
		this.skype = skype;
	}

	public String getSkype(){
		return skype;
	}

	public void setTwitter(String twitter){
		this.twitter = twitter;
	}

	public String getTwitter(){
		return twitter;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public String getBrochure() {
		return brochure;
	}

	public void setBrochure(String brochure) {
		this.brochure = brochure;
	}

	public void setFacebookPage(String facebookPage){
		this.facebookPage = facebookPage;
	}

	public String getFacebookPage(){
		return facebookPage;
	}

	public void setCardName(String cardName){
		this.cardName = cardName;
	}

	public String getCardName(){
		return cardName;
	}

	public String getWhatsappBuss() {
		return whatsappBuss;
	}

	public void setWhatsappBuss(String whatsappBuss) {
		this.whatsappBuss = whatsappBuss;
	}

	/**
	 * Declared after its accessors; Java fields are visible throughout the class, so this position
	 * affects neither Gson, the Parcel methods nor the getters.
	 */
	@SerializedName("whatsapp_business")
	private String whatsappBuss;

	public String getCardColor() {
		return cardColor;
	}


	public void setCardColor(String cardColor) {
		this.cardColor = cardColor;
	}


	/**
	 * Labels most values with their JSON keys, but whatsappBuss and cardColor appear under their
	 * field names, so template_color is printed as cardColor; hike, telegram and snapchat are left
	 * out of the text.
	 */
	@Override
 	public String toString(){
		return 
			"User{" + 
			"resume = '" + resume + '\'' + 
			",linkdin = '" + linkdin + '\'' + 
			",designation_name = '" + designationName + '\'' + 
			",whatsapp_no = '" + whatsappNo + '\'' + 
			",website = '" + website + '\'' + 
			",mail_id = '" + mailId + '\'' + 
			",googlemap_address = '" + googlemapAddress + '\'' + 
			",facebook = '" + facebook + '\'' + 
			",about_u = '" + aboutU + '\'' + 
			",residence_address = '" + residenceAddress + '\'' + 
			",instagram = '" + instagram + '\'' + 
			",type = '" + type + '\'' + 
			",card_id = '" + cardId + '\'' +
			",contact_number = '" + contactNumber + '\'' +
			",registration_no = '" + registrationNo + '\'' + 
			",youtube_link = '" + youtubeLink + '\'' + 
			",qualification = '" + qualification + '\'' + 
			",skype = '" + skype + '\'' + 
			",twitter = '" + twitter + '\'' + 
			",user_id = '" + userId + '\'' + 
			",facebook_page = '" + facebookPage + '\'' + 
			",card_name = '" + cardName + '\'' + 
			",profile = '" + profile + '\'' + 
			",whatsappBuss = '" + whatsappBuss + '\'' +
			",cardColor = '" + cardColor + '\'' +
			",brand_owner_name = '" + brand_owner_name + '\'' +
			",company_name = '" + company_name + '\'' +
			",brochure = '" + brochure + '\'' +
			",fb_messenger = '" + fb_messenger + '\'' +
			",gpay = '" + gpay + '\'' +
			",phone_pay = '" + phone_pay + '\'' +
			",amazon_pay = '" + amazon_pay + '\'' +
			",paytm = '" + paytm + '\'' +
			",visiting_card = '" + visiting_card + '\'' +
			"}";
		}
		/**
		 * Leaves every field null; Gson uses a no-argument constructor when one is present, and
		 * other code can then fill the object through the setters.
		 */
		public User(){

		}

	/**
	 * Returns 0 because the Parcel holds only strings and no special objects such as file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes every field as a string in a fixed order that the Parcel constructor reads back
	 * position by position; flags go unused because plain strings need none.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(resume);
		dest.writeString(company_name);
		dest.writeString(brand_owner_name);
		dest.writeString(hike);
		// Writes hike a second time to match the two hike reads in the Parcel constructor, so the
		// two writes and the two reads must be kept or removed together.
		dest.writeString(hike);
		dest.writeString(telegram);
		dest.writeString(snapchat);
		dest.writeString(linkdin);
		dest.writeString(designationName);
		dest.writeString(whatsappNo);
		dest.writeString(whatsappBuss);
		dest.writeString(cardColor);
		dest.writeString(website);
		dest.writeString(mailId);
		dest.writeString(googlemapAddress);
		dest.writeString(facebook);
		dest.writeString(aboutU);
		dest.writeString(residenceAddress);
		dest.writeString(instagram);
		dest.writeString(type);
		dest.writeString(cardId);
		dest.writeString(contactNumber);
		dest.writeString(brochure);
		dest.writeString(registrationNo);
		dest.writeString(youtubeLink);
		dest.writeString(qualification);
		dest.writeString(skype);
		dest.writeString(twitter);
		dest.writeString(userId);
		dest.writeString(facebookPage);
		dest.writeString(cardName);
		dest.writeString(profile);
		dest.writeString(fb_messenger);
		dest.writeString(gpay);
		dest.writeString(phone_pay);
		dest.writeString(amazon_pay);
		dest.writeString(paytm);
		// visiting_card comes last in both methods, so a new field can be appended after this
		// write and after the matching read without disturbing any earlier position.
		dest.writeString(visiting_card);
	}
}
