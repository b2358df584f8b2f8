/*
 * Callback for an item click, given the clicked view and its position.
 */
package com.calbera.taras.itemClickListener;

import android.view.View;

public interface CustomClikListner {
    void OnItemClick(View v, int pos);
}
