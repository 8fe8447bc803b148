/*
 * Reads the app config held by ConfigManager and builds the main screen's tabs from it. loadTabs
 * takes the current config and moves to the main thread. For each tab whose type createFragment
 * knows, it makes a fragment, keeps the tab and adds a custom title view to the TabLayout. It then
 * hands both lists to TabsCallback. release drops that pending load and stops ConfigPoller, so it
 * belongs with the screen's teardown.
 */
package app.core.common.data.manager;

import app.core.common.service.manager.ConfigManager;
import app.core.common.service.manager.ConfigPoller;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.media.comment.bean.AppConfigBean;
import com.android.media.comment.bean.Tabs;
import com.android.media.film.fragment.MovieFragment;
import com.android.media.friend.fragment.GirlFriendFragment;
import com.android.media.picture.fragment.PhotoFragment;
import com.android.media.shortvideo.bean.UpdateVideo;
import com.consistent.translator.plume.R;
import com.google.android.material.tabs.TabLayout;
import com.media.core.data.api.Api;
import com.media.core.data.manager.HttpManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    private Subscription tabsLoad;

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public AppConfigBean getConfig() {
        return ConfigManager.getInstance().getConfig();
    }

    public boolean isGameMode() {
        // Game mode is on only when game_mode is exactly "1". A null or any other value gives
        // false, since the constant is the receiver of equals.
        return "1".equals(getConfig().getGame_mode());
    }

    /** On the main thread: a fragment and a titled tab for each tab of the config of a known type. */
    public void loadTabs(TabsCallback callback, TabLayout tabLayout, LayoutInflater inflater) {
        tabsLoad = Observable.just(getConfig()).observeOn(HttpManager.MAIN).subscribe(config -> {
            List<Fragment> fragments = new ArrayList<>();
            List<Tabs> tabsList = new ArrayList<>();
            // A config with no tabs list gives two empty lists, and the callback still runs.
            for (Tabs tab : config.getTabs() == null ? new ArrayList<Tabs>() : config.getTabs()) {
                // The index is the count of fragments kept so far, not the tab's place in the
                // config. For types movie, video, photo, the photo fragment gets 1, because the
                // unknown type is skipped.
                Fragment fragment = createFragment(tab.getType(), fragments.size());
                if (fragment != null) {
                    fragments.add(fragment);
                    // fragments and tabsList grow together, so the same index in each refers to
                    // the same tab.
                    tabsList.add(tab);
                    TextView title = (TextView) inflater.inflate(R.layout.item_tab, tabLayout, false);
                    title.setText(tab.getTitle());
                    tabLayout.addTab(tabLayout.newTab().setCustomView(title));
                }
            }
            callback.onTabsLoaded(fragments, tabsList);
        });
    }

    /**
     * Unknown or null types return null, which loadTabs takes as "skip this tab".
     */
    private static Fragment createFragment(String type, int index) {
        if ("movie".equals(type)) {
            return new MovieFragment(index);
        } else if ("photo".equals(type)) {
            return new PhotoFragment(index);
        } else if ("friend".equals(type)) {
            return new GirlFriendFragment(index);
        }
        return null;
    }

    public void reportVideo(UpdateVideo video) {
        HttpManager.getInstance().report(Api.REPORT_VIDEO, video);
    }

    /** Drops a tab load still on its way and stops the config polling. */
    public void release() {
        if (tabsLoad != null) {
            tabsLoad.unsubscribe();
        }
        ConfigPoller.getInstance().cancel();
    }

    public interface TabsCallback {
        void onTabsLoaded(List<Fragment> fragments, List<Tabs> tabsList);
    }
}
