/*
 * Works as a menu screen. The back arrow closes it, and four rows each open another screen:
 * relative_yi opens MyDownloadActivity, relative_er opens WebViewAvtivity, relative_san opens
 * KetentuanLayananActivity and relative_si opens HubungikamiActivity. It also shows the label
 * "Kredit Tunai " followed by the installed version code, which getVersionCode looks up through
 * the package manager.
 */
package com.callarex.kredit.tunai.callarex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralravan.ming.base.BaseAppCompatActivity;
import com.callarex.kredit.tunai.callarex.R;

public class MyActivity extends BaseAppCompatActivity {

    private ImageView img_back;
    private ImageView img_qian;
    private RelativeLayout relative_er;
    private RelativeLayout relative_san;
    private RelativeLayout relative_si;
    private RelativeLayout relative_yi;
    private int version;
    private TextView tv_banben;//版本信息
    @Override
    protected void initView() {
        img_back = get(R.id.img_back);
        img_qian = get(R.id.img_qian);
        relative_er = get(R.id.relative_er);
        relative_san = get(R.id.relative_san);
        relative_si = get(R.id.relative_si);
        relative_yi = get(R.id.relative_yi);
        tv_banben = get(R.id.tv_banben);
    }

    @Override
    protected void initData() {
        // Each row pushes a new activity without finishing this one, so pressing back on the
        // opened screen returns here.
        relative_er.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(MyActivity.this, WebViewAvtivity.class));
            }
        });
        relative_san.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(MyActivity.this, KetentuanLayananActivity.class));
            }
        });
        relative_si.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(MyActivity.this, HubungikamiActivity.class));
            }
        });
        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        relative_yi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(MyActivity.this, MyDownloadActivity.class));
            }
        });
        // Example: with versionCode 12 the label reads "Kredit Tunai 12". If the lookup fails, it
        // reads "Kredit Tunai 0".
        tv_banben.setText("Kredit Tunai "+getVersionCode(this));
    }

    /**
     * Looks up a fixed package name rather than ctx.getPackageName(), so the result matches the
     * running app only while the app keeps that name. It passes 0 as flags, since only versionCode
     * is read. If no package has that name, it prints the NameNotFoundException and returns 0
     * instead of throwing.
     */
    private int getVersionCode(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo("com.callarex.kredit.tunai.callarex", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A null packageInfo means the lookup threw, so 0 stands for an unknown version.
        return packageInfo != null ? packageInfo.versionCode : 0;

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my;
    }



}
