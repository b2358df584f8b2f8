/*
 * Shows a password dialog that checks the entered password against a server, and holds a second
 * task that posts a leave request to the same endpoint. The caller sets the context and tag with
 * setInputParameter. OK validates the field, checks the network and runs checkPasswordVerification
 * with that tag. Each task builds a JSON body, encrypts it with AES under Common.SecretKey, wraps
 * it in an encryptedJson object and POSTs it with the stored session cookie, then decrypts the
 * reply and keeps its Result string in a shared field. Success closes the dialog, a refusal shows
 * a Snackbar, and errors cancel the task so that onCancelled shows a message.
 */
package com.calbera.taras.fragment.holidayModule.requestHoliday;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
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

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class DFRequestPasswordVerification extends DialogFragment {
    public static final String FRAGMENT_TAG = "dfrequestPasswordVerification";
    /**
     * Log tag for the Log.e calls that use TAG. It is 30 characters, over the 23-character lint
     * limit, which is why those methods carry the LongLogTag suppression.
     */
    private static final String TAG="DFEmployeePasswordVerification";
    private EditText edtPassword;
    private Button btnOk, btnCancel;
    private Context context;
    /**
     * Leave details filled by getArgument from the fragment arguments. storeLeaveRequest sends
     * EmpId, LeaveId, DaysHours and Remark from here, and tag holds the value given to
     * setInputParameter.
     */
    private String tag,Empcode,EmpId, EmpName, LeaveId, LeaveName, LeaveReqId, LeaveType, AdminStatus,
            Remark, FromDate, ToDate, Status, DaysHours, SettingAO,RStatus;
    /**
     * One progress dialog shared by both tasks. Each onPreExecute replaces it, and both
     * onPostExecute and onCancelled dismiss it.
     */
    private ProgressDialog pDialog;
    private URL url = null;
    /**
     * Result holds the server's Result string from the latest run of either task, and exception
     * holds the message returned on cancel. checkValidation fills password on the UI thread before
     * the verification task reads it in the background.
     */
    private String AllocDays, Result, SpentLeave, AvailDays, AdminOverride, ImageUrl,
            ActionStatus,exception,LeaveCode, decryptedData, password;
    /**
     * The connection, URL, response builder and error fields are shared by both task classes, so
     * each run overwrites whatever a previous run left in them.
     */
    private HttpURLConnection conn;
    private StringBuilder sb;
    private FragmentManager fm;
    /**
     * One AES helper, used both to encrypt requests through aes() and to decrypt replies, always
     * with Common.SecretKey.
     */
    private AES aes = new AES();
    /**
     * Read from shared preferences in onCreateView.
     */
    private String accountId, userId, userName, roleId;
    private String result;
    /**
     * Holds the exception thrown for an empty body, an empty decryption or a non-200 status; the
     * generic catch turns it into the fixed message.
     */
    private Exception e;

    /**
     * Stores the context and the tag that OK later passes to checkPasswordVerification. It returns
     * this so it can be chained after construction, and it must be called before OK is pressed or
     * the task starts with a null tag.
     */
    public DFRequestPasswordVerification setInputParameter(Context context,String tag) {
        this.context = context;
        this.tag = tag;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog gets the layout here, but DialogFragment later replaces the content with the
        // view returned by onCreateView, and only that view's buttons have listeners.
        dialog.setContentView(R.layout.df_password_verification);
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // copyFrom keeps the window's existing attributes, so only width and height change: the
        // full screen width, and the height of the content.
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(wmlp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.df_password_verification, container, false);
        // Kept for Common.sessionExpire, which the tasks call when the server answers Invalid
        // Session.
        fm = getActivity().getFragmentManager();
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        userName = Common.getSharedKey(getActivity(), Common.SP_PARAM.USERNAME);
        edtPassword =  v.findViewById(R.id.edtPassword);
        btnOk = v.findViewById(R.id.btnOk);
        btnCancel = v.findViewById(R.id.btnCancel);
        Log.e("tag", String.valueOf(tag));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkValidation must run first because it copies the text into the password
                // field that the background request sends.
                if(checkValidation())
                {
                    if (Common.checkNetworkAvailibility(getActivity())) {
                        Common.hideKeyboard(getActivity());
                        // The tag given to setInputParameter arrives as param[0] in
                        // doInBackground.
                        new checkPasswordVerification()
                                .execute(tag);

                    } else if (!Common.checkNetworkAvailibility(getActivity())) {
                        // When offline no request is made, and the dialog stays open so the user
                        // can retry.
                        Snackbar.make(edtPassword, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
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

        return v;
    }

    @SuppressLint("LongLogTag")
    public String aes(String requestData) throws GeneralSecurityException {
        String encryptedData = null;
        try {
            encryptedData = aes.encrypt(requestData, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG,e.toString());
        }
        return encryptedData;
    }

    /**
     * Result is a fragment field, not a local. It is cleared at the start of each run, and
     * onPostExecute reads the field rather than its argument.
     */
    public class checkPasswordVerification extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // this method will be running on UI thread
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            // The dialog can't be cancelled by the user; only onPostExecute or onCancelled removes
            // it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {
            // Records the tag this run was started with.
            ActionStatus = param[0];
            Result = null;
            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject postDataParams = new JSONObject();
                // The request body before encryption is
                // {"Func":"CheckAdminOverRide","Password":<entered text>}.
                postDataParams.put("Func", "CheckAdminOverRide");
                postDataParams.put("Password", password);

                String encryptedData = aes(postDataParams.toString());
                JSONObject encrypted = new JSONObject();

                // The server receives only this wrapper, {"encryptedJson": <ciphertext>}.
                encrypted.put("encryptedJson", encryptedData);
                Log.e("encparams", encrypted.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Both limits are 15000 ms. A timeout raises an IOException subclass and ends in
                // the internet-connection message.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as the Cookie header; when none is stored, the
                // header is left out.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null)
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                conn.connect();

                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());

                writer.write(encrypted.toString());
                writer.close();

                // getResponseCode completes the exchange, and any status other than 200 is treated
                // as an unreachable server.
                int response_code = conn.getResponseCode();
                //Check if connection is made and server available
                if (response_code == 200) {

                    BufferedReader rd = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so a multi-line reply is joined into one string
                    // before it is decrypted.
                    while ((line = rd.readLine()) != null) {
                        sb.append(line); //This will create json string
                    }
                    rd.close();
                    // An empty body throws into the generic catch, which cancels the task with the
                    // fixed message.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        // decrypt json
                        String text = sb.toString();
                        // Decrypts the whole body as one ciphertext, using the same key as the
                        // request.
                        decryptedData = aes.decrypt(text, Common.SecretKey);

                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }

                        if (!decryptedData.equals("") || decryptedData != null || !decryptedData.isEmpty()) {
                            Log.e(TAG + "Decrypted string is:", decryptedData);

                            // On the plain text Invalid Session, the session-expiry handler runs
                            // and Result stays null, so onPostExecute shows nothing.
                            if (decryptedData.equals("Invalid Session")){
                                Common.sessionExpire(fm);
                            } else {

                                JSONObject data = new JSONObject(decryptedData);
                                Result = data.getString("Result");

                                // getString throws when ErrorMessage is missing. That sends the
                                // run to the JSONException branch and cancels it, even though
                                // Result was already set.
                                Log.e("errormessage", data.getString("ErrorMessage"));

                            }
                        }
                    }
                } else if (response_code != 200) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // The user is shown this fixed text; the exception's own text reaches only the
                // log.
                exception = "Object reference not set to an instance of an object";
                // After cancel(true), AsyncTask calls onCancelled with the returned string instead
                // of calling onPostExecute.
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
                // ProtocolException and MalformedURLException are subclasses of IOException, so
                // they must be caught before it. These two branches log the error and cancel the
                // task.
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = "Check your internet connection and try again.";
                cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = "Check your internet connection and try again.";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());

                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } finally {
                // Runs after the normal path and after every catch's return, so an opened
                // connection is released either way.
                if (conn != null) conn.disconnect();
            }
            // Reached only when nothing was thrown. Here null means the Invalid Session branch
            // ran, because every other successful path sets Result from the reply.
            return Result;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {

            pDialog.dismiss();
            // "1" means the password matched, and the dialog closes. "0" shows Wrong Password and
            // leaves the dialog open for another try. Any other value, such as null after Invalid
            // Session, only hides the progress dialog.
            if ("1".equals(Result)) {
                dismiss();
            } else if ("0".equals(Result)) {
                Snackbar.make(btnOk, "Wrong Password.", Snackbar.LENGTH_SHORT).show();
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String exception) {
            super.onCancelled(exception);
            pDialog.dismiss();
            // Shows the string returned by doInBackground, for example "Check your internet
            // connection and try again." after a 15-second timeout.
            if (!exception.equals("") || exception != null || !exception.isEmpty()) {
                Log.e(TAG, exception);
                Snackbar.make(btnCancel, exception, Snackbar.LENGTH_LONG).show();
            }

        }
    }
    public boolean checkValidation(){
        boolean bool = false;
        // Stores the raw text without trimming, so a password made only of spaces passes the
        // check.
        password = edtPassword.getText().toString();
        if (password.equals("")) {
            // -1 is the value of Snackbar.LENGTH_SHORT.
            Snackbar.make(edtPassword, "You did not enter a password", -1).show();
        } else {
            bool = true;
        }
        return bool;
    }
    @SuppressLint("StaticFieldLeak")
    public class storeLeaveRequest extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // this method will be running on UI thread
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {

            // The dates come from the caller, not from the FromDate and ToDate fields filled by
            // getArgument; param[2] is kept in RStatus.
            String fromDate = param[0], toDate = param[1];
            RStatus=param[2];
            Result = null;
            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);

                // Uses the same envelope as the verification request: this body is encrypted,
                // wrapped in encryptedJson and posted with the session cookie.
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("Func", "");
                postDataParams.put("EmpId", EmpId);
                postDataParams.put("LeaveId",LeaveId);
                postDataParams.put("FromDate",fromDate);
                postDataParams.put("ToDate",toDate);
                postDataParams.put("DaysHours",DaysHours);
                postDataParams.put("Remark",Remark);

                Log.e("params", postDataParams.toString());

                String encryptedData = aes(postDataParams.toString());
                JSONObject encrypted = new JSONObject();

                encrypted.put("encryptedJson", encryptedData);
                Log.e("encparams", encrypted.toString());

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null){
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();

                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());

                writer.write(encrypted.toString());
                writer.close();

                int response_code = conn.getResponseCode();
                //Check if connection is made and server available
                if (response_code == 200) {

                    BufferedReader rd = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = rd.readLine()) != null) {
                        sb.append(line); //This will create json string
                    }
                    rd.close();

                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }

                    if (sb != null) {
                        // decrypt json
                        String text = sb.toString();
                        // Decryption, empty-reply handling and Invalid Session handling match the
                        // verification task, so Result is null only after Invalid Session.
                        decryptedData = aes.decrypt(text, Common.SecretKey);

                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }

                        if (!decryptedData.equals("") || decryptedData != null || !decryptedData.isEmpty()) {
                            Log.e(TAG + "Decrypted string is:", decryptedData);

                            if (decryptedData.equals("Invalid Session")){
                                Common.sessionExpire(fm);
                            } else {

                                JSONObject data = new JSONObject(decryptedData);
                                Result = data.getString("Result");

                                // As in the verification task, a missing ErrorMessage key throws
                                // and cancels the run after Result was set.
                                Log.e("errormessage", data.getString("ErrorMessage"));

                            }

                        }


                    }


                } else if (response_code != 200) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());

                exception = e.toString();
                // The user sees this fixed text; the exception's own text goes only to the log.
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
                exception = "Check your internet connection and try again.";
                cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = "Check your internet connection and try again.";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());

                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } finally {
                // Releases the connection on the success path and on every catch path.
                if (conn != null) conn.disconnect();
            }
            return Result;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {

            pDialog.dismiss();
            // This request answers "True" or "False" rather than "1" or "0". True shows the
            // success message and closes the dialog, False keeps it open with an error, and any
            // other value shows nothing.
            if ("True".equals(Result)) {
                Snackbar.make(btnCancel, "Holiday Allocated Successfully", Snackbar.LENGTH_LONG).show();
                dismiss();
            } else if ("False".equals(Result)) {
                Log.e(TAG, "False");
                Snackbar.make(btnCancel, "Error In Allocating Holiday.Please Try After Some Time.", Snackbar.LENGTH_LONG).show();
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String exception) {
            super.onCancelled(exception);
            pDialog.dismiss();
            // Shows the message that doInBackground returned when it cancelled the task.
            if (!exception.equals("") || exception != null || !exception.isEmpty()) {
                Log.e(TAG, exception);
                Snackbar.make(btnCancel, exception, Snackbar.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Writes the current leave fields into a caller-supplied bundle. The key sets differ from
     * getArgument's: this writes rStatus, which getArgument does not read, and it writes neither
     * leaveCode nor Day, which getArgument does read.
     */
    public void setArgument(Bundle bundle){
        bundle.putString("empCode", Empcode);
        bundle.putString("empIdl", EmpId);
        bundle.putString("empName", EmpName);
        bundle.putString("leaveId", LeaveId);
        bundle.putString("leaveName", LeaveName);
        bundle.putString("leaveRequestId", LeaveReqId);
        bundle.putString("leaveType", LeaveType);
        bundle.putString("adminStatus", AdminStatus);
        bundle.putString("remark", Remark);
        bundle.putString("fromDate", FromDate);
        bundle.putString("toDate", ToDate);
        bundle.putString("status", Status);
        bundle.putString("settingAO", SettingAO);
        bundle.putString("rStatus", RStatus);
    }
    @SuppressLint("LongLogTag")
    public void getArgument() {
        // Reads the bundle passed with setArguments. With none, the fields keep their previous
        // values, null on a new instance, and only a log line is written.
        Bundle bundle = getArguments();
        if (bundle == null) {
            Log.e(TAG,"Bundle Null");
        } else {
            if (bundle != null) {

                Empcode = bundle.getString("empCode");
                // The key is empIdl, the same spelling that setArgument writes.
                EmpId = bundle.getString("empIdl");
                EmpName = bundle.getString("empName");
                LeaveId = bundle.getString("leaveId");
                LeaveName = bundle.getString("leaveName");
                LeaveReqId = bundle.getString("leaveRequestId");
                LeaveType = bundle.getString("leaveType");
                LeaveCode = bundle.getString("leaveCode");
                AdminStatus = bundle.getString("adminStatus");
                Remark = bundle.getString("remark");
                Status = bundle.getString("status");
                FromDate = bundle.getString("fromDate");
                ToDate = bundle.getString("toDate");
                // DaysHours comes from the Day key, and storeLeaveRequest sends it under the name
                // DaysHours.
                DaysHours = bundle.getString("Day");
                SettingAO=bundle.getString("settingAO");

            }
        }
    }
}
