/*
 * Lists payslip dates in a RecyclerView. When a row's download icon is tapped, it asks the server
 * where that payslip's file is and hands the resulting address to DownloadTask. The tap copies the
 * row's date and employee ids into adapter fields, converts the date with Common.fromDDtoYYYY and
 * starts the nested paySlipDownload task, which reads those fields on its worker thread. The task
 * AES-encrypts a JSON request, POSTs it, decrypts the reply and builds the file URL from
 * PAYSLIP_FILE_HOST, FolderName and FileName. These values live in fields shared by all rows, so
 * each task reads whatever the latest bind or tap stored.
 */
package com.calbera.taras.adapter.myRecordModule;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.custom.pojo.Command;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.myRecordModule.myRecordModule.myDetails.DownloadTask;
import com.calbera.taras.model.MyRecords.PayslipDetail;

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

import org.json.JSONException;
import org.json.JSONObject;

public class APaySlip extends RecyclerView.Adapter<APaySlip.ViewHolder> {

    private final String TAG = "APaySlip";
    private List<PayslipDetail> dataSet = new ArrayList<>();
    private Context applicationContext;
    /**
     * accountId and userId are set on every bind, and payDate, EmpId and EmpCode on every tap.
     * paySlipDownload reads all of them later, off the UI thread.
     */
    private String userId, accountId, payDate, EmpId, EmpCode;
    private URL url = null;
    private Exception e;
    private String decryptedData;
    private String exception;
    private HttpURLConnection conn;
    private StringBuilder sb;
    private Command actionObj;
    private String command;
    private String result;
    private AES aes;
    private String serverPayDate;
    private String BASE_URL;
    /**
     * FolderName and FileName come from the decrypted reply, and URL is joined from them and
     * BASE_URL.
     */
    private String FolderName, FileName, URL;
    /**
     * Created in onPreExecute and dismissed in onPostExecute or onCancelled. The task runs exactly
     * one of those two, so the dialog is closed once either way.
     */
    private ProgressDialog pDialog;


    public APaySlip(Context applicationContext, List<PayslipDetail> dataSet) {
        aes = new AES();
        // Host prefix for the payslip file address; the server reply supplies the folder and file
        // name that are appended to it.
        BASE_URL = UrlConfig.PAYSLIP_FILE_HOST;
        this.applicationContext = applicationContext;
        this.dataSet = dataSet;
    }

    @Override
    public APaySlip.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l_payslip_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(APaySlip.ViewHolder holder, final int position) {

        // Re-read from shared preferences on every bind, so a request uses the ids current at the
        // most recent bind, whichever row triggered it.
        accountId = Common.getSharedKey(applicationContext, Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(applicationContext, Common.SP_PARAM.USER_ID);

        // Final so the click listener keeps the item that was bound at this moment; a later rebind
        // of the holder installs a new listener.
        final PayslipDetail currentObj = dataSet.get(position);

        holder.txtDate.setText(currentObj.getDate());

        holder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDate = currentObj.getDate();
                EmpId = currentObj.getEmpId();
                EmpCode = currentObj.getEmpCode();

                // serverPayDate is what the request sends as PaySlipDate; payDate itself only
                // drives the empty check below.
                serverPayDate = Common.fromDDtoYYYY(payDate);

                Log.e("serverPayDate :", serverPayDate);
                Log.e("payDate", payDate);
                Log.e("EmpId", EmpId);
                Log.e("EmpCode", EmpCode);


                // A row with an empty date starts no download.
                if (!payDate.equals("")) {
                    new paySlipDownload().execute();
                }

            }
        });
    }

    /**
     * The constructor's list is kept by reference, so this clears the caller's list too before
     * copying. Passing the adapter's own list leaves it empty, because it is cleared before the
     * copy.
     */
    public void addAll(List<PayslipDetail> list) {
        dataSet.clear();
        dataSet.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataSet != null ? dataSet.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtDate, txtLink;
        private ImageView imgDownload;

        public ViewHolder(View itemView) {
            super(itemView);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            imgDownload = (ImageView) itemView.findViewById(R.id.imgDownload);

        }
    }

    /**
     * Performs the payslip lookup off the UI thread. doInBackground returns null on success, and
     * on failure a fixed message that reaches onCancelled.
     */
    public class paySlipDownload extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Built with the adapter's context; setCancelable(false) keeps the back key from
            // dismissing it while the request runs.
            pDialog = new ProgressDialog(applicationContext);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {

            Log.e(" db payDate", serverPayDate);
            Log.e("db EmpId", EmpId);
            Log.e("db EmpCode", EmpCode);


            try {
                url = new URL(UrlConfig.GET_PAYSLIP_DOWNLOAD_TAB);
                // The request carries AccountId, UserId, PaySlipDate, EmpId and EmpCode, and the
                // whole object is encrypted as one string.
                JSONObject params = new JSONObject();
                params.put("AccountId", accountId);
                params.put("UserId", userId);
                params.put("PaySlipDate", serverPayDate);
                params.put("EmpId", EmpId);
                params.put("EmpCode", EmpCode);

                Log.e("params", params.toString());

                // aes returns null when encryption fails with one of its caught exceptions.
                // org.json then drops the key on put, so the body sent is an empty object.
                String encrypteddata = aes(params.toString());

                JSONObject encparams = new JSONObject();

                // The server receives only the ciphertext, under the single key encryptedJson.
                encparams.put("encryptedJson", encrypteddata);
                Log.e("encparams", encparams.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Waits up to 7 s to connect and 15 s per read. A timeout is an IOException, which
                // cancels the task through the catch below.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(7000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                conn.connect();

                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(encparams.toString());
                os.close();

                // Only 200 counts as success; any other code, including other 2xx codes, throws
                // and cancels the task.
                int responseCode = conn.getResponseCode();// Status code returned by the server

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = null;
                    String line;
                    br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    // Lines are joined without separators, so the ciphertext arrives as one
                    // continuous string.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);

                    }
                    br.close();
                    // An empty body throws into the generic catch, which cancels the task.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;

                    } else if (sb != null) {

                        String result = sb.toString();
                        Log.e(TAG, sb.toString());

                        // The body is the raw ciphertext, decrypted with the same Common.SecretKey
                        // used to encrypt the request.
                        String Decryptresult = aes.decrypt(result, Common.SecretKey);
                        Log.e(TAG, Decryptresult);


                        if (Decryptresult.equals("") ||Decryptresult == null || Decryptresult.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }

                        // getString throws JSONException if either key is missing. That cancels
                        // the task and leaves FolderName and FileName holding their previous
                        // values.
                        JSONObject json_data = new JSONObject(Decryptresult);
                        FolderName = json_data.getString("FolderName");
                        FileName = json_data.getString("FileName");

                        Log.e("FolderName of Pdf ::", FolderName);
                        Log.e("FileName of Pdf ::", FileName);


                        // For example, FolderName "a" and FileName "b.pdf" give BASE_URL +
                        // "/a/b.pdf".
                        URL = BASE_URL + "/" + FolderName + "/" + FileName;
                        Log.e("URL of Pdf ::", URL);

                    }

                }else if (responseCode != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException exp) {
                exp.printStackTrace();
                Log.e(TAG, exp.toString());
                exception = exp.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (JSONException exp) {
                exp.printStackTrace();
                Log.e(TAG, exp.toString());
                exception = exp.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;

            } catch (ProtocolException exp) {
                exp.printStackTrace();
                Log.e(TAG, exp.toString());
                exception = exp.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (IOException exp) {
                exp.printStackTrace();
                Log.e(TAG, exp.toString());
                exception = exp.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;

            } catch (Exception exp) {
                exp.printStackTrace();
                Log.e(TAG, exp.toString());
                exception = exp.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Reached only on success; the useful output is in the FolderName and FileName fields
            // rather than in this return value.
            return null;
        }

        @Override
        @SuppressLint("LongLogTag")
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            pDialog.dismiss();
            // onPostExecute runs only when the task was not cancelled, so the fields here hold
            // this reply's folder and file name.
            URL = BASE_URL + "/" + FolderName + "/" +  FileName;
            Log.e("On Post Exrcute URL of Pdf ::", URL);

            // Only DownloadTask's constructor is invoked, with the context and the built URL.
            new DownloadTask(applicationContext, URL);


        }

        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            // Needed because cancel(true) makes the task skip onPostExecute, which would otherwise
            // close the dialog.
            pDialog.dismiss();

            // result is the fixed message returned by the catch that cancelled the task.
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
            }
        }
    }

    /**
     * Encrypts with Common.SecretKey. The listed exceptions are logged and turn into a null
     * return; other GeneralSecurityException types propagate to the caller.
     */
    public String aes(String params) throws GeneralSecurityException {
        String aesResult = null;
        try {
            aesResult = aes.encrypt(params, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException |
                InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return aesResult;
    }

}
