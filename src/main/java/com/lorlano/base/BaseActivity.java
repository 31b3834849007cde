package com.lorlano.base;

import android.support.v7.app.AppCompatActivity;

import analytics.PageTracker;

/**
 * Base of every activity. It sets no layout and binds nothing; it only reports the page to the
 * tracker while it is in the foreground.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(this);
    }
}
