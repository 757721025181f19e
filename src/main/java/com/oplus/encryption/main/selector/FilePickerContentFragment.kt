/*
 * Runs a directory picker in which each folder level is a FilePickerListFragment pushed onto the
 * child fragment back stack. Opening a folder pushes another level, and back pops one level while
 * more than one level is present. currentFile is set both when a level is pushed and when a level
 * resumes, so after a pop the toolbar title and getCurrentPath follow the visible level. The
 * select button is wrapped in a ResponsiveButtonHelper built in onViewCreated and released in
 * onDestroyView.
 */
package com.oplus.encryption.main.selector

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Environment
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.garberex.appcompat.edittext.COUIInputView
import com.garberex.appcompat.toolbar.COUIToolbar
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.activity.BaseBindingFragment
import com.oplus.encryption.main.fragment.FragmentMenuListener
import com.oplus.encryption.main.fragment.MultiModeMenuListener
import app.binding.SelectButtonBinding
import app.button.ResponsiveButtonHelper
import app.popup.SwitchClickListener
import app.dialog.AlertDialogBuilder
import app.res.AppStrings
import app.res.StyleResources
import com.oplus.encryption.common.StringRes
import app.res.IdRes
import app.res.LayoutRes
import app.res.MenuNavigationIds
import app.resources.button.ButtonDimenRes

class FilePickerContentFragment :
    BaseBindingFragment<SelectButtonBinding, FilePickerListViewModel>() {

    companion object {
        const val defaultPosition = 0

        /**
         * With a null view or a null editText, a null window token is passed.
         */
        fun hideKeyboard(context: Context, view: COUIInputView?) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view?.editText?.windowToken, 0)
        }
    }

    /**
     * This is assigned in onViewCreated and released in onDestroyView. Reading it before
     * onViewCreated throws because it is lateinit.
     */
    lateinit var buttonWrap: ResponsiveButtonHelper

    /**
     * This is the directory whose listing is visible, and null stands for the external storage
     * root.
     */
    var currentFile: FileBean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the helper by hand around selectButton: the width cache starts empty, counters
        // and padding start at zero, and the helper becomes the button's size and text change
        // listener.
        val helper = ResponsiveButtonHelper()
        helper.widthCache = SparseArray()
        helper.lineCount = 0
        helper.textWidth = 0
        helper.horizontalPadding = 0
        helper.layoutCallback = ResponsiveButtonHelper.LayoutCallback(helper)
        val button = myBinding.selectButton
        // This fails fast with IllegalArgumentException if the binding yields no select button.
        if (button == null) {
            throw IllegalArgumentException(
                ResponsiveButtonHelper::class.java.simpleName + ": parameter is null!"
            )
        }
        helper.button = button
        button.setDrawableRadius(-1)
        helper.button.setIncludeFontPadding(false)
        helper.textWidth = 0
        helper.button.setOnSizeChangeListener(helper)
        helper.button.setOnTextChangeListener(helper)
        helper.button.setSingleLine(false)
        helper.button.setMaxLines(2)
        // Horizontal padding is read from the dimension resource before updateButtonWidth and
        // updateText run.
        helper.horizontalPadding = helper.button.context.resources
            .getDimensionPixelSize(ButtonDimenRes.coui_small_single_btn_padding_horizontal)
        helper.updateButtonWidth()
        helper.updateText()
        // The helper's needLimitMaxWidth answer is copied onto the button as a true or false flag.
        if (helper.needLimitMaxWidth()) {
            helper.button.setNeedLimitMaxWidth(true)
        } else {
            helper.button.setNeedLimitMaxWidth(false)
        }
        buttonWrap = helper
        myBinding.selectButton.setOnClickListener(
            SwitchClickListener(
                5,
                this
            )
        )
        toolbar?.setTitle(getString(AppStrings.encrypt_choose_save_path))
        // The root list (null file) is the first child back-stack entry. onBackPressed never pops
        // it.
        initRecyclerView(null)
        // BackStackListener gets this fragment and hears every push and pop of list levels.
        val listener = BackStackListener(this)
        childFragmentManager.addOnBackStackChangedListener(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This relies on onViewCreated having set buttonWrap.
        buttonWrap.release()
    }

    override fun getLayoutId(): Int {
        return LayoutRes.file_picker_content_fragment
    }

    override fun getViewModelClass(): Class<FilePickerListViewModel> {
        return FilePickerListViewModel::class.java
    }

    /**
     * This is left empty because views are read through myBinding directly.
     */
    override fun initBinding(binding: SelectButtonBinding, viewModel: FilePickerListViewModel) {
    }

    override fun createBodyView(): View {
        return myBinding.frameLayout
    }

    /**
     * Removing the navigation icon leaves the cancel and new-folder menu items as the toolbar's
     * actions. The ?. call leaves an item unwired if the menu has no such id.
     */
    override fun onToolbarCreated(toolbar: COUIToolbar) {
        toolbar.inflateMenu(MenuNavigationIds.folder_picker_option)
        toolbar.setIsTitleCenterStyle(true)
        toolbar.navigationIcon = null
        toolbar.menu.findItem(IdRes.action_cancel)?.setOnMenuItemClickListener(
            MultiModeMenuListener(
                this,
                2
            )
        )
        toolbar.menu.findItem(IdRes.action_new_folder)?.setOnMenuItemClickListener(
            FragmentMenuListener(
                this,
                3
            )
        )
    }

    /**
     * The dialog holds a single COUIInputView with id input_first. Cancel is wired through the
     * builder, while the positive button is given null there and gets its listener only after
     * show() returns, set directly on the button.
     */
    fun showCreateNewFolderDialog() {
        val ctx = requireContext()
        val dialog = AlertDialogBuilder(ctx, StyleResources.COUIAlertDialog_SingleEdit)
            .setTitle(AppStrings.encrypt_new_folder)
            .setView(COUIInputView(ctx).apply { id = IdRes.input_first })
            .setNegativeButton(StringRes.dialog_cancel, DialogClickListener(this, ctx))
            .setPositiveButton(StringRes.dialog_ok, null)
            .setOnCancelListener(FilePickerCancelListener())
            .setOnDismissListener(FilePickerDismissListener())
            .show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(app.ui.widget.DialogClickListener(1, dialog, this, ctx))
    }

    // The activity's back asks isImmersive: inside a folder back goes up one level.
    override fun isImmersive() = onBackPressed()

    // Goes back one directory level while the child back stack allows it
    fun onBackPressed(): Boolean {
        // More than one entry means a folder sits above the root. For example, the root plus two
        // opened folders gives 3, so back pops to the first folder and returns true. With 1 left,
        // the root stays and false lets the caller handle back.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }


    fun getCurrentPath(): String {
        // A null currentFile, or a FileBean whose file is null, falls back to the external storage
        // root.
        return currentFile?.file?.absolutePath ?: Environment.getExternalStorageDirectory().absolutePath
    }

    /**
     * Each call pushes one level: it records s, builds a list fragment for it, makes item clicks
     * call this method again one level deeper, and replaces the frame with that fragment on the
     * back stack.
     */
    fun initRecyclerView(s: FileBean?) {
        // Any exception from building or committing the transaction, such as committing after
        // state is saved, is logged instead of thrown.
        runCatching {
            currentFile = s
            val tran = childFragmentManager.beginTransaction()
            val fragment = FilePickerListFragment()
            fragment.apply {
                selectedFile = s
                onItemClick = { file ->
                    initRecyclerView(file)
                }
                // This runs whenever a level resumes, including after a pop, so currentFile and
                // the title match the level actually shown rather than the last one pushed.
                onShowListener = {
                    EncryptionLog.debug(
                        "FilePickerContentFragment",
                        "initRecyclerView onShowListener ${it?.fileName}"
                    )
                    currentFile = it
                    if (it == null) {
                        toolbar?.setTitle(
                            this@FilePickerContentFragment.getString(AppStrings.encrypt_choose_save_path)
                        )
                    } else {
                        toolbar?.title = it.fileName
                    }
                }
            }
            tran.replace(
                IdRes.recycler_frame_layout,
                fragment
            )
            // Every level goes on the back stack, root included, which is what the entry count in
            // onBackPressed relies on.
            tran.addToBackStack(null)
            tran.commit()
        }.onFailure {
            EncryptionLog.errorWithThrowable("FilePickerContentFragment", "initRecyclerView", it)
        }
    }
}
