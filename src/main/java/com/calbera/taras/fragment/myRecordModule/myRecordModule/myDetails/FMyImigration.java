/*
 * Loads one employee's immigration record from the server and shows only the passport, visa and
 * document sections that the record's codes select. onCreateView binds the widgets through
 * addWidget and starts getImigration. That task AES-encrypts a small request, posts it with the
 * stored session cookie, decrypts the reply and copies the fields its codes select into string
 * fields of the fragment. onPostExecute then either hands off to the session-expiry handler or
 * calls setData, which walks the same codes to show and fill layouts. On any failure the task
 * cancels itself, and onCancelled shows the error text in a Snackbar.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * The background task writes the String fields below and setData reads them on the main thread. No
 * locking is used; the code relies on AsyncTask finishing doInBackground before it calls
 * onPostExecute.
 */
public class FMyImigration extends Fragment {
    public static final String FRAGMENT_TAG = "fmyimigration";
    private static final String TAG = "FMyImigration";
    /**
     * Only setData writes these views, each from the String field of matching meaning. The
     * numbered variants show the same passport values in the separate sections picked by
     * CitizenshipStatus and EEAPassId.
     */
    private TextView txtPassportissuedate1, txtPassportexpirydate1, txtNaturalisation, txtIndefinitely, txtNICard, txtOtherDoc, txtBirthCertificate,
            txtPassportissuedate, txtVisatype, txtPassportexpirydate, txtVisaissuedate, txtVisaexpirydate, txtPassportNumber, txtIdentityCard,
            txtPassportNumber1,txtPassportissuedate2,txtPassportexpirydate2,txtPassportNumber3,
            txtPassportNumber2,txtIssuingcountry;
    /**
     * setData only ever sets these layouts to VISIBLE and never hides them. Whatever the layout
     * file hides at first stays hidden unless a code selects it.
     */
    private LinearLayout lilVisa,lilIdentifyCard,lilWorkPermitNoSelect2,lilWorkPermitNoSelect3,lilPassport4,lilPassport3, lilIdentify,lilPassport2, lilChkp60, lilChkp45, lilCertificate, lilPassport, lilWorkPermitNoSelect, lilNaturalisation, lilNiCard, lilOtherDoc;
    private CheckBox chk_p60, chk_WorkPermit, chP45;
    /**
     * Kept as a field so the finally block in doInBackground can disconnect it on every exit path.
     */
    private HttpURLConnection conn;
    private FragmentManager fm;
    /**
     * Holds the exceptions that doInBackground creates and throws itself, such as an empty body or
     * a non-200 status. The catch blocks declare a parameter with the same name, which shadows
     * this field.
     */
    private Exception e;
    /**
     * onPostExecute also reads decryptedData after the task, to spot the "Invalid Session" reply.
     * accountId must be non-null before setData runs, since setData calls equals on it.
     */
    private String exception, decryptedData, result, userId, roleId, accountId;
    private StringBuilder sb;
    private URL url = null;
    /**
     * One instance both encrypts the request and decrypts the response, using Common.SecretKey
     * each time.
     */
    private AES aes = new AES();
    private ProgressDialog pDialog;
    /**
     * The nested "Details" object from the last parsed reply. Each branch of doInBackground
     * re-reads it from the same parent object.
     */
    private JSONObject Details;
    private CompoundButton.OnCheckedChangeListener mListener;
    /**
     * doInBackground always fills the five codes WorkPermit, CitizenshipStatusID, EEAPassId,
     * RequiredDoc and OtherDoc. The other fields are set only when a code's branch reads them, so
     * unselected ones stay null.
     */
    private String WorkPermit,CitizenshipStatusID,EEAPassId,RequiredDoc,OtherDoc,PassExpireDate,PassportNumber,
            IssuingCountry,PassIssueDate,VisaType,VisaExpireDate,VisaNumber,VisaDoc,VisaIssueDate,CountryName,
            CitizenshipStatusName,Nuturalization,BirthCertificate,OtherDocument,OtherVal,NIcardVal,NICardDoc,
            IdCardDoc,IdCardVal,Indefinitely,EmpId,ID2Details,ID2,PassId;
    private TextView textView5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: accountId and userId are read and the widgets are bound before the task
        // starts. setData and onCancelled both use the bound views.
        View view = inflater.inflate(R.layout.f_imigration, container, false);
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        fm = getFragmentManager();
        addWidget(view);
        // A new task instance is needed on each call, since an AsyncTask may only be executed
        // once.
        new getImigration().execute();
        return view;
    }

    /**
     * Binds every view field from the inflated layout. It must run before getImigration reaches
     * onPostExecute or onCancelled, which use these references.
     */
    public void addWidget(View view) {

        txtPassportNumber = (TextView) view.findViewById(R.id.txtPassportNumber);
        txtPassportissuedate = (TextView) view.findViewById(R.id.txtPassportissuedate);
        txtPassportexpirydate = (TextView) view.findViewById(R.id.txtPassportexpirydate);
        txtIssuingcountry = (TextView) view.findViewById(R.id.txtIssuingcountry);
        txtVisatype = (TextView) view.findViewById(R.id.txtVisatype);
        txtVisaissuedate = (TextView) view.findViewById(R.id.txtVisaissuedate);
        txtVisaexpirydate = (TextView) view.findViewById(R.id.txtVisaexpirydate);
        txtPassportNumber1 = (TextView) view.findViewById(R.id.txtPassportNumber1);
        txtPassportissuedate1 = (TextView) view.findViewById(R.id.txtPassportissuedate1);
        txtPassportexpirydate1 = (TextView) view.findViewById(R.id.txtPassportexpirydate1);
        txtPassportNumber2= (TextView) view.findViewById(R.id.txtPassportNumber2);
        txtPassportissuedate2 = (TextView) view.findViewById(R.id.txtPassportissuedate2);
        txtPassportexpirydate2 = (TextView) view.findViewById(R.id.txtPassportexpirydate2);
        txtIdentityCard = (TextView) view.findViewById(R.id.txtIdentityCard);
        txtPassportNumber3 = (TextView) view.findViewById(R.id.txtPassportNumber3);
        txtOtherDoc = (TextView) view.findViewById(R.id.txtOtherDoc);
        txtBirthCertificate = (TextView) view.findViewById(R.id.txtBirthCertificate);
        txtNaturalisation = (TextView) view.findViewById(R.id.txtNaturalisation);
        txtIndefinitely = (TextView) view.findViewById(R.id.txtIndefinitely);
        txtNICard = (TextView) view.findViewById(R.id.txtNICard);
        chk_p60 = (CheckBox) view.findViewById(R.id.chk_p60);
        chk_WorkPermit = (CheckBox) view.findViewById(R.id.chk_WorkPermit);
        chP45 = (CheckBox) view.findViewById(R.id.chP45);
        lilVisa = (LinearLayout) view.findViewById(R.id.lilVisa);
        lilPassport = (LinearLayout) view.findViewById(R.id.lilPassport);
        lilWorkPermitNoSelect = (LinearLayout) view.findViewById(R.id.lilWorkPermitNoSelect);
        lilPassport2 = (LinearLayout) view.findViewById(R.id.lilPassport2);
        lilWorkPermitNoSelect2 = (LinearLayout) view.findViewById(R.id.lilWorkPermitNoSelect2);
        lilPassport3 = (LinearLayout) view.findViewById(R.id.lilPassport3);
        lilIdentifyCard = (LinearLayout) view.findViewById(R.id.lilIdentifyCard);
        lilWorkPermitNoSelect3 = (LinearLayout) view.findViewById(R.id.lilWorkPermitNoSelect3);
        lilNaturalisation = (LinearLayout) view.findViewById(R.id.lilNaturalisation);
        lilNiCard = (LinearLayout) view.findViewById(R.id.lilNiCard);
        lilIdentifyCard = (LinearLayout) view.findViewById(R.id.lilIdentifyCard);
        lilCertificate = (LinearLayout) view.findViewById(R.id.lilCertificate);
        lilOtherDoc = (LinearLayout) view.findViewById(R.id.lilOtherDoc);
        lilPassport4 = (LinearLayout) view.findViewById(R.id.lilPassport4);
        lilChkp60 = (LinearLayout) view.findViewById(R.id.lilChkp60);
        lilChkp45 = (LinearLayout) view.findViewById(R.id.lilChkp45);
        lilIdentify = (LinearLayout) view.findViewById(R.id.lilIdentify);
    }

    /**
     * Returns the ciphertext of value. On the listed exceptions it logs and returns null, and
     * doInBackground passes that null to JSONObject.put, which then leaves encryptedJson out of
     * the body. Any other GeneralSecurityException propagates to the caller's generic catch.
     */
    public String aes(String value) throws GeneralSecurityException {
        try {
            return aes.encrypt(value, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return null;
    }
    /**
     * Chooses sections first by accountId, then by WorkPermit and the nested codes, using the same
     * branches doInBackground used, so each field shown was parsed. Example: WorkPermit "2",
     * CitizenshipStatus "2", EEAPassId "2" shows lilPassport3, lilWorkPermitNoSelect2 and
     * lilIdentifyCard, and fills txtIdentityCard from IdCardVal. Any other account or unmatched
     * code shows nothing new.
     */
    public void setData() {

        // WorkPermit is non-null here on each path that reaches setData. An "Invalid Session"
        // reply returns before setData, and a failed parse cancels the task, so onPostExecute
        // never runs.
        if (accountId.equals("239")) {
          // Code "1" shows the full passport and visa set in the first section and ticks the
          // work-permit box.
          if (WorkPermit.equals("1")) {
                lilPassport.setVisibility(View.VISIBLE);
                lilVisa.setVisibility(View.VISIBLE);
            chk_WorkPermit.setChecked(true);
                txtPassportNumber.setText(PassportNumber);
                txtPassportissuedate.setText(PassIssueDate);
                txtPassportexpirydate.setText(PassExpireDate);
                txtIssuingcountry.setText(IssuingCountry);
                txtVisatype.setText(VisaType);
                txtVisaissuedate.setText(VisaIssueDate);
                txtVisaexpirydate.setText(VisaExpireDate);
            } else if (WorkPermit.equals("2")) {
              chk_WorkPermit.setChecked(false);
                switch (CitizenshipStatusID) {
                    // Status "1" shows passport number and dates only, in the views suffixed 1.
                    // Issuing country and visa fields were not parsed for this case.
                    case "1":
                        lilWorkPermitNoSelect.setVisibility(View.VISIBLE);
                        lilPassport2.setVisibility(View.VISIBLE);
                        txtPassportNumber1.setText(PassportNumber);
                        txtPassportissuedate1.setText(PassIssueDate);
                        txtPassportexpirydate1.setText(PassExpireDate);
                        break;
                    // Status "2" always shows lilPassport3. EEAPassId then picks passport values
                    // or the identity-card value.
                    case "2":
                        lilPassport3.setVisibility(View.VISIBLE);
                        lilWorkPermitNoSelect2.setVisibility(View.VISIBLE);
                    chk_WorkPermit.setChecked(false);
                        if (EEAPassId.equals("1")) {
                            txtPassportNumber2.setText(PassportNumber);
                            txtPassportissuedate2.setText(PassIssueDate);
                            txtPassportexpirydate2.setText(PassExpireDate);

                        } else if (EEAPassId.equals("2")) {
                            lilIdentifyCard.setVisibility(View.VISIBLE);
                            txtIdentityCard.setText(IdCardVal);
                        }
                        break;
                    // Status "3" runs two independent switches, so one RequiredDoc section and one
                    // OtherDoc section can both show. Example: RequiredDoc "5" with OtherDoc "9"
                    // shows the NI card and naturalisation sections together.
                    case "3":
                        lilWorkPermitNoSelect3.setVisibility(View.VISIBLE);
                        // "7" and "8" only reveal and tick a checkbox; doInBackground parses no
                        // values for them.
                        switch (RequiredDoc) {
                            case "7":
                                lilChkp45.setVisibility(View.VISIBLE);
                            chP45.setChecked(true);
                                break;
                            case "8":
                                lilChkp60.setVisibility(View.VISIBLE);
                            chk_p60.setChecked(true);
                                break;
                            case "5":
                                lilNiCard.setVisibility(View.VISIBLE);
                                txtNICard.setText(NIcardVal);
                                break;
                            case "10":
                                lilOtherDoc.setVisibility(View.VISIBLE);
                                txtOtherDoc.setText(OtherVal);
                                break;
                        }

                        // OtherDoc "1" reuses the same lilPassport, lilVisa and first-section text
                        // views as WorkPermit "1", and ticks chk_WorkPermit even though WorkPermit
                        // is "2".
                        switch (OtherDoc) {
                            case "3":
                                lilCertificate.setVisibility(View.VISIBLE);
                                txtBirthCertificate.setText(BirthCertificate);
                                break;
                            case "9":
                                lilNaturalisation.setVisibility(View.VISIBLE);
                                txtNaturalisation.setText(Nuturalization);
                                break;
                            case "1":
                                lilPassport.setVisibility(View.VISIBLE);
                                lilVisa.setVisibility(View.VISIBLE);
                            chk_WorkPermit.setChecked(true);
                                txtPassportNumber.setText(PassportNumber);
                                txtPassportissuedate.setText(PassIssueDate);
                                txtPassportexpirydate.setText(PassExpireDate);
                                txtIssuingcountry.setText(IssuingCountry);
                                txtVisatype.setText(VisaType);
                                txtVisaissuedate.setText(VisaIssueDate);
                                txtVisaexpirydate.setText(VisaExpireDate);
                                break;
                        }
                        break;
                }
            }
        }
        // This block mirrors the account 239 block. For both accounts, code "1" matches the branch
        // in doInBackground that reads the full passport and visa set.
        if (accountId.equals("250")) {
            if (WorkPermit.equals("1")) {
                lilPassport.setVisibility(View.VISIBLE);
                lilVisa.setVisibility(View.VISIBLE);
                chk_WorkPermit.setChecked(true);
                txtPassportNumber.setText(PassportNumber);
                txtPassportissuedate.setText(PassIssueDate);
                txtPassportexpirydate.setText(PassExpireDate);
                txtIssuingcountry.setText(IssuingCountry);
                txtVisatype.setText(VisaType);
                txtVisaissuedate.setText(VisaIssueDate);
                txtVisaexpirydate.setText(VisaExpireDate);
            } else if (WorkPermit.equals("2")) {
                chk_WorkPermit.setChecked(false);
                switch (CitizenshipStatusID) {
                    case "1":
                        lilWorkPermitNoSelect.setVisibility(View.VISIBLE);
                        lilPassport2.setVisibility(View.VISIBLE);
                        txtPassportNumber1.setText(PassportNumber);
                        txtPassportissuedate1.setText(PassIssueDate);
                        txtPassportexpirydate1.setText(PassExpireDate);
                        break;
                    case "2":
                        lilPassport3.setVisibility(View.VISIBLE);
                        lilWorkPermitNoSelect2.setVisibility(View.VISIBLE);
                        chk_WorkPermit.setChecked(false);
                        if (EEAPassId.equals("1")) {
                            txtPassportNumber2.setText(PassportNumber);
                            txtPassportissuedate2.setText(PassIssueDate);
                            txtPassportexpirydate2.setText(PassExpireDate);

                        } else if (EEAPassId.equals("2")) {
                            lilIdentifyCard.setVisibility(View.VISIBLE);
                            txtIdentityCard.setText(IdCardVal);
                        }
                        break;
                    case "3":
                        lilWorkPermitNoSelect3.setVisibility(View.VISIBLE);
                        switch (RequiredDoc) {
                            case "7":
                                lilChkp45.setVisibility(View.VISIBLE);
                                chP45.setChecked(true);
                                break;
                            case "8":
                                lilChkp60.setVisibility(View.VISIBLE);
                                chk_p60.setChecked(true);
                                break;
                            case "5":
                                lilNiCard.setVisibility(View.VISIBLE);
                                txtNICard.setText(NIcardVal);
                                break;
                            case "10":
                                lilOtherDoc.setVisibility(View.VISIBLE);
                                txtOtherDoc.setText(OtherVal);
                                break;
                        }

                        switch (OtherDoc) {
                            case "3":
                                lilCertificate.setVisibility(View.VISIBLE);
                                txtBirthCertificate.setText(BirthCertificate);
                                break;
                            case "9":
                                lilNaturalisation.setVisibility(View.VISIBLE);
                                txtNaturalisation.setText(Nuturalization);
                                break;
                            case "1":
                                lilPassport.setVisibility(View.VISIBLE);
                                lilVisa.setVisibility(View.VISIBLE);
                                chk_WorkPermit.setChecked(true);
                                txtPassportNumber.setText(PassportNumber);
                                txtPassportissuedate.setText(PassIssueDate);
                                txtPassportexpirydate.setText(PassExpireDate);
                                txtIssuingcountry.setText(IssuingCountry);
                                txtVisatype.setText(VisaType);
                                txtVisaissuedate.setText(VisaIssueDate);
                                txtVisaexpirydate.setText(VisaExpireDate);
                                break;
                        }
                        break;
                }
            }
         // Only under account 250 is WorkPermit "3" tested, and it only logs; no section is shown
         // for it.
         if (WorkPermit.equals("3")) {
             Log.e(TAG," 250 and WorkPermit is 3");
      }
        }
    }

    /**
     * Runs the request off the main thread. It returns null on success or on an invalid session,
     * and an error message otherwise. Each error path calls cancel(true) first, so AsyncTask
     * routes the message to onCancelled instead of onPostExecute.
     */
    public class getImigration extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Not cancelable by the user. Exactly one of onPostExecute or onCancelled runs
            // afterwards, and each dismisses it.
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
                JSONObject jsonObject = new JSONObject();
                // The plain request holds only the function name. The whole JSON text is encrypted
                // and then wrapped under the single key encryptedJson.
                jsonObject.put("Func", "EmpimmiDetailsGrp");
                Log.e("params", jsonObject.toString());
                String encryptedJSON = aes(jsonObject.toString());
                JSONObject finalJSON = new JSONObject();
                finalJSON.put("encryptedJson", encryptedJSON);
                Log.e("encparams", finalJSON.toString());
                conn = (HttpURLConnection) url.openConnection();
                // Each timeout is 15 seconds. On expiry a SocketTimeoutException, which is an
                // IOException, is thrown and ends in the "Server Not Reachable" message.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as the Cookie header when present. A reply of
                // "Invalid Session" is handled further down.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null)
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                conn.connect();
                // The body is written and the writer closed before getResponseCode, which waits
                // for the server's answer.
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(finalJSON.toString());
                os.close();
                int response_code = conn.getResponseCode();
                // Any status other than 200 skips reading and throws the generic exception below.
                if ((response_code == HttpURLConnection.HTTP_OK)) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so a multi-line body is joined with no
                    // separators before decryption.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    // An empty body throws Exception("null"). The generic catch turns it into the
                    // text "java.lang.Exception: null", which is shown to the user.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        String text = sb.toString();
                        Log.e(TAG, sb.toString());
                        // If decryption fails, the exception propagates to one of the catch blocks
                        // and the task is cancelled.
                        decryptedData = aes.decrypt(text, Common.SecretKey);
                        // An empty decrypted text throws, and the user sees "java.lang.Exception:
                        // decrypted data is null".
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                        else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                        } else {
                            Log.e("FMyImigrationDecrypted string is:", decryptedData);
                            // Returns without cancelling, so onPostExecute runs and spots this
                            // case through decryptedData.
                            if (decryptedData.equals("Invalid Session")) {
                                return null;
                            } else {
                                // getString and getJSONObject throw JSONException when a key is
                                // missing. One missing key aborts the whole load with the fixed
                                // message from that catch, and setData never runs.
                                JSONObject jsonObject1 = new JSONObject(decryptedData);
                                WorkPermit = jsonObject1.getString("WorkPermit");
                                CitizenshipStatusID = jsonObject1.getString("CitizenshipStatus");
                                    EEAPassId = jsonObject1.getString("EEAPassId");
                                     RequiredDoc = jsonObject1.getString("RequiredDoc");
                                 OtherDoc = jsonObject1.getString("OtherDoc");
                                // Each branch reads exactly the Details keys its matching setData
                                // branch displays, plus a few extra in some cases.
                                if (WorkPermit.equals("1")) {
                                    Details = jsonObject1.getJSONObject("Details");
                                    PassExpireDate = Details.getString("PassExpireDate");
                                    PassportNumber = Details.getString("PassNumber");
                                    IssuingCountry = Details.getString("PassIssueCountry");
                                    PassIssueDate = Details.getString("PassIssueDate");
                                    VisaType = Details.getString("VisaType");
                                    VisaExpireDate = Details.getString("VisaExpireDate");
                                    VisaNumber = Details.getString("VisaNum");
                                    VisaIssueDate = Details.getString("VisaIssueDate");
                                    VisaDoc = Details.getString("VisaDoc");
                                } else if (WorkPermit.equals("2")) {
                                    switch (CitizenshipStatusID) {
                                        case "1":
                                            Details = jsonObject1.getJSONObject("Details");
                                            PassExpireDate = Details.getString("PassExpireDate");
                                            PassportNumber = Details.getString("PassNumber");
                                            PassIssueDate = Details.getString("PassIssueDate");
                                            break;
                                        case "2":
                                            switch (EEAPassId) {
                                                case "1":
                                                    Details = jsonObject1.getJSONObject("Details");
                                                    PassExpireDate = Details.getString("PassExpireDate");
                                                    PassportNumber = Details.getString("PassNumber");
                                                    PassIssueDate = Details.getString("PassIssueDate");
                                                    break;
                                                case "2":
                                                    Details = jsonObject1.getJSONObject("Details");
                                                    IdCardDoc = Details.getString("IdCardDoc");
                                                    IdCardVal = Details.getString("IdCardVal");
                                                    break;
                                            }
                                            break;
                                        // Both switches run for status "3", each re-fetching
                                        // Details from the same parent object.
                                        case "3":
                                            switch (RequiredDoc) {
                                                // "7" and "8" only require that a Details object
                                                // exists; no values are read from it.
                                                case "7":
                                                    Details = jsonObject1.getJSONObject("Details");
                                                    break;
                                                case "8":
                                                    Details = jsonObject1.getJSONObject("Details");
                                                    break;
                                                case "5":
                                                    Details = jsonObject1.getJSONObject("Details");
                                                    NICardDoc = Details.getString("NICardDoc");
                                                    NIcardVal = Details.getString("NIcardVal");
                                                    break;
                                                case "10":
                                                    Details = jsonObject1.getJSONObject("Details");
                                                    OtherDocument = Details.getString("OtherDocument");
                                                    OtherVal = Details.getString("OtherVal");
                                                    break;
                                            }
                                            switch (OtherDoc) {
                                                case "3":
                                                    Details = jsonObject1.getJSONObject("Details");
                                                    BirthCertificate = Details.getString("BirthCertificate");
                                                    break;
                                                case "9":
                                                    Details = jsonObject1.getJSONObject("Details");
                                                    Nuturalization = Details.getString("Nuturalization");
                                                    break;
                                                case "1":
                                                    Details = jsonObject1.getJSONObject("Details");
                                                    PassExpireDate = Details.getString("PassExpireDate");
                                                    PassportNumber = Details.getString("PassNumber");
                                                    IssuingCountry = Details.getString("PassIssueCountry");
                                                    PassIssueDate = Details.getString("PassIssueDate");
                                                    VisaType = Details.getString("VisaType");
                                                    VisaExpireDate = Details.getString("VisaExpireDate");
                                                    VisaNumber = Details.getString("VisaNum");
                                                    VisaIssueDate = Details.getString("VisaIssueDate");
                                                    VisaDoc = Details.getString("VisaDoc");
                                                    break;
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                } else if (response_code != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            }  catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // The JSON parser's own message is logged only; the user sees this fixed text
                // instead.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            }catch (ProtocolException e) {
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
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            pDialog.dismiss();
            // Comparing with the literal first also copes with decryptedData being null.
            if ("Invalid Session".equals(decryptedData)) {
                Common.sessionExpire(fm);
                return;
            }
            setData();
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                // The Snackbar uses txtBirthCertificate only as an anchor to find a parent view,
                // so addWidget must have run before this point.
                Snackbar.make(txtBirthCertificate, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }

}
