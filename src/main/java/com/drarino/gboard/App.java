/*
 * Application subclass that, on start, stores the application context in a static field and starts
 * Crashlytics reporting through Fabric, which the indexing service's Crashlytics.logException
 * calls rely on.
 */
package com.drarino.gboard;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public final class App extends Application {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static final Companion Companion = new Companion(null);

    /**
     * Throws UninitializedPropertyAccessException through Intrinsics if it is read before onCreate
     * has set appContext.
     */
    public static final Context getAppContext() {
        Context context = App.appContext;
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Context _context = getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(_context, "applicationContext");
        appContext = _context;
        io.fabric.sdk.android.Fabric.with(getApplicationContext(), new com.crashlytics.android.Crashlytics());
    }

    /**
     * Its getAppContext forwards to the static getter.
     */
    public static final class Companion {
        private Companion() { }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Context getAppContext() {
            return App.getAppContext();
        }
    }
}
