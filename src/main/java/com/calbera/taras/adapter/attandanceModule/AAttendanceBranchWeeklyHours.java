/*
 * Lists branches with name, code and total hours from BranchTotalHours entries and sends taps to a
 * CustomClikListner. onBindViewHolder copies the three fields as given and sets a tap handler on
 * the ripple layout on each bind. lilMain gets a second handler once, when the holder is built,
 * and both report the position read at tap time. addAll replaces the contents in place and
 * redraws, so the caller's list, held by reference from the constructor, changes with it.
 */
package com.calbera.taras.adapter.attandanceModule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.custom.pojo.Command;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.Attendance.BranchTotalHours;
import com.calbera.taras.rippleEffect.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.List;

public class AAttendanceBranchWeeklyHours extends RecyclerView.Adapter<AAttendanceBranchWeeklyHours.ViewHolder> {
    private final String TAG="BranchDetail";
    private Command actionObj;
    private String command;
    private List<BranchTotalHours> dataSet=new ArrayList<>();
    public Context applicationContext;
    public CustomClikListner listner;
    public AAttendanceBranchWeeklyHours(Context applicationContext,List<BranchTotalHours> dataSet,CustomClikListner listner) {
        this.applicationContext = applicationContext;
        // Kept by reference, so addAll below also changes the caller's list.
        this.dataSet=dataSet;
        this.listner=listner;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.l_branch_weekly_hours, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final BranchTotalHours currentObj= dataSet.get(i);
        holder.txtBranchName.setText(currentObj.getBranchName());
        holder.txtBrnchCode.setText(currentObj.getBranchCode());
        // The hours string is shown unformatted; an empty value leaves the field blank rather than
        // showing 00:00.
        holder.txtTotalHours.setText(currentObj.getTotalHour());

        // Replaced on every bind, so a recycled holder never keeps an earlier row's handler.
        holder.ripple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from i; during a pending
                // change it can be NO_POSITION (-1), which is passed on as is.
                listner.OnItemClick(v,holder.getAdapterPosition());

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return dataSet!=null?dataSet.size():0;
    }
    /**
     * Clears first and then copies inList into the same list. notifyDataSetChanged redraws every
     * row because no single positions are reported. An empty inList leaves no rows.
     */
    public void addAll(List<BranchTotalHours> inList){
        dataSet.clear();
        dataSet.addAll(inList);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTotalHours,txtBrnchCode,txtBranchName;
        private LinearLayout lilMain;
        private MaterialRippleLayout ripple;
        private ImageView imgList;
        public ViewHolder(View view) {
            super(view);
            // Define click listener for the ViewHolder's View.
            txtTotalHours = (TextView)view.findViewById(R.id.txtTotalHours);
            txtBrnchCode = (TextView)view.findViewById(R.id.txtBrnchCode);
            txtBranchName = (TextView)view.findViewById(R.id.txtBranchName);
            lilMain = (LinearLayout)view.findViewById(R.id.lilMain);
            ripple = (MaterialRippleLayout)view.findViewById(R.id.ripple);
            imgList = (ImageView)view.findViewById(R.id.imgList);
            // Set once per holder; getAdapterPosition keeps it correct as the holder is reused for
            // other rows.
            lilMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.OnItemClick(v,getAdapterPosition());
                }
            });

        }

    }

}
