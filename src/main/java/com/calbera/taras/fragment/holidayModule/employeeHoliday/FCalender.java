/*
 * Fetches the signed-in employee's holiday calendar for the current month from the holiday service
 * whenever the fragment's view is created. onCreateView reads the account, user and employee ids
 * from shared preferences and starts GetCalendarData. That task builds a JSON request in the
 * background, encrypts it with aes, posts it wrapped in another JSON object and decrypts the reply
 * into decryptedData. Any failure inside the task becomes a message string and the task cancels
 * itself, so errors reach onCancelled rather than onPostExecute. The employee id must be read
 * before the task starts, since doInBackground puts it into the request.
 */
package com.calbera.taras.fragment.holidayModule.employeeHoliday;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import java.util.Calendar;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class FCalender extends Fragment {

    private static final String TAG = "FCalender";
    public static final String FRAGMENT_TAG = "fCalender";
    /**
     * accountId, userId and empId are filled from shared preferences in onCreateView; empId is the
     * value sent as EmpId in the request.
     */
    private String accountId,userId,empId, sessionId,roleId;
    private FragmentManager fm;

    /**
     * Holds the exception thrown on purpose in doInBackground, so empty replies and non-200
     * responses go through the same catch blocks as library errors.
     */
    private Exception e;
    private ProgressDialog pDialog;
    /**
     * Kept as a field so the finally block in doInBackground can disconnect it whichever path the
     * request took.
     */
    private HttpURLConnection conn;
    /**
     * Set from the decrypted reply of the last request; an empty result is treated as an error.
     */
    private String decryptedData;
    private String result, exception;
    private URL url = null;
    private StringBuilder sb;
    private AES aes = new AES();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_calendar, container, false);

        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        empId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);

        fm=getActivity().getFragmentManager();

        addWidget(view);
        // The task runs each time the view is created, so returning to this fragment sends a new
        // request.
        new GetCalendarData().execute();

        return view;
    }

    public void addWidget(View view) {



    }


    /**
     * Encrypts data with the shared Common.SecretKey through the AES helper and returns the cipher
     * text. On any key, padding, algorithm or I/O failure it logs the error and returns null
     * instead of throwing, so callers get null rather than an exception.
     */
    public String aes(String data) {
        try {
            data = aes.encrypt(data, Common.SecretKey);

        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            return null;
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            return null;
        }
        return data;
    }

    /**
     * Runs the calendar request off the main thread; it takes no parameters, and its String result
     * is an error message, or null on success.
     */
    public class GetCalendarData extends AsyncTask<String,String,String>
    {

        @Override
        protected void onPreExecute() {

        }

        @Override
        @SuppressLint("LongLogTag")
        protected String doInBackground(String... params) {

            try {
                URL url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);

                // The plain request names the server function and carries the employee, month,
                // year and flag; it is encrypted as a whole before sending.
                JSONObject obj = new JSONObject();
                obj.put("Func", "GetCalenderForHoliday");
                obj.put("EmpId", empId);
                // Month and year are the device clock's current ones; the flag is a fixed string.
                Calendar now = Calendar.getInstance();
                // Calendar.MONTH counts from zero, so March gives 2 and is sent as "3".
                obj.put("Month", String.valueOf(now.get(Calendar.MONTH) + 1));
                obj.put("Year", String.valueOf(now.get(Calendar.YEAR)));
                obj.put("Flag", "0");
                Log.e("params", obj.toString());
                String enterpted= aes(obj.toString());

                // the request body wraps the encrypted parameters
                JSONObject obj1 = new JSONObject();
                // The server receives only this wrapper, whose single field holds the cipher text
                // from aes.
                obj1.put("encryptedJson", enterpted);
                Log.e("encparams", obj1.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Both the connect and read timeouts are 15 seconds; hitting either raises an
                // IOException subclass, which ends in the IOException catch.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept","application/json");
                conn.setRequestProperty("Content-type","application/json");
                // The stored session value is sent as a Cookie header only when one exists, so the
                // server can tie the call to the signed-in session.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                // Closing the writer in finally flushes the body and releases the stream even if
                // the write fails, before the response code is read.
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                try {
                    writer.write(obj1.toString());
                } finally {
                    writer.close();
                }

                int responseCode = conn.getResponseCode();

                // Only a 200 reply is read and decrypted; every other status is turned into an
                // exception further down.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader input = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    try {
                        // readLine drops line breaks, so a reply spread over several lines is
                        // joined into one string before decryption; for example "ab" and "cd"
                        // become "abcd".
                        while ((line = input.readLine()) != null) {
                            sb.append(line);
                        }
                    } finally {
                        input.close();
                    }
                    // An empty body cannot be decrypted, so it is turned into an exception, which
                    // the final catch maps to the cancel path.
                    if (sb == null || sb.toString().equals("")) {


                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else if (sb != null) {
                        String data = sb.toString();
                        Log.e(TAG, sb.toString());
                        // Decrypts the whole body with the same key that encrypted the request.
                        decryptedData =aes.decrypt(data, Common.SecretKey);
                        if(decryptedData.equals("")||decryptedData==null || decryptedData.isEmpty())
                        {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                        else if(!decryptedData.equals("") && decryptedData==null || decryptedData.isEmpty())
                        {




                        }
                        else
                        {
                            Log.e(TAG+"Decrypted string is:", decryptedData);
                           if(decryptedData.equals("Invalid Session"))
                           {


                           }
                           else
                           {

                           }



                        }
                    }

                }
                else if(responseCode!=HttpURLConnection.HTTP_OK)
                {
                    // Non-200 statuses such as 500 end here and are handled by the generic
                    // Exception catch.
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // Inside a catch the exception is never null, so the message returned is always
                // this fixed text rather than e.toString().
                if (e != null)
                    exception = "Object reference not set to an instance of an object";
                // Cancelling makes AsyncTask deliver the returned string to onCancelled instead of
                // onPostExecute.
                this.cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                if (e != null)
                    exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                if (e != null)
                    exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                if (e != null)
                    exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                if (e != null)
                    exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } finally {
                // conn is null only if the failure came before openConnection, for example while
                // building the JSON.
                if (conn != null) {
                    conn.disconnect();
                }
            }

            // Reached only after a 200 reply with a non-empty decrypted body, so a null result
            // means success.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }

        @Override
        protected void onCancelled(String s) {
            // Receives the error text that doInBackground returned after cancel(true), and logs
            // it.
            super.onCancelled(s);
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);


            }
        }
    }

}
