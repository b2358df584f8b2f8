/*
 * Shows or hides the last child by the expanded flag. expandPanel and collapsePanel set the flag
 * and reapply it, and isPanelExpanded reports it.
 */
package com.calbera.taras.WeekView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Minimal sliding panel: its last child is the panel, shown when expanded and hidden when
 * collapsed. It starts collapsed.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    private boolean expanded = false;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML children exist only from here on, so the collapsed start state can be applied
        // now.
        showPanel();
    }

    public boolean isPanelExpanded() {
        return expanded;
    }

    public void expandPanel() {
        expanded = true;
        showPanel();
    }

    public void collapsePanel() {
        expanded = false;
        showPanel();
    }

    private void showPanel() {
        // With one child or none nothing is hidden, so a lone child stays visible whatever the
        // flag.
        if (getChildCount() > 1) {
            getChildAt(getChildCount() - 1).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
