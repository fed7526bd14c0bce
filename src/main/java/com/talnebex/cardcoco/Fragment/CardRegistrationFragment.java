package com.talnebex.cardcoco.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.EndpointInterfaces.WebServices;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.Helpers.RetrofitClient;
import com.talnebex.cardcoco.R;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.utils.Utils;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The form the four registration fragments share: one field per part name of the card's three
 * calls (basic, contact and payment, social links), filled from the "user" argument through Gson,
 * so a part name finds the user's field of the same serialized name. Up to two pictures (the
 * profile picture, then the company logo) are picked from the device's images. Save sends the
 * basic group first; its reply's card id goes with the contact group and then the social group.
 * Each successful reply is stored under the card's session keys, the last one ends the form.
 */
abstract class CardRegistrationFragment<T> extends Fragment {

    static final String[] CONTACT = {"card_name", "whatsapp_no", "whatsapp_business", "website", "googlemap_address",
            "residence_address", "about_u", "hike", "gpay", "paytm", "phone_pay", "amazon_pay"};
    static final String[] SOCIAL = {"facebook", "instagram", "facebook_page", "linkdin", "twitter", "youtube_link",
            "fb_messenger", "telegram", "snapchat", "skype"};

    private final String key, title;
    private final String[] pictureParts;
    private final String[][] groups;
    private final Map<String, EditText> fields = new LinkedHashMap<>();
    private final MultipartBody.Part[] pictures = new MultipartBody.Part[2];
    private ImageView[] pictureViews;
    Context mContext;
    SessionManager manager;

    /**
     * @param key the prefix of the card's session keys: user_KEY, KEY_card_id, KEY_card_created
     * @param pictureParts the form names of the pictures, the profile picture first
     */
    CardRegistrationFragment(String key, String title, String[] pictureParts, String[] basic, String[] contact, String[] social) {
        this.key = key;
        this.title = title;
        this.pictureParts = pictureParts;
        this.groups = new String[][]{basic, contact, social};
    }

    /** The basic group, with the picture variant when a picture is attached (pictures[i] null when not). */
    abstract Call<T> sendBasic(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p, MultipartBody.Part[] pictures);

    abstract Call<T> sendContact(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p);

    abstract Call<T> sendSocial(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p);

    abstract String successOf(T response);

    /** Stores the reply's user under "user_" + key and returns its card id. */
    abstract String storeUser(T response);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_registration, container, false);
        mContext = getContext();
        manager = new SessionManager();
        ((TextView) v.findViewById(R.id.title)).setText(title);
        Object user = getArguments() != null ? getArguments().getParcelable("user") : null;
        JsonObject values = user != null ? new Gson().toJsonTree(user).getAsJsonObject() : new JsonObject();

        LinearLayout layout = v.findViewById(R.id.ll_fields);
        for (String[] group : groups) {
            for (String part : group) {
                if (fields.containsKey(part)) continue;
                EditText editText = new EditText(mContext);
                editText.setHint(label(part));
                editText.setTag(part);
                JsonElement value = values.get(part);
                if (value != null && !value.isJsonNull()) {
                    editText.setText(value.getAsString());
                }
                layout.addView(editText);
                fields.put(part, editText);
            }
        }

        pictureViews = new ImageView[]{v.findViewById(R.id.iv_profile), v.findViewById(R.id.iv_logo)};
        for (int i = 0; i < pictureViews.length; i++) {
            final int index = i;
            if (i >= pictureParts.length) {
                pictureViews[i].setVisibility(View.GONE);
                continue;
            }
            JsonElement url = values.get(pictureParts[i]);
            if (url != null && !url.isJsonNull() && !url.getAsString().equals("")) {
                Picasso.with(mContext).load(url.getAsString()).into(pictureViews[i]);
            }
            pictureViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), index);
                }
            });
        }

        final String cardId = values.has("card_id") && !values.get("card_id").isJsonNull() ? values.get("card_id").getAsString() : "";
        v.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fields.get("card_name").getText().toString().trim().equals("")) {
                    Toast.makeText(mContext, "Please enter the card name", Toast.LENGTH_SHORT).show();
                } else if (Utils.isConnectingToInternet(mContext)) {
                    send(0, cardId);
                } else {
                    Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }

    /** "mail_id" → "Mail id", with the preview's own titles for the few that differ. */
    private static String label(String part) {
        switch (part) {
            case "hike": return "UPI Id";
            case "about_u": return "Info";
            case "linkdin": return "LinkedIn";
            default: return Character.toUpperCase(part.charAt(0)) + part.substring(1).replace('_', ' ');
        }
    }

    /** The picked image, read through the ContentResolver into a part named after its picture. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || requestCode >= pictureParts.length) {
            return;
        }
        Uri uri = data.getData();
        try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
            RequestBody image = RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray());
            pictures[requestCode] = MultipartBody.Part.createFormData(pictureParts[requestCode], pictureParts[requestCode] + ".jpg", image);
            pictureViews[requestCode].setImageURI(uri);
        } catch (Exception e) {
            Log.e("TAG", "picture: " + e);
            Toast.makeText(mContext, "Could not read the picture", Toast.LENGTH_SHORT).show();
        }
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** Sends group `step` (0 basic, 1 contact, 2 social) and, on "Success", the next one. */
    private void send(final int step, String cardId) {
        WebServices service = RetrofitClient.getInstance().create(WebServices.class);
        RequestBody userId = text(manager.getPreferences(mContext, "user_id"));
        RequestBody[] p = new RequestBody[groups[step].length];
        for (int i = 0; i < p.length; i++) {
            p[i] = text(fields.get(groups[step][i]).getText().toString().trim());
        }
        Call<T> call = step == 0 ? sendBasic(service, userId, text(cardId), p, pictures)
                : step == 1 ? sendContact(service, userId, text(cardId), p) : sendSocial(service, userId, text(cardId), p);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                if (body != null && "Success".equalsIgnoreCase(successOf(body))) {
                    String savedId = storeUser(body);
                    manager.setPreferences(mContext, key + "_card_id", savedId);
                    manager.setPreferences(mContext, key + "_card_created", "true");
                    if (step < 2) {
                        send(step + 1, savedId);
                    } else {
                        Toast.makeText(mContext, "Card Details Updated", Toast.LENGTH_SHORT).show();
                        ((FragmentActivity) mContext).getSupportFragmentManager().popBackStack();
                    }
                } else {
                    Toast.makeText(mContext, "Profile Update Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.e("Error  ***", "" + t.getMessage());
                Toast.makeText(mContext, "Profile Update Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
