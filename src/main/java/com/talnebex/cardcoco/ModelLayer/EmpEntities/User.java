/*
 * Holds a card record for the EmpEntities side as 37 nullable String fields, which Gson fills from
 * JSON by their SerializedName keys and which Android passes between components as a Parcelable.
 * It shares most keys with the BusinessEntities User, adds residence_address, designation_name,
 * company_logo and qualification, and has no tag_line or brand_name. Parcelling runs all 37 fields
 * out through writeToParcel and back through the Parcel constructor in one identical, fixed
 * sequence, and CREATOR is the entry point that calls that constructor. Because that sequence
 * differs from the BusinessEntities class, a parcel written by one class cannot be read as the
 * other.
 */
package com.talnebex.cardcoco.ModelLayer.EmpEntities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson sets these fields by reflection and never calls the setters, so any normalisation added to
 * a setter would not apply to instances built from JSON.
 */
public class User implements Parcelable {

    /**
     * residence_address, designation_name, company_logo and qualification exist only in this
     * class; adding one of them to the other User needs its own key, accessors and parcel slot
     * there.
     */
    @SerializedName("residence_address")
    private String residenceAddress;

    /**
     * The key is spelled linkdin as in the JSON; Gson matches keys exactly, so any mismatch leaves
     * the field null.
     */
    @SerializedName("linkdin")
    private String linkdin;

    @SerializedName("designation_name")
    private String designationName;

    @SerializedName("whatsapp_no")
    private String whatsappNo;

    @SerializedName("website")
    private String website;

    @SerializedName("mail_id")
    private String mailId;

    @SerializedName("googlemap_address")
    private String googlemapAddress;

    @SerializedName("facebook")
    private String facebook;

    @SerializedName("profile")
    private String profile;

    @SerializedName("about_u")
    private String aboutU;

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

    @SerializedName("gpay")
    private String gpay;

    @SerializedName("phone_pay")
    private String phone_pay;

    @SerializedName("amazon_pay")
    private String amazon_pay;

    @SerializedName("paytm")
    private String paytm;

    @SerializedName("fb_messenger")
    private String fb_messenger;

    @SerializedName("twitter")
    private String twitter;

    /**
     * user_id and card_id are Strings here as in the other User, so ID comparisons are text
     * comparisons.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("facebook_page")
    private String facebookPage;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("card_name")
    private String cardName;

    /**
     * whatsapp_business and template_color map to whatsappBuss and cardColor, and the accessors
     * follow these Java names rather than the keys.
     */
    @SerializedName("whatsapp_business")
    private String whatsappBuss;

    @SerializedName("template_color")
    private String cardColor;

    @SerializedName("resume")
    private String resume;

    /**
     * company_logo is stored as received text; nothing in this class loads or checks it.
     */
    @SerializedName("company_logo")
    private String companyLogo;

    @SerializedName("qualification")
    private String qualification;

    @SerializedName("hike")
    private String hike;

    @SerializedName("telegram")
    private String telegram;

    @SerializedName("snapchat")
    private String snapchat;

    /**
     * Unlike the other User, which uses brandOwnerName, this field keeps the snake_case name
     * brand_owner_name, so its accessors are getBrand_owner_name and setBrand_owner_name.
     */
    @SerializedName("brand_owner_name")
    private String brand_owner_name;

    @SerializedName("visiting_card")
    private String visiting_card;

    /**
     * Every accessor only returns or assigns its field, with no validation; a field whose key was
     * missing from the JSON reads back as null.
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

    public String getBrand_owner_name() {
        return brand_owner_name;
    }

    public String getVisiting_card() {
        return visiting_card;
    }

    public void setVisiting_card(String visiting_card) {
        this.visiting_card = visiting_card;
    }

    public void setBrand_owner_name(String brand_owner_name) {
        this.brand_owner_name = brand_owner_name;
    }

    public String getResidenceAddress() {
        return residenceAddress;
    }

    public void setResidenceAddress(String residenceAddress) {
        this.residenceAddress = residenceAddress;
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

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getResume() {
        return resume;
    }

    public void setLinkdin(String linkdin) {
        this.linkdin = linkdin;
    }

    public String getLinkdin() {
        return linkdin;
    }

    public void setDesignationName(String designationName) {
        this.designationName = designationName;
    }

    public String getDesignationName() {
        return designationName;
    }

    public void setWhatsappNo(String whatsappNo) {
        this.whatsappNo = whatsappNo;
    }

    public String getWhatsappNo() {
        return whatsappNo;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWebsite() {
        return website;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public String getMailId() {
        return mailId;
    }

    public void setGooglemapAddress(String googlemapAddress) {
        this.googlemapAddress = googlemapAddress;
    }

    public String getGooglemapAddress() {
        return googlemapAddress;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getProfile() {
        return profile;
    }

    public void setAboutU(String aboutU) {
        this.aboutU = aboutU;
    }

    public String getAboutU() {
        return aboutU;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getQualification() {
        return qualification;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public String getSkype() {
        return skype;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getFb_messenger() {
        return fb_messenger;
    }

    public void setFb_messenger(String fb_messenger) {
        this.fb_messenger = fb_messenger;
    }

    public void setFacebookPage(String facebookPage) {
        this.facebookPage = facebookPage;
    }

    public String getFacebookPage() {
        return facebookPage;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardName() {
        return cardName;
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

    /**
     * Gson instantiates through this no-argument constructor, so every field begins null and only
     * keys present in the JSON are assigned.
     */
    public User() {
    }

    /**
     * Restores the 37 fields in the exact order writeToParcel wrote them. Reads are positional: if
     * writeToParcel wrote a new value before resume with no matching read here, resume would get
     * that value, brand_owner_name would get the resume value, and every later field would shift
     * by one.
     */
    protected User(Parcel in) {
        // resume and brand_owner_name lead the sequence here, whereas the BusinessEntities parcel
        // starts with resume and then hike, so the two formats diverge from the second slot.
        resume = in.readString();
        brand_owner_name = in.readString();
        hike = in.readString();
        telegram = in.readString();
        snapchat = in.readString();
        whatsappBuss = in.readString();
        cardColor = in.readString();
        residenceAddress = in.readString();
        linkdin = in.readString();
        designationName = in.readString();
        whatsappNo = in.readString();
        website = in.readString();
        mailId = in.readString();
        googlemapAddress = in.readString();
        facebook = in.readString();
        profile = in.readString();
        // The payment fields sit between profile and aboutU in this class's parcel, a different
        // position from the BusinessEntities class; they must stay at this position in both
        // methods.
        gpay = in.readString();
        phone_pay = in.readString();
        amazon_pay = in.readString();
        paytm = in.readString();
        aboutU = in.readString();
        instagram = in.readString();
        type = in.readString();
        cardId = in.readString();
        contactNumber = in.readString();
        registrationNo = in.readString();
        youtubeLink = in.readString();
        qualification = in.readString();
        skype = in.readString();
        fb_messenger = in.readString();
        twitter = in.readString();
        companyLogo = in.readString();
        userId = in.readString();
        facebookPage = in.readString();
        companyName = in.readString();
        cardName = in.readString();
        // visiting_card is the final read, matching the final write; a field appended to
        // writeToParcel needs its read after this one.
        visiting_card = in.readString();
    }

    /**
     * Writes all 37 fields, null values included, in the sequence the Parcel constructor reads;
     * flags is unused because no field is itself Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resume);
        dest.writeString(brand_owner_name);
        dest.writeString(hike);
        dest.writeString(telegram);
        dest.writeString(snapchat);
        dest.writeString(whatsappBuss);
        dest.writeString(cardColor);
        dest.writeString(residenceAddress);
        dest.writeString(linkdin);
        dest.writeString(designationName);
        dest.writeString(whatsappNo);
        dest.writeString(website);
        dest.writeString(mailId);
        dest.writeString(googlemapAddress);
        dest.writeString(facebook);
        dest.writeString(profile);
        dest.writeString(gpay);
        dest.writeString(phone_pay);
        dest.writeString(amazon_pay);
        dest.writeString(paytm);
        dest.writeString(aboutU);
        dest.writeString(instagram);
        dest.writeString(type);
        dest.writeString(cardId);
        dest.writeString(contactNumber);
        dest.writeString(registrationNo);
        dest.writeString(youtubeLink);
        dest.writeString(qualification);
        dest.writeString(skype);
        dest.writeString(fb_messenger);
        dest.writeString(twitter);
        dest.writeString(companyLogo);
        dest.writeString(userId);
        dest.writeString(facebookPage);
        dest.writeString(companyName);
        dest.writeString(cardName);
        dest.writeString(visiting_card);
    }

    /**
     * 0 means the parcel carries no file descriptors, which holds because every field is a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this public static CREATOR field to unparcel a User; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of size slots, all null, used when a typed array of User is
            // unparcelled.
            return new User[size];
        }
    };
}
