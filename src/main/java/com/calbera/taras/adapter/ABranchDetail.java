/*
 * Lists branches, showing each BranchDetail's code and name in the l_branch_detail row, with no
 * click handling. addAll replaces the contents and redraws all rows.
 */
package com.calbera.taras.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.custom.pojo.Command;
import com.calbera.taras.model.BranchDetail;

import java.util.List;

public class ABranchDetail extends RecyclerView.Adapter<ABranchDetail.ViewHolder> {

    /**
     * The same list object the caller passed. When it is null, getItemCount reports 0 rows.
     */
    private List<BranchDetail> dataSet;
    private Context activityContext;
    private String command;
    private Command actionObj;
    private final String TAG = "BranchDetail";

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtBranchCode, txtBranchName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtBranchCode = (TextView) itemView.findViewById(R.id.txtBranchCode);
            this.txtBranchName = (TextView) itemView.findViewById(R.id.txtBranchName);
        }
    }

    public ABranchDetail(Context context, List<BranchDetail> data) {
        this.activityContext = context;
        this.dataSet = data;
    }

    @NonNull
    @Override
    public ABranchDetail.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l_branch_detail, parent, false);

        ABranchDetail.ViewHolder viewHolder = new ABranchDetail.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ABranchDetail.ViewHolder holder, int position) {
        BranchDetail item = dataSet.get(position);

        // Both texts are set on every bind, so a recycled row never keeps an earlier branch's code
        // or name.
        holder.txtBranchCode.setText(item.getBranchCode());
        holder.txtBranchName.setText(item.getBranchName());
    }

    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    /**
     * Empties the held list, copies the new entries in, then calls notifyDataSetChanged. The held
     * list must be non-null and a different object from the argument, since clear() would
     * otherwise empty the argument first.
     */
    public void addAll(List<BranchDetail> dataSet) {
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }
}
