// Stand-in for the maker's syu recyclerview library (no registry serves it): a RecyclerView
// adapter over the children of one root node; each node binds its own view and takes its clicks.
package syu.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

public class NodeAdapter extends RecyclerView.Adapter<ViewHolder> {
    /** The root; its children are the items shown. */
    public final Node<Object> mData = new Node<Object>() {
        @Override
        public int getViewType() {
            return 0;
        }
    };
    private final boolean longClickable;
    /** Handed to each click as its tag (Node.onClick with three arguments) when set. */
    public Object mTag;
    private OnItemOnDetachedListener onDetachedListener;

    public interface OnItemOnDetachedListener {
        void onItemDetached(RecyclerView.ViewHolder holder);
    }

    public NodeAdapter() {
        this(false);
    }

    /** With longClickable, a long press goes to the node's onLongClick. */
    public NodeAdapter(boolean longClickable) {
        this.longClickable = longClickable;
    }

    public void replace(List<? extends Node<?>> nodes) {
        replaceWithoutNotify(nodes);
        notifyDataSetChanged();
    }

    /** Swaps the list without a notify, for callers that dispatch a DiffUtil result first. */
    public void replaceWithoutNotify(List<? extends Node<?>> nodes) {
        mData.getChildren().clear();
        mData.getChildren().addAll(nodes);
    }

    public void clear() {
        mData.getChildren().clear();
        notifyDataSetChanged();
    }

    public int size() {
        return mData.getChildren().size();
    }

    public void add(Node<?> node) {
        add(size(), node);
    }

    public void add(int position, Node<?> node) {
        mData.getChildren().add(position, node);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        mData.getChildren().remove(position);
        notifyItemRemoved(position);
    }

    /** The first node holding data equal to the given one, null when none does. */
    public Node<?> findNode(Object item) {
        for (Node<?> node : mData.getChildren()) {
            if (Objects.equals(node.getData(), item)) return node;
        }
        return null;
    }

    public void setOnDetachedListener(OnItemOnDetachedListener listener) {
        onDetachedListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.getChildren().get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                Node<?> node = mData.getChildren().get(position);
                if (mTag != null) node.onClick(holder, position, mTag);
                else node.onClick(holder, position);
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

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        if (onDetachedListener != null) onDetachedListener.onItemDetached(holder);
    }
}
