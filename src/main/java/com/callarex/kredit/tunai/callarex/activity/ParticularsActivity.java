/*
 * Shows one loan product's detail page. The product id and source type come from the launching
 * intent. Three POST requests then fetch the product detail, its requirement list and a process
 * list, and each reply is stored in a field and applied to the views through a main-thread
 * handler, chosen by message code. The detail reply sets up the amount and term pickers, whose
 * choices feed addSum to show the fee and total, and it starts a repeating ticker of generated
 * borrower lines. Every request body is the same envelope: a JSON map of ids, Base64-encoded, plus
 * an MD5 of that JSON.
 */
package com.callarex.kredit.tunai.callarex.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravan.ming.base.BaseAppCompatActivity;
import com.ralravan.ming.base.utils.Loggers;
import com.ralravan.ming.base.utils.Utilss;
import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.callarex.kredit.tunai.callarex.App;
import com.callarex.kredit.tunai.callarex.R;
import com.callarex.kredit.tunai.callarex.adapter.SimpleTextAdapters;
import com.callarex.kredit.tunai.callarex.adapter.SpesifikasiAdapter;
import com.callarex.kredit.tunai.callarex.bean.DetailBeans;
import com.callarex.kredit.tunai.callarex.bean.InForBeans;
import com.callarex.kredit.tunai.callarex.bean.InformasiBeans;
import com.callarex.kredit.tunai.callarex.bean.StandardBeans;
import com.callarex.kredit.tunai.callarex.bean.SuccessBeans;
import com.callarex.kredit.tunai.callarex.okhttp.CallBackUtil;
import com.callarex.kredit.tunai.callarex.okhttp.HttpUtils;
import com.callarex.kredit.tunai.callarex.util.DeviceUtils;
import com.callarex.kredit.tunai.callarex.utli.Base64Utils;
import com.callarex.kredit.tunai.callarex.utli.PickerViewUtils;
import com.callarex.kredit.tunai.callarex.view.ProgressViews;
import com.xj.marqueeview.MarqueeView;
import com.xj.marqueeview.base.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ParticularsActivity extends BaseAppCompatActivity implements View.OnClickListener{


    private ImageView particulars_image_back;
    private TextView tv_synopsis;
    private SimpleDraweeView  simpleDraweeView;
    private TextView te_title_detail,tv_jumlah,tv_spesifikasi,tv_xiazai;
    private ImageView jum_image;
    private MarqueeView small_title;
    private RecyclerView spe_recycler,recyclerTwo,recyclerThree;
    private ImageView ivOneDown,ivTwoDown,ivThreeDown;
    private ProgressViews progressview;
    private RelativeLayout layoutOne,layoutTwo,layoutThree,rl_pv;
    /**
     * The product id and source type come from intent extras. appId, loanMax and appName are
     * filled only by updateParticulars. days holds the current term option as text.
     */
    private String  addid,type,days,appId,loanMax,appName;
    private TextView tv_second,tv_three;
    /**
     * Stays null until the detail reply is applied; the download button tests it before opening
     * any link.
     */
    private DetailBeans.DataBean datadetail;
    DetailBeans detailBean;
    private StandardBeans standardBean;
    private InformasiBeans informasiBean;
    private SpesifikasiAdapter spesifikasiAdapter,spesifikasiAdapter2,spesifikasiAdapter3;
    private RelativeLayout rela_jh,waktu_hari;
    private TextView tv_day;
    /**
     * Set only by the term picker; the amount picker parses days itself instead of reading this.
     */
    public double dayhari;
    private int time = 1;
    /**
     * Separate from handler and used only to schedule the ticker runnable, which onDestroy
     * removes.
     */
    final Handler mHandler = new Handler();
    private TextView text_yijiubai, text_yibaier, text_eye;
    /**
     * The last fee computed by addSum, already rounded up to a whole unit.
     */
    private Double fee;
    /**
     * Rate strings from the detail reply. addSum multiplies these strings as BigDecimal, while the
     * parsed double copies are kept alongside.
     */
    private String serviceRate, realRate;
    private double serviceRateValue, realRateValue;
    public String moneysum;
    /**
     * The chosen amount as raw option text, starting at the first option; both pickers pass it to
     * addSum.
     */
    private String tempPrice;
    private List<String> stringList;
    /**
     * Stays null until gundong runs, which is why onDestroy checks it before removing callbacks.
     */
    private Runnable r;
    private FirebaseAnalytics mFirebaseAnalytics;
    AppEventsLogger eventsLogger = AppEventsLogger.newLogger(null);


    /**
     * Runs on the main looper, so the update methods touch views only after initData has returned
     * and all three adapters exist. The codes are 22 detail, 23 standard list, 24 process list and
     * 32 request failed; the page-view event is logged with the detail, once per open.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 22:
                    updateParticulars();
                    eventsLogger.logEvent("event_pv_detail", null);
                    App.getFirebaseAnalytics().logEvent("event_pv_detail",null);
                    break;

                case 23:

                    updateRule();
                    break;

                case 24:

                    updateAssessor();
                    break;
                // Any failed request only hides the loading overlay, leaving the section it would
                // have filled unchanged.
                case 32:
                    rl_pv.setVisibility(View.GONE);
                    progressview.setVisibility(View.GONE);
                    break;


            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_particulars;
    }

    @Override
    protected void initView() {
        particulars_image_back = get(R.id.particulars_image_back);
        tv_synopsis = get(R.id.tv_synopsis);
        simpleDraweeView = get(R.id.img_haitun);
        te_title_detail = get(R.id.te_title_detail);
        jum_image = get(R.id.jum_image);
        tv_jumlah = get(R.id.tv_jumlah);
        rela_jh = get(R.id.rela_jh);
        tv_spesifikasi = get(R.id.tv_spesifikasi);
        spe_recycler = get(R.id.spe_recycler);
        recyclerTwo = get(R.id.recycler_two);
        recyclerThree = get(R.id.recycler_three);
        ivOneDown = get(R.id.iv_one_down);
        ivTwoDown = get(R.id.iv_two_down);
        ivThreeDown = get(R.id.iv_three_down);
        layoutOne = get(R.id.layout_one);
        layoutTwo = get(R.id.layout_two);
        layoutThree = get(R.id.layout_three);
        tv_second = get(R.id.tv_second);
        tv_three = get(R.id.tv_three);
        waktu_hari = get(R.id.waktu_hari);
        tv_day = get(R.id.tv_day);
        text_yijiubai = get(R.id.text_yijiubai);
        text_yibaier = get(R.id.text_yibaier);
        small_title = get(R.id.small_title);
        text_eye = get(R.id.text_eye);
        tv_xiazai = get(R.id.tv_xiazai);
        progressview = get(R.id.progressview);
        // rl_pv and progressview together form the loading overlay. It is shown in initData and
        // hidden by any handler update or failure message.
        rl_pv = get(R.id.rl_pv);
        get(R.id.relative_one).setOnClickListener(this);
        get(R.id.relative_two).setOnClickListener(this);
        get(R.id.relative_three).setOnClickListener(this);

    }
    /**
     * Hands the ticker lines to the marquee view through a text adapter. Tapping any line toggles
     * flipping: it stops while running and restarts otherwise.
     */
    private void scrollPull(List<String> mTitles) {
        SimpleTextAdapters adapters = new SimpleTextAdapters(this, mTitles);
        adapters.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (small_title.isStart()) {
                    small_title.stopFilp();
                } else {
                    small_title.startFlip();
                }
            }
        });
        small_title.setAdapter(adapters);
    }
    /**
     * Builds the download-report envelope. Besides the product and source ids it carries appId,
     * which only updateParticulars sets, so a report sent before the detail reply holds a null
     * appId.
     */
    public HashMap<String, String> getdown() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("vestId",MainActivity.vestId);
        map.put("productId", addid);
        map.put("appId", appId);
        map.put("sourceType", type);
        map.put("channel",App.channel);
        map.put("device", MainActivity.getUniquePsuedoID());
        map.put("esid",DeviceUtils.getEsInstallId());
        map.put("gaid",DeviceUtils.getAdvertisingId());
        map.put("anid", DeviceUtils.getAndroidId());
        map.put("newOld",DeviceUtils.getNewOrOld());

        // The map is serialised twice but is unchanged between the calls, so the MD5 is taken over
        // the same JSON text that is Base64-encoded.
        String bse64 = Base64Utils.encode(new JSONObject(map).toString());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("base64_android", bse64);
        params.put("md5_android", Utilss.md5(new JSONObject(map).toString()));

        return params;

    }

    /**
     * Reports the download tap to the server. Both callbacks are empty, so the reply and any
     * failure are ignored and nothing on screen depends on them.
     */
    private void downloadProduct() {
        HttpUtils.Post("particularsActivity", "https://api.lendmarket.example/api/market/androidOperateDownload", getdown(), new CallBackUtil<SuccessBeans>() {

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(SuccessBeans response) {

            }
        });
    }
   /**
    * Ignores null URLs and any not starting with http, a test that https also passes. Store links
    * go to rateNow; any other link goes to a generic view intent.
    */
   public void launchBrowser(String url, Context c) {
        if (url == null || !url.startsWith("http")) return;
        if (url.contains("https://play.google.com/store/apps")) {
            rateNow(c, url);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            c.startActivity(intent);
        }
    }
    final String GOOGLE_PLAY = "com.android.vending";
    public void rateNow(Context c, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url.replace("https://play.google.com/store/apps", "market:/")));
            intent.setPackage(GOOGLE_PLAY);
            if (intent.resolveActivity(c.getPackageManager()) != null) {
                c.startActivity(intent);
            } else {
                // no Play Store app: open the original web link instead
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(c.getPackageManager()) != null) {
                    c.startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }


    /**
     * Envelope for the detail request: product, source, channel and device ids. The Loggers line
     * only traces the channel.
     */
    public HashMap<String, String> getMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("productId", addid);
        map.put("vestId",MainActivity.vestId);
        map.put("sourceType", type);
        map.put("channel", App.channel);
        map.put("device", MainActivity.getUniquePsuedoID());
        map.put("esid", DeviceUtils.getEsInstallId());
        map.put("anid", DeviceUtils.getAndroidId());
        map.put("gaid", DeviceUtils.getAdvertisingId());

        Loggers.e("pa","App.channel-->"+App.channel);
        map.put("newOld", DeviceUtils.getNewOrOld());

        String bse64 = Base64Utils.encode(new JSONObject(map).toString());

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("base64_android", bse64);
        params.put("md5_android", Utilss.md5(new JSONObject(map).toString()));

        return params;

    }

    /**
     * Envelope for the requirement list, keyed only by product and channel.
     */
    public HashMap<String, String> getMapOne() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("productId", addid);
        map.put("channel",App.channel);

        String bse64 = Base64Utils.encode(new JSONObject(map).toString());

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("base64_android", bse64);
        params.put("md5_android", Utilss.md5(new JSONObject(map).toString()));

        return params;

    }
    /**
     * Envelope for the process list. It carries no product id, so the same list is requested
     * whatever the product.
     */
    public HashMap<String, String> getMapTwo() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("vestId",MainActivity.vestId);
        map.put("channel",App.channel);

        String bse64 = Base64Utils.encode(new JSONObject(map).toString());

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("base64_android", bse64);
        params.put("md5_android", Utilss.md5(new JSONObject(map).toString()));

        return params;

    }



    /**
     * Fetches the product detail. A non-null reply is stored in detailBean before message 22 is
     * posted, so updateParticulars reads the field; a null reply posts nothing at all.
     */
    public void gethttp() {

        HttpUtils.Post("ParticularsActivity", "https://api.lendmarket.example/api/market/androidDetail", getMap(), new CallBackUtil<DetailBeans>() {

            @Override
            public void onFailure(Call call, Exception e) {
                // flag is false once onDestroy has run, so late callbacks post no messages for a
                // finished page.
                if (flag) {
                    handler.sendEmptyMessage(32);
                }
            }


            @Override
            public void onResponse(DetailBeans response) {
                if (response != null) {
                    detailBean = response;
                    if (flag) {
                        handler.sendEmptyMessage(22);
                    }
                }

            }
        });
    }
    /**
     * Same pattern as gethttp for the requirement list, storing standardBean and posting 23.
     */
    public void getHttpOne() {
        HttpUtils.Post("ParticularsActivity", "https://api.lendmarket.example/api/market/getAndroidStandardTrim", getMapOne(), new CallBackUtil<StandardBeans>() {

            @Override
            public void onFailure(Call call, Exception e) {
                if (flag) {
                    handler.sendEmptyMessage(32);

                }
            }

            @Override
            public void onResponse(StandardBeans response) {
                if (response != null) {
                    standardBean = response;
                    if (flag) {
                        handler.sendEmptyMessage(23);
                    }
                }

            }
        });
    }
    /**
     * Same pattern for the process lists, storing informasiBean and posting 24.
     */
    public void getHttpTwo() {
        HttpUtils.Post("ParticularsActivity", "https://api.lendmarket.example/api/market/getAndroidProcessTrim", getMapTwo(), new CallBackUtil<InformasiBeans>() {

            @Override
            public void onFailure(Call call, Exception e) {
                if (flag) {
                    handler.sendEmptyMessage(32);
                }
            }


            @Override
            public void onResponse(InformasiBeans response) {
                if (response != null) {
                    informasiBean = response;
                    if (flag) {
                        handler.sendEmptyMessage(24);
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {

        particulars_image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        tv_xiazai.setOnClickListener(new View.OnClickListener() {
            private String googleplayUrl;

            @Override
            public void onClick(View v) {
                // The report is sent on every tap, even before the detail has loaded; the store
                // link opens only once datadetail is set.
                downloadProduct();
                if (datadetail != null) {
                    googleplayUrl = datadetail.getGoogleplayUrl();
                    launchBrowser(googleplayUrl, ParticularsActivity.this);
                }
                /**
                 * 点击下载按钮的事件统计
                 */
                Bundle bundle = new Bundle();
                bundle.putString("ClickDownLoadType", "Detail");
                eventsLogger.logEvent("event_click_download_btn", bundle);
                App.getFirebaseAnalytics().logEvent("event_click_download_btn", bundle);
            }
        });
        // The extras must be read before the requests below, because getMap and getMapOne put
        // addid and type into their bodies.
        Intent intent = getIntent();
        addid = intent.getStringExtra("addid");
        type = intent.getStringExtra("type");
        rl_pv.setVisibility(View.VISIBLE);
        progressview.setVisibility(View.VISIBLE);
        // The three requests run in parallel and may reply in any order. Each handler case touches
        // only its own views, so no order between them is needed.
        gethttp();
        getHttpOne();
        getHttpTwo();
        // Each of the three lists gets its own vertical layout manager and adapter, since one
        // layout manager cannot serve two RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ParticularsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        spe_recycler.setLayoutManager(linearLayoutManager);
        spesifikasiAdapter =new SpesifikasiAdapter(this);
        spe_recycler.setAdapter(spesifikasiAdapter);
        LinearLayoutManager linearLayoutManagertwo = new LinearLayoutManager(ParticularsActivity.this);
        linearLayoutManagertwo.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerTwo.setLayoutManager(linearLayoutManagertwo);
        spesifikasiAdapter2 =new SpesifikasiAdapter(this);
        recyclerTwo.setAdapter(spesifikasiAdapter2);
        LinearLayoutManager linearLayoutManagerthree = new LinearLayoutManager(ParticularsActivity.this);
        linearLayoutManagerthree.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerThree.setLayoutManager(linearLayoutManagerthree);
        spesifikasiAdapter3 =new SpesifikasiAdapter(this);
        recyclerThree.setAdapter(spesifikasiAdapter3);
    }
    /**
     * Prefix and suffix for ticker lines. The first line built in gundong uses these initial
     * values; the runnable replaces them on each tick.
     */
    private int randomPhone = 811;

    /**
     * Math.random lies in [0,1), so the result runs from 1000 to 9999; for example, 0.25 gives
     * 2250 + 1000 = 3250.
     */
    private int getRanNum() {
        return (int) (Math.random() * 9000 + 1000);
    }
    private int randomNum = 1000;

    /**
     * Picks one of the 19 prefixes 811 to 829 uniformly. Math.random times 19, truncated, gives an
     * index from 0 to 18, and the list is rebuilt on every call.
     */
    private int getPhone() {
        List<Integer> list = new ArrayList<Integer>();
        list.add(811);
        list.add(812);
        list.add(813);
        list.add(814);
        list.add(815);
        list.add(816);
        list.add(817);
        list.add(818);
        list.add(819);
        list.add(820);
        list.add(821);
        list.add(822);
        list.add(823);
        list.add(824);
        list.add(825);
        list.add(826);
        list.add(827);
        list.add(828);
        list.add(829);
        int index = (int) (Math.random() * list.size());
        return list.get(index);
    }
    /**
     * Applies the detail reply. detailBean and its data must be non-null, and jumpType, both rates
     * and every option in the two pipe-separated lists must parse as numbers; otherwise parseInt
     * or parseDouble throws on the main thread.
     */
    private void updateParticulars() {
        DetailBeans.DataBean data = detailBean.getData();
            datadetail = detailBean.getData();
            appId = datadetail.getAppId();
            appName = datadetail.getAppName();
            loanMax = datadetail.getLoanMax();
            tv_synopsis.setText(data.getRemark());
            String typejump = data.getJumpType();
            // jumpType 1 labels the button as download-and-borrow; any other number labels it as
            // online borrowing.
            int tp = Integer.parseInt(typejump);
            if(tp == 1){
                tv_xiazai.setText("Unduh dan Pinjaman " + appName);
            }else{
                tv_xiazai.setText("Pinjaman Online " + appName);
            }
            te_title_detail.setText(data.getProductName());
            // The logo field is a path appended to a fixed base address.
            simpleDraweeView.setImageURI("https://www.loanlogo.example/api" + data.getProductLogo());
            final String loanMoneySelects = detailBean.getData().getLoanMoneySelects();
            serviceRate = detailBean.getData().getServiceRate();
            serviceRateValue = Double.parseDouble(serviceRate);
            realRate = detailBean.getData().getRealRate();
            realRateValue = Double.parseDouble(realRate);
            // split takes a regex, so the pipe is escaped. "500000|1000000" gives two options, and
            // the first becomes the default amount.
            String[] words = loanMoneySelects.split("\\|");
            final ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < words.length; i++) {
                list.add(words[i]);
            }
            BigDecimal decimall =new BigDecimal(Double.parseDouble(list.get(0)));
            tempPrice = list.get(0);
            // The pattern groups by three and prints no decimals, then commas become dots for
            // display: 1000000 shows as RP1.000.000.
            String noPoint = parseNumber(",###,###",decimall);
            noPoint = noPoint.replaceAll(",",".");
            tv_jumlah.setText("RP" + noPoint);
            text_yibaier.setText("RP" + noPoint);
            // The amount picker updates both amount labels and recomputes the fee with the current
            // term. days is set further down in this method, which finishes before any tap can be
            // handled.
            rela_jh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PickerViewUtils.setCityPickerView(ParticularsActivity.this, list, new OptionsPickerView.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            tempPrice = list.get(options1);
                            BigDecimal decimal = new BigDecimal(Double.parseDouble(list.get(options1)));
                            String moneyNow = parseNumber(",###,###",decimal);
                            moneyNow = moneyNow.replaceAll(",",".");
                            tv_jumlah.setText("RP" + moneyNow);
                            text_yibaier.setText("RP" + moneyNow);
                            moneysum = list.get(options1);
                            addSum(moneysum,Double.parseDouble(days));

                        }
                    });
                }
            });
            final String loanTimeSelects = detailBean.getData().getLoanTimeSelects();
            String[] wordstwo = loanTimeSelects.split("\\|");
            final ArrayList<String> listtwo = new ArrayList<String>();
            for (int i = 0; i < wordstwo.length; i++) {
                listtwo.add(wordstwo[i]);
            }

            // The first term option is the default. addSum runs once with the default amount and
            // term, so the fee and total show before either picker is used.
            days = listtwo.get(0);
            tv_day.setText(days + "Hari");
            addSum(tempPrice,Double.parseDouble(days));
            waktu_hari.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PickerViewUtils.setCityPickerView(ParticularsActivity.this, listtwo, new OptionsPickerView.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            tv_day.setText(listtwo.get(options1) + "Hari");
                            days = listtwo.get(options1);
                            // Also stores the term in dayhari, although the amount picker reads
                            // days directly.
                            dayhari = Double.parseDouble(days);
                            addSum(tempPrice,dayhari);
                        }
                    });
                }
            });

            // The ticker starts only after appName and loanMax are set above, since every line
            // uses them.
            gundong();
            rl_pv.setVisibility(View.GONE);
            progressview.setVisibility(View.GONE);
        }

    /**
     * Fills the requirement section. tv_spesifikasi is overwritten on each pass, so it ends with
     * the last item's detail text.
     */
    private void updateRule() {
        List<StandardBeans.DataBean.SpesifikasiBean> permitList = standardBean.getData().getSpesifikasi();
        List<InForBeans> list = new ArrayList<>();
            if (permitList != null) {
                for (int i = 0; i < permitList.size(); i++) {
                    String permit = permitList.get(i).getName();
                    String permitremark = permitList.get(i).getRemark();
                    InForBeans inForBeans = new InForBeans();
                    inForBeans.setInfo(permit);
                    inForBeans.setRemark(permitremark);
                    list.add(inForBeans);
                    tv_spesifikasi.setText(permitList.get(i).getInfoDetaile());
                }
            }
            // An empty or null list returns before the adapter is filled and before this method
            // hides the overlay. The other handler cases also hide it.
            if (list.size() == 0) {
                return;
            }
            spesifikasiAdapter.setDataList(list);
            rl_pv.setVisibility(View.GONE);
            progressview.setVisibility(View.GONE);
        }

    /**
     * Fills both process sections from one reply: audit items go to the second list and loan
     * conditions to the third. Unlike updateRule, it sets both adapters even when a list is empty.
     * Each header label ends with its last item's detail text.
     */
    private void updateAssessor() {
        List<InformasiBeans.DataBean.InformasiauditBean> auditList = informasiBean.getData().getInformasiaudit();
        List<InForBeans> list1 = new ArrayList<>();
        if (auditList != null) {
            for (int i = 0; i < auditList.size(); i++) {
                String permit = auditList.get(i).getName();
                String permitremarktwo = auditList.get(i).getRemark();
                InForBeans inForBeans = new InForBeans();
                inForBeans.setRemark(permitremarktwo);
                inForBeans.setInfo(permit);
                list1.add(inForBeans);
                tv_second.setText(auditList.get(i).getInfoDetaile());
            }

        }
        spesifikasiAdapter2.setDataList(list1);
        List<InformasiBeans.DataBean.KondisipinjamanBean> kondisipinjaman = informasiBean.getData().getKondisipinjaman();
        List<InForBeans> list2 = new ArrayList<>();
        if (kondisipinjaman != null) {
            for (int i = 0; i < kondisipinjaman.size(); i++) {
                String permittwo = kondisipinjaman.get(i).getName();
                String permitremarktwo = kondisipinjaman.get(i).getRemark();
                InForBeans inForBeans = new InForBeans();
                inForBeans.setRemark(permitremarktwo);
                inForBeans.setInfo(permittwo);
                list2.add(inForBeans);
                tv_three.setText(kondisipinjaman.get(i).getInfoDetaile());
            }

        }
        spesifikasiAdapter3.setDataList(list2);

        rl_pv.setVisibility(View.GONE);
        progressview.setVisibility(View.GONE);
    }
    /**
     * Adds one line to the list at once, then schedules r 100 ms later. r appends a line and
     * reposts itself every 1000 ms until onDestroy removes it, so the list keeps growing while the
     * page is open.
     */
    public void gundong(){
        stringList = new ArrayList<>();
        // appends a simulated borrower line every second
        r = new Runnable() {
            private String money;

            @Override
            public void run() {

                randomPhone = getPhone();
                randomNum = getRanNum();
                // Each tick builds a line from a random prefix, a four-digit suffix and the
                // product's maximum amount, formatted like the amount label: a loanMax of 5000000
                // shows as RP 5.000.000 inside a font tag.
                BigDecimal decimal = new BigDecimal(Double.parseDouble(String.valueOf(loanMax)));

                money = parseNumber(",###,###",decimal);
                money = money.replaceAll(",",".");
                stringList.add(randomPhone + "****" + randomNum + " Berhasil Pinjam <font color='#ff6000'>RP " + money + "</font> " + appName);
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.postDelayed(r, 100);
        // This first line uses the field defaults 811 and 1000 and the raw loanMax string
        // unformatted, unlike the lines the runnable adds.
        stringList.add(randomPhone + "****" + randomNum + " Berhasil Pinjam <font color='#ff6000'>RP " + loanMax + "</font> " + appName);
        if (!stringList.isEmpty()) {
            small_title.setVisibility(View.VISIBLE);
            scrollPull(stringList);
        } else {
            small_title.setVisibility(View.GONE);
        }
    }

    private void addSum(String tempPrice,double dayhari){
        // The amount goes through Integer.parseInt, so every amount option must be a plain integer
        // within int range. A value like "1000000.0" throws here, even though the
        // Double.parseDouble in updateParticulars accepts it.
        // Multiplied as decimals from the rate strings, so that a whole fee such as 12600 does not
        // come out of doubles as 12600.000000000002 and round up to 12601.
        fee = new BigDecimal(realRate).add(new BigDecimal(serviceRate))
                .multiply(BigDecimal.valueOf(Integer.parseInt(tempPrice))).multiply(BigDecimal.valueOf(dayhari)).doubleValue();
        // Rounds any fraction up. With rates 0.001 and 0.0005, an amount of 1000000 and 7 days,
        // the product is exactly 10500 and stays; 10500.2 would become 10501.
        fee = Math.ceil(fee);
        BigDecimal decimal = new BigDecimal(fee);
        // The fee label has no RP prefix, unlike the amount labels: 10500 shows as 10.500.
        String feeText = parseNumber(",###,###",decimal);
        feeText = feeText.replaceAll(",",".");
        text_yijiubai.setText(feeText);
        // The total is amount plus fee: 1000000 + 10500 gives 1010500, shown as 1.010.500.
        Double total = Integer.parseInt(tempPrice) + fee;
        BigDecimal decimaltwo = new BigDecimal(total);
        String totalText = parseNumber(",###,###",decimaltwo);
        totalText = totalText.replaceAll(",",".");
        text_eye.setText(totalText);
    }

    /**
     * Only delegates to the base class; no page-specific handling happens here.
     */
    @Override
    public void fail(int failCode, String result) {
        super.fail(failCode, result);
    }

    /**
     * Cleared in onDestroy. Every request callback checks it before posting to handler.
     */
    boolean flag = true;

    /**
     * Removing r stops the ticker from reposting itself after the page is destroyed. Clearing flag
     * stops request callbacks from posting new messages.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null&&r!=null) {
            mHandler.removeCallbacks(r);
        }
        flag = false;
    }
    /**
     * Each flag is true while its section is collapsed. The first tap shows the section and swaps
     * the arrow to textback_down; the next tap hides it and restores textback.
     */
    private boolean isOneClick = true;
    private boolean isTwoClick = true;
    private boolean isThreeClick = true;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_one:
                if (isOneClick) {
                    layoutOne.setVisibility(View.VISIBLE);
                    ivOneDown.setImageDrawable(getResources().getDrawable(R.mipmap.textback_down));
                    isOneClick = false;
                } else {
                    layoutOne.setVisibility(View.GONE);
                    ivOneDown.setImageDrawable(getResources().getDrawable(R.mipmap.textback));
                    isOneClick = true;
                }
                break;
            case R.id.relative_two:
                if (isTwoClick) {
                    layoutTwo.setVisibility(View.VISIBLE);
                    ivTwoDown.setImageDrawable(getResources().getDrawable(R.mipmap.textback_down));
                    isTwoClick = false;
                } else {
                    layoutTwo.setVisibility(View.GONE);
                    ivTwoDown.setImageDrawable(getResources().getDrawable(R.mipmap.textback));
                    isTwoClick = true;
                }
                break;
            case R.id.relative_three:
                if (isThreeClick) {
                    layoutThree.setVisibility(View.VISIBLE);
                    ivThreeDown.setImageDrawable(getResources().getDrawable(R.mipmap.textback_down));
                    isThreeClick = false;
                } else {
                    layoutThree.setVisibility(View.GONE);
                    ivThreeDown.setImageDrawable(getResources().getDrawable(R.mipmap.textback));
                    isThreeClick = true;
                }
                break;
        }
    }
    /**
     * Formats with DecimalFormat's default HALF_EVEN rounding. With the ,###,### pattern no
     * fraction digits print, so 1234.5 prints as 1,234 and 1235.5 as 1,236.
     */
    public String parseNumber(String pattern, BigDecimal surplus) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(surplus);
    }
}
