/*
 * Lists leave types using the l_my_holiday row, showing each type's name and code. Depending on
 * the item's own Show_Allocated flag, a row also shows spent days only, all of spent, allocated
 * and remaining days, or none of them. Row sections are shown or hidden with View.GONE so hidden
 * sections take no space. Taps on a row's ripple wrapper go to a CustomClikListner with the
 * holder's current adapter position. addAll swaps in new contents and rebinds every row.
 */
package com.calbera.taras.adapter.holidayModule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.Holiday.HolidayTabData;
import com.calbera.taras.rippleEffect.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.List;

public class AHolidayTabData extends RecyclerView.Adapter<AHolidayTabData.ViewHolder> {

    /**
     * Log tag used for the debug message written when an item's flag is "0".
     */
    private final String TAG = "AHolidayTabData";

    private List<HolidayTabData> dataSet = new ArrayList<>();

    private Context applicationContext;

    private String showAllocated1;

    private CustomClikListner listner;

    public AHolidayTabData(Context applicationContext, List<HolidayTabData> dataSet, String showAllocated, CustomClikListner listner) {
        this.applicationContext = applicationContext;
        this.dataSet = dataSet;
        this.listner = listner;
        this.showAllocated1 = showAllocated;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_my_holiday, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Clearing and refilling in place needs a mutable list from the constructor. If holidayList is
     * the same object as dataSet, the clear empties it and the adapter ends up empty.
     */
    public void addAll(List<HolidayTabData> holidayList) {
        dataSet.clear();
        dataSet.addAll(holidayList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        HolidayTabData holidayTabData = dataSet.get(position);

        holidayTabData.getLeaveId();
        // This must be non-null, or equals throws. Any value other than "1", "0" or "" changes neither
        // the visibility nor the texts, so a recycled holder keeps what the previous row set.
        String showAllocated = holidayTabData.getShow_Allocated();

        // Name and code are written for every item, whatever its flag.
        holder.txtLeaveName.setText(holidayTabData.getLeaveName());
        holder.txtLeaveCode.setText(holidayTabData.getLeaveCode());

        // "1": only spent days are shown, "0": spent, allocated and remaining days are shown
        if (showAllocated.equals("1")) {
            holder.lilSpent.setVisibility(View.VISIBLE);
            holder.txtMySpentLeave.setText(holidayTabData.getSpentDays());
            holder.lilAllocated.setVisibility(View.GONE);
            holder.lilRemaining.setVisibility(View.GONE);
        } else if (showAllocated.equals("0")) {

            // This is logged at error level every time a row with flag "0" is bound, including
            // during scrolling.
            Log.e(TAG, "showAllocated 0");

            holder.lilSpent.setVisibility(View.VISIBLE);
            holder.lilAllocated.setVisibility(View.VISIBLE);
            holder.lilRemaining.setVisibility(View.VISIBLE);

            holder.txtMySpentLeave.setText(holidayTabData.getSpentDays());
            holder.txtMyAllocatedLeave.setText(holidayTabData.getAllocDay());
            holder.txtMyRemainLeave.setText(holidayTabData.getAvailable());

        } else if (showAllocated.equals("")) {

            //no need to set data
            holder.lilSpent.setVisibility(View.GONE);
            holder.lilAllocated.setVisibility(View.GONE);
            holder.lilRemaining.setVisibility(View.GONE);
        }


        // The listener is replaced on each bind, so a recycled row reports its current item.
        holder.ripple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // There is no null check here, so the constructor must receive a non-null listener
                // or any tap throws. The position is read at tap time and is -1 (NO_POSITION) for
                // a holder that no longer maps to an item.
                listner.OnItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return dataSet != null ? dataSet.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtLeaveName;
        private TextView txtLeaveCode;
        private TextView txtMyAllocatedLeave;
        private TextView txtMySpentLeave;
        private TextView txtMyRemainLeave;

        private MaterialRippleLayout ripple;

        /**
         * These three sections are the units the Show_Allocated branches toggle. Each wraps one of
         * the spent, allocated and remaining TextViews.
         */
        private LinearLayout lilSpent, lilAllocated, lilRemaining;

        public ViewHolder(View view) {
            super(view);

            txtLeaveName = (TextView) view.findViewById(R.id.txtLeaveName);
            txtLeaveCode = (TextView) view.findViewById(R.id.txtLeaveCode);
            txtMyAllocatedLeave = (TextView) view.findViewById(R.id.txtMyAllocatedLeave);
            txtMySpentLeave = (TextView) view.findViewById(R.id.txtMySpentLeave);
            txtMyRemainLeave = (TextView) view.findViewById(R.id.txtMyRemainLeave);
            ripple = (MaterialRippleLayout) view.findViewById(R.id.ripple);
            lilSpent = (LinearLayout) view.findViewById(R.id.lilSpent);
            lilAllocated = (LinearLayout) view.findViewById(R.id.lilAllocated);
            lilRemaining = (LinearLayout) view.findViewById(R.id.lilRemaining);
        }
    }
}
