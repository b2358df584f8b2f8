/*
 * Lists AccruedHoliday items using the same l_my_holiday row layout as the holiday tab adapter.
 * Taps on each row's ripple wrapper are passed to a CustomClikListner with the holder's current
 * adapter position. Binding fetches the item at the position and sets up the tap handler for that
 * row. addAll replaces the list contents in place and rebinds every row.
 */
package com.calbera.taras.adapter.holidayModule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.Holiday.AccruedHoliday;
import com.calbera.taras.rippleEffect.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.List;

public class AccruedTabAdapter extends RecyclerView.Adapter<AccruedTabAdapter.ViewHolder> {

    private final String TAG = "AccruedTabAdapter";

    private List<AccruedHoliday> dataSet = new ArrayList<>();

    private Context applicationContext;

    private CustomClikListner listner;

    public AccruedTabAdapter(Context applicationContext, List<AccruedHoliday> dataSet, CustomClikListner listner) {
        this.applicationContext = applicationContext;
        this.dataSet = dataSet;
        this.listner = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_my_holiday, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * The constructor's list must be mutable for clear and addAll. Passing the adapter's own list
     * empties it.
     */
    public void addAll(List<AccruedHoliday> holidayList) {
        dataSet.clear();
        dataSet.addAll(holidayList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        AccruedHoliday holidayTabData = dataSet.get(position);

        // The listener is called without a null check, so a non-null one must be supplied. The
        // position is resolved at tap time and may be -1 if the holder no longer maps to an item.
        holder.ripple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listner.OnItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return dataSet != null ? dataSet.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtEntitle;
        private TextView txtAccrued;
        private TextView txtSpent;
        private TextView txtAvailable;

        private MaterialRippleLayout ripple;

        public ViewHolder(View view) {
            super(view);

            // These fields reuse l_my_holiday's ids. Entitle maps to the leave name view, accrued
            // to the code view, spent to the allocated view and available to the spent view.
            txtEntitle = (TextView) view.findViewById(R.id.txtLeaveName);
            txtAccrued = (TextView) view.findViewById(R.id.txtLeaveCode);
            txtSpent = (TextView) view.findViewById(R.id.txtMyAllocatedLeave);
            txtAvailable = (TextView) view.findViewById(R.id.txtMySpentLeave);
            ripple = (MaterialRippleLayout) view.findViewById(R.id.ripple);
        }
    }
}
