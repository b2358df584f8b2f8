/*
 * Runs a login screen: it reads account id, user name and password from the form, sends them to
 * the login endpoint as AES-encrypted JSON, and routes the user by the decrypted result code. The
 * login task posts the credentials and fills the shared fields Result, RoleId, EmpName and
 * EmpCode. Its onPostExecute reads those fields, stores session values through getRoleId, and then
 * either starts CheckPinGenerated or moves to password reset. CheckPinGenerated reads the stored
 * role, user and account back from shared preferences, posts a second encrypted request and swaps
 * in a PIN entry or PIN creation fragment. Both tasks share one ProgressDialog, connection, buffer
 * and exception field, and the second is started only from the first's success path, so they never
 * overlap.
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
import android.widget.Toast;

import com.calbera.taras.R;
import com.calbera.taras.asyncTask.ExcuteNetWorkOperation;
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
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds form state and server results in instance fields that the background tasks write and the
 * UI-thread callbacks read.
 */
public class FLogin extends Fragment {

    public static final String FRAGMENT_TAG = "fLogin";
    private Button btnLogin;
    private TextView txtForgotPwd;
    private EditText edtPassword, edtAccountId,edtUserName;

    private FragmentManager fm;
    private static final String TAG = "FLogin";
    private ProgressDialog pDialog;
    /**
     * One connection field serves both tasks; each doInBackground assigns it and disconnects it in
     * its finally block.
     */
    private HttpURLConnection conn;
    private URL url = null;
    private AES aes = new AES();
    /**
     * Written only by CheckPinGenerated; the login task declares a local of the same name that
     * shadows this field.
     */
    private String decryptedData;
    private StringBuilder sb;
    /**
     * Holds the exception built for an empty body or a non-200 status just before it is thrown, so
     * the generic catch handles it.
     */
    private Exception e;
    /**
     * Result, RoleId, EmpName and EmpCode are set from the login response on the background thread
     * and read later on the UI thread; pinResult is set by CheckPinGenerated and keeps its value
     * between runs.
     */
    private String Result,RoleId,EmpName,EmpCode,pinResult;
    /**
     * checkValidation copies the form text into these fields before the login task starts, and
     * doInBackground reads them from there. The exception field carries the message that
     * doInBackground returns to onCancelled.
     */
    private String accountId, userName, password, exception;
    private String roleId,userId,header,session_Id;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_login, container, false);
        // Uses the activity's manager, not a child manager, because the dialog and the R.id.f_main
        // container it replaces belong to the activity.
        fm = getActivity().getFragmentManager();

        btnLogin = (Button) rootView.findViewById(R.id.btnLogin);
        txtForgotPwd = (TextView) rootView.findViewById(R.id.txtForgotPwd);
        edtPassword = (EditText) rootView.findViewById(R.id.edtPassword);
        edtAccountId = (EditText) rootView.findViewById(R.id.edtAccountId);
        edtUserName = (EditText) rootView.findViewById(R.id.edtUserName);


        // Shows the forgot-password dialog under the tag fforgotpassword.
        txtForgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DForgotPassword dForgotPassword = new DForgotPassword();
                dForgotPassword.show(fm, "fforgotpassword");
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden and the task started only after validation passes,
                // because validation is also what fills accountId, userName and password.
                if (checkValidation()) {
                    Common.hideKeyboard(getActivity());
                    new login().execute();
                }
            }
        });
        return rootView;
    }

    /**
     * Checks account id, then user name, then password, and stops at the first empty one. For
     * example, with both user name and password blank, only the user name message shows. The text
     * is not trimmed, so a field holding only spaces passes.
     */
    public boolean checkValidation() {

        accountId = edtAccountId.getText().toString();
        userName = edtUserName.getText().toString();
        password = edtPassword.getText().toString();

        if (accountId.equals("")) {
            Snackbar.make(btnLogin, "You did not enter a accountId", Snackbar.LENGTH_SHORT).show();
            return false;

        } else if (userName.equals("")) {
            Snackbar.make(btnLogin, "You did not enter a userName", Snackbar.LENGTH_SHORT).show();
            return false;

        } else if (password.equals("")) {
            Snackbar.make(btnLogin, "You did not enter a password", Snackbar.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Encrypts with Common.SecretKey and returns null if any of the caught exceptions occurs,
     * after logging it. GeneralSecurityException must come last because the crypto exceptions
     * above it are its subclasses.
     */
    public String aes(String jsonString) {
        String asString = null;
        try {
            asString = aes.encrypt(jsonString, Common.SecretKey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return asString;

    }

    /**
     * The three generic types are not used for input. The task returns Result on success, or a
     * message after cancel(true). Because cancel(true) is called, AsyncTask hands that message to
     * onCancelled instead of onPostExecute.
     */
    public class login extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created on the UI thread and cannot be dismissed by the user; only
            // onPostExecute or onCancelled closes it.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                url = new URL(UrlConfig.LOGIN_URL_ONLINE);
                // The plain JSON carries Func CheckLogin and the three credentials. It is
                // encrypted to a string and sent wrapped as a one-key object under encryptedJson.
                JSONObject params = new JSONObject();
                params.put("Func", "CheckLogin");
                params.put("AccountId",accountId);
                params.put("Username",userName);
                params.put("Password",password);
                String aesJsonParams = aes(params.toString());
                JSONObject encparams = new JSONObject();
                encparams.put("encryptedJson", aesJsonParams);
                Log.e("encparams", encparams.toString());
                conn = (HttpURLConnection) url.openConnection();
                // 20-second connect and read timeouts; hitting either raises
                // SocketTimeoutException, which maps to the timeout message.
                conn.setReadTimeout(20000 );
                conn.setConnectTimeout(20000 );
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type","application/json");
                conn.connect();
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(encparams.toString());
                writer.close();
                // Reading the status code completes the request. Any status other than 200 throws
                // a plain Exception that reaches the generic catch, whose toString gives the text
                // "java.lang.Exception: Server Not Rechable, Try Again.".
                int c = conn.getResponseCode();
                if (c == 200) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null ;
                    // readLine drops line breaks, so a multi-line body is joined into one string
                    // before it is decrypted.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();

                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("Server Not Rechable, Try Again.");
                        throw e;
                    }
                    if (sb != null) {
                        String jsonDecrypt = sb.toString();
                        // The whole body is ciphertext under the same key. The plaintext must be a
                        // JSON object with Result, RoleId, EmpName, EmpCode and ErrorMessage. If
                        // any key is missing, getString throws JSONException, which maps to the
                        // fixed object-reference message.
                        String decryptedData = aes.decrypt(jsonDecrypt, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            Log.e(TAG, "Decrypted Data is empty");
                            e = new Exception("Server Not Rechable, Try Again.");
                            throw e;
                        }
                        Log.e(TAG, decryptedData);
                        JSONObject jdecryptedparams = new JSONObject(decryptedData);
                        Result = jdecryptedparams.getString("Result");
                        RoleId=jdecryptedparams.getString("RoleId");
                        EmpName=jdecryptedparams.getString("EmpName");
                        EmpCode=jdecryptedparams.getString("EmpCode");
                        Log.e("errormessage", jdecryptedparams.getString("ErrorMessage"));
                    }
                } else if (c != HttpURLConnection.HTTP_OK) {
                    e = new Exception("Server Not Rechable, Try Again.");
                    throw e;
                }

            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = "Connection Timeout, Try Again.";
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
                exception = "Server Not Rechable, Try Again.";
                cancel(true);
                return exception;

            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Rechable, Try Again.";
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
            // onPostExecute ignores this value and reads the Result field directly.
            return Result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Each known code shows a message or navigates: 1 stores the session and checks the
            // PIN, 2 and 3 report credential or account errors, 4 stores the session and opens
            // reset, FALSE reports a general failure. Any other value leaves the screen unchanged
            // apart from closing the dialog.
            pDialog.dismiss();
            if (Result.equals("1")) {
                try {
                    // A failure here is shown in a snackbar, but the success message and the PIN
                    // check still follow.
                    getRoleId(RoleId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Snackbar.make(btnLogin, e.toString(), Snackbar.LENGTH_SHORT).show();
                }
                    Snackbar.make(btnLogin, "Login Successfully.", Snackbar.LENGTH_SHORT).show();
                    new CheckPinGenerated().execute();
            }
            else if (Result.equals("2")) {
                Snackbar.make(btnLogin, "UserName Or Password Incorrect.", Snackbar.LENGTH_SHORT).show();
            }
            else if (Result.equals("3")) {
                Snackbar.make(btnLogin, "InValid AccountId.", Snackbar.LENGTH_SHORT).show();
            }
            else if (Result.equals("4")) {
                Log.e(TAG,"First Time.");
                try {
                    // Stores the session values before FResetPassword replaces R.id.f_main.
                    // commitAllowingStateLoss lets the swap proceed even if the activity has
                    // already saved its state.
                    getRoleId(RoleId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Snackbar.make(btnLogin, e.toString(), Snackbar.LENGTH_SHORT).show();
                }
                FResetPassword fResetPassword = new FResetPassword();
                fm.beginTransaction().replace(R.id.f_main,fResetPassword,"fResetPassword").commitAllowingStateLoss();
            }
            else if (Result.equals("FALSE")) {
                    Snackbar.make(btnLogin, "Sometthing Went Wrong, Try Again.", Snackbar.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();
            Log.e("FLoginException :", "" + result);
            Snackbar.make(edtAccountId, result, Snackbar.LENGTH_LONG).show();


        }

    }
    /**
     * RoleId has the form userId_roleId. For example, 17_3 gives userId 17 and roleId 3, and in
     * 17_3_9 the third token is ignored. StringTokenizer skips empty tokens, so 17 alone or _3
     * yields only one token, and the second nextToken throws NoSuchElementException, which the
     * callers show. The role, user and account stored here are what CheckPinGenerated sends next.
     */
    public void getRoleId(String roleId) throws Exception {
        StringTokenizer st = new StringTokenizer(roleId,"_");
        userId = st.nextToken();
        this.roleId = st.nextToken();
        Log.e("roleId", this.roleId);
        Log.e("userId", userId);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.ROLE_ID,this.roleId);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.USER_ID,userId);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.ACCOUNT_ID, accountId);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.USERNAME, userName);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.LOGIN_EMP_NAME, EmpName);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.LOGIN_EMP_CODE, EmpCode);
        Log.e("AccId",accountId);
        Log.e("Username",userName );
        Log.e("EmpName",EmpName );
        Log.e("EmpCode",EmpCode );
    }
    /**
     * The suppression covers the anonymous AsyncTask subclass that holds a reference to this
     * fragment. Both callbacks are empty, so this method takes no action on the response.
     */
    @SuppressLint("StaticFieldLeak")
    private void callLoginFunction(JSONObject params) {
        ExcuteNetWorkOperation excuteNetWorkOperation = new ExcuteNetWorkOperation(getActivity(),params,UrlConfig.LOGIN_URL_ONLINE,fm) {
            @Override
            public void OnReceiveError(String statusCode) {
            }

            @Override
            public void onReceiveData(String data) {
            }
        };
        excuteNetWorkOperation.execute();
    }
    /**
     * Depends on getRoleId having stored role, user and account ids, because it reads them from
     * shared preferences rather than from fields.
     */
    public class CheckPinGenerated extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reassigns the shared dialog field; the login dialog was already dismissed in
            // onPostExecute before this task starts.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            try {
                url = new URL(UrlConfig.LOGIN_URL_ONLINE);
                JSONObject params = new JSONObject();
                params.put("Func", "CheckPinGeneraete");
                params.put("RoleId",Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID));
                params.put("UserId",Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID));
                params.put("AccountId",Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID));
                Log.e("params", params.toString());
                String aesJsonParams = aes(params.toString());
                JSONObject encparams = new JSONObject();
                encparams.put("encryptedJson", aesJsonParams);
                Log.e("encparams", encparams.toString());
                conn = (HttpURLConnection) url.openConnection();
                // 15-second timeouts, shorter than the 20 seconds the login request uses.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /*milliseconds*/);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type","application/json");
                conn.connect();
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(encparams.toString());
                writer.close();
                int c = conn.getResponseCode();
                if (c == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    if (sb == null || sb.toString().equals("") )
                    {
                        Log.e("FLogin", "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        String jsonData = sb.toString();
                        Log.e("getJson",jsonData);
                        decryptedData = aes.decrypt(jsonData, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                        if (!decryptedData.equals("") || decryptedData != null || !decryptedData.isEmpty()) {
                            Log.e("FLoginDecrypted string is:", decryptedData);
                            // The literal reply Invalid Session is not JSON, so parsing is skipped
                            // and session expiry is handled instead. pinResult then keeps whatever
                            // it held before, which is null on a first run, so onPostExecute
                            // navigates nowhere.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                JSONObject jdecryptedparams = new JSONObject(decryptedData);
                                // ErrorMessage is read only so that a missing key raises
                                // JSONException. An empty Result is turned into an exception so it
                                // does not reach onPostExecute.
                                pinResult = jdecryptedparams.getString("Result");
                                jdecryptedparams.getString("ErrorMessage");
                                if (pinResult.equals("") || pinResult == null || pinResult.isEmpty()) {
                                    e = new Exception("result is Null");
                                    throw e;
                                }
                            }
                        }

                    }

                } else if (c != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e("FLogin", e.toString());
                exception = e.toString();
                cancel(true);
                return exception;


            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("FLogin", e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;

            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e("FLogin", e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("FLogin", e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FLogin", e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return pinResult;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            if ("True".equals(pinResult)) {
                FMpinEnter fMpinEnter = new FMpinEnter();
                fm.beginTransaction().replace(R.id.f_main,fMpinEnter,"fmpinenter").commitAllowingStateLoss();
            } else if ("False".equals(pinResult)) {
                FMpinGenrate fMpinGenrate = new FMpinGenrate();
                fm.beginTransaction().replace(R.id.f_main,fMpinGenrate,"fmpingenrate").commitAllowingStateLoss();
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e("FLoginException :", "" + result);
                Toast.makeText(getActivity(), "Server not reachable", Toast.LENGTH_LONG).show();
            }
        }
    }


}
