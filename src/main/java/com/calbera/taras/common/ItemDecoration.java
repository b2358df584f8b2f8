/*
 * Sets up vertical RecyclerViews and adds bottom padding after their last item, with the padding
 * size taken from one of two dimension resources.
 */
package com.calbera.taras.common;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbera.taras.R;

public class ItemDecoration {

  public static class BottomOffsetDecoration extends RecyclerView.ItemDecoration {
    private int mBottomOffset;

    public BottomOffsetDecoration(int mBottomOffset) {
      this.mBottomOffset = mBottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);

      int dataSize = state.getItemCount();
      int position = parent.getChildAdapterPosition(view);
      if (dataSize > 0 && position == dataSize - 1) {
        outRect.set(0, 0, 0, mBottomOffset);
      } else {
        outRect.set(0, 0, 0, 0);
      }
    }
  }

  public static void setRecyclerView(RecyclerView recyclerView, Context context, boolean isScrollEnable){
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setNestedScrollingEnabled(isScrollEnable);
  }

  public static void addAdapter(RecyclerView recyclerView, Context context, int value){
    float marginValue = 0;
    if(value == 1){
      marginValue = context.getResources().getDimension(R.dimen.bottom_offset_dp);
    }else if(value == 2){
      marginValue = context.getResources().getDimension(R.dimen.bottom_offset_dp1);
    }
    // Values other than 1 or 2 still add a decoration, with zero offset. Each call adds another
    // decoration, and RecyclerView sums the offsets of all of them.
    recyclerView.addItemDecoration(new BottomOffsetDecoration((int) marginValue));
  }
}
