/*
 * Shows a dialog with a remarks field and two buttons for acting on one leave request, identified
 * by the leave id and leave request id passed in the fragment arguments. The action button hides
 * the keyboard, closes this dialog and opens DFSureDailog with the same ids, the approve/decline
 * status and the typed remark. Cancel only closes the dialog. LeaveActionRequest posts a JSON body
 * built from the shared fields and its three parameters to the holiday URL, with the stored
 * session cookie. It decrypts the reply with AES and the shared secret key, then reports the
 * outcome in a Snackbar.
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

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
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

public class DFActionApprove extends DialogFragment {

    public static final String FRAGMENT_TAG="dfactionApprove";
    private Button btnLeaveAction, btnLeaveCancel;
    private FragmentManager fm;
    /**
     * One AES instance serves both encryption in aes() and decryption of server replies, always
     * with Common.SecretKey.
     */
    private AES aes = new AES();
    /**
     * LeaveId, LeaveReqId, Status and ApproveDeclineStatus come from getArgument(). Remark starts
     * empty and changes only when checkValidation() copies the remarks text into it, so the
     * request sends an empty remark unless that ran first.
     */
    private String userId, userName, accountId,
            LeaveReqId, RStatus, Remark = "",
            LeaveId, Status, ApproveDeclineStatus, DaysHours, EmpId, LeaveCode, LeaveName, LeaveType,
            FromDate,
            ToDate, AllocDays, SpentLeave, AvailDays, ApprovalFlowStatus, SettingAO,
            decryptedData, AdminStatus, AdminOverride, Empcode;
    private EditText edtRemarks;


    /**
     * Result holds the "Result" string from the decrypted reply, and onPostExecute compares it
     * with "True" and "False". It is a field, so it keeps its value from an earlier run of the
     * task.
     */
    private String commomSucess, result,
            exception, Result, EmpName, ImageUrl;
    /**
     * Created and shown in onPreExecute, then dismissed in either onPostExecute or onCancelled,
     * whichever the task ends in.
     */
    private ProgressDialog pDialog;
    private HttpURLConnection conn;
    private URL url = null;
    private StringBuilder sb;
    private Exception error;
    private String roleId;

    private Date fdate, tDate;
    private SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    private String formattedFDate;
    private String formatedToDate;
    private SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private static final String TAG = "DFActionApprove";

    /**
     * Android re-creates fragments through a public no-argument constructor, so inputs arrive
     * through setArguments rather than constructor parameters.
     */
    public DFActionApprove() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A title-less window must be requested before any content is set, or the window rejects
        // the feature request.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //call requestWindowFeature(int) before you call setContentView(int)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.df_action_approve_leave);

        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // Copies the current window attributes first, so only width and height change; the result
        // is a full-width dialog that wraps its content height.
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(wmlp);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view returned here becomes the dialog's content, so the widgets found in it by
        // addWidget() are the ones on screen.
        View v = inflater.inflate(R.layout.df_action_approve_leave, container, false);

        // The activity's manager is used rather than a child manager, so the confirmation dialog
        // can still be shown after this fragment is dismissed.
        fm = getActivity().getFragmentManager();


        getArgument();

        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);

        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);

        userName = Common.getSharedKey(getActivity(), Common.SP_PARAM.USERNAME);

        // The buttons are null until addWidget() looks them up, so this call must come before the
        // listeners are attached.
        addWidget(v);


        btnLeaveAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Common.hideKeyboard(getActivity());

               dismiss();

                //Open new fragment
                DFSureDailog dfSureDailog =new DFSureDailog();
                Bundle bundle=new Bundle();

                // Forwards the keys this dialog received, plus the remark as typed at the moment
                // of the tap.
                bundle.putString("approveDeclineStatus",ApproveDeclineStatus);
                bundle.putString("leaveId",LeaveId);
                bundle.putString("leaveRequestId",LeaveReqId);
                bundle.putString("remark",edtRemarks.getText().toString());

                dfSureDailog.setArguments(bundle);

                //Open Dialog Fragment
                dfSureDailog.show(fm,"dfSureDailog");


            }
        });
        btnLeaveCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        return v;
    }

    @SuppressLint("LongLogTag")
    public String aes(String MyString) throws GeneralSecurityException {
        String Res = null;
        String key = Common.SecretKey;

        try {
            Res = aes.encrypt(MyString, key);

        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }

        return Res;
    }

   @SuppressLint("StaticFieldLeak")
    public class LeaveActionRequest extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            // Callers must pass three strings in this order: from-date, to-date, status.
            formattedFDate = params[0];
            formatedToDate = params[1];
            RStatus = params[2];

            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject poJsonObject = new JSONObject();
                poJsonObject.put("Func", "");
                poJsonObject.put("EmpId", EmpId);
                poJsonObject.put("RStatus", RStatus);
                poJsonObject.put("LeaveReqId", LeaveReqId);
                poJsonObject.put("Remark", Remark);
                poJsonObject.put("FromDate", formattedFDate);
                poJsonObject.put("ToDate", formatedToDate);
                poJsonObject.put("Days", DaysHours);
                poJsonObject.put("LeaveId", LeaveId);

                Log.e("params", poJsonObject.toString());

                // Both connect and read timeouts are 15 seconds. The body is sent as JSON with a
                // POST request.
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                String sessionValue = Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE);
                // A Cookie header is added only when a session value has been stored.
                if (sessionValue != null) {
                    String cookie = Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE);
                    conn.setRequestProperty("Cookie", cookie);
                }

                conn.connect();

                OutputStreamWriter out = new OutputStreamWriter(
                        conn.getOutputStream());
                out.write(poJsonObject.toString());

                // Closing the writer finishes the body before getResponseCode() sends the request
                // and waits for the reply.
                out.close();


                int HttpResult = conn.getResponseCode();

                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    // The lines are joined without separators, so the reply must be a single
                    // encrypted string.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();

                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        error = new Exception("null");
                        throw error;
                    } else {
                        if (sb != null) {
                            String encString = sb.toString();
                            // Decrypts with the same shared key that aes() uses for encryption.
                            decryptedData = aes.decrypt(encString, Common.SecretKey);


                            if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {

                                error = new Exception("decrypted data is null");
                                throw error;

                            } else {

                                if (!decryptedData.equals("") || decryptedData != null || !decryptedData.isEmpty())
                                {
                                    Log.e( TAG+"Decrypted string is:", decryptedData);
                                    // On this exact reply the session-expiry handler runs and
                                    // Result is left unchanged. On a first run it stays null, so
                                    // onPostExecute shows no message.
                                    if (decryptedData.equals("Invalid Session"))
                                    {
                                        // session expired
                                        Common.sessionExpire(fm);

                                    }else
                                    {
                                    JSONObject object = new JSONObject(decryptedData);
                                    // getString throws JSONException if "Result" or "ErrorMessage"
                                    // is missing. That exception takes the catch path below, which
                                    // cancels the task with a message.
                                    Result = object.getString("Result");

                                    Log.e("errormessage", object.getString("ErrorMessage"));
                                }
                                }
                            }
                        }
                    }
                } else {
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {

                        // Any non-200 status ends in the generic Exception catch, so the user sees
                        // the fixed cancel message in a Snackbar.
                        error = new Exception(" server not rechable");
                        throw error;
                    }
                }
            } catch (MalformedURLException e) {
                // The MalformedURLException, JSONException, IOException and Exception handlers
                // each log the error, cancel the task and return the same fixed text for
                // onCancelled to show. ProtocolException is caught before IOException because it
                // is a subclass of it.
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;

            } catch (JSONException e1) {
                e1.printStackTrace();
                Log.e(TAG, e1.toString());
                exception = e1.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;

            } catch (ProtocolException e2) {
                // ProtocolException is only printed. The method then returns Result as it
                // stands, so onPostExecute runs without a cancel message.
                e2.printStackTrace();

            } catch (IOException e3) {
                e3.printStackTrace();
                Log.e(TAG, e3.toString());
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;

            } catch (Exception e4) {
                e4.printStackTrace();
                Log.e(TAG, e4.toString());
                exception = e4.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } finally {
                // Runs on every exit, including the early returns from the catch blocks, so the
                // connection is always released.
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return Result;
        }

        @Override
        protected void onPostExecute(String result) {

            // When Result is "True", the status picks the message: "1" accepted, "2" declined, "3"
            // updated, and each of these also closes the dialog. With any other status, or with
            // "False", the dialog stays open with no message.
            pDialog.dismiss();
            if ("True".equals(Result))
            {
                if (RStatus.equals("1"))
                {
                    // The Snackbar is anchored to the action button's view, so it is made before
                    // dismiss() removes this dialog.
                    Snackbar.make(btnLeaveAction, "Holiday Accepted Successfully", Snackbar.LENGTH_LONG).show();
                    dismiss();
                } else if (RStatus.equals("2"))
                {
                    Snackbar.make(btnLeaveAction, "Holiday Declined Successfully", Snackbar.LENGTH_LONG).show();
                    dismiss();
                } else if (RStatus.equals("3"))
                {
                    Snackbar.make(btnLeaveAction, "Holiday Updated Successfully", Snackbar.LENGTH_LONG).show();
                    dismiss();
                }

            } else if ("False".equals(Result))
            {
                Log.e(TAG, "False");
            }

        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);

            // s is the message returned by doInBackground after it called cancel(true).
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar.make(btnLeaveAction, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copies the current remarks text into Remark, which the request sends, and returns false only
     * for an empty string. A remark made only of spaces counts as valid.
     */
    public boolean checkValidation() {
        boolean status ;

        Remark = edtRemarks.getText().toString();
        if (Remark.equals(""))
            {
                status = false;
            } else {
                status = true;
            }
            return status;

    }

        //Reads the values passed in the fragment arguments
        public void getArgument() {
            Bundle bundle=new Bundle();

            // Reads the same four keys that the action button later forwards to DFSureDailog.
            LeaveId = getArguments().getString("leaveId");
            LeaveReqId = getArguments().getString("leaveRequestId");
            Status = getArguments().getString("status");
            ApproveDeclineStatus = getArguments().getString("approveDeclineStatus");

            Log.e("Status get data", Status);
            Log.e("LeaveReqId get data", LeaveReqId);
            Log.e("LeaveId get data", LeaveId);
            Log.e("ApproveStatus get data", ApproveDeclineStatus);
        }

        /**
         * Expects the view inflated from df_action_approve_leave, which contains these three ids.
         */
        public void addWidget(View view) {

            edtRemarks = (EditText) view.findViewById(R.id.edtRemarks);
            btnLeaveAction = (Button) view.findViewById(R.id.btnLeaveAction);
            btnLeaveCancel = (Button) view.findViewById(R.id.btnLeaveCancel);
        }
}
