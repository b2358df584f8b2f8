/*
 * Fills a navigation drawer list from DrawerItem entries, each row showing a title and an icon.
 * getView reuses or inflates a row and looks its views up again on each call. It then paints the
 * row at selectedPosition in the selected colour and every other row in the plain one.
 * setSelectedPosition only stores the index; the change shows when rows are next drawn.
 */
package com.calbera.taras.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.DrawerItem;

import java.util.ArrayList;

public class AdrawerItem extends BaseAdapter
{
    private Context context;
    private static LayoutInflater inflater;
    public class ViewHolder
    {
        private TextView txtTitle;
        private ImageView imgIcon;
        private LinearLayout lilMain;
    }

    private CustomClikListner listner;
    /**
     * Starts at 0, so the first entry is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition=0;
    private ArrayList<DrawerItem> dataset;
    public AdrawerItem(Context context, ArrayList<DrawerItem> dataset){

        this.dataset=dataset;
        this.context=context;
        // The inflater field is static, so all instances share the one from the adapter built
        // last.
        inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataset.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the DrawerItem, so callers get an Integer back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A non-null convertView is a recycled row and is reused; a new row is inflated only when
        // none is offered.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.l_drawer_item, null);

        ViewHolder holder=new ViewHolder();
        holder.txtTitle=(TextView)convertView.findViewById(R.id.txtTitle);
        holder.imgIcon=(ImageView) convertView.findViewById(R.id.imgIcon);
        holder.lilMain=(LinearLayout) convertView.findViewById(R.id.lilMain);
        DrawerItem data=dataset.get(position);
        holder.txtTitle.setText(data.getTitle());
        holder.imgIcon.setImageResource(data.getIcon());

        // Highlight the selected drawer entry
        if(position==selectedPosition){
            // Both branches set a colour, because a reused row would otherwise keep the background
            // of the row it showed before.
            holder.lilMain.setBackgroundColor(context.getResources().getColor(R.color.selector_color));
        }
        else {
            holder.lilMain.setBackgroundColor(context.getResources().getColor(R.color.selector_not_color));
        }



        return convertView;
    }

    /**
     * Does not notify the list, so the new highlight appears only when the rows are drawn again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
