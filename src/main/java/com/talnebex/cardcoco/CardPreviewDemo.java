/*
 * Shows a card preview screen as a fragment whose only behaviour is a back button that pops the
 * host's fragment back stack. The context stored in onCreate is cast to FragmentActivity on tap,
 * so the host must be one.
 */
package com.talnebex.cardcoco;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talnebex.cardcoco.SessionManager.SessionManager;

public class CardPreviewDemo extends Fragment {

    Context mContext;
    SessionManager manager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the back listener; onCreate runs after attachment, so the host context is
        // available here.
        mContext =getContext();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = getLayoutInflater().inflate(R.layout.card_preview_demo,container,false);

        ImageView back = rootView.findViewById(R.id.btn_back_edit_profile);
        // Popping reverses the last back-stack transaction, normally the one that showed this
        // fragment.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentActivity)mContext).getSupportFragmentManager().popBackStack();
            }
        });



        return rootView;
    }
}
