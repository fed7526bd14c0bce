package com.talnebex.cardcoco.Adapter;

import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;

public abstract class SlidingImage_AdapterIntro extends PagerAdapter {
}
