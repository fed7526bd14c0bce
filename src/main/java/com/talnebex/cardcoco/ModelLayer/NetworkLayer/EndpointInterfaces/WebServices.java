/*
 * Declares the card service's HTTP API as a Retrofit interface. Each method gives a path relative
 * to the base URL and says how its arguments are encoded, and Retrofit builds the request from
 * that. Account, lookup and share calls send url-encoded form fields and return RxJava Singles,
 * which send nothing until subscribed. Every multipart call returns a Call that the caller must
 * execute or enqueue. Each card kind (business, employee, student, personal) posts all of its
 * edits to one path. Separate methods cover each field group and each count of image parts.
 */
package com.talnebex.cardcoco.ModelLayer.NetworkLayer.EndpointInterfaces;

import com.talnebex.cardcoco.ModelLayer.BusinessEntities.ResponseBusiness;
import com.talnebex.cardcoco.ModelLayer.EmpEntities.ResponseEmp;
import com.talnebex.cardcoco.ModelLayer.Entities.CmsResponse;
import com.talnebex.cardcoco.ModelLayer.Entities.FaqsResponse;
import com.talnebex.cardcoco.ModelLayer.Entities.OtpResponse;
import com.talnebex.cardcoco.ModelLayer.Entities.Response;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseBanners;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseDocuments;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseRegister;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseSuccess;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseVersion;
import com.talnebex.cardcoco.ModelLayer.Entities.UserResponse;
import com.talnebex.cardcoco.ModelLayer.NewEntities3.ResponseCard;
import com.talnebex.cardcoco.ModelLayer.ShareEntities.ResponseAllShare;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface WebServices {
    /**
     * Logs in the user and gets information about the user.
     *
     * @return Single observable of the {@link ResponseRegister}
     */
    @FormUrlEncoded
    @POST("Login")
    Single<ResponseRegister> userLogin(@Field("email") String email, @Field("app_id") String app_id);

    /**
     * A plain GET with no parameters or body. The Single is cold: each subscription sends a new
     * request, so two subscribers fetch twice. With Retrofit's RxJava 2 adapter, a non-2xx status
     * reaches onError as an HttpException and does not arrive as a parsed ResponseBanners.
     */
    @GET("Banners")
    Single<ResponseBanners> getBanners();

    @FormUrlEncoded
    @POST("Feedbacks")
    Single<Response> Feedback(@Field("user_id") String user_id,
                                        @Field("type") String type,
                                        @Field("subject") String subject,
                                        @Field("message") String message);

    /**
     * Sends no request data. The whole result is whatever the configured converter maps from the
     * body into ResponseVersion.
     */
    @GET("Version")
    Single<ResponseVersion> getVersion();

    /**
     * The single slug field selects which content comes back. One path serves every slug, and the
     * server decides what an unknown slug returns.
     */
    @FormUrlEncoded
    @POST("Cms")
    Single<CmsResponse> Cms(@Field("slug") String slug);

    /**
     * Returns ResponseCard, the same type cardDetails returns, so the list reply and the
     * single-card reply are read through one model.
     */
    @FormUrlEncoded
    @POST("AllCard")
    Single<ResponseCard> allCards(@Field("user_id") String user_id);
    /**
     * Both ids travel in the form body, not in the URL. Changing a value therefore never changes
     * the path, and both fields are sent on every call unless one is null.
     */
    @FormUrlEncoded
    @POST("CardDetails")
    Single<ResponseCard> cardDetails(@Field("user_id") String user_id,
                                     @Field("card_id") String card_id);

    /**
     * Lists shares for one user_id. ResponseAllShare is also the reply of deleteSCard and of the
     * four multipart delete calls, so code that reads this type serves all of them.
     */
    @FormUrlEncoded
    @POST("AllShareCard")
    Single<ResponseAllShare> AllShareCard(@Field("user_id") String user_id);

    /**
     * Sends only the email field, which Retrofit url-encodes before sending. The same form name,
     * email, is used by userLogin.
     */
    @FormUrlEncoded
    @POST("Otp")
    Single<OtpResponse> getOtpFromBackEnd(@Field("email") String email);


    /**
     * Posts to "ProfileUpdate", a different path from "UpdateProfile", which UpdateProfileSign
     * uses.
     */
    @FormUrlEncoded
    @POST("ProfileUpdate")
    Single<ResponseRegister> UpdateProfile(@Field("user_id") String user_id,
                                           @Field("mobile") String mobile,
                                            @Field("name") String name);

    /**
     * Sends both the user_id and the candidate username. The reply uses ResponseSuccess, the same
     * type ShareCard returns.
     */
    @FormUrlEncoded
    @POST("Username")
    Single<ResponseSuccess> checkUsernameAvailability(@Field("user_id") String user_id,
                                                      @Field("username") String username);
    /**
     * The path is the lowercase "faqs", while every other path here starts with a capital.
     * Retrofit sends the path exactly as written.
     */
    @GET("faqs")
    Single<FaqsResponse> getFaqs();

    /**
     * Documents are keyed by the pair user_id and card_id. UploadDocuments adds to that same pair,
     * while DeleteDocuments removes one document by document_id alone.
     */
    @FormUrlEncoded
    @POST("DocumentsList")
    Single<ResponseDocuments> DocumentsList(@Field("user_id") String user_id,
                                            @Field("card_id") String card_id);
    /**
     * Shares one card, named by card_id, for user_id. The reply is ResponseSuccess, not the
     * ResponseAllShare list that AllShareCard and deleteSCard return.
     */
    @FormUrlEncoded
    @POST("ShareCard")
    Single<ResponseSuccess> ShareCard(@Field("user_id") String user_id,
                                      @Field("card_id") String card_id);
    /**
     * Names the share by share_id, not card_id. The reply is parsed as ResponseAllShare, the same
     * type AllShareCard returns.
     */
    @FormUrlEncoded
    @POST("DeleteSCard")
    Single<ResponseAllShare> deleteSCard(@Field("user_id") String user_id,
                                         @Field("share_id") String share_id);

    /**
     * Sends its single id under the form name doctor_id, the same name UpdateProfileSign uses.
     * Most other calls send user_id instead, so the caller must pass the value the server expects
     * under that name.
     */
    @FormUrlEncoded
    @POST("DeleteProfile")
    Single<Response> deleteProfile(@Field("doctor_id") String doctor_id);


    /**
     * Takes only document_id, with no user or card id. The reply is parsed as ResponseRegister.
     */
    @FormUrlEncoded
    @POST("DeleteDocuments")
    Single<ResponseRegister> DeleteDocuments(@Field("document_id") String document_id
                                    );

    /**
     * A multipart POST with two named text parts. Each part's content type comes from the
     * RequestBody the caller builds. The returned Call can run only once: a second execute or
     * enqueue throws IllegalStateException, so a retry needs clone(). execute blocks the calling
     * thread, while enqueue delivers the result to a callback.
     */
    @Multipart
    @POST("DeleteVisiting_card")
    Call<ResponseAllShare> removeVisiting(@Part("user_id") RequestBody user_id,
                                          @Part("card_id") RequestBody card_id);

    /**
     * Sends the same two parts as removeVisiting and differs only in its path, DeleteData. The
     * reply is also ResponseAllShare.
     */
    @Multipart
    @POST("DeleteData")
    Call<ResponseAllShare> removeresume(@Part("user_id") RequestBody user_id,
                                        @Part("card_id") RequestBody card_id);


    /**
     * Same user_id and card_id parts as the other multipart deletes, posted to DeleteImage.
     */
    @Multipart
    @POST("DeleteImage")
    Call<ResponseAllShare> DeleteImage(@Part("user_id") RequestBody user_id,
                                       @Part("card_id") RequestBody card_id);

    /**
     * Same two parts again, posted to Deletelogo, with the reply read as ResponseAllShare.
     */
    @Multipart
    @POST("Deletelogo")
    Call<ResponseAllShare> Deletelogo(@Part("user_id") RequestBody user_id,
                                      @Part("card_id") RequestBody card_id);

    @Multipart
    @POST("UpdateProfile")
    Call<ResponseRegister> UpdateProfileSign(@Part("doctor_id") RequestBody doctor_id,
                                            @Part("definer") RequestBody definer,
                                            @Part MultipartBody.Part signature);
    /**
     * Sends four named text parts and then the file part, in parameter order. The file part's form
     * name and filename come from the MultipartBody.Part itself, as in UpdateProfileSign. Its
     * entry is tied to the user_id and card_id pair that DocumentsList reads back.
     */
    @Multipart
    @POST("AddDocuments")
    Call<ResponseRegister> UploadDocuments(@Part("user_id") RequestBody user_id,
                                            @Part("card_id") RequestBody card_id,
                                            @Part("document_name") RequestBody document_name,
                                            @Part("document_description") RequestBody document_description,
                                            @Part MultipartBody.Part signature);

    @Multipart
    @POST("BusinessCard")
    Call<ResponseBusiness> UpdateBusinessProfile1(@Part("user_id") RequestBody user_id,
                                        @Part("card_id") RequestBody card_id,
                                          @Part("card_name") RequestBody card_name,
                                          @Part("mail_id") RequestBody mail_id,
                                          @Part("brand_name") RequestBody brand_name,
                                          @Part("registration_no") RequestBody registration_no,
                                          @Part("tag_line") RequestBody tag_line,
                                          @Part("contact_number") RequestBody contact_number,
                                          @Part MultipartBody.Part img);

    /**
     * Sends the same eight text parts as UpdateBusinessProfile1, with no image part. Every
     * BusinessCard method shares one path, so the server can tell the groups apart only by which
     * parts arrive.
     */
    @Multipart
    @POST("BusinessCard")
    Call<ResponseBusiness> UpdateBusinessProfile11(@Part("user_id") RequestBody user_id,
                                                                 @Part("card_id") RequestBody card_id,
                                                                 @Part("card_name") RequestBody card_name,
                                                                 @Part("mail_id") RequestBody mail_id,
                                                                 @Part("brand_name") RequestBody brand_name,
                                                                 @Part("registration_no") RequestBody registration_no,
                                                                 @Part("tag_line") RequestBody tag_line,
                                                                 @Part("contact_number") RequestBody contact_number

    );





    /**
     * Second BusinessCard group, covering contact, map and payment-app fields. The suffix repeats:
     * 2 carries one image, 22 none and 222 two.
     */
    @Multipart
    @POST("BusinessCard")
    Call<ResponseBusiness> UpdateBusinessProfile2(@Part("user_id") RequestBody user_id,
                                            @Part("card_id") RequestBody card_id,
                                            @Part("card_name") RequestBody card_name,
                                            @Part("whatsapp_no") RequestBody whatsapp_no,
                                            @Part("whatsapp_business") RequestBody whatsapp_business,
                                            @Part("website") RequestBody website,
                                            @Part("googlemap_address") RequestBody googlemap_address,
                                          @Part("about_u") RequestBody about_u,
                                          @Part("hike") RequestBody hike,
                                          @Part("gpay") RequestBody gpay,
                                          @Part("paytm") RequestBody paytm,
                                          @Part("phone_pay") RequestBody phone_pay,
                                          @Part("amazon_pay") RequestBody amazon_pay,
                                            @Part MultipartBody.Part img);


    /**
     * The second business group without an image: the contact, map, about and payment-app parts of
     * UpdateBusinessProfile2, in the same order.
     */
    @Multipart
    @POST("BusinessCard")
    Call<ResponseBusiness> UpdateBusinessProfile22(@Part("user_id") RequestBody user_id,
                                                                 @Part("card_id") RequestBody card_id,
                                                                 @Part("card_name") RequestBody card_name,
                                                                 @Part("whatsapp_no") RequestBody whatsapp_no,
                                                                 @Part("whatsapp_business") RequestBody whatsapp_business,
                                                                 @Part("website") RequestBody website,
                                                                 @Part("googlemap_address") RequestBody googlemap_address,
                                                                 @Part("about_u") RequestBody about_u,
                                                                 @Part("hike") RequestBody hike,
                                                                 @Part("gpay") RequestBody gpay,
                                                                 @Part("paytm") RequestBody paytm,
                                                                 @Part("phone_pay") RequestBody phone_pay,
                                                                 @Part("amazon_pay") RequestBody amazon_pay
    );



    /**
     * The second business group with two file parts, added after all the text parts, img1 before
     * img2. Each file part brings its own form name. Which image slot the server fills depends on
     * how the caller named each part, not on the parameter order.
     */
    @Multipart
    @POST("BusinessCard")
    Call<ResponseBusiness> UpdateBusinessProfile222(@Part("user_id") RequestBody user_id,
                                                   @Part("card_id") RequestBody card_id,
                                                   @Part("card_name") RequestBody card_name,
                                                   @Part("whatsapp_no") RequestBody whatsapp_no,
                                                   @Part("whatsapp_business") RequestBody whatsapp_business,
                                                   @Part("website") RequestBody website,
                                                   @Part("googlemap_address") RequestBody googlemap_address,
                                                   @Part("about_u") RequestBody about_u,
                                                   @Part("hike") RequestBody hike,
                                                   @Part("gpay") RequestBody gpay,
                                                   @Part("paytm") RequestBody paytm,
                                                   @Part("phone_pay") RequestBody phone_pay,
                                                   @Part("amazon_pay") RequestBody amazon_pay,
                                                   @Part MultipartBody.Part img1,
                                                   @Part MultipartBody.Part img2
    );

    /**
     * The business social group. It has no card_name, unlike the groups named 1 and 2. Its ten
     * link parts run from facebook to skype, under the form names written here, including
     * "linkdin".
     */
    @Multipart
    @POST("BusinessCard")
    Call<ResponseBusiness> UpdateBusinessProfile3(@Part("user_id") RequestBody user_id,
                                                  @Part("card_id") RequestBody card_id,
                                                  @Part("facebook") RequestBody facebook,
                                                  @Part("instagram") RequestBody instagram,
                                                  @Part("facebook_page") RequestBody facebook_page,
                                                  @Part("linkdin") RequestBody linkdin,
                                                  @Part("twitter") RequestBody twitter,
                                                  @Part("youtube_link") RequestBody youtube_link,
                                                  @Part("fb_messenger") RequestBody fb_messenger,
                                                  @Part("telegram") RequestBody telegram,
                                                  @Part("snapchat") RequestBody snapchat,
                                                  @Part("skype") RequestBody skype
    );


    /**
     * Sends two styling parts, template_color and color, alongside the ids. The employee and
     * personal color methods send the same four parts to their own paths.
     */
    @Multipart
    @POST("BusinessCard")
    Call<ResponseBusiness> UpdateBusinessColor(@Part("user_id") RequestBody user_id,
                                               @Part("card_id") RequestBody card_id,
                                               @Part("template_color") RequestBody template_color,
                                               @Part("color") RequestBody color
    );

    /**
     * First employee group, with company_name, qualification and designation_name but no brand or
     * tag line. It carries two image parts, where business group 1 carries one. Their server-side
     * names come from the parts the caller builds.
     */
    @Multipart
    @POST("EmployeeCard")
    Call<ResponseEmp> UpdateEmployeeProfile1(@Part("user_id") RequestBody user_id,
                                             @Part("card_id") RequestBody card_id,
                                             @Part("card_name") RequestBody card_name,
                                             @Part("company_name") RequestBody company_name,
                                             @Part("mail_id") RequestBody mail_id,
                                             @Part("qualification") RequestBody qualification,
                                             @Part("registration_no") RequestBody registration_no,
                                             @Part("designation_name") RequestBody designation_name,
                                             @Part("contact_number") RequestBody contact_number,
                                             @Part MultipartBody.Part img1,
                                             @Part MultipartBody.Part img2
    );


    /**
     * Sends the same nine text parts as UpdateEmployeeProfile1, with no image part.
     */
    @Multipart
    @POST("EmployeeCard")
    Call<ResponseEmp> UpdateEmployeeProfile11(@Part("user_id") RequestBody user_id,
                                              @Part("card_id") RequestBody card_id,
                                              @Part("card_name") RequestBody card_name,
                                              @Part("company_name") RequestBody company_name,
                                              @Part("mail_id") RequestBody mail_id,
                                              @Part("qualification") RequestBody qualification,
                                              @Part("registration_no") RequestBody registration_no,
                                              @Part("designation_name") RequestBody designation_name,
                                              @Part("contact_number") RequestBody contact_number
    );


    /**
     * Sends the first employee group with only img1. Java cannot overload methods that differ only
     * in parameter names. This method and UpdateEmployeeProfile13 have identical parameter types,
     * so they need distinct method names.
     */
    @Multipart
    @POST("EmployeeCard")
    Call<ResponseEmp> UpdateEmployeeProfile12(@Part("user_id") RequestBody user_id,
                                              @Part("card_id") RequestBody card_id,
                                              @Part("card_name") RequestBody card_name,
                                              @Part("company_name") RequestBody company_name,
                                              @Part("mail_id") RequestBody mail_id,
                                              @Part("qualification") RequestBody qualification,
                                              @Part("registration_no") RequestBody registration_no,
                                              @Part("designation_name") RequestBody designation_name,
                                              @Part("contact_number") RequestBody contact_number,
                                              @Part MultipartBody.Part img1
    );

    /**
     * Sends the first employee group with only img2. The request has the same shape as
     * UpdateEmployeeProfile12. Only the form name inside the MultipartBody.Part tells the server
     * which image it is.
     */
    @Multipart
    @POST("EmployeeCard")
    Call<ResponseEmp> UpdateEmployeeProfile13(@Part("user_id") RequestBody user_id,
                                              @Part("card_id") RequestBody card_id,
                                              @Part("card_name") RequestBody card_name,
                                              @Part("company_name") RequestBody company_name,
                                              @Part("mail_id") RequestBody mail_id,
                                              @Part("qualification") RequestBody qualification,
                                              @Part("registration_no") RequestBody registration_no,
                                              @Part("designation_name") RequestBody designation_name,
                                              @Part("contact_number") RequestBody contact_number,
                                              @Part MultipartBody.Part img2
    );





    /**
     * The second employee group adds "residence_address" to the business set.
     */
    @Multipart
    @POST("EmployeeCard")
    Call<ResponseEmp> UpdateEmployeeProfile2(@Part("user_id") RequestBody user_id,
                                             @Part("card_id") RequestBody card_id,
                                             @Part("card_name") RequestBody card_name,
                                             @Part("whatsapp_no") RequestBody whatsapp_no,
                                             @Part("whatsapp_business") RequestBody whatsapp_business,
                                             @Part("website") RequestBody website,
                                             @Part("googlemap_address") RequestBody googlemap_address,
                                             @Part("residence_address") RequestBody residence_address,
                                             @Part("about_u") RequestBody about_u,
                                             @Part("hike") RequestBody hike,
                                             @Part("gpay") RequestBody gpay,
                                             @Part("paytm") RequestBody paytm,
                                             @Part("phone_pay") RequestBody phone_pay,
                                             @Part("amazon_pay") RequestBody amazon_pay,
                                             @Part MultipartBody.Part img
    );


    /**
     * The second employee group with no image part. It is the UpdateEmployeeProfile2 field list,
     * including residence_address, in the same order.
     */
    @Multipart
    @POST("EmployeeCard")
    Call<ResponseEmp> UpdateEmployeeProfile22(@Part("user_id") RequestBody user_id,
                                              @Part("card_id") RequestBody card_id,
                                              @Part("card_name") RequestBody card_name,
                                              @Part("whatsapp_no") RequestBody whatsapp_no,
                                              @Part("whatsapp_business") RequestBody whatsapp_business,
                                              @Part("website") RequestBody website,
                                              @Part("googlemap_address") RequestBody googlemap_address,
                                              @Part("residence_address") RequestBody residence_address,
                                              @Part("about_u") RequestBody about_u,
                                              @Part("hike") RequestBody hike,
                                              @Part("gpay") RequestBody gpay,
                                              @Part("paytm") RequestBody paytm,
                                              @Part("phone_pay") RequestBody phone_pay,
                                              @Part("amazon_pay") RequestBody amazon_pay


    );

    /**
     * The second employee group with two file parts, img then img2, after all fourteen text parts.
     * Their form names come from the parts themselves.
     */
    @Multipart
    @POST("EmployeeCard")
    Call<ResponseEmp> UpdateEmployeeProfile222(@Part("user_id") RequestBody user_id,
                                               @Part("card_id") RequestBody card_id,
                                               @Part("card_name") RequestBody card_name,
                                               @Part("whatsapp_no") RequestBody whatsapp_no,
                                               @Part("whatsapp_business") RequestBody whatsapp_business,
                                               @Part("website") RequestBody website,
                                               @Part("googlemap_address") RequestBody googlemap_address,
                                               @Part("residence_address") RequestBody residence_address,
                                               @Part("about_u") RequestBody about_u,
                                               @Part("hike") RequestBody hike,
                                               @Part("gpay") RequestBody gpay,
                                               @Part("paytm") RequestBody paytm,
                                               @Part("phone_pay") RequestBody phone_pay,
                                               @Part("amazon_pay") RequestBody amazon_pay,
                                               @Part MultipartBody.Part img,
                                               @Part MultipartBody.Part img2
    );



    /**
     * The employee social group. It sends the same ten link parts as the business and personal
     * social groups, under identical form names, but posts to EmployeeCard.
     */
    @Multipart
    @POST("EmployeeCard")
    Call<ResponseEmp> UpdateEmployeeProfile3(@Part("user_id") RequestBody user_id,
                                             @Part("card_id") RequestBody card_id,
                                             @Part("facebook") RequestBody facebook,
                                             @Part("instagram") RequestBody instagram,
                                             @Part("facebook_page") RequestBody facebook_page,
                                             @Part("linkdin") RequestBody linkdin,
                                             @Part("twitter") RequestBody twitter,
                                             @Part("youtube_link") RequestBody youtube_link,
                                             @Part("fb_messenger") RequestBody fb_messenger,
                                             @Part("telegram") RequestBody telegram,
                                             @Part("snapchat") RequestBody snapchat,
                                             @Part("skype") RequestBody skype
    );

    /**
     * Sends template_color and color to EmployeeCard. The reply is parsed as ResponseEmp, as it is
     * for every EmployeeCard method.
     */
    @Multipart
    @POST("EmployeeCard")
    Call<ResponseEmp> UpdateEmployeeColor(@Part("user_id") RequestBody user_id,
                                          @Part("card_id") RequestBody card_id,
                                          @Part("template_color") RequestBody template_color,
                                          @Part("color") RequestBody color

    );

    //student user
    @Multipart
    @POST("StudentCard")
    Call<UserResponse> UpdateStudentProfile1(@Part("user_id") RequestBody user_id,
                                             @Part("card_id") RequestBody card_id,
                                             @Part("card_name") RequestBody card_name,
                                             @Part("mail_id") RequestBody mail_id,
                                             @Part("qualification") RequestBody qualification,
                                             @Part("registration_no") RequestBody registration_no,
                                             @Part("company_name") RequestBody company_name,
                                             @Part("contact_number") RequestBody contact_number,
                                             @Part MultipartBody.Part img
    );


    /**
     * Sends the same eight text parts as UpdateStudentProfile1, with no image. The student basic
     * group sends company_name but not designation_name, which the personal basic group sends
     * instead.
     */
    @Multipart
    @POST("StudentCard")
    Call<UserResponse> UpdateStudentProfile11(@Part("user_id") RequestBody user_id,
                                              @Part("card_id") RequestBody card_id,
                                              @Part("card_name") RequestBody card_name,
                                              @Part("mail_id") RequestBody mail_id,
                                              @Part("qualification") RequestBody qualification,
                                              @Part("registration_no") RequestBody registration_no,
                                              @Part("company_name") RequestBody company_name,
                                              @Part("contact_number") RequestBody contact_number
    );





    /**
     * The second student group has no "card_name". It carries "brand_owner_name", "skype",
     * "telegram" and "snapchat", which the other card types send in their social group.
     */
    @Multipart
    @POST("StudentCard")
    Call<UserResponse> UpdateStudentProfile2(@Part("user_id") RequestBody user_id,
                                             @Part("card_id") RequestBody card_id,
                                             @Part("whatsapp_no") RequestBody whatsapp_no,
                                             @Part("brand_owner_name") RequestBody brand_owner_name,
                                             @Part("whatsapp_business") RequestBody whatsapp_business,
                                             @Part("skype") RequestBody skype,
                                             @Part("googlemap_address") RequestBody googlemap_address,
                                             @Part("residence_address") RequestBody residence_address,
                                             @Part("about_u") RequestBody about_u,
                                             @Part("hike") RequestBody hike,
                                             @Part("telegram") RequestBody telegram,
                                             @Part("snapchat") RequestBody snapchat,
                                             @Part("gpay") RequestBody gpay,
                                             @Part("paytm") RequestBody paytm,
                                             @Part("phone_pay") RequestBody phone_pay,
                                             @Part("amazon_pay") RequestBody amazon_pay,
                                                @Part MultipartBody.Part img
    );

    /**
     * Sends the UpdateStudentProfile2 field list, including brand_owner_name, skype, telegram and
     * snapchat, with no image part.
     */
    @Multipart
    @POST("StudentCard")
    Call<UserResponse> UpdateStudentProfile22(@Part("user_id") RequestBody user_id,
                                              @Part("card_id") RequestBody card_id,
                                              @Part("whatsapp_no") RequestBody whatsapp_no,
                                              @Part("brand_owner_name") RequestBody brand_owner_name,
                                              @Part("whatsapp_business") RequestBody whatsapp_business,
                                              @Part("skype") RequestBody skype,
                                              @Part("googlemap_address") RequestBody googlemap_address,
                                              @Part("residence_address") RequestBody residence_address,
                                              @Part("about_u") RequestBody about_u,
                                              @Part("hike") RequestBody hike,
                                              @Part("telegram") RequestBody telegram,
                                              @Part("snapchat") RequestBody snapchat,
                                              @Part("gpay") RequestBody gpay,
                                              @Part("paytm") RequestBody paytm,
                                              @Part("phone_pay") RequestBody phone_pay,
                                              @Part("amazon_pay") RequestBody amazon_pay

    );

    /**
     * The second student group with two file parts, img1 then img2, after the sixteen text parts.
     * Their form names are set inside each MultipartBody.Part.
     */
    @Multipart
    @POST("StudentCard")
    Call<UserResponse> UpdateStudentProfile222(@Part("user_id") RequestBody user_id,
                                               @Part("card_id") RequestBody card_id,
                                               @Part("whatsapp_no") RequestBody whatsapp_no,
                                               @Part("brand_owner_name") RequestBody brand_owner_name,
                                               @Part("whatsapp_business") RequestBody whatsapp_business,
                                               @Part("skype") RequestBody skype,
                                               @Part("googlemap_address") RequestBody googlemap_address,
                                               @Part("residence_address") RequestBody residence_address,
                                               @Part("about_u") RequestBody about_u,
                                               @Part("hike") RequestBody hike,
                                               @Part("telegram") RequestBody telegram,
                                               @Part("snapchat") RequestBody snapchat,
                                               @Part("gpay") RequestBody gpay,
                                               @Part("paytm") RequestBody paytm,
                                               @Part("phone_pay") RequestBody phone_pay,
                                               @Part("amazon_pay") RequestBody amazon_pay,
                                               @Part MultipartBody.Part img1, @Part MultipartBody.Part img2);


    /**
     * The student social group sends only seven link parts, from facebook to fb_messenger.
     * Telegram, snapchat and skype values reach StudentCard only through the second student group.
     */
    @Multipart
    @POST("StudentCard")
    Call<UserResponse> UpdateStudentProfile3(@Part("user_id") RequestBody user_id,
                                             @Part("card_id") RequestBody card_id,
                                             @Part("facebook") RequestBody facebook,
                                             @Part("instagram") RequestBody instagram,
                                             @Part("facebook_page") RequestBody facebook_page,
                                             @Part("linkdin") RequestBody linkdin,
                                             @Part("twitter") RequestBody twitter,
                                             @Part("youtube_link") RequestBody youtube_link,
                                             @Part("fb_messenger") RequestBody fb_messenger

    );


    /**
     * Sends only template_color. This is the one color method without a color part, so a student
     * card color update never carries that field.
     */
    @Multipart
    @POST("StudentCard")
    Call<UserResponse> UpdateStudentColor(@Part("user_id") RequestBody user_id,
                                          @Part("card_id") RequestBody card_id,
                                          @Part("template_color") RequestBody template_color

    );


    //PersonalCard
    @Multipart
    @POST("PersonalCard")
    Call<UserResponse> UpdatePersonalProfile1(@Part("user_id") RequestBody user_id,
                                             @Part("card_id") RequestBody card_id,
                                             @Part("card_name") RequestBody card_name,
                                             @Part("mail_id") RequestBody mail_id,
                                             @Part("qualification") RequestBody qualification,
                                             @Part("registration_no") RequestBody registration_no,
                                             @Part("designation_name") RequestBody designation_name,
                                             @Part("contact_number") RequestBody contact_number,
                                              @Part MultipartBody.Part img
    );


    /**
     * Personal basic fields with no image part. UpdatePersonalProfile1 above sends the same fields
     * plus one image.
     */
    @Multipart
    @POST("PersonalCard")
    Call<UserResponse> UpdatePersonalProfile11(@Part("user_id") RequestBody user_id,
                                              @Part("card_id") RequestBody card_id,
                                              @Part("card_name") RequestBody card_name,
                                              @Part("mail_id") RequestBody mail_id,
                                              @Part("qualification") RequestBody qualification,
                                              @Part("registration_no") RequestBody registration_no,
                                              @Part("designation_name") RequestBody designation_name,
                                              @Part("contact_number") RequestBody contact_number
    );



    /**
     * The second personal group: the same field list as the second employee group, including
     * residence_address, with one image part. It posts to PersonalCard, and its reply is parsed as
     * UserResponse, the type the student methods also use.
     */
    @Multipart
    @POST("PersonalCard")
    Call<UserResponse> UpdatePersonalProfile2(@Part("user_id") RequestBody user_id,
                                             @Part("card_id") RequestBody card_id,
                                             @Part("card_name") RequestBody card_name,
                                             @Part("whatsapp_no") RequestBody whatsapp_no,
                                             @Part("whatsapp_business") RequestBody whatsapp_business,
                                             @Part("website") RequestBody website,
                                             @Part("googlemap_address") RequestBody googlemap_address,
                                             @Part("residence_address") RequestBody residence_address,
                                             @Part("about_u") RequestBody about_u,
                                             @Part("hike") RequestBody hike,
                                             @Part("gpay") RequestBody gpay,
                                             @Part("paytm") RequestBody paytm,
                                             @Part("phone_pay") RequestBody phone_pay,
                                             @Part("amazon_pay") RequestBody amazon_pay,
                                             @Part MultipartBody.Part img
    );

    /**
     * Sends the same text parts as UpdatePersonalProfile2 with no image. Null text parts are left
     * out of the body, as with the other multipart calls.
     */
    @Multipart
    @POST("PersonalCard")
    Call<UserResponse> UpdatePersonalProfile22(@Part("user_id") RequestBody user_id,
                                              @Part("card_id") RequestBody card_id,
                                              @Part("card_name") RequestBody card_name,
                                              @Part("whatsapp_no") RequestBody whatsapp_no,
                                              @Part("whatsapp_business") RequestBody whatsapp_business,
                                              @Part("website") RequestBody website,
                                              @Part("googlemap_address") RequestBody googlemap_address,
                                              @Part("residence_address") RequestBody residence_address,
                                              @Part("about_u") RequestBody about_u,
                                              @Part("hike") RequestBody hike,
                                              @Part("gpay") RequestBody gpay,
                                              @Part("paytm") RequestBody paytm,
                                              @Part("phone_pay") RequestBody phone_pay,
                                              @Part("amazon_pay") RequestBody amazon_pay
    );

    /**
     * The second personal group with two file parts, img1 then img2, after all text parts. Each
     * part's form name comes from how the caller built it.
     */
    @Multipart
    @POST("PersonalCard")
    Call<UserResponse> UpdatePersonalProfile222(@Part("user_id") RequestBody user_id,
                                               @Part("card_id") RequestBody card_id,
                                               @Part("card_name") RequestBody card_name,
                                               @Part("whatsapp_no") RequestBody whatsapp_no,
                                               @Part("whatsapp_business") RequestBody whatsapp_business,
                                               @Part("website") RequestBody website,
                                               @Part("googlemap_address") RequestBody googlemap_address,
                                               @Part("residence_address") RequestBody residence_address,
                                               @Part("about_u") RequestBody about_u,
                                               @Part("hike") RequestBody hike,
                                               @Part("gpay") RequestBody gpay,
                                               @Part("paytm") RequestBody paytm,
                                               @Part("phone_pay") RequestBody phone_pay,
                                               @Part("amazon_pay") RequestBody amazon_pay,
                                               @Part MultipartBody.Part img1, @Part MultipartBody.Part img2);


    /**
     * The personal social group. It sends all ten link parts, including telegram, snapchat and
     * skype, unlike the seven-part student social group.
     */
    @Multipart
    @POST("PersonalCard")
    Call<UserResponse> UpdatePersonalProfile3(@Part("user_id") RequestBody user_id,
                                             @Part("card_id") RequestBody card_id,
                                             @Part("facebook") RequestBody facebook,
                                             @Part("instagram") RequestBody instagram,
                                             @Part("facebook_page") RequestBody facebook_page,
                                             @Part("linkdin") RequestBody linkdin,
                                             @Part("twitter") RequestBody twitter,
                                             @Part("youtube_link") RequestBody youtube_link,
                                             @Part("fb_messenger") RequestBody fb_messenger,
                                             @Part("telegram") RequestBody telegram,
                                             @Part("snapchat") RequestBody snapchat,
                                             @Part("skype") RequestBody skype

    );

 /**
  * Sends template_color and color to PersonalCard. These are the same parts as the business and
  * employee color methods, while the student color method omits color.
  */
 @Multipart
    @POST("PersonalCard")
    Call<UserResponse> UpdatePersonalColor(@Part("user_id") RequestBody user_id,
                                          @Part("card_id") RequestBody card_id,
                                          @Part("template_color") RequestBody template_color,
     @Part("color") RequestBody color

    );

}
