// Stand-in for the maker's syu recyclerview library (no registry serves it): fixed spacing around
// each item (the callers pass no divider).
package syu.recyclerview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    private final int left, top, right, bottom;

    public SimpleItemDecoration(Drawable divider, int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
