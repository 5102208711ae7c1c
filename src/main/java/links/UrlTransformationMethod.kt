/*
 * The view's text is edited in place. Every URLSpan that is not already a LauncherSpan is
 * replaced, over the same range, by one whose click calls WebLauncher.launchUrl, and that same
 * object is returned as the transformed text. Text that is not Spannable passes through unchanged.
 */
package links

import android.graphics.Rect
import android.text.Spannable
import android.text.Spanned
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View
import app.alerts.WebLauncher

/**
 * Makes the links of a text view open through the web launcher instead of the plain browser
 * intent. The link spans are swapped in the view's own text, where a click looks for them; the
 * view links its text (android:autoLink="web").
 */
class UrlTransformationMethod(private val webLauncher: WebLauncher) : TransformationMethod {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        if (source is Spannable) {
            for (span in source.getSpans(0, source.length, URLSpan::class.java)) {
                // Spans swapped on an earlier call are left alone, so running the transformation
                // again does not wrap them twice.
                if (span is LauncherSpan) continue
                // Start and end are read before removeSpan, because a removed span no longer has a
                // position.
                val start = source.getSpanStart(span)
                val end = source.getSpanEnd(span)
                source.removeSpan(span)
                source.setSpan(LauncherSpan(span.url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return source
    }

    override fun onFocusChanged(
        view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?
    ) = Unit

    private inner class LauncherSpan(url: String) : URLSpan(url) {
        override fun onClick(widget: View) = webLauncher.launchUrl(widget.context, url)
    }
}
