/*
 * Launches MainActivity under Robolectric and clicks the tab buttons in order. After idling the
 * looper, it checks that each tab's fragment is visible, has a presenter in BaseFragment's
 * mPresenter, and has loaded its expected page.
 */
package com.dalbeto.dangjian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.dalbeto.dangjian.mvp.ui.activity.MainActivity;
import com.jess.arms.base.BaseFragment;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its launcher does, taps each tab and prints what shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Indexed alongside MainActivity.TABS: home, news, mine.
     */
    static final String[] URLS = {
            "https://www.portal.example/index.php?m=Mobile&c=Index&a=index",
            "https://www.news-portal.example/index.php?m=Mobile&c=News&a=index",
            "https://www.portal.example/index.php?m=Mobile&c=User&a=index"};
    /**
     * Repeats MainActivity's private id order, so that both arrays must change together.
     */
    static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_news, R.id.tab_mine};

    @Test
    public void startsWithHomeTabAndShowsEachTab() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < TAB_IDS.length; i++) {
            activity.findViewById(TAB_IDS[i]).performClick();
            // Lets the posted fragment transaction run before the fragment is looked up by tag.
            TestSupport.idle();
            Fragment tab = activity.getFragmentManager().findFragmentByTag(MainActivity.TABS[i]);
            WebView webView = tab.getView().findViewById(R.id.mY_webView);
            System.out.println("shown tab: " + MainActivity.TABS[i] + " (" + tab.getClass().getSimpleName() + ") "
                    + (tab.isVisible() ? "visible" : "hidden") + ", WebView URL: " + webView.getUrl());
            assertTrue(tab.isVisible());
            // Read by reflection because the field is private to BaseFragment; null here would
            // mean the fragment was never injected.
            assertNotNull(TestSupport.field(BaseFragment.class, tab, "mPresenter"));
            assertEquals(URLS[i], webView.getUrl());
        }
    }
}
