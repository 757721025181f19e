package notice

/**
 * The answer on the user notice panel: agree or leave.
 */
interface UserNoticeCallback {
    fun onAgree()

    fun onCancel()
}
