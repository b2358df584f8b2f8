/*
 * Callback for deleting an item, given the view and its position.
 */
package com.calbera.taras.itemClickListener;

import android.view.View;

public interface DeleteListner {
    void itemDelete(View v, int pos);
}
