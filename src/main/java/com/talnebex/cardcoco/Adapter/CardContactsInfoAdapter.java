/*
 * Shows one tile per InfoData entry, with its title and icon, and turns a tap into an action on
 * the entry's stored value. mFilteredList is the shared source for binding, item count and click
 * lookup, and getFilter replaces it with a title-filtered subset. A tap switches on the tile
 * title, either opening popupSocialMedia with a header, a lowercase key and an icon, or starting
 * ShowBroucherActivity. The popup's Open button switches on that key to build an Intent for a
 * dialer, map, browser or a specific app, often falling back to a store page or plain web link.
 * setStringKeyword, setShareActivty and onClickLisitnerAbstrack must run before the taps that read
 * what they store.
 */
package com.talnebex.cardcoco.Adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talnebex.cardcoco.ContainWebView;
import com.talnebex.cardcoco.ModelLayer.NewEntities3.InfoData;
import com.talnebex.cardcoco.R;
import com.talnebex.cardcoco.ShowBroucherActivity;
import com.talnebex.cardcoco.db.MyDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements Filterable so a search field can narrow the tiles by title; whatever list the filter
 * publishes becomes the one that adapter positions index into.
 */
public class CardContactsInfoAdapter extends RecyclerView.Adapter<CardContactsInfoAdapter.ViewHolder> implements Filterable {

    private MyDB myDB;
    private onClickLister onClickLister;
    /**
     * Full list handed in by the caller, kept by reference rather than copied; filtering reads it
     * but never adds to or removes from it.
     */
    private ArrayList<InfoData> mArrayList = new ArrayList<>();
    /**
     * Starts as the very same instance as mArrayList, so until a filter publishes, both lists
     * agree position for position. After filtering, adapter positions refer to this list only,
     * never to mArrayList.
     */
    private ArrayList<InfoData> mFilteredList = new ArrayList<>();
    /**
     * Set by the constructor but overwritten by every ViewHolder constructor with its item view's
     * context, so dialogs, clipboard access and most intents use whichever context was assigned
     * last.
     */
    private Context mContext;
    /**
     * Passed unchanged as the "show_keywords" extra when a brochure or document tile is tapped; it
     * stays null until setStringKeyword is called.
     */
    private String keyword;
    private RecyclerView recyclerVieww;
    /**
     * Result of casting the constructor's context; it is used for several toasts and for starting
     * the WhatsApp web link and the store page in the UPI flow.
     */
    private final FragmentActivity fragmentActivity;
    /**
     * shareActivity, userId and cardId are set together by setShareActivty and only read as extras
     * for ShowBroucherActivity; without that call the extras carry false and null.
     */
    private boolean shareActivity;
    private String userId;
    private String cardId;

    /**
     * The context must be a FragmentActivity, or the cast below throws ClassCastException. Because
     * the list is stored by reference, later changes made to it by the caller are visible here
     * once the adapter is notified.
     */
    public CardContactsInfoAdapter(ArrayList<InfoData> mArrayList, RecyclerView recyclerView, Context context) {
        this.mArrayList = mArrayList;
        this.mFilteredList = mArrayList;
        this.mContext = context;
        myDB = new MyDB(context);
        fragmentActivity = (FragmentActivity) context;
        this.recyclerVieww = recyclerView;
    }

    /**
     * Stores the callback run when the Open button of a "UPI Id" popup (key "hike") is pressed. It
     * must be set before that tap, since the Open handler calls it with no null check.
     */
    public void onClickLisitnerAbstrack(onClickLister onClickLister) {
        this.onClickLister = onClickLister;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; inflating with
        // the parent still gives the root its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_contacts_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CardContactsInfoAdapter.ViewHolder holder, final int position) {

        // Position indexes mFilteredList, the same list getItemCount measures, so a filtered view
        // never asks for an index past its end.
        final InfoData modal = mFilteredList.get(position);

        holder.Title.setText(modal.getTitle());

        // Glide loads the model's drawable and override(90) requests a 90 by 90 pixel decode;
        // loading into the same ImageView on rebind cancels any earlier request for a recycled
        // holder.
        Glide.with(mContext).load(modal.getDrawable()).override(90).into(holder.imageView);

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Counting the filtered list means that after a search only matching tiles exist to bind
        // or click.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        // Filter runs performFiltering on a worker thread and publishResults on the main thread.
        // Only publishResults assigns mFilteredList.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The constraint must be non-null, since toString on null would throw inside the
                // worker thread; callers pass the search text, even when it is empty.
                String charString = charSequence.toString();

                ArrayList<InfoData> result;
                // An empty query hands back mArrayList itself rather than a copy, which restores
                // every tile; for example, clearing the search field shows the full list again.
                if (charString.isEmpty()) {
                    result = mArrayList;
                } else {

                    // A fresh list is built on each run, so the list the adapter is currently
                    // showing is not changed while this runs off the main thread.
                    ArrayList<InfoData> filteredList = new ArrayList<>();

                    for (InfoData infoData : mArrayList) {

                        // The match is a case-insensitive substring test on the title. For
                        // example, "face" matches "Facebook" but not "FB Page", since "FB Page"
                        // does not contain "face".
                        if (infoData.getTitle().toLowerCase().contains(charString.toLowerCase())) {

                            // Matches are added in their order in mArrayList, so filtered tiles
                            // keep their original relative order. Every title must be non-null, or
                            // toLowerCase above throws.
                            filteredList.add(infoData);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // Only values is filled; count is left alone because publishResults reads nothing
                // but values.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores an ArrayList<InfoData>.
                // notifyDataSetChanged rebinds every row because no per-item difference is
                // computed.
                mFilteredList = (ArrayList<InfoData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Stored for the "All Brochure" and "Documents" tiles, which forward it to
     * ShowBroucherActivity; call this before those tiles can be tapped.
     */
    public void setStringKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getFacebookPageURL(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
            if (packageInfo.versionCode >= 3002850) { //newer versions of fb app

                return "fb://facewebmodal/f?href=" + checkUrl(url);

            } else { //older versions of fb app

                return "fb://page/" + checkUrl(url);

            }
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo signals a missing package only by throwing NameNotFoundException, so
            // this catch is the not-installed branch.
            return checkUrl(url); //normal web url

        }
    }


    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity, and that null picks the store branch. On a launch, textFound is copied to the
     * clipboard so the user can paste it into the opened app. The payment keys in popupSocialMedia
     * reach here with the tile's raw value.
     */
    public void startNewActivity(Context context, String packageName, String textFound) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // We found the activity now start the activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // startActivity returns without waiting for the other app, so the clipboard is filled
            // and the toast shown while the launch is still under way.
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", textFound);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(fragmentActivity, "Phone Number Copied", Toast.LENGTH_SHORT).show();
        } else {
            // Bring user to the market
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
            Toast.makeText(context, "Download App From Google Play!...", Toast.LENGTH_SHORT).show();
        }
    }

    private void googlePay(String number) {
        if (number.matches("[0-9]+") && number.length() > 2) {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", number);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(fragmentActivity, "Phone Number Copied", Toast.LENGTH_SHORT).show();
            startNewActivity(mContext, "com.google.android.apps.nbu.paisa.user", number);

        }
    }

    private void openGooglePay(String upiId) {
        Intent i = fragmentActivity.getPackageManager().
                getLaunchIntentForPackage("com.google.android.apps.nbu.paisa.user");
        if (i != null) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragmentActivity.startActivity(i);
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", upiId);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(fragmentActivity, "UPI Id Copied", Toast.LENGTH_SHORT).show();

        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.google.android.apps.nbu.paisa.user"));
            fragmentActivity.startActivity(intent);
            Toast.makeText(fragmentActivity, "Download App From Google Play!...", Toast.LENGTH_SHORT).show();

        }

    }

    public String checkUrl(String url) {
        if (!(url.startsWith("www.") || url.startsWith("http://") || url.startsWith("https://"))) {
            url = "www." + url;
        }
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * The install check comes first, so the skype: URI is only sent when the client exists;
     * otherwise the user lands on its store page. For example, "alice" becomes "skype:alice?chat".
     * Any exception from startActivity is printed and dropped, so a failed launch shows the user
     * nothing.
     */
    private void openSkype(Context context, String skypeId) {
        if (!isSkypeClientInstalled(context)) {
            goToMarket(context);
            return;
        }
        Uri skypeUri = Uri.parse("skype:" + skypeId + "?chat");

        Intent myIntent = new Intent(Intent.ACTION_VIEW, skypeUri);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(myIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Presence is decided only by whether getPackageInfo throws; the GET_ACTIVITIES flag changes
     * what the returned info holds, not the answer.
     */
    public boolean isSkypeClientInstalled(Context context) {
        PackageManager myPackageMgr = context.getPackageManager();
        try {
            myPackageMgr.getPackageInfo("com.skype.raider", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return (false);
        }
        return (true);
    }

    /**
     * Opens the store listing for com.skype.raider; NEW_TASK allows the start from a context that
     * is not an Activity.
     */
    public void goToMarket(Context context) {

        Uri marketUri = Uri.parse("market://details?id=com.skype.raider");
        Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(myIntent);
    }



    /**
     * Declared as an inner, non-static class so its click handler reads the adapter's
     * mFilteredList, keyword, share fields and listener at tap time, not at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView Title;
        LinearLayout ll_main;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each new holder overwrites the adapter's mContext with its item view's context,
            // which every later dialog and intent in this class uses.
            mContext = itemView.getContext();
            Title = itemView.findViewById(R.id.tv_title);
            ll_main = itemView.findViewById(R.id._ll);
            imageView = itemView.findViewById(R.id.iv_logo);

            // The listener is attached once per holder when it is created; the position is
            // resolved on each click, so a recycled holder acts on whatever item it currently
            // shows.
            ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A tile whose position is pending after a data change is not looked up.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // url_data and modal are read from the same position before any dialog opens,
                    // so the popup shows the value of the tile that was tapped.
                    final String url_data = mFilteredList.get(getAdapterPosition()).getUrl();
                    final InfoData modal = mFilteredList.get(getAdapterPosition());

                    // The match is exact and case-sensitive; a title with no case does nothing,
                    // and a null title throws NullPointerException. Each case pairs a header, a
                    // key and an icon, and the key alone drives popupSocialMedia. Some keys differ
                    // from their titles: "Work" maps to "google_location", "UPI Id" to "hike",
                    // "Info" to "info" with header "About".
                    switch (mFilteredList.get(getAdapterPosition()).getTitle()) {
                        case "Work":
                            popupSocialMedia("Work", "google_location", url_data, R.drawable.map);
                            break;
                        case "Facebook":
                            popupSocialMedia("Facebook Profile", "facebook", url_data, R.drawable.facebook_logo);
                            break;
                        case "Messenger":
                            popupSocialMedia("Messenger", "Messenger", url_data, R.drawable.messenger);
                            break;
                        case "LinkedIn":
                            popupSocialMedia("LinkedIn Profile", "linkedin", url_data, R.drawable.linkedin);
                            break;
                        case "Call":
                            popupSocialMedia("Call", "call", url_data, R.drawable.call__);
                            break;
                        case "Website":
                            popupSocialMedia("Website", "website", url_data, R.drawable.www);
                            break;
                        case "Address":
                            popupSocialMedia("Address", "address", url_data, R.drawable.res_add);
                            break;
                        case "Twitter":
                            popupSocialMedia("Twitter", "twitter", url_data, R.drawable.twitter);
                            break;
                        case "Instagram":
                            popupSocialMedia("Instagram Profile", "instagram", url_data, R.drawable.instagram);
                            break;
                        case "Snapchat":
                            popupSocialMedia("Snapchat", "snapchat", url_data, R.drawable.snapchat);
                            break;
                        case "Telegram":
                            popupSocialMedia("Telegram", "telegram", url_data, R.drawable.telegram);
                            break;
                        case "UPI Id":
                            popupSocialMedia("UPI Id", "hike", url_data, R.drawable.hike);
                            break;
                        case "Skype":
                            popupSocialMedia("Skype", "skype", url_data, R.drawable.skype);
                            break;
                        case "GPay":
                            popupSocialMedia("GPay", "google_pay", url_data, R.drawable.google_pay);
                            break;
                        case "PhonePe":
                            popupSocialMedia("PhonePe", "phone_pay", url_data, R.drawable.phone_pay);
                            break;
                        case "Paytm":
                            popupSocialMedia("Paytm", "paytm", url_data, R.drawable.paytm);
                            break;
                        case "Amazon pay":
                            popupSocialMedia("Amazon pay", "amazon_pay", url_data, R.drawable.amazon_pay);
                            break;
                        case "Message":
                            popupSocialMedia("Message", "message", url_data, R.drawable.message);
                            break;
                        case "YouTube":
                            popupSocialMedia("YouTube", "youtube", url_data, R.drawable.youtube);
                            break;
                        case "Brochure":
                            popupSocialMedia("Brochure", "brochure", url_data, R.drawable.brochure);
                            break;

                        // "All Brochure" skips the popup and opens ShowBroucherActivity directly,
                        // passing the values stored by setStringKeyword and setShareActivty.
                        case "All Brochure":

                            Intent intent = new Intent(mContext, ShowBroucherActivity.class);
                            intent.putExtra("show_keywords", keyword);
                            intent.putExtra("shareActivity", shareActivity);
                            intent.putExtra("userId", userId);
                            intent.putExtra("cardId", cardId);
                            mContext.startActivity(intent);
                            break;

                        case "Resume":
                            popupSocialMedia("Resume", "resume", url_data, R.drawable.resume_);
                            break;
                        case "Documents":

                            // "Documents" sends the same four extras as "All Brochure" but also
                            // adds NEW_TASK to the intent.
                            Intent document_intent = new Intent(mContext, ShowBroucherActivity.class);
                            document_intent.putExtra("show_keywords", keyword);
                            document_intent.putExtra("shareActivity", shareActivity);
                            document_intent.putExtra("userId", userId);
                            document_intent.putExtra("cardId", cardId);
                            document_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(document_intent);

                            break;
                        case "Mail Id":
                            popupSocialMedia("Mail Id", "mail_id", url_data, R.drawable.mail);
                            break;
                        case "Visiting Card":
                            popupSocialMedia("Visiting Card", "visiting_card", url_data, R.drawable.visiting_card_icon);
                            break;
                        case "Info":
                            popupSocialMedia("About", "info", url_data, R.drawable.info_icon);
                            break;
                        case "WhatsApp":
                            popupSocialMedia("WhatsApp Number", "whatsapp", url_data, R.drawable.whatsapp);
                            break;
                        case "Parent Info":
                            // The header carries the parent's name from the model, while url_data
                            // is the number later used both for the WhatsApp link and for dialing.
                            popupSocialMedia("Parent Name : " + modal.getParent_name(), "parents", url_data, R.drawable.family_of_student);
                            break;
                        case "WA Business":
                            popupSocialMedia("WA Business", "whatsappBusiness", url_data, R.drawable.whats_busi);
                            break;
                        case "FB Page":
                            popupSocialMedia("FB Page", "facebook_page", url_data, R.drawable.facebook_page);
                            break;

                    }


                }
            });

        }

        private boolean isAppInstalled(Context mContext, String packageName) {
            PackageManager pm = mContext.getPackageManager();
            boolean isInstalled;
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }
            return isInstalled;
        }

        public Intent getOpenFacebookIntent(Context mContext, String url_data) {
            try {
                mContext.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                return new Intent(Intent.ACTION_VIEW, Uri.parse(url_data));
            } catch (Exception e) {
                return new Intent(Intent.ACTION_VIEW, Uri.parse(url_data));
            }

        }

        /**
         * Presence test for the WhatsApp branches; like isSkypeClientInstalled it relies on
         * getPackageInfo throwing NameNotFoundException, and it uses the adapter's shared
         * mContext.
         */
        private boolean whatsappInstalledOrNot(String packageName) {
            PackageManager pm = mContext.getPackageManager();
            boolean app_installed;
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                app_installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                app_installed = false;
            }
            return app_installed;
        }

        private void popupWebView(final String header_name, final String key, final String url_data, int img) {
            final Dialog dialog = new Dialog(mContext);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
            dialog.setContentView(R.layout.popup_web_view);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            final WebView webView = dialog.findViewById(R.id.web_view);
            Button btnDownload = dialog.findViewById(R.id.btn_download);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            String url_this = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url_data);
            webView.loadUrl(url_this);
            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.parse(url_data), "text/html");
                    mContext.startActivity(i);
                }
            });
            dialog.show();

        }

        /**
         * Builds a popup showing url_data, then applies key-specific overrides in order, so later
         * blocks win over earlier ones. Copy puts the raw value on the clipboard, and Open
         * dispatches on the key to an external action. Keys are compared with equalsIgnoreCase
         * throughout, so the "Message" branch below matches the lowercase "message" key passed
         * from the click handler.
         */
        private void popupSocialMedia(final String header_name, final String key, final String url_data, int img) {
            final Dialog dialog = new Dialog(mContext);
            dialog.setCancelable(true);
            // requestWindowFeature must come before setContentView; calling it after content is
            // set throws AndroidRuntimeException.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
            dialog.setContentView(R.layout.popup_social_media_clicked);

            // Copying the current attributes first keeps every other window setting, so only width
            // becomes full-screen and height wraps the content.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            final TextView et_name = dialog.findViewById(R.id.et__name);
            TextView external_text = dialog.findViewById(R.id.external_text);
            // Only the payment keys and "hike" show external_text; for every other key it keeps
            // whatever visibility the layout gives it.
            if (key.equalsIgnoreCase("google_pay")) {
                external_text.setText("Copy this number and click on open to search it on Gpay application for payment");
                external_text.setVisibility(View.VISIBLE);
            } else if (key.equalsIgnoreCase("phone_pay")) {
                external_text.setText("Copy this number and click on open to search it on PhonePe application for payment");
                external_text.setVisibility(View.VISIBLE);
            } else if (key.equalsIgnoreCase("paytm")) {
                external_text.setText("Copy this number and click on open to search it on Paytm application for payment");
                external_text.setVisibility(View.VISIBLE);
            } else if (key.equalsIgnoreCase("amazon_pay")) {
                external_text.setText("Copy this number and click on open to search it on Amazon Pay application for payment");
                external_text.setVisibility(View.VISIBLE);
            } else if (key.equalsIgnoreCase("hike")) {

                external_text.setText("Copy this UPI I'd and click on open to search it on an application for payment");
                external_text.setVisibility(View.VISIBLE);
            }

            // The raw value is shown by default; the "telegram" and "parents" blocks below replace
            // this text for their keys.
            et_name.setText(url_data);

            // A high line limit together with ScrollingMovementMethod lets a long value scroll
            // inside the text view instead of stretching the dialog.
            et_name.setMaxLines(400);
            et_name.setMovementMethod(ScrollingMovementMethod.getInstance());
            Button btnOpen = dialog.findViewById(R.id.popup_open);
            Button btnCopy = dialog.findViewById(R.id.popup_copy);

            final TextView tv_title = dialog.findViewById(R.id.tv_title);
            tv_title.setText(header_name);
            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copy always copies the raw url_data, even when the displayed text differs;
                    // for example, a Telegram value "alice" is shown as "@alice" but copied as
                    // "alice".
                    ClipData clip = ClipData.newPlainText("Url", url_data);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mContext, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                }
            });
            ImageView iv_profile = dialog.findViewById(R.id.iv_profile);
            // For "info" both buttons are hidden, leaving the popup read-only with only the text.
            if (key.equalsIgnoreCase("info")) {
                btnCopy.setVisibility(View.GONE);
                btnOpen.setVisibility(View.GONE);
            }

            if (key.equalsIgnoreCase("telegram")) {
                // Display only: "alice" is shown as "@alice", while "@alice" is left unchanged.
                if (!url_data.contains("@")) {
                    et_name.setText("@" + url_data);
                } else {
                    et_name.setText(url_data);
                }
            }

            // For document keys the text is hidden, Copy is relabeled "View" and Open "Download".
            // A View holds one click listener, so the new listener replaces the copy action,
            // opening ContainWebView with the URL and type "pdf".
            if (key.equalsIgnoreCase("resume") || key.equalsIgnoreCase("brochure") || key.equalsIgnoreCase("visiting_card")) {
                btnCopy.setVisibility(View.VISIBLE);
                btnCopy.setText("View");
                et_name.setVisibility(View.GONE);
                btnOpen.setText("Download");
                btnCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent subActivity = new Intent(mContext, ContainWebView.class);
                        subActivity.putExtra("document_url", url_data);
                        subActivity.putExtra("type", "pdf");
                        mContext.startActivity(subActivity);
                    }
                });

            }
            // For "parents", Copy is relabeled "Open" and its copy listener replaced with a
            // WhatsApp link, while Open becomes "Call" and dials the number through the chain
            // below.
            if (key.equalsIgnoreCase("parents")) {
                et_name.setText("Parent's whatsapp Number : " + url_data);
                et_name.setTextSize(10);
                et_name.setTypeface(et_name.getTypeface(), Typeface.BOLD);
                btnCopy.setVisibility(View.VISIBLE);
                btnCopy.setText("Open");
                et_name.setVisibility(View.VISIBLE);
                btnOpen.setText("Call");
                btnOpen.setVisibility(View.VISIBLE);

                btnCopy.setBackgroundResource(R.drawable.pink_faint_round_btn_gradient);
                btnOpen.setBackgroundResource(R.drawable.grey_dark_round_btn_gradient);

                btnCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // "+91" is prepended without checking the value, unlike the "whatsapp"
                        // branch; for example, "9812345678" gives phone=+919812345678.
                        String uri = "https://api.whatsapp.com/send?phone=" + "+91" + url_data;
                        Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW);
                        whatsAppIntent.setData(Uri.parse(uri));
                        fragmentActivity.startActivity(whatsAppIntent);
                    }
                });
            }
            // The "resume"/"brochure" test is a separate if ahead of the else-if chain; the chain
            // has no case for those two keys, so for them only that first block runs. "info" never
            // reaches this handler because its button is hidden.
            btnOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (key.equalsIgnoreCase("resume") || key.equalsIgnoreCase("brochure")) {
                        // ACTION_VIEW with an explicit text/html type lets the system pick an app
                        // that handles that type for the URL.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setDataAndType(Uri.parse(url_data), "text/html");
                        mContext.startActivity(i);
                    }
                    if (key.equalsIgnoreCase("parents")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + url_data));
                        mContext.startActivity(intent);
                    } else if (key.equalsIgnoreCase("whatsapp")) {
                        if (whatsappInstalledOrNot("com.whatsapp")) {

                            PackageManager packageManager = mContext.getPackageManager();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            try {
                                // Strips "+" and surrounding spaces, then prepends "91" unless the
                                // number is longer than a local one and already starts with "91".
                                // For example, "+919812345678" becomes "919812345678", and
                                // "9812345678" also becomes "919812345678".
                                String url = url_data.replace("+", "").trim();
                                if (!(url.startsWith("91") && url.length() > 10)) {
                                    url = "91" + url;
                                }
                                String whatsappUrl = "https://api.whatsapp.com/send?phone=" + url;
                                i.setPackage("com.whatsapp");
                                i.setData(Uri.parse(whatsappUrl));
                                // When no activity handles the intent pinned to com.whatsapp,
                                // nothing is started and the user sees no message.
                                if (i.resolveActivity(packageManager) != null) {
                                    mContext.startActivity(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Without the app installed the user is sent to the WhatsApp website
                            // in a browser instead.
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.whatsapp.com/"));
                            mContext.startActivity(i);
                        }
                    } else if (key.equalsIgnoreCase("whatsappBusiness")) {
                        // Follows the same steps as the "whatsapp" branch: the same install check,
                        // the same "91" normalization and the same pinned package.
                        if (whatsappInstalledOrNot("com.whatsapp")) {

                            PackageManager packageManager = mContext.getPackageManager();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            try {
                                String url = url_data.replace("+", "").trim();
                                if (!(url.startsWith("91") && url.length() > 10)) {
                                    url = "91" + url;
                                }
                                String whatsappUrl = "https://api.whatsapp.com/send?phone=" + url;
                                i.setPackage("com.whatsapp");
                                i.setData(Uri.parse(whatsappUrl));
                                if (i.resolveActivity(packageManager) != null) {
                                    mContext.startActivity(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.whatsapp.com/"));
                            mContext.startActivity(i);
                        }
                    } else if (key.equalsIgnoreCase("website")) {
                        String urlName = url_data;
                        if (!(urlName.startsWith("https://") ||
                                urlName.startsWith("http://"))) {
                            urlName = "http://" + urlName;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlName));
                        mContext.startActivity(intent);
                    } else if (key.equalsIgnoreCase("skype")) {

                        // openSkype does its own install check and falls back to the store page.
                        openSkype(mContext, url_data);
                    } else if (key.equalsIgnoreCase("call")) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is involved.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url_data));
                        mContext.startActivity(intent);
                    } else if (key.equalsIgnoreCase("Message")) {
                        // The sms: URI opens a messaging app addressed to the stored number.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + url_data));
                        mContext.startActivity(intent);
                    } else if (key.equalsIgnoreCase("google_location")) {
                        try {
                            // Uri.encode escapes spaces and punctuation so the address fits in the
                            // daddr query; for example, "12 Main St" becomes "12%20Main%20St".
                            // ActivityNotFoundException shows a toast, while any other exception
                            // is dropped silently.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + Uri.encode(url_data)));
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(mContext, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }

                    } else if (key.equalsIgnoreCase("address")) {
                        try {
                            // Same route as the "google_location" key, reached from the "Address"
                            // tile.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + Uri.encode(url_data)));
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(mContext, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }

                    } else if (key.equalsIgnoreCase("google_pay")) {
                        // Each payment key passes its app's package name to startNewActivity,
                        // which launches the app and copies url_data, or falls back to the store
                        // listing.
                        startNewActivity(mContext, "com.google.android.apps.nbu.paisa.user", url_data);
                    } else if (key.equalsIgnoreCase("phone_pay")) {
                        startNewActivity(mContext, "com.phonepe.app", url_data);
                    } else if (key.equalsIgnoreCase("paytm")) {
                        startNewActivity(mContext, "net.one97.paytm", url_data);
                    } else if (key.equalsIgnoreCase("amazon_pay")) {
                        startNewActivity(mContext, "com.amazon.in.payments.merchant.app.android", url_data);
                    } else if (key.equalsIgnoreCase("visiting_card")) {

                        String urlName = checkUrl(url_data);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlName));
                        mContext.startActivity(intent);
                    } else if (key.equalsIgnoreCase("mail_id")) {
                        // ACTION_SEND with type message/rfc822 and the package
                        // com.google.android.gm is wrapped in a chooser; EXTRA_EMAIL takes an
                        // array, hence the single-element one.
                        Intent intent = new Intent();
                        intent.setType("message/rfc822");
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"" + url_data});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "");
                        intent.putExtra(Intent.EXTRA_TEXT, "");
                        intent.setPackage("com.google.android.gm");
                        Intent mailer = Intent.createChooser(intent, "Send mail...");
                        mContext.startActivity(mailer);
                    } else if (key.equalsIgnoreCase("facebook")) {
                        String facebookUrl = url_data;
                        try {
                            PackageManager packageManager = mContext.getPackageManager();
                            PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
                            if (packageInfo.versionCode >= 3002850) { //newer versions of fb app
                                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + facebookUrl);
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));

                            } else { //older versions of fb app
                                Uri uri = Uri.parse("fb://page/100000000000001");
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));

                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            String webUrl = checkUrl(facebookUrl);
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))); //normal web url

                        }

                    } else if (key.equalsIgnoreCase("facebook_page")) {
                        // Follows the same steps as the "facebook" branch for the "FB Page" tile.
                        String facebookUrl = url_data;
                        try {
                            PackageManager packageManager = mContext.getPackageManager();
                            PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
                            if (packageInfo.versionCode >= 3002850) { //newer versions of fb app
                                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + facebookUrl);
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));

                            } else { //older versions of fb app
                                Uri uri = Uri.parse("fb://page/100000000000001");
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));

                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            String webUrl = checkUrl(facebookUrl);
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))); //normal web url

                        }

                    } else if (key.equalsIgnoreCase("instagram")) {
                        // The intent is pinned to com.instagram.android; if that app is missing,
                        // startActivity throws ActivityNotFoundException and the same normalized
                        // URL is sent unpinned, usually to a browser.
                        String instaUrl = checkUrl(url_data);
                        Uri uri = Uri.parse(instaUrl);
                        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                        likeIng.setPackage("com.instagram.android");
                        try {
                            mContext.startActivity(likeIng);
                        } catch (ActivityNotFoundException e) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checkUrl(url_data))));
                        }
                    } else if (key.equalsIgnoreCase("linkedin")) {
                        // getPackageInfo throws when the app is missing, so the catch opens the
                        // checkUrl web link instead; an error while launching the app URI lands in
                        // the same fallback.
                        try {
                            PackageManager packageManager = mContext.getPackageManager();
                            packageManager.getPackageInfo("com.linkedin.android", 0);
                            String add = "linkedin://add/%@" + url_data;
                            Intent linkedinIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(add));
                            mContext.startActivity(linkedinIntent);
                        } catch (Exception e) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checkUrl(url_data))));
                        }

                    } else if (key.equalsIgnoreCase("twitter")) {
                        // Every handler for the URL is listed; any whose package starts with
                        // "com.twitter" pins the intent, and if several match the last one wins.
                        // With no match the intent stays implicit and the system chooses.
                        String twitterUrl = checkUrl(url_data);
                        Intent sharingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl));
                        List<ResolveInfo> resInfo = mContext.getPackageManager().queryIntentActivities(sharingIntent, 0);
                        if (!resInfo.isEmpty()) {
                            for (ResolveInfo info : resInfo) {
                                if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                                    sharingIntent.setPackage(info.activityInfo.packageName);
                                }
                            }
                        }
                        mContext.startActivity(sharingIntent);
                    } else if (key.equalsIgnoreCase("youtube")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(checkUrl(url_data)));
                            // The intent is pinned to com.google.android.youtube; if the app is
                            // missing, ActivityNotFoundException sends the same URL unpinned.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.google.android.youtube");
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(checkUrl(url_data)));
                            mContext.startActivity(intent);
                        }
                    } else if (key.equalsIgnoreCase("hike")) {

                        // The UPI value is handed to the host's callback, which must have been set
                        // through onClickLisitnerAbstrack, or this throws NullPointerException.
                        onClickLister.onClick(url_data);
                    } else if (key.equalsIgnoreCase("Messenger")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String facebookUrl = getFacebookPageURL(mContext, url_data);
                        intent.setData(Uri.parse(facebookUrl));
                        mContext.startActivity(intent);

                    } else if (key.equalsIgnoreCase("telegram")) {
                        String name = url_data.replace("@", "");

                        try {
                            String link = "https://t.me/" + name;
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            intent.setPackage("org.telegram.messenger");
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            String link = "https://t.me/" + name;
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(link)));
                        }

                    } else if (key.equalsIgnoreCase("snapchat")) {

                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://snapchat.com/add" + "/" + url_data));
                            intent.setPackage("com.snapchat.android");
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            String link = "https://snapchat.com/add" + "/" + url_data;
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(link)));
                        }

                    }

                }
            });
            // The tile's icon is loaded through Glide at 80 pixels into the popup header.
            Glide.with(mContext).load(img).override(80).into(iv_profile);

            // Shown last, so every text, visibility change and listener above is in place before
            // the user can interact.
            dialog.show();
        }


    }

    /**
     * Stores the three values forwarded as extras by the "All Brochure" and "Documents" taps; call
     * this before those tiles can be tapped.
     */
    public void setShareActivty(boolean sharedActivity, String userId, String cardId) {
        this.shareActivity = sharedActivity;
        this.userId = userId;
        this.cardId = cardId;
    }

    /**
     * Callback receiving the raw value of a "UPI Id" tile when its popup's Open button is pressed.
     */
    public interface onClickLister {
        void onClick(String s);
    }

}
