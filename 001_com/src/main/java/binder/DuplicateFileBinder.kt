/*
 * Binds one DuplicateFile into its row. Glide loads the file at medium.path as the picture, the
 * name is the last path segment, and the check drawable follows isSelected. Both click targets
 * call the same listener method, so the binder itself never changes the item.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.meta.DuplicateFile
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.simplemobiletools.commons.extensions.formatSize
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.phonefilemanagement.OnItemActionListener
import databinding.QfItemDuplicateContentBinding
import java.io.File

/**
 * One copy in a duplicate group: picture, name, folder and size. A tap on the row or the check
 * mark toggles it through onItemAction.
 */
class DuplicateFileBinder(
    private val listener: OnItemActionListener<DuplicateFile>
) : ItemViewBinder<DuplicateFile, DuplicateFileBinder.ViewHolder>() {

    class ViewHolder(val binding: QfItemDuplicateContentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(QfItemDuplicateContentBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DuplicateFile) {
        val binding = holder.binding
        val medium = item.medium
        // Loading into the same view cancels its earlier request, so a recycled row does not end
        // up with the previous file's picture; the placeholder covers the gap.
        Glide.with(binding.ivImg).load(File(medium.path)).placeholder(R.drawable.qf_file_placeholder_files).into(binding.ivImg)
        // File.name is the part after the last separator, so "/sdcard/a/b.jpg" shows as "b.jpg".
        binding.tvName.text = File(medium.path).name
        binding.tvPath.text = medium.parentPath
        binding.tvSize.text = medium.size.formatSize()
        binding.ivSelect.setImageResource(
            if (item.isSelected) R.drawable.qf_file_ic_choose_colours else R.drawable.qf_file_ic_choose_default
        )
        // The position is read when tapped, not at bind time, so it stays right after rows above
        // are inserted or removed. While the row itself is being removed it is
        // RecyclerView.NO_POSITION (-1).
        binding.ivSelect.setOnClickListener { listener.onItemAction(item, holder.bindingAdapterPosition) }
        binding.root.setOnClickListener { listener.onItemAction(item, holder.bindingAdapterPosition) }
    }
}
