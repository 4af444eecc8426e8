/*
 * Runs a loan-listing home screen: a welcome countdown overlay, an image banner, three tabbed
 * fragments in a ViewPager and a scrolling text strip, filled from POST requests whose JSON
 * parameters are sent Base64-encoded together with their MD5. Each network callback stores its
 * parsed response in a field and posts a what-code to the main-thread handler, which updates views
 * and counts successes. When the static SuccessNum reaches three, event() derives a loading time
 * and sends three event logs on a timer thread. onCreate must format startTime before the
 * activity-begin log is built, and setShowData sets the endTime that the welcome-end log reads.
 * The flag field, cleared in onDestroy, stops late callbacks from posting messages.
 */
package com.callarex.kredit.tunai.callarex.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralravan.ming.base.BaseAppCompatActivity;
import com.ralravan.ming.base.utils.Utilss;
import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.callarex.kredit.tunai.callarex.App;
import com.callarex.kredit.tunai.callarex.R;
import com.callarex.kredit.tunai.callarex.adapter.SimpleTextAdapters;
import com.callarex.kredit.tunai.callarex.bean.BannerBeans;
import com.callarex.kredit.tunai.callarex.bean.BannerXqs;
import com.callarex.kredit.tunai.callarex.bean.BungaBeans;
import com.callarex.kredit.tunai.callarex.bean.Fragmentsws;
import com.callarex.kredit.tunai.callarex.bean.ProdukBeans;
import com.callarex.kredit.tunai.callarex.bean.ShowBeans;
import com.callarex.kredit.tunai.callarex.bean.SuccessBeans;
import com.callarex.kredit.tunai.callarex.fragment.FragmentAll;
import com.callarex.kredit.tunai.callarex.fragment.FragmentLowInterestRate;
import com.callarex.kredit.tunai.callarex.fragment.FragmentNewProducts;
import com.callarex.kredit.tunai.callarex.okhttp.CallBackUtil;
import com.callarex.kredit.tunai.callarex.okhttp.HttpUtils;
import com.callarex.kredit.tunai.callarex.util.DeviceUtils;
import com.callarex.kredit.tunai.callarex.utli.Base64Utils;
import com.callarex.kredit.tunai.callarex.view.ProgressViews;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformers;
import com.xj.marqueeview.MarqueeView;
import com.xj.marqueeview.base.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONObject;

public class MainActivity extends BaseAppCompatActivity {
    private List<Fragment> list = new ArrayList<>();
    private FragmentAll fragmentAll;
    private FragmentLowInterestRate fragmentLowInterestRate;
    private FragmentNewProducts fragmentNewProducts;
    private RadioGroup home_radio;
    private XBanner home_banner;
    private ViewPager home_pager;
    private ImageView home_book, image_preson;
    private RadioButton but_all, but_Low_interest_rate, but_new_products;
    /**
     * Static because the static setShowData changes it; each creation's initView points it at that
     * creation's view.
     */
    private static LinearLayout home_data;
    private static RelativeLayout dao_time;
    private TextView text_jump, text_time;
    /**
     * Seconds left on the welcome overlay. Handler case 10 counts it down once a second, showing
     * 2s, 1s, then 0s; the tick after 0s calls setShowData, so the overlay goes about four seconds
     * after initData.
     */
    private int time = 3;
    private RelativeLayout title;
    private static MarqueeView small_title;
    /**
     * Static for the same reason as home_data: setShowData shows this button when the overlay
     * closes.
     */
    private static ImageView dingzhi;
    private LinearLayout small_titletwo;
    /**
     * Holds the last map built by getMap, which replaces it on every call.
     */
    private HashMap<String, String> map;
    /**
     * Sent as vestId in every request and event log this class builds.
     */
    public static final String vestId = "235";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Time in milliseconds at which the overlay last closed; written only by setShowData.
     */
    private static long end_time;
    private long start_time;
    Fragmentsws fragmentsws;
    private List<Fragmentsws.DataBean> datasw;
    ProgressViews progressView;
    RelativeLayout rl_pv;
    /**
     * Per-instance count of load results the handler has seen. Case 11 and case 12 add one each,
     * and event() sets it to 3; at 3 the handler logs loading completed and resets it to 0.
     */
    private int success = 0;
    /**
     * Static so code outside this instance can bump the same count; event() acts when it reaches
     * exactly 3.
     */
    public static int SuccessNum = 0;
    private String startTime;
    /**
     * Formatted form of end_time that getMapMdEnd sends. Until setShowData runs it is null, and
     * the concatenation there sends the text null.
     */
    private static String endTime;
    /**
     * Set when the tab-label response arrives; event() measures loadingTime from this moment.
     */
    private long StartTimeCom;
    private String loadingTimeText;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Each opening counts and times its own loads; the statics still hold an earlier one's.
        SuccessNum = 0;
        FragmentAll.EndTimeCom = 0;
        // The home builds its three fragments and loads them afresh on every creation, so it takes
        // no saved state: fragments the system re-created would have no mainActivity.
        super.onCreate(null);
        // Epoch milliseconds; formatted as, for example, 2020-01-31 14:05:09 with the device's
        // default time zone.
        start_time = new Date().getTime();
        // The start time is formatted before postActivityBegin runs, because
        // getMapActivityStart sends it.
        SimpleDateFormat stTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        startTime = stTime.format(start_time);
        postActivityBegin();
    }
    @Override
    protected void initView() {
        // Binds every view this class uses; initData needs these fields to be set before it runs.
        home_banner = get(R.id.home_banner);
        home_pager = get(R.id.home_pager);
        progressView = get(R.id.progressview);
        rl_pv = get(R.id.rl_pv);
        home_radio = get(R.id.home_radio);
        but_all = get(R.id.but_all);
        but_Low_interest_rate = get(R.id.but_Low_interest_rate);
        but_new_products = get(R.id.but_new_products);
        home_book = get(R.id.home_book);
        image_preson = get(R.id.image_preson);
        home_data = get(R.id.home_data);
        dao_time = get(R.id.dao_time);
        text_jump = get(R.id.text_jump);
        text_time = get(R.id.text_time);
        title = get(R.id.title);
        small_title = get(R.id.small_title);
        dingzhi = get(R.id.dingzhi);
        small_titletwo = get(R.id.small_titletwo);
        // Kept for Firebase logging, though the logs here go through App.getFirebaseAnalytics().
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.home_page_activity;
    }
    /**
     * Builds the body for the banner and tab requests: one JSON string of vestId and channel, sent
     * Base64-encoded and as its MD5. Both JSONObjects come from the same unchanged HashMap, so
     * they give the same string and the two fields describe one payload.
     */
    private HashMap<String, String> getMap() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("vestId", vestId);
        params.put("channel", App.channel);
        String base64Encoder = Base64Utils.encode(new JSONObject(params).toString());
        map = new HashMap<>();
        map.put("base64_android", base64Encoder);
        String md5 = Utilss.md5(new JSONObject(params).toString());
        map.put("md5_android", md5);
        return map;
    }
    /**
     * Builds the banner-detail request body. productId carries the banner's link, sourceType is
     * fixed to banner, and the device fields add the pseudo ID from getUniquePsuedoID plus the ids
     * from DeviceUtils.
     */
    private HashMap<String, String> getMapXq(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("productId", url);
        params.put("vestId", vestId);
        params.put("channel", App.channel);
        params.put("sourceType", "banner");
        params.put("device", getUniquePsuedoID());
        params.put("esid", DeviceUtils.getEsInstallId());
        params.put("anid", DeviceUtils.getAndroidId());
        params.put("gaid", DeviceUtils.getAdvertisingId());
        params.put("newOld", DeviceUtils.getNewOrOld());
        String base64Encoder = Base64Utils.encode(new JSONObject(params).toString());
        HashMap<String, String> result = new HashMap<>();
        result.put("base64_android", base64Encoder);
        String md5 = Utilss.md5(new JSONObject(params).toString());
        result.put("md5_android", md5);
        return result;
    }
    /**
     * Builds the welcome-begin event body. Its eventParams is the activity's formatted start time,
     * the same value that getMapActivityStart sends.
     */
    private HashMap<String, String> getMapMd() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("vestId", vestId);
        params.put("channel", App.channel);
        params.put("eventName", "event_welcome_begin");
        params.put("eventParams", "" + startTime);
        params.put("device", getUniquePsuedoID());
        params.put("esid", DeviceUtils.getEsInstallId());
        params.put("anid", DeviceUtils.getAndroidId());
        params.put("gaid", DeviceUtils.getAdvertisingId());
        params.put("newOld", DeviceUtils.getNewOrOld());
        String base64Encoder = Base64Utils.encode(new JSONObject(params).toString());
        HashMap<String, String> result = new HashMap<>();
        result.put("base64_android", base64Encoder);
        String md5 = Utilss.md5(new JSONObject(params).toString());
        result.put("md5_android", md5);
        return result;
    }

    /**
     * Builds the welcome-end event body from the static endTime, the moment the overlay last
     * closed.
     */
    private HashMap<String, String> getMapMdEnd() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("vestId", vestId);
        params.put("channel", App.channel);
        params.put("eventName", "event_welcome_end");
        params.put("eventParams", "" + endTime);
        params.put("device", getUniquePsuedoID());
        params.put("esid", DeviceUtils.getEsInstallId());
        params.put("anid", DeviceUtils.getAndroidId());
        params.put("gaid", DeviceUtils.getAdvertisingId());
        params.put("newOld", DeviceUtils.getNewOrOld());
        String base64Encoder = Base64Utils.encode(new JSONObject(params).toString());
        HashMap<String, String> result = new HashMap<>();
        result.put("base64_android", base64Encoder);
        String md5 = Utilss.md5(new JSONObject(params).toString());
        result.put("md5_android", md5);
        return result;
    }
    /**
     * Builds the loading-completed event body; eventParams is loadingTime in milliseconds, taken
     * from the field when this is called.
     */
    private HashMap<String, String> getMapMdCom() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("vestId", vestId);
        params.put("channel", App.channel);
        params.put("eventName", "event_loading_completed");
        params.put("eventParams", ""+loadingTime);
        params.put("device", getUniquePsuedoID());
        params.put("esid", DeviceUtils.getEsInstallId());
        params.put("anid", DeviceUtils.getAndroidId());
        params.put("gaid", DeviceUtils.getAdvertisingId());
        params.put("newOld", DeviceUtils.getNewOrOld());
        String base64Encoder = Base64Utils.encode(new JSONObject(params).toString());
        HashMap<String, String> result = new HashMap<>();
        result.put("base64_android", base64Encoder);
        String md5 = Utilss.md5(new JSONObject(params).toString());
        result.put("md5_android", md5);
        return result;
    }
    private HashMap<String, String> getMapActivityStart() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("vestId", vestId);
        params.put("channel", App.channel);
        params.put("eventName", "event_activity_begin");
        params.put("eventParams", "" + startTime);
        params.put("device", getUniquePsuedoID());
        params.put("esid", DeviceUtils.getEsInstallId());
        params.put("anid", DeviceUtils.getAndroidId());
        params.put("gaid", DeviceUtils.getAdvertisingId());
        params.put("newOld", DeviceUtils.getNewOrOld());
        String base64Encoder = Base64Utils.encode(new JSONObject(params).toString());
        HashMap<String, String> result = new HashMap<>();
        result.put("base64_android", base64Encoder);
        String md5 = Utilss.md5(new JSONObject(params).toString());
        result.put("md5_android", md5);
        return result;
    }
    /**
     * Sends the welcome-begin event log. Both callbacks are empty, so a failed send or a reply is
     * dropped with no retry and no effect on the screen.
     */
    public void postWelcomeBegin() {
        HttpUtils.Post("HomePageActivity", "https://loanapp.example/api/market/insertAppEventLog", getMapMd(), new CallBackUtil<SuccessBeans>() {
            @Override
            public void onFailure(Call call, Exception e) {
            }
            @Override
            public void onResponse(SuccessBeans response) {
            }
        });
    }
    /**
     * Sends the loading-completed event; event() calls it last, after loadingTime is set.
     */
    public void postLoadingCompleted() {
        HttpUtils.Post("HomePageActivity", "https://loanapp.example/api/market/insertAppEventLog", getMapMdCom(), new CallBackUtil<SuccessBeans>() {
            @Override
            public void onFailure(Call call, Exception e) {
            }
            @Override
            public void onResponse(SuccessBeans response) {
            }
        });
    }
    /**
     * Sends the welcome-end event. Its eventParams is read when this runs, so an overlay still
     * showing at that point sends the null or an earlier value.
     */
    public void postWelcomeEnd() {
        HttpUtils.Post("HomePageActivity", "https://loanapp.example/api/market/insertAppEventLog", getMapMdEnd(), new CallBackUtil<SuccessBeans>() {
            @Override
            public void onFailure(Call call, Exception e) {
            }
            @Override
            public void onResponse(SuccessBeans response) {
            }
        });
    }
    /**
     * Sends the activity-begin event. onCreate calls it after startTime is formatted and before
     * any view exists.
     */
    public void postActivityBegin() {
        HttpUtils.Post("HomePageActivity", "https://loanapp.example/api/market/insertAppEventLog", getMapActivityStart(), new CallBackUtil<SuccessBeans>() {
            @Override
            public void onFailure(Call call, Exception e) {
            }
            @Override
            public void onResponse(SuccessBeans response) {
            }
        });
    }
    /**
     * Requests the banner list. A failure posts 31 to hide the progress view, a non-null reply is
     * stored and posts 11, and a null reply posts nothing, so the progress view stays shown. While
     * flag is false nothing is posted.
     */
    private void doHttpBanner() {
                HttpUtils.Post("HomePageActivity", "https://loanapp.example/api/market/androidBannerIndex", getMap(), new CallBackUtil<BannerBeans>() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (flag==true){
                            handler.sendEmptyMessage(31);
                        }
                    }
                    @Override
                    public void onResponse(BannerBeans response) {
                        if (response!=null) {
                            bannerBean = response;
                            if (flag==true){
                                handler.sendEmptyMessage(11);
                            }
                        }
                    }
                });
    }
    /**
     * Requests the three tab labels. On a non-null reply it stores the response, stamps
     * StartTimeCom and posts 12; failure posts 31.
     */
    private void doHttpTab() {
                HttpUtils.Post("HomePageActivity", "https://loanapp.example/api/market/androidChangeIndex", getMap(), new CallBackUtil<Fragmentsws>() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (flag==true){
                            handler.sendEmptyMessage(31);
                        }
                    }
                    @Override
                    public void onResponse(Fragmentsws response) {
                        if (response!=null) {
                            fragmentsws = response;
                            StartTimeCom = new Date().getTime();
                            if (flag==true){
                                handler.sendEmptyMessage(12);
                            }
                        }
                    }
                });
    }
    BannerXqs bannerXq;
    private void doHttpBannerXq(String url) {
        // Requests one product's detail with the banner parameters from getMapXq; a reply is
        // stored in bannerXq and posts 13, which the switch below has no case for.
        HttpUtils.Post("HomePageActivity", "https://loanapp.example/api/market/androidDetail", getMapXq(url), new CallBackUtil<BannerXqs>() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (flag==true){
                    handler.sendEmptyMessage(31);
                }
            }
            @Override
            public void onResponse(BannerXqs response) {
                if (response!=null) {
                    bannerXq = response;
                    if (flag==true){
                        handler.sendEmptyMessage(13);
                    }
                }
            }
        });
    }
    /**
     * Created during construction on the main thread, so every message is handled there, and view
     * updates after a network reply happen on that thread.
     */
    private Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 11:
                    // Banner loaded: counts it in both the per-instance and the static counter,
                    // draws it, then lets event() check whether all loads are in.
                    success++;
                    updateBanner();
                    SuccessNum++;
                    event();
                    break;
                case 12:
                    // Tab labels loaded. The counters go up before updateFragmentsw, so event()
                    // always sees this load counted.
                    success++;
                    SuccessNum++;
                    updateFragmentsw();
                    event();
                    break;
                case 31:
                    // Any failed request hides the progress view without counting a success, so a
                    // failed load keeps SuccessNum below 3 and the loading logs are never sent.
                    progressView.setVisibility(View.GONE);
                    rl_pv.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Shared by every message. When event() runs inside case 11 or 12 and sets success to
            // 3, the log fires in this same pass and success returns to 0; the 999 that event()
            // posted then finds 0 and logs nothing.
            if (success==3){
                success=0;
                Bundle bundle = new Bundle();
                bundle.putString("millisecond",""+loadingTimeText);
                eventsLogger.logEvent("event_loading_completed",bundle);
                App.getFirebaseAnalytics().logEvent("event_loading_completed",bundle);
            }
            // countdown on the welcome screen
            if (msg.what==10){
                // Each tick posts the next one, so the countdown keeps itself going until time is
                // 0; the skip button and onDestroy stop it by clearing the queue.
                if (time >0) {
                    time--;
                    text_time.setText(time + "s");
                    handler.sendEmptyMessageDelayed(10, 1000);
                }else {
                    setShowData();
                    eventsLogger.logEvent("event_pv_welcome",null);
                    App.getFirebaseAnalytics().logEvent("event_pv_welcome",null);
                }
            }
        }
    };
    /**
     * Facebook app-events logger used next to Firebase for the same event names.
     */
    AppEventsLogger eventsLogger = AppEventsLogger.newLogger(null);
   public long timeAll;
    @Override
    protected void initData() {
        home_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The book icon opens MyActivity.
                startActivity(new Intent(MainActivity.this, MyActivity.class));
            }
        });
        dingzhi.setOnClickListener(new View.OnClickListener() {//定制按钮
            @Override
            public void onClick(View v) {
                // The customize button asks the first tab's list to change, then restores the
                // header views that GoneView hides; fragmentAll exists by then because
                // FragmentSwitchover runs at the end of this method.
                fragmentAll.setRecycleDing();
                VisView();
            }
        });
        home_banner.setPageTransformer(Transformers.Default); //修改动画效果
        home_banner.setPageChangeDuration(1000);
        home_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {//轮播图
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // position indexes bannerBeanData, which updateBanner trims to the linked entries
                // when any exist. Entries A(link), B(no link), C(link) show A and C, and a tap at
                // position 1 opens C. When no entry has a link, the link is empty and the tap does
                // nothing.
                String url = bannerBeanData.get(position).getLink();
                if (!TextUtils.isEmpty(url)){
                    updateBannerxq(url,"banner");
                    eventsLogger.logEvent("event_click_banner",null);
                    App.getFirebaseAnalytics().logEvent("event_click_banner",null);
                }
            }
        });
        // With three pages, this keeps every page's fragment view alive while swiping.
        home_pager.setOffscreenPageLimit(3);
        image_preson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,MyDownloadActivity.class));
            }
        });
        // Starts the welcome countdown; the first tick comes one second later.
        handler.sendEmptyMessageDelayed(10, 1000);
        text_jump.setOnClickListener(new View.OnClickListener() {//跳过广告图
            @Override
            public void onClick(View v) {
                // Skipping closes the overlay at once. Clearing the queue also drops any load
                // message still waiting, such as a pending 11 or 12, along with the countdown.
                setShowData();
                handler.removeCallbacksAndMessages(null);
            }
        });
        // Goes through the handler before any load has landed, so success is still 0 and nothing
        // is logged.
        handler.sendEmptyMessage(999);
        // The progress view stays up until the banner is drawn or any request fails.
        rl_pv.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        // The tab request goes first, but both are asynchronous, so their replies can land in
        // either order.
        doHttpTab();
        doHttpBanner();
        FragmentSwitchover();
    }
    public void initFirebaseMessage() {
        // Fetches the Firebase instance token, then logs and toasts it; a failed task only logs
        // its exception.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.e("Message", "getInstanceId failed", task.getException());
                            return;
                        }
                        String token = task.getResult().getToken();
                        String msg = getString(R.string.msg_token_fmt, token);
                        Log.e("Message", msg);
                        Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Public, so callers outside this class can report a finished load through it.
     */
    public void event(){
        // SuccessNum reaches 3 once banner (case 11), tabs (case 12) and FragmentAll's first list
        // have landed, in any order. Bumping it to 4 right away keeps the three logs from being
        // sent again.
        if (SuccessNum==3){
            SuccessNum++;
            // Falls back to the current time when the first tab has not recorded its end, so
            // loadingTime is never computed against a zero end value.
            if (FragmentAll.EndTimeCom==0){
                FragmentAll.EndTimeCom =  new Date().getTime();
            }
            // Worked example: StartTimeCom 1000 and EndTimeCom 3500 give 2500 ms. If the first
            // list ended before the tab reply stamped StartTimeCom, the result is negative.
            loadingTime = FragmentAll.EndTimeCom-StartTimeCom;
            // This is the third success: message 999 takes it through the handler's shared check,
            // which logs loading completed with the same time.
            loadingTimeText = "" + loadingTime;
            success = 3;
            handler.sendEmptyMessage(999);
            // The three logs go out 200 ms later on a Timer thread, in the order: welcome begin,
            // welcome end, loading completed. The thread ends after them.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                        postWelcomeBegin();
                        postWelcomeEnd();
                        postLoadingCompleted();
                        timer.cancel();
                }
            }, logDelay);
        }
    }
    /**
     * Milliseconds the timer waits before sending the three event logs.
     */
    private long logDelay=200;
    private long loadingTime;
    /**
     * Puts a fresh adapter on the marquee for each list. Tapping any line toggles it between
     * flipping and stopped.
     */
    private void scrollPull(final List<String> content) {
        final SimpleTextAdapters adapters = new SimpleTextAdapters(MainActivity.this, content);
        adapters.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                if (small_title.isStart()) {
                    small_title.stopFilp();
                } else {
                    small_title.startFlip();
                }
            }
        });
        small_title.setAdapter(adapters);
    }
    private List<BannerBeans.DataBean> bannerBeanData;
    BannerBeans bannerBean;
    /**
     * Splits entries by whether they have a link and builds each image URL from the base address
     * plus the entry's path. Linked entries are shown when there is at least one; otherwise the
     * unlinked ones are shown. A null data list leaves both lists empty and the banner gets no
     * images.
     */
    public void updateBanner() {
                bannerBeanData = bannerBean.getData();
                List<String> images = new ArrayList<String>();
                List<String> images1 = new ArrayList<String>();
                if (bannerBeanData!=null) {
                    for (int i = 0; i < bannerBeanData.size(); i++) {
                        if (TextUtils.isEmpty(bannerBeanData.get(i).getLink())) {
                            images1.add("https://loanapp.example/api/" + bannerBeanData.get(i).getPath());
                        } else {
                            images.add("https://loanapp.example/api/" + bannerBeanData.get(i).getPath());
                        }
                    }
                }
                if (images.size() > 0) {
                    home_banner.setData(images, null);
                    // Only the linked banners are shown, so the click position must index them alone.
                    for (int i = bannerBeanData.size() - 1; i >= 0; i--) {
                        if (TextUtils.isEmpty(bannerBeanData.get(i).getLink())) {
                            bannerBeanData.remove(i);
                        }
                    }
                }else {
                    home_banner.setData(images1, null);
                }
                home_banner.setmAdapter(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        // Uses the same choice as setData above, so position always indexes the
                        // list the banner was given.
                        if (images!=null&&images.size()>0){
                            Glide.with(MainActivity.this).load(images.get(position)).into((ImageView) view);
                        }else {
                            Glide.with(MainActivity.this).load(images1.get(position)).into((ImageView) view);
                        }
                    }
                });
                // Of the successful loads, only the banner hides the progress view.
                progressView.setVisibility(View.GONE);
                rl_pv.setVisibility(View.GONE);
    }
    /**
     * Labels the radio buttons by status: 1 for all, 2 for low interest, and any other value for
     * new products. When two entries share a status, the later remark wins. getData must not
     * return null here.
     */
    private void updateFragmentsw() {
        datasw = fragmentsws.getData();
                for (int i = 0; i < datasw.size(); i++) {
                    if (datasw.get(i).getStatus() == 1) {
                        but_all.setText(datasw.get(i).getRemark());
                    } else if (datasw.get(i).getStatus() == 2) {
                        but_Low_interest_rate.setText(datasw.get(i).getRemark());
                    } else {
                        but_new_products.setText(datasw.get(i).getRemark());
                    }
                }
    }
    /**
     * Opens ParticularsActivity with the product id in the addid extra and the source in type.
     */
    private void updateBannerxq(String add,String type) {
                Intent intent = new Intent(MainActivity.this, ParticularsActivity.class);
                intent.putExtra("addid", add);
                intent.putExtra("type", type);
                startActivity(intent);
    }
    private BannerXqs.DataBean bannerXqdata;
    /**
     * Static so it can run without an instance; it acts on the views bound by the latest initView.
     * It runs when the countdown ends or when skip is tapped, and the second run just overwrites
     * end_time and endTime.
     */
    public static void setShowData() {//主界面的显示
        home_data.setVisibility(View.VISIBLE);
        dingzhi.setVisibility(View.VISIBLE);
        dao_time.setVisibility(View.GONE);
        end_time = new Date().getTime();
        SimpleDateFormat nTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endTime = nTime.format(end_time);
    }
    /**
     * Must run once per instance, because it appends to list; a second call would give the pager
     * six pages.
     */
    private void FragmentSwitchover() {
        fragmentAll = new FragmentAll(MainActivity.this);
        fragmentLowInterestRate = new FragmentLowInterestRate(MainActivity.this);
        fragmentNewProducts = new FragmentNewProducts(MainActivity.this);
        list.add(fragmentAll);
        list.add(fragmentLowInterestRate);
        list.add(fragmentNewProducts);
        home_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }
            @Override
            public int getCount() {
                return list.size();
            }
        });
        home_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step with swipes. RadioGroup.check ignores an id that
                // is already checked, so the two listeners stop after one round trip. Pages 1 and
                // 2 refill the marquee here from the lists stored by setDataTwo and setDataThree.
                switch (position) {
                    case 0:
                        home_radio.check(R.id.but_all);
                        break;
                    case 1:
                        home_radio.check(R.id.but_Low_interest_rate);
                        setDataTwo_2(listBean2);
                        break;
                    case 2:
                        home_radio.check(R.id.but_new_products);
                        setDataThree_2(listBean3);
                        break;
                        default:
                            break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        home_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tapping a tab moves the pager, and for tabs 1 and 2 onPageSelected then fills
                // the marquee. Tab 0 fills it here, which also covers swiping to page 0, since
                // checking but_all fires this listener.
                switch (checkedId) {
                    case R.id.but_all:
                        home_pager.setCurrentItem(0);
                        setDataOne_2(listBean1);
                        break;
                    case R.id.but_Low_interest_rate:
                        home_pager.setCurrentItem(1);
                        break;
                    case R.id.but_new_products:
                        home_pager.setCurrentItem(2);
                        break;
                }
            }
        });
    }
    /**
     * Hides the banner, title and both marquee strips and shows the customize button; VisView
     * undoes each of these.
     */
    public void GoneView(){
        home_banner.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        dingzhi.setVisibility(View.VISIBLE);
        small_title.setVisibility(View.GONE);
        small_titletwo.setVisibility(View.GONE);
    }
    public void VisView(){
        home_banner.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        small_title.setVisibility(View.VISIBLE);
        dingzhi.setVisibility(View.GONE);
        small_titletwo.setVisibility(View.VISIBLE);
    }
    /**
     * Builds a 15-character string of "35" plus 13 digits, each a Build field's length mod 10; a
     * BOARD of "msm" gives the digit 3. That string's hash and the serial's hash make the UUID.
     * Any failure reading SERIAL, including a null value, falls back to the word serial, so the
     * result depends on Build data alone and stays the same on that device.
     */
    public static String getUniquePsuedoID() {
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        String serial = null;
        try {
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            serial = "serial";
        }
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }
    private List<ShowBeans.DataBean> listBean1 = new ArrayList<>();
    /**
     * Stores the first tab's list for later tab taps and renders it at once; setDataTwo and
     * setDataThree only store theirs.
     */
    public void setDataOne(List<ShowBeans.DataBean> list){
        listBean1 = list;
        setDataOne_2(list);
    }
    /**
     * Turns each product into one HTML-tinted marquee line: a prefix from getPhone, four
     * asterisks, a random four-digit number, then loanMax and the app name. A null list or an
     * empty result hides the marquee.
     */
    private void setDataOne_2(List<ShowBeans.DataBean> list) {
        String appName;
        String loanMax;
        String number;
        List<String> datas = new ArrayList<>();
        if (list!=null) {
            for (int i = 0; i < list.size(); i++) {
                appName = list.get(i).getAppName();
                loanMax = list.get(i).getLoanMax();
                randomPhone = getPhone();
                randomNum = getRanNum();
                // A null or non-numeric loanMax makes parseDouble throw. The pattern has no
                // fraction digits, so the amount is rounded half-even to a whole number.
                double dd = Double.parseDouble(String.valueOf(loanMax));
                BigDecimal bdd = new BigDecimal(dd);
                // In a locale whose grouping separator is a comma, 5000000 becomes 5,000,000 and
                // then 5.000.000.
                number = parseNumber(",###,###", bdd).replaceAll(",", ".");
                datas.add( randomPhone + "****" + randomNum + " Berhasil Pinjam <font color='#ff6000'>RP " + number + "</font> di " + appName);
            }
        }
        if (datas.isEmpty()){
            small_title.setVisibility(View.GONE);
        }else {
            small_title.setVisibility(View.VISIBLE);
            scrollPull(datas);
        }
    }
    /**
     * Hold the values last drawn for a line; each line draws new ones before it is built.
     */
    private static int randomNum = 1000;
    private static int randomPhone = 811;
    public static String parseNumber(String pattern, BigDecimal bignumber) {
        DecimalFormat myFormatter = new DecimalFormat(pattern);
        return myFormatter.format(bignumber);
    }
    private List<BungaBeans.DataBean> listBean2 = new ArrayList<>();
    public void setDataTwo(List<BungaBeans.DataBean> list){
        listBean2 = list;
    }
    /**
     * Math.random() is below 1, so the result lies from 1000 to 9999.
     */
    private static int getRanNum() {
      return  (int) (1000 + Math.random() * 9000);
    }
    private static int getPhone(){
        // Nineteen prefixes, 811 through 829, each picked with equal chance because the index lies
        // from 0 to 18.
        List<Integer> phoneNumber = new ArrayList<Integer>();
        phoneNumber.add(811);
        phoneNumber.add(812);
        phoneNumber.add(813);
        phoneNumber.add(814);
        phoneNumber.add(815);
        phoneNumber.add(816);
        phoneNumber.add(817);
        phoneNumber.add(818);
        phoneNumber.add(819);
        phoneNumber.add(820);
        phoneNumber.add(821);
        phoneNumber.add(822);
        phoneNumber.add(823);
        phoneNumber.add(824);
        phoneNumber.add(825);
        phoneNumber.add(826);
        phoneNumber.add(827);
        phoneNumber.add(828);
        phoneNumber.add(829);
        int s = (int) (Math.random()* phoneNumber.size());
        return phoneNumber.get(s);
    }
    private void setDataTwo_2(List<BungaBeans.DataBean> list) {
        String appName;
        String loanMax;
        String number;
        List<String> datas = new ArrayList<>();
        if (list!=null) {
            for (int i = 0; i < list.size(); i++) {
                appName = list.get(i).getAppName();
                loanMax = list.get(i).getLoanMax();
                randomPhone = getPhone();
                randomNum = getRanNum();
                double dd = Double.parseDouble(String.valueOf(loanMax));
                BigDecimal bdd = new BigDecimal(dd);
                number = parseNumber(",###,###", bdd).replaceAll(",", ".");
                datas.add( randomPhone + "****" + randomNum + " Berhasil Pinjam <font color='#ff6000'>RP " + number + "</font> di " + appName);
            }
        }
        if (datas.isEmpty()){
            small_title.setVisibility(View.GONE);
        }else{
            small_title.setVisibility(View.VISIBLE);
            scrollPull(datas);
        }
    }
    private List<ProdukBeans.DataBean> listBean3 = new ArrayList<>();
    public void setDataThree(List<ProdukBeans.DataBean> list){
        listBean3 = list;
    }
    /**
     * Unlike the other two builders, this one has no null check, so list must not be null.
     * listBean3 starts empty, which hides the marquee until setDataThree stores a list.
     */
    private void setDataThree_2(List<ProdukBeans.DataBean> list) {
        String appName;
        String loanMax;
        String number;
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            appName = list.get(i).getAppName();
            loanMax = list.get(i).getLoanMax();
            randomPhone = getPhone();
            randomNum = getRanNum();
            double dd = Double.parseDouble(String.valueOf(loanMax));
            BigDecimal bdd = new BigDecimal(dd);
            number = parseNumber(",###,###", bdd).replaceAll(",", ".");
            datas.add(randomPhone + "****" + randomNum + " Berhasil Pinjam <font color='#ff6000'>RP " + number + "</font> di " + appName);
        }
        if (datas.isEmpty()){
            small_title.setVisibility(View.GONE);
        }else {
            small_title.setVisibility(View.VISIBLE);
            scrollPull(datas);
        }
    }
    /**
     * Cleared in onDestroy; every request callback checks it before posting to the handler.
     */
    boolean flag = true;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        flag = false;
        // Drops what is already posted, such as the welcome countdown's next tick.
        handler.removeCallbacksAndMessages(null);
    }

}
