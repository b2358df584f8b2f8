/*
 * Shows a centered, full-width dialog with a remarks field and OK and Cancel buttons. When its
 * view is built, it reads the signed-in user's account, user, username and employee ids from
 * shared preferences. Cancel dismisses the dialog. OK hides the keyboard and, when the network
 * check reports no connection, shows a Snackbar asking the user to try again.
 */
package com.calbera.taras.fragment.attendanceModule;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.CustomDialog;
import com.calbera.taras.encryption.AES;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DFPlusDay extends DialogFragment {

    private static final String TAG = "DFSureDailog";

    public static final String FRAGMENT_TAG = "dfSureDailog";
    private Button btnOk;
    private Button btnCancel;
    private EditText edtRemarks;
    private FragmentManager fm;
    private ProgressDialog pDialog;
    private HttpURLConnection conn;
    private URL url = null;
    private String AdminStatus;
    private String RStatus;
    private String AdminOverride;
    private String Remark;
    private String userId;
    private String accountId;
    private String ReqStatusVal;
    private String LeaveId;
    private String LeaveName;
    private String LeaveReqId;
    private String ImageUrl;
    private String Status;
    private CustomDialog customDialog;
    private String EmpName;
    private String FromDate;
    private String ToDate;
    private String LeaveType;
    private String ApprovalFlowStatus;
    private String ApproveDeclineStatus;
    private String LeaveCode;
    private AES aes = new AES();
    private String Result;
    private String exception;
    private Exception e;
    private String result;
    private String decryptedData;
    private StringBuilder sb;
    private String EmpId;
    private String SpentLeave;
    private String Empcode;
    private String DaysHours;
    private String AllocDays;
    private String AvailDays;
    private String SettingAO;
    private String roleId;
    private String userName;
    private Date fdate;
    private Date tDate;
    private String formattedFDate;
    private String formatedToDate;
    /**
     * Parses day-month-year text in the device's default locale; paired with targetFormat below,
     * which writes the same date as year-month-day.
     */
    private SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    private SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Starts from the base dialog so DialogFragment keeps handling cancel and dismiss for it.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Has to come before setContentView, because Android rejects requestWindowFeature once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.df_plus_day);
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copies the current window attributes and changes only width and height, so the other
        // attributes survive; MATCH_PARENT makes the dialog span the screen width while its height
        // follows the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.df_plus_day, container, false);
        fm = getActivity().getFragmentManager();
        // These four ids are read from shared preferences each time the view is built, so a newly
        // stored value shows up the next time the dialog opens.
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity() , Common.SP_PARAM.USER_ID);
        userName = Common.getSharedKey(getActivity(),Common.SP_PARAM.USERNAME);
        EmpId = Common.getSharedKey(getActivity() , Common.SP_PARAM.EMP_ID);
        edtRemarks = (EditText) v.findViewById(R.id.edtRemarks);
        btnOk = (Button) v.findViewById(R.id.btnOk);
        btnCancel = (Button) v.findViewById(R.id.btnCancel);


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden on every OK click, whether or not the network check
                // passes.
                Common.hideKeyboard(getActivity());

                if (!Common.checkNetworkAvailibility(getActivity())
                        && !Common.checkNetworkAvailibility(getActivity())) {
                    // Snackbar.make searches up from edtRemarks for a parent, so the message
                    // attaches to this dialog's view; with a connection present, this listener
                    // does nothing more.
                    Snackbar.make(edtRemarks, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog without reading the remarks field.
                dismiss();
            }
        });
        return v;
    }

}
