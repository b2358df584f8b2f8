/*
 * Binds a list of HistoryDetail records into RecyclerView rows that show leave name, code, from
 * and to dates, day count, allocator and remarks. onCreateViewHolder inflates
 * l_holiday_history_detail, and ViewHolder caches its seven TextViews. onBindViewHolder reads the
 * record at the position, rewrites its dd-MM-yyyy dates as dd/MM/yyyy, and writes the values into
 * the holder. The per-row values sit in adapter fields that each bind overwrites, so between binds
 * they hold only the most recently bound row.
 */
package com.calbera.taras.adapter.holidayModule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.model.HistoryDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AHistoryDetail extends RecyclerView.Adapter<AHistoryDetail.ViewHolder> {

    public Context applicationContext;
    /**
     * The empty list is replaced by the constructor argument, which is stored by reference.
     * Changes the caller makes to that list show up once the adapter is notified, and a null
     * argument makes getItemCount report 0.
     */
    private List<HistoryDetail> dataSet = new ArrayList<>();

    private HistoryDetail currentObj;

    private String leaveName;
    private String leaveCode;
    private String leaveFromDate;
    private String leaveToDate;
    private String leaveDays;
    private String leaveAllocatedBy;
    private String leaveRemarks;

    private Date fdate;
    private Date tDate;

    private String formatedToDate;
    private String formattedFDate;

    /**
     * Reads incoming dates such as "05-03-2021", which targetFormat then writes as "05/03/2021".
     * SimpleDateFormat is lenient by default, so "32-01-2021" does not fail; it rolls over and is
     * shown as "01/02/2021".
     */
    private SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    private SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    public AHistoryDetail(Context applicationContext, List<HistoryDetail> dataSet) {
        this.applicationContext = applicationContext;
        this.dataSet = dataSet;
    }


    @Override
    public AHistoryDetail.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_holiday_history_detail, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AHistoryDetail.ViewHolder holder, int position) {

        // These fields are shared across all binds, so each value is only valid until the next row
        // is bound.
        currentObj = dataSet.get(position);

        leaveName = currentObj.getLeaveName();
        leaveCode = currentObj.getLeaveCode();
        leaveFromDate = currentObj.getLeaveFromDate();
        leaveToDate = currentObj.getLeaveToDate();
        leaveDays = currentObj.getLeaveDays();
        leaveAllocatedBy = currentObj.getLeaveAllocatedBy();
        leaveRemarks = currentObj.getLeaveRemarks();


        // Both dates are parsed before either is formatted. If either parse throws, both
        // formatted fields show the dates as they came in.
        try {
            fdate = originalFormat.parse(leaveFromDate);
            tDate = originalFormat.parse(leaveToDate);

            formattedFDate = targetFormat.format(fdate);
            formatedToDate = targetFormat.format(tDate);

        } catch (ParseException ex) {
            ex.toString();
            formattedFDate = leaveFromDate;
            formatedToDate = leaveToDate;
        }


        holder.txtLeaveName.setText(leaveName);
        holder.txtLeaveCode.setText(leaveCode);
        holder.txtLeaveFromDate.setText(formattedFDate);
        holder.txtLeaveToDate.setText(formatedToDate);
        holder.txtLeaveDays.setText(leaveDays);
        holder.txtLeaveAllocatedBy.setText(leaveAllocatedBy);
        holder.txtLeaveRemarks.setText(leaveRemarks);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return dataSet != null ? dataSet.size() : 0;
    }

    /**
     * Each field is looked up once, when the row is inflated, so binding does not search the view
     * tree again for every row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtLeaveName;
        private TextView txtLeaveCode;
        private TextView txtLeaveFromDate;
        private TextView txtLeaveToDate;
        private TextView txtLeaveDays;
        private TextView txtLeaveAllocatedBy;
        private TextView txtLeaveRemarks;

        public ViewHolder(View view) {
            super(view);

            txtLeaveName = (TextView) view.findViewById(R.id.txtLeaveName);
            txtLeaveCode = (TextView) view.findViewById(R.id.txtLeaveCode);
            txtLeaveFromDate = (TextView) view.findViewById(R.id.txtLeaveFromDate);
            txtLeaveToDate = (TextView) view.findViewById(R.id.txtLeaveToDate);
            txtLeaveDays = (TextView) view.findViewById(R.id.txtLeaveDays);
            txtLeaveAllocatedBy = (TextView) view.findViewById(R.id.txtLeaveAllocatedBy);
            txtLeaveRemarks = (TextView) view.findViewById(R.id.txtLeaveRemarks);
        }


    }
}
