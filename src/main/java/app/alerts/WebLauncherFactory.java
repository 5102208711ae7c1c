package app.alerts;

import android.webkit.CookieManager;

/**
 * Each get() builds a new WebLauncher from the current device info and cookie manager values. The
 * cookie manager may be null.
 */
public final class WebLauncherFactory implements od.a_2<WebLauncher> {
	public WebLauncherFactory(od.a_2<DeviceInfoProvider> buildManagerProvider, od.a_2<CookieManager> cookieManagerProvider) {
		this.buildManagerProvider = buildManagerProvider;
		this.cookieManagerProvider = cookieManagerProvider;
	}

	public static WebLauncherFactory create(od.a_2<DeviceInfoProvider> buildManagerProvider, od.a_2<CookieManager> cookieManagerProvider) {
		return new WebLauncherFactory(buildManagerProvider, cookieManagerProvider);
	}

	/**
	 * Builds a launcher directly from values the caller already holds.
	 */
	public static WebLauncher newInstance(DeviceInfoProvider buildManager, CookieManager cookieManager) {
		return new WebLauncher(buildManager, cookieManager);
	}
	@Override
	public WebLauncher get() {
		return newInstance(this.buildManagerProvider.get(), this.cookieManagerProvider.get());
	}

	private final od.a_2<DeviceInfoProvider> buildManagerProvider;

	private final od.a_2<CookieManager> cookieManagerProvider;
}
