/*
 * When the view is built, shared preferences supply the employee, branch and day, and getShifts
 * asks the server for that day's plan. Its reply fills plannedShifts and jobRoleList, and builds
 * the spinner's names in the same order, so a spinner position picks the matching role; until the
 * reply arrives, Add is refused. One time picker serves both time fields, and its id tells
 * onTimeSet which field to fill. saveShifts reads the held rows once, sends them, and on success
 * deletes exactly those rows before popping the back stack.
 */
package com.calbera.taras.fragment.attendanceModule;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.asyncTask.ExcuteNetWorkOperation;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.Config;
import com.calbera.taras.db.SqliteDbHelper;
import com.calbera.taras.model.Attendance.AddShift;
import com.calbera.taras.model.Attendance.JobRole;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Add-shift step of the daily adjustment: shows the employee, the day and the reason stored by
 * FAttDailyAdjustment, the day's planned shifts (GetSchForAtt) and the shifts added here. An added
 * shift (in and out time from the pickers, job role) is held in SqliteDbHelper's addShift table
 * until Save sends the held shifts as ShiftRecords of SaveShiftForAtt; then it goes back.
 */
public class FAddShift extends Fragment implements TimePickerDialog.OnTimeSetListener {

    public static final String FRAGMENT_TAG = "faddshift";
    private static final String TAG = "FAddShift";
    /**
     * Passed to the picker as its id and handed back in onTimeSet, where IN_TIME selects
     * txtShiftIn and any other id selects txtShiftOut.
     */
    private static final int IN_TIME = 1, OUT_TIME = 2;
    private TextView txtShifts, txtShiftIn, txtShiftOut;
    private Spinner spJobRole;
    private SqliteDbHelper objSqlite;
    private FragmentManager fm;
    /**
     * plannedShifts starts as "" so showShifts has text to build on even before GetSchForAtt has
     * answered.
     */
    private String userId, empId, branchId, displayDate, plannedShifts = "";
    /**
     * Filled only by the GetSchForAtt reply, in the same order as the spinner's names, so index i
     * of the spinner is jobRoleList.get(i).
     */
    private List<JobRole> jobRoleList = new ArrayList<>();

    public FAddShift() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_add_shift, container, false);
        fm = getFragmentManager();
        // Keeps the shifts added here, keyed by empId and userId, so they stay held until a
        // successful save deletes them.
        objSqlite = new SqliteDbHelper(getActivity());
        // These ids and the display date are read once per view; the requests built later in
        // getShifts and saveShifts use these copies.
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        empId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);
        branchId = Common.getSharedKey(getActivity(), Common.SP_PARAM.BRANCH_ID);
        displayDate = Common.getSharedKey(getActivity(), Common.SP_PARAM.DISPLAY_DATE);

        ((TextView) rootView.findViewById(R.id.txtEmpName)).setText(Common.getSharedKey(getActivity(), Common.SP_PARAM.EmpName));
        ((TextView) rootView.findViewById(R.id.txtDate)).setText(displayDate);
        ((TextView) rootView.findViewById(R.id.txtReason)).setText(Common.getSharedKey(getActivity(), Common.SP_PARAM.COMMENTREASON));
        txtShifts = (TextView) rootView.findViewById(R.id.txtShifts);
        txtShiftIn = (TextView) rootView.findViewById(R.id.txtShiftIn);
        txtShiftOut = (TextView) rootView.findViewById(R.id.txtShiftOut);
        spJobRole = (Spinner) rootView.findViewById(R.id.spJobRole);

        txtShiftIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(IN_TIME);
            }
        });
        txtShiftOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(OUT_TIME);
            }
        });
        rootView.findViewById(R.id.btnAddShift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holdShift();
            }
        });
        rootView.findViewById(R.id.btnSaveShift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    saveShifts();
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                }
            }
        });
        // The planned shifts and the job roles are requested as soon as the view exists; a
        // JSONException while building the request is only logged, and then the spinner stays
        // empty.
        try {
            getShifts();
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return rootView;
    }

    private void showPicker(int id) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the current hour and minute, and the IN_TIME or OUT_TIME id goes
        // with it so the answer reaches the right field.
        TimePickerDialog picker = TimePickerDialog.newInstance(FAddShift.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true, id);
        picker.setVersion(TimePickerDialog.Version.VERSION_1);
        picker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        picker.show(getFragmentManager(), "df_timepicker");
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second, int id) {
        // Each part is padded to two digits, for example 7 and 5 become "07:05", so that comparing
        // the strings in holdShift follows clock order.
        String time = String.format("%02d:%02d", hourOfDay, minute);
        (id == IN_TIME ? txtShiftIn : txtShiftOut).setText(time);
    }

    /** Keeps the picked shift in the addShift table (add flag "1"); an out time before the in time is on the next day. */
    private void holdShift() {
        String in = txtShiftIn.getText().toString();
        String out = txtShiftOut.getText().toString();
        // An empty jobRoleList means GetSchForAtt has not answered or sent no roles; returning
        // here also keeps jobRoleList.get from running on an empty list.
        if (in.equals("") || out.equals("") || jobRoleList.size() == 0) {
            Snackbar.make(txtShifts, "Select In Time, Out Time and Job Role", Snackbar.LENGTH_SHORT).show();
            return;
        }
        JobRole jobRole = jobRoleList.get(spJobRole.getSelectedItemPosition());
        // The new id is the held count plus one, for example "3" when two shifts are already held.
        AddShift shift = new AddShift(String.valueOf(objSqlite.getAllAddShift(empId, userId).size() + 1), userId, empId,
                jobRole.getJobRoleId(), jobRole.getJobRoleName(), jobRole.getPayRate());
        shift.setShiftInTime(in);
        shift.setShiftOutTime(out);
        // The strings compare correctly because both are "HH:mm". For in "22:00" and out "06:00",
        // "06:00" sorts first, so PlusDay is "1". Equal times give "0".
        shift.setPlusDay(out.compareTo(in) < 0 ? "1" : "0");
        shift.setShiftAddFlag("1");
        shift.setShiftDeleteFlag("0");
        objSqlite.AddShiftData(shift);
        // The fields are cleared so the next Add needs fresh times and the same shift is not held
        // twice by accident.
        txtShiftIn.setText("");
        txtShiftOut.setText("");
        showShifts();
    }

    /** The planned shifts, then the held ones. */
    private void showShifts() {
        // Every planned line already ends in a newline, so the held lines follow directly; trim
        // drops the final newline.
        StringBuilder text = new StringBuilder(plannedShifts);
        for (AddShift shift : objSqlite.getAllAddShift(empId, userId)) {
            text.append(shift.getShiftInTime()).append(" - ").append(shift.getShiftOutTime()).append("  ")
                    .append(shift.getShiftJobRoleName()).append(" (new)\n");
        }
        txtShifts.setText(text.toString().trim());
    }

    /** GetSchForAtt: the day's planned shifts and the employee's job roles. */
    private void getShifts() throws JSONException {
        JSONObject request = new JSONObject();
        request.put("Func", "GetSchForAtt");
        request.put("EmpId", empId);
        // The server takes the date as converted by Common.fromDDtoYYYY from the text stored as
        // the display date.
        request.put("Date", Common.fromDDtoYYYY(displayDate));
        new ExcuteNetWorkOperation(getActivity(), request, Config.GET_ATTANDANCE_SHIFT_DETAILS, fm) {

            @Override
            public void onReceiveData(String data) throws JSONException {
                // sessionExpire has already been called for this reply.
                if (data.equals("Invalid Session")) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(data);
                // The reply must hold the "Shifts" and "JobRoles" arrays; getJSONArray throws a
                // JSONException when either is missing.
                JSONArray shifts = jsonObject.getJSONArray("Shifts");
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < shifts.length(); i++) {
                    JSONObject shift = shifts.getJSONObject(i);
                    text.append(shift.getString("InTime")).append(" - ").append(shift.getString("OutTime")).append("  ")
                            .append(shift.getString("JobRoleName")).append("\n");
                }
                plannedShifts = text.toString();
                JSONArray jobRoles = jsonObject.getJSONArray("JobRoles");
                List<String> names = new ArrayList<>();
                for (int i = 0; i < jobRoles.length(); i++) {
                    JSONObject jobRole = jobRoles.getJSONObject(i);
                    // Roles are appended to the existing list; the names list is rebuilt from
                    // scratch, so the two stay aligned only while jobRoleList starts out empty.
                    jobRoleList.add(new JobRole(jobRole.getString("JobRoleId"), jobRole.getString("JobRoleName"), jobRole.getString("PayRate")));
                    names.add(jobRole.getString("JobRoleName"));
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spJobRole.setAdapter(adapter);
                // This redraw puts the planned shifts first, followed by any shifts still held
                // from an earlier visit.
                showShifts();
            }

            @Override
            public void OnReceiveError(String error) {
                Snackbar.make(txtShifts, error, Snackbar.LENGTH_LONG).show();
            }
        }.execute();
    }

    /** SaveShiftForAtt with the held shifts as ShiftData.Add; on "Success" they are dropped locally and the step closes. */
    private void saveShifts() throws JSONException {
        // This is a snapshot taken before the request. On success only these rows are deleted, so
        // a shift added while the request is in flight stays held.
        final List<AddShift> held = objSqlite.getAllAddShift(empId, userId);
        JSONArray add = new JSONArray();
        for (AddShift shift : held) {
            JSONObject s = new JSONObject();
            s.put("InTime", shift.getShiftInTime());
            s.put("OutTime", shift.getShiftOutTime());
            s.put("PlusDay", shift.getPlusDay());
            s.put("JobRoleId", shift.getShiftJobRoleId());
            s.put("PayRate", shift.getShiftPayRate());
            add.put(s);
        }
        JSONObject shiftData = new JSONObject();
        shiftData.put("Add", add);
        // Nothing is removed in this step, so Delete is always an empty array; with no held
        // shifts, Add is empty as well, and the request is still sent.
        shiftData.put("Delete", new JSONArray());
        JSONObject jo = new JSONObject();
        jo.put("BranchId", branchId);
        jo.put("EmpId", empId);
        jo.put("Date", Common.fromDDtoYYYY(displayDate));
        // The attendance id, late/early status, status and comment come from shared preferences,
        // where the earlier adjustment step stored them.
        jo.put("AttId", Common.getSharedKey(getActivity(), Common.SP_PARAM.ATRID));
        jo.put("LEstatusId", Common.getSharedKey(getActivity(), Common.SP_PARAM.LATEEARLYSTATUS));
        jo.put("Status", Common.getSharedKey(getActivity(), Common.SP_PARAM.STATUS));
        jo.put("Comment", Common.getSharedKey(getActivity(), Common.SP_PARAM.COMMENTREASON));
        jo.put("TimeRecord", new JSONArray());
        // All held shifts go into a single ShiftRecords entry, as its ShiftData.
        jo.put("ShiftRecords", new JSONArray().put(new JSONObject().put("ShiftData", shiftData)));
        jo.put("MultiJobRole", new JSONArray());
        JSONObject request = new JSONObject();
        request.put("Func", "SaveShiftForAtt");
        request.put("AttData", new JSONArray().put(jo));
        new ExcuteNetWorkOperation(getActivity(), request, Config.ADD_ATTANDANCE_SHIFT, fm) {

            @Override
            public void onReceiveData(String data) throws JSONException {
                // sessionExpire has already been called for this reply.
                if (data.equals("Invalid Session")) {
                    return;
                }
                String result = new JSONObject(data).getString("Result");
                // Any Result other than "Success" is shown as the message, and the held rows are
                // kept so the save can be tried again.
                if ("Success".equals(result)) {
                    for (AddShift shift : held) {
                        objSqlite.deleteShiftData(shift.getShiftId(), userId, empId);
                    }
                    // The step closes only after the local rows are gone, so the next visit will
                    // not show them again.
                    fm.popBackStack();
                } else {
                    Snackbar.make(txtShifts, result, Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void OnReceiveError(String error) {
                Snackbar.make(txtShifts, error, Snackbar.LENGTH_LONG).show();
            }
        }.execute();
    }
}
