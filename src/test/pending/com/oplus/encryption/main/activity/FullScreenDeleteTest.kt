// Pending: a test for FullScreenViewTest (it uses that file's openViewer/tap helpers and imports). The delete dialog now shows and
// queues RecycleFileTask, but the task looks the file up under MediaItemInfo.path while the DAO fills .path with the display name
// and .name with the encryption path (DecryptionTask reads .name); the row is never marked recycled. MoveFileTask reads .path the same way.
    private fun recycled() = Executors.newSingleThreadExecutor().submit(Callable {
        AppDataBase.instance.openHelper.readableDatabase.query("SELECT fileRecycled FROM file WHERE encryption_path = ?", arrayOf(encrypted.path))
            .use { it.moveToFirst() && it.getInt(0) == 1 }
    }).get()

    @Test
    fun deleteAsksThenMovesThePhotoToTheBin() {
        val viewer = openViewer()
        tap(viewer, R.id.action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { recycled() }
        assertTrue(recycled())
    }

