/*
 * Keeps one fragment per tab, tagged with its TABS name. A fragment is added the first time its
 * tab is shown and only hidden or shown afterwards, so each keeps its state. The RadioGroup
 * listener turns the checked id into an index through TAB_IDS, and showTab uses that index for
 * both the tag and the fragment class.
 */
package com.dalbeto.dangjian.mvp.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalbeto.dangjian.R;
import com.dalbeto.dangjian.mvp.ui.fragment.MainFragment;
import com.dalbeto.dangjian.mvp.ui.fragment.MineFragment;
import com.dalbeto.dangjian.mvp.ui.fragment.NewsFragment;

/**
 * The launcher: three tabs, home, news and mine; a tap on a tab shows its fragment.
 */
public class MainActivity extends Activity {
    public static final String[] TABS = {"home", "news", "mine"};
    /**
     * TAB_IDS[i] and TABS[i] name the same tab; the two arrays must keep the same order.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_news, R.id.tab_mine};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = findViewById(R.id.tabs);
        // An id not found in TAB_IDS shows nothing.
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) showTab(i);
            }
        });
        // Checking the button fires the listener, which shows tab 0. After a recreation the
        // fragment manager restores the fragments, so this step is skipped.
        if (savedInstanceState == null) ((RadioButton) findViewById(R.id.tab_home)).setChecked(true);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (String tab : TABS) {
            // Hides every tab that was already added, so that only the chosen one stays visible.
            Fragment fragment = getFragmentManager().findFragmentByTag(tab);
            if (fragment != null) transaction.hide(fragment);
        }
        Fragment fragment = getFragmentManager().findFragmentByTag(TABS[index]);
        if (fragment == null) {
            // Index 0 builds MainFragment, 1 builds NewsFragment, and any other index builds
            // MineFragment.
            fragment = index == 0 ? new MainFragment() : index == 1 ? new NewsFragment() : new MineFragment();
            transaction.add(R.id.container, fragment, TABS[index]);
        } else {
            transaction.show(fragment);
        }
        // The commit runs later on the main thread, which is why the tests idle the looper before
        // looking up fragments.
        transaction.commit();
    }
}
