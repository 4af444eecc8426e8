/*
 * Shows a static screen built from activity_hubungikami whose only control is a back arrow that
 * closes it. While setting up its data, it records the page-view event event_pv_about twice: once
 * through the Facebook app-events logger and once through the app's Firebase Analytics instance.
 * Both calls pass no extra parameters.
 */
package com.callarex.kredit.tunai.callarex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralravan.ming.base.BaseAppCompatActivity;
import com.facebook.appevents.AppEventsLogger;
import com.callarex.kredit.tunai.callarex.App;
import com.callarex.kredit.tunai.callarex.R;

public class HubungikamiActivity extends BaseAppCompatActivity {

    private ImageView img_back;
    private RelativeLayout rl_pv;
    AppEventsLogger eventsLogger = AppEventsLogger.newLogger(null);
    @Override
    protected void initView() {
        img_back = get(R.id.img_back);
        rl_pv = get(R.id.rl_pv);
    }

    @Override
    protected void initData() {
        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        eventsLogger.logEvent("event_pv_about",null);
        App.getFirebaseAnalytics().logEvent("event_pv_about",null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hubungikami;
    }
}
