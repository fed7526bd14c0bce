/*
 * Supplies one ImageView per drawable id to a ViewPager. The pager calls getCount for the page
 * total and instantiateItem to build and attach a page. It calls destroyItem to detach a page.
 * isViewFromObject matches a page to its view by equality, because the view itself is returned as
 * the page key.
 */
package com.talnebex.cardcoco.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of the welcome pager: one full-size image per drawable id.
 */
public class SlidingImage_AdapterIntro extends PagerAdapter {

    private Integer[] images;
    private Context context;

    public SlidingImage_AdapterIntro(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup view, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // position runs from 0 to getCount() - 1, so it always indexes within images.
        imageView.setImageResource(images[position]);
        view.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }
}
