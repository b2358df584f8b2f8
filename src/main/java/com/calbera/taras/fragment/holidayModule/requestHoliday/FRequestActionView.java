package com.calbera.taras.fragment.holidayModule.requestHoliday;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.model.Client;
import com.calbera.taras.model.RequestHoliday;

/**
 * One leave request, found by its leave request id in the list handed over with setUserData. The
 * ids come from the arguments "status", "leaveId" and "leaveRequestId", or, when it is opened
 * without arguments, from the values FRequestsHoliday stored.
 */
public class FRequestActionView extends Fragment {

    public static final String FRAGMENT_TAG = "frequestActionView";
    private Client clientProfile;
    private String Status, LeaveId, LeaveReqId;
    private TextView txtEmpName, txtLeaveName, txtDate, txtDays, txtStatus;

    public FRequestActionView() {

    }

    public void setUserData(Client clientProfile) {
        this.clientProfile = clientProfile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_request_action_view, container, false);
        getArgument();

        txtEmpName = (TextView) rootView.findViewById(R.id.txtEmpName);
        txtLeaveName = (TextView) rootView.findViewById(R.id.txtLeaveName);
        txtDate = (TextView) rootView.findViewById(R.id.txtDate);
        txtDays = (TextView) rootView.findViewById(R.id.txtDays);
        txtStatus = (TextView) rootView.findViewById(R.id.txtStatus);

        if (clientProfile != null) {
            for (RequestHoliday request : clientProfile.getRequestHolidayList()) {
                if (request.getLRId() != null && request.getLRId().equals(LeaveReqId)) {
                    txtEmpName.setText(request.getEmpName() + " (" + request.getEmpCode() + ")");
                    txtLeaveName.setText(request.getLeaveName());
                    txtDate.setText(request.getFromDate() + " - " + request.getToDate());
                    txtDays.setText(request.getDay() + " " + request.getDaysHours());
                    txtStatus.setText(request.getStatus());
                }
            }
        }
        return rootView;
    }

    public void getArgument() {
        if (getArguments() != null) {
            Status = getArguments().getString("status");
            LeaveId = getArguments().getString("leaveId");
            LeaveReqId = getArguments().getString("leaveRequestId");
        } else {
            Status = Common.getSharedKey(getActivity(), Common.SP_PARAM.STATUS);
            LeaveId = Common.getSharedKey(getActivity(), Common.SP_PARAM.LEAVEID);
            LeaveReqId = Common.getSharedKey(getActivity(), Common.SP_PARAM.LEAVEREQID);
        }
    }
}
