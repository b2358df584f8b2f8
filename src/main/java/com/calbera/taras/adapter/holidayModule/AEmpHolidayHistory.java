/*
 * Shows an employee's leave history in a RecyclerView: each l_emp_holiday_history row gets the
 * from and to dates, the day count, the name of who acted and the action of one EmpHolidayHistory
 * entry. addAll replaces the contents in place and refreshes every row.
 */
package com.calbera.taras.adapter.holidayModule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.model.Holiday.EmpHolidayHistory;

import java.util.ArrayList;
import java.util.List;

public class AEmpHolidayHistory extends RecyclerView.Adapter<AEmpHolidayHistory.ViewHolder> {
    private Context applicationContext;
    private List<EmpHolidayHistory> dataset=new ArrayList<>();
    private final String TAG="ABookedHoliday";

    public AEmpHolidayHistory(Context applicationContext, List<EmpHolidayHistory> dataset) {
        this.applicationContext=applicationContext;
        this.dataset=dataset;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView txtLeaveDays, txtFromDate, txtToDate, txtDays, txtAllocatedBy, txtAction;

        public ViewHolder(View itemView) {
            super(itemView);

            txtLeaveDays = itemView.findViewById(R.id.txtLeaveDays);
            txtFromDate = itemView.findViewById(R.id.txtFromDate);
            txtToDate = itemView.findViewById(R.id.txtToDate);
            txtDays = itemView.findViewById(R.id.txtDays);
            txtAllocatedBy = itemView.findViewById(R.id.txtAllocatedBy);
            txtAction = itemView.findViewById(R.id.txtAction);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l_emp_holiday_history, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Rows are read by position straight from the held list, which is the same object the
        // caller passed in.
        final EmpHolidayHistory currentHolder=dataset.get(position);

        holder.txtFromDate.setText(currentHolder.getFromDate());
        holder.txtToDate.setText(currentHolder.getToDate());
        holder.txtLeaveDays.setText(currentHolder.getDays());
        holder.txtAllocatedBy.setText(currentHolder.getActionByName());
        holder.txtAction.setText(currentHolder.getAction());

    }

    public void addAll( List<EmpHolidayHistory> _list) {
        // Clearing the held list also clears the caller's list, because the constructor stored
        // that reference; passing the same list here leaves the adapter empty.
        dataset.clear();
        dataset.addAll(_list);
        // notifyDataSetChanged redraws every row, because a full replacement has no single item
        // change to report.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != dataset ? dataset.size() : 0);
    }
}
