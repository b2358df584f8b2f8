/*
 * Fetches the signed-in user's transfer history from the employee service and lists it on screen.
 * onCreateView prepares the RecyclerView and an empty list, then starts getTransferDetail. Its
 * background step encrypts a request with aes(), POSTs it with any stored session cookie, decrypts
 * the reply and adds one TransferDetail per element of the "Transfer" array. On success
 * onPostExecute attaches an ATransferDetail adapter if rows arrived; on any failure the task
 * cancels itself, and onCancelled shows the message in a Snackbar. transferDetailList is shared:
 * the background thread fills it and the UI thread reads it only after the task ends.
 */
package com.calbera.taras.fragment.myRecordModule.myRecordModule.myDetails;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbera.taras.R;
import com.calbera.taras.adapter.ATransferDetail;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.TransferDetail;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FTransferDetails extends Fragment {

    public static final String FRAGMENT_TAG = "ftransferdetails";
    private static final String TAG = "FTransferDetails";
    private FragmentManager fm;
    private RecyclerView myRecyclerView;
    private ATransferDetail myAdapter;
    private List<TransferDetail> transferDetailList;
    private ProgressDialog pDialog;
    /**
     * The per-row string fields are scratch values overwritten for every array element, so after
     * the loop they hold only the last row's data.
     */
    private String accountId, userId, roleId, TransferDate, FromBranch, ToBranch, OldDUID, NewDUID, TransferBy, Status;
    private URL url = null;
    private StringBuilder sb;
    private String exception, result, decryptedData;
    private AES aes = new AES();
    private HttpURLConnection conn;
    private Exception e;


    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public FTransferDetails() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_transfer_details, container, false);
        fm = getActivity().getFragmentManager();

        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);

        addWidget(rootView);

        myRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(layoutManager);
        // The list must exist before execute(), because doInBackground appends to it and
        // onPostExecute reads its size; recreating it here keeps a re-created view from showing
        // duplicate rows.
        transferDetailList = new ArrayList<>();
        new getTransferDetail().execute();

        return rootView;


    }

    public void addWidget(View rootView) {
        myRecyclerView = (RecyclerView) rootView.findViewById(R.id.revTransferList);
    }

    /**
     * Returns null on success, or an error message after calling cancel(true); once cancelled,
     * onCancelled(String) runs instead of onPostExecute, so exactly one of them dismisses the
     * dialog.
     */
    public class getTransferDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Showing progress dialog
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            // Not cancelable, so the user cannot close it while the request runs; only
            // onPostExecute or onCancelled dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            try {

                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject job = new JSONObject();
                job.put("Func", "TransferDetailsJson");
                Log.e("params", job.toString());

                // The plaintext request is never sent: the body is a JSON object whose only field,
                // encryptedJson, holds the cipher text made with Common.SecretKey.
                String enc = aes(job.toString());
                JSONObject parmas = new JSONObject();
                parmas.put("encryptedJson", enc);

                Log.e("encparams", parmas.toString());
                conn = (HttpURLConnection) url.openConnection();

                // Both limits are 15 seconds; a timeout raises an IOException subtype and is
                // reported as "Server Not Reachable".
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The Cookie header is added only when a session value was saved, so a request
                // without one goes out with no cookie.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null)
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE)
                    );
                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                wr.write(parmas.toString());
                wr.close();

                // Reading the status finishes the exchange; any code other than 200 throws a plain
                // Exception, which the last catch turns into the exception's toString() text.
                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"));

                    String line = null;
                    sb = new StringBuilder();
                    // readLine drops line breaks, so a multi-line body is joined with no
                    // separators before it is decrypted.
                    while ((line = br.readLine()) != null) {

                        sb.append(line);
                    }
                    br.close();

                    // An empty body ends in the generic catch, so the Snackbar shows
                    // "java.lang.Exception: null".
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }

                    if (sb != null) {
                        String enc1 = sb.toString();
                        Log.e(TAG, sb.toString());
                        // The reply is decrypted with the same shared key used to encrypt the
                        // request.
                        decryptedData = aes.decrypt(enc1, Common.SecretKey);
                        if (decryptedData == null || decryptedData.equals("") || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }

                        if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        }
                        Log.e(TAG + "Decrypted string is:", decryptedData);


                        // A decrypted reply of exactly "Invalid Session" triggers the
                        // session-expiry handling and returns null, so onPostExecute runs with no
                        // new rows.
                        if (decryptedData.equals("Invalid Session")) {
                            Common.sessionExpire(fm);
                            return null;
                        }
                        // A missing "Transfer" key or any missing field throws JSONException; rows
                        // parsed before the failure stay in the list, but the task is cancelled,
                        // so they are not shown.
                        JSONObject objresult = new JSONObject(decryptedData);
                        JSONArray jsonArray = objresult.getJSONArray("Transfer");

                        // Rows are appended in the order the server sends them.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject transferobj = jsonArray.getJSONObject(i);
                            TransferDate = transferobj.getString("TransferDate");
                            FromBranch = transferobj.getString("FromBranch");
                            ToBranch = transferobj.getString("ToBranch");
                            OldDUID = transferobj.getString("OldDUID");
                            NewDUID = transferobj.getString("NewDUID");
                            TransferBy = transferobj.getString("TransferBy");
                            Status = transferobj.getString("Status");

                            TransferDetail transferDetail;
                            transferDetail = new TransferDetail();
                            transferDetail.setFromBranch(FromBranch);
                            transferDetail.setTransferDate(TransferDate);
                            transferDetail.setToBranch(ToBranch);
                            transferDetail.setOldDUID(OldDUID);
                            transferDetail.setNewDUID(NewDUID);
                            transferDetail.setTransferBy(TransferBy);
                            transferDetail.setStatus(Status);
                            transferDetailList.add(transferDetail);
                        }
                    }

                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;

                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // cancel(true) from inside doInBackground routes the returned string to
                // onCancelled instead of onPostExecute.
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // Parse failures show this fixed text instead of the exception details.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // MalformedURLException and ProtocolException are subclasses of IOException, so
                // their catches must come before the IOException catch for the code to compile.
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
                // Runs on every path, including the returns inside the catch blocks, so the
                // connection is always released.
                if (conn != null) {
                    conn.disconnect();
                }
            }

            // Success returns null; onPostExecute does not use the result and decides only from
            // the list size.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // With no rows, no adapter is set and no message is shown, so the list simply stays
            // blank.
            if (transferDetailList.size() != 0) {
                Log.e("transferDetailList size", String.valueOf(transferDetailList.size()));
                myAdapter = new ATransferDetail(getActivity(), transferDetailList);
                myRecyclerView.setAdapter(myAdapter);
            }

        }

        @Override
        protected void onCancelled(String errorMessage) {
            super.onCancelled(errorMessage);
            pDialog.dismiss();

            if (!errorMessage.equals("") ||
                    errorMessage != null || !errorMessage.isEmpty()) {
                Log.e(TAG, errorMessage);
                Snackbar.make(myRecyclerView, errorMessage, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Wraps AES.encrypt with the shared key; the listed exceptions are logged and yield null,
     * while any other GeneralSecurityException propagates to doInBackground's generic catch.
     */
    public String aes(String params) throws GeneralSecurityException {
        String text = null;
        try {
            text = aes.encrypt(params, Common.SecretKey);

        } catch (InvalidKeyException | NoSuchAlgorithmException |
                NoSuchPaddingException | IOException | InvalidAlgorithmParameterException |
                IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return text;
    }

}
