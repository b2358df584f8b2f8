/*
 * Shows an employee's work and bank details fetched from a server and lets the bank fields be
 * edited and sent back. onCreateView binds the views and starts getWorkDetail, which posts an
 * encrypted request, decrypts the reply and copies its "Work" object into string fields.
 * getWorkDetail's onPostExecute then calls setData to push those fields into the views. The save
 * button copies the edited texts into the new* fields and starts SaveWorkDetail, which uses
 * jsonMethod and sendGroupObjMethod to list only the bank values that differ from the last loaded
 * ones. On a "True" reply the details are fetched again, so the loaded values must exist before a
 * save gives a meaningful change list.
 */
package com.calbera.taras.fragment.myRecordModule.myRecordModule.myDetails;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.StringTokenizer;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server values, edited values and network state live in instance fields shared by the UI thread
 * and the two AsyncTask inner classes, so each task reads whatever the other or the click listener
 * last wrote.
 */
public class FWorkDetails extends Fragment {

    public static final String FRAGMENT_TAG = "fworkdetails";

    /**
     * One instance serves both directions: requests are encrypted through aes(), and replies are
     * decrypted directly in each doInBackground, always with Common.SecretKey.
     */
    private AES aes = new AES();
    /**
     * Taken from the activity in onCreateView and handed to Common.sessionExpire when a reply
     * decrypts to "Invalid Session".
     */
    private FragmentManager fm;
    // Initialize Global Values
    private String Emp_Code, userId,accountId,moduleId;
    /**
     * These and the following fields up to ContractStartDate are filled one by one from the
     * reply's "Work" object. setData displays only some of them; the rest stay in fields.
     */
    private String Emp_Name;
    private String Branch_Id;
    private String Branch_Code;
    private String Branch_Name;
    private String DeptId;
    private String DeptName;
    private String DesName;
    private String EmpImage;
    private String DOJ;
    private String DOL;
    private String Department;
    private String PayId;
    private String PayPattern;
    private String PayRate;
    private String NINo;
    private String OTStatus;
    private String OTPayRate;
    private String WeekEndPayRate;
    private String HolidayPayRate;
    private String PayrollNo;
    private String TypeId;
    private String Type;
    private String HrId;
    private String Manager;
    private String ManagerName;
    private String ContractId;
    private String ContractType;
    private String ContractStartDate;
    /**
     * The bank values start as "" so that setData and the old/new comparison in sendGroupObjMethod
     * can call equals before any load succeeds. If no load succeeds, any non-empty edited field
     * counts as a change.
     */
    private String BankName = "";
    private String BankAddress = "";
    private String AccName = "";
    private String AccNo = "";
    private String SortCode = "";
    /**
     * setData shows the save bar only when both IsEdit and IsShowBtn are exactly "1".
     */
    private String IsEdit = "";
    private String IsShowBtn = "";
    /**
     * "1" makes the bank edit fields focusable in setData; any other value locks them.
     */
    private String MyDetails = "";
    private String DUID;
    /**
     * The three sort code parts that setData splits out of SortCode and writes into the three
     * boxes.
     */
    private String SortCode1 = "";
    private String SortCode2 = "";
    private String SortCode3 = "";

    //Initialize UI Components
    private LinearLayout lilSave;
    /**
     * Read-only views that setData fills from the loaded fields.
     */
    private TextView txtEmployeeCode, txtJobRole, txtLocation, txtDateOfJoining,
    txtDateOfLeaving, txtReportingManager, txtDepartment, txtEmployeeType, txtPayrollNumber, txtNINumber,
    txtContractedHours, txtContractStartDate, txtPayPattern, txtOvertimeStatus,
    txtOvertimePayRate, txtWeekendPayRate, txtHolidayPayRate, txtPayRate;

    /**
     * Editable bank fields. Their text is read on save, and setData toggles their focusability.
     */
    private EditText txtBankName, txtBankAddress, txtAccountNumber, txtAccountName;

    /**
     * The three sort code boxes. On save they are joined with "-" to compare against SortCode.
     */
    private EditText txtSortCode1, txtSortCode2, txtSortCode3;

    private Button btnSave;

    private static final String TAG = "FWorkDetails";

    /**
     * A single connection field shared by both tasks. SaveWorkDetail's finally block disconnects
     * whatever connection it holds at that moment.
     */
    private HttpURLConnection conn;
    private URL url = null;
    /**
     * Set by SaveWorkDetail from the reply's "Result" key. Its onPostExecute reacts only to "True"
     * or "False", and the value is reset to "" on "Invalid Session".
     */
    private String Result = "";
    private String errormessage = "";
    private String exception;
    /**
     * Holds the exceptions that doInBackground creates and throws. Inside the catch blocks the
     * parameter of the same name shadows it.
     */
    private Exception e;
    private StringBuilder sb;
    /**
     * Created and shown by getWorkDetail.onPreExecute and dismissed in its onPostExecute or
     * onCancelled. SaveWorkDetail shows no dialog.
     */
    private ProgressDialog pDialog;
    private String result, decryptedData;

    /**
     * Rebuilt by each jsonMethod call with one entry per changed bank field. Its length picks the
     * toast in SaveWorkDetail.onPostExecute.
     */
    private JSONArray jGroupValues = null; //initialize json array: values
    private JSONArray jGroup = null; // sub json array

    /**
     * Snapshot of the edit fields, taken by the save click listener just before SaveWorkDetail
     * starts.
     */
    private String newBankName = "";
    private String newBankAddress = "";
    private String newAccNo = "";
    private String newAccName = "";
    private String newSortcode = "";
    private String newSortcode1 = "";
    private String newSortcode2 = "";
    private String newSortcode3 = "";
    /**
     * Written only by getSortCode.
     */
    private String roleId;

    /**
     * Built during instance initialisation, after the fields above are set, so it holds five ""
     * values and does not follow later assignments. jsonMethod uses only its length, 5, as the
     * bound of its loop.
     */
    private String[] bankArray = {BankName, BankAddress, AccName, AccNo,
            SortCode};


    /**
     * The order matters here. addWidget must bind the views before getWorkDetail can end in
     * setData or the offline Snackbar anchors on txtAccountName.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_work_details, container, false);

        // Initializing FragmentManager
        fm = getActivity().getFragmentManager();

        //get the data from SharedPreferences
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        // userId is later sent as "EmpId" in the save payload, and moduleId as "ModuleId".
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        moduleId = Common.getSharedKey(getActivity(),Common.SP_PARAM.MODULE_ID);
        // calling add widget method
        addWidget(view);

        // When the device is offline no request is made, so the views stay empty and the bank
        // fields keep their "" baseline.
        if (Common.checkNetworkAvailibility(getActivity())) {
            new getWorkDetail().execute();
        }else if(!Common.checkNetworkAvailibility(getActivity())){
            Snackbar.make(txtAccountName, "Check Your Network Connection.", Snackbar.LENGTH_SHORT).show();
        }

        // Saving is triggered only by this button, which lives in the lilSave area that setData
        // may hide.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "Button Clicked");

                // The keyboard is hidden first so the Snackbar or toast shown afterwards is not
                // covered by it.
                Common.hideKeyboard(getActivity());
                newBankName = txtBankName.getText().toString();
                newBankAddress = txtBankAddress.getText().toString();
                newAccNo = txtAccountNumber.getText().toString();
                newAccName = txtAccountName.getText().toString();
                newSortcode1 = txtSortCode1.getText().toString();
                newSortcode2 = txtSortCode2.getText().toString();
                newSortcode3 = txtSortCode3.getText().toString();

                // Builds the same "a-b-c" form that setData splits. For example, "12", "34", "56"
                // gives "12-34-56", and "12", "", "56" gives "12--56". Three empty boxes give "",
                // which equals an empty stored SortCode, so no change is recorded.
                newSortcode = (newSortcode1 + newSortcode2 + newSortcode3).isEmpty() ? ""
                        : newSortcode1 + "-" + newSortcode2 + "-" + newSortcode3;


                // The new* fields are all assigned above, before the task starts, because
                // jsonMethod reads them on the background thread.
                if (Common.checkNetworkAvailibility(getActivity())) {
                    new SaveWorkDetail().execute();
                } else if (!Common.checkNetworkAvailibility(getActivity())) {
                    Snackbar.make(btnSave, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                }


            }
        });
        return view;
    }

    //Set The Value after getting from the server
    public void setData() {

        // Both flags must be "1". For example, IsEdit "1" with IsShowBtn "0" hides the save bar.
        if (IsEdit.equals("1") && IsShowBtn.equals("1")) {
            lilSave.setVisibility(View.VISIBLE);
        } else {
            lilSave.setVisibility(View.GONE);
        }

        // Focus is toggled instead of enabling or disabling the fields, so the values stay
        // readable even when locked.
        if(MyDetails.equals("1")){
            txtBankName.setFocusable(true);
            txtBankAddress.setFocusable(true);
            txtAccountNumber.setFocusable(true);
            txtAccountName.setFocusable(true);
            txtSortCode1.setFocusable(true);
            txtSortCode2.setFocusable(true);
            txtSortCode3.setFocusable(true);
        }else {
            txtBankName.setFocusable(false);
            txtBankAddress.setFocusable(false);
            txtAccountNumber.setFocusable(false);
            txtAccountName.setFocusable(false);
            txtSortCode1.setFocusable(false);
            txtSortCode2.setFocusable(false);
            txtSortCode3.setFocusable(false);
        }

        // SortCode is expected as three dash-separated parts, e.g. "12-34-56" splits into "12",
        // "34", "56". When it is "", the boxes are emptied.
        if(!SortCode.equals("")) {

           // Relies on at least three parts. With fewer, the array index throws on the UI thread.
           // With more, such as "12-34-56-78", only the first three are shown, so a save sends
           // "12-34-56" as a change.
           String[] sortCodeParts = SortCode.split("-");
           SortCode1 = sortCodeParts[0];
           SortCode2 = sortCodeParts[1];
           SortCode3 = sortCodeParts[2];
        } else {
           SortCode1 = "";
           SortCode2 = "";
           SortCode3 = "";
        }

        txtSortCode1.setText(SortCode1);
        txtSortCode2.setText(SortCode2);
        txtSortCode3.setText(SortCode3);

        txtAccountName.setText(AccName);
        txtAccountNumber.setText(AccNo);
        txtBankName.setText(BankName);
        txtBankAddress.setText(BankAddress);
        // The contracted-hours view shows ContractType.
        txtContractedHours.setText(ContractType);

        txtDateOfJoining.setText(DOJ);
        txtDateOfLeaving.setText(DOL);
        txtDepartment.setText(Department);
        txtContractStartDate.setText(ContractStartDate);

        txtEmployeeCode.setText(Emp_Code);
        txtEmployeeType.setText(Type);
        txtHolidayPayRate.setText(HolidayPayRate);
        txtWeekendPayRate.setText(WeekEndPayRate);
        txtReportingManager.setText(ManagerName);
        txtPayrollNumber.setText(PayrollNo);
        txtPayRate.setText(PayRate);
        txtPayPattern.setText(PayPattern);
        txtOvertimeStatus.setText(OTStatus);
        txtOvertimePayRate.setText(OTPayRate);
        txtNINumber.setText(NINo);
        txtLocation.setText(Branch_Name);
        txtJobRole.setText(DesName);
    }

    //AES Encryption
    public String aes(String param) throws GeneralSecurityException {
        String encryptedData = null;
        try {
            encryptedData = aes.encrypt(param, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException |
                IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encryptedData;
    }

    //initialize the views
    public void addWidget(View view) {
        txtEmployeeCode = (TextView) view.findViewById(R.id.txtEmployeeCode);
        txtJobRole = (TextView) view.findViewById(R.id.txtJobRole);
        txtLocation = (TextView) view.findViewById(R.id.txtLocation);
        txtDateOfJoining = (TextView) view.findViewById(R.id.txtDateOfJoining);
        txtDateOfLeaving = (TextView) view.findViewById(R.id.txtDateOfLeaving);
        txtReportingManager = (TextView) view.findViewById(R.id.txtReportingManager);
        txtDepartment = (TextView) view.findViewById(R.id.txtDepartment);
        txtEmployeeType = (TextView) view.findViewById(R.id.txtEmployeeType);
        txtPayrollNumber = (TextView) view.findViewById(R.id.txtPayrollNumber);
        txtNINumber = (TextView) view.findViewById(R.id.txtNINumber);
        txtContractedHours = (TextView) view.findViewById(R.id.txtContractedHours);
        txtContractStartDate = (TextView) view.findViewById(R.id.txtContractStartDate);
        txtPayPattern = (TextView) view.findViewById(R.id.txtPayPattern);
        txtOvertimeStatus = (TextView) view.findViewById(R.id.txtOvertimeStatus);
        txtOvertimePayRate = (TextView) view.findViewById(R.id.txtOvertimePayRate);
        txtWeekendPayRate = (TextView) view.findViewById(R.id.txtWeekendPayRate);
        txtHolidayPayRate = (TextView) view.findViewById(R.id.txtHolidayPayRate);
        txtPayRate = (TextView) view.findViewById(R.id.txtPayRate);

        txtBankName = (EditText) view.findViewById(R.id.txtBankName);
        txtBankAddress = (EditText) view.findViewById(R.id.txtBankAddress);
        txtAccountNumber = (EditText) view.findViewById(R.id.txtAccountNumber);
        txtAccountName = (EditText) view.findViewById(R.id.txtAccountName);

        txtSortCode1 = (EditText) view.findViewById(R.id.txtSortCode1);
        txtSortCode2 = (EditText) view.findViewById(R.id.txtSortCode2);
        txtSortCode3= (EditText) view.findViewById(R.id.txtSortCode3);


        btnSave = (Button) view.findViewById(R.id.btnSave);
        // lilSave is the container whose visibility setData sets from IsEdit and IsShowBtn.
        lilSave = (LinearLayout) view.findViewById(R.id.lilSave);
    }

    /**
     * Returns null on success. On failure it calls cancel(true) and returns a message, which
     * AsyncTask then delivers to onCancelled instead of onPostExecute.
     */
    public class getWorkDetail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Not cancelable, so the user waits until onPostExecute or onCancelled dismisses it.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            try {
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                // The request is {"Func":"WorkDetailsJson"}, encrypted and sent as
                // {"encryptedJson":"<cipher text>"}.
                JSONObject postDataParams = new JSONObject(); // set the json params for api
                postDataParams.put("Func", "WorkDetailsJson");

                Log.e("params", postDataParams.toString());

                String encryptedPara = aes(postDataParams.toString()); // AES encryption

                JSONObject parent = new JSONObject(); // json encrypted object for send it to api
                parent.put("encryptedJson", encryptedPara);
                Log.e("encparams", parent.toString());
                conn = (HttpURLConnection) url.openConnection();

                // 15-second limits. A timeout raises SocketTimeoutException, an IOException, which
                // becomes "Server Not Reachable".
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);

                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as the Cookie header only when one exists.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();
                // The body can be written only after all headers and the method are set, since
                // opening the output stream begins the request.
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(parent.toString());
                os.close();

                int response_code = conn.getResponseCode();
                if (response_code == HttpURLConnection.HTTP_OK) {
                    // Lines are joined without separators. This works because the whole body is a
                    // single cipher text decrypted at once.
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    // An empty body throws Exception("null"). The generic catch turns it into the
                    // message "java.lang.Exception: null" shown in the Snackbar.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG,"Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        String finalJson = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(finalJson, Common.SecretKey); //AES decryption
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }

                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {

                        }else {
                            // The session check compares the plain decrypted text before any JSON
                            // parsing. Returning null still leads to onPostExecute and setData.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                                return null;
                            }

                            // Expects {"Work":{...}}. If "Work" is missing, optJSONObject gives
                            // null and the next line throws, which the generic catch handles. A
                            // missing key throws JSONException partway through, leaving earlier
                            // fields updated and later ones unchanged, and setData is not called.
                            JSONObject json2 = new JSONObject(decryptedData);
                            JSONObject Work = json2.optJSONObject("Work");
                            Emp_Code = Work.getString("Emp_Code");
                            Emp_Name = Work.getString("Emp_Name");
                            Branch_Id = Work.getString("Branch_Id");
                            Branch_Code= Work.getString("Branch_Code");
                            Branch_Name = Work.getString("Branch_Name");
                            DeptId = Work.getString("DeptId");
                            DeptName = Work.getString("DeptName");
                            DesName = Work.getString("DesName");
                            EmpImage = Work.getString("EmpImage");
                            DOJ = Work.getString("DOJ");
                            DOL = Work.getString("DOL");
                            Department = Work.getString("Department");
                            PayId = Work.getString("PayId");
                            PayPattern = Work.getString("PayPattern");
                            PayRate = Work.getString("PayRate");
                            NINo = Work.getString("NINo");
                            OTStatus = Work.getString("OTStatus");
                            OTPayRate = Work.getString("OTPayRate");
                            WeekEndPayRate = Work.getString("WeekEndPayRate");
                            HolidayPayRate = Work.getString("HolidayPayRate");
                            PayrollNo = Work.getString("PayrollNo");
                            TypeId = Work.getString("TypeId");
                            Type = Work.getString("Type");
                            HrId = Work.getString("HrId");
                            Manager =  Work.getString("Manager");
                            ManagerName = Work.getString("ManagerName");
                            ContractId  = Work.getString("ContractId");
                            ContractType = Work.getString("ContractType");
                            ContractStartDate = Work.getString("ContractStartDate");
                            BankName = Work.getString("BankName");
                            BankAddress = Work.getString("BankAddress");
                            AccName= Work.getString("AccName");
                            AccNo= Work.getString("AccNo");
                            SortCode = Work.getString("SortCode");
                            IsEdit = Work.getString("IsEdit");
                            IsShowBtn = Work.getString("IsShowBtn");
                            MyDetails = Work.getString("MyDetails");

                        }
                    }
                } else if (response_code != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200 is raised as a generic exception, so its toString
                    // text becomes the Snackbar message.
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG,e.toString());
                exception = e.toString();
                // cancel(true) before return sends the returned text to onCancelled, not
                // onPostExecute.
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // JSON errors always show this fixed text instead of the parser's message.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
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
            }

            // null signals success to onPostExecute, which ignores the value.
            return null;
        }

        @Override
        protected void onPostExecute(String decryted) {
            super.onPostExecute(decryted);
            // The dialog is dismissed before setData fills the views.
            pDialog.dismiss();
            setData();
        }

        @Override
        protected void onCancelled(String decryted) {
            super.onCancelled(decryted);

            pDialog.dismiss();
            if (!decryted.equals("") || decryted != null || !decryted.isEmpty()) {
                Log.e(TAG, decryted);
                // Shows the text returned by doInBackground, such as "Server Not Reachable".
                Snackbar.make(txtAccountName, decryted, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends the bank changes and returns Result. All failures map to one fixed message that is
     * only logged, and the connection is released in finally.
     */
    public class SaveWorkDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject postDataParams = new JSONObject();

                // Fills postDataParams and rebuilds jGroupValues by comparing the loaded bank
                // fields with the new* snapshot.
                jsonMethod(postDataParams); // send the param

                String encryptedPara = aes(postDataParams.toString()); // AES encryption

                JSONObject parent = new JSONObject(); // json encrypted object for send it to api
                parent.put("encryptedJson", encryptedPara);
                Log.e("encparams", parent.toString());
                conn = (HttpURLConnection) url.openConnection();

                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);

                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(parent.toString());
                os.close();

                int response_code = conn.getResponseCode();
                if (response_code == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    // An empty body is handled as in getWorkDetail, but here the catch replaces
                    // the text with the fixed message.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG,"Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        String finalJson = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(finalJson, Common.SecretKey); //AES decryption
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }

                        if (decryptedData.equals("") || decryptedData == null
                                || decryptedData.isEmpty()) {

                        } else {
                            // Clearing Result means neither "True" nor "False" matches in
                            // onPostExecute, so no toast or refetch follows.
                            if (decryptedData.equals("Invalid Session")) {
                                Result = "";
                                Common.sessionExpire(fm);
                            } else {
                                // Expects both "Result" and "ErrorMessage". If either is missing,
                                // a JSONException cancels the task.
                                JSONObject json2 = new JSONObject(decryptedData);
                                Result = json2.getString("Result");
                                errormessage = json2.getString("ErrorMessage");
                                Log.e("Result", Result);
                                Log.e("errormessage", errormessage);

                            }
                        }
                    }
                } else if (response_code != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG,e.toString());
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
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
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
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // onPostExecute reads the Result field directly, so this return value is not what
            // drives it.
            return Result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // On "True" the toast depends on how many entries were sent. The refetch then replaces
            // the loaded bank values with the saved ones, so the next comparison starts from the
            // new state.
            if (Result.equals("True")) {

                // For example, changing only the bank name gives one entry and the success toast.
                // Leaving all five fields equal gives zero entries, yet the request is still sent.
                if(jGroupValues.length() == 0){
                    Log.e(TAG,"No Changes have been made");

                    Toast.makeText(getActivity(),"No Changes have been made",Toast.LENGTH_SHORT).show();
                }else if (jGroupValues.length() > 0) {
                    Toast.makeText(getActivity(),"Employee Work Updated Successfully.",Toast.LENGTH_SHORT).show();

                }
                Log.e(TAG, Result);
                if (Common.checkNetworkAvailibility(getActivity())) {
                    new getWorkDetail().execute();
                } else if (!Common.checkNetworkAvailibility(getActivity())) {
                    Snackbar.make(txtAccountName, "Check Your Network Connection.", Snackbar.LENGTH_SHORT).show();
                }
            }

            // On "False" only a generic toast appears, and errormessage goes to the log. Other
            // values, such as "", show nothing.
            if (Result.equals("False")) {
                Toast.makeText(getActivity(), "Work data not Saved .", Toast.LENGTH_SHORT).show();
                Log.e(TAG, Result);
            }
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            // Only logs. A failed save gives the user no message.
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG,s);
            }
        }
    }

    // creating main json
    public  void jsonMethod(JSONObject params){

        // create Group Json array
        jGroupValues = new JSONArray();
        // Both arrays are recreated on each call, so each save starts with an empty change list
        // instead of adding to the previous one.
        jGroup = new JSONArray();

        //method for create Json Object for Values Type Json array.
        for (int i = 0; i < bankArray.length; i ++) {
            // The switch visits BankName, BankAddress, AccNo, AccName and SortCode in that order,
            // one case per index 0 to 4. Adding a field needs both a new case and a longer
            // bankArray.
            switch (i){
                case 0:
                    sendGroupObjMethod(BankName,newBankName,"BankName");
                    break;
                case 1:
                    sendGroupObjMethod(BankAddress,newBankAddress,"BankAddress");
                    break;

                case 2:
                    sendGroupObjMethod(AccNo,newAccNo,"AccNo");
                    break;
                case 3:
                    sendGroupObjMethod(AccName,newAccName,"AccName");
                    break;
                case 4:
                    sendGroupObjMethod(SortCode,newSortcode,"SortCode");
                    break;
            }
        }


        // The result is
        // {"Func":"SaveEmployeeDetails","ModuleId":…,"CurrentJson":{"Employee":{"Mode":"Edit","CurrTab":"Work","NextTab":"Work","EmpId":…,"Group":[{"Bank":{"Mode":"Edit","GroupValues":[…]}}]}}}.
        // The Bank entry is present even when GroupValues is empty.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("Mode","Edit");
            jsonObj.put("GroupValues",jGroupValues);

            JSONObject jsonGrp = new JSONObject();
            jsonGrp.put("Bank",jsonObj);

            jGroup.put(jsonGrp);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject gmain = new JSONObject();
        JSONObject employee = new JSONObject();
        try {
            employee.put("Mode","Edit");
            employee.put("CurrTab","Work");
            employee.put("NextTab","Work");
            // EmpId comes from userId, read from SharedPreferences in onCreateView.
            employee.put("EmpId",userId);
            employee.put("Group",jGroup);

            gmain.put("Employee",employee); //Employee Object with Key: "Employee"
        }catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Written into the caller's object. A JSONException is only printed, so params could
            // lack keys and still be sent.
            params.put("Func","SaveEmployeeDetails");
            params.put("ModuleId",moduleId);
            params.put("CurrentJson", gmain);
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    /**
     * Adds one entry only when the values differ by case-sensitive equals. For example, old "Bank
     * A" and new "bank a" add {"NewValue":"bank a","OldValue":"Bank
     * A","KeyName":"BankName","Status":1}. A trailing space also counts as a change, and oldValue
     * must not be null.
     */
    public void sendGroupObjMethod(String oldValue, String newValue, String key){
        try {

            if(!oldValue.equals(newValue)){
                JSONObject jGroupObj = new JSONObject();
                jGroupObj.put("NewValue",newValue);
                jGroupObj.put("OldValue",oldValue);
                jGroupObj.put("KeyName",key);
                jGroupObj.put("Status",1);
                jGroupValues.put(jGroupObj); //put Json Object in "Values" json array
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the SortCode field rather than its parameter and splits it on "-". The first token
     * goes to userId and the second to roleId, so "12-34-56" gives "12" and "34". Fewer than two
     * tokens make nextToken throw NoSuchElementException.
     */
    public void getSortCode(String sortCode){
        StringTokenizer tokens = new StringTokenizer(SortCode, "-");
        userId = tokens.nextToken();
        roleId = tokens.nextToken();
    }
}
