// Stand-in for the maker's syu recyclerview library (no registry serves it): a RecyclerView
// holder that sets its item's child views by id.
package syu.recyclerview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setImageView(int id, Drawable drawable) {
        ((ImageView) itemView.findViewById(id)).setImageDrawable(drawable);
    }

    public void setImageView(int id, int resId) {
        ((ImageView) itemView.findViewById(id)).setImageResource(resId);
    }

    /** A background resource, none for 0. */
    public void setBackground(int id, int resId) {
        itemView.findViewById(id).setBackgroundResource(resId);
    }

    public void setSelected(int id, boolean selected) {
        itemView.findViewById(id).setSelected(selected);
    }
}
