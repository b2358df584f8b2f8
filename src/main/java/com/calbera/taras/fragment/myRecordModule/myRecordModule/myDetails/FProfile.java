/*
 * Shows the user's own record as a set of tabs chosen by the server, with a spinner to switch
 * between them. When the view is created, the stored account, user and role ids are read and a
 * background task posts an encrypted request for this role's tabs. The decrypted reply's
 * FunctionId is split into codes that raise flags in getJsonModule, and getDrawerData turns those
 * flags into spinner labels. Picking a label calls changFragment, which swaps the matching child
 * fragment into the f_profile container, and a fresh start shows personal details first. The task
 * leaves its outcome in shared fields (result, FunctionId) that its callbacks read afterwards.
 */
package com.calbera.taras.fragment.myRecordModule.myRecordModule.myDetails;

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
import android.widget.Toast;

import com.jaredrummler.materialspinner.MaterialSpinner;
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
import java.util.ArrayList;
import java.util.List;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FProfile extends Fragment {

    private static final String TAG = "FProfile";
    private MaterialSpinner spProfile;
    /**
     * selectedPosition holds the picked label text, not an index, because changFragment switches
     * on that text.
     */
    private String selectedPosition, roleId;
    private FragmentManager fm;
    public static final String FRAGMENT_TAG = "fprofile";
    /**
     * url, conn, sb and decryptedData are fields rather than locals, so each run of the task
     * overwrites the previous run's values.
     */
    private URL url = null;
    /**
     * exception holds the message doInBackground returns when it cancels itself, which is then
     * handed to onCancelled.
     */
    private String exception, accountId, userId;
    private Exception e;
    private ProgressDialog pDialog;
    private AES aes = new AES();
    private HttpURLConnection conn;
    private StringBuilder sb;
    private String decryptedData;

    /**
     * Each tab flag is "0" until getJsonModule sees its code in the server's FunctionId and sets
     * it to "1"; nothing here sets a flag back to "0".
     */
    private String PersonalDetail = "0";
    private String WorkDetails = "0";
    private String Compliance = "0";
    private String DeviceDetails = "0";
    private String Branches = "0";
    private String TransferDetails = "0";
    private String Immigration = "0";
    private String ImmigrationPZ = "0";
    private String FunctionId, result;

    public FProfile() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ids must be read before the task starts, because doInBackground uses roleId and
        // accountId to build its request.
        View view = inflater.inflate(R.layout.f_profile, container, false);
        fm = getActivity().getFragmentManager();
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);

       // Runs in parallel with the rest of this method; the spinner gets its items only later, in
       // onPostExecute, so until then it has nothing to pick.
       new getPersonalTab().execute();

        spProfile = (MaterialSpinner) view.findViewById(R.id.spProfile);

        spProfile.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner spinner, int position, long id, Object item) {
                // The label text is the spinner item itself, so it must match a case in
                // changFragment exactly or nothing is shown.
                selectedPosition = item.toString();
                changFragment(selectedPosition);
                Toast.makeText(getActivity(), selectedPosition, Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // On a fresh creation only, personal details become the first tab; when state is being
        // restored the replacement is skipped.
        if (savedInstanceState == null) {
            // Posting to the spinner queues the transaction to run later on the UI thread instead
            // of committing it inside onViewCreated.
            spProfile.post(new Runnable() {
                @Override
                public void run() {
                    FPersonalDetails personalDetails = new FPersonalDetails();
                    fm.beginTransaction().replace(R.id.f_profile, personalDetails, "fpersonaldetails").commit();
                }
            });
        }
    }

    /**
     * Maps a label from getDrawerData to a new child fragment and tag and replaces whatever is in
     * R.id.f_profile. An unknown label leaves fragment null, so no transaction is made.
     */
    public void changFragment(String tag) {
        String fragmentTag = null;
        Fragment fragment = null;

        switch (tag) {
            case "Personal":
                fragment = new FPersonalDetails();
                fragmentTag = "fpersonaldetails";
                break;
            case "Compliance":
                fragment = new FMyCompliance();
                fragmentTag = "fcompliance";
                break;
            case "WorkDetails":
                fragment = new FWorkDetails();
                fragmentTag = "fworkdetails";
                break;
            case "DeviceDetails":
                fragment = new FMyDeviceDetails();
                fragmentTag = "fdevicedetails";
                break;
            case "Branches":
                fragment = new FMyBranches();
                fragmentTag = "fbranches";
                break;
            case "TransferDetails":
                fragment = new FTransferDetails();
                fragmentTag = "ftransferdetails";
                break;
            // Both immigration labels open the same fragment under the same tag.
            case "Immigration":
            case "ImmigrationPZ":
                fragment = new FMyImigration();
                fragmentTag = "fmyimigration";
                break;

        }

        if (fragment != null) {
            fm.beginTransaction().replace(R.id.f_profile, fragment, fragmentTag).commit();
        }

    }


    /**
     * Encrypts a string with AES and Common.SecretKey; on any of the caught exceptions it logs and
     * returns null, so callers receive null instead of an exception.
     */
    public String aes(String str) {
        String value = null;
        try {
            value = aes.encrypt(str, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return value;
    }


    /**
     * Fetches which tabs the role may see: onPreExecute blocks the screen, doInBackground does the
     * network call, and exactly one of onPostExecute or onCancelled then closes the dialog and
     * reports.
     */
    public class getPersonalTab extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            // A non-cancelable dialog keeps the user from interacting until one of the callbacks
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            try {
                url = new URL(UrlConfig.LOGIN_URL_ONLINE);

                JSONObject params = new JSONObject();
                params.put("Func", "GetFunctionIdForTab");
                params.put("RoleId", roleId);
                // The request names the function GetFunctionIdForTab, the role and the My Records
                // module; the whole object is encrypted below before sending.
                params.put("ModuleId", String.valueOf(Common.MY_RECORDS));

                // tabs requested depend on the account
                JSONArray myCedentialArray = new JSONArray();
                // The tab names sent depend on an exact match of the account id string; an id
                // matching none of the four branches leaves the array empty, but it is still sent
                // as MyDetailTab.
                if (accountId.equals("2390")) {
                    int count = 1;
                    for (int i = 0; i < count; i++) {
                        myCedentialArray.put("Personal");
                        myCedentialArray.put("Immigrationpz");
                        myCedentialArray.put("Work");
                        myCedentialArray.put("Branches");
                        myCedentialArray.put("Transfer");
                        myCedentialArray.put("Education and Training");
                        myCedentialArray.put("Device");
                        myCedentialArray.put("Compliance");
                    }
                }
                if (accountId.equals("2530")) {
                    myCedentialArray.put("Personal");
                    myCedentialArray.put("Compliance");
                    myCedentialArray.put("Work");
                    myCedentialArray.put("Branches");
                    myCedentialArray.put("Transfer");
                    myCedentialArray.put("Device");
                    myCedentialArray.put("Immigration");
                }
                if (accountId.equals("2500")) {
                    myCedentialArray.put("Personal");
                    myCedentialArray.put("Branches");
                    myCedentialArray.put("Transfer");
                    myCedentialArray.put("Device");
                    myCedentialArray.put("Immigration");
                }
                if (accountId.equals("22")) {
                    myCedentialArray.put("Personal");
                    myCedentialArray.put("Branches");
                    myCedentialArray.put("Transfer");
                    myCedentialArray.put("Device");
                    myCedentialArray.put("Immigration");
                }
                params.put("MyDetailTab", myCedentialArray);

                Log.e("params", params.toString());
                // Only the encrypted text goes on the wire, wrapped as the single field
                // encryptedJson of an outer JSON object.
                String encryptedJson = aes(params.toString());
                JSONObject sendDataJson = new JSONObject();
                sendDataJson.put("encryptedJson", encryptedJson);
                Log.e("encparams", sendDataJson.toString());


                conn = (HttpURLConnection) url.openConnection();
                // Both the connect and the read wait at most 15000 ms, after which an IOException
                // ends in the "Server Not Reachable" path.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as the Cookie header when present, so the
                // server can tie this call to the logged-in session.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(sendDataJson.toString());
                wr.close();
                // Reading the response code waits for the server after the body writer has been
                // closed.
                int responseCode = conn.getResponseCode();

                if (responseCode == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null)
                        sb.append(line);
                    reader.close();
                    // An empty body is turned into an exception so it ends in the generic catch
                    // and cancels the task.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        String getServerString = sb.toString();
                        Log.e("getJson", getServerString);
                        // The reply body is itself AES-encrypted with the same key and must be
                        // decrypted before it can be parsed as JSON.
                        decryptedData = aes.decrypt(getServerString, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (!decryptedData.equals("") || decryptedData != null || !decryptedData.isEmpty()) {
                            Log.e("FProfileDecrypted string is:", decryptedData);

                            // A plain "Invalid Session" reply is handled by Common.sessionExpire
                            // with the fragment manager; result is not set on this path, so
                            // onPostExecute acts only if an earlier run left a value.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {

                                JSONObject jObject = new JSONObject(decryptedData);
                                // The reply must carry Result, FunctionId and ErrorMessage; a
                                // missing key throws JSONException, which is reported as a fixed
                                // message.
                                result = jObject.getString("Result");
                                FunctionId = jObject.getString("FunctionId");
                                String errormessage = jObject.getString("ErrorMessage");

                                Log.e(TAG, result);
                                Log.e("errormessage", errormessage);

                                if (result.equals("") || result == null || result.isEmpty()) {
                                    e = new Exception("result is Null");
                                    throw e;
                                }

                            }
                        }
                    }
                } else if (responseCode != 200) {
                    e = new Exception(" server not rechable");
                    throw e;
                }

            } catch (MalformedURLException me) {
                me.printStackTrace();
                Log.e(TAG, me.toString());
                exception = me.toString();
                // Calling cancel(true) here makes AsyncTask call onCancelled with the returned
                // message instead of onPostExecute.
                cancel(true);
                return exception;
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e(TAG, je.toString());
                exception = je.toString();
                // The raw JSON error is replaced by a fixed message before being returned.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException pe) {
                pe.printStackTrace();
                Log.e(TAG, pe.toString());
                exception = pe.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (IOException io) {
                io.printStackTrace();
                Log.e(TAG, io.toString());
                exception = io.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.toString());
                exception = ex.toString();
                cancel(true);
                return exception;
            } finally {
                // The connection is released on every path, whether the task returns normally or
                // after cancelling itself.
                if (conn != null) {
                    conn.disconnect();
                }
            }


            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            // Reads the result field set in doInBackground, not the argument s. "True" builds the
            // tab list from FunctionId, "False" shows a snackbar, and any other value leaves the
            // spinner empty.
            if ("True".equals(result)) {
                // Flags must be raised before getDrawerData runs, because the list is built only
                // from them.
                getJsonModule(FunctionId);
                spProfile.setItems(getDrawerData());
            } else if ("False".equals(result)) {
                Snackbar.make(spProfile, "Invalid Pin", Snackbar.LENGTH_SHORT).show();
            }


        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            // Reached whenever doInBackground cancelled itself; it logs the returned message,
            // while the user sees a generic toast.
            super.onCancelled(s);
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Toast.makeText(getActivity(), "Server not reachable", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Splits an underscore-separated FunctionId and compares each piece with the string form of
     * the Common tab codes. A piece equal to String.valueOf(Common.WORK_DETAIL) sets WorkDetails
     * to "1"; a piece matching no code is ignored. Only the first matching branch is taken, with
     * IMMIGRATIONPZ tested before IMMIGRATION.
     */
    public void getJsonModule(String module) {

        String[] parseModule = module.split("_");
        for (String strModule : parseModule) {
            if (strModule.equals(String.valueOf(Common.MY_PERSONAL_DETAIL))) {
                PersonalDetail = "1";
            } else if (strModule.equals(String.valueOf(Common.WORK_DETAIL))) {
                WorkDetails = "1";
            } else if (strModule.equals(String.valueOf(Common.COMPLIANCE_DETAIL))) {
                Compliance = "1";
            } else if (strModule.equals(String.valueOf(Common.DEVICE_DETAIL))) {
                DeviceDetails = "1";
            } else if (strModule.equals(String.valueOf(Common.BRANCH_DETAIL))) {
                Branches = "1";
            } else if (strModule.equals(String.valueOf(Common.TRANSFER_DETAIL))) {
                TransferDetails = "1";
            } else if (strModule.equals(String.valueOf(Common.IMMIGRATIONPZ))) {
                ImmigrationPZ = "1";
            } else if (strModule.equals(String.valueOf(Common.IMMIGRATION))) {
                Immigration = "1";
            }

        }
    }

    /**
     * Builds the spinner labels in a fixed order from the flags, and each label matches a case in
     * changFragment. If no flag is set the list is empty.
     */
    public List<String> getDrawerData() {
        List<String> list = new ArrayList<>();
        if (PersonalDetail.equals("1")) {
            list.add("Personal");
        }
        if (WorkDetails.equals("1")) {
            list.add("WorkDetails");
        }
        if (Compliance.equals("1")) {
            list.add("Compliance");
        }
        if (DeviceDetails.equals("1")) {
            list.add("DeviceDetails");
        }
        if (Branches.equals("1")) {
            list.add("Branches");
        }
        if (TransferDetails.equals("1")) {
            list.add("TransferDetails");
        }
        if (Immigration.equals("1")) {
            list.add("Immigration");
        }
        if (ImmigrationPZ.equals("1")) {
            list.add("ImmigrationPZ");
        }
        return list;
    }
}
