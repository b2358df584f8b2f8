/*
 * Collects a four-digit MPIN from four boxes, checks it locally, and posts it with the stored
 * role, employee code, account and user ids to the login URL as AES-encrypted JSON. The background
 * task decrypts the reply. On a "True" result it saves the MPIN preference and switches "0"/"1"
 * flags for each module and group id returned. onPostExecute then takes the session token from the
 * Set-Cookie header of the shared conn field, stores it, and replaces the main container with
 * FHome, passing the flags through setArgument. Fields such as conn, sb, url, result and e are
 * shared by both tasks and the callbacks, so the flags must be set before setArgument runs and
 * conn must still be the login connection when the cookie is read.
 */
package com.calbera.taras.fragment.login.login;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.calbera.taras.R;
import com.calbera.taras.asyncTask.ExcuteNetWorkOperation;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.FHome;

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
import java.util.StringTokenizer;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosted in the R.id.f_main container, and every screen change goes through the activity's
 * FragmentManager held in fm, using replace so this screen leaves the container.
 */
public class FMpinEnter extends Fragment {

    /**
     * Public tag constant, while the transactions in this class pass their own literal tags such
     * as "fhome", "fLogin" and "fmpinReset".
     */
    public static final String FRAGMENT_TAG = "fmpinenter";
    private static final String TAG = "FMpinEnter";

    /**
     * Each box holds one digit, and the four are joined in order into mpin when Login is pressed.
     */
    private EditText edtPin1, edtPin2, edtPin3, edtPin4;
    private Button btnLogin;
    /**
     * Response buffer shared by chkUserPinValid and getNotiCount, and rebuilt on each successful
     * read.
     */
    private StringBuilder sb;
    private String Result;
    private String errormessage;
    private int Count;
    /**
     * Shared by both tasks and by saveSessionAndOpenHome, so whichever task opened a connection
     * last decides which headers saveSessionAndOpenHome reads.
     */
    private HttpURLConnection conn;
    /**
     * Loaded from shared preferences in onCreateView; userId and UserId read the same USER_ID key,
     * and the request sends UserId.
     */
    private String accountId, userId, roleId, EmpCode, UserId;
    private String pin1, pin2, pin3, pin4, mpin;
    private TextView txtLogin, txtForgotMpin;
    private ProgressDialog pDialog;
    /**
     * Holds the "Result" string of the login reply (for example "True" or "False"); onPostExecute
     * compares it with "True" to decide whether to open home.
     */
    private String result;
    private String header;
    private String session_Id;
    private String sessionId;
    /**
     * Module flags start as "0" and this class only ever sets them to "1", so within one fragment
     * instance a flag stays "1" once any reply has enabled it.
     */
    private String dashboardModule = "0", schedularModule = "0", attendanceModule = "0", holidayModule = "0", myRecordsModule = "0", payrollModule = "0";
    private FragmentManager fm;
    private URL url = null;
    private String strCount="";
    private String exception;
    /**
     * One AES instance serves both directions: aes() encrypts requests and the tasks call decrypt
     * on replies directly, both with Common.SecretKey.
     */
    private AES aes = new AES();
    private String decryptedData;
    /**
     * Holds the exception that a task builds and throws for an empty body, empty plaintext or a
     * non-200 status, so that the generic catch handles it.
     */
    private Exception e;

    /**
     * Group-level flags follow the same "0"/"1" convention and are copied into the FHome arguments
     * by setArgument.
     */
    private String requestHoliday = "0";
    private String employeeHoliday = "0";
    private String myDetails = "0";
    private String myPersonal = "0";
    private String myWork = "0";
    private String myHoliday = "0";
    private String myRequest = "0";
    private String mySchdule = "0";
    private String myAttendance = "0";
    private String paySlip = "0";
    private String branchHour = "0";
    private String attendanceHour = "0";
    private String weeklyAttendance = "0";
    private String dailyAttendance = "0";
    private String request = "0";
    private String lockAttendance = "0";
    private String schedularSchedule = "0";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated first so that addWidget can look up the widgets inside it.
        View v = inflater.inflate(R.layout.f_mpin_enter, container, false);
        fm = getActivity().getFragmentManager();
        // These stored values go into the request as AccountId, RoleId and EmpCode, so they must
        // have been saved to shared preferences before this screen opens.
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);
        EmpCode = Common.getSharedKey(getActivity(), Common.SP_PARAM.LOGIN_EMP_CODE);
        UserId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        // Must run before moveCursor and the listeners below, which dereference the widget fields
        // it fills; without it they would be null.
        addWidget(v);

        //***** MPin method to move to next cursor *****//
        Common.moveCursor(edtPin1, edtPin2);
        // Pairs each box with the next one, so Common.moveCursor gets the chain 1→2, 2→3, 3→4; the
        // last box has no successor.
        Common.moveCursor(edtPin2, edtPin3);
        Common.moveCursor(edtPin3, edtPin4);
        // Focus starts on the first box so that the chain fills the digits in order.
        edtPin1.requestFocus();


        /* setting tab over listener for Signing In as a different user*/
        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signing in as a different user swaps this fragment for the full login screen in
                // the same container.
                FLogin fLogin = new FLogin();
                fm.beginTransaction().replace(R.id.f_main, fLogin, "fLogin").commit();

            }
        });

        /* setting tab over listener for forgot mpin*/
        txtForgotMpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The forgot-MPIN link swaps in the reset screen in place of this one.
                FMpinReset fMpinReset = new FMpinReset();
                fm.beginTransaction().replace(R.id.f_main, fMpinReset, "fmpinReset").commit();
            }
        });

        /* setting tab over listener for Login button*/
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The keyboard is hidden first so that the validation snackbar or the progress
                // dialog is not covered.
                Common.hideKeyboard(getActivity());

                pin1 = edtPin1.getText().toString();
                pin2 = edtPin2.getText().toString();
                pin3 = edtPin3.getText().toString();
                pin4 = edtPin4.getText().toString();

                // Example: boxes "1","2","3","4" give "1234"; an empty box shortens the string, so
                // "1","","3","4" gives "134", which chkValidattion rejects for having only three
                // characters.
                mpin = pin1 + pin2 + pin3 + pin4;

                // A new task object is created on every valid click because an AsyncTask instance
                // can be executed only once.
                if (chkValidattion(mpin)) {
                    new chkUserPinValid().execute();
                }
            }
        });

        return v;
    }

    /***** method to save the session value and open home *****/
    private void saveSessionAndOpenHome() throws Exception {
        // The session cookie comes from the response headers of whatever connection conn currently
        // refers to.
        header = conn.getHeaderField("Set-Cookie");

        // Without a cookie the login counts as failed; the thrown "Incorrect User." message
        // reaches the toast in onPostExecute.
        if(header==null){
            Log.e(TAG,"Incorrect User");
            e=new Exception("Incorrect User.");
            throw e;
        }
        else {
            // Only the first token before ';' is kept. Example: "SID=abc; path=/; HttpOnly" gives
            // "SID=abc", the pair later sent back as the Cookie header.
            session_Id = new StringTokenizer(header, ";").nextToken();
            // getNotiCount reads this SESSION_VALUE entry and sends it as the Cookie request
            // header.
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.SESSION_VALUE, session_Id);

            FHome fHome = new FHome();

            Bundle args = new Bundle();
            // The flags were filled in by doInBackground before onPostExecute called this method,
            // so FHome receives the permissions from this reply.
            setArgument(args);
            fHome.setArguments(args);

            // Plain commit() throws IllegalStateException if the activity has already saved its
            // instance state.
            fm.beginTransaction().replace(R.id.f_main, fHome, "fhome").commit();
        }
    }

    /**
     * Sends the given JSON to the login URL through ExcuteNetWorkOperation and handles the reply
     * with the same parsing rules as chkUserPinValid. It opens FHome directly, without storing a
     * session cookie.
     */
    public void checkUserPinValid(JSONObject jsonObject) {
        new ExcuteNetWorkOperation(getActivity(), jsonObject, UrlConfig.LOGIN_URL_ONLINE, fm) {
            @Override
            public void onReceiveData(String data) throws JSONException{

                // The literal "Invalid Session" is not JSON, so it is tested before parsing and
                // handed to Common.sessionExpire.
                if(data.equals("Invalid Session")){
                    Common.sessionExpire(fm);
                }
                else{
                    JSONObject json = new JSONObject(data);

                    // getString throws JSONException when "Result" is missing, and onReceiveData
                    // passes that exception to its caller.
                    result = json.getString("Result");

                    Log.e(TAG, result);
                    if (result.equals("True")) {
                        //result is true
                        // first Save MPIn keys so that the user is login
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.MPIN, String.valueOf(true));

                        // A "True" reply must carry a "Modules" array, otherwise getJSONArray
                        // throws.
                        JSONArray modulesJsonArray = json.getJSONArray("Modules");

                        // Each ModuleId string is compared with String.valueOf of a Common
                        // constant; an id that matches none of the six constants sets no flag and
                        // is ignored.
                        for (int i = 0; i < modulesJsonArray.length(); i++) {
                            JSONObject module = modulesJsonArray.getJSONObject(i);
                            String sModuleId = module.getString("ModuleId");
                            String smoduleName = module.getString("ModuleName");

                            if (sModuleId.equals(String.valueOf(Common.DASHBOARD))) {
                                dashboardModule = "1";
                            } else if (sModuleId.equals(String.valueOf(Common.MY_RECORDS))) {
                                myRecordsModule = "1";
                            } else if (sModuleId.equals(String.valueOf(Common.HOLIDAY))) {
                                holidayModule = "1";
                            } else if (sModuleId.equals(String.valueOf(Common.ATTENDANCE))) {
                                attendanceModule = "1";
                            } else if (sModuleId.equals(String.valueOf(Common.SCHEDULAR))) {
                                schedularModule = "1";
                            } else if (sModuleId.equals(String.valueOf(Common.PAYROLL))) {
                                payrollModule = "1";
                            }

                            // Every module object must carry a "Groups" array, even an empty one,
                            // or getJSONArray throws JSONException and the remaining modules are
                            // not read.
                            JSONArray groupsJsonArray = module.getJSONArray("Groups");

                            for (int j = 0; j < groupsJsonArray.length(); j++) {
                                JSONObject group = groupsJsonArray.getJSONObject(j);
                                String sGroupId = group.getString("GroupId");
                                String groupName = group.getString("GroupName");

                                if (sGroupId.equals(String.valueOf(Common.MY_DETAILS))) {
                                    myDetails = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.MY_PERSONAL_DETAIL))) {
                                    myPersonal = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.MY_PERSONAL_DETAIL1))) {
                                    myPersonal = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.MY_PERSONAL_DETAIL2))) {
                                    myPersonal = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.WORK_DETAIL))) {
                                    myWork = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.WORK_DETAIL1))) {
                                    myWork = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.WORK_DETAIL2))) {
                                    myWork = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.MY_HOLIDAY))) {
                                    myHoliday = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.MY_REQUEST))) {
                                    myRequest = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.MY_SCHEDULE))) {
                                    mySchdule = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.PAYSLIP))) {
                                    paySlip = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.MY_ATTENDANCE))) {
                                    myAttendance = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.BRANCH_HOURS))) {
                                    branchHour = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.ATTENDANCE_HOURS))) {
                                    attendanceHour = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.WEEKLY_ATTENDANCE))) {
                                    weeklyAttendance = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.DAILY_ATTENDANCE))) {
                                    dailyAttendance = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.REQUEST))) {
                                    request = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.LOCK_ATTENDANCE))) {
                                    lockAttendance = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.EMPLOYEE_HOLIDAY))) {
                                    employeeHoliday = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.REQUEST_HOLIDAY))) {
                                    requestHoliday = "1";
                                } else if (sGroupId.equals(String.valueOf(Common.SCHEDULAR_SCHEDULE))) {
                                    schedularSchedule = "1";
                                }

                            }
                        }
                        // Navigation happens inside the reply callback, so this path does not
                        // depend on the shared conn field.
                        FHome fHome = new FHome();

                        Bundle args = new Bundle();
                        setArgument(args);
                        fHome.setArguments(args);
                        // commitAllowingStateLoss lets the transaction go through even if the
                        // reply arrives after the activity has saved its state.
                        fm.beginTransaction().replace(R.id.f_main, fHome, "fhome").commitAllowingStateLoss();

                    } else if (result.equals("False")) {
                        // result is false
                        Log.e(TAG, "Invalid Pin");
                        // Only the exact string "False" shows the message; any other Result value
                        // leaves the screen unchanged.
                        SnackbarManager.show(
                                Snackbar.with(getActivity())
                                        .text("Invalid Pin"));
                    }
                }
            }

            // Errors reported by ExcuteNetWorkOperation produce no message from this fragment.
            @Override
            public void OnReceiveError(String error) {
            }
        }.execute();
    }

    /*
       * method to initialize all widget..
       *  */
    public void addWidget(View v) {
        // Binds the widget fields to the inflated layout; the ids must exist in f_mpin_enter or
        // the casts receive null.
        txtLogin = (TextView) v.findViewById(R.id.txtLogin);
        txtForgotMpin = (TextView) v.findViewById(R.id.txtForgotMpin);
        btnLogin = (Button) v.findViewById(R.id.btnLogin);
        edtPin1 = (EditText) v.findViewById(R.id.edtPin1);
        edtPin2 = (EditText) v.findViewById(R.id.edtPin2);
        edtPin3 = (EditText) v.findViewById(R.id.edtPin3);
        edtPin4 = (EditText) v.findViewById(R.id.edtPin4);
    }

    //***** method to check validations *****//
    public boolean chkValidattion(String mpin) {
        // Both tests check for the empty string. An empty MPIN gets "Enter MPIN." and stops before
        // any request.
        if(mpin.equals("") || mpin.isEmpty()) {
            android.support.design.widget.Snackbar.make(btnLogin,"Enter MPIN.",android.support.design.widget.Snackbar.LENGTH_SHORT).show();
            return false;
        }
        else if(!mpin.equals("") && mpin.length()<4){
            // Lengths one to three get the four-digit prompt; a string longer than four characters
            // is not rejected here.
            android.support.design.widget.Snackbar.make(btnLogin,"Enter 4 Digit MPIN",android.support.design.widget.Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /***** method to convert String in AES format *****/
    public String aes(String data) {
        // Encrypts with the shared Common.SecretKey and returns the ciphertext string that the
        // tasks send under "encryptedJson".
        try {
            String encryptedData = aes.encrypt(data, Common.SecretKey);
            return encryptedData;
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
                | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }catch (GeneralSecurityException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        // Reached only when encryption failed, after the error has been logged.
        return null;
    }

    /* asyncTask class to validate the MPIN with the server*/
    public class chkUserPinValid extends AsyncTask<String, String, String> {

        /**
         * Suppresses the lint check on log tag length for the tags built in this task.
         */
        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            // Holds the raw response body once it has been read.
            String getJson = "";

            try {
                // The shared url field is reassigned on every run; getNotiCount reuses the same
                // field.
                url = new URL(UrlConfig.LOGIN_URL_ONLINE);

                JSONObject param = new JSONObject();
                // "Func" names the server operation, and the other keys carry the PIN and the
                // identifiers read in onCreateView.
                param.put("Func", "CheckUserMPinValid");
                param.put("Pin", mpin);
                param.put("RoleId", roleId);
                param.put("EmpCode", EmpCode);
                param.put("AccountId", accountId);
                param.put("UserId", UserId);

                // The whole request JSON is encrypted into one string and wrapped as
                // {"encryptedJson": "<ciphertext>"}, which is the only body the server receives.
                String enc_param = aes(param.toString());
                JSONObject encParam = new JSONObject();
                encParam.put("encryptedJson", enc_param);

                //********** connecting to web ******//
                conn = (HttpURLConnection) url.openConnection();
                // A 15-second limit applies to both connecting and reading; a timeout raises an
                // IOException subclass and ends in the "Server Not Reachable" catch.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The request properties must be set before connect(), because headers can no
                // longer change once the connection is open.
                conn.connect();

                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(encParam.toString());
                // Closing the writer flushes the JSON body; the response code is read only after
                // that.
                writer.close();

                //***** http status code 200 then okay ok*****//
                int status = conn.getResponseCode();

                // Only status 200 reads the body; any other code falls to default, which throws so
                // that the task is cancelled.
                switch (status) {
                    case 200:
                        //***** reading the response stream *****//
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        // A new buffer per run keeps text from an earlier response out of this
                        // one.
                        sb = new StringBuilder();
                        String line;

                        //***** read the response line by line *****//
                        while ((line = br.readLine()) != null) {
                            // readLine strips line breaks, so a body spread over several lines is
                            // joined into one string before decryption.
                            sb.append(line);
                        }
                        br.close();

                        // An empty body is treated as a failure and goes through the generic catch
                        // to onCancelled.
                        if (sb == null || sb.toString().equals("")) {
                            Log.e(TAG, "Builder is empty");
                            e = new Exception("null");
                            throw e;
                        }

                        //***** checking string is not null then go *****//
                        if (sb != null) {
                            //***** convert to json string form *****//
                            getJson = sb.toString();

                            // The reply body is itself ciphertext produced with the same key, so
                            // it has to be decrypted before it can be parsed as JSON.
                            decryptedData = aes.decrypt(getJson, Common.SecretKey);
                            // Empty plaintext is treated as a failure in the same way as an empty
                            // body.
                            if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                                e = new Exception("decrypted data is null");
                                throw e;
                            }
                            if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {

                            } else {
                                // The plaintext must be a JSON object with a "Result" field,
                                // otherwise a JSONException is raised and caught below.
                                JSONObject json = new JSONObject(decryptedData);

                                //***** getting data attribute using json *****//
                                result = json.getString("Result");

                                Log.e(TAG, result);
                                if (result.equals("True")) {
                                    // The MPIN preference is stored as the string "true" before
                                    // the module list is read.
                                    Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.MPIN, String.valueOf(true));

                                    JSONArray modulesJsonArray = json.getJSONArray("Modules");

                                    // Same walk as in checkUserPinValid: module ids set the six
                                    // module flags, then each module's groups set the group flags
                                    // that setArgument passes on.
                                    for (int i = 0; i < modulesJsonArray.length(); i++) {
                                        JSONObject module = modulesJsonArray.getJSONObject(i);
                                        String sModuleId = module.getString("ModuleId");
                                        String smoduleName = module.getString("ModuleName");

                                        if (sModuleId.equals(String.valueOf(Common.DASHBOARD))) {
                                            dashboardModule = "1";
                                        } else if (sModuleId.equals(String.valueOf(Common.MY_RECORDS))) {
                                            myRecordsModule = "1";
                                        } else if (sModuleId.equals(String.valueOf(Common.HOLIDAY))) {
                                            holidayModule = "1";
                                        } else if (sModuleId.equals(String.valueOf(Common.ATTENDANCE))) {
                                            attendanceModule = "1";
                                        } else if (sModuleId.equals(String.valueOf(Common.SCHEDULAR))) {
                                            schedularModule = "1";
                                        } else if (sModuleId.equals(String.valueOf(Common.PAYROLL))) {
                                            payrollModule = "1";
                                        }

                                        // A module without a "Groups" array raises JSONException
                                        // and cancels the whole login.
                                        JSONArray groupsJsonArray = module.getJSONArray("Groups");

                                        for (int j = 0; j < groupsJsonArray.length(); j++) {
                                            JSONObject group = groupsJsonArray.getJSONObject(j);
                                            String sGroupId = group.getString("GroupId");
                                            String groupName = group.getString("GroupName");

                                            if (sGroupId.equals(String.valueOf(Common.MY_DETAILS))) {
                                                myDetails = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.MY_PERSONAL_DETAIL))) {
                                                myPersonal = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.MY_PERSONAL_DETAIL1))) {
                                                myPersonal = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.MY_PERSONAL_DETAIL2))) {
                                                myPersonal = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.WORK_DETAIL))) {
                                                myWork = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.WORK_DETAIL1))) {
                                                myWork = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.WORK_DETAIL2))) {
                                                myWork = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.MY_HOLIDAY))) {
                                                myHoliday = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.MY_REQUEST))) {
                                                myRequest = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.MY_SCHEDULE))) {
                                                mySchdule = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.PAYSLIP))) {
                                                paySlip = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.MY_ATTENDANCE))) {
                                                myAttendance = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.BRANCH_HOURS))) {
                                                branchHour = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.ATTENDANCE_HOURS))) {
                                                attendanceHour = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.WEEKLY_ATTENDANCE))) {
                                                weeklyAttendance = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.DAILY_ATTENDANCE))) {
                                                dailyAttendance = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.REQUEST))) {
                                                request = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.LOCK_ATTENDANCE))) {
                                                lockAttendance = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.EMPLOYEE_HOLIDAY))) {
                                                employeeHoliday = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.REQUEST_HOLIDAY))) {
                                                requestHoliday = "1";
                                            } else if (sGroupId.equals(String.valueOf(Common.SCHEDULAR_SCHEDULE))) {
                                                schedularSchedule = "1";
                                            }

                                        }
                                    }
                                } else if (result.equals("False")) {
                                    // result is false
                                    Log.e(TAG, "Invalid Pin");
                                    // A "False" reply still falls through to return "False", so
                                    // onPostExecute skips navigation and the progress dialog is
                                    // simply dismissed.
                                    SnackbarManager.show(
                                            Snackbar.with(getActivity())
                                                    .text("Invalid Pin"));
                                }

                                if (result.equals("") || result == null || result.isEmpty()) {
                                    e = new Exception("result is Null");
                                    throw e;
                                }
                            }
                        }
                        // Leaving the switch normally leads to the final return of result.
                        break;
                    // Any non-200 status, such as 404 or 500, throws " server not rechable" to the
                    // generic catch.
                    default:
                        if (status != 200) {
                            e = new Exception(" server not rechable");
                            throw e;
                        }
                        break;
                }
            } catch (MalformedURLException e) {
                // Each catch logs the exception, sets the message to return and cancels the task.
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // cancel(true) makes AsyncTask call onCancelled with the returned string instead
                // of onPostExecute. Every failure path therefore ends in onCancelled and never
                // reaches saveSessionAndOpenHome.
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // The parse error text is replaced by a fixed message before it is returned; it
                // only reaches the log in onCancelled.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // ProtocolException extends IOException, so it has to be caught first to get its
                // own branch.
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } finally {
                // The connection is disconnected on every path, but the field keeps its reference,
                // which saveSessionAndOpenHome later uses to read the headers.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // On success this is the server's Result string, for example "True".
            return result;
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be dismissed by the user; it is closed only in onPostExecute or
            // onCancelled.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            // The check uses the shared result field rather than the returned s, and the
            // comparison with "True" is case-sensitive.
            if (result.equals("True")) {
                try {
                    // saveSessionAndOpenHome reads the Set-Cookie header from the shared conn
                    // field, so it must run while conn still belongs to this login request. A
                    // getNotiCount run in between would replace it.
                    saveSessionAndOpenHome();
                } catch (Exception e) {
                    // A missing cookie ends here, and the user is shown the exception message.
                    e.printStackTrace();
                    // The toast shows the exception message, for example "Incorrect User." when no
                    // cookie came back.
                    android.widget.Toast.makeText(getActivity(), e.getMessage(), android.widget.Toast.LENGTH_LONG).show();
                }
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);

            // The dialog is closed first so that the error toast is not hidden behind it.
            pDialog.dismiss();

            if(!s.equals("") || s!=null || !s.isEmpty()){
                Log.e(TAG+"Exception :",""+s);
                // The detailed message stays in the log, while the user always sees the same fixed
                // text whatever the cause.
                android.widget.Toast.makeText(getActivity(), "Server not reachable", android.widget.Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Copies every module and group flag into the bundle under the keys given here; both FHome
     * transactions call it just before setArguments.
     */
    public void setArgument(Bundle args) {
        // Module-level keys come first, one per ModuleId constant checked in the parsing loops.
        args.putString("Dashboard", dashboardModule);
        args.putString("Schedular", schedularModule);
        args.putString("Attendance", attendanceModule);
        args.putString("Holiday", holidayModule);
        args.putString("MyRecords", myRecordsModule);
        args.putString("PayRoll", payrollModule);

        // Group-level keys follow, one per group flag; several group ids can share one key, as
        // myPersonal and myWork do.
        args.putString("branchHour", branchHour);
        args.putString("attHour", attendanceHour);
        args.putString("weeklyHour", weeklyAttendance);
        args.putString("dailyHour", dailyAttendance);
        args.putString("request", request);
        args.putString("lockAtt", lockAttendance);
        args.putString("empHoliday", employeeHoliday);
        args.putString("requestHoliday", requestHoliday);
        args.putString("myDetail", myDetails);
        args.putString("myPersonal", myPersonal);
        args.putString("myWork", myWork);
        args.putString("myHoliday", myHoliday);
        args.putString("myRequest", myRequest);
        args.putString("mySchedule", mySchdule);
        args.putString("myHoliday", myHoliday);
        args.putString("payslip", paySlip);
        args.putString("myAtt", myAttendance);
        args.putString("shcSchudle", schedularSchedule);

    }

    /**
     * Posts an encrypted "GetNotificationCount" request with the saved session cookie and, on
     * "True", stores the returned count under COUNT in shared preferences. It shares the conn, sb,
     * url, e and exception fields with the login task.
     */
    public class getNotiCount extends AsyncTask<String,String,String>{

        /**
         * No progress dialog is shown, so the request runs without blocking the screen.
         */
        @Override
        protected void onPreExecute() {
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL(UrlConfig.NOTI_URL_ONLINE);

                JSONObject param = new JSONObject();
                param.put("Func","GetNotificationCount");
                Log.e("params",param.toString());

                String enc_param = aes(param.toString());
                JSONObject encParam = new JSONObject();
                encParam.put("encryptedJson",enc_param);

                // Reassigns the shared conn field, so after this task runs it no longer refers to
                // the login connection.
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                // The Cookie header is added only after saveSessionAndOpenHome has saved a session
                // value.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    // The stored "name=value" pair is sent back unchanged as the Cookie header.
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();

                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(encParam.toString());
                writer.close();

                int status = 0;

                // Starts at 0 and is replaced by the real response code, which decides the switch
                // branch.
                status = conn.getResponseCode();

                switch (status) {

                    case 200:

                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        sb = new StringBuilder();
                        String line;

                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        reader.close();

                        // An empty body is treated as a failure, just as in the login task.
                        if (sb == null || sb.toString().equals("")) {
                            Log.e(TAG, "Builder is empty");
                            e = new Exception("null");
                            throw e;
                        }
                        if (sb != null) {
                            String getJson = sb.toString();

                            //******* decrypt data from json string*******//
                            decryptedData = aes.decrypt(getJson, Common.SecretKey);
                            // Empty plaintext becomes an exception and ends in onCancelled.
                            if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                                e = new Exception("decrypted data is null");
                                throw e;
                            }
                            if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                                ;
                            } else {
                                // A plain "Invalid Session" reply means the cookie was refused,
                                // and it is handed to Common.sessionExpire instead of being
                                // parsed.
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                } else {

                                    // The reply must carry "Result", an integer "Count" and
                                    // "ErrorMessage"; a missing field raises JSONException.
                                    JSONObject json = new JSONObject(decryptedData);
                                    Result = json.getString("Result");
                                    Count = json.getInt("Count");
                                    errormessage = json.getString("ErrorMessage");
                                    // The count is saved as text, for example Count 7 becomes "7".
                                    strCount=String.valueOf(Count);

                                    Log.e("Result",Result);
                                    Log.e("Count", String.valueOf(Count));
                                    Log.e("errormessage",errormessage);

                                    // "True" saves the count, "False" shows the server's
                                    // ErrorMessage, and any other value does nothing.
                                    if (Result.equals("True")) {
                                        //*****Success****//
                                        Log.e("NotiResult", "true");
                                        //***** save count to shared preference *****//
                                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.COUNT, strCount);
                                    } else if (Result.equals("False")) {

                                        //***** Failure *****//
                                        SnackbarManager.show(
                                                Snackbar.with(getActivity())
                                                        .text(errormessage));
                                    }
                                }
                            }
                         }
                            break;

                        // Any status other than 200 throws to the generic catch, which cancels the
                        // task.
                        default:
                        if (status != 200) {
                            e = new Exception(" server not rechable");
                            throw e;
                        }
                        break;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception=e.toString();
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception=e.toString();
                // As in the login task, the parse error text is replaced by a fixed message, and
                // here that message is shown to the user.
                exception="Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception=e.toString();
                exception="Server Not Reachable";
                cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception=e.toString();
                exception="Server Not Reachable";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception=e.toString();
                cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            // Success returns null, and onPostExecute has no further work to do.
            return null;
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            if(!s.equals("") || s!=null || !s.isEmpty()){
                Log.e(TAG+"Exception :",""+s);
                // Unlike the login task, the returned message itself is shown, for example "Server
                // Not Reachable", in a snackbar anchored to the Login button.
                android.support.design.widget.Snackbar.make(btnLogin,s,android.support.design.widget.Snackbar.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // Nothing follows the stored count here.
            super.onPostExecute(s);
        }
    }


}
