/*
 * Stand-in for the pull-to-refresh library's PullToRefreshProgressBar (the library is not served
 * by any registry here): a horizontal ProgressBar whose progress is drawn in a colour with rounded
 * corners.
 */
package uk.co.senab.actionbarpulltorefresh.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

public class PullToRefreshProgressBar extends ProgressBar {

	private int mColor = Color.BLACK;
	private float mCornerRadius = 0;

	public PullToRefreshProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}

	public void setProgressBarColor(int color) {
		mColor = color;
		updateProgressDrawable();
	}

	public void setProgressBarCornerRadius(float radius) {
		mCornerRadius = radius;
		updateProgressDrawable();
	}

	private void updateProgressDrawable() {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(mColor);
		shape.setCornerRadius(mCornerRadius);
		setProgressDrawable(new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL));
	}
}
