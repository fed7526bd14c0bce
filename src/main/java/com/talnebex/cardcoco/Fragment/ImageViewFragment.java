/*
 * Inflates the full-screen layout and has Picasso load the URL from the "image" argument into its
 * ImageView. The fragment must be created with arguments, since getArguments() is read without a
 * null check.
 */
package com.talnebex.cardcoco.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.talnebex.cardcoco.R;

/**
 * Shows the picture whose URL is the "image" argument over the whole screen.
 */
public class ImageViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_view, container, false);
        ImageView imageView = v.findViewById(R.id.iv_full_image);
        Picasso.with(getContext()).load(getArguments().getString("image")).into(imageView);
        return v;
    }
}
