/*
 * Holds one card record as plain String fields, filled from JSON by Gson through the key in each
 * SerializedName annotation and passed between Android components as a Parcelable. Gson sets the
 * fields directly and leaves any key absent from the JSON as null; the getters and setters only
 * read and write those same fields with no checks. Parcelling writes all 35 fields in one fixed
 * sequence in writeToParcel and reads them back in the same sequence in the Parcel constructor,
 * which CREATOR calls, so the two lists must stay in step. The User class in the EmpEntities
 * package uses many of the same JSON keys but a different parcel sequence.
 */
package com.talnebex.cardcoco.ModelLayer.BusinessEntities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * JSON deserialization and unparcelling produce the same shape: every field is a nullable String,
 * and nothing here derives one field from another, so values are stored exactly as received.
 */
public class User implements Parcelable {
    /**
     * The string in each SerializedName is the JSON key Gson matches. The Java field can be
     * renamed without affecting JSON binding, but editing the key string changes which JSON
     * property fills the field.
     */
    @SerializedName("hike")
    private String hike;

    @SerializedName("telegram")
    private String telegram;

    @SerializedName("snapchat")
    private String snapchat;

    @SerializedName("visiting_card")
    private String visiting_card;

    @SerializedName("tag_line")
    private String tag_line;

    /**
     * Bound to the key whatsapp_business, so the Java field, getter and setter use the name
     * whatsappBuss while the JSON side uses the longer key.
     */
    @SerializedName("whatsapp_business")
    private String whatsappBuss;

    /**
     * Receives the template_color value as raw text; no colour parsing happens in this class, so
     * any format check belongs to the code that calls getCardColor.
     */
    @SerializedName("template_color")
    private String cardColor;

    /**
     * The key linkdin must match the JSON exactly as spelled here, or Gson leaves this field null.
     */
    @SerializedName("linkdin")
    private String linkdin;

    @SerializedName("whatsapp_no")
    private String whatsappNo;

    @SerializedName("website")
    private String website;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("mail_id")
    private String mailId;

    @SerializedName("googlemap_address")
    private String googlemapAddress;

    @SerializedName("facebook")
    private String facebook;

    @SerializedName("profile")
    private String profile;

    /**
     * Filled from about_u; the accessors are named getAboutU and setAboutU after the field, not
     * after the key.
     */
    @SerializedName("about_u")
    private String aboutU;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("brand_owner_name")
    private String brandOwnerName;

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

    @SerializedName("skype")
    private String skype;

    @SerializedName("twitter")
    private String twitter;

    @SerializedName("gpay")
    private String gpay;

    @SerializedName("phone_pay")
    private String phone_pay;

    @SerializedName("amazon_pay")
    private String amazon_pay;

    @SerializedName("paytm")
    private String paytm;


    /**
     * IDs such as user_id and card_id are held as Strings, so comparisons on them are text
     * comparisons and "7" differs from "07".
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("facebook_page")
    private String facebookPage;

    @SerializedName("card_name")
    private String cardName;

    @SerializedName("resume")
    private String resume;

    @SerializedName("fb_messenger")
    private String fb_messenger;

    /**
     * Each accessor pair just reads or assigns its field with no validation or trimming; a getter
     * returns null whenever the key was missing from the JSON or the value was never set, so
     * callers must handle null.
     */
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

    public String getTag_line() {
        return tag_line;
    }

    public void setTag_line(String tag_line) {
        this.tag_line = tag_line;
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




    public String getBrandOwnerName() {
        return brandOwnerName;
    }

    public void setBrandOwnerName(String brandOwnerName) {
        this.brandOwnerName = brandOwnerName;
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
    public void setAboutU(String aboutU){
        this.aboutU = aboutU;
    }

    public String getFb_messenger() {
        return fb_messenger;
    }

    public void setFb_messenger(String fb_messenger) {
        this.fb_messenger = fb_messenger;
    }

    public String getAboutU(){
        return aboutU;
    }
    public void setBrandName(String brandName){
        this.brandName = brandName;
    }
    public String getBrandName(){
        return brandName;
    }

    public String getGpay() {
        return gpay;
    }

    public String getVisiting_card() {
        return visiting_card;
    }

    public void setVisiting_card(String visiting_card) {
        this.visiting_card = visiting_card;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    /**
     * Gson uses this no-argument constructor when it builds an instance, so all fields start null
     * and only keys present in the JSON get set.
     */
    public User(){}

    /**
     * Builds a debug string of labelled field values; string concatenation prints a null field as
     * the text null inside the quotes, e.g. website='null', so an absent value and a literal
     * "null" look alike.
     */
    @Override
    public String toString() {
        return "User{" +
                "resume='" + resume + '\'' +
                ", tag_line='" + tag_line + '\'' +
                ", linkdin='" + linkdin + '\'' +
                ", whatsappNo='" + whatsappNo + '\'' +
                ", website='" + website + '\'' +
                ", mailId='" + mailId + '\'' +
                ", googlemapAddress='" + googlemapAddress + '\'' +
                ", facebook='" + facebook + '\'' +
                ", profile='" + profile + '\'' +
                ", aboutU='" + aboutU + '\'' +
                ", brandName='" + brandName + '\'' +
                ", instagram='" + instagram + '\'' +
                ", type='" + type + '\'' +
                ", cardId='" + cardId + '\'' +
                ", contactNumber='" + contactNumber + '\'' +
                ", registrationNo='" + registrationNo + '\'' +
                ", youtubeLink='" + youtubeLink + '\'' +
                ", skype='" + skype + '\'' +
                ", twitter='" + twitter + '\'' +
                ", userId='" + userId + '\'' +
                ", facebookPage='" + facebookPage + '\'' +
                ", cardName='" + cardName + '\'' +
                ", whatsappBuss='" + whatsappBuss + '\'' +
                ", cardColor='" + cardColor + '\'' +
                ", gpay = '" + gpay + '\'' +
                ", phone_pay = '" + phone_pay + '\'' +
                ", amazon_pay = '" + amazon_pay + '\'' +
                ", paytm = '" + paytm + '\'' +
                ", brandOwnerName='" + brandOwnerName + '\'' +
                ", visiting_card='" + visiting_card + '\'' +
                ", fb_messenger='" + fb_messenger + '\'' +
                ", company_name='" + companyName + '\'' +
                '}';
    }

    /**
     * Rebuilds a User by reading 35 strings in exactly the order writeToParcel wrote them. Parcel
     * reads are positional: if writeToParcel inserted a field after cardColor without a matching
     * read here, linkdin would receive that new value, whatsappNo would receive the linkdin value,
     * and every later field would be shifted by one.
     */
    protected User(Parcel in) {
        // resume comes first here and at the start of writeToParcel, although it is declared near
        // the end of the fields; the parcel order is independent of declaration order.
        resume = in.readString();
        hike = in.readString();
        telegram = in.readString();
        snapchat = in.readString();
        visiting_card = in.readString();
        tag_line = in.readString();
        whatsappBuss = in.readString();
        cardColor = in.readString();
        linkdin = in.readString();
        whatsappNo = in.readString();
        website = in.readString();
        companyName = in.readString();
        mailId = in.readString();
        googlemapAddress = in.readString();
        facebook = in.readString();
        profile = in.readString();
        aboutU = in.readString();
        brandName = in.readString();
        brandOwnerName = in.readString();
        instagram = in.readString();
        type = in.readString();
        cardId = in.readString();
        contactNumber = in.readString();
        registrationNo = in.readString();
        youtubeLink = in.readString();
        skype = in.readString();
        twitter = in.readString();
        // The four payment fields are read as a block between twitter and userId, matching their
        // position in writeToParcel; moving the block in only one of the two methods would
        // scramble them.
        gpay = in.readString();
        phone_pay = in.readString();
        amazon_pay = in.readString();
        paytm = in.readString();
        userId = in.readString();
        facebookPage = in.readString();
        cardName = in.readString();
        // fb_messenger is the last value read, so a field appended at the end of writeToParcel
        // must also be read after this line.
        fb_messenger = in.readString();
    }

    /**
     * Writes all 35 fields, nulls included, in the fixed sequence the Parcel constructor reads;
     * flags is not consulted because every value is a plain String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resume);
        dest.writeString(hike);
        dest.writeString(telegram);
        dest.writeString(snapchat);
        dest.writeString(visiting_card);
        dest.writeString(tag_line);
        dest.writeString(whatsappBuss);
        dest.writeString(cardColor);
        dest.writeString(linkdin);
        dest.writeString(whatsappNo);
        dest.writeString(website);
        dest.writeString(companyName);
        dest.writeString(mailId);
        dest.writeString(googlemapAddress);
        dest.writeString(facebook);
        dest.writeString(profile);
        dest.writeString(aboutU);
        dest.writeString(brandName);
        dest.writeString(brandOwnerName);
        dest.writeString(instagram);
        dest.writeString(type);
        dest.writeString(cardId);
        dest.writeString(contactNumber);
        dest.writeString(registrationNo);
        dest.writeString(youtubeLink);
        dest.writeString(skype);
        dest.writeString(twitter);
        dest.writeString(gpay);
        dest.writeString(phone_pay);
        dest.writeString(amazon_pay);
        dest.writeString(paytm);
        dest.writeString(userId);
        dest.writeString(facebookPage);
        dest.writeString(cardName);
        dest.writeString(fb_messenger);
    }

    /**
     * Returns 0 because no field is a file descriptor, the only special content this bitmask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android unparcels through this public static field named CREATOR; createFromParcel hands the
     * parcel to the protected Parcel constructor, which does all the field reading.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of the requested size with every slot null, used when a typed array
            // of User is unparcelled.
            return new User[size];
        }
    };
}
