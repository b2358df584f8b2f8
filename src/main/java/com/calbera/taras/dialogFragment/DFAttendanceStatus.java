/*
 * Shows a title-less dialog with a transparent window background, stretched to full screen width
 * and as tall as its content. onCreateDialog builds and sizes the window, then onCreateView
 * inflates the same layout, finds a recycler view and two buttons, and wires both buttons to close
 * the dialog. DialogFragment installs the view returned from onCreateView as the dialog content,
 * so that view is the one on screen.
 */
package com.calbera.taras.dialogFragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.calbera.taras.R;

public class DFAttendanceStatus extends DialogFragment {
    public static final String FRAGMENT_TAG = "dfattendancestatus";
    private RecyclerView revMultiSelectLABranches;
    private Button dfbtnCancel, dfbtnOk;
    private FragmentManager fm;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(STYLE_NO_TITLE);
        dialog.setContentView(R.layout.df_attendance_status);
        // The transparent window background leaves only the layout's own background visible around
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp2 = new WindowManager.LayoutParams();
        // Copying the current attributes first means only width and height change, and the
        // window's other settings stay as they were.
        wmlp2.copyFrom(dialog.getWindow().getAttributes());

        // Full width, height wraps the content
        wmlp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp2.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The dialog is already showing when the gravity and the copied attributes are applied to
        // its window.
        dialog.show();
        dialog.getWindow().setGravity(17);
        dialog.getWindow().setAttributes(wmlp2);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.df_attendance_status, container, false);
        revMultiSelectLABranches = (RecyclerView) rootView.findViewById(R.id.revMultiSelectLABranches);
        dfbtnCancel = (Button) rootView.findViewById(R.id.dfbtnCancel);
        dfbtnOk = (Button) rootView.findViewById(R.id.dfbtnOk);
        // OK and Cancel behave the same way: neither passes any result back, and both just close
        // the dialog.
        dfbtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dfbtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return rootView;
    }
}
