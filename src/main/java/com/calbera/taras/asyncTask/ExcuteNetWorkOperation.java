/*
 * Abstract background task that POSTs a JSON object to one URL and hands the server's decrypted
 * reply to a subclass. The request JSON is AES-encrypted with Common.SecretKey and sent wrapped
 * under the key "encryptedJson", with the stored session cookie when one exists; the reply body is
 * decrypted with the same key. onPreExecute shows a non-cancelable progress dialog, doInBackground
 * does the network round trip, and then exactly one of onPostExecute or onCancelled dismisses the
 * dialog and calls the matching abstract callback. Failures are turned into user-facing message
 * strings rather than thrown.
 */
package com.calbera.taras.asyncTask;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.encryption.AES;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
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
 * The request body comes from the constructor's JSONObject, so any parameters passed to execute
 * are ignored.
 */
public abstract class ExcuteNetWorkOperation extends AsyncTask<String, Void, String> {

    private HttpURLConnection connection;
    private URL url;
    private String success, exception;
    private String URLs;
    private FragmentManager fm;
    private ProgressDialog pDialog;
    private StringBuilder sb;
    private Exception e;
    /**
     * A single AES instance serves both encrypting the request and decrypting the reply.
     */
    private AES aes = new AES();
    private final String TAG=ExcuteNetWorkOperation.class.getSimpleName();
    private JSONObject jsonObject;

    @SuppressLint("StaticFieldLeak")
    public Context context;

    public ExcuteNetWorkOperation(Context context, JSONObject jsonObject, String URLs, FragmentManager fm) {

        this.context = context;
        this.jsonObject = jsonObject;

        this.URLs = URLs;
        this.fm = fm;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // This runs on the UI thread before doInBackground, so the dialog exists by the time
        // either completion callback dismisses it.
        pDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @SuppressLint("LongLogTag")
    @Override
    protected String doInBackground(String... params) {

        String TAG=ExcuteNetWorkOperation.class.getSimpleName()+">doInBackground";
        try {
            url = new URL(URLs);

            connection = (HttpURLConnection) url.openConnection();
            // Both the connect and the read wait are capped at 15 seconds.
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-type", "application/json");
            // The Cookie header is sent only when a session value has been stored.
            if (Common.getSharedKey(context, Common.SP_PARAM.SESSION_VALUE) != null) {
                connection.setRequestProperty("Cookie", Common.getSharedKey(context, Common.SP_PARAM.SESSION_VALUE));
            }
            connection.connect();

            // Produces a body shaped like {"encryptedJson": "<ciphertext>"}.
            String JsonEncrypt = aesEncrypt(jsonObject.toString());

            JSONObject json=new JSONObject();
            json.put("encryptedJson",JsonEncrypt);

            Log.e(TAG+"JsonEncrypt",json.toString());
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(json.toString());
            writer.close();
            // Any status other than 200 is raised as an exception, which the generic catch maps to
            // the "Server Not Rechable" message.
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader br = null;
                br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                sb = new StringBuilder();
                String line;
                // readLine strips line breaks, so a multi-line body is joined into one string
                // before decryption.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                // An empty body is thrown as an exception and ends in the generic catch below.
                if (sb == null || sb.toString().equals("")) {
                    Log.e("Return Value", "Builder is empty");
                    e = new Exception("Response is empty.");

                    throw e;
                } else if (sb != null) {
                    success = sb.toString();
                    success=aes.decrypt(success,Common.SecretKey);

                    Log.e(TAG+"Json string is:",success);
                    if(success.equals("") || success==null || success.isEmpty()) {
                        e = new Exception("decrypted data is null");
                        throw e;
                    }
                    else if(!success.equals("") || success!=null || !success.isEmpty()) {
                        Log.e(TAG+"Decrypted string is:",success);
                        // The literal reply "Invalid Session" triggers Common.sessionExpire but is
                        // still returned, so onReceiveData receives it too.
                        if (success.equals("Invalid Session")) {
                            Common.sessionExpire(fm);
                            Log.e("success", success);
                        }
                        return success;

                    }
                    else {
                        Log.e("success", success);
                        return success;
                    }
                }
            } else if (responseCode != HttpURLConnection.HTTP_OK) {
                e = new Exception("server not found");
                throw e;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG,"Exception1: " + e);
            exception = "Object reference not set to an instance of an object.";
            // After cancel(true), AsyncTask delivers the returned string to onCancelled instead of
            // onPostExecute, which routes this message to OnReceiveError.
            cancel(true);
            return exception;
        }
        catch (SocketException |  MalformedURLException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            exception = "Connection TimeOut Please Try Again.";
            cancel(true);
            return exception;
        }
        catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            exception = "Server Not Rechable Please Try Again.";
            cancel(true);
            return exception;
        }
        return success;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        pDialog.dismiss();
        try {
            // A JSONException thrown by the subclass while parsing is only printed, not reported
            // through OnReceiveError.
            onReceiveData(result);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCancelled(String result) {
        super.onCancelled(result);
        pDialog.dismiss();

        OnReceiveError(result);
    }

    public abstract void onReceiveData(String result) throws JSONException;
    public abstract void OnReceiveError(String result);

    /**
     * Returns null when encryption throws one of the listed exceptions; other
     * GeneralSecurityException subtypes propagate to doInBackground's generic catch.
     */
    public String aesEncrypt(String stringToBeEncrypted) throws GeneralSecurityException {
        String encryptedString =null;
        try {
            encryptedString =aes.encrypt(stringToBeEncrypted,Common.SecretKey);
        }catch (InvalidKeyException |NoSuchAlgorithmException |NoSuchPaddingException |IOException |
                InvalidAlgorithmParameterException |IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encryptedString;
    }
}
