/*
 * Shows weekly attendance rows from MyAttWeekDetails, one per entry, with date, day and hours, and
 * passes taps on a row to an ItemClickListener. addAll replaces the list, copying the new entries
 * into the held list and redrawing every row.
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
import com.calbera.taras.custom.pojo.Attandance;
import com.calbera.taras.customlistner.ItemClickListener;
import com.calbera.taras.model.Attendance.MyAttWeekDetails;

import java.util.ArrayList;
import java.util.List;

public class AAttendanceDetail extends RecyclerView.Adapter<AAttendanceDetail.ViewHolder> {
    private Attandance actionObj;
    private final String TAG = "BranchDetail";
    /**
     * Kept by reference from the constructor. addAll clears and refills this same list, so the
     * caller's list changes too.
     */
    private List<MyAttWeekDetails> dataSet = new ArrayList<>();
    private Context applicationContext;
    private String attandanceDate,attandanceTime,attandanceDay,attandanceHRS;
    private ItemClickListener listener;

    public AAttendanceDetail(Context applicationContext, List<MyAttWeekDetails> dataSet, ItemClickListener listener) {
        this.applicationContext = applicationContext;
        this.dataSet = dataSet;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtAttandanceDate,txtAttandanceTime,txtAttandanceHRS,txtAttandanceDay;
        private LinearLayout lilMain;

        public ViewHolder(View view) {
            super(view);
            txtAttandanceDate = view.findViewById(R.id.txtAttandanceDate);
            txtAttandanceTime = view.findViewById(R.id.txtAttandanceTime);
            txtAttandanceHRS = view.findViewById(R.id.txtAttandanceHRS);
            txtAttandanceDay = view.findViewById(R.id.txtAttandanceDay);
            lilMain = view.findViewById(R.id.lilMain);
        }

    }

    @NonNull
    @Override
    public AAttendanceDetail.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_attendance_detail, parent, false);
        return new AAttendanceDetail.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AAttendanceDetail.ViewHolder holder, int position) {
        holder.txtAttandanceDate.setText(dataSet.get(position).getDate());
        holder.txtAttandanceDay.setText(dataSet.get(position).getDay());
        // getHours() fills txtAttandanceTime.
        holder.txtAttandanceTime.setText(dataSet.get(position).getHours());

        // The click handler is replaced on each bind and reads the position at tap time, so a row
        // that moved since binding reports its new index. When the listener is null, taps do
        // nothing.
        holder.lilMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Pass a list other than the one the adapter holds. clear() runs first, so passing the held
     * list would empty it before anything is copied.
     */
    public void addAll(List<MyAttWeekDetails> dataSet) {
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the constructor was given null.
        return dataSet != null ? dataSet.size() : 0;
    }

}
