/*
 * Binds a DuplicateFile into a grid cell for a media type fixed at construction, so either every
 * cell of one binder shows the play mark or none does. The picture and size come from the medium,
 * and the check drawable mirrors isSelected, which only the listener changes. The mark and the
 * rest of the cell lead to two different listener methods.
 */
package binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.meta.DuplicateFile
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.simplemobiletools.commons.extensions.formatSize
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.phonefilemanagement.OnItemActionListener
import databinding.QfItemImageVideoBinding
import java.io.File

/**
 * Grid cell of an image or video: the picture, its size, a play mark for videos. The check mark
 * toggles selection (onItemSelected); a tap elsewhere opens the file (onItemAction).
 */
class FileGridItemBinder(
    private val listener: OnItemActionListener<DuplicateFile>,
    private val mediaType: String
) : ItemViewBinder<DuplicateFile, FileGridItemBinder.ViewHolder>() {

    class ViewHolder(val binding: QfItemImageVideoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(QfItemImageVideoBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DuplicateFile) {
        val binding = holder.binding
        Glide.with(binding.ivImg).load(File(item.medium.path)).into(binding.ivImg)
        // This is an exact string match: any value other than "media_type_video" hides the play
        // mark.
        binding.ivPlay.visibility = if (mediaType == "media_type_video") View.VISIBLE else View.GONE
        binding.tvSize.text = item.medium.size.formatSize()
        binding.ivSelect.setImageResource(
            if (item.isSelected) R.drawable.qf_file_ic_choose_colours else R.drawable.qf_file_ic_choose_default
        )
        // Selecting passes the item alone, with no position, unlike the tap on the cell below.
        binding.ivSelect.setOnClickListener { listener.onItemSelected(item) }
        // The position is read at tap time, so it reflects inserts and removals made since the
        // bind.
        binding.root.setOnClickListener { listener.onItemAction(item, holder.bindingAdapterPosition) }
    }
}
