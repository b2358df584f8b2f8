/*
 * Shows one row per Attandance entry with its date, day and hours, and reports taps on a row to a
 * CustomClikListner by adapter position. The adapter keeps a reference to the list given to its
 * constructor and reads it only in onBindViewHolder and getItemCount. Changes the caller makes to
 * that list appear once the caller notifies the adapter.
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
import com.calbera.taras.itemClickListener.CustomClikListner;

import java.util.ArrayList;
import java.util.List;

public class AAtt14WeeklyHoursData extends RecyclerView.Adapter<AAtt14WeeklyHoursData.ViewHolder> {
    /**
     * These fields are overwritten on every bind, so they hold only the last bound row's values.
     * Nothing outside onBindViewHolder reads them.
     */
    private Attandance actionObj;
    private final String TAG = "BranchDetail";
    private List<Attandance> listDataset = new ArrayList<>();
    private Context applicationContext;
    private String attandanceDate,attandanceTime,attandanceDay,attandanceHRS;

    public CustomClikListner listener;

    public AAtt14WeeklyHoursData(Context applicationContext, List<Attandance> listDataset, CustomClikListner listener ) {
        this.applicationContext = applicationContext;
        this.listDataset = listDataset;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtDate,txtTime,txtDay;
        private LinearLayout lilMain;

        public ViewHolder(View view) {
            super(view);
            txtDate = view.findViewById(R.id.txtDate);
            txtDay = view.findViewById(R.id.txtDay);
            txtTime = view.findViewById(R.id.txtTime);
            lilMain = view.findViewById(R.id.lilMain);

            // Each tap on lilMain passes the row's position at tap time. RecyclerView reports
            // NO_POSITION (-1) for a row that is being removed. The listener must be non-null by
            // the time a row is tapped.
            lilMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItemClick(v,getAdapterPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public AAtt14WeeklyHoursData.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_att_weekly_hours_data, parent, false);
        return new AAtt14WeeklyHoursData.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AAtt14WeeklyHoursData.ViewHolder holder, int position) {
        actionObj = listDataset.get(position);
        attandanceDate = actionObj.getDate();
        attandanceTime = actionObj.getTime();
        attandanceDay = actionObj.getDay();
        attandanceHRS = actionObj.getHrs();

        holder.txtDate.setText(attandanceDate);
        // txtTime is filled from getHrs(), so a row shows date, hours and day.
        holder.txtTime.setText(attandanceHRS);
        holder.txtDay.setText(attandanceDay);

    }

    @Override
    public int getItemCount() {
        return listDataset.size();
    }
}
