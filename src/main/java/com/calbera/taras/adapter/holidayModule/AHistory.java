/*
 * Shows a leave summary per leave type in a RecyclerView: each l_holiday_history row shows the
 * name, code, allocated, spent and remaining values of one GetLeave entry. The click listener is
 * attached once per ViewHolder and reports the tapped row's current position to the
 * ItemClickListener from the constructor. Rebinding a reused row therefore never has to touch the
 * listener.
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
import com.calbera.taras.model.GetLeave;

import java.util.ArrayList;
import java.util.List;

public class AHistory extends RecyclerView.Adapter<AHistory.ViewHolder> {

    private List<GetLeave> listDataset = new ArrayList<>();
    /**
     * These are scratch fields overwritten on each bind; after a pass they hold the values of the
     * last row bound.
     */
    private String allocatedLeave, leaveCode, leaveName, spentLeave, remainingLeave;
    private GetLeave historyObj;
    private ItemClickListener listener;
    public Context applicationContext;

    public AHistory(Context applicationContext, List<GetLeave> listDataset, ItemClickListener listener) {
        this.applicationContext = applicationContext;
        this.listDataset = listDataset;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtLeaveName, txtLeveCode, txtAllocatedLeave, txtSpentLeave, txtRemainingLeave;
        private LinearLayout lilMain;

        public ViewHolder(View view) {
            super(view);
            txtLeaveName = view.findViewById(R.id.txtLeaveName);
            txtLeveCode = view.findViewById(R.id.txtLeveCode);
            txtAllocatedLeave = view.findViewById(R.id.txtAllocatedLeave);
            txtSpentLeave = view.findViewById(R.id.txtSpentLeave);
            txtRemainingLeave = view.findViewById(R.id.txtRemainingLeave);
            lilMain = view.findViewById(R.id.lilMain);

            // Because it is attached here rather than in onBindViewHolder, one listener serves
            // every item the holder is later bound to, since it reads getAdapterPosition at tap
            // time.
            lilMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row
                        // is being removed or before a pending layout, so the listener can receive
                        // -1.
                        listener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_holiday_history, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // historyObj is a field, so it keeps pointing at the last bound entry after binding ends.
        historyObj = listDataset.get(position);

        leaveName = historyObj.getLeaveName();
        leaveCode = historyObj.getLeaveCode();
        allocatedLeave = historyObj.getAllocated();
        spentLeave = historyObj.getSpent();
        remainingLeave = historyObj.getRemaining();

        holder.txtLeaveName.setText(leaveName);
        holder.txtLeveCode.setText(leaveCode);
        holder.txtAllocatedLeave.setText(allocatedLeave);
        holder.txtSpentLeave.setText(spentLeave);
        holder.txtRemainingLeave.setText(remainingLeave);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != listDataset ? listDataset.size() : 0);
    }

}
