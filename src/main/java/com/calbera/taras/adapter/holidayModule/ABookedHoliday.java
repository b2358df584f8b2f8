/*
 * Lists booked leave entries in a RecyclerView and fits each row to the screen named by
 * FragmentTag, while HolidaySwitch picks the unit label shown beside the amount. For "fholidays",
 * rows get a visible delete icon whose click passes the row's position and leave ids to the
 * DeleteInterface given to the constructor. The deleting itself happens in that listener.
 * "fmyHoliday" shows the leave name but hides the icon, and "faccuredHoliday" hides the name.
 * addAll swaps the whole list, and aes encrypts a value with the key from Common.
 */
package com.calbera.taras.adapter.holidayModule;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.Holiday.BookedHoliday;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ABookedHoliday extends RecyclerView.Adapter<ABookedHoliday.ViewHolder> {
    private Context applicationContext;
    private List<BookedHoliday> dataset=new ArrayList<>();
    private final String TAG="ABookedHoliday";
    private FragmentManager fm;
    private String HolidaySwitch;
    private String FragmentTag;
    /**
     * A null listener means no delete action: binding in "fholidays" mode then leaves the icon
     * without a click handler and only logs.
     */
    private DeleteInterface deleteListner=null;

    private AES aes = new AES();
    private String decryptedData, Result, exception;
    public CustomClikListner listner;

    /**
     * These are overwritten on every bind, so they hold the values of whichever row was bound
     * last, not of any particular row.
     */
    private String moduleId, empId,leaveId,DaysHours,LeaveRequestId;

    public ABookedHoliday(Context applicationContext, List<BookedHoliday> dataset, FragmentManager fm, String HolidaySwitch, String FragmentTag,DeleteInterface deleteListner) {
        this.applicationContext=applicationContext;
        this.dataset=dataset;
        this.fm=fm;
        this.HolidaySwitch=HolidaySwitch;
        this.FragmentTag=FragmentTag;
        this.deleteListner=deleteListner;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView txtLeaveName, txtFromDate, txtToDate, txtDays, txtNote, txtLeaveDays;
        private ImageView imgDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            txtLeaveName = itemView.findViewById(R.id.txtLeaveName);
            txtFromDate = itemView.findViewById(R.id.txtFromDate);
            txtToDate = itemView.findViewById(R.id.txtToDate);
            txtDays = itemView.findViewById(R.id.txtDays);
            txtNote = itemView.findViewById(R.id.txtNote);
            txtLeaveDays = itemView.findViewById(R.id.txtLeaveDays);
            imgDelete = itemView.findViewById(R.id.imgDelete);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l_bookedholiday_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // These are read from shared preferences on each bind, and the results only go into the
        // fields above.
        moduleId = Common.getSharedKey(applicationContext, Common.SP_PARAM.MODULE_ID);
        empId = Common.getSharedKey(applicationContext, Common.SP_PARAM.EMP_ID);

        final BookedHoliday currentObj=dataset.get(position);

        leaveId = dataset.get(position).getLeaveId();
        DaysHours = dataset.get(position).getDaysHours();
        LeaveRequestId = dataset.get(position).getLeaveRequestId();

        // equals is called on the tag itself, so a null tag throws here. An unknown tag skips all
        // three branches, and only the dates, amount and note are set.
        if (FragmentTag.equals("fholidays")) {

            String leaveName = currentObj.getLeaveCode()+ " - " +currentObj.getLeaveName();
            holder.txtLeaveName.setText(leaveName);
            holder.imgDelete.setVisibility(View.VISIBLE);


            if(deleteListner!=null){
                Log.e("deleteListner","Not Null");
                holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position here is the value captured when this row was bound, which
                        // is why removeItem also rebinds the rows after the removed one.
                        deleteListner.onBookedDelete(position, currentObj.getLeaveId(), currentObj.getLeaveRequestId(), currentObj.getDaysHours());
                    }
                });
            }else{
                Log.e("deleteListner","Is Null");
            }

        } else if (FragmentTag.equals("faccuredHoliday")) {

            holder.txtLeaveName.setVisibility(View.GONE);


        } else if (FragmentTag.equals("fmyHoliday")) {

            String leaveName = currentObj.getLeaveCode()+ " - " +currentObj.getLeaveName();
            holder.txtLeaveName.setText(leaveName);
            holder.imgDelete.setVisibility(View.GONE);
        }
        holder.txtFromDate.setText(currentObj.getFromDate());
        holder.txtToDate.setText(currentObj.getToDate());
        holder.txtLeaveDays.setText(currentObj.getDaysHours());
        holder.txtNote.setText(currentObj.getNote());

        // "1" labels the amount as days and "2" as hours; any other value leaves whatever label
        // the view already had.
        if (HolidaySwitch.equals("1")) {
            holder.txtDays.setText("Days");
        } else if (HolidaySwitch.equals("2")) {
            holder.txtDays.setText("Hours");
        }
    }

    public void addAll( List<BookedHoliday> _list) {
        dataset.clear();
        // The list passed to the constructor is cleared and refilled in place, so the caller's
        // reference sees the change. If _list is that same list, clear empties it before addAll
        // runs and the adapter ends up empty.
        dataset.addAll(_list);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        dataset.remove(position);
        // notify the item removed by position
        notifyItemRemoved(position);
        // Rebinding the rows from the removed position onward refreshes the positions their delete
        // listeners captured. For example, after removing row 1 of 4, the rows that were 2 and 3
        // become 1 and 2, and their delete clicks report the new indexes.
        notifyItemRangeChanged(position, dataset.size());
    }

    @Override
    public int getItemCount() {
        return (null != dataset ? dataset.size() : 0);
    }

    /**
     * Callback for delete requests: the adapter calls onBookedDelete from the delete icon, passing
     * the row index, its leave id, its leave request id and its days-or-hours amount.
     */
    public interface DeleteInterface{
        void onBookedDelete(int position, String leaveId, String LeaveRequestId, String DaysHours);
        void onSpentDelete(int position, String leaveId, String LeaveRequestId, String DaysHours);
    }

    //..................................Encrytion..................................
    public String aes(String value) throws GeneralSecurityException {
        // Returns the encrypted value, or null when one of the caught exceptions occurs; any other
        // GeneralSecurityException goes to the caller.
        String encryptedData = null;
        try {
            encryptedData = aes.encrypt(value, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encryptedData;
    }
}
