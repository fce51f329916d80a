/*
 * Drives a pull-to-refresh header made of a caller-supplied progress bar and text view, following
 * the library's callbacks. `onViewCreated` styles the bar and resets it. Each `onPulled` shows the
 * bar, sets its fill from the pull fraction, and swaps the text for a pull hint that fades in once
 * per gesture. `onReleaseToRefresh` fills the bar, and `onRefreshStarted` makes it indeterminate.
 * `onReset` and `restoreOldTextView` hide the bar and bring back the text and size captured in the
 * constructor.
 */
package com.drarelia.at.android.base;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.drarelia.at.hybridtemplateapplication.R;

import uk.co.senab.actionbarpulltorefresh.library.HeaderTransformer;
import uk.co.senab.actionbarpulltorefresh.library.widget.PullToRefreshProgressBar;

public class H3GHeaderTransformer extends HeaderTransformer {
    /**
     * Every callback is gated on this bar being non-null, so passing null turns the whole
     * transformer into a no-op.
     */
    private PullToRefreshProgressBar mHeaderProgressBar = null;
    private TextView mTextView = null;
    /**
     * The text and size read at construction are what `restoreOldTextView` brings back, so the
     * view must already hold its normal text when this object is built.
     */
    private String mOldText = null;
    private float mOldTextSize = 0;

    /**
     * With its default factor this interpolator returns the square of its input, so progress lags
     * early in the pull and catches up near the end.
     */
    private final Interpolator mInterpolator = new AccelerateInterpolator();

    /**
     * Set true once the hint's fade-in starts, and cleared in `onReset`, so the fade runs at most
     * once per pull instead of on every `onPulled` call.
     */
    private boolean mAnimated = false;

    public H3GHeaderTransformer(PullToRefreshProgressBar aPullToRefreshProgressBar, TextView aTextView) {
        mHeaderProgressBar = aPullToRefreshProgressBar;
        mTextView = aTextView;
        mOldText = aTextView.getText().toString();
        // `getTextSize` returns pixels, which is why the restore path uses `COMPLEX_UNIT_PX`
        // rather than dip.
        mOldTextSize = aTextView.getTextSize();
    }

    @Override
    public void onViewCreated(Activity activity, View headerView) {
        applyProgressBarSettings(activity);
        // Resetting right after styling starts the header hidden, at zero, with the original text.
        onReset();
    }

    @Override
    public void onReset() {
        if(mHeaderProgressBar != null) {
            mHeaderProgressBar.setVisibility(View.GONE);
            mHeaderProgressBar.setIndeterminate(false);
            mHeaderProgressBar.setProgress(0);
            restoreOldTextView();
            // Clearing the flag here lets the next pull fade the hint in again.
            mAnimated = false;
        }
    }

    @Override
    public void onPulled(float percentagePulled) {
        if(mHeaderProgressBar != null) {
            mHeaderProgressBar.setVisibility(View.VISIBLE);
            // Example: with the square curve, half a pull gives 0.25, so a bar whose max is 100 is
            // set to 25.
            float progress = mInterpolator.getInterpolation(percentagePulled);
            mHeaderProgressBar.setProgress(Math.round(mHeaderProgressBar.getMax() * progress));
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mTextView.setText("Zum Aktualisieren nach unten ziehen");
            if(!mAnimated) {
                Animation animation = new AlphaAnimation(0.1f, 1.0f);
                animation.setDuration(1000);
                animation.setInterpolator(new LinearInterpolator());
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mAnimated = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mTextView.startAnimation(animation);
            }
        }
    }

    @Override
    public void onRefreshStarted() {
        if(mHeaderProgressBar != null) {
            mHeaderProgressBar.setVisibility(View.VISIBLE);
            mHeaderProgressBar.setIndeterminate(true);
            restoreOldTextView();
        }
    }

    @Override
    public void onReleaseToRefresh() {
        if(mHeaderProgressBar != null) {
            // Snapping to max shows the user that releasing now will refresh.
            mHeaderProgressBar.setProgress(mHeaderProgressBar.getMax());
        }
    }

    @Override
    public boolean showHeaderView() {
        return false;
    }

    @Override
    public boolean hideHeaderView() {
        // Hiding also resets the bar and text, so the next pull starts from a clean state.
        onReset();
        return false;
    }

    private void applyProgressBarSettings(Activity activity) {
        if(mHeaderProgressBar != null) {
            mHeaderProgressBar.setProgressBarColor(activity.getResources().getColor(R.color.default_progress_bar_color));
            mHeaderProgressBar.setProgressBarCornerRadius(activity.getResources().getDimensionPixelSize(R.dimen.default_corner_radius));
        }
    }

    private void restoreOldTextView() {
        // The comparison ignores case, and nothing is restored or animated when the text already
        // matches, which avoids a needless fade on repeated resets.
        if(!mTextView.getText().toString().equalsIgnoreCase(mOldText)) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mOldTextSize);
            mTextView.setText(mOldText);
            Animation animation = new AlphaAnimation(0.1f, 1.0f);
            // Restoring fades in over 500 ms, half the length of the hint's fade.
            animation.setDuration(500);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mTextView.startAnimation(animation);
        }
    }
}
