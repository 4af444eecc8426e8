package com.callarex.kredit.tunai.callarex;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.animation.AnimationUtils;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.robolectric.util.ReflectionHelpers;

/**
 * The application Robolectric creates in place of App. It does the host's part that Robolectric
 * leaves out: like Android, it starts the manifest's providers before App.onCreate runs. Unlike
 * Android, Robolectric builds the manifest's receivers before App.onCreate, and the receiver's
 * fields read App.getIntence(), so the context is set as soon as it is attached. The Facebook SDK
 * logs each app event it creates, so that tests can read the events the app logs.
 */
public class TestApp extends App {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).newInstance();
                provider.attachInfo(this, info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Robolectric restarts the clock for each test but keeps the animation clock's last reading
        // from the test before, and a smooth scroll would wait until the clock is back there.
        ReflectionHelpers.<ThreadLocal<?>>getStaticField(AnimationUtils.class, "sAnimationState").remove();
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        super.onCreate();
    }
}
