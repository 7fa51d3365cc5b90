/*
 * Application subclass whose onCreate only calls the platform, with no setup of its own.
 */
package com.dalbevex.Analyze;

import android.app.Application;

public class DalbevexApp extends Application {

    public DalbevexApp(){}

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
