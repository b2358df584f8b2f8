/*
 * Shows a full-width, centred dialog that takes an account id, user name and password and checks
 * them with an encrypted "CheckLogin" request on a background task. The request JSON is encrypted
 * with AES under Common.SecretKey and sent as the single field "encryptedJson". The reply body is
 * decrypted with the same key and parsed for Result, RoleId and ErrorMessage. Result "1" saves the
 * user, role and account ids to shared preferences and replaces the main container with
 * FMpinReset, "4" replaces it with FResetPassword, and "2" and "3" show a message. Every exception
 * inside the request cancels the task, and onCancelled shows the string that doInBackground
 * returned.
 */
package com.calbera.taras.fragment.login.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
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
import java.util.StringTokenizer;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class DFForgotMpin extends DialogFragment {
    public static final String FRAGMENT_TAG = "fforgotmpin";
    /**
     * Activity-level manager, so a successful result replaces the activity's R.id.f_main container
     * rather than anything inside this dialog.
     */
    private FragmentManager fm;
    private static final String TAG="DFForgotMpin";
    private Button btnCancel,btnSubmit;
    private EditText edtAccountId,edtPassword,edtUserName;
    /**
     * accountId, userName and password are filled by checkValidation on the UI thread before the
     * task starts and read by doInBackground; userId and roleId are set by getRoleId.
     */
    private String accountId,password,userName,result,rollId,roleId,userId;
    private ProgressDialog pDialog;
    private URL url = null;
    private HttpURLConnection conn;
    /**
     * Created by aes() and reused by doInBackground to decrypt the reply, so aes() must run before
     * the reply is decrypted.
     */
    private AES aes;
    private String decryptedData;
    /**
     * Holds the exception built for an empty body, empty decrypted text, an empty Result or a
     * non-200 status just before it is thrown to the catch blocks.
     */
    private Exception e;
    private String exception;
    private StringBuilder sb;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Copies the window's current attributes and changes only the width and height, so the
        // other window settings are kept.
        Dialog d = super.onCreateDialog(savedInstanceState);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(d.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;;
        lp.height =WindowManager.LayoutParams.WRAP_CONTENT;
        // Android requires requestFeature before the dialog's content is added, so it comes before
        // show().
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.show();
        d.getWindow().setGravity(Gravity.CENTER);
        // Applying the copied attributes last makes the dialog full width and only as tall as its
        // content.
        d.getWindow().setAttributes(lp);
        return d;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.df_forgot_mpin, container,false);
        fm = getActivity().getFragmentManager();
        addWidget(view);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open until the log-in succeeds, so a refusal can be corrected.
                if(checkValidation()){
                    Common.hideKeyboard(getActivity());
                    // A new task object is needed for each click because an AsyncTask instance can
                    // be executed only once.
                    new login().execute();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
    /**
     * Encrypts the given text with a fresh AES instance stored in the field; if encryption throws,
     * it logs the error and returns null.
     */
    public String aes(String key)
    {
        String encrypted=null;
        try {
            aes = new AES();
            encrypted = aes.encrypt(key, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException |
                InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e("Exception :",e.toString());

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            Log.e(" Security Exception :",e.toString());
        }
        return encrypted;
    }
    /**
     * Its result is null on success; on any failure it returns a message after cancel(true), which
     * routes that message to onCancelled instead of onPostExecute.
     */
    public class login extends AsyncTask<String,String,String>{
        @Override
        protected void onPreExecute()
        {
            // Not cancelable, so the user cannot close the progress dialog while the request is
            // running.
            pDialog = new ProgressDialog(getActivity(),R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL(UrlConfig.LOGIN_URL_ONLINE);
                JSONObject jObject = new JSONObject();
                jObject.put("Func", "CheckLogin");
                jObject.put("AccountId", accountId);
                jObject.put("Username", userName);
                jObject.put("Password", password);
                // The plain JSON with the credentials is encrypted first; only the ciphertext is
                // wrapped and sent.
                String encrypt = aes(jObject.toString());
                JSONObject json = new JSONObject();
                json.put("encryptedJson", encrypt);
                conn = (HttpURLConnection) url.openConnection();
                // Connect and read each time out after 15000 ms; a timeout is an IOException and
                // reaches the user as "Server Not Reachable".
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                conn.connect();
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(json.toString());
                os.close();
                // Only status 200 reads the body; any other status throws a generic exception
                // whose text becomes the message.
                int response_code = conn.getResponseCode();
                if (response_code == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

                    sb = new StringBuilder();
                    String line = null;
                    // readLine drops line breaks, so a multi-line body is joined without
                    // separators before it is decrypted.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    // An empty body throws Exception("null"), which the final catch turns into the
                    // message "java.lang.Exception: null".
                    if (sb == null || sb.toString().equals(""))
                    {
                        Log.e(TAG,"Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null)
                    {
                        String getJson = sb.toString();
                        decryptedData = aes.decrypt(getJson, Common.SecretKey);
                        if(decryptedData.equals("")||decryptedData==null||decryptedData.isEmpty())
                        {
                            e=new Exception("decrypted data is null");
                            throw e;
                        }

                        if(!decryptedData.equals("")&&decryptedData!=null&&!decryptedData.isEmpty()) {
                            JSONObject reader1 = new JSONObject(decryptedData);
                            // getString throws JSONException if a key is missing, which is
                            // reported as the fixed object-reference message.
                            String result = reader1.getString("Result");
                            String roleId = reader1.getString("RoleId");
                            String errormessage = reader1.getString("ErrorMessage");
                            Log.e(TAG, result);
                            Log.e("errormessage", errormessage);
                            if (result.equals("") || result == null || result.isEmpty()) {
                                e = new Exception("result is Null");
                                throw e;
                            }
                            if (result.equals("1")) {
                                Log.e("Result get ", "1");
                                // The ids are saved before the dialog is dismissed and the
                                // container is replaced.
                                getRoleId(roleId);
                                dismiss();
                                FMpinReset fMpinReset = new FMpinReset();
                                // commitAllowingStateLoss lets the replacement go ahead without
                                // throwing if the activity has already saved its state.
                                fm.beginTransaction().replace(R.id.f_main, fMpinReset, "fmpinReset").commitAllowingStateLoss();
                            }
                            else if (result.equals("2")) {
                                Snackbar.make(btnSubmit,"UserName Or Password Incorrect.",Snackbar.LENGTH_SHORT).show();
                            }
                            else if (result.equals("3")) {
                                Snackbar.make(btnSubmit,"InValid AccountId.",Snackbar.LENGTH_SHORT).show();
                            }
                            else if (result.equals("4")) {
                                Log.e(TAG, "First Time.");
                                dismiss();
                                FResetPassword resetPassword = new FResetPassword();
                                fm.beginTransaction().replace(R.id.f_main, resetPassword, "fResetPassword").commitAllowingStateLoss();
                            }

                        }
                    }
                }
                else if (response_code != 200) {
                    e = new Exception(" server not rechable");
                    throw e;

                }
            }
            catch (MalformedURLException e){
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // Marking the task cancelled sends the returned text to onCancelled; onPostExecute
                // is not called.
                cancel(true);
                return exception;
            }

            catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // The log keeps the JSON error detail, while the user is shown this fixed text.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            }
            catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            }
            catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            }
            catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            }
            // Null signals success; onPostExecute only closes the progress dialog because
            // navigation already happened.
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            pDialog.dismiss();

            if(!s.equals("")||s!=null||!s.isEmpty()){
                Log.e(TAG+"Exception :",""+s);
                // The message is anchored on the account id field and shown for the long duration.
                Snackbar.make(edtAccountId,s,Snackbar.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Splits on "_": "12_3" sets userId "12" and roleId "3", and "12_3_4" ignores "4". A value
     * with no "_" makes nextToken throw, and the task's catch-all reports that exception.
     */
    public void getRoleId(String roleId){
        // value has the form "<userId>_<roleId>"
        StringTokenizer st = new StringTokenizer(roleId,"_");
        userId= st.nextToken();
        this.roleId=st.nextToken();
        Log.d("roleId",this.roleId);
        Log.d("userId",userId);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.ROLE_ID,this.roleId);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.USER_ID,userId);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.ACCOUNT_ID,accountId);

    }
    /**
     * Copies the three fields into the values the task sends, reports the first empty one and
     * stops there. Only an exactly empty string is rejected, so a field holding spaces passes.
     */
    public boolean checkValidation(){
        accountId=edtAccountId.getText().toString();
        userName=edtUserName.getText().toString();
        password=edtPassword.getText().toString();
        if(accountId.equals("")){
            Snackbar.make(btnSubmit,"Enter AccountId",Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if(userName.equals("")){
            Snackbar.make(btnSubmit,"Enter UserName",Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if(password.equals("")){
            Snackbar.make(btnSubmit,"Enter Password",Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * Must run before the click listeners are attached in onCreateView, because those listeners
     * use btnSubmit and btnCancel.
     */
    public void addWidget(View view)
    {
        btnCancel=(Button)view.findViewById(R.id.btnCancel);
        btnSubmit=(Button)view.findViewById(R.id.btnSubmit);
        edtAccountId=(EditText)view.findViewById(R.id.edtAccountId);
        edtUserName=(EditText)view.findViewById(R.id.edtUserName);
        edtPassword=(EditText)view.findViewById(R.id.edtPassword);

    }
}
