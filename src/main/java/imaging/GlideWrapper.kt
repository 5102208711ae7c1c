/*
 * Clears Glide's disk cache; Glide requires this call to run off the main thread.
 */
package imaging

import android.app.Application
import com.bumptech.glide.Glide

/** The app's image cache: an update of the app drops the images it kept. */
class GlideWrapper(private val application: Application) {
    fun onAppUpdated() = Glide.get(application).clearDiskCache()
}
