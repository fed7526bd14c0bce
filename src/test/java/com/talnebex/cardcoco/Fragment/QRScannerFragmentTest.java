/*
 * Tests QRScannerFragment hosted in a plain AppCompatActivity under Robolectric by feeding
 * synthetic preview frames to the fragment's camera and reading back what it starts or shows.
 * setUp runs first: it seeds the session with user_id 15 and emp_card_id 42, grants the camera
 * permission and attaches the fragment with card_id and card_name arguments. frame turns text into
 * a preview frame with ZXing's QRCodeWriter. The own-card test decodes the displayed bitmap with
 * QRCodeReader, so both directions of the code are checked through the same library.
 */
package com.talnebex.cardcoco.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talnebex.cardcoco.R;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The QR screen: scanning card links off camera frames, and showing the own card's code. */
@RunWith(RobolectricTestRunner.class)
public class QRScannerFragmentTest {

    private AppCompatActivity activity;
    private QRScannerFragment fragment;

    @Before
    public void setUp() {
        SessionManager manager = new SessionManager();
        // These ids must reappear in the shown code; see the expected link in
        // showsOwnCardShareLinkAsCode.
        manager.setPreferences(ApplicationProvider.getApplicationContext(), "user_id", "15");
        manager.setPreferences(ApplicationProvider.getApplicationContext(), "emp_card_id", "42");
        // Granted before the fragment is attached, so it can open the camera without asking.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new QRScannerFragment();
        Bundle args = new Bundle();
        args.putString("card_id", "42");
        args.putString("card_name", "Asha Rao");
        fragment.setArguments(args);
        // commitNow runs the fragment's lifecycle at once, so fragment.camera is ready for frame
        // when setUp returns.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    /** A preview frame (NV21) whose luminance plane holds a QR code of text. */
    private byte[] frame(String text) throws Exception {
        // The code is drawn at the camera's preview size, so the frame has the dimensions the
        // preview callback receives.
        Camera.Size size = fragment.camera.getParameters().getPreviewSize();
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds a full-size luminance plane followed by interleaved chroma at quarter size,
        // width*height*3/2 bytes; a 640 by 480 preview gives 307200 plus 153600, 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luminance plane is filled, dark modules as 0 and light ones as 255; the
                // chroma bytes stay zero.
                data[y * size.width + x] = (byte) (m.get(x, y) ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void scannedCardLinkOpensItAsDeepLink() throws Exception {
        String link = "https://cards.example/card/Deeplink.php/3_7_21";
        // The frame goes to the preview callback the fragment registered on the camera, as a live
        // preview would deliver it.
        shadowOf(fragment.camera).invokePreviewCallback(frame(link));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // A recognised card link is passed on unchanged as the data of an ACTION_VIEW intent to
        // SplashActivity, the same entry point a tapped link uses.
        assertEquals(link, started.getDataString());
    }

    @Test
    public void scannedOtherCodeIsRefused() throws Exception {
        // The code has the same underscore-separated id layout on another host and path, so the id
        // layout alone does not make it accepted.
        shadowOf(fragment.camera).invokePreviewCallback(frame("https://shop.example/offer/7_1_2"));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("This QR code is not a Card Coco card.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsOwnCardShareLinkAsCode() throws Exception {
        assertEquals("Asha Rao", ((TextView) activity.findViewById(R.id.tv_card_name)).getText().toString());
        // The code image is taken from the ImageView's bitmap and decoded back into text.
        Bitmap bmp = ((BitmapDrawable) ((android.widget.ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels)))).getText();
        // The link carries the session's user_id 15 and emp_card_id 42 after 2_, the prefix the
        // Employee card links in DeepLinkTest also use.
        assertEquals("https://biztap.example/card/Deeplink.php/2_15_42", text);
    }

    @Test
    public void cameraIsReleasedOnPause() {
        Camera camera = fragment.camera;
        // Removing the fragment takes it through pause and beyond; the reference is kept first so
        // the camera can still be checked for release.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(shadowOf(camera).isReleased());
    }
}
