/*
 * The multitype adapter calls onCreateViewHolder when it needs a new cell and onBindViewHolder for
 * each item it shows. Selection is read from item.isSelected only at bind time, so the check icon
 * changes only when the item is bound again.
 */
package itemview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.meta.DuplicateGroup
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewDelegate
import com.simplemobiletools.commons.extensions.formatSize
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.phonefilemanagement.OnItemActionListener
import databinding.QfItemDupliateFileLayoutBinding
import java.io.File

/**
 * Grid cell of a duplicate group: the kept file's picture, the number of files and their total
 * size. The check mark toggles the group (onItemSelected); a tap elsewhere opens it (onItemAction).
 */
class DuplicateGroupViewDelegate(
    private val listener: OnItemActionListener<DuplicateGroup>
) : ItemViewDelegate<DuplicateGroup, DuplicateGroupViewDelegate.ViewHolder>() {

    class ViewHolder(val binding: QfItemDupliateFileLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        /**
         * attachToParent is false because RecyclerView adds the view itself.
         */
        return ViewHolder(QfItemDupliateFileLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DuplicateGroup) {
        val binding = holder.binding
        // Glide.with(view) ties the load to the view, and into() cancels any earlier load on a
        // recycled cell.
        Glide.with(binding.ivImg).load(File(item.mainPath)).placeholder(R.drawable.qf_file_placeholder_files).into(binding.ivImg)
        binding.tvCount.text = binding.root.context.getString(R.string.xf_sq_file_count, item.files.size)
        binding.tvSize.text = item.totalSize.formatSize()
        binding.ivSelect.setImageResource(
            if (item.isSelected) R.drawable.qf_file_ic_choose_colours else R.drawable.qf_file_ic_choose_default
        )
        // The listeners are replaced on every bind, so a recycled cell reports its current item.
        binding.ivSelect.setOnClickListener { listener.onItemSelected(item) }
        // The position is read when the cell is tapped, and it is RecyclerView.NO_POSITION (-1)
        // once the holder has left the adapter.
        binding.root.setOnClickListener { listener.onItemAction(item, holder.bindingAdapterPosition) }
    }
}
