/*
 * Drives the navigation activity under Robolectric through its drawer entries and its location
 * picker, checking which intents each entry starts and which dialogs it shows. Each test gets a
 * fresh activity from setUp; pick opens the drawer with the toolbar toggle and fires a menu entry,
 * clickOn presses a button on the newest dialog, and search types into the picker's field. All
 * three wait through frames, which advances the main looper and the drawer's slide until a
 * condition holds, so each assertion sees a settled screen. Started activities are taken one at a
 * time from the shadow's queue, so the checks follow the order in which entries were picked.
 */
package com.daldazo.freeusavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ActivityNavTest {
    /**
     * Both the rate dialog's positive button and the share text must carry this exact store page
     * address.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.usavpn";
    private Activity_Nav activity;
    private DrawerLayout drawer;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start, resume and visible, so the drawer,
        // toolbar and location row exist before any lookup.
        activity = Robolectric.buildActivity(Activity_Nav.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    /** Plays the display's frames (the drawer's slide among them) until done holds, or for two seconds. */
    private void frames(BooleanSupplier done) throws InterruptedException {
        // The loop stops as soon as done holds; if done never holds, it ends after 80 rounds of 16
        // ms, which is 1280 ms of looper time, and the caller's assertion then fails.
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Calling computeScroll each round moves the drawer's slide forward, and the open and
            // closed checks wait on that slide reaching its end.
            drawer.computeScroll();
        }
    }

    /** Opens the drawer with the toolbar's toggle, picks the entry and sees the drawer close. */
    private void pick(int entry) throws InterruptedException {
        ArrayList<View> toggle = new ArrayList<>();
        // The toggle has no id, so it is found inside the toolbar by its content description, the
        // drawer_open string; get(0) throws if nothing matches.
        activity.findViewById(R.id.toolbar).findViewsWithText(toggle, activity.getString(R.string.drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        frames(() -> drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(entry, 0);
        frames(() -> !drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    private AlertDialog clickOn(int button) throws InterruptedException {
        // getLatestDialog returns the most recently shown dialog, so clickOn must follow the pick
        // that shows it, and the cast fails unless that dialog is an AppCompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        frames(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        // The dismissed dialog is returned so a caller can still read its views, as the about test
        // does with its message.
        return dialog;
    }

    @Test
    public void rateLaterDismissesAndYesOpensTheStorePage() throws InterruptedException {
        pick(R.id.rateapp_nav);
        clickOn(DialogInterface.BUTTON_NEGATIVE);
        // The queue is empty after "later", so no activity was started by the negative button.
        assertNull(shadowOf(activity).getNextStartedActivity());
        pick(R.id.rateapp_nav);
        clickOn(DialogInterface.BUTTON_POSITIVE);
        // getNextStartedActivity removes what it returns, so this reads the intent started by the
        // positive button alone.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
    }

    @Test
    public void shareOpensAChooserForTheShareText() throws InterruptedException {
        pick(R.id.shareapp_nav);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void privacyPolicyAndMoreAppsOpenTheirLinks() throws InterruptedException {
        pick(R.id.privacypolicy_nav);
        // Each pick starts one activity, so the first read belongs to the privacy entry and the
        // next to more apps.
        assertEquals("https://policy.example/privacy-policy.html", shadowOf(activity).getNextStartedActivity().getDataString());
        pick(R.id.moreapp_nav);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.othervpn", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutUsOkAndCancelDismiss() throws InterruptedException {
        pick(R.id.aboutus_nav);
        AlertDialog about = clickOn(DialogInterface.BUTTON_POSITIVE);
        // The message view is still readable after the positive button dismissed the dialog.
        assertEquals("ACME APPS CREW (EXAMPLE)", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        pick(R.id.aboutus_nav);
        clickOn(DialogInterface.BUTTON_NEGATIVE);
    }

    /**
     * Only rows laid out as children are read, so the result is what the list shows, not the
     * adapter's full data.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.country_name)).getText().toString());
        }
        return names;
    }

    private void search(Dialog dialog, String query, String... expected) throws InterruptedException {
        RecyclerView list = dialog.findViewById(R.id.location_list);
        ((EditText) dialog.findViewById(R.id.search)).setText(query);
        // Filtered results reach the list through the main looper, so the test waits until the
        // shown rows equal the expected names.
        frames(() -> names(list).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), names(list));
    }

    @Test
    public void locationPickerFiltersAndPutsThePickOnTheRow() throws InterruptedException {
        TextView row = activity.findViewById(R.id.country_name);
        // Before any pick, the row shows the first location.
        assertEquals("U.S.A I", row.getText().toString());
        activity.findViewById(R.id.location_row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.location_list);
        frames(() -> list.getChildCount() > 0);
        // The adapter reports twelve items, while the empty-query check below expects six rows to
        // be shown.
        assertEquals(12, list.getAdapter().getItemCount());

        // "IN" keeps Singapore and India, whose names contain "in" in any case, and drops names
        // such as Canada.
        search(dialog, "IN", "Singapore", "India");
        search(dialog, "", "U.S.A I", "Canada", "Singapore", "U.S.A II", "France", "India");
        assertEquals(12, list.getAdapter().getItemCount());
        // Robolectric runs a filter's two steps at once; on a device the first runs on a worker
        // thread, and only the second, on the UI thread, may change what the list shows.
        ReflectionHelpers.callInstanceMethod(((Filterable) list.getAdapter()).getFilter(), "performFiltering", ClassParameter.from(CharSequence.class, "korea"));
        // After only the worker-thread step with "korea", the count is still 12, so that step left
        // the adapter's data unchanged.
        assertEquals(12, list.getAdapter().getItemCount());
        search(dialog, "korea", "South Korea");

        // After the "korea" filter the first row is South Korea; tapping it must close the dialog
        // and write that name onto the main row.
        list.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("South Korea", row.getText().toString());
    }
}
