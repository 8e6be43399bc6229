/*
 * Shows duplicate-file groups from fileDataProvider in a two-column grid and lets the user choose
 * files to delete. The choice lives in two places that must agree: the selectedGroups and
 * selectedFiles lists, and the isSelected flags on each group and file. Item taps, select-all, the
 * return from the preview screen (through pendingGroup in onResume) and every data refresh in
 * observeData all rewrite both. checkDeleteView then rebuilds the delete button state and the
 * freed-size label from them. Deleting runs on a background thread and reloads the data, which
 * comes back through the same observer. Leaving the screen goes through a confirm dialog and an ad
 * before finish.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement

import adsdk.AdLoadCallback
import adsdk.StandaloneAd
import analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.ads.AdLoader
import com.solvenix.server.ctsgiant.function.ads.PageAdController
import com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.deleteFromMediaStore
import com.solvenix.server.ctsgiant.function.util.AppMPSPUtils
import com.solvenix.server.ctsgiant.utils.ClickThrottle2
import com.solvenix.server.ctsgiant.utils.Toaster
import com.drakeet.multitype.MultiTypeAdapter
import com.lbe.matrix.SystemInfo
import com.simplemobiletools.commons.extensions.formatSize
import com.simplemobiletools.commons.helpers.ensureBackgroundThread
import itemview.DuplicateGroupViewDelegate
import logging.AppLogger
import app.meta.DuplicateFile
import app.meta.DuplicateGroup
import java.io.File

open class QFRedupFileScanActivity : BaseFileActivity() {

    var adapter: MultiTypeAdapter? = null
    var selectAll = false
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvTitle: TextView
    private lateinit var tvFileSize: TextView
    private lateinit var tvFileVideoCount: TextView
    private lateinit var llTop: LinearLayout
    private lateinit var layoutTitle: LinearLayout
    private lateinit var layoutBottom: LinearLayout
    private lateinit var btnAllow: TextView
    private lateinit var ivSelect: ImageView
    /**
     * Group last opened in the preview. onResume rebuilds its selection from its files' flags, and
     * then clears this field.
     */
    private var pendingGroup: DuplicateGroup? = null
    /**
     * Groups whose isSelected flag is true. checkDeleteView enables deleting only while this list
     * is non-empty.
     */
    private val selectedGroups = mutableListOf<DuplicateGroup>()
    /**
     * Files that deleteSelectedFiles removes. A group ticked on this screen never puts its first
     * file here.
     */
    private val selectedFiles = mutableListOf<DuplicateFile>()

    override fun getLayoutId(): Int = R.layout.qf_scan_duplicate_file_activity

    override fun initialize() {
        bindViews()
        tvTitle.text = "重复文件"
        layoutBottom.isEnabled = false
        // The prompt banner stays visible until btnAllow stores this flag as true.
        if (!AppMPSPUtils.getInstance().getAppSp().getBoolean("is_prompt_dupliate_file", false)) {
            llTop.visibility = View.VISIBLE
        } else {
            llTop.visibility = View.GONE
        }
        adapter = MultiTypeAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(this, 2)

        updateSelectIcon(selectAll)
        // The listener, the data observer and select-all all use adapter!!, so the adapter must be
        // created before these calls.
        registerItemListener()
        bindClicks()
        observeData()
        loadAd()

        trackPageShow()
    }

    private fun bindViews() {
        tvTitle = findViewById(R.id.tv_title)!!
        recyclerView = findViewById(R.id.recyclerView)!!
        tvFileSize = findViewById(R.id.tv_file_size)!!
        tvFileVideoCount = findViewById(R.id.tv_file_video_count)!!
        llTop = findViewById(R.id.ll_top)!!
        layoutTitle = findViewById(R.id.layout_title)!!
        layoutBottom = findViewById(R.id.layout_bottom)!!
        btnAllow = findViewById(R.id.btn_allow)!!
        ivSelect = findViewById(R.id.iv_select)!!
    }

    private fun bindClicks() {
        btnAllow.setOnClickListener {
            AppMPSPUtils.getInstance().getAppSp().edit().putBoolean("is_prompt_dupliate_file", true).apply()
            llTop.visibility = View.GONE
        }

        layoutTitle.setOnClickListener {
            showExitConfirm()
        }
        ivSelect.setOnClickListener {
            // The event is tracked only when select-all is being turned on, not when it is turned
            // off.
            if (!selectAll){
                EventTracker.getInstance(this).track("event_file_selected_click", hashMapOf(
                    "source" to "feature", "type" to "duplicate_file"
                )
                )
            }
            toggleSelectAll(!selectAll)
        }
        layoutBottom.setOnClickListener {
            // A tap that the throttle marks as a repeat returns early, so at most one dialog
            // opens.
            if (ClickThrottle2.getInstance()!!.isDuplicateClick(it)) return@setOnClickListener
            val params = hashMapOf("type" to "duplicate_file")
            EventTracker.getInstance(this).track("event_file_delete_click", params)
            EventTracker.getInstance(this).track("event_file_delete_dialog_show", params)

            BaseTwoBtnDialog.show(
                this@QFRedupFileScanActivity,
                getString(R.string.xf_sq_delete_confirm_title),
                getString(R.string.xf_sq_delete_content),
                {
                    EventTracker.getInstance(this).track("event_file_delete_dialog_confirm", params)
                    AppLogger.debug("delete files")
                    // A failure while starting the deletion is only printed. The user sees no
                    // message.
                    try {
                        deleteSelectedFiles()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                { EventTracker.getInstance(this).track("event_file_delete_dialog_cancel", params) },
            )
        }
    }

    private fun observeData() {
        fileDataProvider.getDuplicateGroups().observe(this) { groups ->
            AppLogger.debug("duplicateFileData observe()")
            // Empty data finishes the screen only when SystemInfo.isActivityAlive(this) also holds; otherwise
            // the empty list is shown.
            if (groups.isNullOrEmpty() && SystemInfo.isActivityAlive(this)) {
                finish()
                return@observe
            }
            // This copy is taken before the lists are cleared, so the groups selected before the
            // refresh can still be matched by md5.
            val previousGroups = ArrayList<DuplicateGroup>()
            previousGroups.addAll(selectedGroups)

            // Refreshed data brings new file objects, so files are matched again by path. Example:
            // md5 A had paths p1, p2 and p3 with p2 and p3 selected. After a refresh the new group
            // A gets p2 and p3 selected again. A path is restored only inside a group whose md5
            // was selected before.
            val selectedFilePaths = HashSet<String?>()
            for (file in this.selectedFiles) {
                if (file.isSelected) {
                    selectedFilePaths.add(file.medium.path)
                }
            }

            selectedGroups.clear()
            this.selectedFiles.clear()
            var hasPendingAction = false
            //有查看过的文件
            for (duplicate in groups) {
                var hit = false
                for (previous in previousGroups) {
                    if (previous.md5 == duplicate.md5) {
                        hit = true
                    }
                }
                // Any group whose md5 was not in the old selection ends up unselected.
                duplicate.isSelected = hit
                if (duplicate.isSelected) {
                    selectedGroups.add(duplicate)
                    for (file in duplicate.files) {
                        if (selectedFilePaths.contains(file.medium.path)) {
                            file.isSelected = true
                            this.selectedFiles.add(file)
                        }
                    }
                }
                // pendingGroup survives a refresh only if a group with the same md5 still exists,
                // and then points at that new group, so onResume never re-adds a vanished or old one.
                if (pendingGroup?.let { pending -> pending.md5 == duplicate.md5 } == true) {
                    hasPendingAction = true
                    pendingGroup = duplicate
                }
            }
            if (!hasPendingAction) {
                pendingGroup = null
            }

            // The adapter takes the refreshed groups, replacing the list that select-all and the
            // selectAll count read.
            adapter!!.items = groups
            tvFileVideoCount.text = getString(R.string.xf_duplicate_file_count, groups.size)

            adapter!!.notifyDataSetChanged()
            checkDeleteView()
        }
        // Requested after the observer is attached, so the result arrives through it.
        requestRefresh("media_type_duplicate_file")
    }

    private fun registerItemListener() {
        adapter!!.register(DuplicateGroup::class, DuplicateGroupViewDelegate(object : OnItemActionListener<DuplicateGroup> {
            override fun onItemSelected(group: DuplicateGroup?) {
                // The branch reads the group's old flag. The flag is only flipped at the end of
                // this method.
                if (group!!.isSelected) {
                    selectedGroups.remove(group)
                    for (file in group.files) {
                        file.isSelected = false
                    }
                    // Deselecting a group clears every one of its files, including files picked in
                    // the preview.
                    selectedFiles.removeAll(group.files)
                } else {
                    EventTracker.getInstance(this@QFRedupFileScanActivity).track("event_file_selected_click", hashMapOf(
                        "source" to "feature", "type" to "duplicate_file"
                    )
                    )
                    selectedGroups.add(group)

                    // the first file of each group is the one kept
                    for ((index, value) in group.files.withIndex()) {
                        if (index > 0) {
                            value.isSelected = true
                            selectedFiles.add(value)
                        } else {
                            selectedFiles.remove(value)
                        }
                    }
                }

                // Only the counts are compared. The flag becomes true when every listed group is
                // selected.
                selectAll = adapter!!.items.size == selectedGroups.size

                checkDeleteView()
                updateSelectIcon(selectAll)

                // This must stay after the branch above, because the branch decides what to do
                // from the old value.
                group.isSelected = !group.isSelected
                adapter!!.notifyDataSetChanged()
            }

            override fun onItemAction(group: DuplicateGroup?, position: Int) {
                // Remembered so that onResume can read back the file flags changed in the preview.
                pendingGroup = group
                QFRedupFilePreviewActivity.start(this@QFRedupFileScanActivity, group!!.md5, group.isSelected)
            }
        }))
    }

    private fun showExitConfirm() {
        // Confirming tracks events and runs the ad, then exits. Cancelling only tracks an event.
        showConfirmDialog({ onCancelConfirm() }, { onCancelDismiss() })
        EventTracker.getInstance(this).track("event_clean_cancel_dialog_show")
    }

    private fun trackPageShow(){
        EventTracker.getInstance(this).track("event_file_page_show", hashMapOf(
            "source" to "feature", "type" to "duplicate_file"
        )
        )
    }

    private fun onExitConfirm() {
        if (SystemInfo.isActivityAlive(this)) {
            this.finish()
        }
    }

    private fun onCancelConfirm() {
        EventTracker.getInstance(this).track("event_clean_cancel_dialog_confirm_click")
        EventTracker.getInstance(this).track("event_file_page_close", hashMapOf(
            "source" to "feature", "type" to "duplicate_file"
        )
        )

        showAdThenExit()
    }

    private fun onCancelDismiss() {
        EventTracker.getInstance(this).track("event_clean_cancel_dialog_cancel_click")
    }

    private fun toggleSelectAll(selected: Boolean) {
        selectAll = selected
        updateSelectIcon(selected)
        @Suppress("UNCHECKED_CAST")
        val groups = adapter!!.items as List<DuplicateGroup>
        for (group in groups) {
            group.isSelected = selected
        }
        if (selected) {
            selectedGroups.clear()
            selectedFiles.clear()
            selectedGroups.addAll(groups)
            for (group in groups) {
                for ((index, value) in group.files.withIndex()) {
                    // The first file of each group is cleared, so the kept copy also loses any
                    // selection made in the preview.
                    value.isSelected = index > 0
                    if (index > 0) {
                        selectedFiles.add(value)
                    }
                }
            }
        } else {
            // Only the flags of listed files and groups are reset. Then both lists are emptied.
            for (file in selectedFiles) {
                file.isSelected = false
            }
            for (group in selectedGroups) {
                group.isSelected = false
            }
            selectedGroups.clear()
            selectedFiles.clear()
        }
        checkDeleteView()
        adapter!!.notifyDataSetChanged()
    }

    private fun checkDeleteView() {
        AppLogger.debug("checkDeleteView")
        layoutBottom.isEnabled = selectedGroups.size != 0
        if (selectedGroups.size == 0) {
            tvFileSize.text = "0KB"
            tvFileSize.setTextColor(Color.parseColor("#ffffff"))
        } else {
            // Sums the raw byte sizes of selectedFiles before formatting. Example: two files of
            // 1048576 bytes give 2097152.
            var size = 0L
            for (file in selectedFiles) {
                size += file.medium.size
            }
            tvFileSize.text = size.formatSize()
            tvFileSize.setTextColor(Color.parseColor("#FFFFFB00"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the observer, so a reload started by deleteSelectedFiles cannot reach a destroyed
        // screen.
        fileDataProvider.getDuplicateGroups().removeObservers(this)
        hideProgress()
    }

    override fun onBackPressed() {
        showExitConfirm()
    }

    /**
     * Deletes exactly the files in selectedFiles: all but the first of a group ticked here, or the
     * files chosen in the preview. The freed size counts those files even when they no longer exist on disk,
     * but not a file that could not be deleted.
     */
    private fun deleteSelectedFiles() {
        showProgress(false)
        ensureBackgroundThread {
            var size = 0L
            try {
                // The lists are read here on the background thread. They are cleared only later,
                // on the UI thread.
                for (duplicateFile in selectedFiles) {
                    val file = File(duplicateFile.medium.path)
                    // The size counts when the file was already missing or was deleted. A failed
                    // delete adds nothing.
                    if (!file.exists() || file.delete()) {
                        size += duplicateFile.medium.size
                    }

                    // The media store entry is removed for every path, whatever the file delete
                    // returned.
                    applicationContext?.let { appContext -> appContext.deleteFromMediaStore(duplicateFile.medium.path) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The reloaded groups come back through the observer set up in observeData.
            fileDataProvider.reloadAllData()
            runOnUiThread {
                hideProgress()
                // Clearing here keeps checkDeleteView showing 0KB and a disabled button until the
                // refresh arrives.
                selectedGroups.clear()
                selectedFiles.clear()
                checkDeleteView()
                Toaster.showToast(this, "${size.formatSize()} 空间已经释放")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Example: group files f0, f1 and f2 with only f1 flagged. All three are removed from
            // selectedFiles, f1 is added back, and the group is selected. With no file flagged,
            // the group is unselected and dropped from the list.
            if (pendingGroup != null) {
                selectedGroups.remove(pendingGroup!!)
                var selected = false
                AppLogger.debug("duplicateFileData remove")
                for (file in pendingGroup!!.files) {
                    selectedFiles.remove(file)
                    if (file.isSelected) {
                        selected = true
                        selectedFiles.add(file)
                    }
                }
                pendingGroup!!.isSelected = selected
                if (pendingGroup!!.isSelected) {
                    selectedGroups.add(pendingGroup!!)
                }
            }
            // Cleared on every resume, so a preview's result is applied only once.
            pendingGroup = null
            adapter?.notifyDataSetChanged()
            checkDeleteView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateSelectIcon(selected: Boolean) {
        ivSelect.setImageResource(if (selected) R.drawable.qf_sq_ic_choose_colours else R.drawable.xf_ic_choose_default_b)
    }

    private fun loadAd() {
        AdLoader.instance.showAd(this, "file_manager_standalone", object : AdLoadCallback<StandaloneAd> {
            override fun onLoadSuccess(ad: com.lbe.midevex.a<StandaloneAd?>?) {
                // The preload is skipped once the screen is no longer alive.
                if (SystemInfo.isActivityAlive(this@QFRedupFileScanActivity)) {
                    PageAdController.preloadAd(this@QFRedupFileScanActivity, "file_manager_standalone")
                }
            }

            override fun onLoadFailure() {
            }
        })
    }

    private fun showAdThenExit() {
        // finish runs only from this callback, after the ad step.
        PageAdController.showAdThenRun(this, "file_manager_standalone") {
            onExitConfirm()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, source: String) {
            val intent = Intent(context, QFRedupFileScanActivity::class.java)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }
}
