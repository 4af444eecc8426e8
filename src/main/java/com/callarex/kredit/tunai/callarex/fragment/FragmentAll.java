/*
 * Shows the home product list from a remote endpoint, with pull-to-refresh and load-more, and
 * reports page views and item taps. initData installs the adapter and calls getNetData, which
 * posts getMapOne's payload. A non-null response is stored in showBean, and message 16 goes to the
 * handler. The handler runs updateHome, which rebuilds listBeanTemp, gives it to the adapter and
 * MainActivity, and closes the refresh indicators. Scroll callbacks, updateHome and the handler
 * all call mainActivity, which only the one-argument constructor sets. Each request sends one
 * parameter map twice: as Base64 of its JSON and as the MD5 of that JSON.
 */
package com.callarex.kredit.tunai.callarex.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravan.ming.base.BaseFragment;
import com.ralravan.ming.base.refresh.recy.XRecyclerView;
import com.ralravan.ming.base.utils.Loggers;
import com.ralravan.ming.base.utils.SharedPreUtilss;
import com.ralravan.ming.base.utils.Utilss;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.callarex.kredit.tunai.callarex.App;
import com.callarex.kredit.tunai.callarex.R;
import com.callarex.kredit.tunai.callarex.activity.MainActivity;
import com.callarex.kredit.tunai.callarex.adapter.ShowAdapter;
import com.callarex.kredit.tunai.callarex.bean.ShowBeans;
import com.callarex.kredit.tunai.callarex.bean.SuccessBeans;
import com.callarex.kredit.tunai.callarex.okhttp.CallBackUtil;
import com.callarex.kredit.tunai.callarex.okhttp.HttpUtils;
import com.callarex.kredit.tunai.callarex.util.DeviceUtils;
import com.callarex.kredit.tunai.callarex.utli.Base64Utils;
import com.xj.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class FragmentAll extends BaseFragment implements XRecyclerView.LoadingListener {
    /**
     * Only onRefresh writes page, and it writes 1, so currentPage is always "1" and updateHome
     * always clears before adding.
     */
    private int page = 1;
    /**
     * Rows requested per call, sent as onePageCount; each load-more adds 5, and a refresh does not
     * reset it.
     */
    private int count = 5;
    private XRecyclerView home_all_recycler ;
    private ShowAdapter showAdapter;
    /**
     * Data list of the latest response, set in updateHome and read by onLoadMore to decide whether
     * to close the load-more indicator early.
     */
    private List<ShowBeans.DataBean> listBean;
    /**
     * Latest non-null response, written in the network callback and read by updateHome when the
     * handler runs.
     */
    ShowBeans showBean;
    private String productId;
    private String appId;
    private RelativeLayout rl_pv;
    private MarqueeView small_title;
    private int downY = 0;
    private FirebaseAnalytics mFirebaseAnalytics;
    AppEventsLogger eventsLogger = AppEventsLogger.newLogger(null);
    /**
     * Built without a Looper, so it delivers on the looper of the thread that creates the
     * fragment. Only message 16, sent by getNetData, is posted here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 16) {
                updateHome();
                // SuccessNum is a static counter on MainActivity. When it reaches 3 here,
                // MainActivity's event() sends the three logs and raises it to 4, so later
                // responses from here skip it unless the counter is reset.
                MainActivity.SuccessNum++;
                if (MainActivity.SuccessNum == 3){
                    Loggers.e("all","all");
                    mainActivity.event();
                }

            }
            // Logged for every handled message, so each list response that reaches the handler
            // counts one home page view.
            eventsLogger.logEvent("event_pv_home", null);
            App.getFirebaseAnalytics().logEvent("event_pv_home", null);
        }
    };
    private MainActivity mainActivity;
    private boolean isScroll = false;
    /**
     * The one list instance shown by the adapter and handed to MainActivity; it is cleared and
     * refilled, never replaced.
     */
    private List<ShowBeans.DataBean> listBeanTemp = new ArrayList<>();
    /**
     * True until onDestroy; network callbacks check it before touching the views or posting to the
     * handler.
     */
    boolean flag = true;

    public FragmentAll() {

    }
    /**
     * Stores the host that the scroll callbacks, the handler and updateHome call.
     */
    public FragmentAll(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initView(View view) {
        rl_pv = get(R.id.rl_pv);
        small_title = get(R.id.small_title);
        home_all_recycler = get(R.id.home_all_recycler);
        // The fragment itself receives onRefresh and onLoadMore.
        home_all_recycler.setLoadingListener(this);
        home_all_recycler.setLoadingMoreEnabled(true);
        home_all_recycler.setPullRefreshEnabled(true);
        home_all_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean canScrollUp;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                canScrollUp = recyclerView.canScrollVertically(-1);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is this step's scroll distance in pixels. Moving toward later rows by more
                // than 5 hides MainActivity's views, while smaller or upward moves leave them as
                // they are.
                if (dy > 5){
                    mainActivity.GoneView();
                }

            }
        });

        home_all_recycler.setOnScrollSatte(new XRecyclerView.OnScrollSatte() {
            @Override
            public void state(int state) {
                // The pulled and refreshing states show MainActivity's views again. Any other state
                // only clears isScroll.
                switch (state) {
                    case XRecyclerView.STATE_PULLING:
                    case XRecyclerView.STATE_REFRESHING:
                        isScroll = true;
                        mainActivity.VisView();
                        break;
                    default:
                        isScroll = false;
                        break;
                }
            }
        });

    }
    /**
     * Smoothly scrolls the list back to its first row.
     */
    public void setRecycleDing(){
        home_all_recycler.smoothScrollToPosition(0);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {
        LinearLayoutManager linearLayout=new LinearLayoutManager(getActivity());
        home_all_recycler.setLayoutManager(linearLayout);
        linearLayout.setOrientation(RecyclerView.VERTICAL);
        showAdapter = new ShowAdapter(getActivity());
        home_all_recycler.setAdapter(showAdapter);
      getNetData();
        // An item click posts the download report; the per-position listener below does nothing.
        showAdapter.setOnItemClickListener(new ShowAdapter.OnItemClickListener() {
            @Override
            public void onClick() {
                downloadProduct();
            }
        });
        showAdapter.setOnClickListener(new ShowAdapter.OnClickListener() {
            @Override
            public void click(int position) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all;
    }

    //首页商品
    public HashMap<String, String> getMapOne() {
        // Example: after two load-mores, currentPage is "1" and onePageCount is "15". Numbers go
        // in as strings, so the JSON holds them quoted.
        HashMap<String, Object> map = new HashMap<>();
        map.put("vestId", MainActivity.vestId);
        map.put("currentPage", page+"");
        map.put("onePageCount", count+"");
        map.put("changeAndoridData", "1");
        map.put("device", MainActivity.getUniquePsuedoID());
        map.put("esid", DeviceUtils.getEsInstallId());
        map.put("gaid", DeviceUtils.getAdvertisingId());
        map.put("anid", DeviceUtils.getAndroidId());
        map.put("newOld", DeviceUtils.getNewOrOld());
        // Both JSON strings come from the same unchanged map, so the MD5 covers the same text that
        // is Base64-encoded.
        String s = Base64Utils.encode(new JSONObject(map).toString());
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("base64_android", s);
        map1.put("md5_android", Utilss.md5(new JSONObject(map).toString()));
        return map1;
    }

    //点击详情
    public HashMap<String, String> getMapTwo(String home) {
        // productId and appId are those of the row whose button was tapped, which the adapter
        // stored in shared preferences. home is sent as sourceType.
        HashMap<String, Object> map = new HashMap<>();
        map.put("vestId", MainActivity.vestId);
        map.put("productId", SharedPreUtilss.getString(getActivity(), "productId"));
        map.put("appId", SharedPreUtilss.getString(getActivity(), "appId"));
        map.put("sourceType",home);
        map.put("device", MainActivity.getUniquePsuedoID());
        map.put("esid", DeviceUtils.getEsInstallId());
        map.put("gaid", DeviceUtils.getAdvertisingId());
        map.put("anid", DeviceUtils.getAndroidId());
        map.put("newOld", DeviceUtils.getNewOrOld());
        String s = Base64Utils.encode(new JSONObject(map).toString());
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("base64_android", s);
        map1.put("md5_android", Utilss.md5(new JSONObject(map).toString()));
        return map1;
    }

    /**
     * Posts the list request. An empty or missing data list turns off load-more. The UI update is
     * scheduled only while flag is true, which means before onDestroy. A null response or a
     * failure leaves the list as it is; a failure still closes both indicators.
     */
    private void getNetData() {
        // Logged at every request, whether from initData, refresh or load-more.
        Loggers.e("FragmentAll","FragmentAll");
        HttpUtils.Post("FragmentAll", "https://loanmarket.example/api/market/androidDataIndex",getMapOne(), new CallBackUtil<ShowBeans>() {
            @Override
            public void onResponse(ShowBeans response) {
                if (response != null) {
                    showBean = response;
                    // Empty or missing data stops further load-more. The handler still runs
                    // updateHome, which with page 1 clears listBeanTemp and adds nothing.
                    if (showBean == null || showBean.getData() == null || showBean.getData().size() < 1) {
                        home_all_recycler.setNoMore(true);
                    }
                    if (flag) {
                        // Posting moves updateHome onto the handler's thread instead of running it
                        // inside the network callback.
                        handler.sendEmptyMessage(16);
                    }
                }

            }
            @Override
            public void onFailure(Call call, Exception e) {
                // Without this, the spinner that started the request stays open after it fails.
                if (flag) {
                    home_all_recycler.refreshComplete();
                    home_all_recycler.loadMoreComplete();
                }
            }
        });
    }
    /**
     * Sends the loading-completed log 200 ms later from the Timer's background thread, not from
     * the main thread. The thread ends after it.
     */
    public  void event(){
        final Timer timer = new Timer();
        timer.schedule( new TimerTask() {

            @Override
            public void run() {
                postLoadingCompleted();
                timer.cancel();
            }
        }, 200);
    }
    /**
     * Both callbacks are empty, so the outcome of the log request is ignored.
     */
    public void postLoadingCompleted() {
        HttpUtils.Post("HomePageActivity", "https://loanmarket.example/api/market/insertAppEventLog", getMapMdCom(), new CallBackUtil<SuccessBeans>() {
            @Override
            public void onFailure(Call call, Exception e) {

            }
            @Override
            public void onResponse(SuccessBeans response) {

            }
        });
    }

    private long loadingTime ;
    public static long EndTimeCom ;
    private String loadingTimeText;
    /**
     * Builds the event_loading_completed payload. eventParams carries loadingTime as text, wrapped
     * in the same Base64 plus MD5 pair as the list request.
     */
    private HashMap<String, String> getMapMdCom() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("vestId", MainActivity.vestId);
        map.put("eventName", "event_loading_completed");
        map.put("eventParams", loadingTime+"");
        map.put("device", MainActivity.getUniquePsuedoID());
        map.put("esid", DeviceUtils.getEsInstallId());
        map.put("anid", DeviceUtils.getAndroidId());
        map.put("gaid", DeviceUtils.getAdvertisingId());
        map.put("newOld", DeviceUtils.getNewOrOld());
        String s = Base64Utils.encode(new JSONObject(map).toString());
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("base64_android", s);
        map1.put("md5_android", Utilss.md5(new JSONObject(map).toString()));
        return map1;
    }
    /**
     * Posts the tap report with sourceType "home"; success and failure are both ignored.
     */
    private void downloadProduct(){
        HttpUtils.Post("FragmentAll", "https://loanmarket.example/api/market/androidOperateDownload",getMapTwo("home"), new CallBackUtil<SuccessBeans>() {
            @Override
            public void onFailure(Call call, Exception e) {

            }
            @Override
            public void onResponse(SuccessBeans response) {

            }
        });
    }
    /**
     * Runs only from the handler, after showBean has been set. Because page is 1, it replaces
     * rather than appends. For example, a load-more at count 10 that returns 10 rows replaces the
     * 5 shown with those 10.
     */
    private void updateHome() {
        listBean = showBean.getData();
        if (page == 1) {
            listBeanTemp.clear();
        }
        // With null data, setDataList is skipped, yet MainActivity below still receives the list
        // cleared above.
        if (listBean != null) {
            listBeanTemp.addAll(listBean);
            showAdapter.setDataList(listBeanTemp);
        }
        productId = SharedPreUtilss.getString(getActivity(), "productId");
        appId = SharedPreUtilss.getString(getActivity(), "appId");
        // Hands MainActivity the same list instance the adapter shows, then calls its static
        // setShowData.
        mainActivity.setDataOne(listBeanTemp);
        MainActivity.setShowData();
        // Both are closed since either a refresh or a load-more may have started the request.
        home_all_recycler.refreshComplete();
        home_all_recycler.loadMoreComplete();

    }


    @Override
    public void onRefresh() {
        // Only page is reset; count keeps its load-more growth, so a refresh after two load-mores
        // still asks for 15 rows.
        page = 1;
        getNetData();
        // Logged when the request is sent, before any response arrives.
        eventsLogger.logEvent("refresh_data_success", null);
        App.getFirebaseAnalytics().logEvent("refresh_data_success", null);
    }

    /**
     * Load-more adds 5 to count while page stays at 1, so each load asks again from the first page
     * with a larger size: 5, then 10, then 15. Because page is still 1, updateHome replaces the
     * list rather than appending. listBean holds the previous response's data. If it has none or
     * fewer than 6 items, the load-more indicator is closed before the request goes out.
     */
    @Override
    public void onLoadMore() {
        count = count+5;
        if (listBean == null || listBean.size() < 6) {
            home_all_recycler.loadMoreComplete();
        }
        getNetData();
        eventsLogger.logEvent("loadmore_data_success", null);
        App.getFirebaseAnalytics().logEvent("loadmore_data_success", null);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops network responses that arrive late from posting UI updates after the fragment is
        // destroyed, and drops those already posted.
        flag = false;
        handler.removeCallbacksAndMessages(null);
    }

}
