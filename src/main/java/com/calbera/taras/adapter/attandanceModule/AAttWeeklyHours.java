/*
 * Lists employees with name, code and total hours, one EmployeeDetail per row, using the same row
 * layout as AAttDailyHours. onBindViewHolder shows an empty hours string or "0" as 00:00 and shows
 * any other value unchanged. Taps reach the CustomClikListner from two places: the ripple layout,
 * whose handler is set on every bind, and lilMain, whose handler is set once when the holder is
 * built. Both pass the holder's adapter position as read at tap time.
 */
package com.calbera.taras.adapter.attandanceModule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.custom.pojo.Command;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.EmployeeDetail;
import com.calbera.taras.rippleEffect.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.List;

public class AAttWeeklyHours extends RecyclerView.Adapter<AAttWeeklyHours.ViewHolder> {
    private final String TAG="BranchDetail";
    private Command actionObj;
    /**
     * totalHour holds only the row being bound and is overwritten on each bind.
     */
    private String command,totalHour;
    private List<EmployeeDetail> dataSet=new ArrayList<>();
    public Context applicationContext;
    public CustomClikListner listner;
    public AAttWeeklyHours(Context applicationContext,List<EmployeeDetail> dataSet,CustomClikListner listner) {
        this.applicationContext = applicationContext;
        this.dataSet=dataSet;
        this.listner=listner;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.l_att_daily_hours, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final EmployeeDetail currentObj= dataSet.get(i);
        // getTotalHour must not return null, since the checks below call equals on it.
        totalHour=currentObj.getTotalHour();
        holder.txtEmpName.setText(currentObj.getEmpName());
        holder.txtEmpCode.setText(currentObj.getEmpCode());
        // Empty or zero hours are shown as 00:00
        if (totalHour.equals(""))
        {
            holder.txtTotalHours.setText("00:00");
        }
        // Traces: "" is set to 00:00 above and then skips both branches here; "0" is set to 00:00
        // here; "07:45" takes the last branch and shows unchanged. Every value sets the text at
        // least once, so a recycled holder never shows the previous row's hours.
        if (totalHour.equals("0"))
        {
            holder.txtTotalHours.setText("00:00");
        }else if (!totalHour.equals(""))
        {
            holder.txtTotalHours.setText(totalHour);
        }

        // Set again on every bind, so a recycled holder's earlier handler is replaced.
        holder.ripple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.OnItemClick(v,holder.getAdapterPosition());
            }
        });
      }

    @Override
    public int getItemCount() {
        // The list from the constructor must not be null, or this throws.
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTotalHours,txtEmpCode,txtEmpName;
        private LinearLayout lilMain;
        private MaterialRippleLayout ripple;
        private ImageView imgList;
        public ViewHolder(View view) {
            super(view);
            // Define click listener for the ViewHolder's View.
            txtTotalHours = (TextView)view.findViewById(R.id.txtTotalHours);
            txtEmpCode = (TextView)view.findViewById(R.id.txtEmpCode);
            txtEmpName = (TextView)view.findViewById(R.id.txtEmpName);
            lilMain = (LinearLayout)view.findViewById(R.id.lilMain);
            ripple = (MaterialRippleLayout)view.findViewById(R.id.ripple);
            imgList = (ImageView)view.findViewById(R.id.imgList);
            // Set once per holder rather than per bind; because it reads getAdapterPosition at tap
            // time, it stays correct when the holder is reused for another row.
            lilMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.OnItemClick(v,getAdapterPosition());
                }
            });
        }

    }




}
