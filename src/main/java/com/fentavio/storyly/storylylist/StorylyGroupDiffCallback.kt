/*
 * Tells DiffUtil how two story group lists differ, so only changed rows are rebound. Rows are the
 * same item when their ids match. They need redrawing when seen state, title, icon, thumbnail or
 * pinned flag differ.
 */
package com.fentavio.storyly.storylylist

import androidx.recyclerview.widget.DiffUtil
import com.fentavio.storyly.data.StoryGroup

internal class StorylyGroupDiffCallback(
    val oldList: List<StoryGroup?>,
    val newList: List<StoryGroup?>
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int {
        return this.newList.size
    }

    override fun getOldListSize(): Int {
        return this.oldList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two null entries count as the same item, since both sides evaluate to null.
        return this.oldList[oldItemPosition]?.id == this.newList[newItemPosition]?.id
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so changes to fields not
     * compared here trigger no rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return this.oldList[oldItemPosition]?.allSeen == this.newList[newItemPosition]?.allSeen &&
                this.oldList[oldItemPosition]?.title == this.newList[newItemPosition]?.title &&
                this.oldList[oldItemPosition]?.iconUrl == this.newList[newItemPosition]?.iconUrl &&
                this.oldList[oldItemPosition]?.thumbnailUrl == this.newList[newItemPosition]?.thumbnailUrl &&
                this.oldList[oldItemPosition]?.pinned == this.newList[newItemPosition]?.pinned
    }
}
