/*
 * Exercises the home screen under Robolectric against the shared stub backend: the welcome
 * countdown, the banner, the three tabs with their ticker, the paging and refreshing of each
 * product list, and what happens when requests fail. Tests reach the app's static OkHttp client by
 * reflection to wait for its calls to end, and they cut the network by pointing HTTPS at a
 * refusing local proxy. The backend records calls by name. Helpers count the event logs or pick
 * list requests by their changeAndoridData order: 1 for the all list, 2 for low interest and 3 for
 * new products. Because the network switch uses process-wide system properties, each test that
 * goes offline restores them in a finally block.
 */
package com.callarex.kredit.tunai.callarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callarex.kredit.tunai.callarex.activity.MainActivity;
import com.callarex.kredit.tunai.callarex.activity.ParticularsActivity;
import com.callarex.kredit.tunai.callarex.okhttp.HttpUtils;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.LoanBackend;
import okhttp3.OkHttpClient;

/** The welcome, the banner, the tabs with their ticker and the three product lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Built once per class; its recorded calls keep growing across tests, so helpers work from
     * counts taken before an action.
     */
    private static LoanBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = Stubs.backend();
    }

    /**
     * Uses the app's own launcher intent, so the home starts the way the system would start it.
     */
    private static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static void idle(long millis) {
        // The main looper is paused, so this moves its clock forward by millis and runs every task
        // that falls due in that window, which drives the countdown and scroll animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static ViewPager bannerPages(Activity a) {
        // The pager is taken as the first child of the home_banner view.
        return (ViewPager) ((ViewGroup) a.findViewById(R.id.home_banner)).getChildAt(0);
    }

    /** The home after a tap on skip, with the banner and each list's first page in. */
    private static MainActivity home() throws Exception {
        MainActivity a = launch().setup().get();
        assertTrue(a.findViewById(R.id.text_jump).performClick());
        // The skip takes effect synchronously: the home shows and the countdown hides before any
        // idle.
        assertEquals(View.VISIBLE, visibility(a, R.id.home_data));
        assertEquals(View.GONE, visibility(a, R.id.dao_time));
        Stubs.waitFor(() -> loaded(a));
        // Settling here means later assertions see every answer of the first load already applied.
        settle();
        return a;
    }

    /** The banner and each list's first page are in. */
    private static boolean loaded(MainActivity a) {
        // Five rows in each list means each list's first page of five has arrived.
        return bannerPages(a).getAdapter().getCount() > 0 && Stubs.rows(a, R.id.home_all_recycler) == 5
                && Stubs.rows(a, R.id.recycler_second) == 5 && Stubs.rows(a, R.id.recycler_thirdly) == 5;
    }

    private static OkHttpClient client() throws Exception {
        // client is a static field, so field.get takes a null receiver.
        Field field = HttpUtils.class.getDeclaredField("client");
        field.setAccessible(true);
        return (OkHttpClient) field.get(null);
    }

    /** Waits until no call of the app's client runs, then lets the main looper take their answers. */
    private static void settle() throws Exception {
        OkHttpClient client = client();
        // Answers are handed to the main looper, so once no call runs, the short idle lets their
        // callbacks update the views.
        Stubs.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        idle(100);
    }

    /** The app's client with the network taken away as a lost connection would: it finds no pooled connection, and every new one goes through a proxy that refuses. */
    private static OkHttpClient offline() throws Exception {
        OkHttpClient client = client();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        // In-flight calls are allowed to finish first, so they complete normally instead of
        // failing with the network gone.
        Stubs.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        // Dropping pooled connections forces the next calls to open new ones, and those read the
        // proxy properties just set.
        client.connectionPool().evictAll();
        return client;
    }

    private static void online(OkHttpClient client) {
        // Clearing the properties and the pool again lets later calls route directly, without the
        // dead proxy.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        client.connectionPool().evictAll();
    }

    private static String title(RecyclerView list, int position) {
        // The row must be laid out; otherwise findViewHolderForAdapterPosition returns null and
        // this throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.home_title)).getText().toString();
    }

    /** The welcome and loading events since that count of event logs. */
    private static boolean loadingLogged(int seen) {
        // containsAll ignores order and repeats, so extra events in between do not matter.
        return eventsSince(seen).containsAll(Arrays.asList(
                "event_activity_begin", "event_welcome_begin", "event_welcome_end", "event_loading_completed"));
    }

    private static List<String> eventsSince(int seen) {
        List<String> names = new ArrayList<>();
        List<JsonObject> events = backend.received("insertAppEventLog");
        // Starting at seen skips every event logged before the caller took its count.
        for (JsonObject event : events.subList(seen, events.size())) {
            names.add(event.get("eventName").getAsString());
        }
        return names;
    }

    /** The latest list request of that order (changeAndoridData). */
    private static JsonObject lastAsked(String order) {
        JsonObject last = null;
        for (JsonObject call : backend.received("androidDataIndex")) {
            if (order.equals(call.get("changeAndoridData").getAsString())) {
                last = call;
            }
        }
        // Returns null when no request of that order was made, so callers would fail on get.
        return last;
    }

    /** The ticker's rows must each name a product of the list, in its order, with the dot-grouped amount. */
    private static void assertTicker(Activity a, String... products) {
        ViewGroup ticker = a.findViewById(R.id.small_title);
        assertEquals(View.VISIBLE, ticker.getVisibility());
        // The ticker always has five rows, but only as many as products were given are checked, in
        // order.
        assertEquals(5, ticker.getChildCount());
        for (int i = 0; i < products.length; i++) {
            String row = ((TextView) ticker.getChildAt(i).findViewById(R.id.tv)).getText().toString();
            // The row must start with 81 or 82 and one more digit, then four asterisks and four
            // digits, then the given amount and product.
            assertTrue(row, row.matches("8[12]\\d\\*{4}\\d{4} Berhasil Pinjam RP " + products[i]));
        }
    }

    private static void touch(View view, int action, float y) {
        // The touch is at x=50 and the given y; recycle returns the event to the pool after
        // dispatch.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void welcomeCountsDownToTheHomeThenLogsTheLoading() throws Exception {
        // An earlier opening in this process logs its loading; the next opening logs its own.
        int earlier = backend.received("insertAppEventLog").size();
        home();
        // The first opening's events must all arrive before the count for the second opening is
        // taken, or they would be counted twice.
        Stubs.waitFor(() -> loadingLogged(earlier));
        int seen = backend.received("insertAppEventLog").size();
        // This opening gets no skip, so the welcome runs its full countdown.
        MainActivity a = launch().setup().get();
        TextView time = a.findViewById(R.id.text_time);
        assertEquals(View.VISIBLE, visibility(a, R.id.dao_time));
        assertEquals(View.GONE, visibility(a, R.id.home_data));
        // The countdown drops one second per second of looper time, and the home stays hidden
        // through "0s".
        for (String left : Arrays.asList("2s", "1s", "0s")) {
            idle(1000);
            assertEquals(left, time.getText().toString());
            assertEquals(View.GONE, visibility(a, R.id.home_data));
        }
        // The home appears only after a fourth second has passed.
        idle(1000);
        assertEquals(View.VISIBLE, visibility(a, R.id.home_data));
        assertEquals(View.GONE, visibility(a, R.id.dao_time));
        // Banner, tabs and the first list in: the welcome and loading events follow, and the
        // analytics' loading event carries the time that the backend's does.
        Stubs.waitFor(() -> loadingLogged(seen));
        // The second event of that name belongs to this opening, since the first opening logged
        // the other.
        Stubs.waitFor(() -> Stubs.appEvents("event_loading_completed").size() == 2);
        String took = Stubs.appEvents("event_loading_completed").get(1).get("millisecond").getAsString();
        Stubs.waitFor(() -> {
            for (JsonObject event : backend.received("insertAppEventLog")) {
                // The backend copy carries the duration in eventParams rather than in a
                // millisecond field.
                if (event.get("eventName").getAsString().equals("event_loading_completed") && event.get("eventParams").getAsString().equals(took)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** After the system re-creates the home, dingzhi shows the header and a scroll of each tab's list hides it. */
    @Test
    public void aRecreatedHomeStillScrollsEachTab() throws Exception {
        // The home loads fully first, so the recreate replaces a home that already has its data.
        ActivityController<MainActivity> controller = launch().setup();
        Stubs.waitFor(() -> loaded(controller.get()));
        controller.recreate();
        MainActivity a = controller.get();
        // The re-created activity shows its welcome again, so it needs the skip before its lists
        // load.
        a.findViewById(R.id.text_jump).performClick();
        Stubs.waitFor(() -> loaded(a));
        // Each pair is a tab button and the list that tab shows.
        for (int[] tab : new int[][]{{R.id.but_all, R.id.home_all_recycler}, {R.id.but_Low_interest_rate, R.id.recycler_second},
                {R.id.but_new_products, R.id.recycler_thirdly}}) {
            a.findViewById(tab[0]).performClick();
            idle(500);
            // dingzhi is tapped first so that the header is shown before the scroll.
            a.findViewById(R.id.dingzhi).performClick();
            idle(500);
            ((RecyclerView) a.findViewById(tab[1])).scrollBy(0, 60);
            assertEquals(View.GONE, visibility(a, R.id.home_banner));
        }
    }

    @Test
    public void bannerShowsTheLinkedOnesAndATapOpensThatBannersLink() throws Exception {
        MainActivity a = home();
        ViewPager pages = bannerPages(a);
        // Four banners, three with links (101, 104, 109): only those three are shown.
        assertEquals(3, pages.getAdapter().getCount());
        // Page index 2 of the three linked banners is 109; false jumps there without animation.
        pages.setCurrentItem(2, false);
        // Measuring and laying out again moves the pager's children to match the new current item.
        pages.measure(View.MeasureSpec.makeMeasureSpec(pages.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pages.getHeight(), View.MeasureSpec.EXACTLY));
        pages.layout(pages.getLeft(), pages.getTop(), pages.getRight(), pages.getBottom());
        View shown = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                shown = pages.getChildAt(i);
            }
        }
        // The shown page draws its banner's image from the backend: 109's is orange.
        ImageView image = (ImageView) shown;
        Stubs.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // The image must be the decoded backend bitmap, identified by its first pixel's colour.
        assertEquals(0xFFEF6C00, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
        assertTrue(shown.performClick());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ParticularsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("109", next.getStringExtra("addid"));
        assertEquals("banner", next.getStringExtra("type"));
    }

    @Test
    public void tabsTakeTheBackendsLabelsFollowThePagerAndRebuildTheTicker() throws Exception {
        // Only create runs here, so the tabs can be blanked and tapped before the rest of the
        // lifecycle.
        ActivityController<MainActivity> controller = launch().create();
        MainActivity a = controller.get();
        RadioButton all = a.findViewById(R.id.but_all);
        RadioButton low = a.findViewById(R.id.but_Low_interest_rate);
        RadioButton fresh = a.findViewById(R.id.but_new_products);
        ViewPager pager = a.findViewById(R.id.home_pager);
        // The layout's texts equal the data's labels: blank them so that only the answer can set them.
        for (RadioButton tab : Arrays.asList(all, low, fresh)) {
            tab.setText("");
        }
        // No list has come in yet: the low-interest tab's empty list hides the ticker.
        low.performClick();
        // Tapping a tab's radio button moves the pager to that page.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, visibility(a, R.id.small_title));

        // The remaining lifecycle steps run in the order the system would run them.
        controller.start().postCreate(null).resume().visible();
        a.findViewById(R.id.text_jump).performClick();
        Stubs.waitFor(() -> "Semua".contentEquals(all.getText()) && "Bunga Rendah".contentEquals(low.getText())
                && "Produk Baru".contentEquals(fresh.getText()) && Stubs.rows(a, R.id.home_all_recycler) == 5
                && Stubs.rows(a, R.id.recycler_second) == 5 && Stubs.rows(a, R.id.recycler_thirdly) == 5);

        // Moving the pager checks the matching radio button, the reverse of a tab tap.
        pager.setCurrentItem(2);
        assertEquals(R.id.but_new_products, ((RadioGroup) a.findViewById(R.id.home_radio)).getCheckedRadioButtonId());
        // Dots are escaped because the amounts become part of the regex in assertTicker.
        assertTicker(a, "8\\.000\\.000 di Kas Nusantara", "6\\.000\\.000 di Pinjam Pelangi");
        low.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTicker(a, "2\\.500\\.000 di Saku Teratai", "8\\.000\\.000 di Kas Nusantara");
        all.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTicker(a, "2\\.000\\.000 di Dana Bambu", "3\\.000\\.000 di Kas Merpati");
    }

    @Test
    public void allListLoadsMoreRefreshesAndHidesItsHeaderOnScroll() throws Exception {
        MainActivity a = home();
        RecyclerView list = a.findViewById(R.id.home_all_recycler);
        View top = a.findViewById(R.id.dingzhi);
        assertEquals("Dana Bambu", title(list, 0));

        // Scrolling down to the last row hides the header and asks for 5 more (count 10, page 1).
        list.smoothScrollToPosition(4);
        idle(2000);
        assertEquals(View.GONE, visibility(a, R.id.home_banner));
        assertEquals(View.GONE, visibility(a, R.id.title));
        assertEquals(View.VISIBLE, top.getVisibility());
        Stubs.waitFor(() -> Stubs.rows(a, R.id.home_all_recycler) == 10);
        // The all list asks page 1 with a count of 10, whereas the other two lists ask page 2 with
        // a count of 5.
        assertEquals("10", lastAsked("1").get("onePageCount").getAsString());
        assertEquals("1", lastAsked("1").get("currentPage").getAsString());

        // A pull at the top shows the header again, and its release refreshes page 1.
        int asked = backend.received("androidDataIndex").size();
        list.scrollToPosition(0);
        idle(100);
        // A drag from y=10 to 60 at the top is enough to bring the header back and hide dingzhi.
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 60);
        assertEquals(View.VISIBLE, visibility(a, R.id.home_banner));
        assertEquals(View.GONE, top.getVisibility());
        // Dragging further and releasing is what starts the refresh request.
        touch(list, MotionEvent.ACTION_MOVE, 200);
        touch(list, MotionEvent.ACTION_UP, 200);
        Stubs.waitFor(() -> backend.received("androidDataIndex").size() > asked);
        assertEquals("1", lastAsked("1").get("currentPage").getAsString());
        settle();
        // After the refresh answer is applied, the list still holds 10 rows, led by the same
        // product.
        assertEquals(10, Stubs.rows(a, R.id.home_all_recycler));
        assertEquals("Dana Bambu", title(list, 0));

        // dingzhi brings the list back to its top with the header shown.
        list.scrollBy(0, 60);
        assertEquals(View.GONE, visibility(a, R.id.home_banner));
        assertTrue(top.performClick());
        idle(2000);
        assertEquals(View.VISIBLE, visibility(a, R.id.home_banner));
        assertEquals(View.VISIBLE, visibility(a, R.id.small_title));
        assertEquals(View.GONE, top.getVisibility());
        // canScrollVertically(-1) false means the list sits at its very top.
        assertFalse(list.canScrollVertically(-1));
    }

    @Test
    public void lowInterestAndNewProductsPageByFive() throws Exception {
        MainActivity a = home();
        pagesByFive(a, R.id.but_Low_interest_rate, R.id.recycler_second, "2", "Saku Teratai");
        pagesByFive(a, R.id.but_new_products, R.id.recycler_thirdly, "3", "Kas Nusantara");
    }

    /** Its first page leads with the product its order puts first; scrolling to the end appends page 2. */
    private static void pagesByFive(MainActivity a, int tab, int listId, String order, String first) throws Exception {
        // The tab tap plus half a second of idle let the pager show that tab's list.
        a.findViewById(tab).performClick();
        idle(500);
        RecyclerView list = a.findViewById(listId);
        assertEquals(first, title(list, 0));
        // The first page of each order is requested as page 1.
        assertEquals("1", lastAsked(order).get("currentPage").getAsString());
        list.smoothScrollToPosition(4);
        idle(2000);
        Stubs.waitFor(() -> Stubs.rows(a, listId) == 10);
        // The load-more asks for page 2 with a count of five.
        assertEquals("2", lastAsked(order).get("currentPage").getAsString());
        assertEquals("5", lastAsked(order).get("onePageCount").getAsString());
        list.scrollToPosition(0);
        idle(100);
        assertEquals(first, title(list, 0));
    }

    @Test
    public void aFailedRequestHidesTheSpinner() throws Exception {
        // The network is cut before launch, so the very first requests fail.
        OkHttpClient client = offline();
        try {
            ActivityController<MainActivity> controller = launch().create();
            MainActivity a = controller.get();
            // The spinner shows as soon as the activity is created.
            assertEquals(View.VISIBLE, visibility(a, R.id.rl_pv));
            controller.start().postCreate(null).resume().visible();
            // The failure must hide both the spinner and its container, and the banner stays
            // empty.
            Stubs.waitFor(() -> visibility(a, R.id.rl_pv) == View.GONE);
            assertEquals(View.GONE, visibility(a, R.id.progressview));
            assertEquals(0, bannerPages(a).getAdapter().getCount());
        } finally {
            // System properties are process-wide, so the network is restored even if an assertion
            // fails.
            online(client);
        }
    }

    /** A load-more that fails closes its indicator, and the next one asks for the same rows again. */
    @Test
    public void aFailedLoadMoreLetsTheNextAskAgain() throws Exception {
        // The two paged lists must re-ask page 2 and the all list page 1, the pages each normally
        // asks for more.
        MainActivity a = home();
        loadMoreFailsThenAsksAgain(a, R.id.but_Low_interest_rate, R.id.recycler_second, "2", "2");
        loadMoreFailsThenAsksAgain(a, R.id.but_new_products, R.id.recycler_thirdly, "3", "2");
        loadMoreFailsThenAsksAgain(a, R.id.but_all, R.id.home_all_recycler, "1", "1");
    }

    private static void loadMoreFailsThenAsksAgain(MainActivity a, int tab, int listId, String order, String page) throws Exception {
        a.findViewById(tab).performClick();
        idle(500);
        RecyclerView list = a.findViewById(listId);
        // Going offline only after the tab's first page is in makes just the load-more fail.
        OkHttpClient client = offline();
        try {
            list.smoothScrollToPosition(4);
            idle(2000);
            // Settling while still offline lets the failed call's callback run before the network
            // returns.
            settle();
        } finally {
            online(client);
        }
        // The failed load-more added no rows.
        assertEquals(5, Stubs.rows(a, listId));
        // Scrolling back up and down again must start a fresh load-more, which works only if the
        // failed one released its indicator.
        list.scrollToPosition(0);
        idle(100);
        list.smoothScrollToPosition(4);
        idle(2000);
        Stubs.waitFor(() -> Stubs.rows(a, listId) > 5);
        // The retry asks for the same page that failed, not the page after it.
        assertEquals(page, lastAsked(order).get("currentPage").getAsString());
    }
}

