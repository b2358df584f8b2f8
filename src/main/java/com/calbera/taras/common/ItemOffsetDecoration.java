package com.calbera.taras.common;

import android.content.Context;

/**
 * ItemDecoration.BottomOffsetDecoration taking its offset from a dimension resource.
 */
public class ItemOffsetDecoration extends ItemDecoration.BottomOffsetDecoration {

    public ItemOffsetDecoration(Context context, int itemOffsetId) {
        super(context.getResources().getDimensionPixelSize(itemOffsetId));
    }
}
