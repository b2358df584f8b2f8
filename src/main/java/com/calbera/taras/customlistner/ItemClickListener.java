/*
 * Click callback reporting the clicked view and its position.
 */
package com.calbera.taras.customlistner;

import android.view.View;

public interface ItemClickListener {
    public void onItemClick(View v , int pos);
}
