// Pending: a test for FullScreenViewTest (it uses that file's openViewer/idleUntil helpers; openViewer must tap the row whose
// displayName ends with `name`; imports: ShadowMediaPlayer, shadows.util.DataSource, java.io.FileInputStream). It passes when
// run alone (the play menu item now exists and the player gets the live photo's video part), but after the class's other
// tests DecryptRunnable's olive check leaves the page's image type at 0, so the play item never appears: not found yet.
    @Test
    fun livePhotoPlaysItsVideo() {
        Executors.newSingleThreadExecutor().submit(Callable { AppDataBase.instance.clearAllTables() }).get() // the viewer pages through the one live photo only
        val video = "ftyp-mp4-live-frames".toByteArray()
        val xmp = "http://ns.adobe.com/xap/1.0/\u0000<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">" +
            "<rdf:Description rdf:about=\"\" xmlns:GCamera=\"http://ns.google.com/photos/1.0/camera/\" xmlns:Container=\"http://ns.google.com/photos/1.0/container/\"" +
            " xmlns:Item=\"http://ns.google.com/photos/1.0/container/item/\" GCamera:MotionPhoto=\"1\"><Container:Directory><rdf:Seq>" +
            "<rdf:li rdf:parseType=\"Resource\"><Container:Item Item:Mime=\"image/jpeg\" Item:Semantic=\"Primary\"/></rdf:li>" +
            "<rdf:li rdf:parseType=\"Resource\"><Container:Item Item:Mime=\"video/mp4\" Item:Semantic=\"MotionPhoto\" Item:Length=\"${video.size}\"/></rdf:li>" +
            "</rdf:Seq></Container:Directory></rdf:Description></rdf:RDF></x:xmpmeta>"
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val app1 = byteArrayOf(-1, -31, ((xmp.length + 2) shr 8).toByte(), (xmp.length + 2).toByte()) + xmp.toByteArray()
        // the player's source is named by the bytes it reads from its offset on
        DataSource.setFileDescriptorTransform { fd, offset -> FileInputStream(fd).use { it.channel.position(offset); String(it.readBytes()) } }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        var player: android.media.MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        val viewer = openViewer("OLIVE_1.jpg", jpeg.copyOf(2) + app1 + jpeg.copyOfRange(2, jpeg.size) + video, 2, "image/jpeg")
        val toolbar = viewer.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        idleUntil { toolbar.menu.findItem(R.id.play_live_photo) != null }
        toolbar.menu.performIdentifierAction(R.id.play_live_photo, 0)
        idleUntil { player?.isPlaying == true }
        assertEquals(DataSource.toDataSource(String(video)), shadowOf(player).dataSource)
        assertTrue(player!!.isPlaying)
    }
