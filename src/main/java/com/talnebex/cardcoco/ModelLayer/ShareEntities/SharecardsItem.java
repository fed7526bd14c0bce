/*
 * Plain data holder for one shared card as Gson reads it from a JSON response. Every field is a
 * String filled from the key named in its @SerializedName, so a Java field can be renamed freely,
 * but the annotation string must match the server key exactly. Apart from getters, setters and
 * toString there is no logic. Keys absent from the JSON leave their field null, and nothing here
 * checks, trims or converts a value.
 */
package com.talnebex.cardcoco.ModelLayer.ShareEntities;

import com.google.gson.annotations.SerializedName;

/**
 * Every value is kept as text, including ids and phone numbers. Any numeric use or comparison
 * needs parsing or equals by the caller.
 */
public class SharecardsItem {

	/**
	 * The JSON key and the field share this spelling, so both have to stay as written for the
	 * mapping to hold.
	 */
	@SerializedName("linkdin")
	private String linkdin;

	/**
	 * Kept apart from cardId. Both arrive under their own keys, and nothing in this class links
	 * one to the other.
	 */
	@SerializedName("share_id")
	private String share_id;

	@SerializedName("tag_line")
	private String tag_line;

	@SerializedName("brand_name")
	private String brandName;

	@SerializedName("brand_owner_name")
	private String brandOwnerName;

	/**
	 * The Java name differs from the key whatsapp_business. Only the annotation decides the
	 * mapping, and toString prints this value under its Java name, whatsappBuss.
	 */
	@SerializedName("whatsapp_business")
	private String whatsappBuss;

	/**
	 * Filled from template_color, not from a key named after the field. A response that carried
	 * only cardColor would leave this null.
	 */
	@SerializedName("template_color")
	private String cardColor;

	/**
	 * gpay, phone_pay, amazon_pay and paytm are independent strings. A card may carry any subset
	 * of them, and the others stay null.
	 */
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

	@SerializedName("fb_messenger")
	private String fb_messenger;

	@SerializedName("designation_name")
	private String designationName;

	@SerializedName("about_u")
	private String aboutU;

	@SerializedName("instagram")
	private String instagram;

	@SerializedName("type")
	private String type;

	@SerializedName("youtube_link")
	private String youtubeLink;

	@SerializedName("skype")
	private String skype;

	@SerializedName("twitter")
	private String twitter;

	@SerializedName("company_logo")
	private String companyLogo;

	@SerializedName("resume")
	private String resume;

	@SerializedName("whatsapp_no")
	private String whatsappNo;

	@SerializedName("website")
	private String website;

	@SerializedName("mail_id")
	private String mailId;

	/**
	 * Whatever text the server sends under googlemap_address is stored unparsed; no coordinates or
	 * parts are extracted here.
	 */
	@SerializedName("googlemap_address")
	private String googlemapAddress;

	@SerializedName("facebook")
	private String facebook;

	@SerializedName("profile")
	private String profile;

	@SerializedName("residence_address")
	private String residenceAddress;

	@SerializedName("card_id")
	private String cardId;

	/**
	 * contact_number and whatsapp_no are separate keys. Nothing here copies one into the other
	 * when either is missing.
	 */
	@SerializedName("contact_number")
	private String contactNumber;

	@SerializedName("registration_no")
	private String registration_no;

	@SerializedName("qualification")
	private String qualification;

	/**
	 * Held as a String, so comparing it with another id has to use equals rather than ==.
	 */
	@SerializedName("user_id")
	private String userId;

	@SerializedName("facebook_page")
	private String facebookPage;

	/**
	 * Backs two accessor pairs, getCompany_name/setCompany_name and getCompanyName/setCompanyName.
	 * A write through either setter is seen by both getters.
	 */
	@SerializedName("company_name")
	private String company_name;

	@SerializedName("card_name")
	private String cardName;

	@SerializedName("username")
	private String username;

	/**
	 * hike, telegram and snapchat have accessors, but they are not part of the toString output.
	 */
	@SerializedName("hike")
	private String hike;

	@SerializedName("telegram")
	private String telegram;

	@SerializedName("snapchat")
	private String snapchat;

	/**
	 * Accessors hand back the stored reference as it is, null included. No default is substituted
	 * for a key that was missing from the JSON.
	 */
	public String getShare_id() {
		return share_id;
	}

	public void setShare_id(String share_id) {
		this.share_id = share_id;
	}

	public String getTag_line() {
		return tag_line;
	}

	public void setTag_line(String tag_line) {
		this.tag_line = tag_line;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandOwnerName() {
		return brandOwnerName;
	}

	public void setBrandOwnerName(String brandOwnerName) {
		this.brandOwnerName = brandOwnerName;
	}

	public String getWhatsappBuss() {
		return whatsappBuss;
	}

	public void setWhatsappBuss(String whatsappBuss) {
		this.whatsappBuss = whatsappBuss;
	}

	public String getCardColor() {
		return cardColor;
	}

	public void setCardColor(String cardColor) {
		this.cardColor = cardColor;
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

	/**
	 * The getPaytm and setPaytm pair is split around the visiting_card accessors. Member order has
	 * no effect on behaviour or on the Gson mapping.
	 */
	public String getPaytm() {
		return paytm;
	}

	public String getVisiting_card() {
		return visiting_card;
	}

	public void setVisiting_card(String visiting_card) {
		this.visiting_card = visiting_card;
	}

	public void setPaytm(String paytm) {
		this.paytm = paytm;
	}

	public void setLinkdin(String linkdin) {
		this.linkdin = linkdin;
	}

	public String getLinkdin(){
		return linkdin;
	}

	public void setDesignationName(String designationName){
		this.designationName = designationName;
	}

	public String getDesignationName(){
		return designationName;
	}

	public void setAboutU(String aboutU){
		this.aboutU = aboutU;
	}

	public String getAboutU(){
		return aboutU;
	}

	public void setInstagram(String instagram){
		this.instagram = instagram;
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

	/**
	 * Its matching getter comes later, after the company_name accessors.
	 */
	public void setYoutubeLink(String youtubeLink){
		this.youtubeLink = youtubeLink;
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

	/**
	 * Reads the same field as getCompanyName further down, so either getter returns the same
	 * value.
	 */
	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getYoutubeLink(){
		return youtubeLink;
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

	public void setCompanyLogo(String companyLogo){
		this.companyLogo = companyLogo;
	}

	public String getCompanyLogo(){
		return companyLogo;
	}

	public void setResume(String resume){
		this.resume = resume;
	}

	public String getResume(){
		return resume;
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

	public void setProfile(String profile){
		this.profile = profile;
	}

	public String getProfile(){
		return profile;
	}

	public void setResidenceAddress(String residenceAddress){
		this.residenceAddress = residenceAddress;
	}

	public String getResidenceAddress(){
		return residenceAddress;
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

	public void setRegistration_no(String registration_no){
		this.registration_no = registration_no;
	}

	public String getRegistration_no(){
		return registration_no;
	}

	public void setQualification(String qualification){
		this.qualification = qualification;
	}

	public String getQualification(){
		return qualification;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setFacebookPage(String facebookPage){
		this.facebookPage = facebookPage;
	}

	public String getFacebookPage(){
		return facebookPage;
	}

	/**
	 * Writes company_name, the same field that setCompany_name writes above.
	 */
	public void setCompanyName(String company_name){
		this.company_name = company_name;
	}

	public String getCompanyName(){
		return company_name;
	}

	public void setCardName(String cardName){
		this.cardName = cardName;
	}

	public String getCardName(){
		return cardName;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	public String getFb_messenger() {
		return fb_messenger;
	}

	public void setFb_messenger(String fb_messenger) {
		this.fb_messenger = fb_messenger;
	}

	/**
	 * Builds a single line by string concatenation, in a fixed order that does not follow field
	 * declaration order. A null field prints as the text null inside quotes: a card with no
	 * template_color gives ,cardColor = 'null'. Labels up to username follow the JSON keys, while
	 * the later labels use Java field names.
	 */
	@Override
 	public String toString(){
		return 
			"SharecardsItem{" +
			"share_id = '" + share_id + '\'' +
			"linkdin = '" + linkdin + '\'' + 
			",designation_name = '" + designationName + '\'' + 
			",about_u = '" + aboutU + '\'' + 
			",instagram = '" + instagram + '\'' + 
			",type = '" + type + '\'' + 
			",youtube_link = '" + youtubeLink + '\'' + 
			",skype = '" + skype + '\'' + 
			",twitter = '" + twitter + '\'' + 
			",company_logo = '" + companyLogo + '\'' + 
			",resume = '" + resume + '\'' + 
			",whatsapp_no = '" + whatsappNo + '\'' + 
			",website = '" + website + '\'' + 
			",mail_id = '" + mailId + '\'' + 
			",googlemap_address = '" + googlemapAddress + '\'' + 
			",facebook = '" + facebook + '\'' + 
			",profile = '" + profile + '\'' + 
			",residence_address = '" + residenceAddress + '\'' + 
			",card_id = '" + cardId + '\'' + 
			",contact_number = '" + contactNumber + '\'' + 
			",registration_no = '" + registration_no + '\'' + 
			",qualification = '" + qualification + '\'' + 
			",user_id = '" + userId + '\'' + 
			",facebook_page = '" + facebookPage + '\'' + 
			",company_name = '" + company_name + '\'' + 
			",card_name = '" + cardName + '\'' + 
			",username = '" + username + '\'' +
			",whatsappBuss = '" + whatsappBuss + '\'' +
			",cardColor = '" + cardColor + '\'' +
			",tag_line = '" + tag_line + '\'' +
			",brandName = '" + brandName + '\'' +
			",brandOwnerName = '" + brandOwnerName + '\'' +
			",gpay = '" + gpay + '\'' +
			",phone_pay = '" + phone_pay + '\'' +
			",amazon_pay = '" + amazon_pay + '\'' +
			",visiting_card = '" + visiting_card + '\'' +
			",paytm = '" + paytm + '\'' +
			",fb_messenger = '" + fb_messenger + '\'' +
			"}";
		}
}
