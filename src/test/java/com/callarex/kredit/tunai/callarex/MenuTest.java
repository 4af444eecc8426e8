/*
 * Drives the app's menu screens under Robolectric. From home, the book button opens the menu. The
 * menu shows "Kredit Tunai" plus the version code, and each of its rows starts one screen. On the
 * terms and agreement screens, each section's row toggles its text and arrow, and all_gon opens
 * every section. The about screen closes on back. The date picker dialog hands the chosen day to
 * its callback. ROWS, TEXTS and ARROWS are read in parallel by index, and sections() walks the
 * first count entries of them.
 */
package com.callarex.kredit.tunai.callarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarex.kredit.tunai.callarex.activity.HubungikamiActivity;
import com.callarex.kredit.tunai.callarex.activity.KetentuanLayananActivity;
import com.callarex.kredit.tunai.callarex.activity.MainActivity;
import com.callarex.kredit.tunai.callarex.activity.MyActivity;
import com.callarex.kredit.tunai.callarex.activity.MyDownloadActivity;
import com.callarex.kredit.tunai.callarex.activity.WebViewAvtivity;
import com.callarex.kredit.tunai.callarex.utli.PickerViewUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

/** The menu, the terms and agreement sections, the about screen, the date picker. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Index i of ROWS, TEXTS and ARROWS names the same section's row, text and arrow. The terms
     * screen uses the first seven entries and the agreement screen all eight.
     */
    private static final int[] ROWS = {R.id.relativelayout_one, R.id.relativelayout_two, R.id.relativelayout_three,
            R.id.relativelayout_four, R.id.relativelayout_five, R.id.relativelayout_six, R.id.relativelayout_seven,
            R.id.relativelayout_eight};
    private static final int[] TEXTS = {R.id.tv_definisi, R.id.tv_layanan, R.id.tv_layanan_pen, R.id.tv_layanan_hak,
            R.id.tv_layanan_tautan, R.id.tv_layanan_aturan, R.id.tv_layanan_umum, R.id.tv_layanan_umpan};
    private static final int[] ARROWS = {R.id.xljt_image, R.id.xljt_image_two, R.id.xljt_image_three, R.id.xljt_image_four,
            R.id.xljt_image_five, R.id.xljt_image_six, R.id.xljt_image_seven, R.id.xljt_image_eight};

    @BeforeClass
    public static void backend() throws Exception {
        Stubs.backend();
    }

    @Test
    public void menuShowsVersionAndOpensItsScreens() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The test expects home_book to be shown only after this click.
        home.get().findViewById(R.id.text_jump).performClick();
        View book = home.get().findViewById(R.id.home_book);
        assertTrue(book.isShown());
        book.performClick();
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), open.getComponent().getClassName());
        // Ends the home screen's lifecycle before the menu is built from the intent that home
        // started.
        home.pause().stop().destroy();

        // Building the menu from the captured intent gives it whatever extras the home screen put
        // in.
        MyActivity menu = Robolectric.buildActivity(MyActivity.class, open).setup().get();
        int code = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode;
        assertTrue(code > 0);
        // The label is built from the installed versionCode. For example, code 12 gives "Kredit
        // Tunai 12".
        assertEquals("Kredit Tunai " + code, ((TextView) menu.findViewById(R.id.tv_banben)).getText().toString());
        int[] rows = {R.id.relative_yi, R.id.relative_er, R.id.relative_san, R.id.relative_si};
        Class<?>[] screens = {MyDownloadActivity.class, WebViewAvtivity.class, KetentuanLayananActivity.class,
                HubungikamiActivity.class};
        // rows[i] must start screens[i]. getNextStartedActivity consumes the intent it returns, so
        // each pass sees only its own click's intent.
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewById(R.id.img_back).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void termsSectionsToggleAndOpenAll() {
        sections(Robolectric.buildActivity(KetentuanLayananActivity.class).setup().get(), 7);
    }

    @Test
    public void agreementSectionsToggleAndOpenAll() {
        sections(Robolectric.buildActivity(WebViewAvtivity.class).setup().get(), 8);
    }

    /**
     * Opens every row in turn, then closes them in turn (rows sharing a flag fail here), then
     * all_gon opens all and one tap on each row closes it again.
     */
    private static void sections(Activity screen, int count) {
        for (int i = 0; i < count; i++) {
            assertSection(screen, i, false);
        }
        for (boolean open : new boolean[]{true, false}) {
            for (int i = 0; i < count; i++) {
                screen.findViewById(ROWS[i]).performClick();
                assertSection(screen, i, open);
            }
        }
        // At this point every section is closed. The next loop needs one tap to close each
        // section, so all_gon must leave every row's own open state set, not only its views.
        screen.findViewById(R.id.all_gon).performClick();
        for (int i = 0; i < count; i++) {
            assertSection(screen, i, true);
        }
        for (int i = 0; i < count; i++) {
            screen.findViewById(ROWS[i]).performClick();
            assertSection(screen, i, false);
        }
        screen.findViewById(R.id.img_back).performClick();
        assertTrue(screen.isFinishing());
    }

    private static void assertSection(Activity screen, int i, boolean open) {
        // The label is 1-based for failure messages: index 0 reads "row 1".
        String row = "row " + (i + 1);
        assertEquals(row, open ? View.VISIBLE : View.GONE, screen.findViewById(TEXTS[i]).getVisibility());
        ImageView arrow = screen.findViewById(ARROWS[i]);
        // getCreatedFromResId gives the resource the drawable was loaded from, so the arrow is
        // compared by resource id.
        int shown = shadowOf(arrow.getDrawable()).getCreatedFromResId();
        assertEquals(row, open ? R.mipmap.jiantou_up : R.mipmap.jiantou, shown);
    }

    @Test
    public void aboutOpensAndBackCloses() {
        HubungikamiActivity about = Robolectric.buildActivity(HubungikamiActivity.class).setup().get();
        assertTrue(about.findViewById(R.id.img_back).isShown());
        about.findViewById(R.id.img_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void datePickerHandsTheChosenDayOn() {
        Activity screen = Robolectric.buildActivity(HubungikamiActivity.class).setup().get();
        // A one-element array lets the lambda store the date, because a lambda can only capture
        // effectively final locals.
        Date[] chosen = new Date[1];
        PickerViewUtils.setTimePickerView(screen, date -> chosen[0] = date);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // A null text matches the first DatePicker whatever it shows. Calendar.MARCH is 2, since
        // months count from zero.
        Stubs.find(root, DatePicker.class, null).updateDate(2021, Calendar.MARCH, 9);
        // The test expects this click to hand the date to the callback and to dismiss the dialog,
        // as the asserts below check.
        Stubs.find(root, Button.class, "Sure").performClick();
        Calendar day = Calendar.getInstance();
        day.setTime(chosen[0]);
        assertEquals(2021, day.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, day.get(Calendar.MONTH));
        assertEquals(9, day.get(Calendar.DAY_OF_MONTH));
        assertFalse(dialog.isShowing());
    }
}
