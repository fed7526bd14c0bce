/*
 * Holds one card as 28 String fields, each with a plain getter and setter, and nothing here
 * parses, checks or links them, so type, userId and cardId are free text side by side. No field
 * carries @SerializedName, so Gson with default settings would use each field's own spelling as
 * its JSON key: cardColor here, where the NewEntities3 CardsItem reads template_color.
 */
package com.talnebex.cardcoco.ModelLayer.AllCardsEntities;

/**
 * A card kept in the local store (MyDB).
 */
public class CardsItem{

	private String aboutU;

	private String cardColor;

	/**
	 * Kept as text, not a number, so equals treats "09" and "9" as different ids.
	 */
	private String cardId;

	private String cardName;

	private String companyLogo;

	private String companyName;

	private String contactNumber;

	private String designationName;

	private String facebook;

	private String facebookPage;

	private String googlemapAddress;

	private String instagram;

	private String linkdin;

	private String mailId;

	private String profile;

	private String qualification;

	private String registrationNo;

	private String residenceAddress;

	private String resume;

	private String skype;

	/**
	 * The one underscored field; its accessors keep the underscore (getTag_line, setTag_line), so
	 * bean-style tools see a property named tag_line.
	 */
	private String tag_line;

	private String twitter;

	/**
	 * Free text with no fixed set of values here, so any comparison must match its case and
	 * spelling exactly.
	 */
	private String type;

	private String userId;

	private String website;

	private String whatsappBuss;

	private String whatsappNo;

	private String youtubeLink;

	/**
	 * Each setter stores the given String as is, null and empty included, with no trimming; a
	 * later call replaces the earlier value.
	 */
	public void setAboutU(String aboutU){
		this.aboutU = aboutU;
	}

	/**
	 * Each getter returns null for a field never set, since Java starts object fields at null.
	 */
	public String getAboutU(){
		return aboutU;
	}

	public void setCardColor(String cardColor){
		this.cardColor = cardColor;
	}

	public String getCardColor(){
		return cardColor;
	}

	public void setCardId(String cardId){
		this.cardId = cardId;
	}

	public String getCardId(){
		return cardId;
	}

	public void setCardName(String cardName){
		this.cardName = cardName;
	}

	public String getCardName(){
		return cardName;
	}

	public void setCompanyLogo(String companyLogo){
		this.companyLogo = companyLogo;
	}

	public String getCompanyLogo(){
		return companyLogo;
	}

	public void setCompanyName(String companyName){
		this.companyName = companyName;
	}

	public String getCompanyName(){
		return companyName;
	}

	public void setContactNumber(String contactNumber){
		this.contactNumber = contactNumber;
	}

	public String getContactNumber(){
		return contactNumber;
	}

	public void setDesignationName(String designationName){
		this.designationName = designationName;
	}

	public String getDesignationName(){
		return designationName;
	}

	public void setFacebook(String facebook){
		this.facebook = facebook;
	}

	public String getFacebook(){
		return facebook;
	}

	public void setFacebookPage(String facebookPage){
		this.facebookPage = facebookPage;
	}

	public String getFacebookPage(){
		return facebookPage;
	}

	public void setGooglemapAddress(String googlemapAddress){
		this.googlemapAddress = googlemapAddress;
	}

	public String getGooglemapAddress(){
		return googlemapAddress;
	}

	public void setInstagram(String instagram){
		this.instagram = instagram;
	}

	public String getInstagram(){
		return instagram;
	}

	public void setLinkdin(String linkdin){
		this.linkdin = linkdin;
	}

	public String getLinkdin(){
		return linkdin;
	}

	public void setMailId(String mailId){
		this.mailId = mailId;
	}

	public String getMailId(){
		return mailId;
	}

	public void setProfile(String profile){
		this.profile = profile;
	}

	public String getProfile(){
		return profile;
	}

	public void setQualification(String qualification){
		this.qualification = qualification;
	}

	public String getQualification(){
		return qualification;
	}

	public void setRegistrationNo(String registrationNo){
		this.registrationNo = registrationNo;
	}

	public String getRegistrationNo(){
		return registrationNo;
	}

	public void setResidenceAddress(String residenceAddress){
		this.residenceAddress = residenceAddress;
	}

	public String getResidenceAddress(){
		return residenceAddress;
	}

	public void setResume(String resume){
		this.resume = resume;
	}

	public String getResume(){
		return resume;
	}

	public void setSkype(String skype){
		this.skype = skype;
	}

	public String getSkype(){
		return skype;
	}

	public void setTag_line(String tag_line){
		this.tag_line = tag_line;
	}

	public String getTag_line(){
		return tag_line;
	}

	public void setTwitter(String twitter){
		this.twitter = twitter;
	}

	public String getTwitter(){
		return twitter;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setWebsite(String website){
		this.website = website;
	}

	public String getWebsite(){
		return website;
	}

	public void setWhatsappBuss(String whatsappBuss){
		this.whatsappBuss = whatsappBuss;
	}

	public String getWhatsappBuss(){
		return whatsappBuss;
	}

	public void setWhatsappNo(String whatsappNo){
		this.whatsappNo = whatsappNo;
	}

	public String getWhatsappNo(){
		return whatsappNo;
	}

	public void setYoutubeLink(String youtubeLink){
		this.youtubeLink = youtubeLink;
	}

	public String getYoutubeLink(){
		return youtubeLink;
	}
}
