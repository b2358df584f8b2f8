/*
 * Feeds a spinner with one row per Relation, writing its relation name into the txtJobRoleName
 * view of R.layout.l_jobrole_list. Count and items come straight from the constructor's list, and
 * the id is the position. getView reuses a recycled row when one is given and otherwise inflates a
 * new one.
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
import com.calbera.taras.model.MyRecords.Relation;

import java.util.List;

public class ARelation extends BaseAdapter implements SpinnerAdapter {
    private Context context;
    private List<Relation> relationlist;
    /**
     * Static, so the most recently constructed adapter's inflater serves all instances.
     */
    private static LayoutInflater inflater = null;

    /**
     * Holds only the name from the latest getView call and is overwritten before each use.
     */
    private String relationName="";

    public ARelation(Context context, List<Relation> relationlist) {
        this.context = context;
        this.relationlist = relationlist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return relationlist.size();
    }

    @Override
    public Object getItem(int position) {
        return relationlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.l_jobrole_list, null);
        }

        // A fresh holder and lookup on every call, recycled or not, so the view reference always
        // belongs to the row being returned.
        ViewHolder holder = new ViewHolder();
        holder.txtJobRoleName = (TextView) vi.findViewById(R.id.txtJobRoleName);
        vi.setTag(holder);

        // Read from the entry at this position, so a recycled row shows the new item's name, not
        // the old one.
        relationName = relationlist.get(position).getRelationName();

        holder.txtJobRoleName.setText(relationName);

        return vi;
    }

    private class ViewHolder {

        TextView txtJobRoleName;

    }
}
