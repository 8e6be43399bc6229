/*
 * Binds a DuplicateFile into a list row: an icon chosen by medium.type, then the file name, size
 * and modification time, and a check drawable that follows isSelected. The row only reads the
 * item. Selection and opening go to two separate listener methods, and anything they change shows
 * after the next bind.
 */
package binders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.meta.DuplicateFile
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.simplemobiletools.commons.extensions.formatSize
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.phonefilemanagement.OnItemActionListener
import databinding.QfItemFileOtherFileBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * List row of a file: kind icon (the picture for images and videos), name, size and date. The
 * check mark toggles selection (onItemSelected); a tap elsewhere opens the file (onItemAction).
 */
class FileListItemBinder(
    private val listener: OnItemActionListener<DuplicateFile>
) : ItemViewBinder<DuplicateFile, FileListItemBinder.ViewHolder>() {

    class ViewHolder(val binding: QfItemFileOtherFileBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(QfItemFileOtherFileBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DuplicateFile) {
        val binding = holder.binding
        val medium = item.medium
        // Cancels any pending request first. The resource branches below bypass Glide, so without
        // this a load still running for the row's previous image could finish later and replace
        // the icon.
        Glide.with(binding.ivFileType).clear(binding.ivFileType)
        // Types 1 and 2 load the file itself as the icon, and 8 gets the audio drawable. Every
        // other value, including unknown ones, gets the generic file drawable.
        when (medium.type) {
            1, 2 -> Glide.with(binding.ivFileType).load(File(medium.path)).into(binding.ivFileType)
            8 -> binding.ivFileType.setImageResource(R.drawable.qf_ic_file_audio)
            else -> binding.ivFileType.setImageResource(R.drawable.qf_file_placeholder_files)
        }
        binding.tvName.text = File(medium.path).name
        binding.tvSize.text = medium.size.formatSize()
        // A new formatter is made per bind, and the fixed locale sets only the formatting symbols;
        // the time zone is still the device's. The value is taken as epoch milliseconds, so 0
        // prints as 1970-01-01 08:00 in a UTC+8 zone.
        binding.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(medium.modified))
        binding.ivSelect.setImageResource(
            if (item.isSelected) R.drawable.qf_file_ic_choose_colours else R.drawable.qf_file_ic_choose_default
        )
        binding.ivSelect.setOnClickListener { listener.onItemSelected(item) }
        // The tap on the row opens the file with its position at tap time; only the mark above
        // changes selection.
        binding.root.setOnClickListener { listener.onItemAction(item, holder.bindingAdapterPosition) }
    }
}
