package com.talnebex.cardcoco.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.commit451.modalbottomsheetdialogfragment.ModalBottomSheetDialogFragment;
import com.commit451.modalbottomsheetdialogfragment.Option;
import com.talnebex.cardcoco.R;

public class Utils {

    /** The UPI apps offered for a UPI id; an option's id is its index here. */
    private static final int[] UPI_ICONS = {R.drawable.google_pay, R.drawable.phone_pay, R.drawable.paytm, R.drawable.amazon_pay};
    private static final String[] UPI_NAMES = {"Google Pay", "PhonePe", "Paytm", "Amazon Pay"};
    private static final String[] UPI_PACKAGES = {"com.google.android.apps.nbu.paisa.user", "com.phonepe.app",
            "net.one97.paytm", "in.amazon.mShop.android.shopping"};

    /** The UPI id of the last sheet shown; the option picked on it pays to this id. */
    private static String upiId;

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows the bottom sheet of UPI apps for this UPI id; the option picked reaches the
     * Listener of the fragment or activity that owns the manager.
     */
    public static void onSupported(FragmentManager fragmentManager, String upi) {
        upiId = upi;
        ModalBottomSheetDialogFragment.Builder builder = new ModalBottomSheetDialogFragment.Builder();
        for (int i = 0; i < UPI_NAMES.length; i++) {
            builder.add(new Option(i, UPI_NAMES[i], UPI_ICONS[i]));
        }
        builder.build().show(fragmentManager, "upi");
    }

    /**
     * Opens the UPI app of the option picked with a pay link to the UPI id of the sheet. The
     * context is the application's, so the app starts in a new task.
     */
    public static void ChooseDataWisily(int id, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay?pa=" + Uri.encode(upiId) + "&cu=INR"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(new Intent(intent).setPackage(UPI_PACKAGES[id]));
        } catch (ActivityNotFoundException e) {
            // that app is not installed: any UPI app takes the link
            context.startActivity(intent);
        }
    }
}
