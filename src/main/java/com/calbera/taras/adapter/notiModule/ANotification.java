/*
 * Shows a list of Notification records, each row in l_niti showing the message and the
 * requested-on text. The adapter works on the caller's own list and changes it in place through
 * addAll, removeItem and restoreItem, telling RecyclerView after each change so the affected rows
 * are redrawn.
 */
package com.calbera.taras.adapter.notiModule;

import android.annotation.SuppressLint;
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
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.notification.Notification;

import java.util.List;

public class ANotification extends RecyclerView.Adapter<ANotification.ViewHolder> {

    private final String TAG = "ASpentHoliday";
    private List<Notification> dataset;
    private AES aes = new AES();
    private Context applicationContext;
    private String moduleId, empId, decryptedData, FragmentTag, HolidaySwitch, Result, exception;
    /**
     * Overwritten on every bind, so this and reqOn only hold the values of the row bound most
     * recently.
     */
    private String notiType = "";
    private String reqOn = "";
    private FragmentManager fm;

    /**
     * Adapter Constructor used for set values
     */
    public ANotification(Context applicationContext, List<Notification> data) {

        // The list is kept by reference, not copied, so the caller's edits show once a notify call
        // is made.
        this.applicationContext = applicationContext;
        this.dataset = data;
    }

    @Override
    public ANotification.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mainGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_niti, parent, false);
        return new ViewHolder(mainGroup);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Notification data = dataset.get(position);

        notiType = data.getNotificationType();
        reqOn = data.getRequestedOn();

        Log.e("notiType", notiType);
        Log.e("reqOn", reqOn);

        holder.txtNotiMsg.setText(data.getMessage());
        holder.txtDaysAgo.setText(data.getRequestedOn());

    }

    public void addAll(List<Notification> list) {

        // Clearing first makes this a full replacement rather than an append; notifyDataSetChanged
        // then rebinds every visible row.
        dataset.clear();
        dataset.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return dataset != null ? dataset.size() : 0;
    }

    public void removeItem(int position) {
        // Position must be within 0..size-1; notifyItemRemoved lets RecyclerView animate the row
        // away and move later rows up by one.
        dataset.remove(position);

        notifyItemRemoved(position);
    }

    public void restoreItem(Notification item, int position) {
        // Position may be 0..size, where size appends. Restoring index 2 after removing it from
        // five items puts it back between its old neighbours.
        dataset.add(position, item);
        notifyItemInserted(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtNotiMsg, txtDaysAgo;
        private ImageView imgMsg;

        public ViewHolder(View v) {
            super(v);

            imgMsg = v.findViewById(R.id.imgMsg);
            txtNotiMsg = v.findViewById(R.id.txtNotiMsg);
            txtDaysAgo = v.findViewById(R.id.txtDaysAgo);
        }
    }

}
