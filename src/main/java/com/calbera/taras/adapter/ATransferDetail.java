package com.calbera.taras.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.custom.pojo.Command;
import com.calbera.taras.model.TransferDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only list of branch transfers. Each row shows the from branch, the to branch and the
 * transfer date.
 */
public class ATransferDetail extends RecyclerView.Adapter<ATransferDetail.ViewHolder> {
    private final String TAG="TransferDetail";
    private Command actionObj;
    private String command;
    /**
     * The constructor replaces this empty list with the caller's list, which is kept, not copied.
     */
    private List<TransferDetail> dataSet=new ArrayList<TransferDetail>();
    private Context applicationContext;
    public ATransferDetail( Context applicationContext,List<TransferDetail> dataSet) {
        this.applicationContext = applicationContext;
        this.dataSet=dataSet;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.l_transfer_detail, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int i) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        TransferDetail currentObj= dataSet.get(i);
        holder.txtFromBranch.setText(currentObj.getFromBranch());
        holder.txtToBranch.setText(currentObj.getToBranch());
        holder.txtTransferDate.setText(currentObj.getTransferDate());

    }

    /**
     * Clears the list and then copies, so inList must not be the adapter's own list.
     * notifyDataSetChanged rebinds every row.
     */
    public void addAll(List<TransferDetail> inList){
        dataSet.clear();
        dataSet.addAll(inList);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return dataSet!=null?dataSet.size():0;
    }


    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtFromBranch,txtToBranch,txtTransferDate;
        public ViewHolder(View view) {
            super(view);
            txtFromBranch = (TextView)view.findViewById(R.id.txtFromBranch);
            txtToBranch = (TextView)view.findViewById(R.id.txtToBranch);
            txtTransferDate = (TextView)view.findViewById(R.id.txtTransferDate);

        }

    }


}
