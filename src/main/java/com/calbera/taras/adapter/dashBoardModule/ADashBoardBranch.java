/*
 * Feeds branch rows to a list widget: getView inflates l_dashbaord_branch when no view is offered
 * for reuse. It then writes the DashBoardBranch at that index into the name and status texts, and
 * ticks the checkbox when the status string is "1". The list from the constructor is held
 * directly, so getCount follows its size.
 */
package com.calbera.taras.adapter.dashBoardModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.DashBoard.DashBoardBranch;

import java.util.ArrayList;
import java.util.List;

public class ADashBoardBranch extends BaseAdapter {
    /**
     * This is static and reassigned by every constructor call, so all instances share the inflater
     * of the last one made; getView assumes it is already set.
     */
    private static LayoutInflater inflater=null;

    private List<DashBoardBranch> dataSet=new ArrayList<>();
    private Context applicationContext;
    private final String TAG="ADashBoardBranch";
    private CustomClikListner listner;

    public ADashBoardBranch(Context applicationContext, List<DashBoardBranch> dataSet ) {
        this.applicationContext=applicationContext;
        this.dataSet=dataSet;
        inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.l_dashbaord_branch, null);

        // The holder is rebuilt on each call instead of being read from the view's tag, so all
        // four views are looked up every time.
        ViewHolder holder = new ViewHolder();
        holder.txtBranchName = vi.findViewById(R.id.txtBranchName);
        holder.txtStatus = vi.findViewById(R.id.txtStatus);
        holder.selectBranch = vi.findViewById(R.id.selectBranch);
        holder.lilMain = vi.findViewById(R.id.lilMain);

        final DashBoardBranch dashBoardBranch = dataSet.get(position);

        holder.txtBranchName.setText(dashBoardBranch.getBranchName());
        holder.txtStatus.setText(dashBoardBranch.getStatus());
        // Only the exact string "1" ticks the box. A null status throws NullPointerException here.
        if(dashBoardBranch.getStatus().equals("1")){
            holder.selectBranch.setChecked(true);
        } else {
            // recycled rows may still carry the previous row's check state
            holder.selectBranch.setChecked(false);
        }

        return vi;
    }

    public class ViewHolder{

        private TextView txtBranchName;
        private TextView txtStatus;
        private CheckBox selectBranch;
        private LinearLayout lilMain;
    }

}
