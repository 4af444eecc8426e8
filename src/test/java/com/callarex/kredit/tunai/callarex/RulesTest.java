/*
 * Checks rules that several screens depend on. The click throttle passes one click a second.
 * DeviceUtils reports "new" on the day stored at first use and "old" on later days. Signed
 * payloads sent through HttpUtils.Post are accepted or refused by the backend according to their
 * MD5. Amounts are grouped by dots. The base HttpServices DELETE sends its fields as a form. The
 * signed-payload test reads back from the backend what was recorded, while the DELETE test never
 * leaves the JVM because an interceptor answers it.
 */
package com.callarex.kredit.tunai.callarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.callarex.kredit.tunai.callarex.activity.MainActivity;
import com.callarex.kredit.tunai.callarex.bean.SuccessBeans;
import com.callarex.kredit.tunai.callarex.okhttp.CallBackUtil;
import com.callarex.kredit.tunai.callarex.okhttp.HttpUtils;
import com.callarex.kredit.tunai.callarex.util.DeviceUtils;
import com.callarex.kredit.tunai.callarex.utli.Base64Utils;
import com.google.gson.JsonObject;
import com.ralravan.ming.base.net.HttpServices;
import com.ralravan.ming.base.utils.Utilss;
import com.ralravan.ming.base.viewpage.BGAOnNoDoubleClickListeners;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import backend.LoanBackend;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The click throttle and the rules the screens rest on: new/old day, the signed payloads,
 * dot-grouped amounts, the base service's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Null when another process already serves the backend's address, since Stubs.backend returns
     * null on a BindException.
     */
    private static LoanBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = Stubs.backend();
    }

    @Test
    public void throttlePassesOneClickASecond() throws Exception {
        List<Long> passed = new ArrayList<>();
        long start = System.currentTimeMillis();
        // onClick passes a click on to onNoDoubleClick only when the throttle allows it; each
        // passed click records its delay from the start.
        View.OnClickListener listener = new BGAOnNoDoubleClickListeners() {
            @Override
            public void onNoDoubleClick(View v) {
                passed.add(System.currentTimeMillis() - start);
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        // The click at 0 s passes, while the immediate second one and the one 0.6 s later are
        // dropped.
        listener.onClick(view);
        listener.onClick(view);
        Thread.sleep(600);
        listener.onClick(view);
        assertEquals("clicks within a second of the first are dropped", 1, passed.size());
        // 1.2 s after the first but 0.6 s after the dropped one: dropped clicks don't restart it.
        Thread.sleep(600);
        listener.onClick(view);
        assertEquals(2, passed.size());
    }

    @Test
    public void newOnTheFirstDayOldAfter() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("speedyLoan_deviceinfo", Context.MODE_PRIVATE);
        // Removing the stored day makes the next call the install's first one.
        prefs.edit().remove("new_old").commit();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The expected stored value is the date in Asia/Shanghai time as yyyy-MM-dd. Near
        // midnight, another zone could give a different date.
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals("new", DeviceUtils.getNewOrOld());
        assertEquals(day.format(new Date()), prefs.getString("new_old", null));
        // A second call on the same day still gives "new".
        assertEquals("new", DeviceUtils.getNewOrOld());
        // A stored date 24 hours back is yesterday, so the call gives "old".
        prefs.edit().putString("new_old", day.format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000))).commit();
        assertEquals("old", DeviceUtils.getNewOrOld());
    }

    /**
     * The payload as every caller signs it, non-ASCII text included; its MD5s have bytes below
     * 0x10, so a hex digit lost in padding shows.
     */
    @Test
    public void signedPayloadsAcceptedAndMismatchRefused() throws Exception {
        assertNotNull("backend replacement runs in this JVM", backend);
        String lower = payload("event_rules_lower");
        // Utilss.md5 gives a lower-case hex digest, which the backend accepts with status "1".
        assertEquals("1", post(Base64Utils.encode(lower), Utilss.md5(lower)));
        String upper = payload("event_rules_upper");
        // The backend compares digests ignoring case, so an upper-case digest is accepted too.
        assertEquals("1", post(Base64Utils.encode(upper), InstallReferrerReceiver.getMD5(upper)));
        String refused = payload("event_rules_refused");
        // The refused payload is sent with the digest of the lower payload, so the hashes differ
        // and the status is "0".
        assertEquals("0", post(Base64Utils.encode(refused), Utilss.md5(lower)));

        List<String> names = new ArrayList<>();
        for (JsonObject call : backend.received("insertAppEventLog")) {
            names.add(call.get("eventName").getAsString());
            if (call.get("eventName").getAsString().equals("event_rules_lower")) {
                // The parameters must survive the Base64 round trip unchanged, including the en
                // dash and "é".
                assertEquals("Rp 2.000.000 – Pinjaman é", call.get("eventParams").getAsString());
            }
        }
        // The backend records only calls whose digest matches, so each accepted name appears once
        // and the refused one never.
        assertEquals(1, names.stream().filter("event_rules_lower"::equals).count());
        assertEquals(1, names.stream().filter("event_rules_upper"::equals).count());
        assertEquals(0, names.stream().filter("event_rules_refused"::equals).count());
    }

    private static String payload(String eventName) throws Exception {
        // The same string is both encoded and hashed, so the digest matches exactly the text the
        // backend decodes.
        return new JSONObject().put("eventName", eventName).put("eventParams", "Rp 2.000.000 – Pinjaman é").toString();
    }

    /** Posts through the app's client and returns the answer's status. */
    private static String post(String base64, String md5) throws Exception {
        Map<String, String> fields = new HashMap<>();
        fields.put("base64_android", base64);
        fields.put("md5_android", md5);
        // Holds either the exception or the bean. waitFor keeps running the main looper, so a
        // callback delivered there can fire.
        Object[] answer = new Object[1];
        // lender.example resolves through the JVM's hosts file to the backend. The backend takes
        // the last part of the path after /market/ as the call name.
        HttpUtils.Post("RulesTest", "https://lender.example/api/market/insertAppEventLog", fields, new CallBackUtil<SuccessBeans>() {
            @Override
            public void onFailure(Call call, Exception e) {
                answer[0] = e;
            }

            @Override
            public void onResponse(SuccessBeans response) {
                answer[0] = response;
            }
        });
        Stubs.waitFor(() -> answer[0] != null);
        if (answer[0] instanceof Exception) {
            throw new AssertionError("request failed", (Exception) answer[0]);
        }
        // The status is "1" for an accepted call and "0" for a refused one.
        return ((SuccessBeans) answer[0]).getStatus();
    }

    @Test
    public void amountsGroupedByDots() {
        // The last case needs rounding: 1234567.6 becomes 1,234,568, and the commas then become
        // dots, giving 1.234.568.
        String[] expected = {"999", "1.500", "2.000.000", "1.234.568"};
        double[] amounts = {999, 1500, 2000000, 1234567.6};
        for (int i = 0; i < amounts.length; i++) {
            // new BigDecimal(double) keeps the double's exact binary value, slightly under
            // 1234567.6, which still rounds up to 568.
            assertEquals(expected[i], MainActivity.parseNumber(",###,###", new BigDecimal(amounts[i])).replaceAll(",", "."));
        }
    }

    /** The base service's DELETE goes out with its fields as a form body. */
    @Test
    public void deleteSendsItsFieldsAsAForm() throws Exception {
        List<Request> sent = new ArrayList<>();
        // The interceptor records the request and returns an empty 200 without any network, so the
        // sent body can be inspected.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build();
        }).build();
        HttpServices services = new Retrofit.Builder().baseUrl("https://lender.example/").client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(HttpServices.class);
        // The second argument is an empty map and the third holds the fields. {id: 7} must come
        // out form-encoded as "id=7".
        services.delete("api/market/item", new HashMap<>(), Collections.singletonMap("id", "7")).blockingFirst();
        assertEquals("DELETE", sent.get(0).method());
        Buffer body = new Buffer();
        // writeTo copies the request body into the buffer so its text can be read.
        sent.get(0).body().writeTo(body);
        assertEquals("id=7", body.readUtf8());
    }
}
