/*
 * Binds a DuplicateGroup header: the picture comes from mainPath, the count from files.size and
 * the size from totalSize as stored. The binder only reflects isSelected. Both click targets hand
 * the group and its position at tap time to the listener, which decides what the tap does.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.meta.DuplicateGroup
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.simplemobiletools.commons.extensions.formatSize
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.phonefilemanagement.OnItemActionListener
import databinding.QfItemDuplicateTopLayoutBinding
import java.io.File

/**
 * Header of one duplicate group: picture, number of files, total size and a check mark for
 * "every copy but the kept one". A tap on the row or the mark calls onItemAction.
 */
class DuplicateGroupBinder(
    private val listener: OnItemActionListener<DuplicateGroup>
) : ItemViewBinder<DuplicateGroup, DuplicateGroupBinder.ViewHolder>() {

    class ViewHolder(val binding: QfItemDuplicateTopLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(QfItemDuplicateTopLayoutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DuplicateGroup) {
        val binding = holder.binding
        // Loading into the same view cancels the request made for a group shown there before, so a
        // recycled header does not show a stale picture.
        Glide.with(binding.ivImg).load(File(item.mainPath)).placeholder(R.drawable.qf_file_placeholder_files).into(binding.ivImg)
        // files.size is read at bind time: a group with three copies fills the format argument
        // with 3, and a change to files shows only after the row is bound again.
        binding.tvCount.text = binding.root.context.getString(R.string.xf_sq_file_count, item.files.size)
        // Shown as stored; removing files from the group leaves this number unchanged.
        binding.tvSize.text = item.totalSize.formatSize()
        binding.ivSelect.setImageResource(
            if (item.isSelected) R.drawable.qf_file_ic_choose_colours else R.drawable.qf_file_ic_choose_default
        )
        binding.ivSelect.setOnClickListener { listener.onItemAction(item, holder.bindingAdapterPosition) }
        // Same call as the mark above, so the whole row acts as one target.
        binding.root.setOnClickListener { listener.onItemAction(item, holder.bindingAdapterPosition) }
    }
}
