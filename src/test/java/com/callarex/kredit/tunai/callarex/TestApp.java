package com.callarex.kredit.tunai.callarex;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * The application Robolectric creates in place of App. It does the host's part that Robolectric
 * leaves out: like Android, it starts the manifest's providers before App.onCreate runs. Unlike
 * Android, Robolectric builds the manifest's receivers before App.onCreate, and the receiver's
 * fields read App.getIntence(), so the context is set as soon as it is attached.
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
        super.onCreate();
    }
}
