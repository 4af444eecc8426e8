/*
 * Shows the low-interest-rate product list in pages of 5, with pull-to-refresh and load-more, and
 * reports page views and item taps. getData posts getMapOne's payload, which reads page at call
 * time. A non-null response is stored in bungaBean, and message 20 goes to the handler. The
 * handler's updateHome clears or appends to listBeanTemp and passes it to the adapter and
 * MainActivity. page is 1 after a refresh, goes up by one on load-more, and comes back down if
 * that request fails. Request bodies are one parameter map sent as Base64 of its JSON and as the
 * MD5 of that JSON.
 */
package com.callarex.kredit.tunai.callarex.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravan.ming.base.BaseFragment;
import com.ralravan.ming.base.refresh.recy.XRecyclerView;
import com.ralravan.ming.base.utils.SharedPreUtilss;
import com.ralravan.ming.base.utils.Utilss;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.callarex.kredit.tunai.callarex.App;
import com.callarex.kredit.tunai.callarex.R;
import com.callarex.kredit.tunai.callarex.activity.MainActivity;
import com.callarex.kredit.tunai.callarex.adapter.BungeAdapter;
import com.callarex.kredit.tunai.callarex.adapter.ShowAdapter;
import com.callarex.kredit.tunai.callarex.bean.BungaBeans;
import com.callarex.kredit.tunai.callarex.bean.SuccessBeans;
import com.callarex.kredit.tunai.callarex.okhttp.CallBackUtil;
import com.callarex.kredit.tunai.callarex.okhttp.HttpUtils;
import com.callarex.kredit.tunai.callarex.util.DeviceUtils;
import com.callarex.kredit.tunai.callarex.utli.Base64Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Low-interest-rate product list. Like the home list, it needs the MainActivity constructor,
 * because its scroll callbacks and updateHome call mainActivity.
 */
@SuppressLint("ValidFragment")
public class FragmentLowInterestRate extends BaseFragment {

    private XRecyclerView recycler_second;
    private BungeAdapter bungeAdapter;
    /**
     * Latest non-null response, written in the network callback and read by updateHome.
     */
    BungaBeans bungaBean;
    private String productId;
    private String appId;
    private FirebaseAnalytics mFirebaseAnalytics;
    AppEventsLogger eventsLogger = AppEventsLogger.newLogger(null);
    /**
     * Created without a Looper, so it delivers on the looper of the creating thread. Only getData
     * posts to it, always with 20; the page view event is logged for every message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 20) {
                updateHome();
            }
            eventsLogger.logEvent("event_pv_low_rates", null);
            App.getFirebaseAnalytics().logEvent("event_pv_low_rates", null);
        }
    };
    private MainActivity mainActivity;

    public FragmentLowInterestRate() {

    }

    public FragmentLowInterestRate(MainActivity mainActivity) {

        this.mainActivity = mainActivity;
    }

    private boolean isScroll = false;
    /**
     * Page number sent as currentPage; it starts at 1.
     */
    private int page = 1;
    /**
     * Rows of all pages loaded since the last page-1 response; the same instance goes to the
     * adapter and to MainActivity.
     */
    private List<BungaBeans.DataBean> listBeanTemp = new ArrayList<>();
    /**
     * True until onDestroy; callbacks check it before touching views or posting.
     */
    boolean flag = true;

    @Override
    protected void initView(View view) {

        recycler_second = get(R.id.recycler_second);
        recycler_second.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(-1);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moving toward later rows by more than 5 pixels in one step hides MainActivity's
                // views.
                if (dy > 5) {
                    mainActivity.GoneView();
                }
            }
        });

        // Unlike the home list, paging here goes by page number with a fixed page size.
        recycler_second.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before getData so that getMapOne sends currentPage "1" and updateHome
                // clears the list.
                page = 1;
                getData();
                eventsLogger.logEvent("refresh_data_success", null);
                App.getFirebaseAnalytics().logEvent("refresh_data_success", null);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request because getMapOne reads page when it builds the
                // body. For example, 2 becomes 3, and a failure returns it to 2.
                page++;
                getData();
                // Logged when the request is sent, not when data arrives.
                eventsLogger.logEvent("loadmore_data_success", null);
                App.getFirebaseAnalytics().logEvent("loadmore_data_success", null);
            }
        });
        recycler_second.setOnScrollSatte(new XRecyclerView.OnScrollSatte() {
            @Override
            public void state(int state) {
                // The pulled and refreshing states show MainActivity's views again. Any other state
                // only clears isScroll.
                switch (state) {
                    case XRecyclerView.STATE_PULLING:
                    case XRecyclerView.STATE_REFRESHING:
                        mainActivity.VisView();
                        isScroll = true;
                        break;
                    default:
                        isScroll = false;
                        break;
                }
            }
        });
    }


    @Override
    protected void initData() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        recycler_second.setLayoutManager(linearLayout);
        linearLayout.setOrientation(RecyclerView.VERTICAL);
        bungeAdapter = new BungeAdapter(getActivity());
        recycler_second.setAdapter(bungeAdapter);
        getData();
        // The adapter takes ShowAdapter's click interface. Any item click posts the download
        // report with the productId and appId that the tapped row stored.
        bungeAdapter.setOnItemClickListener(new ShowAdapter.OnItemClickListener() {
            @Override
            public void onClick() {
                downloadProduct();
            }
        });
        bungeAdapter.setOnClickListener(new BungeAdapter.OnClickListener() {
            @Override
            public void click(int position) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_low_interest_rate;
    }

    //首页商品
    public HashMap<String, String> getMapOne() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("vestId", MainActivity.vestId);
        map.put("currentPage", page + "");
        // Page size is fixed at "5". Unlike the home list, the body also carries App.channel and
        // changeAndoridData "2".
        map.put("onePageCount", "5" + "");
        map.put("channel", App.channel);
        map.put("changeAndoridData", "2");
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
    public HashMap<String, String> getMapTwo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("vestId", MainActivity.vestId);
        map.put("productId", SharedPreUtilss.getString(getActivity(), "productId"));
        map.put("appId", SharedPreUtilss.getString(getActivity(), "appId"));
        map.put("channel", App.channel);
        map.put("sourceType",  "home");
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

    private void getData() {
        HttpUtils.Post("FragmentLowinterestRate", "https://loanmarket.example/api/market/androidDataIndex",getMapOne(), new CallBackUtil<BungaBeans>() {
            @Override
            public void onResponse(BungaBeans response) {
                // A null response leaves the list unchanged and the indicators open, and page
                // keeps any load-more increment.
                if (response != null) {
                    bungaBean = response;
                    if (flag) {
                        handler.sendEmptyMessage(20);
                    }
                }
            }
            @Override
            public void onFailure(Call call, Exception e) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) {
                    page--;
                }
                if (flag) {
                    // Both are closed because either a refresh or a load-more may have started the
                    // request.
                    recycler_second.refreshComplete();
                    recycler_second.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Runs only from the handler, after bungaBean is set. On page 1 it replaces the list; on later
     * pages it appends. With 5 rows shown, a page-2 response of 5 rows makes 10.
     */
    private void updateHome() {
        List<BungaBeans.DataBean> bungaBeanList = bungaBean.getData();
        if (page == 1) {
            listBeanTemp.clear();
        }
        listBeanTemp.addAll(bungaBeanList);
        bungeAdapter.setDataList(listBeanTemp);
        productId = SharedPreUtilss.getString(getActivity(), "productId");
        appId = SharedPreUtilss.getString(getActivity(), "appId");
        // MainActivity receives the same accumulated list instance through setDataTwo.
        mainActivity.setDataTwo(listBeanTemp);
        recycler_second.refreshComplete();
        recycler_second.loadMoreComplete();
    }

    /**
     * Posts the tap report; success and failure are both ignored.
     */
    private void downloadProduct() {
        HttpUtils.Post("fragmentLowinterestRate", "https://loanmarket.example/api/market/androidOperateDownload", getMapTwo(),new CallBackUtil<SuccessBeans>() {
            @Override
            public void onFailure(Call call, Exception e) {
            }
            @Override
            public void onResponse(SuccessBeans response) {
            }
        });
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
