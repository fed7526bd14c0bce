/*
 * Sets the image pager to the full display width and two thirds of its height, then links a circle
 * indicator to it. A Timer wakes first after one second and then every five. It posts to a
 * main-thread Handler, which advances the pager. The static currentPage is shared by that timer
 * step and the indicator's page listener. onDestroy cancels the timer.
 */
package com.talnebex.cardcoco;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.talnebex.cardcoco.Adapter.SlidingImage_AdapterIntro;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Intro screen with an auto-advancing pager of three images. Skip opens EmpLogin and closes
 * this screen.
 */
public class WelcomeActivity extends AppCompatActivity {

    /**
     * The order of this array is the page order. NUM_PAGES is set from its length.
     */
    private static final Integer[] IMAGES = {R.drawable.backone, R.drawable.backtwo, R.drawable.backthree};
    private static ViewPager mPager;
    /**
     * Static, so the counter outlives this activity instance, and onCreate does not reset it.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    TextView btnSkip;
    Timer swipeTimer;
    static int displayWidth;
    static int displayHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Both values are in pixels.
        displayWidth = getWindowManager().getDefaultDisplay().getWidth();
        displayHeight = getWindowManager().getDefaultDisplay().getHeight();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }

        init();
    }

    private void init() {
        mPager = findViewById(R.id.pager);
        btnSkip = findViewById(R.id.btn_skip);
        ViewGroup.LayoutParams params = mPager.getLayoutParams();
        params.width = displayWidth;
        // With a 1920 px tall display, the pager is 1280 px high.
        params.height = displayHeight*2/3;
        mPager.setLayoutParams(params);

        mPager.setAdapter(new SlidingImage_AdapterIntro(WelcomeActivity.this,IMAGES));

        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels: at density 3.0 the radius is 15 px.
        indicator.setRadius(5 * density);
        NUM_PAGES =IMAGES.length;
        // Auto start of viewpager
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // The same counter is written by onPageSelected, so a manual swipe changes where
                // the timer goes next. After the last image it starts again from the first.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                // The post-increment passes the current page and then advances the counter for the
                // next tick.
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        // TimerTask runs on the Timer's own thread, where views must not be touched. It only posts
        // Update to the handler, which was created on the main thread in init.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 5000);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });


        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(WelcomeActivity.this, EmpLogin.class);
                startActivity(intent);
                // finish() removes the intro, so Back from EmpLogin does not return to it.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without cancel, the timer thread would keep posting page changes to a pager that no
        // longer belongs to a live screen.
        swipeTimer.cancel();
        super.onDestroy();
    }
}
