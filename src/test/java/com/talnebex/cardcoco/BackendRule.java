package com.talnebex.cardcoco;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.Helpers.RetrofitClient;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.NetworkLayer;
import com.talnebex.cardcoco.backend.CardBackend;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs the backend replacement (stubs/, CardBackend) in-process on 127.0.0.1 for each test and points the
 * app at it (system property cardcoco.base_url); resets the ViewModel factory and NetworkLayer statics.
 */
public class BackendRule extends ExternalResource {

    private final OkHttpClient http = new OkHttpClient();
    private CardBackend server;

    @Override
    protected void before() throws Throwable {
        resetStatics();
        server = new CardBackend(0, "6.0", "1.0");
        server.start();
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(RetrofitClient.BASE_URL_PROPERTY);
        try {
            resetStatics();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void resetStatics() throws ReflectiveOperationException {
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        NetworkLayer.instance = null;
    }

    public CardBackend server() {
        return server;
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    public void setVersion(String latest, String minimum) {
        server.setVersion(latest, minimum);
    }

    /** Otp + Login for that email or mobile, as the login screen does; returns the user_id. */
    public String login(String emailOrMobile) {
        post("Otp", Map.of("email", emailOrMobile));
        return post("Login", Map.of("email", emailOrMobile, "app_id", "test")).get("user_id").getAsString();
    }

    /** Posts Username; returns the reply's message. */
    public String setUsername(String userId, String name) {
        return post("Username", Map.of("user_id", userId, "username", name)).get("message").getAsString();
    }

    /** Creates (or, with a "card_id" field, updates) the user's card of that type; returns its card_id. */
    public String saveCard(String userId, String type, Map<String, String> fields) {
        Map<String, String> parts = new HashMap<>(fields);
        parts.put("user_id", userId);
        parts.putIfAbsent("card_id", "");
        JsonObject reply = postMultipart(type + "Card", parts, null, null, null);
        if (!reply.has("user")) throw new AssertionError("card not saved: " + reply);
        return reply.getAsJsonObject("user").get("card_id").getAsString();
    }

    /** Form-encoded POST to {base}endpoint; returns the reply. */
    public JsonObject post(String endpoint, Map<String, String> form) {
        FormBody.Builder body = new FormBody.Builder();
        form.forEach(body::add);
        return send(endpoint, body.build());
    }

    /** Multipart POST of text parts plus, when filePart is not null, one file part; returns the reply. */
    public JsonObject postMultipart(String endpoint, Map<String, String> parts, String filePart, String fileName,
                                    byte[] data) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        parts.forEach(body::addFormDataPart);
        if (filePart != null) {
            body.addFormDataPart(filePart, fileName, RequestBody.create(MediaType.parse("application/octet-stream"), data));
        }
        return send(endpoint, body.build());
    }

    private JsonObject send(String endpoint, RequestBody body) {
        Request request = new Request.Builder().url(server.baseUrl() + endpoint).post(body).build();
        try (Response response = http.newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds; fails after ~10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
