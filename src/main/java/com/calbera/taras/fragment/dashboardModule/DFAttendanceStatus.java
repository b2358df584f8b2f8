/*
 * Shows a dialog that loads a list of branches from the dashboard endpoint, lets the user toggle
 * each branch, and posts the chosen branch ids back as a comma-separated list. Both requests
 * follow the same path: a JSON body naming a Func is encrypted with AES under Common.SecretKey,
 * wrapped as encryptedJson and POSTed with the stored session cookie, and the response body is
 * decrypted and parsed. GetLABranchJson starts from onCreateView and fills dashBoardBranchList.
 * Its onPostExecute is what wires the OK button, so AddLASettingsFromJson can start only after a
 * list load finishes normally. Both tasks write to the same outer fields (url, conn, sb,
 * decryptedData, exception, pDialog).
 */
package com.calbera.taras.fragment.dashboardModule;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.calbera.taras.R;
import com.calbera.taras.StrechedList.StretchedListView;
import com.calbera.taras.adapter.dashBoardModule.ADashBoardBranch;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.DashBoard.DashBoardBranch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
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
import org.json.JSONObject;

/**
 * The two inner AsyncTask classes do the network work; the fragment holds the views, the branch
 * list and the state they share.
 */
public class DFAttendanceStatus extends DialogFragment {
    public final static String FRAGMENT_TAG = "dfattendancestatus";
    private static final String TAG = "fholidayModule";
    /**
     * Replaced by each task's onPreExecute and dismissed in that task's onPostExecute or
     * onCancelled.
     */
    private ProgressDialog pDialog;
    /**
     * Reassigned by whichever task runs; each doInBackground opens its own connection before using
     * it.
     */
    private HttpURLConnection conn;
    private URL url = null;
    /**
     * decryptedData keeps the last decrypted response body; exception keeps the message a task
     * returns when it cancels itself.
     */
    private String decryptedData, exception;
    private AES aes = new AES();
    private StringBuilder sb;
    /**
     * Holds a locally built exception that is thrown to route a bad response into the catch blocks
     * below.
     */
    private Exception e;
    /**
     * Result is set from the "Result" key of the save response and checked against "True"/"False"
     * in AddLASettingsFromJson.onPostExecute.
     */
    private String userId, accountId, Result;
    private Button dfbtnCancel, dfbtnOk;
    private StretchedListView revMultiSelectLABranches;
    /**
     * Filled in server order by GetLABranchJson; its indexes are the adapter positions that the OK
     * handler walks.
     */
    private List<DashBoardBranch> dashBoardBranchList;
    private ADashBoardBranch myAdapter;
    /**
     * Rebuilt on each OK click as ids each followed by a comma, then trimmed inside
     * AddLASettingsFromJson.
     */
    private String branchIdCsv = "";
    /**
     * The activity's fragment manager, passed to Common.sessionExpire when the server answers
     * "Invalid Session".
     */
    private FragmentManager fm;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the base dialog without a title and with a transparent window background. The
        // window attributes are copied first so that only width (match parent) and height (wrap
        // content) change when they are applied after show().
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.df_attendance_status);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ActionBar.LayoutParams.MATCH_PARENT;
        lp.height = ActionBar.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views used by the tasks are looked up from this inflated root, and the branch list
        // starts empty before any request.
        View rootView = inflater.inflate(R.layout.df_attendance_status, container, false);
        revMultiSelectLABranches = (StretchedListView) rootView.findViewById(R.id.revMultiSelectLABranches);
        dfbtnCancel = (Button) rootView.findViewById(R.id.dfbtnCancel);
        dfbtnOk = (Button) rootView.findViewById(R.id.dfbtnOk);
        fm = getActivity().getFragmentManager();
        dashBoardBranchList = new ArrayList<>();

        // The branch list is requested only when a network is available; otherwise a toast is
        // shown and the list stays empty.
        if (Common.checkNetworkAvailibility(getActivity())) {
            new GetLABranchJson().execute();
        } else {
            if (!Common.checkNetworkAvailibility(getActivity())) {

                Toast.makeText(getActivity(), "No Internet Connection,", Toast.LENGTH_SHORT).show();
            }
        }

        // Cancel closes the dialog without sending anything to the server.
        dfbtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return rootView;
    }

    /**
     * Encrypts a request body with the shared key. When aes.encrypt throws a security or I/O
     * exception, it logs the error and returns null.
     */
    public String encryptString(String stringToEncrypted) {
        String encryptedValueBase64 = null;
        try {

            encryptedValueBase64 = aes.encrypt(stringToEncrypted, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
                | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encryptedValueBase64;

    }

    /**
     * Removes one trailing comma and returns null or "" unchanged. For example, "4,9," becomes
     * "4,9", while "4,," becomes "4,", because only the last character is checked.
     */
    public String trimTrailingComma(String s) {
        if (s == null || s.length() <= 0)
            return s;
        if (s.charAt(s.length() - 1) == ',')
            return s.substring(0, s.length() - 1);
        return s;
    }

    /**
     * Sends the selected branch ids (strings[0]) and closes the dialog when the server reports
     * success.
     */
    public class AddLASettingsFromJson extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // A non-cancelable progress dialog blocks the user until onPostExecute or onCancelled
            // dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {


            // The OK handler leaves a comma after every id, e.g. "3,7,", which is trimmed here to
            // "3,7". With no selection, "" is sent as BranchCSV.
            branchIdCsv = strings[0];
            branchIdCsv = trimTrailingComma(branchIdCsv);
            Log.e("branch", branchIdCsv);
            try {

                // The body is the inner {"Func":"AddLASettingsFromJson","BranchCSV":...} encrypted
                // and wrapped as {"encryptedJson": ...}.
                url = new URL(UrlConfig.DASHBOARD_URL_ONLINE);
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("Func", "AddLASettingsFromJson");
                jsonParam.put("BranchCSV", branchIdCsv);
                Log.e("params", jsonParam.toString());
                String encParams = encryptString(jsonParam.toString());

                JSONObject json = new JSONObject();
                json.put("encryptedJson", encParams);
                Log.e("encparams", json.toString());
                conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 15 seconds. A timeout raises a SocketTimeoutException, an
                // IOException, so the user sees "Server Not Reachable".
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as a Cookie header only when one has been
                // saved.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter out = new OutputStreamWriter(
                        conn.getOutputStream());
                out.write(json.toString());
                // Closing the writer flushes the JSON body before getResponseCode waits for the
                // reply.
                out.close();

                // Any status other than 200 throws a plain Exception. The last catch handles it,
                // so its toString() becomes the message shown to the user.
                int responsecode = conn.getResponseCode();
                if (responsecode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream()), "UTF-8"));
                    // Lines are joined without separators, so the body is treated as one encrypted
                    // string.
                    sb = new StringBuilder();
                    String result;
                    while ((result = br.readLine()) != null) {
                        sb.append(result);
                    }

                    //Checking if builder is empty or not
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }

                    //Now we got encrypted json from server
                    if (sb != null) {
                        String getJson = sb.toString();
                        Log.e("getJson", getJson);
                        //Now we need to decrypt
                        decryptedData = aes.decrypt(getJson, Common.SecretKey);
                        //Checking if string is empty or not
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                        //Checking if decrypted string is empty or not
                        if (!decryptedData.equals("") || decryptedData != null || !decryptedData.isEmpty()) {
                            Log.e("fholidayModuleDecrypted string is:", decryptedData);

                            // The server signals an expired session with the plain text "Invalid
                            // Session" instead of JSON. In that case Result is not set here.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                // The decrypted body is expected to look like {"Result":"True"}. A
                                // missing key throws a JSONException.
                                JSONObject jsobj = new JSONObject(decryptedData);
                                Result = jsobj.getString("Result");

                            }

                        }
                    }

                } else if (responsecode != HttpURLConnection.HTTP_OK) {

                    e = new Exception(" server not rechable");
                    throw e;
                }

            } catch (MalformedURLException t) {
                t.printStackTrace();
                Log.e(TAG, t.toString());
                exception = t.toString();
                cancel(true);
                return exception;
            } catch (org.json.JSONException j) {
                j.printStackTrace();
                Log.e(TAG, j.toString());
                exception = j.toString();
                // JSON errors replace the parser's detail with a fixed text before it is toasted.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (java.net.ProtocolException p) {
                p.printStackTrace();
                Log.e(TAG, p.toString());
                exception = p.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (java.io.IOException o) {
                o.printStackTrace();
                Log.e(TAG, o.toString());
                exception = o.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.toString());
                exception = ex.toString();
                cancel(true);
                return exception;

            }

            // The same value is also left in the Result field, which is what onPostExecute reads.
            return Result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            // "True" closes the whole dialog and "False" asks the user to retry. Any other value
            // leaves the dialog open with no message.
            if ("True".equals(Result)) {
                dismiss();
            } else if ("False".equals(Result)) {
                Toast.makeText(getActivity(), "Please Try Again.", Toast.LENGTH_SHORT).show();
            }


        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            // Dismisses the progress dialog and toasts the message that doInBackground returned
            // with cancel(true).
            super.onCancelled(s);
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Loads the branch list once, with no parameters, and then sets up row toggling and the OK
     * button.
     */
    public class GetLABranchJson extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {


            try {

                url = new URL(UrlConfig.DASHBOARD_URL_ONLINE);
                JSONObject jsonParam = new JSONObject();
                // The request body carries only the Func name; the session cookie below identifies
                // the user.
                jsonParam.put("Func", "GetLABranchJson");
                Log.e("params", jsonParam.toString());
                String encParams = encryptString(jsonParam.toString());

                JSONObject json = new JSONObject();
                json.put("encryptedJson", encParams);
                Log.e("encparams", json.toString());
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter out = new OutputStreamWriter(
                        conn.getOutputStream());
                out.write(json.toString());
                out.close();

                int responsecode = conn.getResponseCode();
                if (responsecode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream()), "UTF-8"));
                    sb = new StringBuilder();
                    String result;
                    while ((result = br.readLine()) != null) {
                        sb.append(result);
                    }

                    //Checking if builder is empty or not
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }

                    //Now we got encrypted json from server
                    if (sb != null) {
                        String getJson = sb.toString();
                        Log.e("getJson", getJson);
                        //Now we need to decrypt
                        decryptedData = aes.decrypt(getJson, Common.SecretKey);
                        //Checking if string is empty or not
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                        //Checking if decrypted string is empty or not
                        if (!decryptedData.equals("") || decryptedData != null || !decryptedData.isEmpty()) {
                            Log.e("fholidayModuleDecrypted string is:", decryptedData);

                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                JSONObject jsobj = new JSONObject(decryptedData);
                                // The response is expected to look like
                                // {"Branch":[{"BranchId","BranchName","Status"},...]}. Each entry
                                // becomes one DashBoardBranch, appended in array order. If any
                                // entry lacks a key, a JSONException cancels the task, so
                                // onPostExecute does not display the entries already added.
                                JSONArray jsonArray = jsobj.getJSONArray("Branch");

                                int count = 0;
                                while (count < jsonArray.length()) {
                                    JSONObject jo = jsonArray.getJSONObject(count);
                                    String branchId = jo.getString("BranchId");
                                    String branchName = jo.getString("BranchName");
                                    String status = jo.getString("Status");
                                    DashBoardBranch dashBoardBranch = new DashBoardBranch();
                                    dashBoardBranch.setBranchId(branchId);
                                    dashBoardBranch.setBranchName(branchName);
                                    dashBoardBranch.setStatus(status);
                                    dashBoardBranchList.add(dashBoardBranch);
                                    count++;
                                }

                            }

                        }
                    }

                } else if (responsecode != HttpURLConnection.HTTP_OK) {

                    e = new Exception(" server not rechable");
                    throw e;
                }

            } catch (MalformedURLException t) {
                t.printStackTrace();
                Log.e(TAG, t.toString());
                exception = t.toString();
                cancel(true);
                return exception;
            } catch (org.json.JSONException j) {
                j.printStackTrace();
                Log.e(TAG, j.toString());
                exception = j.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (java.net.ProtocolException p) {
                p.printStackTrace();
                Log.e(TAG, p.toString());
                exception = p.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (java.io.IOException o) {
                o.printStackTrace();
                Log.e(TAG, o.toString());
                exception = o.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.toString());
                exception = ex.toString();
                cancel(true);
                return exception;

            }

            // onPostExecute ignores this value and reads dashBoardBranchList instead.
            return decryptedData;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            Log.e("dashboard", String.valueOf(dashBoardBranchList.size()));
            // The adapter and row click handling are attached only when at least one branch
            // arrived. The OK button is wired either way.
            if (dashBoardBranchList.size() != 0) {
                myAdapter = new ADashBoardBranch(getActivity(), dashBoardBranchList);
                revMultiSelectLABranches.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();
                // Tapping a row flips both its hidden txtStatus text and its checkbox. The OK
                // handler reads the text, not the checkbox.
                revMultiSelectLABranches.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        TextView txtStatus = (TextView) view.findViewById(R.id.txtStatus);
                        CheckBox check = (CheckBox) view.findViewById(R.id.selectBranch);
                        // Any text other than "1", including a status first shown by the adapter,
                        // becomes "1". For example, "0" becomes "1", and "1" becomes "0".
                        if (txtStatus.getText().toString().equals("1")) {
                            txtStatus.setText("0");
                        } else {
                            txtStatus.setText("1");
                        }

                        if (check.isChecked()) {
                            check.setChecked(false);
                        } else {
                            check.setChecked(true);
                        }


                    }
                });


            }

            dfbtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Walks the list by index and reads the txtStatus of child view i, so child i
                    // must be the row for entry i. If entries "4" and "9" show "1", the result is
                    // "4,9,", which AddLASettingsFromJson trims to "4,9".
                    branchIdCsv = "";
                    for (int i = 0; i < dashBoardBranchList.size(); i++) {
                        dashBoardBranchList.get(i).getStatus();
                        View listViewItem = revMultiSelectLABranches.getChildAt(i);
                        TextView txtmain = (TextView) listViewItem.findViewById(R.id.txtStatus);
                        String check = txtmain.getText().toString();
                        if (check.equals("1")) {
                            branchIdCsv = branchIdCsv + dashBoardBranchList.get(i).getBranchId() + ",";
                            Log.e("branchName", branchIdCsv);
                        }

                    }
                    // The save runs only with a network connection. Otherwise a toast is shown and
                    // the dialog stays open.
                    if (Common.checkNetworkAvailibility(getActivity())) {
                        new AddLASettingsFromJson().execute(branchIdCsv);
                    } else {
                        if (!Common.checkNetworkAvailibility(getActivity())) {

                            Toast.makeText(getActivity(), "No Internet Connection,", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            // Same handling as the save task: the progress dialog is closed and the message from
            // the failing catch is toasted.
            super.onCancelled(s);
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
            }
        }
    }
}
