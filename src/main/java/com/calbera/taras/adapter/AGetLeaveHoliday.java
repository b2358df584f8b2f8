/*
 * Shows leave types with their name and code. Depending on each item's show-allocated flag, a row
 * also shows the spent, allocated and remaining amounts. onBindViewHolder picks one of three
 * layouts per row from that flag, and taps on the row's ripple view go to a CustomClikListner with
 * the adapter position. addAll replaces the contents and redraws every row.
 */
package com.calbera.taras.adapter;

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
import com.calbera.taras.model.GetLeave;
import com.calbera.taras.rippleEffect.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.List;

public class AGetLeaveHoliday extends RecyclerView.Adapter<AGetLeaveHoliday.ViewHolder> {

    /**
     * Holds the constructor's list by reference, and addAll clears and refills that same list.
     */
    private List<GetLeave> dataSet = new ArrayList<>();
    private Context applicationContext;
    private final String TAG = "TransferDetail";
    private CustomClikListner listner;
    private String showAllocated1;

    public AGetLeaveHoliday(Context applicationContext, List<GetLeave> data, String showAllocated1, CustomClikListner listener) {
        this.applicationContext = applicationContext;
        this.dataSet = data;
        this.listner = listener;
        this.showAllocated1 = showAllocated1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtLeaveName, txtLeaveCode, txtMyAllocatedLeave, txtMySpentLeave, txtMyRemainLeave;
        private MaterialRippleLayout ripple;
        private LinearLayout lilSpent,lilAllocated,lilRemaining;

        public ViewHolder(View itemView) {
            super(itemView);

            txtLeaveName = itemView.findViewById(R.id.txtLeaveName);
            txtLeaveCode = itemView.findViewById(R.id.txtLeaveCode);
            txtMyAllocatedLeave = itemView.findViewById(R.id.txtMyAllocatedLeave);
            txtMySpentLeave = itemView.findViewById(R.id.txtMySpentLeave);
            txtMyRemainLeave = itemView.findViewById(R.id.txtMyRemainLeave);
            ripple = itemView.findViewById(R.id.ripple);
            lilSpent = itemView.findViewById(R.id.lilSpent);
            lilAllocated = itemView.findViewById(R.id.lilAllocated);
            lilRemaining = itemView.findViewById(R.id.lilRemaining);

        }
    }

    @NonNull
    @Override
    public AGetLeaveHoliday.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_my_holiday, parent, false);

        return new AGetLeaveHoliday.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AGetLeaveHoliday.ViewHolder holder, int position) {

        GetLeave item = dataSet.get(position);
        // Must be non-null, because equals is called on it. It is compared as a string, not a
        // number.
        String showAllocated = item.getShowAllocated();

        holder.txtLeaveName.setText(item.getLeaveName());
        holder.txtLeaveCode.setText(item.getLeaveCode());

        // Every branch sets the visibility of all three sections, because a recycled holder keeps
        // whatever visibility its previous row left. Flag "1" shows only the spent amount.
        if (showAllocated.equals("1")) {
            holder.lilSpent.setVisibility(View.VISIBLE);
            holder.txtMySpentLeave.setText(item.getSpent());
            holder.lilAllocated.setVisibility(View.GONE);
            holder.lilRemaining.setVisibility(View.GONE);
        } else if (showAllocated.equals("0")) {
            holder.lilSpent.setVisibility(View.VISIBLE);
            holder.lilAllocated.setVisibility(View.VISIBLE);
            holder.lilRemaining.setVisibility(View.VISIBLE);

            holder.txtMySpentLeave.setText(item.getSpent());
            holder.txtMyAllocatedLeave.setText(item.getAllocated());
            holder.txtMyRemainLeave.setText(item.getRemaining());
        } else {
            holder.lilSpent.setVisibility(View.GONE);
            holder.lilAllocated.setVisibility(View.GONE);
            holder.lilRemaining.setVisibility(View.GONE);
        }
        // A new listener is set on each bind. It reads the position at tap time, so the index
        // stays right after inserts or moves, and a row being removed reports NO_POSITION (-1).
        // listner must be non-null when tapped.
        holder.ripple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.OnItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Clears first, so passing the same list the adapter holds would leave the adapter empty.
     */
    public void addAll(List<GetLeave> dataSet) {
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the adapter was constructed with a null list.
        return dataSet != null ? dataSet.size() : 0;
    }
}
