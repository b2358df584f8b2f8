/*
 * Shows the signed-in user's device details. When the view is created, a background task posts an
 * AES-encrypted DeviceDetailsJson request to the employee endpoint and decrypts the reply. It
 * copies the fields of the reply's Device object into fields of the fragment. The background
 * thread writes those fields, and setData reads them on the UI thread once onPostExecute runs.
 * Every failure path cancels the task, so onCancelled runs instead and shows the stored message in
 * a Snackbar.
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

public class FMyDeviceDetails extends Fragment {

    public static final String FRAGMENT_TAG = "fdevicedetails" ;

    private static final String TAG = "FMyDeviceDetails";
    private ProgressDialog pDialog;
    private FragmentManager fm;
    private URL url = null;
    private AES aes = new AES();
    /**
     * Holds the exception built and thrown inside doInBackground; the catch blocks declare their
     * own parameter named e, which shadows this field.
     */
    private Exception e;
    private StringBuilder sb;
    private String decryptedData;
    /**
     * Message returned from doInBackground; since every failure also cancels the task, it reaches
     * onCancelled as the Snackbar text, and it stays null on success.
     */
    private String exception;
    private String userId, roleId, accountId;
    /**
     * doInBackground fills these from the Device object of the decrypted reply, and setData reads
     * them on the UI thread; BioDetailId and EmpId are stored but not shown.
     */
    private String BioDetailId, DuId, RFId, Password, DisplayName, EmpId;
    private String result;
    private HttpURLConnection conn;
    private TextView txtDuid, txtRFID, txtPassword, txtDisplayName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_deveice_details, container, false);

        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        fm = getFragmentManager();

        // The text views are bound before the task starts because onPostExecute and onCancelled
        // both use them.
        addWidget(view);
        // Runs asynchronously; the inflated view is returned at once and filled in when the task
        // completes.
        new getDeviceDetail().execute();

        return view;
    }

    public void addWidget(View view) {
        txtDuid = (TextView) view.findViewById(R.id.txtDuid);
        txtRFID = (TextView) view.findViewById(R.id.txtRFID);
        txtPassword = (TextView) view.findViewById(R.id.txtPassword);
        txtDisplayName = (TextView) view.findViewById(R.id.txtDisplayName);
    }

    /**
     * Encrypts plainText with Common.SecretKey through AES.encrypt; the listed crypto and I/O
     * exceptions are logged and swallowed, so the method then returns null instead of throwing.
     */
    public String aes(String plainText) throws GeneralSecurityException {
        String cipherText = null;
        try {
            cipherText = aes.encrypt(plainText, Common.SecretKey);

        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return cipherText;
    }


    /**
     * Writes the parsed fields into the views and must run on the UI thread, which is why
     * onPostExecute calls it; fields not set by the task keep their earlier values.
     */
    public void setData() {
        txtDuid.setText(DuId);
        txtRFID.setText(RFId);
        txtPassword.setText(Password);
        txtDisplayName.setText(DisplayName);

    }

    /**
     * Background task for the request: onPreExecute shows a blocking dialog, doInBackground does
     * the HTTP exchange and parsing, and then either onPostExecute or onCancelled dismisses the
     * dialog.
     */
    public class getDeviceDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            // Not cancelable, so the dialog stays up until one of the completion callbacks
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {
            try {
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);

                // The plaintext request is only {"Func":"DeviceDetailsJson"}; after encryption it
                // is wrapped as {"encryptedJson": ciphertext}.
                JSONObject params = new JSONObject();
                params.put("Func", "DeviceDetailsJson");
                Log.e("params", params.toString());

                String encryptedData = aes(params.toString());

                JSONObject encparams = new JSONObject();
                encparams.put("encryptedJson", encryptedData);
                Log.e("encparams", encparams.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Connect and read are each limited to 15 seconds; a timeout is an IOException and
                // ends in the Server Not Reachable message.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // When a stored session value exists it is sent as the Cookie header, tying the
                // request to the logged-in session.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null)
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(encparams.toString());
                wr.close();

                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    // readLine strips line breaks, so a multi-line reply is joined into one string
                    // before decryption.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    //Server Return Encrypted Data
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else {
                        //Decrypt The Data
                        if (sb != null) {
                            String encrypted = sb.toString();
                            Log.e(TAG, sb.toString());
                            // The whole reply body is ciphertext under the same key that encrypted
                            // the request.
                            decryptedData = aes.decrypt(encrypted, Common.SecretKey);
                            if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                                e = new Exception("decrypted data is null");
                                throw e;
                            } else if (!decryptedData.equals("") || decryptedData != null || !decryptedData.isEmpty()) {
                                // The decrypted response holds the device password, so only its length is logged
                                Log.e("FMyDeviceDetails" + "Decrypted string length is:", String.valueOf(decryptedData.length()));
                                // The server reports an expired session with this literal
                                // plaintext instead of JSON; sessionExpire receives the fragment
                                // manager, and the task still finishes normally with no fields
                                // set.
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                } else {
                                    // Expected shape:
                                    // {"Device":{"BioDetailId","EmpId","DuId","RFId","Password","DisplayName"}};
                                    // a missing key throws JSONException, which cancels the task
                                    // with a fixed message.
                                    JSONObject jsonObject = new JSONObject(decryptedData);
                                    JSONObject DeviceDetail = jsonObject.getJSONObject("Device");

                                    BioDetailId = DeviceDetail.getString("BioDetailId");
                                    EmpId = DeviceDetail.getString("EmpId");
                                    DuId = DeviceDetail.getString("DuId");
                                    RFId = DeviceDetail.getString("RFId");
                                    Password = DeviceDetail.getString("Password");
                                    DisplayName = DeviceDetail.getString("DisplayName");
                                }
                            }
                        }
                    }
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200 becomes a failure, and its toString is what the
                    // Snackbar shows.
                    e = new Exception(" server not rechable");
                    throw e;
                }
                // Returning null without cancelling makes AsyncTask call onPostExecute.
                return null;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // For JSON errors the detailed text is replaced by a fixed user-facing message.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
            } finally {
                // conn is a field, so it is null here only if no run of this fragment instance has
                // reached openConnection.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return exception;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            pDialog.dismiss();
            setData();

        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            pDialog.dismiss();
            // s is the message that doInBackground stored in exception; the Snackbar is anchored
            // to txtDisplayName.
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e("FMyDeviceDetails", s);
                Snackbar snackbar = Snackbar
                        .make(txtDisplayName, s, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }
}
