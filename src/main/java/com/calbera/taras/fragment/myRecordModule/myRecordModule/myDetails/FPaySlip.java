/*
 * Lists the user's pay slips. onCreateView attaches an empty adapter to a RecyclerView, then a
 * background task posts an AES-encrypted MyPaySlip request, decrypts the reply and builds
 * PayslipDetail items from its PaySlip array. The payslipList field is shared: doInBackground
 * replaces it with a newly built list, and onPostExecute on the UI thread wraps a non-empty list
 * in a new APaySlip adapter. Every failure path cancels the task, so onCancelled shows the stored
 * message in a Snackbar.
 */
package com.calbera.taras.fragment.myRecordModule.myRecordModule.myDetails;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbera.taras.R;
import com.calbera.taras.adapter.myRecordModule.APaySlip;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FPaySlip extends Fragment {
    private static final String TAG = "FPaySlip";
    public static final String FRAGMENT_TAG = "fpayslip";
    private ProgressDialog pDialog;
    private FragmentManager fm;
    private URL url = null;
    private AES aes = new AES();
    private Exception e;
    private StringBuilder sb;
    private String decryptedData;
    private String exception;
    private String userId, accountId;
    /**
     * EmpId and EmpCode are read once from the top level of the reply and copied into every item;
     * PaySlipDate changes with each array entry.
     */
    private String EmpId, PaySlipDate,EmpCode,PaySlipLink;
    private String result;
    private HttpURLConnection conn;
    private RecyclerView myRecyclerView;
    /**
     * doInBackground replaces this list instead of adding to it, so the adapter made in
     * onCreateView keeps the initial empty list until onPostExecute attaches a new adapter.
     */
    private List<PayslipDetail> payslipList;
    private APaySlip myAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String TAG2 = TAG + ">onCreateView";
        View view = inflater.inflate(R.layout.f_payslip, container, false);
        // The activity's fragment manager is stored so it can be passed to Common.sessionExpire
        // when the server reports an invalid session.
        fm = getActivity().getFragmentManager();

        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);

        addWidget(view);
        myRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(layoutManager);
        // The list starts empty and the adapter is attached at once, so the screen shows no rows
        // until the task finishes.
        payslipList = new ArrayList<>();
        myAdapter = new APaySlip(getActivity(), payslipList);
        myRecyclerView.setAdapter(myAdapter);
        // Started only after the recycler view is bound, because onPostExecute and onCancelled
        // both use it.
        new getPaySlipDetail().execute();

        return view;
    }

    public void addWidget(View view) {
        myRecyclerView = (RecyclerView) view.findViewById(R.id.revPayslip);
    }


    /**
     * Encrypts plainText with Common.SecretKey; the listed crypto and I/O exceptions are logged
     * and swallowed, so the method then returns null instead of throwing.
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
     * onPreExecute shows a blocking dialog, doInBackground does the exchange and builds the list,
     * and then either onPostExecute or onCancelled dismisses the dialog.
     */
    public class getPaySlipDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {
            try {
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);

                JSONObject params = new JSONObject();
                // The plaintext request carries only the function name, {"Func":"MyPaySlip"}, and
                // after encryption it is wrapped as {"encryptedJson": ciphertext}.
                params.put("Func", "MyPaySlip");
                Log.e("params", params.toString());

                String encryptedData = aes(params.toString());

                JSONObject encparams = new JSONObject();
                encparams.put("encryptedJson", encryptedData);
                Log.e("encparams", encparams.toString());

                conn = (HttpURLConnection) url.openConnection();
                // A 15-second limit on connect and on read; a timeout is an IOException and
                // produces Server Not Reachable.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // Sends the stored session value as the Cookie header when one exists.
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
                    // Lines are joined without their breaks, so the ciphertext arrives as one
                    // string.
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
                            // The whole reply body is ciphertext under the same key as the
                            // request.
                            decryptedData = aes.decrypt(encrypted, Common.SecretKey);
                            if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                                e = new Exception("decrypted data is null");
                                throw e;
                            } else if (!decryptedData.equals("") || decryptedData != null || !decryptedData.isEmpty()) {
                                Log.e(TAG + "Decrypted string is:", decryptedData);
                                // On this reply payslipList keeps the empty list from
                                // onCreateView, so onPostExecute attaches no new adapter.
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                } else {
                                    // Expected shape:
                                    // {"EmpId","EmpCode","PaySlip":[{"PaySlipDate"},...]}; a
                                    // missing key throws JSONException, which cancels the task
                                    // with a fixed message.
                                    JSONObject jsonObject = new JSONObject(decryptedData);
                                    EmpId = jsonObject.getString("EmpId");
                                    EmpCode=jsonObject.getString("EmpCode");
                                    JSONArray paySlipList = jsonObject.getJSONArray("PaySlip");
                                    // The new list is built off the UI thread and reaches the
                                    // screen only through onPostExecute; for example, a PaySlip
                                    // array of 3 entries gives 3 items with the same EmpId and
                                    // EmpCode and separate dates.
                                    payslipList = new ArrayList<>();

                                    for (int i = 0; i < paySlipList.length(); i++) {
                                        JSONObject jsonObject1 = paySlipList.getJSONObject(i);

                                        PaySlipDate = jsonObject1.getString("PaySlipDate");
                                        PayslipDetail myList = new PayslipDetail();
                                        myList.setDate(PaySlipDate);
                                        myList.setEmpId(EmpId);
                                        myList.setEmpCode(EmpCode);
                                        payslipList.add
                                                (myList);
                                    }
                                }
                            }
                        }
                    }
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200 becomes a failure whose toString the Snackbar
                    // shows.
                    e = new Exception(" server not rechable");
                    throw e;
                }
                // Returning without cancelling makes AsyncTask call onPostExecute.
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
                // conn is a field, so it is null only if no run of this fragment instance has
                // opened a connection.
                if (conn != null) conn.disconnect();
            }
            return exception;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            pDialog.dismiss();

            // An empty PaySlip array, or an invalid-session reply, leaves the initial empty
            // adapter in place; otherwise a new adapter over the new list replaces it.
            if (payslipList.size() != 0) {
                Log.e("payslipList size", String.valueOf(payslipList.size()));
                myAdapter = new APaySlip(getActivity(), payslipList);
                myRecyclerView.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            pDialog.dismiss();
            // s is the message that doInBackground stored in exception; the Snackbar is anchored
            // to the recycler view.
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar snackbar = Snackbar
                        .make(myRecyclerView, s, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }
}
