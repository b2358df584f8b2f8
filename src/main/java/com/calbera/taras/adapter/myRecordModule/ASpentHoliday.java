/*
 * Shows leave entries in a RecyclerView whose row content depends on the fragment tag and holiday
 * type given to the constructor. For "fholidays", each row shows code and name and sends its
 * delete tap to DeleteInterface.onSpentDelete with the row's current position and the entry's ids.
 * "faccuredHoliday" hides the name, and "fmyHoliday" shows it but hides the delete icon. Holiday
 * type "1" or "2" labels the amount as Days or Hours. removeItem drops one row by position and
 * animates it out.
 */
package com.calbera.taras.adapter.myRecordModule;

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
import com.calbera.taras.model.SpentHoliday;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ASpentHoliday extends RecyclerView.Adapter<ASpentHoliday.ViewHolder> {

    private final String TAG = "ASpentHoliday";
    private List<SpentHoliday> dataset = new ArrayList<>();
    private Context applicationContext;
    private String empId, moduleId;
    private FragmentManager fm;
    private String HolidaySwitch, FragmentTag;

    private String Result, exception, decryptedData;

    private AES aes = new AES();

    /**
     * May be null; then the "fholidays" rows get no click listener on the delete icon.
     */
    private DeleteInterface deleteListner = null;

    /**
     * Delete callbacks, each given the adapter position plus the entry's leave id, leave request
     * id and days-or-hours value.
     */
    public interface DeleteInterface {
        void onSpentDelete(int pos, String leaveId, String leaveReqId, String daysOrHrs);

        void onBookedDelete(int pos, String leaveId, String leaveReqId, String daysOrHrs);
    }

    public ASpentHoliday(Context applicationContext, List<SpentHoliday> spentHoliday, FragmentManager fm, String HolidayType, String FragmentTag, DeleteInterface deleteListner) {
        this.applicationContext = applicationContext;
        this.dataset = spentHoliday;
        this.fm = fm;

        HolidaySwitch = HolidayType;
        this.FragmentTag = FragmentTag;
        this.deleteListner = deleteListner;

    }

    @Override
    public ASpentHoliday.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l_spent_holiday_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Both ids are re-read from shared preferences on every bind.
        moduleId = Common.getSharedKey(applicationContext, Common.SP_PARAM.MODULE_ID);
        empId = Common.getSharedKey(applicationContext, Common.SP_PARAM.EMP_ID);

        final SpentHoliday currentObj = dataset.get(position);

        // FragmentTag must not be null, or equals throws. The tag is fixed for the adapter, so
        // every row takes the same branch and a recycled row never needs a visibility change
        // undone.
        if (FragmentTag.equals("fholidays")) {
            String leaveName = currentObj.getLeaveCode() + "-" + currentObj.getLeaveName();
            holder.txtLeaveName.setText(leaveName);

            if (deleteListner != null) {
                Log.e("deleteListner", "Not Null");
                holder.imgSpentDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read at tap time, not captured at bind, because removals
                        // shift later rows. NO_POSITION means the row is being removed or not yet
                        // laid out, so the tap is ignored.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The ids come from the item captured at bind time, while pos is the live
                        // adapter position the caller can pass to removeItem.
                        deleteListner.onSpentDelete(pos,currentObj.getLeaveId(), currentObj.getLeaveRequestId(), currentObj.getDaysHours());

                    }
                });
            } else {
                Log.e("deleteListner", "Is Null");
            }



        } else if (FragmentTag.equals("faccuredHoliday")) {
            // Only the name is hidden; the delete icon keeps its layout visibility and gets no
            // listener in this branch.
            holder.txtLeaveName.setVisibility(View.GONE);

        } else if (FragmentTag.equals("fmyHoliday")) {
            // This branch joins code and name with " - ", while "fholidays" uses "-" with no
            // spaces.
            String leaveName = currentObj.getLeaveCode() + " - " + currentObj.getLeaveName();
            holder.txtLeaveName.setText(leaveName);
            holder.imgSpentDelete.setVisibility(View.GONE);
        }

        holder.txtFromDate.setText(currentObj.getFromDate());
        holder.txtToDate.setText(currentObj.getToDate());
        holder.txtLeaveDays.setText(currentObj.getDaysHours());
        holder.txtNote.setText(currentObj.getNote());

        // "0" and any other value leave txtDays as the layout set it. A null HolidayType would
        // throw here.
        if (HolidaySwitch.equals("0")) {

        } else if (HolidaySwitch.equals("1")) {
            holder.txtDays.setText("Days");
        } else if (HolidaySwitch.equals("2")) {
            holder.txtDays.setText("Hours");
        }


    }

    /**
     * The list is shared with the caller, so clearing it clears the caller's list too. Passing the
     * adapter's own list leaves it empty.
     */
    public void addAll(List<SpentHoliday> lst) {
        dataset.clear();
        dataset.addAll(lst);
        notifyDataSetChanged();
    }

    /**
     * Notifies only the removed slot, so later rows slide up while their views keep the old bound
     * position, which is why the delete listener uses getAdapterPosition.
     */
    public void removeItem(int position) {
        dataset.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataset != null ? dataset.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtLeaveName, txtFromDate, txtToDate, txtDays, txtLeaveDays, txtNote;

        private ImageView imgSpentDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            txtLeaveName = (TextView) itemView.findViewById(R.id.txtLeaveName);
            txtFromDate = (TextView) itemView.findViewById(R.id.txtFromDate);
            txtToDate = (TextView) itemView.findViewById(R.id.txtToDate);
            txtDays = (TextView) itemView.findViewById(R.id.txtDays);
            txtLeaveDays = (TextView) itemView.findViewById(R.id.txtLeaveDays);
            txtNote = (TextView) itemView.findViewById(R.id.txtNote);

            imgSpentDelete = (ImageView) itemView.findViewById(R.id.imgSpentDelete);
        }
    }

    /**
     * Encrypts with Common.SecretKey. The listed exceptions are logged and turn into a null
     * return; other GeneralSecurityException types reach the caller.
     */
    public String aes(String params) throws GeneralSecurityException {
        String aesResult = null;
        try {
            aesResult = aes.encrypt(params, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException |
                InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return aesResult;
    }
}
