/*
 * Lets a user set a new login password, then sends them to the MPIN entry or MPIN creation screen.
 * The click handler runs checkValidation, which also stores the typed password, and then starts
 * ResetLoginPass. That task posts an AES-encrypted "FirstLoginReset" request to the login URL; if
 * the decrypted reply has Result "True", it starts CheckPinGenerated. That task asks the same URL
 * whether a PIN exists and swaps the fragment in R.id.f_main based on the answer. Both tasks share
 * the outer fields url, conn, sb, decryptedData, pDialog and e, and they must not run at the same
 * time.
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

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be shown inside an activity whose layout has a container with id R.id.f_main, because
 * CheckPinGenerated replaces the content of that container.
 */
public class FResetPassword extends Fragment {

    // widgets
    private EditText edtNewPass, edtConfirmPass;
    private Button btnReset;

    /**
     * Both tasks reassign this and conn; the field values are only meaningful while one task is
     * running.
     */
    private URL url = null;
    private AES aes = new AES();
    /**
     * newPass is filled by checkValidation and later read on the background thread by
     * ResetLoginPass, so validation must finish before the task starts. result and pinResult hold
     * the server's "Result" value for onPostExecute, which reads these fields instead of its own
     * parameter.
     */
    private String decryptedData, newPass, cnfPass, password, exception, result, pinResult;
    private HttpURLConnection conn;
    /**
     * Each task creates a new dialog in onPreExecute and dismisses it in either onPostExecute or
     * onCancelled, so only one dialog is open at a time.
     */
    private ProgressDialog pDialog;
    private Exception e;
    private StringBuilder sb;
    /**
     * Taken from the activity rather than from this fragment, so the replacements in
     * CheckPinGenerated act on the activity's own containers.
     */
    private FragmentManager fm;

    /**
     * Public so that other code can add or find this fragment by this tag.
     */
    public static final String FRAGMENT_TAG = "fResetPassword";
    private static final String TAG = "FResetPassword";


    /* fetching SharedPreferences */
    private String accountId, roleId, userId;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must
     * remain.
     */
    public FResetPassword() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated with attachToRoot false; the framework attaches it to the container
        // itself.
        View view = inflater.inflate(R.layout.f_reset_password, container, false);

        /*Getting AccountId from SharedPreferences*/
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);

        /*Getting UserId from SharedPreferences*/
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);

        // Stored now because getActivity() is available here, and the later fragment swap happens
        // from a task callback.
        fm = getActivity().getFragmentManager();
        // Must run before the listener is set, otherwise btnReset would still be null.
        addWidget(view);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each valid click starts a new ResetLoginPass; an AsyncTask instance can only be
                // executed once.
                if (checkValidation()) {
                    ResetLoginPass resetLoginPass = new ResetLoginPass();
                    resetLoginPass.execute();
                }
            }
        });
        return view;
    }//onCreateView

    /* initializing widgets */
    public void addWidget(View view) {
        // Casts assume the layout declares these ids with these widget types; a mismatch fails
        // here with a ClassCastException.
        edtNewPass = (EditText) view.findViewById(R.id.edtNewPass);
        edtConfirmPass = (EditText) view.findViewById(R.id.edtConfirmPass);
        btnReset = (Button) view.findViewById(R.id.btnReset);
    }//addWidget


    /* Checking eidtext Validation */
    public boolean checkValidation() {
        // Reads both fields on every call and leaves them in newPass and cnfPass, so the password
        // that gets sent is the text as it was at the last validation.
        newPass = edtNewPass.getText().toString();
        cnfPass = edtConfirmPass.getText().toString();
        // Checks run in order and stop at the first failure: empty new password, then empty
        // confirmation, then a mismatch. For example, "abc" and "abd" pass the first two checks
        // and stop at the third. The comparison is exact and case-sensitive.
        if (newPass.equals("")) {
            Snackbar.make(btnReset, "Enter New Paasword", Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (cnfPass.equals("")) {
            Snackbar.make(btnReset, "Enter Confirm Password", Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (!newPass.equals(cnfPass)) {
            Snackbar.make(btnReset, "New Password and Confirm Password Does not Match", Snackbar.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }//checkValidation()

    /* Encrypting JSON */
    public String aes(String encPass) {
        try {
            // Encrypts with the shared Common.SecretKey. The server is expected to decrypt with
            // the same key, and replies are decrypted with it too.
            return aes.encrypt(encPass, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        // Reached only after a crypto or IO exception has been logged, so callers get null instead
        // of ciphertext.
        return null;
    }

    /* Checking if mpin generated before or not */
    public class CheckPinGenerated extends AsyncTask<String, String, String> {
        /**
         * Runs on the UI thread before doInBackground; the dialog is not cancelable, so the user
         * waits for the request to finish.
         */
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        /**
         * Runs on a worker thread. It returns either pinResult or an error string, and the error
         * path routes through cancel so that onCancelled receives that string.
         */
        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            try {
                //creating your URL
                url = new URL(UrlConfig.LOGIN_URL_ONLINE);

                //Adding Parameter
                JSONObject params = new JSONObject();
                // The server picks its operation from the "Func" value; the account and user ids
                // come from shared preferences read in onCreateView.
                params.put("Func", "CheckPinGeneraete");
                params.put("AccountId", accountId);
                params.put("UserId", userId);

                Log.e("params", params.toString());
                //Encrypting Parameter
                String plainJSON = params.toString();
                // Only the encrypted string is sent, wrapped as the single field "encryptedJson"
                // of an outer JSON object.
                String encryptedJSON = aes(plainJSON);

                //Convert encrypted json to JSON Object again
                JSONObject encJson = new JSONObject();
                encJson.put("encryptedJson", encryptedJSON);
                Log.e("encparams", encJson.toString());

                //Connection to the SERVER and response getting here
                conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 15000 ms, i.e. 15 seconds each for connecting and for waiting
                // on data; expiry surfaces as an IOException and so as "Server Not Reachable".
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                conn.connect();

                //Sending json to server here
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(encJson.toString());
                writer.close();

                // Reading the status code completes the request; only 200 continues, and any other
                // code, such as 500, throws below.
                int HttpResult = conn.getResponseCode();

                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String line = null;
                    sb = new StringBuilder();

                    // readLine drops line breaks, so a body of "ab" and "cd" on two lines becomes
                    // "abcd" before decryption.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();

                    // An empty body is an error rather than a "False" answer; the thrown Exception
                    // lands in the generic catch.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else {
                        if (sb != null) {
                            String getJson = sb.toString();
                        /*This is my Json String*/
                            decryptedData = aes.decrypt(getJson, Common.SecretKey);

                            if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                                e = new Exception("decrypted data is null");
                                throw e;
                            } else if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                                //Do Nothing
                            } else {
                                // getString throws JSONException when "Result" or "ErrorMessage"
                                // is missing, so a reply without both keys is reported as an
                                // error.
                                JSONObject json = new JSONObject(decryptedData);
                                pinResult = json.getString("Result");
                                String errormessage = json.getString("ErrorMessage");

                                Log.e(TAG, pinResult);
                                Log.e("errormessage", errormessage);

                                if (pinResult.equals("") || pinResult == null || pinResult.isEmpty()) {
                                    e = new Exception("result is Null");
                                    throw e;
                                }

                            }
                        }
                    }
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    // This Exception is caught by the generic handler below, so its text reaches
                    // onCancelled as the exception's toString().
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException mue) {
                mue.printStackTrace();
                Log.e(TAG, mue.toString());
                //set exception here
                exception = mue.toString();
                // After cancel(true), AsyncTask passes this return value to onCancelled instead of
                // onPostExecute; every catch follows this pattern.
                cancel(true);
                return exception;
            } catch (JSONException js) {
                js.printStackTrace();
                Log.e(TAG, js.toString());
                //set exception here
                exception = js.toString();
                // Overwrites the parse message with a fixed text; only the generic and URL
                // handlers keep the exception's own text.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException pe) {
                pe.printStackTrace();
                Log.e(TAG, pe.toString());
                //set exception here
                exception = pe.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                //set exception here
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                //set exception here
                exception = e.toString();
                cancel(true);
                return exception;
            } finally {
                // Runs after both the normal return and the early returns in the catches, so the
                // connection is released on every path.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return pinResult;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            // "True" means a PIN already exists, so the entry screen is shown; "False" leads to
            // PIN creation. Any other value only closes the dialog and stays on this screen.
            if (pinResult.equals("True")) {
                FMpinEnter fMpinEnter = new FMpinEnter();
                // commitAllowingStateLoss lets the swap happen even if the activity has already
                // saved its state, at the cost of possibly losing this transaction on restore.
                fm.beginTransaction().replace(R.id.f_main, fMpinEnter, "fmpinenter").commitAllowingStateLoss();
            } else if (pinResult.equals("False")) {
                FMpinGenrate fMpingenerate = new FMpinGenrate();
                fm.beginTransaction().replace(R.id.f_main, fMpingenerate, "fmpingenrate").commitAllowingStateLoss();
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            pDialog.dismiss();
            // Any non-empty error string leads to the same generic toast; the detail appears only
            // in the log.
            if (s.equals("") || s == null || s.isEmpty()) {
                //DO NOthing
            } else {
                Log.e(TAG + "Exception :", s + "");
                Toast.makeText(getActivity(), "Server not reachable", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * First step of the flow; only a "True" result moves on to the PIN check.
     */
    public class ResetLoginPass extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Same dialog as in CheckPinGenerated, but with an explicit AppCompat alert style.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            try {
                //creating your URL
                url = new URL(UrlConfig.LOGIN_URL_ONLINE);

                //Adding Parameter
                JSONObject params = new JSONObject();
                // Same request envelope as the PIN check, plus "Password" taken from newPass,
                // which checkValidation set on the UI thread.
                params.put("Func", "FirstLoginReset");
                params.put("AccountId", accountId);
                params.put("UserId", userId);
                params.put("Password", newPass);

                //Encrypting Parameter
                String plainJSON = params.toString();
                String encryptedJSON = aes(plainJSON);

                //Convert encrypted json to JSON Object again
                JSONObject encJson = new JSONObject();
                encJson.put("encryptedJson", encryptedJSON);

                //Connection to the SERVER and response getting here
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                conn.connect();

                //Sending json to server here
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(encJson.toString());
                writer.close();

                int HttpResult = conn.getResponseCode();

                // Reply handling matches CheckPinGenerated: concatenate lines, decrypt, parse, and
                // require a non-empty "Result".
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String line;
                    sb = new StringBuilder();

                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();

                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else {
                        if (sb != null) {
                            String getJson = sb.toString();
                        /*This is my Json String*/
                            decryptedData = aes.decrypt(getJson, Common.SecretKey);

                            if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                                e = new Exception("decrypted data is null");
                                throw e;
                            } else if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                                //Do Nothing
                            } else {
                                JSONObject json = new JSONObject(decryptedData);
                                // Stored in the field so that onPostExecute can branch on it.
                                result = json.getString("Result");
                                String errormessage = json.getString("ErrorMessage");

                                Log.e("errormessage", errormessage);
                                Log.e(TAG, result);


                                if (result.equals("") || result == null || result.isEmpty()) {
                                    e = new Exception("result is Null");
                                    throw e;
                                }

                            }
                        }
                    }
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException mue) {
                mue.printStackTrace();
                Log.e(TAG, mue.toString());
                //set exception here
                exception = mue.toString();
                cancel(true);
                return exception;
            } catch (JSONException js) {
                js.printStackTrace();
                Log.e(TAG, js.toString());
                //set exception here
                exception = js.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException pe) {
                pe.printStackTrace();
                Log.e(TAG, pe.toString());
                //set exception here
                exception = pe.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                //set exception here
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                //set exception here
                exception = e.toString();
                cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Reached only on success; error paths return earlier through cancel.
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();

            // This task's dialog is dismissed before CheckPinGenerated opens its own, so the two
            // never overlap. "False" keeps the user on the form with a retry message, and any
            // other value does nothing.
            if (result.equals("True")) {

                //Code to check if MPIN Generated or not and redirect according to that
                CheckPinGenerated checkPinGenerated = new CheckPinGenerated();
                checkPinGenerated.execute();

            } else if (result.equals("False")) {
                Snackbar.make(btnReset, "Please Try After Some Time", Snackbar.LENGTH_SHORT).show();
            }

        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            pDialog.dismiss();
            // Reached after any failure in doInBackground, including a non-200 status or an empty
            // reply, and shows the same toast in every case.
            if (s.equals("") || s == null || s.isEmpty()) {
                //DO NOthing
            } else {
                Log.e(TAG + "Exception :", s + "");
                Toast.makeText(getActivity(), "Server not reachable", Toast.LENGTH_LONG).show();
            }
        }
    }
}
