/*
 * A small stand-in written for this project for the WaveSwipeRefreshLayout library (not the
 * library itself, which no registry serves). It hands on to the support library's
 * SwipeRefreshLayout: pull to refresh, OnRefreshListener, setRefreshing and setColorSchemeColors
 * are the inherited ones; the wave colour becomes the colour of the progress circle's background.
 */
package jp.co.recruit_lifestyle.android.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class WaveSwipeRefreshLayout extends SwipeRefreshLayout {

    public WaveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaveColor(int color) {
        setProgressBackgroundColorSchemeColor(color);
    }
}
