// Stand-in for the maker's syu recyclerview library (no registry serves it): a RecyclerView
// adapter over the children of one root node; each node binds its own view and takes its clicks.
package syu.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NodeAdapter extends RecyclerView.Adapter<ViewHolder> {
    /** The root; its children are the items shown. */
    public final Node<Object> mData = new Node<Object>() {
        @Override
        public int getViewType() {
            return 0;
        }
    };
    private final boolean longClickable;

    public NodeAdapter() {
        this(false);
    }

    /** With longClickable, a long press goes to the node's onLongClick. */
    public NodeAdapter(boolean longClickable) {
        this.longClickable = longClickable;
    }

    public void replace(List<? extends Node<?>> nodes) {
        mData.getChildren().clear();
        mData.getChildren().addAll(nodes);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.getChildren().get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mData.getChildren().size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                mData.getChildren().get(position).onClick(holder, position);
            }
        });
        if (longClickable) {
            view.setOnLongClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                return position != RecyclerView.NO_POSITION
                        && mData.getChildren().get(position).onLongClick(holder, position);
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mData.getChildren().get(position).onBindViewHolder(holder);
    }
}
