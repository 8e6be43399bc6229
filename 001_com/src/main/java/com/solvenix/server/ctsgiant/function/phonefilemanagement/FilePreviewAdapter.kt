/*
 * Pages through a list of DuplicateFile entries in a ViewPager and inflates one preview view per
 * page. setData replaces the list, and because getItemPosition always returns POSITION_NONE, the
 * pager then destroys and rebuilds every page. Each page's root view is also its key for
 * isViewFromObject and destroyItem.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.meta.DuplicateFile
import com.bumptech.glide.Glide
import com.solvenix.server.ctsgiant.R
import databinding.QfItemFilePreviewBinding
import java.io.File

/**
 * One page per file: images and videos show the picture (videos with a play mark), other files
 * their kind icon and name.
 */
class FilePreviewAdapter(private val mediaType: String) : PagerAdapter() {
    private val files = ArrayList<DuplicateFile>()

    fun setData(list: List<DuplicateFile>) {
        files.clear()
        // The entries are copied, so later changes to the caller's list do not reach the pager
        // until setData is called again.
        files.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the live internal list, not a copy, so it reflects every later setData.
     */
    fun getData(): List<DuplicateFile> = files

    fun getFile(position: Int): DuplicateFile? = files.getOrNull(position)

    override fun getCount(): Int = files.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * Forces every page to be rebuilt on each notify, so a removed file never keeps a stale page.
     * The cost is that every visible page is re-inflated and reloaded.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = QfItemFilePreviewBinding.inflate(LayoutInflater.from(container.context), container, false)
        val medium = files[position].medium
        // Only types 1 and 2 count as pictures; type 8 and all other types fall to the icon
        // branch.
        val visual = medium.type == 1 || medium.type == 2
        binding.ivImg.visibility = if (visual) View.VISIBLE else View.GONE
        binding.ivPlay.visibility = if (medium.type == 2) View.VISIBLE else View.GONE
        binding.ivFileType.visibility = if (visual) View.GONE else View.VISIBLE
        binding.tvName.visibility = if (visual) View.GONE else View.VISIBLE
        if (visual) {
            Glide.with(binding.ivImg).load(File(medium.path)).into(binding.ivImg)
        } else {
            // The audio icon is used when the file is type 8 or the adapter was built for
            // media_type_audio. For example, a type 32 file in an audio list still gets the audio
            // icon. Everything else shows the generic file icon.
            binding.ivFileType.setImageResource(
                if (medium.type == 8 || mediaType == "media_type_audio") R.drawable.qf_ic_file_audio else R.drawable.qf_file_placeholder_files
            )
            binding.tvName.text = File(medium.path).name
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
