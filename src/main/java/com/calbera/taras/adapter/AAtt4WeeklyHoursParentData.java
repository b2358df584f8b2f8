/*
 * Shows one row per group, each with a nested RecyclerView of that group's day rows built by
 * AAtt4WeeklyHoursChildData. Group rows come from groupList. addChildData appends child lists to
 * childDataset, and they are matched to groups by index: the first call fills group 0, the second
 * group 1, and so on. A group whose child list has not arrived yet gets no child adapter in that
 * bind.
 */
package com.calbera.taras.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.custom.pojo.GroupItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per group, showing the group label, its total hours and its day rows.
 */
public class AAtt4WeeklyHoursParentData extends RecyclerView.Adapter<AAtt4WeeklyHoursParentData.ParentViewHolder> {
    /**
     * This is the same list object the caller passed in, so addParentData and add also change the
     * caller's list.
     */
    private List<GroupItem> groupList = new ArrayList<>();
    /**
     * Index i holds the child rows of group i.
     */
    private List<List<GroupItem>> childDataset = new ArrayList<>();
    private List<AAtt4WeeklyHoursChildData> allCHILDList = new ArrayList<>();
    private Context applicationContext;
    GroupItem groupItem;


    public AAtt4WeeklyHoursParentData(Context applicationContext, List<GroupItem> groupList) {
        this.groupList = groupList;
        this.applicationContext = applicationContext;
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {
        private TextView txtGroupItems, txtTotalHours;
        private LinearLayout lilMain;
        private RecyclerView lstChildData;

        public ParentViewHolder(View view) {
            super(view);
            txtGroupItems = view.findViewById(R.id.txtGroupItems);
            txtTotalHours = view.findViewById(R.id.txtTotalHours);
            lilMain = view.findViewById(R.id.lilMain);
            lstChildData = view.findViewById(R.id.lstChildData);
        }
    }

    @NonNull
    @Override
    public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_4_weekly_hours_parent_data, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParentViewHolder holder, int position) {

        holder.txtGroupItems.setText(groupList.get(position).getmGroupItem());
        holder.txtTotalHours.setText(groupList.get(position).getmTotalHours());
        // The group's day rows, once addChildData has given them.
        if (position < childDataset.size()) {
            // A new layout manager and child adapter are set on every bind that reaches here. A
            // recycled holder therefore shows the child rows of its current position.
            holder.lstChildData.setLayoutManager(new LinearLayoutManager(applicationContext));
            holder.lstChildData.setAdapter(new AAtt4WeeklyHoursChildData(childDataset.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    /**
     * Adds groups without notifying the adapter. The caller must notify it, or call addChildData
     * afterwards, whose notifyDataSetChanged also redraws the new groups.
     */
    public void addParentData(List<GroupItem> groups) {
        groupList.addAll(groups);
    }

    public void addChildData(List<GroupItem> groups) {
        childDataset.add(groups);
        notifyDataSetChanged();

    }

    /**
     * Inserts one group and notifies only that insertion. position must lie between 0 and the
     * current group count.
     */
    public void add(int position, GroupItem item) {
        groupList.add(position, item);
        notifyItemInserted(position);
    }


}
