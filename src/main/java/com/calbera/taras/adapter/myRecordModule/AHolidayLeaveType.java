/*
 * Supplies a spinner with one row per GetLeave entry, showing only the leave name. getCount and
 * getItem read straight from the list given to the constructor, and getItemId returns the row
 * position. getView reuses the recycled row when one is passed in; otherwise it inflates
 * R.layout.l_branch_list.
 */
package com.calbera.taras.adapter.myRecordModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.model.GetLeave;

import java.util.List;

public class AHolidayLeaveType extends BaseAdapter implements SpinnerAdapter {

    /**
     * Static, so every new adapter replaces the inflater used by all instances. The constructor
     * sets it, so it is ready before the first getView call.
     */
    private static LayoutInflater inflater = null;
    Context context;
    List<GetLeave> leavelist;

    public AHolidayLeaveType(Context context, List<GetLeave> leavelist) {
        this.context=context;
        this.leavelist=leavelist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return leavelist.size();
    }

    @Override
    public Object getItem(int position) {
        return leavelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the leave entry, if the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.l_branch_list, null);
        }

        // A new holder is built and both views are looked up on every call, whether or not the row
        // was recycled.
        ViewHolder holder = new ViewHolder();
        holder.txtLeaveId = (TextView) vi.findViewById(R.id.txtLeaveId);
        holder.txtLeaveName = (TextView) vi.findViewById(R.id.txtLeaveName);
        vi.setTag(holder);

        GetLeave data = leavelist.get(position);

        // Only the leave name is written to the row.
        holder.txtLeaveName.setText(data.getLeaveName());

        return vi;
    }

    private class ViewHolder {
        TextView txtLeaveId;
        TextView txtLeaveName;
    }
}
