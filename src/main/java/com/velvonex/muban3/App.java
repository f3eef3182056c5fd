package com.velvonex.muban3;

import android.app.Application;
import android.content.Context;

/**
 * The application; getContext() hands the App itself to code that has no Context of its own.
 */
public class App extends Application {

    private static App context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
