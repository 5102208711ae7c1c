package web

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Passes a web view's loading progress to its listener; at 100 the page has finished.
 */
class ProgressWebChromeClient : WebChromeClient() {

    interface ProgressListener {
        fun onProgressChanged(progress: Int)

        fun onPageFinished()
    }

    private var listener: ProgressListener? = null

    fun setListener(listener: ProgressListener) {
        this.listener = listener
    }

    /** Drops the listener, so that no progress reaches it any more. */
    fun release() {
        listener = null
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        listener?.onProgressChanged(newProgress)
        if (newProgress == 100) {
            listener?.onPageFinished()
        }
    }
}
