/*
 * Dialog offering a week choice in a spinner, with OK and Cancel buttons that both just dismiss
 * it. When "This Week" or "Previous Week" is selected, the listener calls getSecondWidget with the
 * dialog's root view, and the method body is empty. Unlike the other two dialogs, onCreateDialog
 * does not override the window width or height. The copied attributes are applied unchanged apart
 * from the gravity.
 */
package com.calbera.taras.dialogFragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.calbera.taras.R;

public class DFMyAttendanceList extends DialogFragment {
    public static final String FRAGMENT_TAG = "dfmyattendancelist";
    private static final String TAG = DFMyAttendanceList.class.getSimpleName();
    private FragmentManager fm;
    private Spinner spnMyAttendance;

    private Button dfbtnCancel, dfbtnOk;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(STYLE_NO_TITLE);
        dialog.setContentView(R.layout.df_my_attendance);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The attributes are copied without changing width or height, so setAttributes below
        // reapplies the window's default size.
        WindowManager.LayoutParams wmlp2 = new WindowManager.LayoutParams();
        wmlp2.copyFrom(dialog.getWindow().getAttributes());

        dialog.show();
        dialog.getWindow().setGravity(17);
        dialog.getWindow().setAttributes(wmlp2);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is final so the anonymous spinner listener can capture it and pass it to
        // getSecondWidget.
        final View rootView = inflater.inflate(R.layout.df_my_attendance, container, false);
        fm = getActivity().getFragmentManager();
        spnMyAttendance = (Spinner) rootView.findViewById(R.id.spnMyAttendance);
        dfbtnCancel = (Button) rootView.findViewById(R.id.dfbtnCancel);
        dfbtnOk = (Button) rootView.findViewById(R.id.dfbtnOk);


        // Spinner also calls onItemSelected once for its initial selection when first laid out,
        // not only after the user picks an item.
        spnMyAttendance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The match is on the exact, case-sensitive item text, so the spinner's entries
                // must spell these strings the same way. Any other entry falls through and does
                // nothing.
                if (spnMyAttendance.getSelectedItem().toString().equals("This Week")) {
                    getSecondWidget(rootView);
                } else if (spnMyAttendance.getSelectedItem().toString().equals("Previous Week")) {
                    getSecondWidget(rootView);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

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

    /**
     * This is the target of both week choices and receives the inflated root view of the dialog.
     */
    public void getSecondWidget(View rootView) {

    }
}
