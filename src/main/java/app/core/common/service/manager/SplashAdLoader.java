/*
 * Base of the four splash ad loaders. Each load stores its ad in the shared field and may build
 * its SDK listener with events.
 */
package app.core.common.service.manager;

import app.core.common.service.callback.AdCallback;
import app.core.common.service.constants.AppConstants;

import standin.PlainAdView;

/** What the splash ad loaders share: the ad they hold, and turning its events into AdCallback calls. */
public abstract class SplashAdLoader {

    /**
     * Holds only the latest ad for each loader; a new load replaces it.
     */
    protected Object ad;

    public void release() {
        ad = null;
    }

    protected static PlainAdView.Listener events(final String source, final String code, final AdCallback callback) {
        return new PlainAdView.Listener() {
            @Override
            public void onShow() {
                // The show is reported before the callback hears of it. The report carries the
                // splash slot values for type and position and the loader's ad code.
                AdReporter.getInstance().reportAdShow(source, AppConstants.AD_SLOT_PRIMARY, AppConstants.AD_SLOT_SECONDARY, code);
                callback.onShow();
            }

            @Override
            public void onClick() {
                callback.onClick();
            }

            @Override
            public void onSkip() {
                // A skip reaches the callback as onClose, and an end as onTimeOut. The callback
                // gets no separate skip event.
                callback.onClose();
            }

            @Override
            public void onEnd() {
                callback.onTimeOut();
            }
        };
    }
}
