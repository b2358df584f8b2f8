/*
 * Shows the shift name of each SheduleDayShift in its own row of a RecyclerView.
 * onCreateViewHolder inflates R.layout.l_shifts and caches its txtShifts view. onBindViewHolder
 * reads the shift name for the position and writes it into that view. A null list yields no rows.
 */
package com.calbera.taras.adapter.myRecordModule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.model.MyRecords.SheduleDayShift;

import java.util.List;

public class AScheduleShiftList extends RecyclerView.Adapter<AScheduleShiftList.ViewHolder> {

    private List<SheduleDayShift> dataSet;
    private Context context;

    /**
     * The list is kept by reference, not copied, so the caller's later changes appear once the
     * adapter is notified.
     */
    public AScheduleShiftList(Context applicationContext, List<SheduleDayShift> dataSet) {
        this.context = applicationContext;
        this.dataSet = dataSet;
    }

    @Override
    public AScheduleShiftList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l_shifts, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Positions map one-to-one to list indexes, so the list must not shrink without a notify
        // call before the next bind.
        SheduleDayShift currentObj = dataSet.get(position);
        String shiftHrs = currentObj.getShiftName();
        currentObj.getPlusDate();

        Log.e(" shiftHrs is :", shiftHrs);

        holder.txtShifts.setText(shiftHrs);


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataSet != null ? dataSet.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtShifts;

        public ViewHolder(View itemView) {
            super(itemView);
            txtShifts = (TextView) itemView.findViewById(R.id.txtShifts);
        }
    }
}
