/*
 * Shows a single directory level. It creates its own FilePickerListViewModel, asks it to load
 * selectedFile's path or else the external storage root, and shows folderListLiveData in a
 * FileListAdapter. Row clicks are forwarded to onItemClick, and each resume reports selectedFile
 * through onShowListener; the parent sets both callbacks before adding the fragment. The view
 * model's isLoading value shows and hides a loading dialog.
 */
package com.oplus.encryption.main.selector

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBinding
import app.res.LayoutRes
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.main.view.DelayLoadingMinShowTimeDialog
import app.res.ThemeIds
import com.oplus.encryption.main.selector.FileListAdapter

class FilePickerListFragment : Fragment() {

    lateinit var binding: RecyclerBinding
    lateinit var viewModel: FilePickerListViewModel
    var selectedFile: FileBean? = null
    var onItemClick: (FileBean) -> Unit = {}
    var onShowListener: (FileBean?) -> Unit = {}

    /**
     * The dialog is built lazily because requireActivity needs the fragment attached. It has an
     * empty title and cannot be cancelled.
     */
    private val loadingDialog by lazy {
        DelayLoadingMinShowTimeDialog(
            requireActivity(),
            ThemeIds.COUIAlertDialog_Rotating,
            null,
            true
        ).apply {
            setTitle("")
            dialog?.setCancelable(false)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.file_picker_list_fragment, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The view model is constructed directly rather than through a provider, so each new view
        // gets a fresh instance that loads again.
        viewModel = FilePickerListViewModel()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        onShowListener.invoke(selectedFile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.folderListLiveData.observe(viewLifecycleOwner) { list ->
            if (binding.recyclerView.adapter != null) {
                (binding.recyclerView.adapter as FileListAdapter).fileList = list
                (binding.recyclerView.adapter as FileListAdapter).notifyDataSetChanged()
            } else {
                binding.recyclerView.adapter = FileListAdapter(list) { fileBean, position ->
                    EncryptionLog.debug(
                        "FilePickerListFragment",
                        "click $fileBean, $position"
                    )
                    onItemClick.invoke(fileBean)
                }
            }
        }
        val selectPath = selectedFile?.file?.absolutePath
            ?: Environment.getExternalStorageDirectory().absolutePath
        // The folder observer is attached before loading starts.
        viewModel.loadData(selectPath)
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if(isLoading) {
                // The start of loading hands 400 to scheduleShow instead of showing the dialog at
                // once, and the end of loading closes it through dismissWithMinTime.
                loadingDialog.scheduleShow(400)
            } else {
                loadingDialog.dismissWithMinTime()
            }
        }
    }
}
