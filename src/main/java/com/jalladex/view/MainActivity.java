package com.jalladex.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dub.app.csuglobal.R;

import app.core.controller.AppController;

/**
 * The launcher: creates the one AppController and shows the page host, a title, a wait view and the
 * container that SubPages are shown in.
 */
public class MainActivity extends Activity {

    /**
     * Set in onCreate; getAppController must not be called before it.
     */
    private AppController appController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Created after setContentView, so the views that the getters look up already exist.
        appController = new AppController(this);
    }

    @NonNull
    public AppController getAppController() {
        return appController;
    }

    @NonNull
    public TextView getTitleView() {
        // Looked up on each call; valid only after setContentView in onCreate.
        return findViewById(R.id.main_title);
    }

    @NonNull
    public View getWaitView() {
        return findViewById(R.id.main_wait_view);
    }

    @NonNull
    public ViewGroup getPageContainer() {
        return findViewById(R.id.main_page_container);
    }
}
