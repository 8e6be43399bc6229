/*
 * Shows one group of duplicate files, picked by the MD5 passed in the launch intent, as a header
 * row followed by file rows. The user can check files and delete the checked ones after a confirm
 * dialog. Adapter items always hold the DuplicateGroup at index 0 and DuplicateFile rows after it.
 * selectedItems mirrors the files whose isSelected is true, and every toggle refreshes the size
 * label, the header's select-all state and the list. Data arrives from fileDataProvider's
 * LiveData, and when no group matches the MD5 the activity finishes.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.DuplicateFileBinder
import binder.DuplicateGroupBinder
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.deleteFromMediaStore
import com.solvenix.server.ctsgiant.utils.ClickThrottle2
import com.drakeet.multitype.MultiTypeAdapter
import com.simplemobiletools.commons.extensions.formatSize
import com.simplemobiletools.commons.extensions.toast
import com.simplemobiletools.commons.helpers.ensureBackgroundThread
import logging.AppLogger
import app.meta.DuplicateFile
import app.meta.DuplicateGroup
import analytics.EventTracker
import java.io.File
import java.util.HashMap

open class QFRedupFilePreviewActivity() : BaseFileActivity() {
    
    /**
     * Created once in initialize. It is readable from outside but only assigned here.
     */
    var adapter: MultiTypeAdapter? = null
        private set
    /**
     * Filled from the intent in initialize. It is the key that onDuplicatesLoaded uses to find
     * this screen's group.
     */
    private lateinit var fileMd5: String
    /**
     * The files the user has checked, kept in step with each file's isSelected flag. It drives the
     * size label, the delete bar and the deletion itself.
     */
    private val selectedItems = arrayListOf<DuplicateFile>()
    
    /**
     * The delete bar is enabled only while something is selected. The label sums medium.size of
     * the selected files, so picking files of 1,000 and 2,000 bytes shows formatSize of 3,000.
     */
    private fun updateSizeLabel() {
        layoutBottom.isEnabled = selectedItems.size != 0
        
        if (selectedItems.size == 0) {
            tvFileSize.text = "0KB"
            tvFileSize.setTextColor(Color.parseColor("#ffffff"))
        } else {
            var totalSize = 0L
            for (item in selectedItems) {
                totalSize += item.medium.size
            }
            tvFileSize.text = totalSize.formatSize()
            tvFileSize.setTextColor(Color.parseColor("#FFFFFB00"))
        }
    }
    
    /**
     * File work runs off the UI thread, and the size toast and hideProgress are posted back to it.
     * Each item is removed from MediaStore first, then from disk if it still exists; the adapter list
     * drops them on the UI thread, where the list reads it.
     */
    private fun deleteSelectedFiles() {
        showProgress(false)
        ensureBackgroundThread {
            var deletedSize = 0L
            
            selectedItems.forEach { item ->
                this@QFRedupFilePreviewActivity.applicationContext?.deleteFromMediaStore(item.medium.path)
                
                val file = File(item.medium.path)
                // A file already missing from disk still counts as freed, and a failed delete adds
                // nothing. With three files where one delete fails, only two sizes are summed.
                if (!file.exists() || file.delete()) {
                    deletedSize += item.medium.size
                }
            }
            
            // Reloading the provider can re-emit the groups, which rebuilds the list through
            // onDuplicatesLoaded.
            fileDataProvider.reloadAllData()
            
            runOnUiThread {
                (adapter!!.items as ArrayList<Any>).removeAll(selectedItems)
                selectedItems.clear()
                updateSizeLabel()
                adapter!!.notifyDataSetChanged()
                toast(deletedSize.formatSize() + " 空间已经释放")
                hideProgress()
            }
        }
    }
    
    override fun initialize() {
        bindViews()
        
        tvTitle.text = "重复文件"
        layoutTitle.setOnClickListener { view -> onBackClick(this, view) }
        
        // start() always puts this extra. Launching the activity any other way without it throws
        // here.
        fileMd5 = intent.getStringExtra(EXTRA_FILE_MD5)!!
        // The delete bar stays disabled until the first selection calls updateSizeLabel.
        layoutBottom.isEnabled = false
        
        EventTracker.getInstance(this).track(
            "event_file_preview_click",
            hashMapOf(
                "source" to "feature",
                "type" to "duplicate_file"
            )
        )
        
        // Handles taps on the header row, which toggle every file except the first.
        val groupItemListener = object : OnItemActionListener<DuplicateGroup> {
            override fun onItemSelected(group: DuplicateGroup?) {
            }
            
            override fun onItemAction(group: DuplicateGroup?, position: Int) {
                // subList(1, size) skips the header, leaving only file rows.
                val displayItems = adapter!!.items.subList(1, adapter!!.items.size) as List<DuplicateFile>
                
                if (group!!.isSelected) {
                    // 取消选择
                    displayItems.forEach { item -> item.isSelected = false }
                    selectedItems.clear()
                } else {
                    // 选择全部（除了第一个）
                    selectedItems.clear()
                    // For a group of three files, files two and three become selected and the
                    // first stays unchecked, so one copy always remains. The header's own flag is
                    // not set here; updateSelectAllState recomputes it below.
                    displayItems.forEachIndexed { index, item ->
                        if (index == 0) {
                            item.isSelected = false
                        } else {
                            item.isSelected = true
                            selectedItems.add(item)
                        }
                    }
                }
                
                refreshSizeLabel(this@QFRedupFilePreviewActivity)
                refreshSelectAll(this@QFRedupFilePreviewActivity)
                adapter!!.notifyDataSetChanged()
            }
        }
        
        // Handles taps on a single file row, toggling it in and out of the selection. Selection is
        // tracked as an event, but deselection is not.
        val fileItemListener = object : OnItemActionListener<DuplicateFile> {
            override fun onItemSelected(item: DuplicateFile?) {
            }
            
            override fun onItemAction(item: DuplicateFile?, position: Int) {
                if (item!!.isSelected) {
                    selectedItems.remove(item)
                } else {
                    trackSelectionFor(this@QFRedupFilePreviewActivity, "feature", "duplicate_file")
                    selectedItems.add(item)
                }
                // The flag flips after the list change, so the check above sees the state from
                // before the tap.
                item.isSelected = !item.isSelected
                
                refreshSizeLabel(this@QFRedupFilePreviewActivity)
                refreshSelectAll(this@QFRedupFilePreviewActivity)
                adapter!!.notifyDataSetChanged()
            }
        }
        
        // Each emission rebuilds the whole list. The observer is tied to this activity's
        // lifecycle.
        fileDataProvider.getDuplicateGroups().observe(this) { duplicates ->
            onDuplicatesLoaded(this, duplicates)
        }
        
        // Binders are registered per item class, so the header and file rows get different views.
        // The list stays empty until the first emission.
        adapter = MultiTypeAdapter()
        adapter!!.register(DuplicateFile::class.java, DuplicateFileBinder(fileItemListener))
        adapter!!.register(DuplicateGroup::class.java, DuplicateGroupBinder(groupItemListener))
        
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        
        layoutBottom.setOnClickListener { view -> onDeleteClick(this, view) }
    }
    
    override fun getLayoutId(): Int = R.layout.qf_duplicate_file_preview_activity
    
    private fun trackSelection(source: String, type: String) {
        EventTracker.getInstance(this).track(
            "event_file_selected_click",
            hashMapOf(
                "source" to source,
                "type" to type
            )
        )
    }
    
    /**
     * The header counts as checked only when the first file is unchecked and every other file is
     * checked. With three files where files two and three are selected, selectedCount is 2, and 2
     * + 1 == 3 gives true. If the first file is selected, the header is false whatever else is
     * checked. This needs at least one file row, or displayItems[0] throws.
     */
    private fun updateSelectAllState() {
        val totalCount = adapter!!.items.size
        val displayItems = adapter!!.items.subList(1, totalCount) as List<DuplicateFile>
        
        if (displayItems[0].isSelected) {
            // 第一个被选中时不算全选
            (adapter!!.items[0] as DuplicateGroup).isSelected = false
        } else {
            var selectedCount = 0
            displayItems.forEach { item ->
                if (item.isSelected) {
                    selectedCount++
                }
            }
            
            (adapter!!.items[0] as DuplicateGroup).isSelected = selectedCount + 1 == displayItems.size
        }
    }
    
    private lateinit var tvTitle: TextView
    private lateinit var tvFileSize: TextView
    private lateinit var layoutTitle: LinearLayout
    private lateinit var layoutBottom: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var ivSelect: ImageView
    
    /**
     * Must run before anything touches the view fields, which is why initialize calls it first.
     */
    private fun bindViews() {
        tvTitle = findViewById(R.id.tv_title)!!
        tvFileSize = findViewById(R.id.tv_file_size)!!
        ivSelect = findViewById(R.id.iv_select)!!
        layoutTitle = findViewById(R.id.layout_title)!!
        layoutBottom = findViewById(R.id.layout_bottom)!!
        recyclerView = findViewById(R.id.recyclerView)!!
    }
    
    /**
     * If several groups share the MD5, the last match wins.
     */
    private fun onDuplicatesLoaded(activity: QFRedupFilePreviewActivity, duplicates: List<DuplicateGroup>) {
        AppLogger.debug("file md5:%s", activity.fileMd5)
        
        var group: DuplicateGroup? = null
        duplicates.forEach { candidate ->
            if (candidate.md5 == activity.fileMd5) {
                group = candidate
            }
        }
        
        if (group != null) {
            var fileSize = 0L
            group!!.files.forEach { file ->
                fileSize += file.medium.size
            }
            
            val items = arrayListOf<Any>()
            items.add(group!!)
            
            // Files already marked checked in the group join the selection, so the size label and
            // header start out consistent; files of an earlier emission (e.g. deleted ones) leave it.
            activity.selectedItems.clear()
            // Files already flagged in the new group are added back to the selection, so it
            // matches the rebuilt rows.
            group!!.files.forEachIndexed { index, file ->
                if (file.isSelected) {
                    activity.selectedItems.add(file)
                }
                items.add(file)
            }
            
            // A fresh ArrayList replaces the items, which is the list that deleteSelectedFiles
            // later casts and edits.
            activity.adapter!!.items = items
            activity.adapter!!.notifyDataSetChanged()
            activity.updateSizeLabel()
            activity.updateSelectAllState()
        }
        
        // Once the group no longer appears, for example after its files were deleted, the screen
        // closes.
        if (group == null) {
            activity.finish()
        }
    }
    
    private fun onDeleteClick(activity: QFRedupFilePreviewActivity, view: View) {
        // Rapid repeat taps on the delete bar are ignored.
        if (ClickThrottle2.getInstance()!!.isDuplicateClick(view)) {
            return
        }
        
        // The same map is passed to the click, show, confirm and cancel events, so all of them
        // carry the same type.
        val trackingParams = hashMapOf("type" to "duplicate_file")
        
        EventTracker.getInstance(activity).track("event_file_delete_click", trackingParams)
        EventTracker.getInstance(activity).track("event_file_delete_dialog_show", trackingParams)
        
        BaseTwoBtnDialog.show(
            activity,
            activity.getString(R.string.xf_sq_delete_confirm_title),
            activity.getString(R.string.xf_sq_delete_content),
            { confirmView -> onDeleteConfirm(activity, trackingParams, confirmView) },
            { cancelView -> onDeleteCancel(activity, trackingParams, cancelView) }
        )
    }
    
    private fun onDeleteCancel(
        activity: QFRedupFilePreviewActivity,
        params: HashMap<String, String>,
        ignore: View
    ) {
        EventTracker.getInstance(activity).track("event_file_delete_dialog_cancel", params)
    }
    
    private fun onDeleteConfirm(
        activity: QFRedupFilePreviewActivity,
        params: HashMap<String, String>,
        ignore: View
    ) {
        AppLogger.debug("delete files")
        EventTracker.getInstance(activity).track("event_file_delete_dialog_confirm", params)
        try {
            // Starts the deletion, which then runs on a background thread.
            activity.deleteSelectedFiles()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    private fun refreshSizeLabel(activity: QFRedupFilePreviewActivity) {
        activity.updateSizeLabel()
    }
    
    private fun refreshSelectAll(activity: QFRedupFilePreviewActivity) {
        activity.updateSelectAllState()
    }
    
    private fun onBackClick(activity: QFRedupFilePreviewActivity, view: View) {
        activity.finish()
    }
    
    private fun trackSelectionFor(activity: QFRedupFilePreviewActivity, source: String, type: String) {
        activity.trackSelection(source, type)
    }
    
    /**
     * start launches this screen with request code 0, so the calling activity receives the result
     * in onActivityResult.
     */
    companion object Launcher {
        private const val EXTRA_FILE_MD5 = "file_md5"
        private const val EXTRA_IS_CHECKED = "is_checked"
        
        fun start(activity: Activity, fileMd5: String, isChecked: Boolean) {
            activity.startActivityForResult(
                Intent(activity, QFRedupFilePreviewActivity::class.java).apply {
                    putExtra(EXTRA_FILE_MD5, fileMd5)
                    putExtra(EXTRA_IS_CHECKED, isChecked)
                },
                0
            )
        }
    }
}
