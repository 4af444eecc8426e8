/*
 * Drives the home screen's product cards, the product detail screen and the downloads screen under
 * Robolectric against a stub backend, then checks the intents they start and the calls the backend
 * records. One LoanBackend is built by Stubs for the whole class and keeps every call by name.
 * Calls therefore pile up across tests, so a test takes the count of a call before it acts and
 * waits until that count grows. Helpers at the end lay out list rows, open a picker and submit it,
 * register intent handlers and read the next started intent from the shadow application.
 */
package com.callarex.kredit.tunai.callarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callarex.kredit.tunai.callarex.activity.MainActivity;
import com.callarex.kredit.tunai.callarex.activity.MyDownloadActivity;
import com.callarex.kredit.tunai.callarex.activity.ParticularsActivity;
import com.callarex.kredit.tunai.callarex.adapter.DowmAdapter;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import backend.LoanBackend;

/** The product card, the product detail and the downloads screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * One pattern serves both the time shown on the downloads screen and the timeStamp2Date
     * checks, so parsing the screen's text round-trips.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Shared by every test here; its recorded calls are never cleared, so tests compare counts
     * rather than absolute sizes.
     */
    private static LoanBackend backend;

    /**
     * Runs once before any test of the class, so all tests talk to the same backend.
     */
    @BeforeClass
    public static void backend() throws Exception {
        backend = Stubs.backend();
    }

    /** A card opens its product's detail; its button reports the download and opens the link. */
    @Test
    public void cardOpensDetailAndLinks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tap on text_jump shows the home at once, so the lists can load without waiting out
        // the welcome.
        main.findViewById(R.id.text_jump).performClick();
        // Rows 0 and 1 are both used below, so the wait needs at least two bound rows.
        Stubs.waitFor(() -> Stubs.rows(main, R.id.home_all_recycler) >= 2);
        RecyclerView list = main.findViewById(R.id.home_all_recycler);
        View play = row(list, 0);
        play.performClick();
        // next() removes the oldest unread started intent, so each call consumes exactly one
        // start.
        Intent detail = next();
        assertEquals(ParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("addid"));
        assertEquals("detail", detail.getStringExtra("type"));

        // Counting before the tap lets the wait below detect this tap's report and ignore earlier
        // ones.
        int reports = backend.received("androidOperateDownload").size();
        // At this point only https has a handler; nothing is registered for the market scheme yet.
        handles("browser", "https");
        play.findViewById(R.id.but_download).performClick();
        // no store app: the Play link opens as a web page
        assertEquals("https://play.google.com/store/apps/details?id=com.example.danabambu", next().getDataString());
        Stubs.waitFor(() -> backend.received("androidOperateDownload").size() > reports);
        // A card's button reports with sourceType home, while the detail's own button reports
        // detail.
        assertEquals("home", last("androidOperateDownload").get("sourceType").getAsString());
        // the tapped card's product, not the last row bound
        assertEquals("101", last("androidOperateDownload").get("productId").getAsString());

        // Once an app handles market links, the same button sends the market form, addressed to
        // that app's package.
        handles("com.android.vending", "market");
        play.findViewById(R.id.but_download).performClick();
        Intent store = next();
        assertEquals("market://details?id=com.example.danabambu", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        // Row 1's product links to a plain web address, which goes out as an ACTION_VIEW of that
        // address.
        row(list, 1).findViewById(R.id.but_download).performClick();
        Intent web = next();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://lender.example/kasmerpati", web.getDataString());

        // A low-interest card shows its rate in decimals (0.0007 a day is 0.07%), and the
        // detail-view event of a tap names the tapped card's product, not the last row bound.
        Stubs.waitFor(() -> Stubs.rows(main, R.id.recycler_second) == 5);
        RecyclerView low = main.findViewById(R.id.recycler_second);
        assertEquals("0.07%/hari", ((TextView) row(low, 2).findViewById(R.id.text_dayu)).getText().toString());
        row(low, 0).performClick();
        // Row 0 of the low-interest list is product 106, the same product whose detail the next
        // test opens.
        assertEquals("106", next().getStringExtra("addid"));
        // The last recorded detail-view analytics event must be the one this tap produced.
        List<JsonObject> views = Stubs.appEvents("event_pv_detail");
        assertEquals("106", views.get(views.size() - 1).get("producyid").getAsString());
    }

    /**
     * The detail of product 106 (rates 0.0004562 + 0.0003 a day): its first fee is 5293.4,
     * which only the ceil shows as 5.294.
     */
    @Test
    public void detailShowsFeeSectionsAndReportsDownload() throws Exception {
        ParticularsActivity detail = open("106");
        assertEquals("Saku Teratai", text(detail, R.id.te_title_detail));
        assertEquals("Bunga paling rendah untuk nasabah setia.", text(detail, R.id.tv_synopsis));
        assertEquals("Unduh dan Pinjaman Saku Teratai", text(detail, R.id.tv_xiazai));
        // Product 106 opens at 500.000 over 14 days.
        assertEquals("RP500.000", text(detail, R.id.tv_jumlah));
        assertEquals("14Hari", text(detail, R.id.tv_day));
        // 500.000 x 14 days x 0.0007562 a day is 5293.4, rounded up to a fee of 5.294; the total
        // adds the amount, giving 505.294.
        assertFee(detail, "5.294", "505.294");

        // Index 2 of the amount picker is 2.500.000 here, so the fee is 1890.5 a day x 14 = 26.467
        // with nothing left to round.
        pick(detail, R.id.rela_jh, 2);
        assertEquals("RP2.500.000", text(detail, R.id.tv_jumlah));
        assertEquals("RP2.500.000", text(detail, R.id.text_yibaier));
        assertFee(detail, "26.467", "2.526.467");
        // Index 2 of the day picker is 60 days, giving 1890.5 x 60 = 113.430 and a total of
        // 2.613.430.
        pick(detail, R.id.waktu_hari, 2);
        assertEquals("60Hari", text(detail, R.id.tv_day));
        assertFee(detail, "113.430", "2.613.430");

        assertEquals(2, Stubs.rows(detail, R.id.spe_recycler));
        assertEquals("Bunga 0,05% per hari.", text(detail, R.id.tv_spesifikasi));
        assertEquals(3, Stubs.rows(detail, R.id.recycler_two));
        assertEquals(3, Stubs.rows(detail, R.id.recycler_three));
        assertEquals("Verifikasi 5-30 menit pada jam kerja.", text(detail, R.id.tv_second));
        assertEquals("Hanya untuk WNI dengan penghasilan tetap.", text(detail, R.id.tv_three));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.small_title).getVisibility());

        // Each row holds a section's tappable header, its body and its arrow image.
        int[][] sections = {{R.id.relative_one, R.id.layout_one, R.id.iv_one_down},
                {R.id.relative_two, R.id.layout_two, R.id.iv_two_down},
                {R.id.relative_three, R.id.layout_three, R.id.iv_three_down}};
        // Each section is checked separately: it starts collapsed, the first tap opens it and
        // swaps the arrow, and a second tap restores both.
        for (int[] s : sections) {
            assertSection(detail, s, View.GONE, R.mipmap.textback);
            detail.findViewById(s[0]).performClick();
            assertSection(detail, s, View.VISIBLE, R.mipmap.textback_down);
            detail.findViewById(s[0]).performClick();
            assertSection(detail, s, View.GONE, R.mipmap.textback);
        }

        int reports = backend.received("androidOperateDownload").size();
        // With a market handler registered, the detail's download opens the market form of product
        // 106's link.
        handles("com.android.vending", "market");
        detail.findViewById(R.id.tv_xiazai).performClick();
        assertEquals("market://details?id=com.example.sakuteratai", next().getDataString());
        Stubs.waitFor(() -> backend.received("androidOperateDownload").size() > reports);
        JsonObject report = last("androidOperateDownload");
        assertEquals("106", report.get("productId").getAsString());
        assertEquals("2106", report.get("appId").getAsString());
        // appId 2106 belongs to the product, separate from the productId.
        assertEquals("detail", report.get("sourceType").getAsString());
    }

    /** A download reported from the detail shows on the downloads screen with its time. */
    @Test
    public void downloadShowsOnDownloadsScreen() throws Exception {
        // Product 103 opens at its first amount and 7 days.
        ParticularsActivity detail = open("103");
        // 0.0012 x 1.500.000 x 7 is a whole 12.600, which doubles would make 12.600,000…02
        pick(detail, R.id.rela_jh, 2);
        // The fee must print as a whole 12.600, with the total 1.500.000 + 12.600.
        assertFee(detail, "12.600", "1.512.600");
        int reports = backend.received("androidOperateDownload").size();
        detail.findViewById(R.id.tv_xiazai).performClick();
        Stubs.waitFor(() -> backend.received("androidOperateDownload").size() > reports);

        // A fresh home instance opens the downloads screen from its profile image.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.image_preson).performClick();
        // The started intent is only recorded, never launched, so the test builds the downloads
        // activity from it.
        Activity downloads = Robolectric.buildActivity(MyDownloadActivity.class, next()).setup().get();
        RecyclerView list = downloads.findViewById(R.id.dowm_recycler);
        // The downloads list fills asynchronously after the screen starts.
        Stubs.waitFor(() -> list.getAdapter().getItemCount() > 0);
        View newest = row(list, 0);
        // Row 0 holds the newest download, the one reported for product 103 a moment ago.
        assertEquals("Tunai Kenari", ((TextView) newest.findViewById(R.id.tv_dowm)).getText().toString());
        long shown = new SimpleDateFormat(FORMAT).parse(((TextView) newest.findViewById(R.id.tv_time_dowm)).getText().toString()).getTime();
        // The report was made seconds ago, so its shown time must lie within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - shown) < 60000);
    }

    /** timeStamp2Date: no time gives "", seconds give the date in the default zone. */
    @Test
    public void timeStampRules() {
        // A missing time, an empty one and the literal text "null" all give an empty string.
        assertEquals("", DowmAdapter.timeStamp2Date(null, FORMAT));
        assertEquals("", DowmAdapter.timeStamp2Date("", FORMAT));
        assertEquals("", DowmAdapter.timeStamp2Date("null", FORMAT));
        TimeZone zone = TimeZone.getDefault();
        try {
            // Forcing UTC makes the expected text independent of the host's zone; the finally
            // block puts the old zone back for later tests.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            assertEquals("2023-11-14 22:13:20", DowmAdapter.timeStamp2Date("1700000000", FORMAT));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static ParticularsActivity open(String productId) throws Exception {
        // Builds the same extras a card tap sends, so the detail opens without going through the
        // home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParticularsActivity.class)
                .putExtra("addid", productId).putExtra("type", "detail");
        ParticularsActivity detail = Robolectric.buildActivity(ParticularsActivity.class, intent).setup().get();
        // Returns only once the total and the spec and third-section lists are filled, so callers
        // can read fees and rows straight away.
        Stubs.waitFor(() -> text(detail, R.id.text_eye).length() > 0 && Stubs.rows(detail, R.id.spe_recycler) > 0
                && Stubs.rows(detail, R.id.recycler_three) > 0);
        return detail;
    }

    /** Opens the picker behind that control, turns it to the index and submits. */
    private static void pick(Activity activity, int control, int index) {
        activity.findViewById(control).performClick();
        // The control's click shows a dialog, and the latest dialog is the one that click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View decor = dialog.getWindow().getDecorView();
        Stubs.find(decor, NumberPicker.class, null).setValue(index);
        Stubs.find(decor, Button.class, "Sure").performClick();
    }

    /** Makes an app of that package the handler of VIEW intents for that scheme. */
    private static void handles(String pkg, String scheme) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The package gets a dummy activity component that the shadow package manager can resolve
        // intents to.
        ComponentName component = new ComponentName(pkg, pkg + ".View");
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit activity starts only match filters that declare CATEGORY_DEFAULT, so without it
        // the intent would not resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(component, filter);
    }

    private static View row(RecyclerView list, int position) {
        // Until the list is measured and laid out, it binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // 4000 pixels is tall enough for the rows the tests read here to be bound.
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next() {
        // Returns null when no unread start remains.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static JsonObject last(String call) {
        List<JsonObject> calls = backend.received(call);
        // Throws if the backend never received that call.
        return calls.get(calls.size() - 1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertFee(Activity activity, String fee, String total) {
        // text_yijiubai shows the fee and text_eye the total of amount and fee.
        assertEquals(fee, text(activity, R.id.text_yijiubai));
        assertEquals(total, text(activity, R.id.text_eye));
    }

    private static void assertSection(Activity activity, int[] section, int visibility, int arrow) {
        assertEquals(visibility, activity.findViewById(section[1]).getVisibility());
        // The arrow is identified by the resource its drawable was created from, not by comparing
        // images.
        assertEquals(arrow, shadowOf(((ImageView) activity.findViewById(section[2])).getDrawable()).getCreatedFromResId());
    }
}
