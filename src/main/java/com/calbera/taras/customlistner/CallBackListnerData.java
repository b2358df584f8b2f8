/*
 * Callback passing a position, a view and four string values.
 */
package com.calbera.taras.customlistner;

import android.view.View;

public interface CallBackListnerData {
    void onCallBackData(int pos, View mView, String args1, String args2, String args3, String args4);
}
