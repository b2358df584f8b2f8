/*
 * Shows RequestHoliday entries as clickable rows with leave name, code, from date, employee name
 * and code, a day value and a days-or-hours label. onCreateViewHolder inflates l_requests,
 * ViewHolder caches the row's views, and onBindViewHolder copies the entry at the position from
 * dataSet into them. Taps on the row's main layout are passed to an ItemClickListener together
 * with the holder's current adapter position. addAll replaces the contents of the second list,
 * dataSet1, and then asks the RecyclerView to rebind every row.
 */
package com.calbera.taras.adapter.holidayModule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.customlistner.ItemClickListener;
import com.calbera.taras.model.RequestHoliday;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AHolidayRequestDetail extends RecyclerView.Adapter<AHolidayRequestDetail.ViewHolder> {

    private ItemClickListener listener;
    private List<RequestHoliday> dataSet = new ArrayList<>();
    private List<RequestHoliday> dataSet1 = new ArrayList<>();

    private String leaveName;
    private String leaveCode;
    private String fromDate;
    private String empName;
    private String empCode;
    private String dayOfHours;
    private String dayHours;

    private RequestHoliday hreqObj;

    private Context applicationContext;


    public AHolidayRequestDetail(Context applicationContext, List<RequestHoliday> dataSet, List<RequestHoliday> dataSet1, ItemClickListener listener) {
        this.applicationContext = applicationContext;
        this.dataSet = dataSet;
        this.listener = listener;
        this.dataSet1 = dataSet1;
    }

    @Override
    public AHolidayRequestDetail.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent with attachToRoot false. It gets layout params from
        // the parent, and RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_requests, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final AHolidayRequestDetail.ViewHolder holder, int position) {

        RequestHoliday currentObj = dataSet.get(position);

        holder.txtLeaveName.setText(currentObj.getLeaveName());
        holder.txtLeaveCode.setText(currentObj.getLeaveCode());
        holder.txtFromDate.setText(currentObj.getFromDate());
        holder.txtEmpName.setText(currentObj.getEmpName());
        holder.txtEmpCode.setText(currentObj.getEmpCode());
        holder.txtDaysHours.setText(currentObj.getDay());
        holder.txtDaysOrHours.setText(currentObj.getDaysHours());

        // A new listener is set on every bind and replaces the one left by the row's previous use,
        // so a recycled view never reports a stale item.
        holder.lilMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a null listener, taps are silently ignored.
                if (listener != null) {

                    // The position is read at tap time rather than captured at bind time, so it
                    // stays correct after items shift. It is RecyclerView.NO_POSITION (-1) if the
                    // holder no longer maps to an item.
                    listener.onItemClick(view, holder.getAdapterPosition());
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    /**
     * Because the list is cleared before it is filled, the list given to the constructor must be
     * mutable; a fixed-size list throws UnsupportedOperationException. If holidayList is the same
     * object as dataSet1, clear empties it first and nothing is added back.
     */
    public void addAll(List<RequestHoliday> holidayList) {
        dataSet1.clear();
        dataSet1.addAll(holidayList);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtLeaveName;
        private TextView txtLeaveCode;
        private TextView txtFromDate;
        private TextView txtEmpName;
        private TextView txtEmpCode;
        private TextView txtDaysHours;
        private TextView txtDaysOrHours;
        private CircleImageView imgEmp;

        private LinearLayout lilMain;

        public ViewHolder(View view) {
            super(view);

            txtLeaveName = (TextView) view.findViewById(R.id.txtLeaveName);
            txtLeaveCode = (TextView) view.findViewById(R.id.txtLeaveCode);
            txtFromDate = (TextView) view.findViewById(R.id.txtFromDate);
            txtEmpName = (TextView) view.findViewById(R.id.txtEmpName);
            txtEmpCode = (TextView) view.findViewById(R.id.txtEmpCode);
            txtDaysHours = (TextView) view.findViewById(R.id.txtDaysHours);
            txtDaysOrHours = (TextView) view.findViewById(R.id.txtDaysOrHours);
            lilMain = (LinearLayout) view.findViewById(R.id.lilMain);
            imgEmp = (CircleImageView) view.findViewById(R.id.imgEmp);
        }
    }
}
