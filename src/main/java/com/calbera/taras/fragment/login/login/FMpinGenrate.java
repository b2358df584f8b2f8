/*
 * Collects a four-digit MPIN twice from eight single-character boxes and, when both entries match,
 * sends it to the login endpoint as AES-encrypted JSON. The click handler writes the joined digits
 * into the shared pin field, and the background task reads that field when it builds the request.
 * The task shows a blocking progress dialog, posts the request and decrypts the reply. On a "True"
 * result it records the MPIN flag in shared preferences and swaps in the MPIN entry fragment. A
 * caught failure stores a message in the exception field and cancels the task, so the cancel
 * callback shows that message instead of the normal completion.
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

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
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
 * Hosts the create-MPIN screen; onCreateView must run before the task, since the task uses the
 * fragment manager and the views it sets up.
 */
public class FMpinGenrate extends Fragment {

    //final variables
    public static final String FRAGMENT_TAG ="fmpingenrate";
    private static final String TAG = "FMpinGenrate";

    //widgets
    private Button btnGeneratePin;
    private EditText edtPin1, edtPin2, edtPin3, edtPin4, edtCPin1, edtCPin2, edtCPin3, edtCPin4;

    //fragment manager
    private FragmentManager fm;

    //Shared Preference
    private String userId, accountId;

    //local data storage
    private URL url = null;
    /**
     * Connection and response buffer live in fields shared with the task; each new task run
     * reassigns them.
     */
    private HttpURLConnection conn;
    private StringBuilder sb;
    /**
     * Holds the text doInBackground returns: a user-facing message after a caught failure, which
     * then reaches onCancelled; a successful run leaves it at its previous value.
     */
    private String exception;
    private String decryptedData;
    private Exception e;
    /**
     * pin and cpin hold the four boxes joined in order, e.g. "1","2","3","4" gives "1234"; only
     * pin is sent.
     */
    private String pin, pin1, pin2, pin3, pin4, cpin, cpin1, cpin2, cpin3, cpin4;

    //util classes
    private AES aes=new AES();

    //progress dialog
    private ProgressDialog pDialog;

    //==============================================================================================
    // Method to create view
    //==============================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //initialise variables
        View v= inflater.inflate(R.layout.f_mpin_genrate,container,false);
        // Kept for the task, which performs the fragment replacement after a successful reply.
        fm=getFragmentManager();
        btnGeneratePin=(Button)v.findViewById(R.id.btnGeneratePin);

        //Shared Preference
        userId=Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        accountId=Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);

        //Edit Text
        edtPin1=(EditText)v.findViewById(R.id.edtPin1);
        edtPin2=(EditText)v.findViewById(R.id.edtPin2);
        edtPin3=(EditText)v.findViewById(R.id.edtPin3);
        edtPin4=(EditText)v.findViewById(R.id.edtPin4);

        edtCPin1=(EditText)v.findViewById(R.id.edtCPin1);
        edtCPin2=(EditText)v.findViewById(R.id.edtCPin2);
        edtCPin3=(EditText)v.findViewById(R.id.edtCPin3);
        edtCPin4=(EditText)v.findViewById(R.id.edtCPin4);

        //move cursor in Edit Text
        Common.moveCursor(edtPin1,edtPin2);
        Common.moveCursor(edtPin2,edtPin3);
        Common.moveCursor(edtPin3,edtPin4);

        //move cursor in confirm Edit Text
        Common.moveCursor(edtCPin1,edtCPin2);
        Common.moveCursor(edtCPin2,edtCPin3);
        Common.moveCursor(edtCPin3,edtCPin4);

        //request focus on first edit text
        edtPin1.requestFocus();

        //==============================================================================================
        // generate pin
        //==============================================================================================
        btnGeneratePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin1=edtPin1.getText().toString();
                pin2= edtPin2.getText().toString();
                pin3= edtPin3.getText().toString();
                pin4= edtPin4.getText().toString();

                cpin1= edtCPin1.getText().toString();
                cpin2= edtCPin2.getText().toString();
                cpin3= edtCPin3.getText().toString();
                cpin4= edtCPin4.getText().toString();

                pin=pin1+pin2+pin3+pin4;
                cpin=cpin1+cpin2+cpin3+cpin4;

                // Each box holds one digit, so an entry with an empty box is shorter than four and
                // is rejected here.
                if(pin.length()<4 || cpin.length()<4){
                    Snackbar.make(btnGeneratePin,"Enter MPIN.", Snackbar.LENGTH_SHORT).show();
                }else{
                    // Only a matching pair starts the request; when the two entries differ, the
                    // click ends without a request.
                    if(pin.equals(cpin)){
                        // A fresh task instance is created on each click, as an AsyncTask can
                        // execute only once.
                        new genratePin().execute();
                    }
                }
            }
        });

        return v;
    }

    //==============================================================================================
    // Method to perform pining API call
    //==============================================================================================
    public class genratePin extends AsyncTask<String,String,String>{
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity(),R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            // Non-cancelable, so the user cannot dismiss it while the request is in flight; it is
            // dismissed in both onPostExecute and onCancelled.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        @SuppressLint("LongLogTag")
        protected String doInBackground(String... params) {
            try {
                url = new URL(UrlConfig.LOGIN_URL_ONLINE);
                    JSONObject jo = new JSONObject();
                    // Func names the server operation; role, user and account ids are read fresh
                    // from shared preferences rather than from the fields set in onCreateView.
                    jo.put("Func", "AddUserMPin");
                    jo.put("Pin", pin);
                    jo.put("RoleId", Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID));
                    jo.put("UserId", Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID));
                    jo.put("AccountId", Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID));

                //AES Encryption
                String enc=aes(jo.toString());

                JSONObject jo1=new JSONObject();
                jo1.put("encryptedJson",enc);

                    //Http Connection
                    conn = (HttpURLConnection) url.openConnection();
                    // Each timeout is 15000 ms, i.e. 15 seconds, one for reading and one for
                    // connecting.
                    conn.setReadTimeout(15000 /* milliseconds */);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Accept", "application/json");
                    conn.setRequestProperty("Content-type", "application/json");
                    conn.connect();

                    //POST PARAMS
                    OutputStreamWriter out = new
                            OutputStreamWriter(conn.getOutputStream());

                    out.write(jo1.toString());

                    // Closing the writer flushes the body before the response code is requested.
                    out.close();


                //GETTING RESPONSE
                int response_code = conn.getResponseCode();

                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {

                    // Read data sent from server
                    InputStream input = conn.getInputStream();

                    BufferedReader reader = new BufferedReader(new
                            InputStreamReader(input, "UTF-8"));
                    sb = new StringBuilder();
                    String line;

                    // readLine drops line breaks, so a multi-line reply is joined into one string
                    // before decryption.
                    while ((line = reader.readLine()) != null) {
                        // Append server response in string
                        sb.append(line);
                    }

                    // Fail if the server sent an empty response
                    if(sb==null|| sb.toString().equals("")){
                        Log.e("FMpinGenrate","Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }

                    if(sb!=null){
                        String getdata=sb.toString();
                        // The reply body is itself AES ciphertext under the same key as the
                        // request.
                        decryptedData=aes.decrypt(getdata,Common.SecretKey);
                        if(decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()){
                            e = new Exception("decrypted data is null");
                            throw e;
                        }else if(decryptedData.equals("") && decryptedData ==null && decryptedData.isEmpty()){

                        } else{
                            JSONObject jo3 = new JSONObject(decryptedData);

                            // getString throws JSONException if either key is absent; that is
                            // caught below and shown as a fixed message.
                            String res = jo3.getString("Result");
                            String msg = jo3.getString("ErrorMessage");
                            Log.e("errormessage",msg);
                            // Result is compared as the exact strings "True" and "False"; any
                            // other value leaves the screen unchanged and shows no message.
                            if(res.equals("True")){

                                //place data in shared preference
                                Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.MPIN,String.valueOf(true));

                                //go to Mpin enter fragment
                                FMpinEnter fe=new FMpinEnter();

                                //from one fragment to another
                                fm.beginTransaction().replace(R.id.f_main,fe,"fmpinenter").commitAllowingStateLoss();
                            }else if(res.equals("False")){
                                Snackbar.make(edtCPin1, "Please Try After Some Time.", Snackbar.LENGTH_SHORT).show();
                            }

                        }
                    }

                // error if server is not reachable
                }else if(response_code != HttpURLConnection.HTTP_OK){
                    // Exceptions thrown inside the try are caught by the general Exception
                    // handler, so the message shown becomes the exception's toString, e.g.
                    // "java.lang.Exception:  server not rechable".
                    e = new Exception(" server not rechable");
                    throw e;


                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e("FMpinGenrate",""+e.toString());
                exception=e.toString();
                // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, passing
                // this method's return value.
                cancel(true);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("FMpinGenrate",""+e.toString());
                exception=e.toString();
                // The technical text is overwritten, so the user sees a fixed message while the
                // original is only logged above.
                exception="Object reference not set to an instance of an object";
                cancel(true);
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e("FMpinGenrate",""+e.toString());
                exception=e.toString();
                // Protocol and IO failures both surface to the user as the same fixed text.
                exception="Server Not Reachable";
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("FMpinGenrate",""+e.toString());
                exception=e.toString();
                exception="Server Not Reachable";
                cancel(true);
            }catch (Exception e){
                e.printStackTrace();
                Log.e("FMpinGenrate",""+e.toString());
                exception=e.toString();
                cancel(true);
            }
            // After a failure this value goes to onCancelled; on success it goes to onPostExecute,
            // which only dismisses the dialog.
            return exception;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
        }
        @Override
        protected void onCancelled(String aVoid) {
            // aVoid is the string doInBackground returned, i.e. the stored exception message shown
            // in the snackbar below.
            super.onCancelled(aVoid);
            pDialog.dismiss();
            if(!aVoid.equals("")||aVoid!=null||!aVoid.isEmpty()){
                Log.e("FMpinGenrateException :",""+aVoid);
                Snackbar.make(edtCPin1,aVoid,Snackbar.LENGTH_LONG).show();
            }
        }

    }

    //==============================================================================================
    // Method to encrypt string
    //==============================================================================================
    public String aes(String params){
        try {
            String encryptedData=aes.encrypt(params,Common.SecretKey);
            return encryptedData;
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e("FMpinGenrate",e.toString());
        }catch (GeneralSecurityException e){
            e.printStackTrace();
            Log.e("FMpinGenrate",e.toString());
        }
        return null;
    }
}
