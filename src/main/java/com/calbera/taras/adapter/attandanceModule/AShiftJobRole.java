/*
 * Supplies job-role rows to a spinner or list: each row is the l_jobrole_list layout with its
 * txtJobRoleName text set from the JobRole at that index. The index refers to the list given to
 * the constructor. That list is held, not copied, so changes to it show up the next time the
 * widget asks for views.
 */
package com.calbera.taras.adapter.attandanceModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.model.Attendance.JobRole;

import java.util.List;

public class AShiftJobRole extends BaseAdapter implements SpinnerAdapter {

    Context context;
    List<JobRole> jobeRolelist;
    /**
     * This is static, so every instance shares one inflater, and each constructor call replaces
     * it; getView depends on it already being set.
     */
    private static LayoutInflater inflater = null;

    public AShiftJobRole(Context context, List<JobRole> jobeRolelist) {
        this.context = context;
        this.jobeRolelist = jobeRolelist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return jobeRolelist.size();
    }

    @Override
    public Object getItem(int i) {
        return jobeRolelist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the row index rather than the JobRole.
        return i;
    }


    private class ViewHolder {
        TextView txtJobRoleName;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View vi = view;
        if (view == null)
            vi = inflater.inflate(R.layout.l_jobrole_list, null);

        // A fresh holder is built and tagged on every call instead of being read back from a
        // reused view, so the lookup runs every time.
        ViewHolder holder = new ViewHolder();
        holder.txtJobRoleName = vi.findViewById(R.id.txtJobRoleName);
        vi.setTag(holder);

        final JobRole jobRole = jobeRolelist.get(i);
        holder.txtJobRoleName.setText(jobRole.getJobRoleName());

        return vi;
    }

}
