/*
 * Shows a paged product list in a pull-to-refresh recycler view, fetches each page with a POST
 * request and reports a download when an item is tapped. initData sets up the adapter and asks for
 * the first page. Refresh resets the page to 1, and load-more raises it, before each calls
 * getData. getData's callback stores the response and signals the handler, which merges the rows
 * through updateHome. The page counter, produkBean and flag are shared by these callbacks, and the
 * host MainActivity given to the constructor is called on scrolls, pulls and every update.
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
import com.callarex.kredit.tunai.callarex.adapter.ProdukAdapter;
import com.callarex.kredit.tunai.callarex.adapter.ShowAdapter;
import com.callarex.kredit.tunai.callarex.bean.ProdukBeans;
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

@SuppressLint("ValidFragment")
public class FragmentNewProducts extends BaseFragment {

    private XRecyclerView recycler_thirdly;
    private ProdukAdapter produkAdapter;
    ProdukBeans produkBean;
    /**
     * Receives the page-view event on each handler message and the refresh and load-more events,
     * alongside the Firebase instance taken from App.
     */
    AppEventsLogger eventsLogger = AppEventsLogger.newLogger(null);

    /**
     * The network callback only stores the result, and the list is rebuilt here from message 0x11
     * through updateHome.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x11) {
                updateHome();
            }
            // These page-view events are logged for every message the handler receives, not only
            // for 0x11.
            eventsLogger.logEvent("event_pv_new_products", null);
            App.getFirebaseAnalytics().logEvent("event_pv_new_products", null);
        }
    };
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * True while the list is being pulled or is refreshing, and false for any other pull state
     * reported by XRecyclerView.
     */
    private boolean isScroll = false;
    /**
     * One-based page number sent as currentPage. Refresh, load-more and a failed load-more each
     * change it before or after a request.
     */
    private int page = 1;
    private String productId;
    private String appId;
    private MainActivity mainActivity;
    /**
     * Rows gathered across all loaded pages. The same list instance goes to both the adapter and
     * MainActivity.
     */
    private List<ProdukBeans.DataBean> listBeanTemp = new ArrayList<>();

    /**
     * With this constructor mainActivity stays null, while the scroll, pull and update paths all
     * call into it.
     */
    public FragmentNewProducts() {
    }

    public FragmentNewProducts(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_products;
    }

    @Override
    protected void initView(View view) {
        recycler_thirdly = get(R.id.recycler_thirdly);
        recycler_thirdly.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!recyclerView.canScrollVertically(-1)) {

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls of more than 5 pixels per event hide the host's view. For
                // example, dy of 3 is ignored, but dy of 12 hides it.
                if (dy > 5) {
                    mainActivity.GoneView();
                }
            }
        });
        recycler_thirdly.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉
                // Going back to page 1 makes updateHome clear the old rows before it adds the new
                // ones.
                page = 1;
                getData();

                // This event is logged as soon as the request is issued, before any response
                // arrives.
                eventsLogger.logEvent("refresh_data_success", null);
                App.getFirebaseAnalytics().logEvent("refresh_data_success", null);
            }

            @Override
            public void onLoadMore() {//上拉
                // The page is raised before the request so that getMap sends the next number. For
                // example, after page 2 this asks for 3, and a failure brings it back to 2.
                page++;
                getData();

                eventsLogger.logEvent("loadmore_data_success", null);
                App.getFirebaseAnalytics().logEvent("loadmore_data_success", null);
            }
        });
        recycler_thirdly.setOnScrollSatte(new XRecyclerView.OnScrollSatte() {
            @Override
            public void state(int newState) {
                // Only the pulled and refreshing states count as scrolling. Any other state clears
                // isScroll.
                if (newState == XRecyclerView.STATE_PULLING || newState == XRecyclerView.STATE_REFRESHING)
                {
                    mainActivity.VisView();
                    isScroll = true;
                } else {
                    isScroll = false;
                }
            }
        });
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_thirdly.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        produkAdapter = new ProdukAdapter(getActivity());
        recycler_thirdly.setAdapter(produkAdapter);
        // The first request goes out before the click listeners are set. Its result arrives later
        // through the handler.
        getData();
        produkAdapter.setOnItemClickListener(new ShowAdapter.OnItemClickListener() {
            @Override
            public void onClick() {
                downloadProduct();
            }
        });
        produkAdapter.setOnClickListener(new ProdukAdapter.OnClickListener() {
            @Override
            public void click(int position) {

            }
        });
    }

    /**
     * Builds the list request from these fields, turns the map into JSON and sends only two
     * fields. One is the Base64 of that JSON and the other is the MD5 of the same JSON built from
     * the unchanged map.
     */
    public HashMap<String, String> getMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("vestId", MainActivity.vestId);
        hashMap.put("currentPage", "" + page);
        // Each request asks for five rows, so a page that comes back full holds 5 entries.
        hashMap.put("onePageCount", "5");
        hashMap.put("channel", App.channel);
        hashMap.put("changeAndoridData", "3");
        hashMap.put("device", MainActivity.getUniquePsuedoID());
        hashMap.put("esid", DeviceUtils.getEsInstallId());
        hashMap.put("gaid", DeviceUtils.getAdvertisingId());
        hashMap.put("anid", DeviceUtils.getAndroidId());
        hashMap.put("newOld", DeviceUtils.getNewOrOld());

        String base64 = Base64Utils.encode(new JSONObject(hashMap).toString());
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("base64_android", base64);
        hashMap1.put("md5_android", Utilss.md5(new JSONObject(hashMap).toString()));

        return hashMap1;
    }

    /**
     * Uses the same encoding as getMap, but it names the product by the productId and appId saved
     * in shared preferences and marks the source as home.
     */
    public HashMap<String, String> getMapOne() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("vestId", MainActivity.vestId);
        hashMap.put("productId", SharedPreUtilss.getString(getActivity(), "productId"));
        hashMap.put("appId", SharedPreUtilss.getString(getActivity(), "appId"));
        hashMap.put("channel", App.channel);
        hashMap.put("sourceType", "home");
        hashMap.put("device", MainActivity.getUniquePsuedoID());
        hashMap.put("esid", DeviceUtils.getEsInstallId());
        hashMap.put("gaid", DeviceUtils.getAdvertisingId());
        hashMap.put("anid", DeviceUtils.getAndroidId());
        hashMap.put("newOld", DeviceUtils.getNewOrOld());

        String base64 = Base64Utils.encode(new JSONObject(hashMap).toString());
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("base64_android", base64);
        hashMap1.put("md5_android", Utilss.md5(new JSONObject(hashMap).toString()));

        return hashMap1;
    }

    private void getData() {
        HttpUtils.Post("FragmentNewProducts", "https://loanapp.example/api/market/androidDataIndex", getMap(), new CallBackUtil<ProdukBeans>() {

            @Override
            public void onFailure(Call call, Exception e) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) {
                    page--;
                }
                // After onDestroy the loading indicators are left untouched.
                if (flag) {
                    recycler_thirdly.refreshComplete();
                    recycler_thirdly.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(final ProdukBeans produkBeans) {
                // A null result is ignored, and produkBean keeps the previous response.
                if (produkBeans != null) {
                    produkBean = produkBeans;
                    if (flag) {
                        handler.sendEmptyMessage(0x11);
                    }
                }
            }
        });
    }

    /**
     * Stays true until onDestroy. Both network callbacks read it before they touch the view or the
     * handler.
     */
    boolean flag = true;

    private void updateHome() {
        // produkBean is set by onResponse just before message 0x11 is sent, so here it holds the
        // page that was just fetched.
        List<ProdukBeans.DataBean> list = produkBean.getData();

        // A first page replaces the list. For example, after pages 1 and 2 have shown 10 rows, a
        // refresh leaves only the 5 new ones.
        if (page == 1) {
            listBeanTemp.clear();
        }
        listBeanTemp.addAll(list);

        produkAdapter.setDataList(listBeanTemp);
        // getMapOne reads the tapped row's ids from the same keys when the download is reported.
        productId = SharedPreUtilss.getString(getActivity(), "productId");
        appId = SharedPreUtilss.getString(getActivity(), "appId");

        mainActivity.setDataThree(listBeanTemp);

        // Both completions are called because the handler does not know whether a refresh or a
        // load-more started the request.
        recycler_thirdly.refreshComplete();
        recycler_thirdly.loadMoreComplete();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Later network responses check this before they post to the handler; those already
        // posted are dropped.
        flag = false;
        // A null token removes every pending message and callback on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sends the download report built by getMapOne. Neither outcome changes the list or the saved
     * ids.
     */
    private void downloadProduct() {
        HttpUtils.Post("FragmentNewProducts", "https://loanapp.example/api/market/androidOperateDownload", getMapOne(), new CallBackUtil<SuccessBeans>() {

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(SuccessBeans response) {
            }
        });
    }
}
