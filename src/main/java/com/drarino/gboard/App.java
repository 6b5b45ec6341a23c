package com.drarino.gboard;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public final class App extends Application {
    /**
     * Holds the application context, which lives as long as the process, rather than an activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static final Companion Companion = new Companion(null);

    /**
     * appContext stays null until onCreate assigns it, so calls made earlier see no context.
     */
    public static final Context getAppContext() {
        Context context = App.appContext;
        if (context == null) {
            b.c.b.g.b("context");
        }
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Context _context = getApplicationContext();
        b.c.b.g.a(_context, "applicationContext");
        appContext = _context;
        a.a.a.a.c_2.a(getApplicationContext(), (a.a.a.a.i) new com.crashlytics.android.a_2());
    }

    public static final class Companion {
        private Companion() { }

        public /* synthetic */ Companion(b.c.b.e_2 defaultConstructorMarker) {
            this();
        }

        public final Context getAppContext() {
            return App.getAppContext();
        }
    }
}
