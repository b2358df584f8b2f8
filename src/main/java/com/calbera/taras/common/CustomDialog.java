package com.calbera.taras.common;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a server message in a dialog with an OK button.
 */
public class CustomDialog {

    public void showDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
