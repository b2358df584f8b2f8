/*
 * Shows PayrollData payment lines in l_payment_deduction rows with element name, hours, rate and
 * amount, plus edit and delete icons. Edit taps reach the CustomClikListner and delete taps reach
 * the DeleteListner, each with the row position, leaving the action to the caller. add swaps a
 * changed entry into place and redraws the list.
 */
package com.calbera.taras.adapter.payrollModule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.itemClickListener.DeleteListner;
import com.calbera.taras.roomDataBase.entity.PayrollData;

import java.util.List;

public class APayrollPayment extends RecyclerView.Adapter<APayrollPayment.ViewHolder> {

    private Context context;
    private List<PayrollData> dataSet;
    private CustomClikListner listner;
    private DeleteListner deleteListner;

    public APayrollPayment(Context context, List<PayrollData> dataSet, CustomClikListner listner, DeleteListner deleteListner) {

        this.context = context;
        this.dataSet = dataSet;
        this.listner = listner;
        this.deleteListner = deleteListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View mainGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_payment_deduction, parent, false);
        return new ViewHolder(mainGroup);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        PayrollData data = dataSet.get(position);
        holder.txtPaymentType.setText(data.getElement());

        // Values are stored as strings and parsed here: "40" displays as "40.0" and "12.50" as
        // "12.5"; text that is not a number throws NumberFormatException and null throws
        // NullPointerException when the row is bound.
        holder.txtHours.setText(Double.toString(Double.parseDouble(data.getHours())));
        holder.txtrate.setText(Double.toString(Double.parseDouble(data.getRate())));
        holder.txtAmount.setText(Double.toString(Double.parseDouble(data.getAmt())));

        // Only the edit and delete icons respond to taps; the lilMain container gets no listener.
        holder.imgPayEdit.setOnClickListener(v -> listner.OnItemClick(v, position));

        holder.imgPayDelete.setOnClickListener(view -> deleteListner.itemDelete(view, position));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtPaymentType;
        private TextView txtHours;
        private TextView txtrate;
        private TextView txtAmount;
        private ImageView imgPayDelete;
        private ImageView imgPayEdit;
        private LinearLayout lilMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtPaymentType = itemView.findViewById(R.id.txtPaymentType);
            txtHours = itemView.findViewById(R.id.txtHours);
            txtrate = itemView.findViewById(R.id.txtrate);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            imgPayDelete = itemView.findViewById(R.id.imgPayDelete);
            imgPayEdit = itemView.findViewById(R.id.imgPayEdit);
            lilMain = itemView.findViewById(R.id.lilMain);

        }
    }

    public void add(int position, PayrollData data) {

        // This overwrites the entry at position instead of inserting a new one, so position must
        // be an existing index (0..size-1); notifyDataSetChanged afterwards rebinds every row.
        dataSet.set(position, data);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

}
