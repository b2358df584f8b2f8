/*
 * getArgument runs first and decides LeaveReqId, which onCreateView then uses to find the request
 * among those held by clientProfile and to fill in the text fields. The three buttons pass on the
 * same ids: approve and decline open a dialog over this screen, while modify and history replace
 * the f_data container and add this screen to the back stack, so the back button returns here.
 */
package com.calbera.taras.fragment.holidayModule.requestHoliday;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.model.Client;
import com.calbera.taras.model.RequestHoliday;

/**
 * One leave request, found by its leave request id in the list handed over with setUserData. The
 * ids come from the arguments "status", "leaveId" and "leaveRequestId", or, when it is opened
 * without arguments, from the values FRequestsHoliday stored. Its buttons open approve and
 * decline (DFActionApprove), modify (FHolidayModify) and the leave history (FHolidayHistory).
 */
public class FRequestActionView extends Fragment {

    public static final String FRAGMENT_TAG = "frequestActionView";
    private Client clientProfile;
    /**
     * Status, LeaveId and LeaveReqId are set by getArgument. LeaveName is set only when a request
     * with the same id is found, and otherwise stays null when it is passed on to FHolidayModify.
     */
    private String Status, LeaveId, LeaveReqId, LeaveName;
    private TextView txtEmpName, txtLeaveName, txtDate, txtDays, txtStatus;
    private Button btnApprove, btnDecline, btnModify, btnHistory;

    public FRequestActionView() {

    }

    /**
     * This must be called before the view is created. If it is not, clientProfile is null, the
     * fields keep the layout's text, and FHolidayModify also receives null.
     */
    public void setUserData(Client clientProfile) {
        this.clientProfile = clientProfile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_request_action_view, container, false);
        // This must come before the lookup below, because the lookup matches on LeaveReqId.
        getArgument();

        txtEmpName = (TextView) rootView.findViewById(R.id.txtEmpName);
        txtLeaveName = (TextView) rootView.findViewById(R.id.txtLeaveName);
        txtDate = (TextView) rootView.findViewById(R.id.txtDate);
        txtDays = (TextView) rootView.findViewById(R.id.txtDays);
        txtStatus = (TextView) rootView.findViewById(R.id.txtStatus);
        btnApprove = (Button) rootView.findViewById(R.id.btnApprove);
        btnDecline = (Button) rootView.findViewById(R.id.btnDecline);
        btnModify = (Button) rootView.findViewById(R.id.btnModify);
        btnHistory = (Button) rootView.findViewById(R.id.btnHistory);

        if (clientProfile != null) {
            for (RequestHoliday request : clientProfile.getRequestHolidayList()) {
                // The loop does not stop at the first match, so if two requests share the id, the
                // last one fills the fields. A request with a null id never matches.
                if (request.getLRId() != null && request.getLRId().equals(LeaveReqId)) {
                    txtEmpName.setText(request.getEmpName() + " (" + request.getEmpCode() + ")");
                    txtLeaveName.setText(request.getLeaveName());
                    txtDate.setText(request.getFromDate() + " - " + request.getToDate());
                    txtDays.setText(request.getDay());
                    txtStatus.setText(request.getStatus());
                    LeaveName = request.getLeaveName();
                }
            }
        }

        // "1" approves and "2" declines; DFActionApprove takes the remark, DFSureDailog sends it.
        btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAction("1");
            }
        });
        btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAction("2");
            }
        });
        btnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FHolidayModify fHolidayModify = new FHolidayModify();
                Bundle argument = new Bundle();
                argument.putString("leaveRequestId", LeaveReqId);
                argument.putString("leaveName", LeaveName);
                argument.putString("leaveId", LeaveId);
                // The admin status is read from shared preferences at the moment of the click and
                // sent along with the three leave values.
                argument.putString("adminStatus", Common.getSharedKey(getActivity(), Common.SP_PARAM.ADMIN_STATUS));
                fHolidayModify.setArguments(argument);
                fHolidayModify.setUserData(clientProfile);
                // The fragment is added to the back stack under this screen's tag, so pressing
                // back leaves FHolidayModify and shows this request again.
                getFragmentManager().beginTransaction().replace(R.id.f_data, fHolidayModify, FHolidayModify.FRAGMENT_TAG)
                        .addToBackStack(FRAGMENT_TAG).commit();
            }
        });
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen gets no arguments from here.
                getFragmentManager().beginTransaction().replace(R.id.f_data, new FHolidayHistory(), FHolidayHistory.FRAGMENT_TAG)
                        .addToBackStack(FRAGMENT_TAG).commit();
            }
        });
        return rootView;
    }

    /**
     * The dialog is shown over this screen rather than replacing it, and it receives the same
     * three ids together with "1" or "2".
     */
    private void showAction(String approveDeclineStatus) {
        DFActionApprove dfActionApprove = new DFActionApprove();
        Bundle argument = new Bundle();
        argument.putString("leaveId", LeaveId);
        argument.putString("leaveRequestId", LeaveReqId);
        argument.putString("status", Status);
        argument.putString("approveDeclineStatus", approveDeclineStatus);
        dfActionApprove.setArguments(argument);
        dfActionApprove.show(getFragmentManager(), DFActionApprove.FRAGMENT_TAG);
    }

    /**
     * When there is a bundle, all three values come from it, and a missing key gives null. Without
     * a bundle, all three come from shared preferences.
     */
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
