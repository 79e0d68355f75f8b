/*
 * Subclasses fill the adapter and supply refresh, loading and paging. The base class handles image
 * loading and the round trip for attaching a picture. onAddAttachments starts the system content
 * picker with a fixed request code. onActivityResult matches that code, decodes the returned uri
 * through the content resolver and passes the uri and bitmap to the registered
 * ImagePickedListener. If no listener is set when the result arrives, the picked image is dropped.
 */
package com.pelvatix.order.ui.chatkit.features.demo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import app.util.ImageLoader as AppImageLoader
import com.pelvatix.base.chatkit.commons.ImageLoader
import com.pelvatix.base.chatkit.messages.MessageInput
import com.pelvatix.base.chatkit.messages.MessagesListAdapter
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.order.chat.demo.common.data.model.Message

/**
 * Base of the conversation screens: the adapter and its image loader, this side's author id, the
 * server's message total, and picking a picture to send (the attachment button opens the gallery;
 * the picked image goes to the ImagePickedListener).
 */
abstract class DemoMessagesActivity : BaseActivity(), MessagesListAdapter.OnLoadMoreListener, MessageInput.AttachmentsListener {

    /**
     * Called once per successful pick; the uri is never null, but the bitmap may be.
     */
    interface ImagePickedListener {
        fun onImagePicked(uri: Uri, bitmap: Bitmap?)
    }

    /** Author id of this side of the chat (the shop); the other side is "1". */
    protected val senderId = "0"

    /**
     * Chat-kit rows load their pictures through the app-wide loader; payload is ignored.
     */
    protected val imageLoader = object : ImageLoader {
        override fun loadImage(imageView: ImageView, url: String?, payload: Any?) {
            AppImageLoader.loadImageSimple(this@DemoMessagesActivity, url, imageView, 0)
        }
    }

    /**
     * Subclasses must assign this before any list code touches it, or the access throws.
     */
    protected lateinit var adapter: MessagesListAdapter<Message>

    /** Messages the server holds for this conversation; paging stops once that many are shown. */
    protected var totalSize = 0

    /**
     * Only one listener is held, so a later setImagePickedListener replaces the earlier one.
     */
    private var imagePickedListener: ImagePickedListener? = null

    fun setImagePickedListener(listener: ImagePickedListener) {
        imagePickedListener = listener
    }

    /** Reloads the conversation. */
    abstract fun onRefresh()

    /** Loads the current page of the conversation; the conversation screen supplies the source. */
    protected open fun loadMessages() {
    }

    /**
     * Empty here, so scrolling to the end loads nothing unless a subclass overrides it.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int) {
    }

    override fun onAddAttachments() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // All three checks must pass. Other request codes belong to the superclass or to
        // subclasses, a cancelled pick does not return RESULT_OK, and a result without a data uri
        // has nothing to decode.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && uri != null) {
            // A picture that cannot be decoded arrives with a null bitmap.
            val bitmap = try {
                MediaStore.Images.Media.getBitmap(contentResolver, uri)
            } catch (e: Exception) {
                null
            }
            imagePickedListener?.onImagePicked(uri, bitmap)
        }
    }

    companion object {
        /**
         * Ties the picker result in onActivityResult back to the request from onAddAttachments.
         */
        private const val REQUEST_PICK_IMAGE = 1
    }
}
