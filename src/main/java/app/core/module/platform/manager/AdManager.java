/*
 * Finds an ad position's settings in the ad config from AdConfigManager and plays a Toutiao reward
 * video for it. requestAd returns an AsyncSubject that emits that PostConfig once, either at once
 * or when the ad ends. Callers can therefore continue after the ad.
 */
package app.core.module.platform.manager;

import app.core.common.service.manager.AdReporter;
import app.core.common.util.AppContext;

import android.app.Activity;
import android.text.TextUtils;

import com.android.media.platform.data.AdvPostConfig;
import com.android.media.platform.data.PostConfig;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.media.core.data.manager.AdConfigManager;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;

import standin.PlainAdView;

/** Plays the reward or interstitial ad of an ad position. */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looks the position up in the config's reward, interstitial and full-screen ads. With an ad
     * code, the ad plays over the activity (the one in front when null) and the position's
     * PostConfig is emitted when it ends; otherwise it is emitted at once, null for an unknown
     * position.
     */
    public Observable<PostConfig> requestAd(String position, Activity activity) {
        PostConfig config = find(position);
        // An AsyncSubject passes on only its last value, only after completion, and replays it to
        // late subscribers. The early return therefore still delivers the value.
        AsyncSubject<PostConfig> result = AsyncSubject.create();
        Activity host = activity != null ? activity : AppContext.getResumed();
        // Returns right away when nothing can play: there is no matching position, the ad code is
        // empty, or there is no activity to show over.
        if (config == null || TextUtils.isEmpty(config.getAd_code()) || host == null) {
            result.onNext(config);
            result.onCompleted();
            return result;
        }
        new TTRewardVideoAd(config.getAd_code(), new PlainAdView.Listener() {
            @Override
            public void onShow() {
                // The show report uses the requested position, with source, type and code taken
                // from the config.
                AdReporter.getInstance().reportAdShow(config.getAd_source(), config.getAd_type(), position, config.getAd_code());
            }

            @Override
            public void onEnd() {
                // The value is emitted only here, so subscribers wait until the ad finishes.
                result.onNext(config);
                result.onCompleted();
            }
        }).showRewardVideoAd(host);
        return result;
    }

    private static PostConfig find(String position) {
        AdvPostConfig ads = AdConfigManager.ads();
        if (ads == null) {
            return null;
        }
        // The lists are searched in order: reward, insert, full. The first entry whose position
        // matches wins, and a null list is skipped.
        for (List<PostConfig> list : Arrays.asList(ads.getAd_reward(), ads.getAd_insert(), ads.getAd_full())) {
            if (list != null) {
                for (PostConfig config : list) {
                    if (position.equals(config.getAd_position())) {
                        return config;
                    }
                }
            }
        }
        return null;
    }
}
