// Stand-in helper shared by the ad SDK stand-ins (no ad SDK is rebuilt): a plain solid ad view
// that reports its show and clicks, and ends on a click of its skip button or after a short timer.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlainAdView extends FrameLayout {

    public static final long DURATION_MS = 3000;

    private final Listener listener;
    private final Runnable timeUp = () -> end(false);
    private boolean shown;
    private boolean ended;

    public PlainAdView(Context context, String label, Listener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.parseColor("#3F51B5"));
        TextView body = new TextView(context);
        body.setText(label);
        body.setTextColor(Color.WHITE);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(v -> {
            if (!ended) {
                listener.onClick();
            }
        });
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.parseColor("#99000000"));
        skip.setPadding(32, 16, 32, 16);
        skip.setOnClickListener(v -> end(true));
        addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The shown flag keeps a later reattach from reporting the show again or starting a second
        // timer.
        if (!shown) {
            shown = true;
            listener.onShow();
            postDelayed(timeUp, DURATION_MS);
        }
    }

    /**
     * Runs at most once, whether it comes from the skip button or the timer, and cancels the
     * pending timer.
     */
    protected void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        removeCallbacks(timeUp);
        if (skipped) {
            listener.onSkip();
        } else {
            listener.onEnd();
        }
    }

    public interface Listener {
        void onShow();

        default void onClick() {
        }

        default void onSkip() {
            onEnd();
        }

        void onEnd();
    }
}
