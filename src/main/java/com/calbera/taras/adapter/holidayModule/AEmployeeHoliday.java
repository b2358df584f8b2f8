/*
 * Lists employees in a RecyclerView, each l_employee_list_item row showing the employee's code,
 * name and spent days, plus a fixed user icon. Tapping the row's main layout reports the row's
 * current adapter position to the ItemClickListener passed to the constructor. What happens with
 * the chosen employee is left to that listener.
 */
package com.calbera.taras.adapter.holidayModule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.customlistner.ItemClickListener;
import com.calbera.taras.model.EmployeeDetail;
import com.calbera.taras.model.RequestHoliday;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AEmployeeHoliday extends RecyclerView.Adapter<AEmployeeHoliday.ViewHolder> {

    /**
     * This starts as an empty list, but the constructor replaces it with the caller's list, so the
     * adapter and the caller share the same contents.
     */
    private List<EmployeeDetail> dataSet = new ArrayList<>();
    private Context applicationContext;
    private RequestHoliday hreqObj;
    private String empName, empCode, laveType, dayOfHours, dayHours, leaveName, fromDate;
    private ItemClickListener listener;

    public AEmployeeHoliday(Context applicationContext, List<EmployeeDetail> androidList, ItemClickListener listener) {
        this.applicationContext = applicationContext;
        this.dataSet = androidList;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTotalHours, txtEmpName, txtEmpCode, txtSpentHrs;
        private CircleImageView empImage;
        private RelativeLayout lilMain;

        public ViewHolder(View view) {
            super(view);

            txtTotalHours = view.findViewById(R.id.txtTotalHours);
            txtEmpName = view.findViewById(R.id.txtEmpName);
            txtEmpCode = view.findViewById(R.id.txtEmpCode);
            txtSpentHrs = view.findViewById(R.id.txtSpentHrs);
            empImage = view.findViewById(R.id.empImage);
            lilMain = view.findViewById(R.id.lilMain);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l_employee_list_item, null);
        return new ViewHolder(view);
    }

    /**
     * Context.getDrawable(int) needs API 21, and the annotation silences lint's API-level check
     * for it in this method.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EmployeeDetail employeeDetail = dataSet.get(position);
        holder.txtEmpCode.setText(employeeDetail.getEmpCode());
        holder.txtEmpName.setText(employeeDetail.getEmpName());
        holder.txtSpentHrs.setText(employeeDetail.getSpentDays());
        // Every row gets the same ic_user_icon drawable; no per-employee image is loaded.
        holder.empImage.setImageDrawable(applicationContext.getDrawable(R.drawable.ic_user_icon));

        // A new listener is attached on each bind, replacing the one from the row's previous
        // binding.
        holder.lilMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // stays correct after inserts or removals. It is RecyclerView.NO_POSITION (-1)
                    // while the row is being removed or a layout pass is pending.
                    listener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != dataSet ? dataSet.size() : 0);
    }

}
