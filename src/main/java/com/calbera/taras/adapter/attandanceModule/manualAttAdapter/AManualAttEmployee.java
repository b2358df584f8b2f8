/*
 * Builds employee card rows for a RecyclerView: onCreateViewHolder inflates
 * l_manual_att_emp_item_lits, and each ViewHolder looks up its name, code, job role, total hours,
 * pay rate and card views once. The constructor stores the context, the employee list and the
 * click listener in fields for the binding steps.
 */
package com.calbera.taras.adapter.attandanceModule.manualAttAdapter;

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
import com.calbera.taras.model.EmployeeDetail;

import java.util.List;

public class AManualAttEmployee extends RecyclerView.Adapter<AManualAttEmployee.ViewHolder> {

    private Context context;
    private List<EmployeeDetail> dataSet;
    private CustomClikListner listner;

    public AManualAttEmployee(Context context, List<EmployeeDetail> androidList, CustomClikListner clicker) {
        this.context = context;
        this.dataSet = androidList;
        listner = clicker;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtEmpCode, txtJobRole, txtTotalHours, txtEmpName, txtPayRate;
        private CardView card_view;

        /**
         * The views are found once here, when the row is created, so binding can set them without
         * calling findViewById again.
         */
        public ViewHolder(@NonNull View view) {
            super(view);

            txtEmpName = view.findViewById(R.id.txtEmpName);
            txtEmpCode = view.findViewById(R.id.txtEmpCode);
            txtJobRole = view.findViewById(R.id.txtJobRole);

            txtTotalHours = view.findViewById(R.id.txtTotalHours);
            txtPayRate = view.findViewById(R.id.txtPayRate);
            card_view = view.findViewById(R.id.card_view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false keeps the row's layout parameters
        // from the XML and leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l_manual_att_emp_item_lits, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {


    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
