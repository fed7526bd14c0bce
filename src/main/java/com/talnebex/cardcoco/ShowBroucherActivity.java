/*
 * Shows a card's documents as a list. onCreate picks the user and card ids and asks
 * ApiViewHolder.DocumentsList for them on an io thread; the observer then fills documentsList on
 * the main thread. The adapter holds that same list object, so adding to it and notifying the
 * adapter is how rows appear. A reply that doesn't match shows the no-documents text instead. Each
 * subscription goes into mBag, which onDestroy clears, so a reply arriving after the screen is
 * gone never reaches the observer.
 */
package com.talnebex.cardcoco;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnebex.cardcoco.Adapter.BroucherAdapter;
import com.talnebex.cardcoco.ModelLayer.Entities.DocumentsItem;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseDocuments;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.viewModels.ApiViewHolder;

import java.util.ArrayList;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists a card's documents. Extras: "show_keywords" (personal / employee / business / student),
 * "shareActivity" (true for a card someone shared), "userId" and "cardId" (that shared card's ids).
 * For the user's own card the session user_id and the stored card id of the keyword's type are used.
 */
public class ShowBroucherActivity extends AppCompatActivity {

    private static final String TAG = "ShowBroucherActivity";

    ImageView btn_back;
    RecyclerView rv_documents;
    TextView tv_no_documents;
    ApiViewHolder apiViewHolder;
    SessionManager manager;
    CompositeDisposable mBag = new CompositeDisposable();
    ArrayList<DocumentsItem> documentsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_broucher);
        manager = new SessionManager();

        btn_back = findViewById(R.id.btn_back);
        rv_documents = findViewById(R.id.rv_documents);
        tv_no_documents = findViewById(R.id.tv_no_documents);
        // Starts hidden; onSuccess shows it only when the reply has nothing to list.
        tv_no_documents.setVisibility(View.GONE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rv_documents.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets documentsList itself, and onSuccess adds to that same object, so the
        // field must never be reassigned.
        rv_documents.setAdapter(new BroucherAdapter(this, documentsList));

        String userId, cardId;
        // A shared card's ids come from the extras; otherwise they belong to the signed-in user.
        if (getIntent().getBooleanExtra("shareActivity", false)) {
            userId = getIntent().getStringExtra("userId");
            cardId = getIntent().getStringExtra("cardId");
        } else {
            // The session keys are personal_card_id, emp_card_id, business_card_id and student_card_id.
            String keyword = getIntent().getStringExtra("show_keywords");
            userId = manager.getPreferences(this, "user_id");
            // Example: the keyword "employee" reads emp_card_id, and "business" reads
            // business_card_id unchanged.
            cardId = manager.getPreferences(this, ("employee".equals(keyword) ? "emp" : keyword) + "_card_id");
        }

        apiViewHolder = ViewModelProviders.of(this).get(ApiViewHolder.class);
        apiViewHolder.DocumentsList(userId, cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseDocuments);
    }

    SingleObserver<ResponseDocuments> responseDocuments = new SingleObserver<ResponseDocuments>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Tracking the disposable is what lets onDestroy cancel a pending request.
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseDocuments response) {
            // Rows appear only when the message equals "Document List" in any case and the
            // documents list is non-empty. The backend's "Data not available" reply, which comes
            // with an empty list, takes the else branch.
            if (response != null && response.getMessage().equalsIgnoreCase("Document List")
                    && response.getDocuments() != null && !response.getDocuments().isEmpty()) {
                documentsList.addAll(response.getDocuments());
                // This is the BroucherAdapter set in onCreate, so notifying it redraws the rows
                // from documentsList.
                rv_documents.getAdapter().notifyDataSetChanged();
            } else {
                tv_no_documents.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "onError: ResponseDocuments >> " + e.toString());
            // A failure shows a toast but leaves the no-documents text hidden.
            Toast.makeText(ShowBroucherActivity.this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        // clear disposes any request still running, so its observer won't touch views after
        // destruction.
        mBag.clear();
        super.onDestroy();
    }
}
