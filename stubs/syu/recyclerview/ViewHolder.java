// Stand-in for the maker's syu recyclerview library (no registry serves it): a RecyclerView
// holder that sets its item's child views by id.
package syu.recyclerview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    public void setTextView(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }

    public void setTextView(int id, int resId) {
        ((TextView) itemView.findViewById(id)).setText(resId);
    }

    public void setTextView(int id, TextUtils.TruncateAt ellipsize) {
        ((TextView) itemView.findViewById(id)).setEllipsize(ellipsize);
    }

    public void setImageViewWithBimap(int id, Bitmap bitmap) {
        ((ImageView) itemView.findViewById(id)).setImageBitmap(bitmap);
    }

    public void setVisibility(int id, int visibility) {
        itemView.findViewById(id).setVisibility(visibility);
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
