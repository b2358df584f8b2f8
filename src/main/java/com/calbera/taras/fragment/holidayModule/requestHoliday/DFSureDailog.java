/*
 * Shows a confirmation dialog that approves or declines one holiday request and sends the remark
 * from its text box to the holiday server. Its arguments supply the leave id, the request id, a
 * starting remark and the approve/decline status, and the employee id comes from shared
 * preferences. Pressing OK runs ApproveDeclineClick. It posts an AES-encrypted JSON command,
 * decrypts the reply and stores its "Result" string in a field. On the UI thread, either
 * onPostExecute shows that outcome or onCancelled shows an error message. The background thread
 * writes these fields and the UI callbacks read them, so the arguments must be loaded before OK
 * can be pressed.
 */
package com.calbera.taras.fragment.holidayModule.requestHoliday;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.nispok.snackbar.SnackbarManager;
import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.CustomDialog;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog fragment that is built from arguments and runs a single network action. The private
 * String fields carry the request's state between onCreateView, the click handler and the
 * background task.
 */
public class DFSureDailog extends DialogFragment {
    private static final String TAG = "DFSureDailog";
    private Button btnCancel, btnOk;
    private EditText edtRemarks;
    private CustomDialog customDialog;

    private HttpURLConnection conn;
    private String result, SettingAO, Status;
    private Exception e;
    private String EmpId, Empcode, EmpName, LeaveType, LeaveId, FromDate, ToDate, DaysHours, ReqStatusVal,
            Remark = "", ApprovalFlowStatus, LeaveCode, LeaveName, Result, LeaveReqId, ApproveDeclineStatus;
    private StringBuilder sb;
    private URL url = null;
    private String decryptedData;

    //intent parameter
    private String ImageUrl, AvailDays, SpentLeave, AllocDays, AdminOverride, RStatus, AdminStatus;

    //parameter
    private String userName, userId, accountId, roleId, exception;
    private ProgressDialog pDialog;

    private AES aes = new AES();

    //Fragment
    public static final String FRAGMENT_TAG = "dfSureDailog";
    private FragmentManager fm;
    private Date fdate, tDate;
    private String formattedFDate, formatedToDate;
    private SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    // format the date into another format
    private SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.df_sure_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.df_sure_dialog, container, false);

        // The activity's fragment manager is kept so that the result handler can still replace
        // screens, or pass it to the session-expiry handler, after this dialog has dismissed
        // itself.
        fm = getActivity().getFragmentManager();

        // Must run before the OK listener is attached, because the listener sends LeaveId,
        // LeaveReqId and ApproveDeclineStatus, and this call fills them.
        getArgument();
        customDialog = new CustomDialog();
        // EmpId is read here, on the UI thread, and later goes into the request payload. The
        // account, user and name values are loaded alongside it.
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        userName = Common.getSharedKey(getActivity(), Common.SP_PARAM.USERNAME);
        EmpId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);

        //Intialize the edit text
        edtRemarks = (EditText) rootView.findViewById(R.id.edtRemarks);
        edtRemarks.setText(Remark);

        //Intialize the button
        btnOk = (Button) rootView.findViewById(R.id.btnOk);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);

        // The box starts with the remark from the arguments, and the request sends what it holds
        // when OK is pressed.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.hideKeyboard(getActivity());
                Remark = edtRemarks.getText().toString();

                if (Common.checkNetworkAvailibility(getActivity())) {
                    // The status read from the arguments is passed as the task parameter, and
                    // doInBackground copies it back into the same field before building the
                    // payload.
                    new ApproveDeclineClick().execute(ApproveDeclineStatus);
                } else {
                    if (!Common.checkNetworkAvailibility(getActivity())) {
                        Snackbar.make(edtRemarks, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                    }
                }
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


    /**
     * Encrypts a string with the shared Common.SecretKey, the same key used to decrypt the reply.
     * If one of the listed exceptions occurs, it logs the error and returns null. Any other
     * GeneralSecurityException is passed to the caller.
     */
    public String aes(String string) throws GeneralSecurityException {

        String encryptedData = null;

        try {
            encryptedData = aes.encrypt(string, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e("DFSureDailog", e.toString());
        }
        return encryptedData;
    }


    @SuppressLint("LongLogTag")
    public void getArgument() {
        new Bundle();
        LeaveId = getArguments().getString("leaveId");
        LeaveReqId = getArguments().getString("leaveRequestId");
        Remark = getArguments().getString("remark");
        ApproveDeclineStatus = getArguments().getString("approveDeclineStatus");


        Log.e("LeaveReqId get data", LeaveReqId);
        Log.e("LeaveId get data", LeaveId);
        Log.e("ApproveDeclineStatus get data", ApproveDeclineStatus);
    }


    /**
     * Runs the approve/decline call off the UI thread. Every failure path calls cancel(true) and
     * returns a user-facing message, so AsyncTask then delivers that message to onCancelled
     * instead of onPostExecute.
     */
    public class ApproveDeclineClick extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // The progress dialog cannot be cancelled, which blocks further taps until the task
            // ends in either onPostExecute or onCancelled.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        @SuppressLint("LongLogTag")
        protected String doInBackground(String... params) {
            try {

                ApproveDeclineStatus = params[0];
                Log.e("ApproveDeclineStatus", ApproveDeclineStatus);

                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                // The inner JSON names the server function and carries the status, leave id,
                // request id ("LRId"), employee id and remark. It is encrypted as a whole and sent
                // as the single "encryptedJson" field of the outer object.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Func", "RequestAprroveOrDecline");
                jsonObject.put("Status", ApproveDeclineStatus);
                jsonObject.put("LeaveId", LeaveId);
                jsonObject.put("LRId", LeaveReqId);
                jsonObject.put("EmpId", EmpId);
                jsonObject.put("Remark", Remark);

                Log.e("params", jsonObject.toString());
                String encMsg = aes(jsonObject.toString());

                JSONObject jsonObjtect = new JSONObject();
                jsonObjtect.put("encryptedJson", encMsg);
                Log.e("encparams", jsonObjtect.toString());


                // Connect and read timeouts are 15000 ms each. A timeout throws an IOException and
                // ends in the "Server Not Rechable" message.
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                // The stored session value is sent as the Cookie header only when one exists, so a
                // request without a session goes out with no cookie.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                // The writer is closed in finally so the body is flushed and the stream released
                // even if the write fails. The response code is read only after that.
                try {
                    os.write(jsonObjtect.toString());
                } finally {
                    os.close();
                }

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

                    sb = new StringBuilder();
                    String line;
                    try {
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                    } finally {
                        br.close();
                    }

                    // An empty response body is treated as a failure. The thrown exception falls
                    // into the generic catch, which cancels the task with "Server Not Rechable".
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }

                    if (sb != null) {
                        String data = sb.toString();
                        Log.e(TAG, sb.toString());
                        // The whole body is decrypted as one string with the same key used for the
                        // request. Decryption errors are also handled by the generic catch.
                        decryptedData = aes.decrypt(data, Common.SecretKey);

                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else {
                            if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {

                            } else {
                                Log.e("DFSureDailog" + "Decrypted string is:", decryptedData);
                                // The server answers a plain "Invalid Session" string rather than
                                // JSON, so it is checked before parsing. In that case Result is
                                // not assigned in this run.
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);

                                } else {
                                    // The decrypted text must be a JSON object with a "Result"
                                    // key. If the text is not JSON or the key is missing, a
                                    // JSONException is raised and the catch below cancels the task
                                    // with the fixed object-reference message.
                                    JSONObject object = new JSONObject(decryptedData);
                                    Result = object.getString("Result");

                                    Log.e("Result", Result);
                                }
                            }

                        }
                    }
                } else if (responseCode != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200 is also turned into an exception, so it ends in
                    // the generic "Server Not Rechable" cancellation.
                    e = new Exception(" server not rechable");
                    throw e;
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = "Server Not Rechable";
                cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = "Server Not Rechable";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Rechable";
                cancel(true);
                return exception;
            } finally {
                // The connection is released on every path, including the early returns from the
                // catch blocks, because finally runs before those returns complete.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return Result;
        }

        @Override
        protected void onPostExecute(String result1) {
            pDialog.dismiss();
            dismiss();

            // no result when the session expired or the request failed silently
            if (Result == null) {
                return;
            }

            // On "Success", a snackbar is shown and the f_data container is replaced with a new
            // FRequestsHoliday screen. The transaction is added to the back stack, so Back returns
            // to the previous screen.
            if (Result.equals("Success")) {
                Log.e(TAG, "Holiday Updated successfully");
                SnackbarManager.show(
                        com.nispok.snackbar.Snackbar.with(getActivity()) // context
                                .text("Holiday Updated successfully"));
                FRequestsHoliday fRequestsHoliday = new FRequestsHoliday();
                fm.beginTransaction().addToBackStack(null).replace(R.id.f_data, fRequestsHoliday, "frequests").commit();
            }

            // Each known server message is shown in a custom dialog. A Result string that matches
            // none of these checks closes the dialog without any message to the user.
            if (Result.equals("Holiday request has already been processed.")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            }

            if (Result.equals("No Leave Found.")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            }

            if (Result.equals("Leave locked for this period.")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            }

            if (Result.equals("Holiday locked for this period.")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);

            }
            if (Result.equals("Requested Leave Hours exceed available Leave Hours.")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            }
        }


        @Override
        protected void onCancelled(String result1) {
            pDialog.dismiss();
            if ((!result1.equals("") || result1 != null) || !result1.isEmpty()) {
                Log.e(TAG, result1);
                Snackbar.make(btnOk, result1, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
