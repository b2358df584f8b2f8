/*
 * Lists MyAttWeekDetails entries, one row each, showing a date, a day label and an hours value.
 * onBindViewHolder reads the three values into fields, then writes them to the row, with 00:00 in
 * place of an empty hours string. Taps on a row's lilMain go to the CustomClikListner with the
 * holder's position as read at tap time. That handler is set once per holder, when it is built,
 * not on each bind.
 */
package com.calbera.taras.adapter.attandanceModule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.Attendance.MyAttWeekDetails;

import java.util.ArrayList;
import java.util.List;

public class AAttWeeklyHoursData extends RecyclerView.Adapter<AAttWeeklyHoursData.ViewHolder> {
    private final String TAG="BranchDetail";
    /**
     * These fields, like weekDetails, hold only the row currently being bound and are overwritten
     * on every bind.
     */
    private String attandanceDate,attandanceTime,attandanceDay,attandanceHRS;
    private List<MyAttWeekDetails> listDataset =new ArrayList<>();
    private MyAttWeekDetails weekDetails;
    private Context applicationContext;
    public CustomClikListner listener;
    public AAttWeeklyHoursData(Context applicationContext,List<MyAttWeekDetails> dataSet,CustomClikListner listener) {
        this.applicationContext = applicationContext;
        // The list is kept by reference, so the caller's later edits to it show once the adapter
        // is notified.
        this.listDataset =dataSet;
        this.listener=listener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.l_att_weekly_hours_data, viewGroup, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        weekDetails= listDataset.get(i);
        attandanceDate=weekDetails.getDate();
        attandanceTime=weekDetails.getHours();
        attandanceDay=weekDetails.getDay();
        // getHours must not return null. An empty string shows as "00:00", and any other value,
        // such as "08:15", is shown as is. The else-if test is always true when reached, so each
        // bind sets the text and a recycled holder never keeps old hours.
        if (attandanceTime.equals("")) {
            holder.txtTime.setText("00:00");
        }
        else if (!attandanceTime.equals("")) {
            holder.txtTime.setText(attandanceTime);
        }
       holder.txtDate.setText(attandanceDate);
        holder.txtDay.setText(attandanceDay);
    }

    @Override
    public int getItemCount() {
        // The list from the constructor must not be null, or this throws.
        return listDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtDate,txtDay,txtTime;
        private LinearLayout lilMain;
        public ViewHolder(View view) {
            super(view);
            // Define click listener for the ViewHolder's View.
            txtDate = (TextView)view.findViewById(R.id.txtDate);
            txtDay = (TextView)view.findViewById(R.id.txtDay);
            txtTime= (TextView)view.findViewById(R.id.txtTime);
            lilMain = (LinearLayout)view.findViewById(R.id.lilMain);
            // Set once per holder; the position is read at tap time and can be NO_POSITION (-1)
            // during a pending change.
            lilMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItemClick(v,getAdapterPosition());
                }
            });

        }

    }
}
