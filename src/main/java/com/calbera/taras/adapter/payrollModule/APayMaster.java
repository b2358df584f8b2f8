/*
 * Lists PaymentMaster entries by their element name in the l_week_month_item row layout. A tap on
 * a row's lilMain container is passed to the CustomClikListner with the row position, and the
 * caller resolves it against its own list.
 */
package com.calbera.taras.adapter.payrollModule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.payroll.PaymentMaster;

import java.util.List;

public class APayMaster extends RecyclerView.Adapter<APayMaster.ViewHolder> {

    private Context context;
    private List<PaymentMaster> dataSet;
    private String value;
    private CustomClikListner listner;

    public APayMaster(Context context, List<PaymentMaster> dataSet, CustomClikListner listner) {

        this.context = context;
        // The caller's list is used directly, not copied; since getItemCount reads size() without
        // a check, null is not accepted.
        this.dataSet = dataSet;
        this.listner = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View mainGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_week_month_item, parent, false);
        return new ViewHolder(mainGroup);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        PaymentMaster master = dataSet.get(position);
        holder.txtWeekMonth.setText(master.getElement());

        // The position reported is the one current when this row was bound, so it matches the
        // caller's list as long as changes are followed by a notify call.
        holder.lilMain.setOnClickListener(view -> listner.OnItemClick(view, position));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtWeekMonth;
        private LinearLayout lilMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtWeekMonth = itemView.findViewById(R.id.txtWeekMonth);
            lilMain = itemView.findViewById(R.id.lilMain);
        }
    }
}
