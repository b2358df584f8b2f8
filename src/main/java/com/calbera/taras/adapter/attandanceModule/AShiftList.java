/*
 * Shows shift hours as text cells, one per Shifts entry, and every cell but the last ends in a " |
 * " separator so the cells read as one joined line. removeItem and restoreItem edit the held list
 * in place and notify the RecyclerView for only that position. Calling restoreItem with the item
 * and position that removeItem dropped puts the item back where it was.
 */
package com.calbera.taras.adapter.attandanceModule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.model.Attendance.Shifts;

import java.util.List;

public class AShiftList extends RecyclerView.Adapter<AShiftList.ViewHolder> {

    private Context context;
    private List<Shifts> dataSet;


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtShifts;

        public ViewHolder(View view) {
            super(view);
            txtShifts = view.findViewById(R.id.txtShifts);

        }
    }

    public AShiftList(Context context, List<Shifts> androidList) {
        this.context = context;
        this.dataSet = androidList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l_shifts, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        String shiftHrs = dataSet.get(position).getShiftHrs();
        // This is the index of the final row, and it decides which row leaves out the separator.
        // For three shifts "8", "6" and "4", rows 0 and 1 show "8 | " and "6 | ", and row 2 shows
        // "4".
        int lastIndex = dataSet.size() - 1;

        Log.e(" shiftHrs is :", shiftHrs);
        Log.e(" lastSizeIndex is :", String.valueOf(lastIndex));

        if (position != lastIndex) {
            Log.e(" shiftHrs size :", "not Zero");
            viewHolder.txtShifts.setText(shiftHrs + " | ");

        } else if (position == lastIndex) {
            Log.e(" shiftHrs size :", " Zero");
            viewHolder.txtShifts.setText(shiftHrs);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return (null != dataSet ? dataSet.size() : 0);
    }

    public void removeItem(int position) {
        dataSet.remove(position);
        // notify the item removed by position
        notifyItemRemoved(position);
    }

    /**
     * The position must be between 0 and the current size inclusive, or List.add throws
     * IndexOutOfBoundsException.
     */
    public void restoreItem(Shifts item, int position) {
        dataSet.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }

}
