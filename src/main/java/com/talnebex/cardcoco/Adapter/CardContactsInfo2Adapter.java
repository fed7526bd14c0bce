/*
 * Shows a card's contact entries as a filterable list of rows, each with the entry's value as text
 * and a logo, and opens a popup when a row is tapped. The adapter keeps a full list and a filtered
 * list. The filter rebuilds the filtered list from the full one by matching titles, and binding,
 * counting and tap handling all read the filtered list. A tap reads the row's title to pick a
 * popup: a full-screen document viewer for resumes, or else a dialog showing the value with Copy
 * and Open buttons. Open dispatches on a key to build an intent for the matching app, website,
 * dialer, mail or maps. The shared context field is set from each row holder's view, so it is
 * filled before any bind or tap reads it.
 */
package com.talnebex.cardcoco.Adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import androidx.recyclerview.widget.RecyclerView;

import com.talnebex.cardcoco.ModelLayer.NewEntities3.InfoData;
import com.talnebex.cardcoco.R;
import com.talnebex.cardcoco.db.MyDB;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Adapter over InfoData entries that also implements Filterable, so callers can narrow the rows
 * with a title query.
 */
public class CardContactsInfo2Adapter extends RecyclerView.Adapter<CardContactsInfo2Adapter.ViewHolder> implements Filterable {

    /**
     * Set in the ViewHolder constructor from the row view, not in the adapter constructor;
     * Picasso, dialogs, toasts and intents all use it.
     */
    private Context mContext;
    /**
     * Full, unfiltered list; filtering always reads from it.
     */
    private ArrayList<InfoData> mArrayList = new ArrayList<>();
    /**
     * List the rows show. It starts as the same list object as mArrayList, and publishResults
     * replaces it with another list rather than editing it.
     */
    private ArrayList<InfoData> mFilteredList = new ArrayList<>();
    private MyDB myDB;
    private RecyclerView recyclerVieww;

    /**
     * Both lists point at the caller's list, so changes the caller makes to it show in the rows
     * after a notify call, until a filter swaps mFilteredList for a new list. Here the context
     * only opens MyDB.
     */
    public CardContactsInfo2Adapter(ArrayList<InfoData> arrayList, RecyclerView recyclerVieww, Context context) {
        mArrayList = arrayList;
        mFilteredList = arrayList;
        myDB = new MyDB(context);
        this.recyclerVieww=recyclerVieww;
    }


    @NonNull
    @Override
    public CardContactsInfo2Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row root's layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_contacts_info2, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardContactsInfo2Adapter.ViewHolder holder, final int position) {

        // Positions index the filtered list, matching getItemCount.
        final InfoData data = mFilteredList.get(position);


        // The row text is the entry's value (URL, number or address), not its title; the title is
        // used only for filtering and for choosing the popup on tap.
        holder.Title.setText(data.getUrl());

        // getDrawable is loaded as the logo; both callbacks are empty, so load results are not
        // acted on.
        Picasso.with(mContext).load(data.getDrawable()).into(holder.imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });

    }
    @Override
    public int getItemViewType(int position) {
        // The base adapter returns 0 for every position, so all rows share one view type and one
        // layout.
        return super.getItemViewType(position);
    }
    @Override
    public int getItemCount() {
        // Counts the filtered list, so an active filter shrinks the list.
        return mFilteredList.size();

    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; it keeps no state of its own and reads mArrayList at
        // filtering time.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {


                // This runs on a worker thread, so it builds the result and leaves mFilteredList
                // to publishResults. An empty query restores the full list by reference, not by
                // copy.
                String charString = charSequence.toString();
                ArrayList<InfoData> result;
                if (charString.isEmpty()) {
                    result = mArrayList;
                } else {
                    ArrayList<InfoData> filteredList = new ArrayList<>();
                    // The order of mArrayList is kept. Example: the query "IN" lowercases to "in"
                    // and matches the titles "Instagram" and "LinkedIn" but not "Call".
                    for (InfoData infoData : mArrayList) {

                        // Titles and the query are both lowercased before matching. Every item
                        // needs a non-null title, or this line throws.
                        if (infoData.getTitle().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(infoData);
                        }
                    }

                    result = filteredList;
                }

                // Only values carries the list; count is left unset.
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. Assigning the new list and then calling
                // notifyDataSetChanged keeps the count and the bindings in step.
                mFilteredList = (ArrayList<InfoData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    /**
     * Inner, not static, so the click handler and popups can reach mFilteredList and mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView Title;
        ImageView imageView;
        LinearLayout ll_main;

        public ViewHolder(View view) {
            super(view);

            // Each holder overwrites the adapter's shared context with its row's context. Rows are
            // inflated from the parent's context, so every holder writes the same value.
            mContext = itemView.getContext();

            Title=view.findViewById(R.id.tv_title);
            ll_main=view.findViewById(R.id._ll);
            imageView=view.findViewById(R.id.iv_logo);

            // The listener is set once per holder and reads the adapter position at tap time, so a
            // recycled holder acts on whatever entry it is bound to.
            ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A row whose position is pending after a data change is not looked up.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Value and title come from the filtered list, the same list the row was bound
                    // from.
                    String url_data=mFilteredList.get(getAdapterPosition()).getUrl();
                    String title_data=mFilteredList.get(getAdapterPosition()).getTitle();

                    // A switch on a String throws on null, so a tapped entry needs a title.
                    // Matching is exact and case-sensitive, and a title with no case does nothing.
                    // The first argument is the dialog header and the second is the key that Open
                    // dispatches on.
                    switch (title_data){

                        case "Mail Id":

                            popupSocialMedia("Mail Id","mail_id",url_data,R.drawable.mail);

                            break;


                        case "Call":

                            popupSocialMedia("Call","call",url_data,R.drawable.call__);
                            break;

                        case "Instagram":
                            popupSocialMedia("Instagram Profile","instagram",url_data,R.drawable.instagram);

                            break;

                        case "WhatsApp":

                            popupSocialMedia("WhatsApp Number","whatsapp",url_data,R.drawable.whatsapp);


                            break;

                        case "FB Page":

                            popupSocialMedia("FB Page","facebook_page",url_data,R.drawable.facebook_page);

                            break;

                        case "Facebook":
                            popupSocialMedia("Facebook Profile","facebook",url_data,R.drawable.facebook_logo);

                            break;

                        case "LinkedIn":
                            popupSocialMedia("LinkedIn Profile","linkedin",url_data,R.drawable.linkedin);

                            break;


                        case "Twitter":

                            popupSocialMedia("Twitter","twitter",url_data,R.drawable.twitter);

                            break;

                        case "Skype":

                            popupSocialMedia("Skype","skype",url_data,R.drawable.skype);

                            break;

                        case "Website":

                            popupSocialMedia("Website","website",url_data,R.drawable.www);

                            break;

                        case "Resume":

                            // Resumes skip the Copy/Open dialog and go to the full-screen document
                            // viewer.
                            popupWebView("Resume","resume",url_data,R.drawable.resume__);

                            break;

                        case "Address":

                            popupSocialMedia("Address","address",url_data,R.drawable.res_add);

                            break;


                        case "Work":

                            // Work uses the maps key and so follows the same route as Address.
                            popupSocialMedia("Work","google_location",url_data,R.drawable.map);

                            break;
                        case "YouTube":

                            popupSocialMedia("YouTube","youtube",url_data,R.drawable.youtube);

                            break;

                    }
                }
            });
        }

        /**
         * getPackageInfo throws NameNotFoundException when the package is absent, and that is
         * turned into false.
         */
        private boolean isAppInstalled(Context context, String packageName) {
            PackageManager pm = context.getPackageManager();
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Returns an app deep link when the Facebook app's package is found, and the web page for
         * the same id otherwise. Any exception, not only a missing package, picks the web route.
         */
        public Intent getOpenFacebookIntent(Context context, String FACEBOOK_ID) {


            try {
                context.getPackageManager()
                        .getPackageInfo("com.facebook.katana", 0);
                return new Intent(Intent.ACTION_VIEW,
                        Uri.parse("fb://page/" + FACEBOOK_ID));
            } catch (Exception e) {
                return new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/"+ FACEBOOK_ID));
            }
        }


        /**
         * Same check as isAppInstalled, but it reads the shared mContext instead of a parameter.
         */
        private boolean whatsappInstalledOrNot(String packageName) {


            PackageManager pm = mContext.getPackageManager();

            boolean app_installed = false;

            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                app_installed = true;
            }
            catch (PackageManager.NameNotFoundException e) {
                app_installed = false;
            }

            return app_installed ;
        }

        /**
         * Only url_data is read here. Unlike the social popup, this dialog fills the screen in
         * both directions.
         */
        private void popupWebView( final String title, final String key, final String url_data, final int drawable){


            final Dialog d=new Dialog(mContext);
            d.setCancelable( true );
            // Must come before setContentView; Android throws if a window feature is requested
            // after content is set.
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // requireNonNull turns a missing window into an immediate NullPointerException.
            Objects.requireNonNull(d.getWindow()).setGravity(Gravity.CENTER);
            d.setContentView(R.layout.popup_web_view);

            // Copies the window's current attributes first, so only width and height change.
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(d.getWindow().getAttributes());
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            d.getWindow().setAttributes(wmlp);

            WebView webView = d.findViewById(R.id.web_view);
            Button download = d.findViewById(R.id.btn_download);

            WebSettings webSettings = webView.getSettings();
            // Uri.encode escapes the document address so that its own ? and & stay inside the url
            // parameter of the viewer link; a space, for example, becomes %20.
            webSettings.setJavaScriptEnabled(true);

            // Documents are shown through the Google Drive viewer
            webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url="+Uri.encode(url_data));

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Download hands the raw address to any activity that views text/html. If none
                    // resolves, startActivity throws ActivityNotFoundException, which is not
                    // caught here.
                    Intent intent=new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url_data),"text/html");
                    mContext.startActivity(intent);

                }
            });

            // The dialog is shown only after the WebView and the button are set up.
            d.show();
        }

        /**
         * Fills a full-width, content-height dialog with the header title, the raw value and the
         * logo, and wires Copy and Open. The key decides what Open launches and is compared
         * ignoring case.
         */
        private void popupSocialMedia( final String title, final String key, final String url_data, final int drawable){

            final Dialog d=new Dialog(mContext);
            d.setCancelable( true );
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(d.getWindow()).setGravity(Gravity.CENTER);
            d.setContentView(R.layout.popup_social_media_clicked);

            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(d.getWindow().getAttributes());
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            d.getWindow().setAttributes(wmlp);

            TextView et_name=d.findViewById(R.id.et__name);
            // The value is shown as stored, before any prefixing Open may do.
            et_name.setText(url_data);
            Button open=d.findViewById(R.id.popup_open);
            Button copy=d.findViewById(R.id.popup_copy);
            TextView header=d.findViewById(R.id.tv_title);
            header.setText(title);

            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the stored value; the clip label is "Url" whatever the key.
                    ClipData clip = ClipData.newPlainText("Url", url_data);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mContext, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                }
            });

            ImageView imageView =d.findViewById(R.id.iv_profile);
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Keys are tested in order and the first match wins; a key with no branch
                    // makes Open do nothing.
                    if(key.equalsIgnoreCase("whatsapp")){

                        if(whatsappInstalledOrNot("com.whatsapp")){
                            PackageManager packageManager = mContext.getPackageManager();

                            try {

                                // Prefix the Indian country code when it is missing
                                String to = url_data.replace("+", "").trim();
                                // Examples: "9876543210" does not start with 91 and becomes
                                // "919876543210". "9123456789" starts with 91 but has only 10
                                // characters, so it also gets the prefix. "+919876543210" loses
                                // the plus and is kept. Spaces inside the number are not removed.
                                if (!(to.startsWith("91") && to.length() > 10)) {
                                    to = "91" + to;
                                }
                                Intent i = new Intent(Intent.ACTION_SEND_MULTIPLE);
                                i.setType("text/plain");
                                String msg="Hii";

                                i.putExtra(Intent.EXTRA_TEXT,msg);
                                // The jid extra addresses the chat as the number followed by the
                                // WhatsApp user domain.
                                i.putExtra("jid",to+"@s.whatsapp.net");

                                i.setPackage("com.whatsapp");
                                // With the package set, resolveActivity looks only inside
                                // WhatsApp; when it finds nothing, a toast shows and nothing
                                // launches.
                                if (i.resolveActivity(mContext.getPackageManager()) == null) {
                                    Toast.makeText(mContext,"Error",Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                if (i.resolveActivity(packageManager) != null) {
                                    mContext.startActivity(i);
                                }else {
                                    Toast.makeText(mContext,"Resolve activity Null",Toast.LENGTH_SHORT).show();
                                }

                            }catch (Exception e) {
                                // Any failure while building or starting the intent is only
                                // logged, so the tap has no visible effect.
                                e.printStackTrace();
                            }
                        }else{
                            // Without the app, the WhatsApp website opens instead.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.whatsapp.com/")));
                        }
                    }
                    else if(key.equalsIgnoreCase("website")){

                        String url_ = url_data;
                        if (!url_.startsWith("https://") && !url_.startsWith("http://")){
                            url_ = "http://" + url_;
                        }
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse(url_));
                        mContext.startActivity(browserIntent);
                    }

                    else if(key.equalsIgnoreCase("skype")){

                        // When the Skype package is present, its launcher intent opens the app;
                        // the value is not passed to it.
                        if(isAppInstalled(mContext,"com.skype.raider") ){
                            mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage("com.skype.raider"));
                        }else {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.whatsapp.com/")));
                        }
                    }

                    else if(key.equalsIgnoreCase("call")){
                        // ACTION_DIAL only fills the dialer with the number and needs no call
                        // permission; the value is appended after tel: unencoded.
                        Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+url_data));
                        mContext.startActivity(intent);
                    }

                    else if(key.equalsIgnoreCase("google_location")){
                        // Uri.encode lets an address with spaces or commas sit in the daddr
                        // parameter; "12 Main St" becomes "12%20Main%20St". With no app to view
                        // the link, ActivityNotFoundException shows a toast, and other exceptions
                        // are swallowed.
                        try
                        {
                            final Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                    Uri.parse("http://maps.google.com/maps?daddr="+ Uri.encode(url_data) ));
                            mContext.startActivity(intent);
                        }
                        catch (final ActivityNotFoundException e)
                        {
                            Toast.makeText(mContext, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                        }
                        catch (final Exception e)
                        {

                        }
                    }


                    else if(key.equalsIgnoreCase("address")){
                        // Same maps route as google_location.
                        try
                        {
                            final Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                    Uri.parse("http://maps.google.com/maps?daddr="+ Uri.encode(url_data) ));
                            mContext.startActivity(intent);
                        }
                        catch (final ActivityNotFoundException e)
                        {
                            Toast.makeText(mContext, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                        }
                        catch (final Exception e)
                        {

                        }

                    }

                    else if(key.equalsIgnoreCase("mail_id")){
                        // The mail intent is tied to the Gmail package before it is wrapped in a
                        // chooser, so the chooser offers only handlers inside that package.
                        Intent i = new Intent();
                        i.setType("message/rfc822");
                        i.setAction(Intent.ACTION_SEND);
                        // Concatenating with "" turns a null value into the text "null" rather
                        // than a null entry.
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{""+url_data});
                        i.putExtra(Intent.EXTRA_SUBJECT, "Cardcoco");
                        i.putExtra(Intent.EXTRA_TEXT   , "Hello");
                        i.setPackage("com.google.android.gm");
                        Intent chooser = Intent.createChooser(i, "Send mail...");
                        mContext.startActivity(chooser);
                    }

                    else if(key.equalsIgnoreCase("facebook")){
                        // getPackageInfo throws NameNotFoundException when the Facebook app is
                        // missing, and the catch then opens the raw value in a browser. With the
                        // app present, its versionCode picks between two deep-link forms, and only
                        // the newer form passes the value as the href.
                        String url = url_data;
                        try {
                            PackageManager packageManager = mContext.getPackageManager();
                            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
                            if (versionCode >= 3002850) { //newer versions of fb app
                                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + url);
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            } else { //older versions of fb app
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/336227679757310")));
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            mContext.startActivity(browserIntent);
                        }
                    }
                    else if(key.equalsIgnoreCase("facebook_page")){

                        // Same steps as the facebook branch.
                        String url = url_data;
                        try {
                            PackageManager packageManager = mContext.getPackageManager();
                            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
                            if (versionCode >= 3002850) { //newer versions of fb app
                                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + url);
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            } else { //older versions of fb app
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/336227679757310")));
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            mContext.startActivity(browserIntent);
                        }

                    }

                    else if(key.equalsIgnoreCase("instagram")){

                        // The value must already be a full address, because it is parsed as
                        // stored.
                        Uri uri = Uri.parse(url_data);

                        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                        likeIng.setPackage("com.instagram.android");

                        // The intent is tied to the Instagram package first. If that app is
                        // missing, ActivityNotFoundException retries the same address with no
                        // package, so any viewer can open it.
                        try {
                            mContext.startActivity(likeIng);
                        } catch (ActivityNotFoundException e) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url_data)));
                        }
                    }

                    else if(key.equalsIgnoreCase("linkedin")){
                        // There is no package and no catch: the system picks a viewer, and if
                        // there is none, startActivity throws.
                        Intent intent=new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url_data));
                        mContext.startActivity(intent);
                    }

                    else if(key.equalsIgnoreCase("twitter")){

                        Intent intent;
                        try {

                            url_data.toLowerCase().contains("com.twitter.android");
                            mContext.getPackageManager().getPackageInfo("com.twitter.android",0);
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse( url_data ));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } catch (Exception e) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitter.com/"+url_data));
                        }

                        mContext.startActivity(intent);

                    }


                    else if(key.equalsIgnoreCase("youtube")){

                        // The intent is bound to the YouTube package with no catch, so on a device
                        // without that app this throws ActivityNotFoundException.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( url_data ));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.google.android.youtube");
                        mContext.startActivity(intent);

                    }

                    else if(key.equalsIgnoreCase("telegram")){

                        // Any exception from the package-bound launch falls back to the same
                        // address with no package.
                        try {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( "https://www.telegram.com/url_data" ));
                            intent.setPackage("org.telegram.messenger"); mContext.startActivity(intent);

                        }catch (Exception e){

                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.telegram.com/url_data")));

                        }

                    }
                }
            });

            // The logo is the drawable passed in by the switch case; both callbacks are empty.
            Picasso.with(mContext).load(drawable).into(imageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });

            // The listeners and the image are set before the dialog is shown.
            d.show();
        }
    }


}
