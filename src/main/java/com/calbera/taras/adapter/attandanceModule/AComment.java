package com.calbera.taras.adapter.attandanceModule;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.model.Attendance.Comment;

import java.util.List;

/**
 * Shows one comment text per row. No click handling.
 */
public class AComment extends RecyclerView.Adapter<AComment.ViewHolder> {

    private final String TAG="AComment";
    private FragmentManager fm;
    /**
     * There is no default list. A null list gives zero rows through getItemCount.
     */
    private List<Comment> dataSet;
    private Context activityContext;
    public AComment(Context activityContext, List<Comment> dataSet) {
        this.dataSet=dataSet;
        this.activityContext=activityContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.l_comment_list, viewGroup, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        Comment currentObj= dataSet.get(i);
        holder.txtComment.setText(currentObj.getComment());
    }

    @Override
    public int getItemCount() {
        // Null-safe, so the adapter can be attached before comments arrive.
        return dataSet!=null?dataSet.size():0;
    }


    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtLeaveId,txtComment;

        public ViewHolder(View view) {
            super(view);
            // The layout id is txtComments, plural, while the field is txtComment.
            txtComment = (TextView)view.findViewById(R.id.txtComments);

        }

    }


}
