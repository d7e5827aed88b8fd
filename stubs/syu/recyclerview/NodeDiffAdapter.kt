// Stand-in for the maker's syu recyclerview library (no registry serves it): the DiffUtil callback
// between two node lists; nodes are the same item when they hold equal data.
package syu.recyclerview

import androidx.recyclerview.widget.DiffUtil

class NodeDiffAdapter(private val oldNodes: List<Node<*>>, private val newNodes: List<Node<*>>) :
    DiffUtil.Callback() {
    override fun getOldListSize() = oldNodes.size

    override fun getNewListSize() = newNodes.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldNodes[oldItemPosition].data == newNodes[newItemPosition].data

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areItemsTheSame(oldItemPosition, newItemPosition)
}
