package com.talnebex.cardcoco.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talnebex.cardcoco.R;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.SplashActivity;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Scans another card's QR code with the camera and shows the user's own card (args "card_id",
 * "card_name") as a QR code of its share link. Opened only once the CAMERA permission is granted.
 */
public class QRScannerFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "QRScannerFragment";

    /**
     * Share link starts as the own-card previews build them, by the session key holding the card id.
     * A card id under none of these keys gets the first.
     */
    private static final String[][] SHARE_LINKS = {
            {"personal_card_id", "https://profiles.example/card/Deeplink.php/1_"},
            {"emp_card_id", "https://biztap.example/card/Deeplink.php/2_"},
            {"business_card_id", "https://cards.example/card/Deeplink.php/3_"},
            {"student_card_id", "https://cards.example/card/Deeplink.php/4_"}};

    /** A card link on any of the hosts the share texts use: .../Deeplink.php/<n>_<user_id>_<card_id>. */
    private static final Pattern CARD_LINK = Pattern.compile(
            "https://(cards|app|biztap|profilehub|profiles)\\.example/card/Deeplink\\.php/[^_/]+_[^_/]+_[^_/]+");

    View v;
    SurfaceView surface_view;
    ImageView iv_qr_code;
    TextView tv_card_name;
    Camera camera;
    private Camera.Size previewSize;
    private Context mContext;
    private final QRCodeReader reader = new QRCodeReader();
    // The text of the last code handled, so that the frames after it don't repeat the same action.
    private String lastText;
    private SurfaceHolder surfaceHolder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_qr_scanner, container, false);
        mContext = getContext();
        surface_view = v.findViewById(R.id.surface_view);
        iv_qr_code = v.findViewById(R.id.iv_qr_code);
        tv_card_name = v.findViewById(R.id.tv_card_name);
        surface_view.getHolder().addCallback(this);

        String cardId = getArguments().getString("card_id");
        tv_card_name.setText(getArguments().getString("card_name"));
        SessionManager manager = new SessionManager();
        String link = SHARE_LINKS[0][1];
        for (String[] shareLink : SHARE_LINKS) {
            if (manager.getPreferences(mContext, shareLink[0]).equals(cardId)) {
                link = shareLink[1];
            }
        }
        link = link + manager.getPreferences(mContext, "user_id") + "_" + cardId;
        try {
            BitMatrix bitMatrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 512, 512);
            Bitmap bmp = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < bitMatrix.getWidth(); x++) {
                for (int y = 0; y < bitMatrix.getHeight(); y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            iv_qr_code.setImageBitmap(bmp);
        } catch (WriterException e) {
            Log.e(TAG, "QR code: " + e);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        lastText = null;
        camera = Camera.open();
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        if (surfaceHolder != null) {
            startPreview(surfaceHolder);
        }
    }

    @Override
    public void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "startPreview: " + e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }

    /**
     * Decodes the luminance plane of an NV21 preview frame. A card link opens it the way a deep link
     * opens SplashActivity; any other code is refused.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        String text;
        try {
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
                    previewSize.width, previewSize.height, 0, 0, previewSize.width, previewSize.height, false)))).getText();
        } catch (ReaderException e) {
            return; // no readable code in this frame
        } finally {
            reader.reset();
        }
        if (text.equals(lastText)) {
            return;
        }
        lastText = text;
        if (CARD_LINK.matcher(text).matches()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text), mContext, SplashActivity.class));
        } else {
            Toast.makeText(mContext, "This QR code is not a Card Coco card.", Toast.LENGTH_SHORT).show();
        }
    }
}
