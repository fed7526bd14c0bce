/*
 * Shows shared contact cards in a RecyclerView list that can be searched, lets the user pick cards
 * for deletion, and opens a card preview. The full list and the shown list start as the same
 * object. getFilter builds a new shown list from the full one, and binding, card taps and the
 * delete button all index into the shown list. Rows take their context from the ViewHolder
 * constructor, so onBindViewHolder relies on a holder having been created first. Selected share
 * ids live in a static list shared by every adapter instance; the constructor resets it and
 * deleteString hands it out live.
 */
package com.talnebex.cardcoco.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.talnebex.cardcoco.BusinessCardPreviewActivity;
import com.talnebex.cardcoco.EmployeeCardPreviewActivity;
import com.talnebex.cardcoco.ModelLayer.AllCardsEntities.CardsItem;
import com.talnebex.cardcoco.ModelLayer.EmpEntities.User;
import com.talnebex.cardcoco.ModelLayer.ShareEntities.SharecardsItem;
import com.talnebex.cardcoco.MyContacts;
import com.talnebex.cardcoco.PersonalCardPreviewActivity;
import com.talnebex.cardcoco.R;
import com.talnebex.cardcoco.db.MyDB;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Implements Filterable so a search view can call getFilter and narrow the rows by typed text.
 */
public class MyContactsAdapter extends RecyclerView.Adapter<MyContactsAdapter.ViewHolder> implements Filterable {

    /**
     * The full, unfiltered list; filtering reads from it and never changes it.
     */
    private ArrayList<SharecardsItem> mArrayList = new ArrayList<>();
    /**
     * The list actually on screen. getItemCount, onBindViewHolder and both click handlers index
     * into it, so adapter positions refer to this list, not mArrayList.
     */
    private ArrayList<SharecardsItem> mFilteredList = new ArrayList<>();
    /**
     * Set in the ViewHolder constructor, not the adapter constructor, so it stays null until the
     * first row is created. After that the view's context is used for resources, Picasso, dialogs
     * and starting activities.
     */
    private Context mContext;
    private OnItemCheckListener onItemCheckListener;
    /**
     * Share ids of the cards picked in delete mode. Being static, it is shared by every adapter
     * instance, and a new adapter replaces it with an empty list. A share id appears at most once
     * because a tap removes an id that is already present instead of adding it again.
     */
    static ArrayList<String> deleteSel = new ArrayList<>();

    /**
     * Empties the selection in place, so a list obtained earlier from deleteString empties too.
     * Rows already greyed stay grey until they are bound again.
     */
    public void clearDeleteString() {
        if (deleteSel != null) {
            deleteSel.clear();
        }
    }

    /**
     * Local database used by the delete button to remove a saved user.
     */
    private MyDB myDB;


    /**
     * Created anew in every onCreateViewHolder call. The card click reads its delete flag to
     * choose between selecting a card and opening its preview.
     */
    MyContacts myContacts;

    private RecyclerView recyclerVieww;

    /**
     * Stores the given list as both the full and the shown list, so before any filtering they are
     * the same object and changes the caller makes to it show in both. The context is only used
     * here to open MyDB; mContext is filled later by the ViewHolder.
     */
    public MyContactsAdapter(ArrayList<SharecardsItem> arrayList, RecyclerView recyclerView, Context context) {
        deleteSel = new ArrayList<>();
        mArrayList = arrayList;
        mFilteredList = arrayList;
        myDB = new MyDB(context);
        recyclerVieww = recyclerView;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        myContacts = new MyContacts();
        // Every row uses this one layout, which matches getItemViewType always giving the default
        // type.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_template_adapter_lab_test, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is an index into mFilteredList, so after a search it refers to the matched
        // subset.
        SharecardsItem sharecardsItem = mFilteredList.get(position);
        // Rows are recycled, so each binding greys the card only if its share is selected.
        holder.cv_my_contacts.setCardBackgroundColor(mContext.getResources().getColor(
                deleteSel.contains(sharecardsItem.getShare_id()) ? R.color.colorGrey : R.color.colorWhite));
        // The type string picks the layout below. Only Business, Employee, Personal and Student
        // are handled, so any other type leaves the title and detail lines as a recycled row last
        // set them. getType() must not be null.
        holder.type.setText(sharecardsItem.getType());
        if (sharecardsItem.getType().equals("Business")) {
            holder.Name.setText(sharecardsItem.getBrandName());
            // Putting the literal first means a null card name does not throw here; only an
            // exactly empty string hides the line.
            if (!"".equals(sharecardsItem.getCardName())) {
                holder.designation.setText(sharecardsItem.getCardName());
                holder.designation.setVisibility(View.VISIBLE);
            } else {
                holder.designation.setVisibility(View.GONE);
            }
            holder.company_name.setVisibility(View.GONE);
            // The type badge keeps its shape and is tinted with SRC_ATOP, which recolors only the
            // pixels the badge already draws.
            holder.type.getBackground().setColorFilter(Color.parseColor("#FFF4497F"), PorterDuff.Mode.SRC_ATOP);
        } else if (sharecardsItem.getType().equals("Employee")) {
            holder.Name.setText(sharecardsItem.getCompanyName());
            if (!"".equals(sharecardsItem.getCardName())) {
                holder.designation.setText(sharecardsItem.getCardName());
                holder.designation.setVisibility(View.VISIBLE);
            } else {
                holder.designation.setVisibility(View.GONE);
            }
            if (!"".equals(sharecardsItem.getDesignationName())) {
                holder.company_name.setText(sharecardsItem.getDesignationName());
                holder.company_name.setVisibility(View.VISIBLE);
            } else {
                holder.company_name.setVisibility(View.GONE);
            }
            holder.type.getBackground().setColorFilter(Color.parseColor("#FF159FFB"), PorterDuff.Mode.SRC_ATOP);
        } else if (sharecardsItem.getType().equals("Personal")) {
            holder.Name.setText(sharecardsItem.getCardName());
            if (!"".equals(sharecardsItem.getDesignationName())) {
                holder.designation.setText(sharecardsItem.getDesignationName());
                holder.designation.setVisibility(View.VISIBLE);
            } else {
                holder.designation.setVisibility(View.GONE);
            }
            holder.company_name.setVisibility(View.GONE);
            holder.type.getBackground().setColorFilter(Color.parseColor("#0DD7C4"), PorterDuff.Mode.SRC_ATOP);
        } else if (sharecardsItem.getType().equals("Student")) {
            holder.Name.setText(sharecardsItem.getCardName());
            if (!"".equals(sharecardsItem.getDesignationName())) {
                holder.designation.setText(sharecardsItem.getDesignationName());
                holder.designation.setVisibility(View.VISIBLE);
            } else {
                holder.designation.setVisibility(View.GONE);
            }
            holder.company_name.setVisibility(View.GONE);
            holder.type.getBackground().setColorFilter(Color.parseColor("#0DD7C4"), PorterDuff.Mode.SRC_ATOP);
        }


        // getProfile() must not be null. An empty profile goes to the initials tile in the else
        // branch; a non-empty one is loaded as an image unless it refers to the placeholder
        // picture.
        if (!sharecardsItem.getProfile().equalsIgnoreCase("")) {
            // newUrl is used only for the placeholder test below; Picasso still loads the
            // unaltered profile string.
            String newUrl = sharecardsItem.getProfile().replace("http:\\/\\/app.example\\/files\\/uploads\\/profile\\/", "");
            if (newUrl.contains("Demo_no_image")) {
                int color;
                // The card color must be a decimal int string, such as the packed ARGB value
                // "-16776961", or parseInt throws NumberFormatException. A null or empty color
                // falls back to Color.BLUE.
                if (sharecardsItem.getCardColor() != null && !sharecardsItem.getCardColor().equals("")) {
                    color = Integer.parseInt(sharecardsItem.getCardColor());
                } else {
                    color = Color.BLUE;
                }
                String initials;
                if (sharecardsItem.getType().equals("Business")) {
                    // Initials come from the first letters of the first two space-separated words,
                    // so "Blue Ocean Ltd" gives "BO" and "Acme" gives "A". Extra spaces are
                    // skipped, and an empty name gives no initials. The name must be non-null.
                    if (sharecardsItem.getBrandName().trim().contains(" ")) {
                        String[] name = sharecardsItem.getBrandName().trim().split(" +");
                        initials = name[0].substring(0, 1) + name[1].substring(0, 1);
                    } else {
                        initials = sharecardsItem.getBrandName().trim().isEmpty() ? "" : sharecardsItem.getBrandName().trim().substring(0, 1);
                    }
                } else {
                    // Every type other than Business takes its initials from the card name by the
                    // same rule as the brand name above, so the card name must be non-null.
                    if (sharecardsItem.getCardName().trim().contains(" ")) {
                        String[] name = sharecardsItem.getCardName().trim().split(" +");
                        initials = name[0].substring(0, 1) + name[1].substring(0, 1);
                    } else {
                        initials = sharecardsItem.getCardName().trim().isEmpty() ? "" : sharecardsItem.getCardName().trim().substring(0, 1);
                    }
                }
                // The tile is a flat rectangle filled with the card color and showing the
                // initials, so empty initials give a plain colored box.
                TextDrawable drawable = TextDrawable.builder().buildRect(initials, color);
                holder.imageView.setImageDrawable(drawable);
            } else {
                // Picasso loads the image off the main thread and sets it on the view when ready.
                // Both callbacks are empty, so success and failure trigger no extra work.
                Picasso.with(mContext)
                        .load(sharecardsItem.getProfile())
                        .into(holder.imageView, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                            }
                        });
            }
        } else {
            // With no profile at all, the tile is built with the same color and initials rules as
            // the placeholder case.
            int color;
            if (sharecardsItem.getCardColor() != null && !sharecardsItem.getCardColor().equals("")) {
                color = Integer.parseInt(sharecardsItem.getCardColor());
            } else {
                color = Color.BLUE;
            }
            String initials;
            if (sharecardsItem.getType().equals("Business")) {
                if (sharecardsItem.getBrandName().trim().contains(" ")) {
                    String[] name = sharecardsItem.getBrandName().trim().split(" +");
                    initials = name[0].substring(0, 1) + name[1].substring(0, 1);
                } else {
                    initials = sharecardsItem.getBrandName().trim().isEmpty() ? "" : sharecardsItem.getBrandName().trim().substring(0, 1);
                }

            } else {
                if (sharecardsItem.getCardName().trim().contains(" ")) {
                    String[] name = sharecardsItem.getCardName().trim().split(" +");
                    initials = name[0].substring(0, 1) + name[1].substring(0, 1);
                } else {
                    initials = sharecardsItem.getCardName().trim().isEmpty() ? "" : sharecardsItem.getCardName().trim().substring(0, 1);
                }

            }
            TextDrawable drawable = TextDrawable.builder().buildRect(initials, color);
            holder.imageView.setImageDrawable(drawable);
        }

    }

    /**
     * Delegates to the default, so every row has one view type and shares the single layout from
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so during a search only the matches are counted.
        return mFilteredList.size();
    }

    /**
     * An inner, non-static class, so its listeners can reach the adapter's lists, database,
     * context and selection.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CardView cv_my_contacts;
        private TextView Name, company_name, user_id, mail_id, qualification, designation, card_id, type;
        Button btnDelete;
        LinearLayout ll_medicine_main;
        ProgressBar pb;

        public ViewHolder(View view) {
            super(view);
            // Writes the adapter-wide context. Each new holder overwrites it with its own view's
            // context.
            mContext = view.getContext();
            Name = view.findViewById(R.id.__user_name);
            company_name = view.findViewById(R.id.__user_company_name);
            cv_my_contacts = view.findViewById(R.id.cv_my_contacts);
            user_id = view.findViewById(R.id.__user_id);

            card_id = view.findViewById(R.id.__card_id);
            qualification = view.findViewById(R.id.__user_qualification);
            designation = view.findViewById(R.id.__user_designation);
            mail_id = view.findViewById(R.id.__user_mail);
            btnDelete = view.findViewById(R.id.btn_delete);
            imageView = view.findViewById(R.id.__user_iv);
            type = view.findViewById(R.id._type);

            // Listeners are attached once per holder and look up the item by getAdapterPosition at
            // click time. This lets them follow the holder as it is rebound to other rows.
            cv_my_contacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharecardsItem sharecardsItem = mFilteredList.get(getAdapterPosition());
                    // When delete mode is on, a tap toggles the card's share id in deleteSel and
                    // recolors the card to match. Otherwise the tap opens a preview of the card.
                    if (myContacts.getFlagdelete() == 1) {
                        if (deleteSel != null) {
                            // For example, tapping a card with share id "7" once adds "7" and
                            // greys the card, and tapping it again removes it and turns the card
                            // white. The same contains check in onBindViewHolder keeps the color
                            // right after scrolling.
                            if (deleteSel.contains(mFilteredList.get(getAdapterPosition()).getShare_id())) {
                                deleteSel.remove(mFilteredList.get(getAdapterPosition()).getShare_id());
                                cv_my_contacts.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                            } else {
                                deleteSel.add(mFilteredList.get(getAdapterPosition()).getShare_id());
                                cv_my_contacts.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorGrey));
                            }
                        }
                    } else {
                        // Each type is copied into its own User model for the matching preview
                        // screen. Employee and Business get their own classes, and every other
                        // type, Personal and Student included, goes to the personal preview.
                        if (sharecardsItem.getType().equals("Employee")) {
                            User user = new User();
                            user.setAboutU(sharecardsItem.getAboutU());
                            user.setCardId(sharecardsItem.getCardId());
                            user.setCardName(sharecardsItem.getCardName());
                            user.setContactNumber(sharecardsItem.getContactNumber());
                            user.setFacebook(sharecardsItem.getFacebook());
                            user.setFacebookPage(sharecardsItem.getFacebookPage());
                            user.setGooglemapAddress(sharecardsItem.getGooglemapAddress());
                            user.setInstagram(sharecardsItem.getInstagram());
                            user.setLinkdin(sharecardsItem.getLinkdin());
                            user.setProfile(sharecardsItem.getProfile());
                            user.setRegistrationNo(sharecardsItem.getRegistration_no());
                            user.setResume(sharecardsItem.getResume());
                            user.setSkype(sharecardsItem.getSkype());
                            user.setTwitter(sharecardsItem.getTwitter());
                            user.setUserId(sharecardsItem.getUserId());
                            user.setWebsite(sharecardsItem.getWebsite());
                            user.setWhatsappNo(sharecardsItem.getWhatsappNo());
                            user.setYoutubeLink(sharecardsItem.getYoutubeLink());
                            user.setMailId(sharecardsItem.getMailId());
                            user.setCompanyName(sharecardsItem.getCompanyName());
                            user.setCompanyLogo(sharecardsItem.getCompanyLogo());
                            user.setVisiting_card(sharecardsItem.getVisiting_card());
                            user.setResidenceAddress(sharecardsItem.getResidenceAddress());
                            user.setType(sharecardsItem.getType());
                            user.setBrand_owner_name(sharecardsItem.getBrandOwnerName());
                            user.setQualification(sharecardsItem.getQualification());
                            user.setDesignationName(sharecardsItem.getDesignationName());
                            user.setWhatsappBuss(sharecardsItem.getWhatsappBuss());
                            user.setCardColor(sharecardsItem.getCardColor());
                            user.setHike(sharecardsItem.getHike());
                            user.setTelegram(sharecardsItem.getTelegram());
                            user.setSnapchat(sharecardsItem.getSnapchat());
                            user.setFb_messenger(sharecardsItem.getFb_messenger());
                            user.setGpay(sharecardsItem.getGpay());
                            user.setPhone_pay(sharecardsItem.getPhone_pay());
                            user.setPaytm(sharecardsItem.getPaytm());
                            user.setAmazon_pay(sharecardsItem.getAmazon_pay());
                            // The preview reads a list under the "user" key, so the single user is
                            // wrapped in a one-item list. putParcelableArrayListExtra requires the
                            // User class to be Parcelable.
                            ArrayList<User> modelArrayList = new ArrayList<>();
                            modelArrayList.add(user);
                            Intent returnIntent = new Intent(mContext, EmployeeCardPreviewActivity.class);
                            returnIntent.putParcelableArrayListExtra("user", modelArrayList);
                            mContext.startActivity(returnIntent);
                        } else if (sharecardsItem.getType().equals("Business")) {
                            // The business model carries brand name, brand owner and tag line, but
                            // not the residence, qualification and designation that the employee
                            // model gets.
                            com.talnebex.cardcoco.ModelLayer.BusinessEntities.User user = new com.talnebex.cardcoco.ModelLayer.BusinessEntities.User();
                            user.setAboutU(sharecardsItem.getAboutU());
                            user.setCardId(sharecardsItem.getCardId());
                            user.setCardName(sharecardsItem.getCardName());
                            user.setContactNumber(sharecardsItem.getContactNumber());
                            user.setFacebook(sharecardsItem.getFacebook());
                            user.setFacebookPage(sharecardsItem.getFacebookPage());
                            user.setGooglemapAddress(sharecardsItem.getGooglemapAddress());
                            user.setInstagram(sharecardsItem.getInstagram());
                            user.setLinkdin(sharecardsItem.getLinkdin());
                            user.setProfile(sharecardsItem.getProfile());
                            user.setRegistrationNo(sharecardsItem.getRegistration_no());
                            user.setResume(sharecardsItem.getResume());
                            user.setVisiting_card(sharecardsItem.getVisiting_card());
                            user.setSkype(sharecardsItem.getSkype());
                            user.setTwitter(sharecardsItem.getTwitter());
                            user.setUserId(sharecardsItem.getUserId());
                            user.setWebsite(sharecardsItem.getWebsite());
                            user.setWhatsappNo(sharecardsItem.getWhatsappNo());
                            user.setYoutubeLink(sharecardsItem.getYoutubeLink());
                            user.setMailId(sharecardsItem.getMailId());

                            user.setBrandName(sharecardsItem.getBrandName());
                            user.setProfile(sharecardsItem.getProfile());
                            user.setType(sharecardsItem.getType());
                            user.setBrandOwnerName(sharecardsItem.getBrandOwnerName());
                            user.setTag_line(sharecardsItem.getTag_line());

                            user.setWhatsappBuss(sharecardsItem.getWhatsappBuss());
                            user.setCardColor(sharecardsItem.getCardColor());
                            user.setHike(sharecardsItem.getHike());
                            user.setCompanyName(sharecardsItem.getCompanyName());
                            user.setTelegram(sharecardsItem.getTelegram());
                            user.setSnapchat(sharecardsItem.getSnapchat());
                            user.setFb_messenger(sharecardsItem.getFb_messenger());
                            user.setGpay(sharecardsItem.getGpay());
                            user.setPhone_pay(sharecardsItem.getPhone_pay());
                            user.setPaytm(sharecardsItem.getPaytm());
                            user.setAmazon_pay(sharecardsItem.getAmazon_pay());
                            ArrayList<com.talnebex.cardcoco.ModelLayer.BusinessEntities.User> modelArrayList = new ArrayList<>();
                            modelArrayList.add(user);
                            Intent returnIntent = new Intent(mContext, BusinessCardPreviewActivity.class);
                            returnIntent.putParcelableArrayListExtra("user", modelArrayList);
                            mContext.startActivity(returnIntent);
                        } else {
                            // Fallback model for every type other than Employee and Business. It
                            // takes the company name through setCompany_name, along with
                            // residence, qualification and designation.
                            com.talnebex.cardcoco.ModelLayer.Entities.User user = new com.talnebex.cardcoco.ModelLayer.Entities.User();
                            user.setAboutU(sharecardsItem.getAboutU());
                            user.setCardId(sharecardsItem.getCardId());
                            user.setCardName(sharecardsItem.getCardName());
                            user.setContactNumber(sharecardsItem.getContactNumber());
                            user.setFacebook(sharecardsItem.getFacebook());
                            user.setFacebookPage(sharecardsItem.getFacebookPage());
                            user.setGooglemapAddress(sharecardsItem.getGooglemapAddress());
                            user.setInstagram(sharecardsItem.getInstagram());
                            user.setLinkdin(sharecardsItem.getLinkdin());
                            user.setProfile(sharecardsItem.getProfile());
                            user.setRegistrationNo(sharecardsItem.getRegistration_no());
                            user.setResume(sharecardsItem.getResume());
                            user.setSkype(sharecardsItem.getSkype());
                            user.setVisiting_card(sharecardsItem.getVisiting_card());
                            user.setTwitter(sharecardsItem.getTwitter());
                            user.setUserId(sharecardsItem.getUserId());
                            user.setWebsite(sharecardsItem.getWebsite());
                            user.setWhatsappNo(sharecardsItem.getWhatsappNo());
                            user.setYoutubeLink(sharecardsItem.getYoutubeLink());
                            user.setMailId(sharecardsItem.getMailId());
                            user.setType(sharecardsItem.getType());
                            user.setResidenceAddress(sharecardsItem.getResidenceAddress());
                            user.setQualification(sharecardsItem.getQualification());
                            user.setDesignationName(sharecardsItem.getDesignationName());
                            user.setCompany_name(sharecardsItem.getCompanyName());

                            user.setWhatsappBuss(sharecardsItem.getWhatsappBuss());
                            user.setCardColor(sharecardsItem.getCardColor());
                            user.setHike(sharecardsItem.getHike());
                            user.setGpay(sharecardsItem.getGpay());
                            user.setPhone_pay(sharecardsItem.getPhone_pay());
                            user.setPaytm(sharecardsItem.getPaytm());
                            user.setAmazon_pay(sharecardsItem.getAmazon_pay());
                            user.setTelegram(sharecardsItem.getTelegram());
                            user.setBrand_owner_name(sharecardsItem.getBrandOwnerName());
                            user.setSnapchat(sharecardsItem.getSnapchat());
                            user.setFb_messenger(sharecardsItem.getFb_messenger());
                            ArrayList<com.talnebex.cardcoco.ModelLayer.Entities.User> modelArrayList = new ArrayList<>();
                            modelArrayList.add(user);
                            Intent returnIntent = new Intent(mContext, PersonalCardPreviewActivity.class);
                            returnIntent.putParcelableArrayListExtra("user", modelArrayList);
                            mContext.startActivity(returnIntent);
                        }
                    }
                }
            });
            // Asks for confirmation before deleting. The dialog cannot be dismissed by the back
            // button or an outside tap, only by Yes or No.
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("Do you wish to delete the user?").setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The position is read when Yes is pressed, not when the
                                    // button was tapped, so it names whatever item the holder
                                    // shows at that moment.
                                    SharecardsItem sharecardsItem = mFilteredList.get(getAdapterPosition());
                                    // The user is deleted by user id and card id together. On
                                    // success the current fragment is popped and a fresh
                                    // MyContacts fragment is put in homePageContainer, which
                                    // reloads the whole list instead of removing one row from this
                                    // adapter. mContext must be a FragmentActivity, or the cast
                                    // throws ClassCastException.
                                    if (myDB.deleteUserById(sharecardsItem.getUserId(), sharecardsItem.getCardId())) {
                                        FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                                        fragmentManager.popBackStack();
                                        fragmentManager.beginTransaction().replace(R.id.homePageContainer, new MyContacts(), "first").addToBackStack(null).commit();

                                    } else {
                                        // A false result from deleteUserById leaves the list
                                        // untouched and only shows a short message.
                                        Toast.makeText(mContext, "Error Deleting User", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                }
            });
        }
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter that does a case-insensitive substring search over
        // several fields.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is lowercased once, so each field only needs lowercasing before the
                // contains test.
                String charString = charSequence.toString().toLowerCase();
                // This runs on a worker thread, so the result is built here and only
                // publishResults, on the UI thread, swaps it in. An empty query restores the full
                // list object, not a copy.
                ArrayList<SharecardsItem> result;
                if (charString.isEmpty()) {
                    result = mArrayList;
                } else {
                    ArrayList<SharecardsItem> filteredList = new ArrayList<>();
                    for (SharecardsItem sharecardsItem : mArrayList) {
                        // Fields are tried in order: card name, brand, company, contact number,
                        // then designation. The else-if chain adds an item at most once, even if
                        // several fields match. Card name has no null check and must be non-null,
                        // while null values in the other fields are skipped. For example, the
                        // query "acm" keeps an item whose card name is "Sam" but whose brand is
                        // "Acme Foods".
                        if (sharecardsItem.getCardName().toLowerCase().contains(charString)) {
                            filteredList.add(sharecardsItem);
                        } else if (sharecardsItem.getBrandName() != null && sharecardsItem.getBrandName().toLowerCase().contains(charString)) {
                            filteredList.add(sharecardsItem);
                        } else if (sharecardsItem.getCompanyName() != null && sharecardsItem.getCompanyName().toLowerCase().contains(charString)) {
                            filteredList.add(sharecardsItem);
                        } else if (sharecardsItem.getContactNumber() != null && sharecardsItem.getContactNumber().toLowerCase().contains(charString)) {
                            filteredList.add(sharecardsItem);
                        } else if (sharecardsItem.getDesignationName() != null && sharecardsItem.getDesignationName().toLowerCase().contains(charString)) {
                            filteredList.add(sharecardsItem);
                        }

                    }
                    result = filteredList;
                }

                // The count field of FilterResults is left unset, because publishResults only
                // reads values.
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering only ever stores an
                // ArrayList<SharecardsItem>. notifyDataSetChanged then redraws every row because
                // the whole list may have changed.
                mFilteredList = (ArrayList<SharecardsItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the live static selection list, not a copy, so later taps and clearDeleteString
     * change what the caller holds.
     */
    public ArrayList<String> deleteString() {
        return deleteSel;
    }


    /**
     * A pair of callbacks for a card being checked or unchecked; each receives the CardsItem
     * concerned.
     */
    interface OnItemCheckListener {
        void onItemCheck(CardsItem item);

        void onItemUncheck(CardsItem item);
    }
}
