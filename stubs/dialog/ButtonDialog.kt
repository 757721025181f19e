// Stand-in for the UI library's button dialog listeners and the callback its confirm dialog holds.
package dialog

object ButtonDialog {
    interface OnButtonClickListener {
        fun onClick(which: Int)
    }
}

object ConfirmDialog {
    interface Callback {
        fun onPositiveClick()
        fun onNegativeClick()
    }
}

object DialogState {
    @JvmStatic
    var callback: Any? = null
}
