/*
 * Lists the day rows of one group inside a parent row, showing each GroupItem's date, total hours
 * for the day and day name. It has no click handling and no update methods, so its contents come
 * only from the list given at construction. The parent adapter builds a new instance on each bind.
 */
package com.calbera.taras.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.custom.pojo.GroupItem;

import java.util.List;

public class AAtt4WeeklyHoursChildData extends RecyclerView.Adapter<AAtt4WeeklyHoursChildData.ChildDataViewHolder> {

    /**
     * Kept by reference, so later edits by the caller show up once this adapter is notified.
     */
    List<GroupItem> childlist;

    public AAtt4WeeklyHoursChildData(List<GroupItem> childlist) {
        this.childlist = childlist;
    }

    public class ChildDataViewHolder extends RecyclerView.ViewHolder {
        private TextView txtDate,txtTime,txtDay;
        private LinearLayout lilMain;

        public ChildDataViewHolder(View view) {
            super(view);
            txtDate = view.findViewById(R.id.txtDate);
            txtDay = view.findViewById(R.id.txtDay);
            txtTime = view.findViewById(R.id.txtTime);
            lilMain = view.findViewById(R.id.lilMain);
        }
    }

    @NonNull
    @Override
    public AAtt4WeeklyHoursChildData.ChildDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_4_weekly_hours_child_data, parent, false);
        return new AAtt4WeeklyHoursChildData.ChildDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AAtt4WeeklyHoursChildData.ChildDataViewHolder holder, int position) {
        GroupItem item = childlist.get(position);
        // txtTime shows the day's total hours from getmTotalHoursDay.
        holder.txtDate.setText(item.getmDate());
        holder.txtTime.setText(item.getmTotalHoursDay());
        holder.txtDay.setText(item.getmDay());
    }

    @Override
    public int getItemCount() {
        return childlist.size();
    }
}
