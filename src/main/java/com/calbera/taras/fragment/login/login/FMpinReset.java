/*
 * Lets a user set a new four-digit MPIN by typing it twice into two rows of single-digit boxes and
 * sending it to the login server. onCreateView finds the widgets, links the boxes of each row, and
 * starts the resetPin task only when both rows join to the same four characters. The task shows a
 * blocking progress dialog, AES-encrypts a small JSON request under Common.SecretKey, posts it
 * with any stored session cookie, decrypts the reply and, when Result is "True", swaps in
 * FMpinEnter. The click handler and the task share fields such as rpin, so the PIN is read before
 * execute is called. Failures cancel the task and hand a message to onCancelled, which shows it in
 * a Snackbar.
 */
package com.calbera.taras.fragment.login.login;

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
 * Extends the framework android.app.Fragment, so every transaction here goes through the
 * activity's android.app.FragmentManager.
 */
public class FMpinReset extends Fragment {
    public static final String FRAGMENT_TAG = "fmpinReset";
    private static final String TAG = "FMpinReset";
    /**
     * Built anew in each task's onPreExecute and dismissed by whichever of onPostExecute or
     * onCancelled runs.
     */
    private ProgressDialog pDialog;
    private EditText edtPin1;
    private EditText edtPin2;
    private EditText edtPin3;
    private EditText edtPin4;
    private EditText edtCPin1;
    private EditText edtCPin2;
    private EditText edtCPin3;
    private EditText edtCPin4;
    private Button btnResetPin;
    private TextView txtLogin;
    private HttpURLConnection conn;
    private String exception;
    private FragmentManager fm;
    private Exception e;
    /**
     * Filled by the reset button handler: the eight single boxes, then rpin and rcpin as their
     * joins; doInBackground reads rpin when it builds the request.
     */
    private String rpin, rpin1, rpin2, rpin3, rpin4, rcpin, rcpin1, rcpin2, rcpin3, rcpin4;
    private URL url = null;
    private StringBuilder sb;
    private String decryptedData;
    /**
     * One instance serves both directions: aes() encrypts the request and doInBackground decrypts
     * the reply, both with Common.SecretKey.
     */
    private AES aes = new AES();
    private String accountId, userId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_mpin_reset, container, false);
        // Taken from the activity rather than a child manager, so the replace calls below swap the
        // activity's R.id.f_main container.
        fm = getActivity().getFragmentManager();
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        // Must run before the moveCursor calls and listener setup, which use the fields it
        // assigns.
        addWidget(v);
        // Each call links a box to the next in its row; edtPin4 is never linked to edtCPin1, so
        // the two rows stay separate chains.
        Common.moveCursor(edtPin1, edtPin2);
        Common.moveCursor(edtPin2, edtPin3);
        Common.moveCursor(edtPin3, edtPin4);

        Common.moveCursor(edtCPin1, edtCPin2);
        Common.moveCursor(edtCPin2, edtCPin3);
        Common.moveCursor(edtCPin3, edtCPin4);

        edtPin1.requestFocus();

        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FLogin fLogin = new FLogin();
                // No addToBackStack call, so Back does not return to this screen after going to
                // login.
                fm.beginTransaction().replace(R.id.f_main, fLogin, "fLogin").commit();

            }
        });

        btnResetPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.hideKeyboard(getActivity());

                rpin1 = edtPin1.getText().toString();
                rpin2 = edtPin2.getText().toString();
                rpin3 = edtPin3.getText().toString();
                rpin4 = edtPin4.getText().toString();
                rcpin1 = edtCPin1.getText().toString();
                rcpin2 = edtCPin2.getText().toString();
                rcpin3 = edtCPin3.getText().toString();
                rcpin4 = edtCPin4.getText().toString();

                // The four boxes are joined in order, so "1", "2", "3", "4" become "1234". Each box
                // holds one digit, so a result shorter than four means a box is empty.
                rpin = rpin1 + rpin2 + rpin3 + rpin4;
                rcpin = rcpin1 + rcpin2 + rcpin3 + rcpin4;


                // Both rows must be complete and equal before the task starts; for example, "1234"
                // against "1243" passes the length check, fails equals, and starts nothing.
                if (rpin.length() == 4 && rcpin.length() == 4) {
                    if (rpin.equals(rcpin)) {
                        new resetPin().execute();
                    }
                } else if (rpin.length() < 4 || rcpin.length() < 4) {
                    Snackbar.make(edtCPin1, "Enter Mpin.", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }

    /**
     * The listed crypto and I/O exceptions are logged and swallowed, so the method returns null on
     * those failures and callers get no exception.
     */
    public String aes(String string) throws GeneralSecurityException {
        String encrypData = null;
        try {
            encrypData = aes.encrypt(string, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encrypData;
    }


    public void addWidget(View v) {
        btnResetPin = (Button) v.findViewById(R.id.btnResetPin);
        txtLogin = (TextView) v.findViewById(R.id.txtLogin);
        edtPin1 = (EditText) v.findViewById(R.id.edtPin1);
        edtPin2 = (EditText) v.findViewById(R.id.edtPin2);
        edtPin3 = (EditText) v.findViewById(R.id.edtPin3);
        edtPin4 = (EditText) v.findViewById(R.id.edtPin4);

        edtCPin1 = (EditText) v.findViewById(R.id.edtCPin1);
        edtCPin2 = (EditText) v.findViewById(R.id.edtCPin2);
        edtCPin3 = (EditText) v.findViewById(R.id.edtCPin3);
        edtCPin4 = (EditText) v.findViewById(R.id.edtCPin4);
    }


    /**
     * Executed with no arguments; all input comes from the fragment's fields, and the String
     * result carries an error message for onCancelled.
     */
    public class resetPin extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            // Not cancelable, so the user cannot dismiss it mid-request; only the task's callbacks
            // close it.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        @SuppressLint("LongLogTag")
        protected String doInBackground(String... strings) {
            try {

                url = new URL(UrlConfig.LOGIN_URL_ONLINE);

                JSONObject jsonParam = new JSONObject();
                // The Func value selects the server action, and the whole object is encrypted
                // before sending.
                jsonParam.put("Func", "UpdateMPin");
                jsonParam.put("Pin", rpin);

                String encryptedData = aes(jsonParam.toString());
                JSONObject dataToSend = new JSONObject();
                // The server receives only this wrapper, whose single encryptedJson key holds the
                // ciphertext.
                dataToSend.put("encryptedJson", encryptedData);
                conn = (HttpURLConnection) url.openConnection();
                // A 15-second connect or read stall raises an IOException, which the catch below
                // reports as Server Not Reachable.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                // The stored session value is sent as the Cookie header when present, tying the
                // request to the login session.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(dataToSend.toString());
                os.close();

                int responseCode = conn.getResponseCode();

                if (responseCode == 200) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String output;
                    // readLine strips line breaks, so a multi-line body is joined into one string
                    // before decryption.
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }

                    if (sb != null && !sb.toString().equals("")) {

                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        // Caught by the final catch, which returns e.toString(), here
                        // "java.lang.Exception: null".
                        throw e;
                    }
                    if (sb != null) {
                        String response = sb.toString();
                        // Decrypts the whole body; a decryption failure reaches the generic catch
                        // and its message goes to onCancelled.
                        decryptedData = aes.decrypt(response, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }

                        if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        }
                        // A plain "Invalid Session" reply goes to Common.sessionExpire; returning
                        // null means onPostExecute only dismisses the dialog.
                        if (decryptedData.equals("Invalid Session")) {
                            Common.sessionExpire(fm);
                            return null;
                        }

                        // The reply must be JSON with both Result and ErrorMessage keys; a missing
                        // key throws JSONException, which maps to the fixed message at the JSON
                        // catch.
                        JSONObject jo = new JSONObject(decryptedData);
                        String result = jo.getString("Result");
                        Log.e("errormessage", jo.getString("ErrorMessage"));
                        // Result is compared as text; any value other than "True" or "False" falls
                        // through to return null with no message. commitAllowingStateLoss lets the
                        // swap proceed even after the activity has saved its state.
                        if (result.equals("True")) {
                            Snackbar.make(edtCPin1, "Your Pin Reset Success.", Snackbar.LENGTH_SHORT).show();
                            FMpinEnter fMpinEnter = new FMpinEnter();
                            fm.beginTransaction().replace(R.id.f_main, fMpinEnter, "fmpinenter").commitAllowingStateLoss();
                        } else if (result.equals("False")) {
                            Snackbar.make(edtCPin1, "Please Try After Some Time.", Snackbar.LENGTH_SHORT).show();
                        }
                        return null;
                    }
                } else if (responseCode != 200) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // Because the task is cancelled, AsyncTask passes the returned string to
                // onCancelled instead of onPostExecute; each catch follows this pattern.
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // The exception text is replaced by a fixed message for any JSON failure.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // Protocol errors and, below, any other I/O error, timeouts included, share this
                // message.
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
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs after success, a "False" result or an expired session, all of which return
            // null, so only the dialog needs closing.
            pDialog.dismiss();
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e("FMpinResetException :", "" + s);
                // Shows the message returned by doInBackground for a long duration, anchored to
                // the first confirm box.
                Snackbar.make(edtCPin1, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }

}
