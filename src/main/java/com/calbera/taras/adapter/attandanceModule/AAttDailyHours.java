/*
 * Lists employees with their name, code and total hours, one EmployeeDetail per row, and passes
 * taps on a row to a CustomClikListner. onCreateViewHolder inflates the row and ViewHolder caches
 * its views. onBindViewHolder copies the three text fields and sets the tap handler on the row's
 * ripple layout. The hours string is shown exactly as given, with no default for an empty value.
 */
package com.calbera.taras.adapter.attandanceModule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.custom.pojo.Command;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.EmployeeDetail;
import com.calbera.taras.rippleEffect.MaterialRippleLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AAttDailyHours extends RecyclerView.Adapter<AAttDailyHours.ViewHolder> {
    private final String TAG="AttDailyHours";
    private Command actionObj;
    private String command;
    private List<EmployeeDetail> dataSet=new ArrayList<>();
    public Context applicationContext;
    public CustomClikListner listner;
    /**
     * The list is kept by reference; when the caller edits that list, rows change only after the
     * adapter is notified.
     */
    public AAttDailyHours(Context applicationContext,List<EmployeeDetail> dataSet,CustomClikListner listner) {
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
        holder.txtEmpName.setText(currentObj.getEmpName());
        holder.txtEmpCode.setText(currentObj.getEmpCode());
        holder.txtTotalHours.setText(currentObj.getTotalHour());
        // The handler is replaced on every bind, so a recycled holder never keeps the handler of
        // an earlier row.
        holder.ripple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than using i, so it stays correct after
                // rows move; during a pending change it can be NO_POSITION (-1), and that value is
                // passed on unchanged.
                listner.OnItemClick(v,holder.getAdapterPosition());

            }
        });

    }

    @Override
    public int getItemCount() {
        // Calls size() directly, so the list given to the constructor must not be null.
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTotalHours,txtEmpCode,txtEmpName;
        private LinearLayout lilMain;
        private MaterialRippleLayout ripple;
        private CircleImageView imgList;
        /**
         * Views are found once per holder; imgList is cast to CircleImageView, so that id in the
         * row layout must be of that type or the cast throws.
         */
        public ViewHolder(View view) {
            super(view);
            txtTotalHours = (TextView)view.findViewById(R.id.txtTotalHours);
            txtEmpCode = (TextView)view.findViewById(R.id.txtEmpCode);
            txtEmpName = (TextView)view.findViewById(R.id.txtEmpName);
            lilMain = (LinearLayout)view.findViewById(R.id.lilMain);
            ripple = (MaterialRippleLayout)view.findViewById(R.id.ripple);
            imgList = (CircleImageView)view.findViewById(R.id.imgList);

        }

    }


}
