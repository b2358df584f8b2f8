package com.calbera.taras.fragment.attendanceModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.AsyncTask;
import android.util.Log;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.Attendance.Comment;
import com.calbera.taras.model.Attendance.DailyAdjustMent;
import com.calbera.taras.model.Attendance.DailyRoundedData;
import com.calbera.taras.model.Attendance.JobRole;
import com.calbera.taras.model.Attendance.Shifts;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that loads one employee's daily attendance adjustment data. GetTotalHours writes most
 * of the fields below from its background thread.
 */
@SuppressLint("NewApi")
public class FAttDailyAdjustment extends Fragment implements
		TimePickerDialog.OnTimeSetListener, Serializable {


	private Exception e;
	private String decryptedData;
	private String branchId;
	private String empId;
	private String roleId;
	private int funId;
	private String moduleId;
    private FragmentManager fm;
    private URL url = null;
    private AES aes = new AES();
    private StringBuilder sb;

	private String EmpId = "";
	private String EmpCode = "";
	private String EmpName = "";
	private String BranchId = "";
	private String BranchCode = "";
    private String BranchName = "";
	private String DeptID = "";
	private String DeptName = "";
	private String DesId = "";
	private String DesName = "";

	private String Disable = "";
	private String DisplayDate = "";
	private String DayName = "";
	private String ATRId = "";
	private String status = "";
	private String LateEarlyStatus = "";
	private String Comments = "";
	private String EmpHour = "";
	private String EmpBreakHr = "";
	private String EmpRoundedHour = "";
	private String EmpRoundedBreakHour = "";
	private String ActualRoundedFlag = "";
	private String Comment = "";

	private String TRID = "";
	private String TRShiftID = "";
	private String ShiftTRId = "";
	private String SRShiftID = "";
	/**
	 * Keeps "0" until a TimeRecord entry overwrites it.
	 */
	private String TrBrID = "0";
	private String TRAuxBranch = "";
	private String roundedJobRoleId = "";
	private String roundedJobRoleName = "";
	private String Transfer = "";
	private String SRAuxBranch = "";
	private String inRoundedPDDate = "";
	private String outRoundedTS = "";
	private String outRoundedPDDate = "";
	private String outRoundedPD = "";
	private String inRoundedTS = "";
	private String inRoundedPD = "";
	private String inTS = "";
	private String inPDDate = "";
	private String inPD = "";
	private String outTS = "";
	private String outPDDate = "";
	private String outPD = "";
	private String JobRoleId = "";
	private String JobRoleName = "";
	private String PayRate = "";
	private String allShift = "";
	private String ShiftsTotalHour = "";
	private String exception = "";

	private List<JobRole> jobroleList;
	private List<Shifts> shiftList;
	private List<Comment> commentList;
	private List<DailyRoundedData> dailyRoundedList;
	private List<DailyAdjustMent> dailyAdjustList;
	private Comment comment;
	private DailyAdjustMent dailyAdjustMent;
	private String FromDate = "";
	private String ToDate = "";
	/**
	 * Set to "1" when DisplayData lacks an Employee key, and back to "0" when it has one.
	 */
	private String NULL_DISPLAYDATA = "0";
	private HttpURLConnection conn;
	private JSONArray jsonArray;

	/**
	 * Needs at least two params, a start date then an end date. They are read before the try, so a
	 * shorter call throws straight out of doInBackground. It returns null when parsing succeeds,
	 * when DisplayData has no Employee, or when the session is invalid. On any failure it calls
	 * cancel(true) and returns a message, so AsyncTask hands that message to onCancelled rather
	 * than onPostExecute.
	 */
	public class GetTotalHours extends
			AsyncTask<String, String, String> {

		@SuppressLint("LongLogTag")
		@Override
		protected String doInBackground(String... params) {

			FromDate = params[0];
			ToDate = params[1];
			try {

				url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
				JSONObject reqobj = new JSONObject();

				reqobj.put("Func", "DailyAdjustmentToatlHours");
				reqobj.put("BranchId", branchId);
				reqobj.put("EmpId", empId);
				reqobj.put("StartDate", FromDate);
				reqobj.put("EndDate", ToDate);
				reqobj.put("LastRecId", "0");
				reqobj.put("Limit", "1");
				reqobj.put("Mode", "First");
				reqobj.put("SearchString", "");
				reqobj.put("OrderCol", "");
				reqobj.put("ModuleId", moduleId);
				reqobj.put("FunctionId", funId);
				reqobj.put("RoleId", roleId);
				reqobj.put("AttMode","DMA");

				Log.e("params", reqobj.toString());
				// The plain request only goes into the log. The server receives just the output of
				// aes(...), wrapped as {"encryptedJson": ...}.
				String encryptedString = aes(reqobj.toString());
				JSONObject requestobj = new JSONObject();
				requestobj.put("encryptedJson", encryptedString);
				Log.e("encparams", requestobj.toString());

				// Open a connection to the site.
				conn = (HttpURLConnection) url.openConnection();
				// Each wait is capped at 15 s. A timeout is an IOException and is reported as
				// "Server Not Reachable".
				conn.setReadTimeout(15000 /* milliseconds */);
				conn.setConnectTimeout(15000 /* milliseconds */);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Accept", "application/json");
				conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as the Cookie header only when one exists.
                if(Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE)!=null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey
                            (getActivity(), Common.SP_PARAM.SESSION_VALUE));

                }

				conn.connect();

				OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());
				wr.write(requestobj.toString());
				// Closing the writer flushes the body. getResponseCode must come after this,
				// because reading the response ends the request body.
				wr.close();

				int serverResponseCode = conn.getResponseCode();

				if (serverResponseCode == HttpURLConnection.HTTP_OK) {
					BufferedReader reader = null;

					reader = new BufferedReader(new InputStreamReader(
							conn.getInputStream(), "UTF-8"));
					String line = null;
					sb = new StringBuilder();

					// readLine drops line breaks, so a multi-line body is joined into one string
					// before it is decrypted.
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					if (sb == null || sb.toString().equals("")) {
						Log.e("FAtteDailyAdjustment", "Builder is empty");
						// An empty body reaches the generic catch and is returned as
						// "java.lang.Exception: null".
						e = new Exception("null");
						throw e;
					} else {
						if (sb != null) {

							String val = sb.toString();
							Log.e("FAtteDailyAdjustment", sb.toString());
							decryptedData = aes.decrypt(val,
									Common.SecretKey);
							if (decryptedData.equals("")
									|| decryptedData == null
									|| decryptedData.isEmpty()) {
								e = new Exception("decrypted data is null");
								throw e;
							} else {
								if (decryptedData.equals("") && decryptedData == null
										&& decryptedData.isEmpty()) {
									return null;
								} else {

									Log.e("FAtteDailyAdjustmentDecrypted string is:", decryptedData);

									// This check runs on the decrypted text, before any JSON
									// parsing. It returns null without cancelling, and the lists
									// keep whatever a previous run left in them.
									if(decryptedData.equals("Invalid Session"))
					                 {
					                     Common.sessionExpire(fm);
					                     return null;
					                 }
									// The lists are replaced before parsing starts. If a
									// JSONException is thrown partway, the new lists stay partly
									// filled.
									dailyAdjustList = new ArrayList<DailyAdjustMent>();
									dailyRoundedList = new ArrayList<DailyRoundedData>();
									jobroleList = new ArrayList<JobRole>();
									shiftList = new ArrayList<Shifts>();
									commentList = new ArrayList<Comment>();
									JSONObject obj = new JSONObject(decryptedData);
									JSONObject jDisplayData = obj.getJSONObject("DisplayData");
                                    Log.e("jDisplayData", jDisplayData.toString());

									// Only the Employee key decides whether the rest is read. Once
									// it is present, every other key read below is required. A
									// missing one throws JSONException and yields the fixed
									// "Object reference" message.
									if(jDisplayData.has("Employee")){
										NULL_DISPLAYDATA = "0";
										JSONObject jEmployee = jDisplayData.getJSONObject("Employee");

										EmpId = jEmployee.getString("EmpId");
										EmpCode = jEmployee.getString("EmpCode");
										EmpName = jEmployee.getString("EmpName");
										BranchId = jEmployee.getString("BranchId");
										BranchName = jEmployee.getString("BranchName");
										BranchCode = jEmployee.getString("BranchCode");
										DeptID = jEmployee.getString("DeptID");
										DeptName = jEmployee.getString("DeptName");
										DesId = jEmployee.getString("DesId");
										DesName = jEmployee.getString("DesName");

										JSONObject jDate = jDisplayData.getJSONObject("Date");
										Disable = jDate.getString("Disable");
										DisplayDate = jDate.getString("DisplayDate");
										DayName = jDate.getString("DayName");
										ATRId = jDate.getString("ATRId");
										status = jDate.getString("status");
										LateEarlyStatus = jDate.getString("LateEarlyStatus");
										JSONArray jCommment = jDate.getJSONArray("Comments");
										// Each entry becomes its own Comment. The Comments field
										// ends up holding only the last one.
										for (int i = 0; i < jCommment.length(); i++) {

											JSONObject obj1 = jCommment.getJSONObject(i);
											Comments = obj1.getString("Comment");
											comment = new Comment();
											comment.setComment(Comments);
											commentList.add(comment);

										}
										EmpHour = jDate.getString("EmpHour");
										EmpBreakHr = jDate.getString("EmpBreakHr");
										EmpRoundedHour = jDate.getString("EmpRoundedHour");
										EmpRoundedBreakHour = jDate.getString("EmpRoundedBreakHour");
										ActualRoundedFlag = jDate.getString("ActualRoundedFlag");

										JSONArray jTimeRecord = jDisplayData.getJSONArray("TimeRecord");

										// TRID, inTS and the other scalar fields hold the last
										// record's values after the loop. An empty array leaves
										// the values from an earlier run unchanged.
										for (int i = 0; i < jTimeRecord.length(); i++) {

											JSONObject Obj3 = jTimeRecord.getJSONObject(i);
											TRID = Obj3.getString("TRId");
											TRShiftID = Obj3.getString("ShiftID");
											TrBrID = Obj3.getString("TrBrID");
											TRAuxBranch = Obj3.getString("AuxBranch");
											JSONObject in = Obj3.getJSONObject("IN");
											inTS = in.getString("TS");
											inPD = in.getString("PD");
											inPDDate = in.getString("PDDate");
											JSONObject out = Obj3.getJSONObject("OUT");
											outTS = out.getString("TS");
											outPD = out.getString("PD");
											outPDDate = out.getString("PDDate");

											dailyAdjustMent = new DailyAdjustMent();
											dailyAdjustMent.setTRID(TRID);
											dailyAdjustMent.setTRShiftID(TRShiftID);
											dailyAdjustMent.setTrBrID(TrBrID);
											dailyAdjustMent.setTRAuxBranch(TRAuxBranch);
											dailyAdjustMent.setInTimeTS(inTS);
											dailyAdjustMent.setInTimePD(inPD);
											dailyAdjustMent.setInTimePDate(inPDDate);
											dailyAdjustMent.setOutTimeTS(outTS);
											dailyAdjustMent.setOutTimePD(outPD);
											dailyAdjustMent.setOutTimePDate(outPDDate);

											dailyAdjustList.add(dailyAdjustMent);

										}
										JSONArray jShiftTimeRecord = jDisplayData.getJSONArray("ShiftTimeRecord");

										for (int i = 0; i < jShiftTimeRecord.length(); i++) {

											JSONObject Obj4 = jShiftTimeRecord.getJSONObject(i);
											ShiftTRId = Obj4.getString("TRId");
											SRShiftID = Obj4.getString("ShiftID");
											roundedJobRoleId = Obj4.getString("JobRoleId");
											roundedJobRoleName = Obj4.getString("JobRoleName");
											Transfer = Obj4.getString("Transfer");
											SRAuxBranch = Obj4.getString("AuxBranch");
											JSONObject inRROundedJobRoleId = Obj4.getJSONObject("IN");
											inRoundedTS = inRROundedJobRoleId.getString("TS");
											inRoundedPD = inRROundedJobRoleId.getString("PD");
											inRoundedPDDate = inRROundedJobRoleId.getString("PDDate");

											JSONObject RR_ROundedJobRoleId = Obj4.getJSONObject("OUT");
											outRoundedTS = RR_ROundedJobRoleId.getString("TS");
											outRoundedPD = RR_ROundedJobRoleId.getString("PD");
											outRoundedPDDate = RR_ROundedJobRoleId.getString("PDDate");

											DailyRoundedData dailyRoundedData = new DailyRoundedData();
											dailyRoundedData.setShiftTRId(ShiftTRId);
											dailyRoundedData.setSRShiftID(SRShiftID);
											dailyRoundedData.setRoundedJobRoleId(roundedJobRoleId);
											dailyRoundedData.setRoundedJobRoleName(roundedJobRoleName);
											dailyRoundedData.setTransfer(Transfer);
											dailyRoundedData.setSRAuxBranch(SRAuxBranch);
											dailyRoundedData.setInRoundedTS(inRoundedTS);
											dailyRoundedData.setInRoundedPD(inRoundedPD);
											dailyRoundedData.setInRoundedPDDate(inRoundedPDDate);
											dailyRoundedData.setOutRoundedTS(outRoundedTS);
											dailyRoundedData.setOutRoundedPD(outRoundedPD);
											dailyRoundedData.setOutRoundedPDDate(outRoundedPDDate);

											dailyRoundedList.add(dailyRoundedData);

										}
										JSONArray jMultipleJobRoles = jDisplayData.getJSONArray("MultipleJobRoles");

										for (int i = 0; i < jMultipleJobRoles.length(); i++) {
											JSONObject Obj5 = jMultipleJobRoles.getJSONObject(i);
											JobRoleId = Obj5.getString("JobRoleId");
											JobRoleName = Obj5.getString("JobRoleName");
											PayRate = Obj5.getString("PayRate");

											JobRole jobRole = new JobRole();
											jobRole.setJobRoleId(JobRoleId);
											jobRole.setJobRoleName(JobRoleName);
											jobRole.setPayRate(PayRate);

											jobroleList.add(jobRole);

										}
										ShiftsTotalHour = jDisplayData.getString("ShiftsTotalHour");
										JSONArray jShifts = jDisplayData.getJSONArray("Shifts");
										for (int i = 0; i < jShifts.length(); i++) {
											JSONObject Obj6 = jShifts.getJSONObject(i);
											allShift = Obj6.getString("Shift");

											Shifts shift = new Shifts();
											shift.setShiftHrs(allShift);

											shiftList.add(shift);

										}
									}else{
										Log.e("Display Data ", "Is Null");
										// With no Employee, the five lists stay empty and the task
										// still returns null.
										NULL_DISPLAYDATA = "1";
									}

								}

							}
						}

					}

				} else if (serverResponseCode != HttpURLConnection.HTTP_OK) {
					// This lands in the generic Exception catch, which returns e.toString(). For a
					// 500 reply the caller gets "java.lang.Exception:  server not rechable".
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
				// The parser's own message is only logged. The caller always receives this fixed
				// text.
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

			return null;
		}
	}
}
