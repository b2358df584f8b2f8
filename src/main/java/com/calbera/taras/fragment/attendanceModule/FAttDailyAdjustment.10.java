package com.calbera.taras.fragment.attendanceModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.db.SqliteDbHelper;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.Attendance.DbFlag;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class FAttDailyAdjustment extends Fragment implements TimePickerDialog.OnTimeSetListener, Serializable {
    /**
     * These start as "" rather than null. With org.json, putting a null value removes the key, so
     * an unset value here is still sent as an empty string.
     */
    private String DisplayDate = "", ATRId = "", status = "", LateEarlyStatus = "", exception = "";

    private HttpURLConnection conn;
    private URL url = null;
    private StringBuilder sb;
    private AES aes = new AES();
    private String decryptedData, Result, approveResult, ErrorMessage, empId, branchId, userId;
    private Exception e;
    private ProgressDialog pDialog;
    /**
     * SaveAttendance logs jTimeRecordArray before building the request, so it must be assigned
     * before that task runs.
     */
    private JSONArray jTimeRecordArray = null, jShiftRecorddArray = null, jarrayMultiJobRole = null, jMainArry = null;
    private Button btnDailyAdjSave;
    private EditText edtSelectReason;
    private FragmentManager fm;
    private SqliteDbHelper objSqlite;
    private TextView  txtFromDate;


    /**
     * Posts the LateEarlyAttendance call for ATRId, empId and LateEarlyStatus. The server's Result
     * text ends up in approveResult.
     */
    public class btnApproveCall extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {

                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("Func", "LateEarlyAttendance");
                postDataParams.put("AttRegId", ATRId);
                postDataParams.put("EmpId", empId);
                postDataParams.put("Status", LateEarlyStatus);

                Log.e("params", postDataParams.toString());

                // Only the encrypted form of the JSON goes on the wire, wrapped under the single
                // key "encryptedJson".
                String data = aes(postDataParams.toString());
                JSONObject postDataEncrypt = new JSONObject();
                postDataEncrypt.put("encryptedJson", data);
                Log.e("encparams", postDataEncrypt.toString());
                conn = (HttpURLConnection) url.openConnection();
                // Both connect and read time out after 15000 ms, which is 15 seconds each. A
                // timeout raises an IOException and reaches the user as "Server Not Reachable".
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                // The Cookie header is added only when a session value has been stored. Without it
                // the server can reply "Invalid Session".
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(postDataEncrypt.toString());
                // The body must be fully written and the writer closed before getResponseCode,
                // which completes the request and waits for the reply.
                writer.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = "";
                    // readLine drops line breaks, so a multi-line body is joined into one string
                    // before it is decrypted.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    if (sb == null || sb.toString().equals("")) {
                        Log.e("FAtteDailyAdjustment", "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else if (sb != null) {
                        String data2 = sb.toString();
                        Log.e("FAtteDailyAdjustment", sb.toString());
                        decryptedData = aes.decrypt(data2, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") || decryptedData != null || decryptedData.isEmpty()) {
                            Log.e("FAtteDailyAdjustmentDecrypted string is:", decryptedData);
                            // After decryption the server may send the bare text "Invalid Session"
                            // instead of JSON. That path hands off to session expiry and leaves
                            // approveResult as it was.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                JSONObject jo = new JSONObject(decryptedData);
                                // getString throws JSONException when "Result" or "ErrorMessage"
                                // is missing. That exception is turned into the fixed message
                                // below.
                                approveResult = jo.getString("Result");
                                ErrorMessage = jo.getString("ErrorMessage");
                                Log.e("Result", approveResult);
                                Log.e("ErrorMessage", ErrorMessage);
                            }
                        }
                    }
                } else if (responseCode != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                // Calling cancel before returning makes AsyncTask call onCancelled with this
                // return value instead of onPostExecute. That is how the message reaches the
                // snackbar.
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                // The technical JSON error text is replaced by a fixed user-facing message.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();

                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();

                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();

                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            }
            return approveResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Approval counts as successful only for the exact, case-sensitive text "True". Any
            // other value is shown to the user as it stands.
            if (approveResult.equals("True")) {
                Snackbar.make(btnDailyAdjSave, "Attendance Approved Successfully.", Snackbar.LENGTH_SHORT).show();
                Log.e("FAtteDailyAdjustment", "Attendance Approved Successfully.");
                // The screen is reset by replacing this fragment with a fresh instance under the
                // same tag. Fields set on this instance do not carry over.
                FAttDailyAdjustment f = new FAttDailyAdjustment();
                fm.beginTransaction().replace(R.id.f_data, f, "fattedailyadjustment").commit();

            } else {
                Snackbar.make(btnDailyAdjSave, approveResult, Snackbar.LENGTH_SHORT).show();
                Log.e("FAtteDailyAdjustment", "Attendance not Approved .");

            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            if (!result.equals("") || result != null || !result.isEmpty()) {

                Log.e("FAtteDailyAdjustment", result);
                // The snackbar is anchored on txtFromDate, so that view must still be attached
                // when the task ends.
                Snackbar.make(txtFromDate, result, Snackbar.LENGTH_LONG).show();

            }
        }
    }



    /**
     * Posts SaveShiftForAtt with the day's times, shifts and job roles for empId, then updates the
     * local dbFlag row according to the outcome.
     */
    public class SaveAttendance extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            // The dialog cannot be dismissed by the user. It is closed only in onPostExecute or
            // onCancelled, so every path out of doInBackground ends in one of them.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                Log.e("jTimeRecordArray do in", jTimeRecordArray.toString());
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject postDataParams = new JSONObject();
                JSONObject jo = new JSONObject();
                jMainArry = new JSONArray();

                jo.put("BranchId", branchId);
                jo.put("EmpId", empId);
                jo.put("Date", Common.fromDDtoYYYY(DisplayDate));
                jo.put("AttId", ATRId);
                jo.put("LEstatusId", LateEarlyStatus);
                jo.put("Status", status);
                // The comment is read from the reason field when the request is built, not when
                // the task is started.
                jo.put("Comment", edtSelectReason.getText().toString());
                jo.put("TimeRecord", jTimeRecordArray);
                jo.put("ShiftRecords", jShiftRecorddArray);
                jo.put("MultiJobRole", jarrayMultiJobRole);

                // The server takes AttData as an array, but each call sends exactly one record.
                jMainArry.put(jo);

                Log.e("params", jMainArry.toString());
                postDataParams.put("Func", "SaveShiftForAtt");
                postDataParams.put("AttData", jMainArry);


                Log.e("params main :", postDataParams.toString());
                String data = aes(postDataParams.toString());
                JSONObject postDataEncrypt = new JSONObject();
                postDataEncrypt.put("encryptedJson", data);
                Log.e("encparams", postDataEncrypt.toString());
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
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(postDataEncrypt.toString());
                writer.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    if (sb == null || sb.toString().equals("")) {
                        Log.e("FAtteDailyAdjustment", "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else if (sb != null) {
                        String data2 = sb.toString();
                        Log.e("FAtteDailyAdjustment", sb.toString());
                        decryptedData = aes.decrypt(data2, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") || decryptedData != null || decryptedData.isEmpty()) {
                            Log.e("FAtteDailyAdjustmentDecrypted string is:", decryptedData);
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                JSONObject jo1 = new JSONObject(decryptedData);
                                Result = jo1.getString("Result");
                                ErrorMessage = jo1.getString("ErrorMessage");
                                Log.e("Result", Result);
                                Log.e("ErrorMessage", ErrorMessage);
                            }
                        }
                    }
                } else if (responseCode != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();

                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();

                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();

                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            }
            return Result;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // The save call reports success with "Success", unlike the approve call, which uses
            // "True".
            if (Result.equals("Success")) {
                Snackbar.make(btnDailyAdjSave, "Attendance Saved Successfully.", Snackbar.LENGTH_SHORT).show();
                Log.e("FAtteDailyAdjustmentSave Attandance :", "Success");
                Cursor cursor = objSqlite.getDbFlag(userId, empId);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    cursor.getString(cursor.getColumnIndex("dbFlag"));

                    // After a successful save the flag for (userId, empId) is set to "false", but
                    // only when a row already exists.
                    DbFlag obj = new DbFlag(userId, empId, "false");
                    if (objSqlite.UpdateDbNullFlag(obj)) {
                        Log.e("DB_FLAG", "False");
                    }

                } else {
                    Log.e("getDbFlag", "Cusror null");

                }
                FAttDailyAdjustment f = new FAttDailyAdjustment();
                fm.beginTransaction().replace(R.id.f_data, f, "fattedailyadjustment").commit();
            } else {
                Snackbar.make(btnDailyAdjSave, Result, Snackbar.LENGTH_SHORT).show();
                Log.e("FAtteDailyAdjustmentSave Attandance :", Result);
                // After a failed save the flag is set to "true" whether or not a row was found.
                // The code does not check whether the update succeeded.
                Cursor cursor = objSqlite.getDbFlag(userId, empId);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String flagValue = cursor.getString(cursor.getColumnIndex("dbFlag"));
                    Log.e("DB_FLAG", flagValue);
                    DbFlag obj = new DbFlag(userId, empId, "true");
                    objSqlite.UpdateDbNullFlag(obj);

                } else {
                    Log.e("getDbFlag", "Cusror null");
                    DbFlag obj = new DbFlag(userId, empId, "true");
                    objSqlite.UpdateDbNullFlag(obj);
                }

            }

        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();
            if (!result.equals("") || result != null || !result.isEmpty()) {

                Log.e("FAtteDailyAdjustment", result);
                Snackbar.make(txtFromDate, result, Snackbar.LENGTH_LONG).show();

            }
        }

    }

    /**
     * Shares the pDialog field with SaveAttendance. Whichever onPreExecute runs last owns the
     * reference that later gets dismissed.
     */
    public class GetTotalHours extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

    }


}
