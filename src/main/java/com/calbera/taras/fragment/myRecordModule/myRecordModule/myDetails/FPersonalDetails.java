/*
 * Loads an employee's personal and emergency-contact details from the employee endpoint, shows
 * them in a form, and posts back only the values the user changed. On creation the fragment reads
 * ids from shared preferences, binds its views and, when the network is up, runs
 * getPersonalDetail. That task's background step sends an AES-encrypted request, decrypts the
 * reply and fills the plain string fields and relationList; its onPostExecute then calls
 * setJsonResponse to turn coded values into labels and populate the views and relation spinner.
 * Saving runs checkValidation, which copies edited text into the new* fields, then
 * SavePersonalDetail, whose jsonMethod diffs those against the loaded fields and, after a "True"
 * result, reloads. Both tasks write the same url, conn, sb, decryptedData and e fields.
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
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calbera.taras.R;
import com.calbera.taras.adapter.myRecordModule.ARelation;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.MyRecords.Relation;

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
import java.util.ArrayList;
import java.util.List;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all form state in instance fields; the loaded values (emailId, relationId and so on) are
 * the old side of every diff and keep the server's raw strings until the next load.
 */
public class FPersonalDetails extends Fragment {

    private static final String TAG = "FPersonalDetails";
    public static final String FRAGMENT_TAG = "fpersonaldetails";
    /**
     * Fields the user may edit when MyDetails is "1"; their text is read only in checkValidation.
     */
    private EditText txtRelation, txtEmailId, txtPostCode, txtTelephoneNumber, txtMobileNumber, txtContactName, txtTeleNumber, txtAddress, txtPostNumber;
    /**
     * Read-only labels; txtgender and txtLicence show mapped labels, not the raw codes.
     */
    private TextView txtFirstName, txtLastName, txtgender, txtCodenUmber, txtTempAddress, txtDateOfBirth, txtNationality, txtLicence, txtBloodGroup;
    /**
     * Values from the last load. They start as empty strings, so jsonMethod can compare them even
     * before any load. relationId holds the server code while relation holds the label
     * setRelationValue derives from it; IsEdit, IsShowBtn and MyDetails are flags that
     * setJsonResponse tests against "1".
     */
    private String emailId = "", postCode = "", telephoneNumber = "", mobileNumber = "", contactName = "", relationId = "", relation = "", mobile = "", teleNumber = "",
            address = "", postNumber = "", spRelationId = "", spRelationName = "", IsEdit = "",
            IsShowBtn = "", MyDetails = "";
    /**
     * gender and licence arrive as codes and are overwritten in place with labels by
     * setGenderValue and setLicenseValue, so after setJsonResponse they hold labels.
     */
    private String userId, accountId, branchId, roleId, branchName, gender, firstName, lastName, dob, nationality, licence, bloodGroup, status,
            moduleId, decryptedData;
    /**
     * Shared by both tasks; each task's finally block disconnects whatever connection this field
     * holds at that moment.
     */
    private HttpURLConnection conn;
    private URL url = null;
    /**
     * Result is reset to "" at the start of each save and set from the reply's "Result" key;
     * SavePersonalDetail.onPostExecute acts only on "True" or "False".
     */
    private String Result = "", errormessage = "";
    /**
     * Holds the exception thrown for an empty body, an empty decryption or a non-200 status, which
     * the catch-all handler turns into a cancellation.
     */
    private Exception e;
    /**
     * Rebuilt from the "SPRelation" array on each load that reaches the parse step; it stays null
     * until then, and setJsonResponse reads it.
     */
    private List<Relation> relationList;
    private ARelation mAdapter;
    /**
     * Index handed to the spinner; because it is a field, when no relation name matches it keeps
     * its previous value (0 on first use).
     */
    private int selectPostion;
    /**
     * Set by the spinner listener; selectedRelationId is the new side of the "Relation" diff in
     * jsonMethod.
     */
    private String selectedRelationId = "", selectedRelationName = "";
    private ProgressDialog pDialog;
    private StringBuilder sb;
    private AES aes = new AES();
    private String result, exception, codeNumber, tempAddress;
    private Spinner spRelation;
    private Button btnSave;
    private LinearLayout lilSave;
    /**
     * Change lists built fresh by jsonMethod; SavePersonalDetail.onPostExecute reads their lengths
     * to tell the user whether anything changed.
     */
    private JSONArray jGroupValues = null, jEmrGroupValues = null, jGroup = null;
    private Relation relationModel;

    /**
     * Values captured from the form by checkValidation, the new side of each diff.
     */
    private String newEmailId = "", newPostCode = "", newTelephoneNumber = "", newMobileNumber = "", newContactName = "", newRelation = "", newMobile = "", newTeleNumber = "",
            newAddress = "", newPostNumber = "";

    /**
     * Only the lengths of these arrays are used: 4 and 5 bound the loops in jsonMethod, one switch
     * case per field. The elements are the empty strings the fields held when the instance was
     * created, not later values.
     */
    private String[] empArray = {emailId, telephoneNumber, mobileNumber, postCode};
    private String[] EmrArray = {contactName, relation, teleNumber, address, postNumber};

    private JSONObject jGroupObj = null, jEmrGroupObj = null;
    private FragmentManager fm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_personal_detail, container, false);
        fm = getActivity().getFragmentManager();
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        // userId later goes out as EmpId and moduleId as ModuleId in the save request.
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        moduleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.MODULE_ID);
        // Must run before the listeners and Snackbars below, since they use the bound views.
        addWidget(view);
        Log.e("empArray length ", String.valueOf(empArray.length));
        Log.e("EmrArray length ", String.valueOf(EmrArray.length));
        // Without a network the load is never started, so the form keeps its empty fields, the
        // spinner has no adapter and lilSave keeps its layout visibility.
        if (Common.checkNetworkAvailibility(getActivity())) {
            new getPersonalDetail().execute();
        } else if (!Common.checkNetworkAvailibility(getActivity())) {
            Snackbar.make(txtContactName, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }
        // Provisional listener; setJsonResponse replaces it with one that sets the same two fields
        // once the adapter exists.
        spRelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                relationModel = (Relation) adapterView.getItemAtPosition(position);
                selectedRelationId = relationModel.getRelationId();
                selectedRelationName = relationModel.getRelationName();
                Log.e("FPersonalDetailsselectedRelationId", selectedRelationId);
                Log.e("FPersonalDetailsselectedRelationName", selectedRelationName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("FPersonalDetails", "Button Clicked");
                // Invalid input shows a Snackbar from checkValidation and sends nothing; the
                // keyboard is hidden only when a request will actually be sent.
                if (checkValidation()) {
                    if (Common.checkNetworkAvailibility(getActivity())) {
                        Common.hideKeyboard(getActivity());
                        new SavePersonalDetail().execute();
                    } else if (!Common.checkNetworkAvailibility(getActivity())) {
                        Snackbar.make(btnSave, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });

        return view;
    }

    /**
     * Fills the form from the fields set by getPersonalDetail and runs on the UI thread after that
     * load. Because gender and licence are mapped to labels in place, calling it twice on one load
     * would run the mappers on labels: a second setGenderValue on "Male" falls to default and
     * yields "".
     */
    @SuppressLint("LongLogTag")
    public void setJsonResponse() {
        // The save bar shows only when both flags are exactly "1"; IsEdit "1" with IsShowBtn "0"
        // hides it.
        if (IsEdit.equals("1") && IsShowBtn.equals("1")) {
            lilSave.setVisibility(View.VISIBLE);
        } else {
            lilSave.setVisibility(View.GONE);
        }
        // With MyDetails other than "1", the eight EditTexts keep their text but cannot take focus
        // and the spinner is disabled, so the form is view-only even if the save bar shows.
        if (MyDetails.equals("1")) {
            txtEmailId.setFocusable(true);
            txtPostCode.setFocusable(true);
            txtTelephoneNumber.setFocusable(true);
            txtMobileNumber.setFocusable(true);
            txtContactName.setFocusable(true);
            txtTeleNumber.setFocusable(true);
            txtAddress.setFocusable(true);
            txtPostNumber.setFocusable(true);
            spRelation.setEnabled(true);
        } else {
            txtEmailId.setFocusable(false);
            txtPostCode.setFocusable(false);
            txtTelephoneNumber.setFocusable(false);
            txtMobileNumber.setFocusable(false);
            txtContactName.setFocusable(false);
            txtTeleNumber.setFocusable(false);
            txtAddress.setFocusable(false);
            txtPostNumber.setFocusable(false);
            spRelation.setEnabled(false);
        }
        txtFirstName.setText(firstName);
        txtLastName.setText(lastName);
        txtCodenUmber.setText(codeNumber);
        txtTempAddress.setText(tempAddress);
        txtDateOfBirth.setText(dob);
        txtEmailId.setText(emailId);
        txtPostCode.setText(postCode);
        txtTelephoneNumber.setText(telephoneNumber);
        txtMobileNumber.setText(mobileNumber);
        txtNationality.setText(nationality);
        txtBloodGroup.setText(bloodGroup);
        txtContactName.setText(contactName);
        txtTeleNumber.setText(teleNumber);
        txtAddress.setText(address);
        txtPostNumber.setText(postNumber);
        // These must run before gender and licence are shown below and before the relation lookup,
        // which matches against the label setRelationValue produces.
        setGenderValue();
        setLicenseValue();
        setRelationValue();
        txtgender.setText(gender);
        txtLicence.setText(licence);
        // An empty list leaves the spinner without a new adapter or selection.
        if (relationList.size() != 0) {
            for (int i = 0; i < relationList.size(); i++) {
                String relationName = relationList.get(i).getRelationName();
                String relationId = relationList.get(i).getRelationId();
                Log.e("AllRelationNameName : ", relationName);
                // Matching is exact and case-sensitive on the label. Example: relationId "3" gives
                // "Father"; with the list [select, Brother, Father], i = 2 is chosen. The loop
                // does not stop at a match, so with duplicate names the last one wins.
                if (relationName.equals(relation)) {
                    Log.e("AllRelationNameName is: ", relationName);
                    Log.e("AllRelationId is: ", relationId);
                    Log.e("i value", String.valueOf(i));
                    selectPostion = i;
                }
            }
            mAdapter = new ARelation(getActivity(), relationList);
            spRelation.setAdapter(mAdapter);
            spRelation.setSelection(selectPostion);
            // Replaces the listener set in onCreateView; it records the id and name of whichever
            // item becomes selected.
            spRelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    relationModel = (Relation) adapterView.getItemAtPosition(position);
                    selectedRelationId = relationModel.getRelationId();
                    selectedRelationName = relationModel.getRelationName();
                    Log.e("selectedRelationId", selectedRelationId);
                    Log.e("selectedRelationName", selectedRelationName);
                    Log.e("Position", String.valueOf(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    //Set Gender
    public void setGenderValue() {
        // Maps the gender code in place: "1" becomes "Male", "2" becomes "Female", and anything
        // else, including an already mapped label, becomes "". A null gender would throw, since a
        // switch on a String calls hashCode.
        switch (gender) {
            case "1":
                gender = "Male";
                break;
            case "2":
                gender = "Female";
                break;
            default:
                gender = "";
                break;
        }
    }

    //Set Licence
    public void setLicenseValue() {
        // Same scheme for the licence flag: "1" gives "Yes", "0" gives "No", any other value "".
        switch (licence) {
            case "1":
                licence = "Yes";
                break;
            case "0":
                licence = "No";
                break;
            default:
                licence = "";
                break;
        }
    }

    //Set RelationShip
    public void setRelationValue() {
        // Derives the label without changing relationId, so jsonMethod still diffs codes. Codes
        // "0" to "12" map to fixed labels, e.g. "7" gives "husband"; anything else gives "", which
        // matches no spinner entry unless the list has an empty name.
        switch (relationId) {
            case "0":
                relation = "select";
                break;
            case "1":
                relation = "Brother";
                break;
            case "2":
                relation = "Sister";
                break;
            case "3":
                relation = "Father";
                break;
            case "4":
                relation = "Mother";
                break;
            case "5":
                relation = "partner";
                break;
            case "6":
                relation = "wife";
                break;
            case "7":
                relation = "husband";
                break;
            case "8":
                relation = "aunt";
                break;
            case "9":
                relation = "uncle";
                break;
            case "10":
                relation = "in-laws";
                break;
            case "11":
                relation = "Friend";
                break;
            case "12":
                relation = "Other";
                break;
            default:
                relation = "";
                break;
        }
    }

    //Encrypt Param String Data
    public String aes(String inputParam) throws GeneralSecurityException {
        // Encrypts with Common.SecretKey. On any of the listed exceptions it logs and returns
        // null; any other exception from encrypt reaches the caller's handlers.
        String output = null;
        try {
            output = aes.encrypt(inputParam, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return output;
    }

    //Find View By Id in this method
    public void addWidget(View view) {
        // The casts must match the view types in f_personal_detail or a ClassCastException
        // follows.
        txtFirstName = (TextView) view.findViewById(R.id.txtFirstName);
        txtLastName = (TextView) view.findViewById(R.id.txtLastName);
        txtgender = (TextView) view.findViewById(R.id.txtgender);
        txtCodenUmber = (TextView) view.findViewById(R.id.txtCodenUmber);
        txtTempAddress = (TextView) view.findViewById(R.id.txtTempAddress);
        txtDateOfBirth = (TextView) view.findViewById(R.id.txtDateOfBirth);
        txtEmailId = (EditText) view.findViewById(R.id.txtEmailId);
        txtPostCode = (EditText) view.findViewById(R.id.txtPostCode);
        txtTelephoneNumber = (EditText) view.findViewById(R.id.txtTelephoneNumber);
        txtMobileNumber = (EditText) view.findViewById(R.id.txtMobileNumber);
        txtNationality = (TextView) view.findViewById(R.id.txtNationality);
        txtLicence = (TextView) view.findViewById(R.id.txtLicence);
        txtBloodGroup = (TextView) view.findViewById(R.id.txtBloodGroup);
        txtContactName = (EditText) view.findViewById(R.id.txtContactName);
        txtTeleNumber = (EditText) view.findViewById(R.id.txtTeleNumber);
        txtAddress = (EditText) view.findViewById(R.id.txtAddress);
        txtPostNumber = (EditText) view.findViewById(R.id.txtPostNumber);
        spRelation = (Spinner) view.findViewById(R.id.spRelation);
        btnSave = (Button) view.findViewById(R.id.btnSave);
        lilSave = (LinearLayout) view.findViewById(R.id.lilSave);
    }

    //Checking Validations on Edit Text
    public boolean checkValidation() {
        // Copies the text of all eight EditTexts into the new* fields even when validation fails,
        // so those fields always reflect the last save attempt.
        newEmailId = txtEmailId.getText().toString();
        newPostCode = txtPostCode.getText().toString();
        newTelephoneNumber = txtTelephoneNumber.getText().toString();
        newMobileNumber = txtMobileNumber.getText().toString();
        newContactName = txtContactName.getText().toString();
        newTeleNumber = txtTeleNumber.getText().toString();
        newAddress = txtAddress.getText().toString();
        newPostNumber = txtPostNumber.getText().toString();
        // getSelectedItem is null until setJsonResponse sets an adapter with items, and newRelation
        // is then left empty.
        newRelation = spRelation.getSelectedItem() != null ? spRelation.getSelectedItem().toString() : "";
        if (!newEmailId.equals("")) {
            if (!isValidEmail(newEmailId)) {
                Snackbar.make(btnSave, "Enter Valid Email Id.", Snackbar.LENGTH_SHORT).show();
                return false;
            }
        }
        // Counts characters, not digits: "AB1 2CD" is 7 and passes, an 11-character entry fails.
        // Only email and post code are checked.
        if (newPostCode.length() > 10) {
            Snackbar.make(btnSave, "Post code can not be more than 10 digits.", Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //for jsonGroup object method
    public void sendGroupObjMethod(String oldValue, String newValue, String keyname) {
        try {
            if (!(oldValue.equals(newValue))) {
                jGroupObj = new JSONObject();
                jGroupObj.put("NewValue", newValue);
                jGroupObj.put("OldValue", oldValue);
                jGroupObj.put("KeyName", keyname);
                jGroupObj.put("Status", 1);
                jGroupValues.put(jGroupObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //for JsonEmrGroup Object method
    public void sendEmrGroupObjMethod(String oldValue, String newValue, String keyname) {
        // Same as sendGroupObjMethod but appends to jEmrGroupValues for the emergency-contact
        // group; comparison is exact, so a trailing space typed in a field counts as a change.
        try {
            if (!(oldValue.equals(newValue))) {
                jEmrGroupObj = new JSONObject();
                jEmrGroupObj.put("NewValue", newValue);
                jEmrGroupObj.put("OldValue", oldValue);
                jEmrGroupObj.put("KeyName", keyname);
                jEmrGroupObj.put("Status", 1);
                jEmrGroupValues.put(jEmrGroupObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //Main jSonMethod
    public void jsonMethod(JSONObject jsonObj) {
        // Builds the save request into the caller's jsonObj. Resetting the three arrays first
        // keeps records from an earlier save out of this one. Each loop index is visited once, so
        // each of the nine fields is compared exactly once; cases 3 and 4 run into default, which
        // only breaks.
        jGroupValues = new JSONArray();
        jEmrGroupValues = new JSONArray();
        jGroup = new JSONArray();
        for (int i = 0; i < empArray.length; i++) {
            switch (i) {
                case 0:
                    sendGroupObjMethod(emailId, newEmailId, "Email");
                    break;
                case 1:
                    sendGroupObjMethod(telephoneNumber, newTelephoneNumber, "EmpPhone");
                    break;
                case 2:
                    sendGroupObjMethod(mobileNumber, newMobileNumber, "EmpMob");
                    break;
                case 3:
                    sendGroupObjMethod(postCode, newPostCode, "PostCode");
                default:
                    break;
            }
        }
        for (int j = 0; j < EmrArray.length; j++) {
            switch (j) {
                case 0:
                    sendEmrGroupObjMethod(contactName, newContactName, "ContactName");
                    break;
                case 1:
                    Log.e("selectedRelationId", selectedRelationId);
                    // The relation is diffed by id: the loaded code against the id the spinner
                    // listener last stored.
                    sendEmrGroupObjMethod(relationId, selectedRelationId, "Relation");
                    break;
                case 2:
                    sendEmrGroupObjMethod(teleNumber, newTeleNumber, "TeleNo");
                    break;
                case 3:
                    sendEmrGroupObjMethod(address, newAddress, "EMAddress");
                    break;
                case 4:
                    sendEmrGroupObjMethod(postNumber, newPostNumber, "EMPostCode");

                default:
                    break;
            }
        }
        // Group gets two entries in this order: {Personal:{Mode:"Edit",GroupValues:[...]}} then
        // {EmergencyContact:{...}}; a group with no changes is still sent, with an empty
        // GroupValues array.
        JSONObject jsonPersonalGroup = new JSONObject();
        JSONObject jsonEmrGroup = new JSONObject();
        try {
            jsonPersonalGroup.put("Mode", "Edit");
            jsonPersonalGroup.put("GroupValues", jGroupValues);
            JSONObject jsonPersonal = new JSONObject();
            jsonPersonal.put("Personal", jsonPersonalGroup);
            jsonEmrGroup.put("Mode", "Edit");
            jsonEmrGroup.put("GroupValues", jEmrGroupValues);
            JSONObject jsonEmrContact = new JSONObject();
            jsonEmrContact.put("EmergencyContact", jsonEmrGroup);
            jGroup.put(jsonPersonal);
            jGroup.put(jsonEmrContact);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both tabs are "Personal"; the employee is identified by EmpId.
        JSONObject jsonCurrJson = new JSONObject();
        JSONObject jsonEmployee = new JSONObject();
        try {
            jsonEmployee.put("Mode", "Edit");
            jsonEmployee.put("CurrTab", "Personal");
            jsonEmployee.put("NextTab", "Personal");
            jsonEmployee.put("EmpId", userId);
            jsonEmployee.put("Group", jGroup);
            jsonCurrJson.put("Employee", jsonEmployee);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Resulting top level is {Func:"SaveEmployeeDetails", ModuleId,
        // CurrentJson:{Employee:{...}}}, which SavePersonalDetail encrypts whole.
        try {
            jsonObj.put("Func", "SaveEmployeeDetails");
            jsonObj.put("ModuleId", moduleId);
            jsonObj.put("CurrentJson", jsonCurrJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //Main Task that will used to save Personal Details.
    public class SavePersonalDetail extends AsyncTask<String, String, String> {
        /**
         * Posts the diff built by jsonMethod and reports the outcome. On failure doInBackground
         * calls cancel(true), so AsyncTask runs onCancelled instead of onPostExecute; otherwise
         * onPostExecute checks Result on the UI thread and reloads on success.
         */
        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            try {
                // Cleared so a reply that never sets Result, such as "Invalid Session", leaves
                // onPostExecute with neither "True" nor "False" and no toast.
                Result = "";
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject jsonObj = new JSONObject();
                jsonMethod(jsonObj);
                Log.e("params", jsonObj.toString());
                String encrypt = null;
                // The plain JSON is encrypted and wrapped as {"encryptedJson": ciphertext}; that
                // wrapper is the request body.
                encrypt = aes(jsonObj.toString());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("encryptedJson", encrypt);
                Log.e("encparams", jsonObject.toString());
                conn = (HttpURLConnection) url.openConnection();
                // 15000 ms gives 15 seconds each for connecting and for reading.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value goes out as the Cookie header when present; without it
                // no cookie is sent.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(jsonObject.toString());
                wr.close();
                // Only status 200 is read; any other status throws and lands in the catch-all
                // handler.
                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String line = null;
                    sb = new StringBuilder();
                    // readLine drops line terminators, so a multi-line body is joined into one
                    // string before decryption.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else if (sb != null) {
                        String data = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(data, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") || decryptedData != null || decryptedData.isEmpty()) {
                            Log.e("FPersonalDetailsDecrypted string is:", decryptedData);
                            // The server signals an expired session with this plain string instead
                            // of JSON; Common.sessionExpire is given the activity's
                            // FragmentManager, and Result stays "".
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                // Both keys must exist; a missing one throws JSONException and
                                // cancels the task.
                                JSONObject jsonRoot = new JSONObject(decryptedData);
                                Result = jsonRoot.getString("Result");
                                errormessage = jsonRoot.getString("ErrorMessage");
                                Log.e("Result", Result);
                                Log.e("errormessage", errormessage);
                            }
                        }
                    }
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
                return Result;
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
                // Runs on every path, including the returns in the handlers.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return Result;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            // "True" counts as success even with no changes, in which case both change lists are
            // empty and a different toast is shown; either way the details are fetched again,
            // refreshing the fields used as the old side of the next diff.
            if (Result.equals("True")) {
                if (jGroupValues.length() == 0 && jEmrGroupValues.length() == 0) {
                    Log.e(TAG, "No Changes have been made");
                    Toast.makeText(getActivity(), "No Changes have been made", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Employee Personal Updated Successfully.", Toast.LENGTH_SHORT).show();
                }
                Log.e(TAG, Result);
                new getPersonalDetail().execute();
            }
            // "False" shows a failure toast; any other value, such as "" after an expired session,
            // shows nothing.
            if (Result.equals("False")) {
                Toast.makeText(getActivity(), "Prasonal data not Saved .", Toast.LENGTH_SHORT).show();
                Log.e(TAG, Result);
            }
        }

        @Override
        protected void onCancelled(String result) {
            // The result is the handler's message; it is only logged, and the user sees nothing.
            super.onCancelled(result);
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
            }
        }
    }

    //Main Task that used to Get Personal Detail Data from server.
    public class getPersonalDetail extends AsyncTask<String, String, String> {
        /**
         * Fetches the details with Func "PersonalDetailsJson" and stores every value in the
         * fragment's fields. The progress dialog shown here is dismissed by onPostExecute or
         * onCancelled, whichever runs.
         */
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            // Not cancelable, so the user cannot dismiss it while the request is in flight.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            try {
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject jsonObj = new JSONObject();
                // The request carries only the function name and no employee id; the only other
                // per-user data sent is the Cookie header.
                jsonObj.put("Func", "PersonalDetailsJson");
                Log.e("params", jsonObj.toString());
                String encrypt = null;
                encrypt = aes(jsonObj.toString());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("encryptedJson", encrypt);
                Log.e("encparams", jsonObject.toString());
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
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(jsonObject.toString());
                wr.close();
                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String line = null;
                    sb = new StringBuilder();
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    // Same reading and checks as in SavePersonalDetail: an empty body or an empty
                    // decryption throws and cancels the task.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else if (sb != null) {
                        String data = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(data, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") || decryptedData != null || decryptedData.isEmpty()) {
                            Log.e("FPersonalDetailsDecrypted string is:", decryptedData);
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                // Replaced before parsing, so a parse failure part-way leaves an
                                // empty or partly filled list; the task is then cancelled and
                                // setJsonResponse does not run.
                                relationList = new ArrayList<>();
                                JSONObject jsonRoot = new JSONObject(decryptedData);
                                // Every key is read with getString, so any missing key aborts the
                                // whole load with JSONException; EmpId and Image are read only for
                                // that presence check.
                                JSONObject jsonPersonal = jsonRoot.getJSONObject("Personal");
                                jsonPersonal.getString("EmpId");
                                firstName = jsonPersonal.getString("EmpFName");
                                lastName = jsonPersonal.getString("EmpLName");
                                gender = jsonPersonal.getString("Gender");
                                codeNumber = jsonPersonal.getString("EmpCode");
                                tempAddress = jsonPersonal.getString("PerAddress");
                                dob = jsonPersonal.getString("DOB");
                                emailId = jsonPersonal.getString("Email");
                                postCode = jsonPersonal.getString("PostCode");
                                telephoneNumber = jsonPersonal.getString("EmpPhone");
                                mobileNumber = jsonPersonal.getString("EmpMob");
                                nationality = jsonPersonal.getString("Nationality");
                                licence = jsonPersonal.getString("DriverLicenseNo");
                                bloodGroup = jsonPersonal.getString("BloodGrp");
                                contactName = jsonPersonal.getString("ContactName");
                                // Arrives as a code; setRelationValue turns it into the label used
                                // to find the spinner position.
                                relationId = jsonPersonal.getString("Relation");
                                mobile = jsonPersonal.getString("MobileNum");
                                teleNumber = jsonPersonal.getString("TeleNo");
                                address = jsonPersonal.getString("EMAddress");
                                postNumber = jsonPersonal.getString("EMPostcode");
                                status = jsonPersonal.getString("Status");
                                branchId = jsonPersonal.getString("Branch_Id");
                                branchName = jsonPersonal.getString("Branch_Name");
                                jsonPersonal.getString("Image");
                                IsEdit = jsonPersonal.getString("IsEdit");
                                IsShowBtn = jsonPersonal.getString("IsShowBtn");
                                MyDetails = jsonPersonal.getString("MyDetails");
                                // Each SPRelation entry becomes one Relation in server order, and
                                // that order sets the spinner positions setJsonResponse searches.
                                JSONArray jarray = jsonPersonal.getJSONArray("SPRelation");
                                for (int i = 0; i < jarray.length(); i++) {
                                    JSONObject jobj = jarray.getJSONObject(i);
                                    spRelationId = jobj.getString("RelationId");
                                    spRelationName = jobj.getString("RelationName");
                                    Relation relation = new Relation();
                                    relation.setRelationId(spRelationId);
                                    relation.setRelationName(spRelationName);
                                    relationList.add(relation);
                                }
                            }
                        }
                    }
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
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
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // onPostExecute reads this value only to skip an invalid session, and otherwise works
            // from the fields filled above.
            return decryptedData;
        }

        @Override
        protected void onPostExecute(String data) {
            // Dismissed before the form is filled.
            pDialog.dismiss();
            if (!"Invalid Session".equals(data)) {
                setJsonResponse();
            }
        }

        @Override
        protected void onCancelled(String result) {
            // Shows the handler's message in a Snackbar anchored to txtAddress, leaving the form
            // as it was.
            pDialog.dismiss();
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
                Snackbar.make(txtAddress, result, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    //check Email Id Regex Pattern use for Validations
    public static final boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
