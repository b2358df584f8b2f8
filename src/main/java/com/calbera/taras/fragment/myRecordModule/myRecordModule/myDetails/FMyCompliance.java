/*
 * Loads one stored compliance record from the server and fills a form with it. onCreateView
 * inflates the layout, reads ids from shared preferences, binds widgets through addWidget, starts
 * getCompliance and installs a listener that switches between the list A and list B panels.
 * getCompliance posts an AES-encrypted JSON request on a background thread, decrypts the reply and
 * copies its keys into the string fields. onPostExecute then calls setData, which turns those
 * strings into checked boxes, radio choices and a follow-up date. On an error the task cancels
 * itself and onCancelled shows the returned message in a Snackbar.
 */
package com.calbera.taras.fragment.myRecordModule.myRecordModule.myDetails;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

/**
 * Widget references and the decoded server answers are kept as fields, so the background task, the
 * UI-thread callbacks and setData all share them; setData relies on doInBackground having assigned
 * every answer field first.
 */
public class FMyCompliance extends Fragment {

    public static final String FRAGMENT_TAG = "fcompliance";
    /**
     * Log tag for most of this class's Log calls.
     */
    private static final String TAG = "FMyCompliance";
    /**
     * url, conn and sb are written by doInBackground on the worker thread; conn is closed in its
     * finally block.
     */
    private URL url = null;
    private HttpURLConnection conn;
    private StringBuilder sb;
    private String result;
    private String accountId;
    private String userId;
    private String ComplianceId;
    /**
     * ListAQues1..10 hold the raw strings from the reply; setData checks chk_listA1..10 only where
     * the value is exactly "1".
     */
    private String ListAQues1;
    private String ListAQues2;
    private String ListAQues3;
    private String ListAQues4;
    private String ListAQues5;
    private String ListAQues6;
    private String ListAQues7;
    private String ListAQues8;
    private String ListAQues9;
    private String ListAQues10;
    /**
     * The two list B groups share seven boxes: G1 Ques1-4 feed chk_listB1-B4 and G2 Ques1-3 feed
     * chk_listB5-B7.
     */
    private String ListBG1Ques1;
    private String ListBG1Ques2;
    private String ListBG1Ques3;
    private String ListBG1Ques4;
    private String ListBG2Ques1;
    private String ListBG2Ques2;
    private String ListBG2Ques3;
    /**
     * Step2Ques values "1", "2" and "3" select Yes, No and NA in rgCheck1..6; an empty string
     * leaves the group as laid out.
     */
    private String Step2Ques1;
    private String Step2Ques2;
    private String Step2Ques3;
    private String Step2Ques4;
    private String Step2Ques5;
    private String Step2Ques6;
    /**
     * Any non-empty value here checks the matching copy box, so even "0" would check it.
     */
    private String chkStep3Copy1;
    private String chkStep3Copy2;
    private String FollowUpDate;
    /**
     * "1" picks list A and "2" picks list B in setData; any other value leaves both panels
     * untouched.
     */
    private String CompList;
    /**
     * Text of the radio button last picked in rgGroupList, set by the listener and only logged.
     */
    private String listVal;
    /**
     * Bound in addWidget but reassigned by the rgGroupList listener to whichever button was just
     * checked, which may be the list B button.
     */
    private RadioButton rbListA;
    private RadioButton rbListB;
    private CheckBox chk_copy1;
    private CheckBox chk_copy2;
    private RadioButton rbChk1Yes;
    private RadioButton rbChk1No;
    private RadioButton rbChk1NA;
    private RadioButton rbChk2Yes;
    private RadioButton rbChk2No;
    private RadioButton rbChk2NA;
    private RadioButton rbChk3Yes;
    private RadioButton rbChk3No;
    private RadioButton rbChk3NA;
    private RadioButton rbChk4Yes;
    private RadioButton rbChk4No;
    private RadioButton rbChk4NA;
    private RadioButton rbChk5Yes;
    private RadioButton rbChk5No;
    private RadioButton rbChk5NA;
    private RadioButton rbChk6Yes;
    private RadioButton rbChk6No;
    private RadioButton rbChk6NA;
    private LinearLayout lilListA;
    private LinearLayout lilListB;
    private LinearLayout lilFollowUpDate;
    private CheckBox chk_listA1;
    private CheckBox chk_listA2;
    private CheckBox chk_listA3;
    private CheckBox chk_listA4;
    private CheckBox chk_listA5;
    private CheckBox chk_listA6;
    private CheckBox chk_listA7;
    private CheckBox chk_listA8;
    private CheckBox chk_listA9;
    private CheckBox chk_listA10;
    private CheckBox chk_listB1;
    private CheckBox chk_listB2;
    private CheckBox chk_listB3;
    private CheckBox chk_listB4;
    private CheckBox chk_listB5;
    private CheckBox chk_listB6;
    private CheckBox chk_listB7;
    private TextInputLayout tilDate;
    private EditText edtDate;
    private RadioGroup rgGroupList;
    private RadioGroup rgCheck1;
    private RadioGroup rgCheck2;
    private RadioGroup rgCheck3;
    private RadioGroup rgCheck4;
    private RadioGroup rgCheck5;
    private RadioGroup rgCheck6;
    /**
     * Created in onPreExecute and dismissed in either onPostExecute or onCancelled, whichever ends
     * the task.
     */
    private ProgressDialog pDialog;
    /**
     * Holds exceptions built inside doInBackground so that throwing them lands in its catch
     * blocks.
     */
    private Exception e;
    private AES aes = new AES();
    /**
     * Written on the worker thread and read on the UI thread by onPostExecute to decide whether to
     * fill the form.
     */
    private String decryptedData;
    /**
     * Message that doInBackground returns after cancelling itself; onCancelled displays it.
     */
    private String exception;
    /**
     * Activity fragment manager, handed to Common.sessionExpire when the server answers "Invalid
     * Session".
     */
    private FragmentManager fm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View view = inflater.inflate(R.layout.fcompliance, container, false);
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        fm = getActivity().getFragmentManager();
        // Widgets must be bound before the task starts, because onPostExecute calls setData, which
        // uses these fields.
        addWidget(view);
        // load the compliance data, then show the list picked in the radio group
        new getCompliance().execute();
        // RadioGroup.check also fires this listener, so setListRadioButton in setData toggles the
        // panels through it as well.
        rgGroupList.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button, looked up inside the group.
                rbListA = ((RadioButton) rgGroupList.findViewById(i));
                // indexOfChild gives the position among the group's direct children, or -1 if the
                // button is not one, in which case no case below matches.
                int getRadioIndex = rgGroupList.indexOfChild(rbListA);
                listVal = rbListA.getText().toString();
                Log.e("string", listVal);
                // The index follows the child order of rgGroupList in the layout: 0 is list A, 1
                // is list B. The chosen panel is shown and the other one is hidden.
                switch (getRadioIndex) {
                    case 0:
                        lilListA.setVisibility(View.VISIBLE);
                        lilListB.setVisibility(View.GONE);
                        break;
                    case 1:
                        lilListB.setVisibility(View.VISIBLE);
                        lilListA.setVisibility(View.GONE);
                        break;
                }
            }
        });
        return view;
    }

    // widget declation and defination
    public void addWidget(View view) {
        // Each field used by setData or by the list listener is assigned here; an id missing from
        // R.layout.fcompliance would leave its field null.
        rbListA = view.findViewById(R.id.rbListA);
        rbListB = view.findViewById(R.id.rbListB);
        chk_listA1 = view.findViewById(R.id.chk_listA1);
        chk_listA2 = view.findViewById(R.id.chk_listA2);
        chk_listA3 = view.findViewById(R.id.chk_listA3);
        chk_listA4 = view.findViewById(R.id.chk_listA4);
        chk_listA5 = view.findViewById(R.id.chk_listA5);
        chk_listA6 = view.findViewById(R.id.chk_listA6);
        chk_listA7 = view.findViewById(R.id.chk_listA7);
        chk_listA8 = view.findViewById(R.id.chk_listA8);
        chk_listA9 = view.findViewById(R.id.chk_listA9);
        chk_listA10 = view.findViewById(R.id.chk_listA10);
        chk_listB1 = view.findViewById(R.id.chk_listB1);
        chk_listB2 = view.findViewById(R.id.chk_listB2);
        chk_listB3 = view.findViewById(R.id.chk_listB3);
        chk_listB4 = view.findViewById(R.id.chk_listB4);
        chk_listB5 = view.findViewById(R.id.chk_listB5);
        chk_listB6 = view.findViewById(R.id.chk_listB6);
        chk_listB7 = view.findViewById(R.id.chk_listB7);
        chk_copy1 = view.findViewById(R.id.chk_copy1);
        chk_copy2 = view.findViewById(R.id.chk_copy2);
        rbChk1Yes = view.findViewById(R.id.rbChk1Yes);
        rbChk1No = view.findViewById(R.id.rbChk1No);
        rbChk1NA = view.findViewById(R.id.rbChk1NA);
        rbChk2Yes = view.findViewById(R.id.rbChk2Yes);
        rbChk2No = view.findViewById(R.id.rbChk2No);
        rbChk2NA = view.findViewById(R.id.rbChk2NA);
        rbChk3Yes = view.findViewById(R.id.rbChk3Yes);
        rbChk3No = view.findViewById(R.id.rbChk3No);
        rbChk3NA = view.findViewById(R.id.rbChk3NA);
        rbChk4Yes = view.findViewById(R.id.rbChk4Yes);
        rbChk4No = view.findViewById(R.id.rbChk4No);
        rbChk4NA = view.findViewById(R.id.rbChk4NA);
        rbChk5Yes = view.findViewById(R.id.rbChk5Yes);
        rbChk5No = view.findViewById(R.id.rbChk5No);
        rbChk5NA = view.findViewById(R.id.rbChk5NA);
        rbChk6Yes = view.findViewById(R.id.rbChk6Yes);
        rbChk6No = view.findViewById(R.id.rbChk6No);
        rbChk6NA = view.findViewById(R.id.rbChk6NA);
        edtDate = view.findViewById(R.id.edtDate);
        rgGroupList = view.findViewById(R.id.rgGroupList);
        rgCheck1 = view.findViewById(R.id.rgCheck1);
        rgCheck2 = view.findViewById(R.id.rgCheck2);
        rgCheck3 = view.findViewById(R.id.rgCheck3);
        rgCheck4 = view.findViewById(R.id.rgCheck4);
        rgCheck5 = view.findViewById(R.id.rgCheck5);
        rgCheck6 = view.findViewById(R.id.rgCheck6);
        lilListA = view.findViewById(R.id.lilListA);
        lilListB = view.findViewById(R.id.lilListB);
        lilFollowUpDate = view.findViewById(R.id.lilFollowUpDate);
    }

    // aes encryption of the request data; null on failure
    public String aes(String data) throws GeneralSecurityException {
        // Stays null when encryption throws one of the caught exceptions, so the caller gets null
        // instead of an exception; other GeneralSecurityException types propagate through the
        // throws clause.
        String encry_data = null;
        try {
            encry_data = aes.encrypt(data, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException
                | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encry_data;
    }

    // all the data fill in the form
    public void setData() {
        // step 2
        if (!Step2Ques1.equals("")) {
            // For example Step2Ques1 = "2" selects rbChk1No in rgCheck1.
            setStep2CheckFirstRadioButton(Step2Ques1);
        }
        if (!Step2Ques2.equals("")) {
            setStep2CheckSecondRadioButton(Step2Ques2);
        }
        if (!Step2Ques3.equals("")) {
            setStep2CheckThirdRadioButton(Step2Ques3);
        }
        if (!Step2Ques4.equals("")) {
            setStep2CheckFourthRadioButton(Step2Ques4);
        }
        if (!Step2Ques5.equals("")) {
            setStep2CheckFifthRadioButton(Step2Ques5);
        }
        if (!Step2Ques6.equals("")) {
            setStep2CheckSixthRadioButton(Step2Ques6);
        }
        // end of step 2
        // step 3
        if (!chkStep3Copy1.equals("")) {
            // Only ever sets checked; a box is never unchecked here, so earlier state of the box
            // is kept when the value is empty.
            chk_copy1.setChecked(true);
        }
        if (!chkStep3Copy2.equals("")) {
            chk_copy2.setChecked(true);
        }
        if (!FollowUpDate.equals("")) {
            // The date panel is shown only when the reply carries a date; otherwise its layout
            // visibility is kept.
            lilFollowUpDate.setVisibility(View.VISIBLE);
            edtDate.setText(FollowUpDate);
        }
        // end of step 3
        if (CompList.equals("1")) {
            // Checking the button runs the group listener, which already shows list A and hides
            // list B; the next line sets the same visibility.
            setListRadioButton("1");
            lilListA.setVisibility(View.VISIBLE);
            // all list A checkbox true
            if (ListAQues1.equals("1")) {
                // Any value other than exactly "1", such as "0" or "true", leaves the box as it
                // is.
                chk_listA1.setChecked(true);
            }
            if (ListAQues2.equals("1")) {
                chk_listA2.setChecked(true);
            }
            if (ListAQues3.equals("1")) {
                chk_listA3.setChecked(true);
            }
            if (ListAQues4.equals("1")) {
                chk_listA4.setChecked(true);
            }
            if (ListAQues5.equals("1")) {
                chk_listA5.setChecked(true);
            }
            if (ListAQues6.equals("1")) {
                chk_listA6.setChecked(true);
            }
            if (ListAQues7.equals("1")) {
                chk_listA7.setChecked(true);
            }
            if (ListAQues8.equals("1")) {
                chk_listA8.setChecked(true);
            }
            if (ListAQues9.equals("1")) {
                chk_listA9.setChecked(true);
            }
            if (ListAQues10.equals("1")) {
                chk_listA10.setChecked(true);
            }
            // end of a list
        } else if (CompList.equals("2")) {
            // Same pattern as list A: the listener shows list B and hides list A, and the next
            // line shows list B again.
            setListRadioButton("2");
            lilListB.setVisibility(View.VISIBLE);
            // all list B checkbox true
            if (ListBG1Ques1.equals("1")) {
                chk_listB1.setChecked(true);
            }
            if (ListBG1Ques2.equals("1")) {
                chk_listB2.setChecked(true);
            }
            if (ListBG1Ques3.equals("1")) {
                chk_listB3.setChecked(true);
            }
            if (ListBG1Ques4.equals("1")) {
                chk_listB4.setChecked(true);
            }
            if (ListBG2Ques1.equals("1")) {
                chk_listB5.setChecked(true);
            }
            if (ListBG2Ques2.equals("1")) {
                chk_listB6.setChecked(true);
            }
            if (ListBG2Ques3.equals("1")) {
                chk_listB7.setChecked(true);
            }
            // end of b list
        }
    }

    /**
     * Maps "1" to rbListA and "2" to rbListB; any other value changes nothing and so fires no
     * listener.
     */
    public void setListRadioButton(String value) {
        Log.e(TAG, "setRadioButton called.");
        switch (value) {
            case "1":
                rgGroupList.check(R.id.rbListA);
                break;
            case "2":
                rgGroupList.check(R.id.rbListB);
                break;
        }
    }

    /*
        set step 2 radio buttons
        on behalf of data
    */
    public void setStep2CheckFirstRadioButton(String value) {
        // "1", "2" and "3" select Yes, No and NA for the first step 2 question; other values leave
        // rgCheck1 unchanged.
        Log.e(TAG, "setRadioButton called.");
        switch (value) {
            case "1":
                rgCheck1.check(R.id.rbChk1Yes);
                break;
            case "2":
                rgCheck1.check(R.id.rbChk1No);
                break;
            case "3":
                rgCheck1.check(R.id.rbChk1NA);
                break;
        }
    }

    /**
     * Same mapping as the first question, applied to rgCheck2.
     */
    public void setStep2CheckSecondRadioButton(String value) {
        Log.e(TAG, "setRadioButton called.");
        switch (value) {
            case "1":
                rgCheck2.check(R.id.rbChk2Yes);
                break;
            case "2":
                rgCheck2.check(R.id.rbChk2No);
                break;
            case "3":
                rgCheck2.check(R.id.rbChk2NA);
                break;
        }
    }

    /**
     * Same mapping, applied to rgCheck3.
     */
    public void setStep2CheckThirdRadioButton(String value) {
        Log.e(TAG, "setRadioButton called.");
        switch (value) {
            case "1":
                rgCheck3.check(R.id.rbChk3Yes);
                break;
            case "2":
                rgCheck3.check(R.id.rbChk3No);
                break;
            case "3":
                rgCheck3.check(R.id.rbChk3NA);
                break;
        }
    }

    /**
     * Same mapping, applied to rgCheck4.
     */
    public void setStep2CheckFourthRadioButton(String value) {
        Log.e(TAG, "setRadioButton called.");
        switch (value) {
            case "1":
                rgCheck4.check(R.id.rbChk4Yes);
                break;
            case "2":
                rgCheck4.check(R.id.rbChk4No);
                break;
            case "3":
                rgCheck4.check(R.id.rbChk4NA);
                break;
        }
    }

    /**
     * Same mapping, applied to rgCheck5.
     */
    public void setStep2CheckFifthRadioButton(String value) {
        Log.e(TAG, "setRadioButton called.");
        switch (value) {
            case "1":
                rgCheck5.check(R.id.rbChk5Yes);
                break;
            case "2":
                rgCheck5.check(R.id.rbChk5No);
                break;
            case "3":
                rgCheck5.check(R.id.rbChk5NA);
                break;
        }
    }

    /**
     * Same mapping, applied to rgCheck6.
     */
    public void setStep2CheckSixthRadioButton(String value) {
        Log.e(TAG, "setRadioButton called.");
        switch (value) {
            case "1":
                rgCheck6.check(R.id.rbChk6Yes);
                break;
            case "2":
                rgCheck6.check(R.id.rbChk6No);
                break;
            case "3":
                rgCheck6.check(R.id.rbChk6NA);
                break;
        }
    }

    /*
        get compliance list dtaa using
        getCompliance class
     */
    public class getCompliance extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Not cancelable, so the form stays blocked until the task ends through onPostExecute
            // or onCancelled.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            try {
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject params = new JSONObject();
                // The request body carries a single key, Func, naming the server operation.
                params.put("Func", "EmpComplienceDetailsGrp");
                Log.e("params", params.toString());
                // The whole JSON text is encrypted and sent wrapped in another object under the
                // key encryptedJson.
                String encd_data = aes(params.toString());
                JSONObject encd_params = new JSONObject();
                encd_params.put("encryptedJson", encd_data);
                Log.e("encparams", encd_params.toString());
                conn = (HttpURLConnection) url.openConnection();
                //set parameter in url
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value, when present, goes out as the Cookie header so the
                // server can match the request to a login.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                // connect with url
                conn.connect();
                // set parameter in param using OutputStreamWriter
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(encd_params.toString());
                wr.close();
                // Reading the response code sends the body written above and waits for the
                // server's status line.
                int checkResponse = conn.getResponseCode();
                // check connection is established or not
                if (checkResponse == HttpURLConnection.HTTP_OK) {
                    //  reteriving data from url .using bufferreader
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(),
                            "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    // collect the server response
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    //   returning data otherwise showing error message
                    if (sb != null && !sb.toString().equals("")) {
                        String response = sb.toString();
                        Log.e(TAG, sb.toString());
                        // decrypt data here
                        decryptedData = aes.decrypt(response, Common.SecretKey);
                        // An empty decryption result throws and ends in the generic catch, whose
                        // message becomes "java.lang.Exception: decrypted data is null".
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        } else {
                            Log.e("FMyComplianceDecrypted string is:", decryptedData);
                            // On "Invalid Session" no answer field is set; onPostExecute checks
                            // the same string and skips setData, which would otherwise hit null
                            // fields.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                // getString throws JSONException for any missing key, so a reply
                                // lacking one field cancels the task with the fixed message below;
                                // Android's getString coerces numbers to text, so a numeric 1
                                // still equals "1" in setData.
                                JSONObject object = new JSONObject(decryptedData);
                                ComplianceId = object.getString("ComplianceId");
                                ListAQues1 = object.getString("ListAQues1");
                                ListAQues2 = object.getString("ListAQues2");
                                ListAQues3 = object.getString("ListAQues3");
                                ListAQues4 = object.getString("ListAQues4");
                                ListAQues5 = object.getString("ListAQues5");
                                ListAQues6 = object.getString("ListAQues6");
                                ListAQues7 = object.getString("ListAQues7");
                                ListAQues8 = object.getString("ListAQues8");
                                ListAQues9 = object.getString("ListAQues9");
                                ListAQues10 = object.getString("ListAQues10");
                                ListBG1Ques1 = object.getString("ListBG1Ques1");
                                ListBG1Ques2 = object.getString("ListBG1Ques2");
                                ListBG1Ques3 = object.getString("ListBG1Ques3");
                                ListBG1Ques4 = object.getString("ListBG1Ques4");
                                ListBG2Ques1 = object.getString("ListBG2Ques1");
                                ListBG2Ques2 = object.getString("ListBG2Ques2");
                                ListBG2Ques3 = object.getString("ListBG2Ques3");
                                Step2Ques1 = object.getString("Step2Ques1");
                                Step2Ques2 = object.getString("Step2Ques2");
                                Step2Ques3 = object.getString("Step2Ques3");
                                Step2Ques4 = object.getString("Step2Ques4");
                                Step2Ques5 = object.getString("Step2Ques5");
                                Step2Ques6 = object.getString("Step2Ques6");
                                chkStep3Copy1 = object.getString("chkStep3Copy1");
                                chkStep3Copy2 = object.getString("chkStep3Copy2");
                                FollowUpDate = object.getString("FollowUpDate");
                                CompList = object.getString("CompList");
                            }
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                } else if (checkResponse != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // The JSON error text is replaced by a fixed message before it reaches the user.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // Protocol and I/O failures, including timeouts, are shown with the same fixed
                // text.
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
                // Runs on every path, including the early returns from the catch blocks, so the
                // connection is released either way.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Reached after a full parse or an "Invalid Session" answer; null tells onPostExecute
            // there is no error text.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before filling the form so it does not stay up if setData
            // throws.
            pDialog.dismiss();
            // The literal is the receiver, so this check does not throw when decryptedData is
            // null.
            if (!"Invalid Session".equals(decryptedData)) {
                setData();
            }
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                // Snackbar.make looks up a suitable parent from edtDate, so the message shows over
                // the fragment's layout.
                Snackbar.make(edtDate, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
