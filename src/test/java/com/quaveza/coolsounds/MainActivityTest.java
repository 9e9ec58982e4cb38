/*
 * Drives MainActivity through Robolectric, checking the tab strip, the timed start-up phase and
 * the order in which back presses are handled. AppHost supplies launching, clock advancing and
 * view lookup. The assertions read static state the app exposes: MainActivity.mPager, Tab1's
 * progress and list views, and MediaPlayerClass.globalniPlayer.
 */
package com.quaveza.coolsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTabsAndThenTheSoundList() {
        // get() before any idle, so the activity is still in its start-up state when the asserts
        // below run.
        MainActivity activity = AppHost.launch().get();
        assertNotNull(activity.findViewById(R.id.app_bar));
        // The first child of the tabs view is the strip holding one view per tab, in the order of
        // the tabs string array.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        String[] titles = activity.getResources().getStringArray(R.array.tabs);
        assertEquals(4, strip.getChildCount());
        for (int i = 0; i < 4; i++) {
            View tab = strip.getChildAt(i);
            assertEquals(titles[i], ((TextView) tab.findViewById(R.id.tabText)).getText().toString());
            assertNotNull(((ImageView) tab.findViewById(R.id.tabImage)).getDrawable());
        }
        strip.getChildAt(1).performClick();
        assertEquals(1, MainActivity.mPager.getCurrentItem());
        // Returns to page 0 so the Tab1 views checked below belong to the visible page.
        strip.getChildAt(0).performClick();

        // Right after launch the window ignores touches and Tab1's progress view is showing.
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertEquals(View.VISIBLE, Tab1.progressView.getVisibility());

        // After 6000 ms touches are accepted again and the start-up time is stored, but the
        // progress view still shows; only after a further 600 ms (6600 in all) is the list of 60
        // sounds shown.
        AppHost.idle(6000);
        flags = activity.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(Staticke.COMMERCIAL_SPAM_TIMER, null));
        assertEquals(View.VISIBLE, Tab1.progressView.getVisibility());

        AppHost.idle(600);
        assertEquals(View.GONE, Tab1.progressView.getVisibility());
        assertEquals(View.VISIBLE, Tab1.recyclerView.getVisibility());
        assertEquals(60, Tab1.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void backClosesTheDrawerThenWalksThePagesThenStopsAndFinishes() {
        MainActivity activity = AppHost.start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false skips the open animation; the 20 frames drawn after back let the close finish.
        drawer.openDrawer(Gravity.LEFT, false);
        activity.onBackPressed();
        AppHost.drawFrames(activity, 20);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

        MainActivity.mPager.setCurrentItem(1);
        MainActivity.mPager.setCurrentItem(2);
        // Back steps down one page at a time, 2 then 1 then 0, without finishing.
        activity.onBackPressed();
        assertEquals(1, MainActivity.mPager.getCurrentItem());
        activity.onBackPressed();
        assertEquals(0, MainActivity.mPager.getCurrentItem());
        assertFalse(activity.isFinishing());

        AppHost.soundList().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.funnyListText).performClick();
        // With a sound playing on page 0, one back press both stops it and finishes the activity.
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        activity.onBackPressed();
        assertFalse(MediaPlayerClass.globalniPlayer.isPlaying());
        assertTrue(activity.isFinishing());
    }
}
