/*
 * Shows the user's install records fetched from a server. initData wires a vertical RecyclerView
 * to a DowmAdapter, logs event_pv_downlist to Facebook and Firebase, and calls getNetData.
 * getNetData posts the request body from getMap. A non-null response is stored in dowmBean and
 * signalled to handler with message 15. The handler then runs updateDownload, which copies the
 * records into listBeanTemp and passes that list to the adapter. dowmBean is the state shared
 * between the network callback, which writes it, and updateDownload, which reads it.
 */
package com.callarex.kredit.tunai.callarex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravan.ming.base.BaseAppCompatActivity;
import com.ralravan.ming.base.utils.Utilss;
import com.facebook.appevents.AppEventsLogger;
import com.callarex.kredit.tunai.callarex.App;
import com.callarex.kredit.tunai.callarex.R;
import com.callarex.kredit.tunai.callarex.adapter.DowmAdapter;
import com.callarex.kredit.tunai.callarex.bean.DowmBean;
import com.callarex.kredit.tunai.callarex.okhttp.CallBackUtil;
import com.callarex.kredit.tunai.callarex.okhttp.HttpUtils;
import com.callarex.kredit.tunai.callarex.util.DeviceUtils;
import com.callarex.kredit.tunai.callarex.utli.Base64Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class MyDownloadActivity extends BaseAppCompatActivity {
    DowmBean dowmBean;
    private ImageView img_back;
    /**
     * Nothing shown changes page from 1, so every update replaces the list instead of appending to
     * it.
     */
    private int page = 1;
    private DowmAdapter dowmAdapter1;
    /**
     * The same list instance goes to the adapter on every update, so clearing it also empties what
     * the adapter holds until new data is added.
     */
    private List<DowmBean.DataBean> listBeanTemp = new ArrayList();
    private RecyclerView dowm_recycler;
    AppEventsLogger eventsLogger = AppEventsLogger.newLogger(null);

    @Override
    protected void initView() {
        img_back = get(R.id.img_back);
        dowm_recycler = get(R.id.dowm_recycler);

    }

    @Override
    protected void initData() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        dowm_recycler.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dowmAdapter1 = new DowmAdapter(this);
        dowm_recycler.setAdapter(dowmAdapter1);
        eventsLogger.logEvent("event_pv_downlist", null);
        App.getFirebaseAnalytics().logEvent("event_pv_downlist", null);
        getNetData();
    }


    /**
     * Puts channel, vestId, esid and currentPage into one JSON object and sends it in two forms:
     * Base64 text under base64_android, and an MD5 of the same JSON under md5_android. The
     * returned map holds only those two keys. currentPage is always "1", in line with page never
     * moving past 1.
     */
    public HashMap<String, String> getMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("channel", App.channel);
        hashMap.put("vestId", MainActivity.vestId);
        hashMap.put("esid", DeviceUtils.getEsInstallId());
        hashMap.put("currentPage", "1");
        String encode = Base64Utils.encode(new JSONObject(hashMap).toString());
        HashMap<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("base64_android", encode);
        // The map is unchanged since the encoding step, so serializing it again yields the same
        // text, and the hash covers exactly what was encoded.
        hashMap2.put("md5_android", Utilss.md5(new JSONObject(hashMap).toString()));
        return hashMap2;
    }

    public void getNetData() {
        // The first argument is the request tag, and the response reaches the callback as a
        // DowmBean.
        HttpUtils.Post("MyDownloadActivity", "https://lender.example/api/market/installRecord", getMap(), new CallBackUtil<DowmBean>() {
            @Override
            public void onFailure(Call call, Exception e) {
                // handleMessage acts only on 15, so a failed request leaves the list as it was.
                handler.sendEmptyMessage(31);
            }

            @Override
            public void onResponse(DowmBean dowmBean1) {
                // A null result posts nothing, so an empty or unparsed reply keeps the list from
                // the previous load.
                if (dowmBean1 != null) {
                    dowmBean = dowmBean1;
                    // The callback only stores the bean and posts a message, so the adapter is
                    // updated on the handler's looper thread rather than inside the network
                    // callback.
                    handler.sendEmptyMessage(15);
                }
            }
        });
    }

    /**
     * Created during field initialization, so it binds to the looper of the thread that builds the
     * activity. That thread is where the list and adapter are touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 15) {
                updateDownload();
            }
        }
    };

    /**
     * Runs only after a non-null response has been stored, which dowmBean.getData() relies on.
     * Example: with page 1 and a reply of three records, the list is cleared, the three records
     * are added, and the adapter receives those three.
     */
    private void updateDownload() {
        List<DowmBean.DataBean> dowmUrl = dowmBean.getData();
        if (page == 1) {
            listBeanTemp.clear();
        }
        listBeanTemp.addAll(dowmUrl);
        dowmAdapter1.setDataList(listBeanTemp);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_download;
    }
}
