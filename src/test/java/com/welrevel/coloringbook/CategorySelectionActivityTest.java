/*
 * Checks the category screen end to end: the pager's page count and first page, the intent and
 * analytics event of a category tap, the free-draw button, and what each settings row starts.
 * choose opens a fresh settings dialog, taps one row and returns the intent that tap started, so
 * each row is checked on its own.
 */
package com.welrevel.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class CategorySelectionActivityTest extends AppTest {

    @Test
    public void tappingACategoryOpensItsPictures() {
        CategorySelectionActivity activity = Robolectric.buildActivity(CategorySelectionActivity.class).setup().get();
        idle();

        TabLayout dots = activity.findViewById(R.id.into_tab_layout);
        // Two tabs mean two pages, so the catalogue holds between 5 and 8 categories, since (n +
        // 3) / 4 equals 2 only for n from 5 to 8.
        assertEquals(2, dots.getTabCount());
        GridView firstPage = activity.findViewById(R.id.grid_cat);
        assertEquals(4, firstPage.getChildCount());
        TextView title = firstPage.getChildAt(1).findViewById(R.id.tv_cat_select);
        assertEquals("Fruits", title.getText().toString());

        firstPage.getChildAt(1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the category's id, which for the second cell is 2 rather than its
        // position 1.
        assertEquals(2, intent.getIntExtra("Cat_Id", 0));
        // The first FirebaseAnalytics log line holds the tapped category's name, which shows that
        // the tap logged an event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("Fruits"));

        activity.findViewById(R.id.ivFreeDraw).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeDrawActivity.class.getName(), intent.getComponent().getClassName());
    }

    private Dialog openSettings(CategorySelectionActivity activity) {
        activity.findViewById(R.id.ivSettings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private Intent choose(CategorySelectionActivity activity, int row) {
        Dialog dialog = openSettings(activity);
        dialog.findViewById(row).performClick();
        // The dialog must already be gone, since onRowClick dismisses it before the action runs.
        assertFalse(dialog.isShowing());
        // getNextStartedActivity removes the intent it returns, so each choose sees only the
        // intent its own tap started, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachSettingsRowDoesItsOneThing() throws Exception {
        CategorySelectionActivity activity = Robolectric.buildActivity(CategorySelectionActivity.class).setup().get();
        // The store page is built from the package name, so it changes if the package changes.
        String storePage = "https://play.google.com/store/apps/details?id=com.welrevel.coloringbook";

        // Share and support are wrapped in a chooser, so the real intent is the chooser's
        // EXTRA_INTENT.
        Intent share = choose(activity, R.id.ll_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(storePage));

        Intent rate = choose(activity, R.id.ll_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(storePage, rate.getDataString());

        Intent moreApps = choose(activity, R.id.ll_more_apps);
        // The developer id comes from the publisher_name string resource.
        assertEquals("https://play.google.com/store/apps/developer?id=Welrevel", moreApps.getDataString());

        Intent support = choose(activity, R.id.ll_support).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, support.getAction());
        assertEquals("mailto", support.getData().getScheme());

        // The Play Store is absent, so consuming the purchase fails and it stays.
        reportPurchase();
        // Consume starts no activity, so no intent is recorded.
        assertNull(choose(activity, R.id.ll_consume));
        // idle lets any result of the consume request run before isPurchased is checked.
        idle();
        assertTrue(ColoringBook.getInstance().isPurchased);
    }
}
