// Stand-in for the maker's syu recyclerview library (no registry serves it): one item of a
// NodeAdapter list, holding its data; its layout id is its view type.
package syu.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class Node<T> {
    private T data;
    private Node<?> parent;
    private final List<Node<?>> children = new ArrayList<>();

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Node<?> getParent() {
        return parent;
    }

    public List<Node<?>> getChildren() {
        return children;
    }

    /** The index of the child node, -1 when it is not one. */
    public int indexOf(Node<?> node) {
        return children.indexOf(node);
    }

    /** The index of the first child holding data equal to the given one, -1 when none does. */
    public int positionOf(Object item) {
        for (int i = 0; i < children.size(); i++) {
            if (Objects.equals(children.get(i).data, item)) return i;
        }
        return -1;
    }

    /** The layout of this item's view. */
    public abstract int getViewType();

    public void onBindViewHolder(ViewHolder holder) {
    }

    public void onClick(RecyclerView.ViewHolder holder, int position) {
    }

    /** A click in an adapter that carries a tag (NodeAdapter.mTag). */
    public void onClick(RecyclerView.ViewHolder holder, int position, Object tag) {
        onClick(holder, position);
    }

    /** True when the long press is consumed. */
    public boolean onLongClick(RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /** One node of the given class per item, for the adapter's list; outer is the instance that
     *  holds an inner node class, null for a top-level one. */
    public static <T> List<Node<?>> createNodesWithAdapter(List<? extends T> items,
            Class<? extends Node<T>> type, NodeAdapter adapter, Object outer) {
        List<Node<?>> nodes = new ArrayList<>();
        for (T item : items) {
            nodes.add(createNode(outer, item, type, adapter.mData));
        }
        return nodes;
    }

    public static <T> List<Node<?>> createNodesWithAdapter(List<? extends T> items,
            Class<? extends Node<T>> type, NodeAdapter adapter) {
        return createNodesWithAdapter(items, type, adapter, null);
    }

    public static <T> Node<T> createNode(Object outer, T item, Class<? extends Node<T>> type, Node<?> parent) {
        try {
            Node<T> node = null;
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                Class<?>[] params = c.getParameterTypes();
                if (params.length == 0 && outer == null || params.length == 1 && params[0].isInstance(outer)) {
                    c.setAccessible(true);
                    node = type.cast(params.length == 0 ? c.newInstance() : c.newInstance(outer));
                }
            }
            if (node == null) throw new IllegalArgumentException("no constructor for " + type);
            node.data = item;
            node.parent = parent;
            return node;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
