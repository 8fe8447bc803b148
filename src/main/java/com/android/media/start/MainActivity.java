/*
 * Hosts the main tabbed screen: a TabLayout bound to a ViewPager whose fragments and tabs
 * DataManager.loadTabs supplies through a callback. onCreate loads app config and registers a
 * receiver for package-install broadcasts. onDestroy unregisters that receiver before releasing
 * DataManager. Tab selection moves the pager and switches the status bar and tab bar between a
 * light and a dark style. A new intent carrying friend "1" refreshes every GirlFriendFragment
 * page. Resume and pause are forwarded to ForegroundTracker.
 */
package com.android.media.start;

import app.core.log.Logger;
import app.core.common.platform.EventTracker;
import app.core.common.service.manager.AppConfigLoader;
import app.core.common.service.manager.ConfigManager;
import app.core.common.service.manager.ConfigPoller;
import app.core.common.data.manager.DataManager;
import app.core.common.data.manager.ForegroundTracker;
import app.core.common.util.NumberUtils;
import app.core.common.util.StatusBarStyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.media.base.BaseActivity;
import com.android.media.comment.bean.Tabs;
import com.android.media.comment.widget.BottomAdapter;
import com.android.media.friend.fragment.GirlFriendFragment;
import com.android.media.task.service.TaskReceiver;
import com.consistent.translator.plume.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class MainActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * tabCount and fragments stay 0 and null until the tab callback delivers a non-empty fragment
     * list.
     */
    public int tabCount;
    public List<Fragment> fragments;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public TaskReceiver taskReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTranslucentStatus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppConfigLoader.getInstance().load();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: URI, so the filter must declare that scheme or
        // ACTION_PACKAGE_ADDED would not match.
        filter.addDataScheme("package");
        taskReceiver = new TaskReceiver();
        registerReceiver(taskReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        ForegroundTracker.getInstance().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ForegroundTracker.getInstance().onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (taskReceiver != null) {
            unregisterReceiver(taskReceiver);
        }
        // Released after the receiver is removed, as the last step of teardown.
        DataManager.getInstance().release();
    }

    @Override
    public void initData() {
        initTabs();
        EventTracker.trackEvent("0", null);
        // The logger is initialised with the text_proxy value from the loaded config.
        Logger.getInstance().init(getApplicationContext(), ConfigManager.getInstance().getConfig().getText_proxy());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the extra value "1" triggers a refresh. Other values and missing extras are
        // ignored.
        if (intent != null && intent.getStringExtra("friend") != null) {
            if ("1".equals(intent.getStringExtra("friend"))) {
                if (fragments != null && fragments.size() > 0) {
                    // Every GirlFriendFragment in the list is refreshed, not just the first one
                    // found.
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) instanceof GirlFriendFragment) {
                            ((GirlFriendFragment) fragments.get(i)).refresh();
                        }
                    }
                }
            }
        }
    }

    public final void initTabs() {
        tabLayout = findViewById(R.id.main_tab);
        tabLayout.setBackgroundColor(Color.WHITE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The pager is still null until the tabs arrive. Until then a selection only
                // restyles the bars.
                if (viewPager != null) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
                // The last tab uses a light style, all others a dark one
                if (position == tabCount - 1) {
                    StatusBarStyle.setLightStatusBar(true, MainActivity.this);
                    if (tabLayout != null) {
                        tabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    }
                    findViewById(R.id.tab_line).setBackgroundColor(Color.TRANSPARENT);
                } else {
                    StatusBarStyle.setLightStatusBar(false, MainActivity.this);
                    if (tabLayout != null) {
                        tabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_style));
                    }
                    findViewById(R.id.tab_line).setBackgroundColor(Color.parseColor("#66FFFFFF"));
                }
                Logger.getInstance().debug(BaseActivity.class.getSimpleName(), "position:" + position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        DataManager.getInstance().loadTabs(new DataManager.TabsCallback() {
            @Override
            public void onTabsLoaded(List<Fragment> fragments, List<Tabs> tabsList) {
                if (fragments != null && fragments.size() > 0) {
                    viewPager = findViewById(R.id.main_pager);
                    BottomAdapter adapter = new BottomAdapter(getSupportFragmentManager(), fragments);
                    viewPager.setAdapter(adapter);
                    // A limit equal to the page count keeps every fragment alive while switching
                    // tabs.
                    viewPager.setOffscreenPageLimit(fragments.size());
                    // Swipes on the pager update the selected tab, while the tab listener above
                    // moves the pager, which keeps both in step.
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    tabCount = fragments.size();
                    MainActivity.this.fragments = fragments;
                    // The start page comes from the config's show_index, with 0 passed as the
                    // fallback when it cannot be parsed.
                    viewPager.setCurrentItem(NumberUtils.parseIntOrDefault(
                            DataManager.getInstance().getConfig().getShow_index(), 0));
                }
            }
        }, tabLayout, getLayoutInflater());
        ConfigPoller.getInstance().schedule(0L);
    }

    @Override
    public void initViews() {

    }

}
