/*
 * Lists PayrollEmployee records in l_payroll_emp_list cards showing name, employee code and role
 * name. A tap on a card reports that row's position to the CustomClikListner so the caller can
 * pick the employee from its own list.
 */
package com.calbera.taras.adapter.payrollModule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.payroll.PayrollEmployee;

import java.util.List;

public class APayrollEmployee extends RecyclerView.Adapter<APayrollEmployee.ViewHolder> {

    private Context context;
    private List<PayrollEmployee> dataSet;
    private CustomClikListner listner;

    public APayrollEmployee(Context context, List<PayrollEmployee> dataSet, CustomClikListner listner) {

        this.context = context;
        // Stored by reference; getItemCount calls size() with no check, so the list must be
        // non-null.
        this.dataSet = dataSet;
        this.listner = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View mainGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_payroll_emp_list, parent, false);
        return new ViewHolder(mainGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        PayrollEmployee data = dataSet.get(position);
        holder.txtEmpName.setText(data.getEmployeeName());
        holder.txtEmpCode.setText(data.getEmp_Code());
        // txtTotalHours and txtPayRate are found in the holder but not filled here, so they show
        // whatever the layout gives them.
        holder.txtJobRole.setText(data.getRoleName());

        // The whole card is the click target, and the position passed is the one current at bind
        // time.
        holder.card_view.setOnClickListener(view -> listner.OnItemClick(view, position));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Looks each view up once when the row is created, so a bind only sets text and the listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtEmpName;
        private TextView txtEmpCode;
        private TextView txtJobRole;
        private TextView txtTotalHours;
        private TextView txtPayRate;
        private CardView card_view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtEmpName = itemView.findViewById(R.id.txtEmpName);
            txtEmpCode = itemView.findViewById(R.id.txtEmpCode);
            txtJobRole = itemView.findViewById(R.id.txtJobRole);
            txtTotalHours = itemView.findViewById(R.id.txtTotalHours);
            txtPayRate = itemView.findViewById(R.id.txtPayRate);
            card_view = itemView.findViewById(R.id.card_view);
        }
    }
}
