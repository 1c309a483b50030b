/*
 * Creates the app-wide AdManager when the process starts, so AdManager.getInstance is non-null
 * from then on.
 */
package com.lantavel.greekkeyboard.app;

import android.app.Application;

import com.lantavel.greekkeyboard.c.AdManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AdManager.init(this);
    }

}
