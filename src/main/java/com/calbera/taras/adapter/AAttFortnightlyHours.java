/*
 * Lists Command entries in the l_att_daily_hours row layout, putting each command's text into
 * txtEmpName, and forwards taps on a row to a CustomClikListner with the row's adapter position.
 * Bind fills only txtEmpName. The other views found in the holder keep what the layout defines.
 */
package com.calbera.taras.adapter;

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

import java.util.ArrayList;

public class AAttFortnightlyHours extends RecyclerView.Adapter<AAttFortnightlyHours.ViewHolder> {

    /**
     * Held by reference, so the caller's later changes appear after the caller notifies the
     * adapter. This class has no add or replace method.
     */
    private ArrayList<Command> dataSet;
    public Context applicationContext;
    private String command;
    private Command actionObj;
    private final String TAG = "BranchDetail";
    public CustomClikListner listner;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTotalHours,txtEmpCode,txtEmpName;
        private LinearLayout lilMain;
        private ImageView imgList;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtTotalHours = (TextView) itemView.findViewById(R.id.txtTotalHours);
            this.txtEmpCode = (TextView) itemView.findViewById(R.id.txtEmpCode);
            this.txtEmpName = (TextView) itemView.findViewById(R.id.txtEmpName);
            this.lilMain = (LinearLayout) itemView.findViewById(R.id.lilMain);
            this.imgList = itemView.findViewById(R.id.imgList);

            // The listener field is read when the tap happens, so assigning a new value to the
            // public listner field affects rows already on screen. It must not be null when a row
            // is tapped.
            lilMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's index at tap time, or NO_POSITION (-1) if
                    // the row is being removed.
                    listner.OnItemClick(v,getAdapterPosition());
                }
            });
        }
    }

    public AAttFortnightlyHours(Context applicationContext, ArrayList<Command> data, CustomClikListner listener) {
        this.applicationContext = applicationContext;
        this.dataSet = data;
        this.listner = listener;
    }

    @Override
    public AAttFortnightlyHours.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l_att_daily_hours, parent, false);
        AAttFortnightlyHours.ViewHolder viewHolder = new AAttFortnightlyHours.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AAttFortnightlyHours.ViewHolder holder, int position) {

        actionObj = dataSet.get(position);
        command = actionObj.getCommand();

        holder.txtEmpName.setText(command);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

}
