/*
 * Confirmation dialog that opens the holiday screen on Submit. Its window setup matches the
 * attendance dialog: no title, a transparent background, full width and wrapped height. On Submit
 * it swaps a new FMyHoliday into the host activity's R.id.f_data container and then dismisses
 * itself. Cancel only dismisses.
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
import android.widget.Button;
import android.widget.EditText;

import com.calbera.taras.R;
import com.calbera.taras.fragment.myRecordModule.myRecordModule.FMyHoliday;

public class DFHolidayAccuredRequest extends DialogFragment {

    private static final String TAG = DFHolidayAccuredRequest.class.getSimpleName();
    public static final String FRAGMENT_TAG = "dfholidayrequest";
    private FragmentManager fm;
    private EditText edtUserName, edtAccountId;
    private Button btnCancel, btnSubmit;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requesting the title feature has to come before setContentView, or Android refuses the
        // feature request.
        dialog.requestWindowFeature(STYLE_NO_TITLE);
        dialog.setContentView(R.layout.df_holiday_acc_request);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp2 = new WindowManager.LayoutParams();
        // Starts from the window's existing attributes so that changing the size keeps every other
        // attribute.
        wmlp2.copyFrom(dialog.getWindow().getAttributes());

        // Full width, height wraps the content
        wmlp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp2.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.show();
        dialog.getWindow().setGravity(17);
        dialog.getWindow().setAttributes(wmlp2);

        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.df_holiday_acc_request, container, false);
        // This is the activity's fragment manager, not this dialog's, so the replace targets a
        // container in the activity layout, and that layout must contain R.id.f_data. Because it
        // is fetched here, an attached activity is required when the view is built.
        fm = getActivity().getFragmentManager();
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);

        // Submit Click
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FMyHoliday fMyHoliday = new FMyHoliday();
                // The replace removes whatever fragments sit in that container. It is not added to
                // the back stack, so Back will not return to the previous screen. The commit runs
                // asynchronously, after this click handler has queued the dismiss.
                fm.beginTransaction().replace(R.id.f_data, fMyHoliday, "fmyHoliday").commit();
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

}
