/*
 * Shows the user's shared cards in a two-column grid, filters them by typed text, and deletes a
 * chosen set. ApiViewHolder supplies each server call as an RxJava Single run on the io scheduler.
 * One observer, responseAllCards, handles the first load, the reload after a cancelled delete and
 * the delete itself, and it picks the screen state from the response message. Delete mode is kept
 * in the static flag_delete: btn_delete turns it on, and cancel or a successful delete turns it
 * off, while the adapter holds the chosen ids. Every subscription goes into mBag, which
 * onDestroyView clears.
 */
package com.talnebex.cardcoco;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnebex.cardcoco.Adapter.MyContactsAdapter;
import com.talnebex.cardcoco.ModelLayer.ShareEntities.ResponseAllShare;
import com.talnebex.cardcoco.ModelLayer.ShareEntities.SharecardsItem;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.db.MyDB;
import com.talnebex.cardcoco.viewModels.ApiViewHolder;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

public class MyContacts extends Fragment {

    View v;

    MyContactsAdapter myContactsAdapter;

    private static final String TAG = "My_contacts";

    private Context mContext;
    RecyclerView recyclerView;

    private SessionManager manager;
    /**
     * Static, so all instances of this fragment share it; onCreateView assigns it before its first
     * call, and the delete and cancel handlers use whichever instance was assigned last.
     */
    static ApiViewHolder apiViewHolder;
    MyDB myDB;
    LinearLayout ll_no_contacts;
    ImageView btn_back_edit_profile;
    private EditText searchBar;
    CompositeDisposable mBag = new CompositeDisposable();
    private FrameLayout progress_bar_main;

    /**
     * Holds the cards of the last list or delete response, reversed in place; the No button of the
     * delete dialog rebuilds the grid from it.
     */
    ArrayList<SharecardsItem> userArrayList = new ArrayList<>();

    RelativeLayout deleteLay;
    TextView btn_delete,deleteconfirm,deletecancel;

    // 1 while the card selection for deleting is active, 0 otherwise
    static int flag_delete;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here because the static flag outlives earlier instances, so a new screen starts
        // out of delete mode.
        flag_delete = 0;
        // The back button casts this context to FragmentActivity, so it must be the hosting
        // activity.
        mContext = getActivity();
        manager = new SessionManager();
        myDB = new MyDB(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.my_contacts, container, false);
        searchBar = v.findViewById(R.id.searchview);
        ll_no_contacts = v.findViewById(R.id.ll_no_contacts);

        btn_delete = v.findViewById(R.id.btn_delete);
        deleteLay = v.findViewById(R.id.deleteLay);
        deleteconfirm = v.findViewById(R.id.deleteconfirm);
        deletecancel = v.findViewById(R.id.deletecancel);

        ll_no_contacts.setVisibility(View.GONE);

        btn_back_edit_profile = v.findViewById(R.id.btn_back_edit_profile);
        progress_bar_main = v.findViewById(R.id.progress_bar_main);
        progress_bar_main.setVisibility(View.GONE);

        // Pops the hosting activity's fragment back stack and returns to the screen shown before
        // this one.
        btn_back_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentActivity) mContext).getSupportFragmentManager().popBackStack();
            }
        });

        searchBar.setHint("Type name here to search");

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter the cards by the typed text
                if (s.length() > 0) {
                    // The adapter stays null until a response with at least one card arrives, so
                    // text typed before then filters nothing.
                    if (myContactsAdapter != null) {
                        myContactsAdapter.getFilter().filter(s);
                    }
                } else {
                    if (myContactsAdapter != null) {
                        // Cleared text is passed to the filter as an empty string, so the adapter
                        // filters with no text instead of keeping the last query.
                        myContactsAdapter.getFilter().filter("");
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        recyclerView = v.findViewById(R.id.rv_mycontacts);
        // Two columns, filled row by row and scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters delete mode: the confirm and cancel bar replaces the delete button until
                // a delete succeeds or is cancelled.
                flag_delete = 1;
                btn_delete.setVisibility(View.GONE);
                deleteLay.setVisibility(View.VISIBLE);
            }
        });

        deleteconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the adapter's selected ids, so the dialog works on a snapshot that
                // clearDeleteString cannot empty later.
                ArrayList<String> deletecont = new ArrayList<>(myContactsAdapter.deleteString());

                if(deletecont.size() != 0)
                {

                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("Do you wish to delete selected Cards?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {

                                    // This local StringBuilder shadows the outer dialog builder. A
                                    // comma follows each id, so ids "12" and "40" become "12,40,"
                                    // and the trailing comma is sent as it is.
                                    StringBuilder builder = new StringBuilder();

                                    // Append strings from ArrayList along with delimeter
                                    for(int index = 0; index < deletecont.size(); index++) {
                                        builder.append(deletecont.get(index));
                                        builder.append(",");
                                    }
                                    // The bar is hidden before the call, but flag_delete stays 1
                                    // until the server answers "Share Card Deleted".
                                    deleteLay.setVisibility(View.GONE);
                                    myContactsAdapter.clearDeleteString();

                                    delteCardsApi(builder.toString());
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    // Rebuilds the grid from userArrayList and shows it;
                                    // flag_delete and the bar are left as they were, so delete
                                    // mode stays on.
                                    myContactsAdapter = new MyContactsAdapter(userArrayList, recyclerView, mContext);
                                    recyclerView.setAdapter(myContactsAdapter);
                                    searchBar.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    ll_no_contacts.setVisibility(View.GONE);
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else
                {
                    Toast.makeText(mContext,"Please select at least one card to delete",Toast.LENGTH_SHORT).show();
                }

            }
        });

        deletecancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving delete mode reloads the whole list from the server instead of resetting
                // the adapter; the progress overlay stays until responseAllCards hides it.
                progress_bar_main.setVisibility(View.VISIBLE);
                flag_delete = 0;
                btn_delete.setVisibility(View.VISIBLE);
                deleteLay.setVisibility(View.GONE);
                apiViewHolder.AllShareCard(manager.getPreferences(mContext, "user_id")).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseAllCards);
            }
        });

        progress_bar_main.setVisibility(View.VISIBLE);

        // Must be assigned before the subscribe below and before any delete or cancel tap, because
        // those handlers reach it through this static field.
        apiViewHolder = ViewModelProviders.of(this)
                .get(ApiViewHolder.class);

        // Starts the first load; observeOn delivers the result to responseAllCards on the main
        // thread, where it can change views.
        apiViewHolder.AllShareCard(manager.getPreferences(mContext, "user_id")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseAllCards);

        return v;
    }

    /**
     * Sends the comma-joined ids with the stored user_id. The reply goes to the same observer as
     * the list load, which expects "Share Card Deleted" together with the remaining cards.
     */
    private void delteCardsApi(String cardIds)
    {
        progress_bar_main.setVisibility(View.VISIBLE);
        apiViewHolder.deleteSCard(manager.getPreferences(mContext, "user_id"),cardIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseAllCards);
    }

    /**
     * Shared by all three calls, so only the response message decides the screen. A null message
     * or "Data not available" shows the empty view. "All share Cards" and "Share Card Deleted"
     * show the returned list, or the empty view when that list is empty.
     */
    SingleObserver<ResponseAllShare> responseAllCards = new SingleObserver<ResponseAllShare>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Added to mBag so onDestroyView can dispose a call that is still pending.
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseAllShare response) {
            if (response != null) {
                Log.e(TAG, "ResponseCard: >> " + response.getSharecards());
                // Any non-null response hides the progress overlay; a message that matches no
                // branch below leaves the views as they are.
                progress_bar_main.setVisibility(View.GONE);
                if(response.getMessage() == null){

                    recyclerView.setAdapter(null);
                    searchBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    ll_no_contacts.setVisibility(View.VISIBLE);
                    btn_delete.setVisibility(View.GONE);
                }
                else if(response.getMessage().equals("All share Cards")) {
                    // A null card list skips both branches and leaves the grid as it was.
                    userArrayList = response.getSharecards();
                    if (userArrayList != null) {

                        if (userArrayList.size() != 0) {
                            // Reverses the server order in place: cards A, B, C are shown as C, B,
                            // A.
                            Collections.reverse(userArrayList);
                            myContactsAdapter = new MyContactsAdapter(userArrayList, recyclerView, mContext);
                            recyclerView.setAdapter(myContactsAdapter);
                            searchBar.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            ll_no_contacts.setVisibility(View.GONE);
                            btn_delete.setVisibility(View.VISIBLE);

                        } else {
                            btn_delete.setVisibility(View.GONE);
                            recyclerView.setAdapter(null);
                            searchBar.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            ll_no_contacts.setVisibility(View.VISIBLE);
                        }

                    }
                }
                else if(response.getMessage().equals("Share Card Deleted")) {
                    userArrayList = response.getSharecards();
                    // A successful delete ends delete mode; the bar was already hidden when the
                    // user confirmed.
                    flag_delete = 0;
                    btn_delete.setText("Delete");
                    if (userArrayList != null) {

                        if (userArrayList.size() != 0) {
                            Collections.reverse(userArrayList);
                            myContactsAdapter = new MyContactsAdapter(userArrayList, recyclerView, mContext);
                            recyclerView.setAdapter(myContactsAdapter);
                            searchBar.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            ll_no_contacts.setVisibility(View.GONE);
                            btn_delete.setVisibility(View.VISIBLE);

                        } else {
                            btn_delete.setVisibility(View.GONE);
                            recyclerView.setAdapter(null);
                            searchBar.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            ll_no_contacts.setVisibility(View.VISIBLE);
                            btn_delete.setVisibility(View.GONE);
                        }

                    }
                    else {
                        // A null list after a delete is treated as no cards left.
                        recyclerView.setAdapter(null);
                        searchBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        ll_no_contacts.setVisibility(View.VISIBLE);
                        btn_delete.setVisibility(View.GONE);
                    }
                }
                else if(response.getMessage().equals("Data not available"))
                {
                    recyclerView.setAdapter(null);
                    searchBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    ll_no_contacts.setVisibility(View.VISIBLE);
                    btn_delete.setVisibility(View.GONE);
                }

            } else {
                recyclerView.setAdapter(null);
                searchBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                ll_no_contacts.setVisibility(View.VISIBLE);
                btn_delete.setVisibility(View.GONE);
                Toast.makeText(mContext, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Any error from the Single shows the empty view instead of a stale grid and hides the
            // progress overlay.
            recyclerView.setAdapter(null);
            searchBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            ll_no_contacts.setVisibility(View.VISIBLE);
            btn_delete.setVisibility(View.GONE);
            Log.e(TAG, "onError: ResponseCard >> " + e.toString());
            progress_bar_main.setVisibility(View.GONE);
            Toast.makeText(mContext, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onDestroyView() {
        // Disposes pending calls, so no callback changes views that no longer exist; clear, unlike
        // dispose, keeps mBag usable if the view is created again.
        mBag.clear();
        super.onDestroyView();
    }

    public int getFlagdelete()
    {
        // Returns the static flag, so it reports the delete mode set by whichever instance changed
        // it last.
        return flag_delete;
    }
}
