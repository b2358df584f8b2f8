/*
 * Shows leave requests as a list, one Myrequest per row, and lets the host remove the pending
 * ones. onCreateViewHolder inflates the row, ViewHolder caches its views, and onBindViewHolder
 * copies the request's text fields and decides whether the delete icon shows. A tap on that icon
 * removes nothing itself; it calls the DeleteInterface given to the constructor, and the host can
 * then call removeItem with the position it receives. addAll and removeItem change the list the
 * constructor received and then notify the RecyclerView.
 */
package com.calbera.taras.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.custom.pojo.Command;
import com.calbera.taras.model.Myrequest;

import java.util.ArrayList;
import java.util.List;

public class ARequestDetail extends RecyclerView.Adapter<ARequestDetail.ViewHolder> {

    private  final  String TAG="RequestDetail";
    private Command actionObj;
    private String command;
    private List<Myrequest> dataset=new ArrayList<>();
    private Context applicationContext;
    /**
     * Overwritten on every bind with that row's id and status, so after scrolling they hold
     * whichever row was bound last, not any fixed row.
     */
    private String LeaveRequestId="",strStatus="";
    private DeleteInterface deleteListner=null;

    /**
     * The list is kept by reference, so addAll and removeItem also change the caller's list.
     */
    public ARequestDetail(Context applicationContext, List<Myrequest> dataset,DeleteInterface deleteListner) {
        this.applicationContext = applicationContext;
        this.dataset = dataset;
        this.deleteListner=deleteListner;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.l_request_detail, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final Myrequest currentObj = dataset.get(position);
        // strStatus drives the Pending check below, which uses String.equals, so it is exact and
        // case-sensitive: "pending" or "Pending " hides the icon.
        LeaveRequestId=currentObj.getLeaveRequestId();
        strStatus=currentObj.getStatus();

        holder.txtLeaveName.setText(currentObj.getLeaveName());
        holder.txtLeaveCode.setText(currentObj.getLeaveCode());
        holder.txtFromDate.setText(currentObj.getFromDate());
        holder.txtToDate.setText(currentObj.getToDate());
        holder.txtLeaveDays.setText(currentObj.getDays());
        holder.txtReqStatus.setText(currentObj.getStatus());
        holder.txtRemarks.setText(currentObj.getRemark());

        // Only pending requests can be deleted
        if(strStatus.equals("Pending"))
        {
            // Visibility is set in both branches on every bind because holders are recycled; a
            // holder last used for a pending row would otherwise keep its visible icon.
            holder.imgDelete.setVisibility(View.VISIBLE);
        if(deleteListner!=null) {
            // The handler captures currentObj, so the id sent is the one bound here, while the
            // position is read only at tap time.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the holder's current adapter position. Only the leave request id is
                    // filled in; the facility and ticket ids are passed as "".
                    int currentPosition = holder.getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION while the holder is not tied to an
                    // item, such as during a pending data change; the tap is then dropped instead
                    // of reporting -1.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        deleteListner.onBookedDelete(currentPosition,"",currentObj.getLeaveRequestId(),"");
                    }
                }
            });
        }
        else
        {
            // With no listener the icon still shows for pending rows but does nothing when tapped;
            // this log line is the only trace.
            Log.e("deleteListner","Is Null");
        }
        }else
        {
            holder.imgDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Empties and refills the same list in place, then redraws every row; an empty inList leaves
     * the list with no rows.
     */
    public void addAll(List<Myrequest> inList){
        dataset.clear();
        dataset.addAll(inList);
        notifyDataSetChanged();
    }

    /**
     * notifyItemRemoved redraws only that row and shifts the later ones: removing position 2 of 5
     * moves old rows 3 and 4 to 2 and 3. position must lie in 0..size-1, or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        dataset.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return dataset != null ? dataset.size() : 0;
    }


    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtLeaveName,txtLeaveCode,txtFromDate,txtToDate,txtLeaveDays,txtReqStatus,txtRemarks;
        private ImageView imgDelete;
        /**
         * Each row view is found once, when the holder is created, so a bind only has to set
         * values.
         */
        public ViewHolder(View view) {
            super(view);
            txtLeaveName = (TextView)view.findViewById(R.id.txtLeaveName);
            txtLeaveCode = (TextView)view.findViewById(R.id.txtLeaveCode);
            txtFromDate = (TextView)view.findViewById(R.id.txtFromDate);
            txtToDate = (TextView)view.findViewById(R.id.txtToDate);
            txtLeaveDays = (TextView)view.findViewById(R.id.txtLeaveDays);
            txtReqStatus = (TextView)view.findViewById(R.id.txtReqStatus);
            txtRemarks = (TextView)view.findViewById(R.id.txtRemarks);
            imgDelete = (ImageView)view.findViewById(R.id.imgDelete);
        }
    }

    public interface DeleteInterface
    {
        /**
         * Carries the adapter position plus three ids; this adapter fills only LeaveRequestId and
         * passes "" for the other two.
         */
        public  void onBookedDelete(int position, String FacilityBookingId, String LeaveRequestId, String TicketRequestId);
    }
}
