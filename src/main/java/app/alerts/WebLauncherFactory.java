/*
 * Provider that builds a new WebLauncher on each get call from a DeviceInfoProvider provider and a
 * CookieManager provider. create wraps the providers, and newInstance constructs a launcher
 * directly.
 */
package app.alerts;

import android.webkit.CookieManager;

public final class WebLauncherFactory implements javax.inject.Provider<WebLauncher> {
	public WebLauncherFactory(javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<CookieManager> cookieManagerProvider) {
		this.buildManagerProvider = buildManagerProvider;
		this.cookieManagerProvider = cookieManagerProvider;
	}

	public static WebLauncherFactory create(javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<CookieManager> cookieManagerProvider) {
		return new WebLauncherFactory(buildManagerProvider, cookieManagerProvider);
	}

	public static WebLauncher newInstance(DeviceInfoProvider buildManager, CookieManager cookieManager) {
		return new WebLauncher(buildManager, cookieManager);
	}
	@Override
	public WebLauncher get() {
		// The cookie provider may supply null, which WebLauncher accepts and checks before
		// clearing cookies.
		return newInstance(this.buildManagerProvider.get(), this.cookieManagerProvider.get());
	}

	private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;

	private final javax.inject.Provider<CookieManager> cookieManagerProvider;
}
