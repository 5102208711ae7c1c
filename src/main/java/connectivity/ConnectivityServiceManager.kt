/*
 * Reports the current network's transport by asking ConnectivityManager for the active network's
 * capabilities. This happens on every call and nothing is cached, so each result reflects the
 * moment of the call.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import de.solvaren.tracker.internal.core.events.batch.Connectivity

internal class ConnectivityServiceManager(context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Null when there is no active network or its capabilities are unknown; both public methods
     * treat that as not connected.
     */
    private fun capabilities(): NetworkCapabilities? =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

    fun isWifiConnected(): Boolean = capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    fun status(): Connectivity.Status {
        val capabilities = capabilities() ?: return Connectivity.Status.DISCONNECTED
        return when {
            // Wi-Fi is tested first, so a network carrying both Wi-Fi and cellular transports is
            // reported as WIFI.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> Connectivity.Status.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> Connectivity.Status.MOBILE
            else -> Connectivity.Status.OTHER
        }
    }
}
