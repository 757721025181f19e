package com.oplus.gallery.olivesdk.view

/**
 * Supplies the image and video views an OliveView switches between.
 */
interface OliveViewProvider {
    val image: OliveImage
    val video: OliveVideo
}
