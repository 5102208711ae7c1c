/*
 * Opens web pages for the user and falls back in three steps. launchUrl first tries a Custom Tab
 * with the app's toolbar colour. If no activity can handle that, it fires a plain ACTION_VIEW
 * intent. If that also finds no activity, it shows the page in a WebView inside a dialog. Each
 * route sends the device language as Accept-Language. launch builds the URL from string resources,
 * and clearCookies wipes the injected CookieManager, which may be null.
 */
package app.alerts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.gfk.mobilitytracker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class WebLauncher {
	public static final Companion companion = new Companion();

	public static final int SIZE = 8;

	public WebLauncher(DeviceInfoProvider buildManager, CookieManager cookieManager) {
		Intrinsics.checkNotNullParameter(buildManager, "buildManager");
		this.deviceInfoProvider = buildManager;
		this.cookieManager = cookieManager;
	}

	/**
	 * Builds a new map on each call. It holds only the bare language code, such as "en" for an
	 * English US locale, with no region or quality weights.
	 */
	private Map<String, String> buildHeaders() {
		Map<String, String> headers = new HashMap<>();
		String language = Locale.getDefault().getLanguage();
		Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
		headers.put("Accept-Language", language);
		return headers;
	}
	private Uri parseUri(String uri) {
		return Uri.parse(uri);
	}
	/**
	 * Passes the header as a Bundle under the browser-headers extra key. Whether a browser honours
	 * that extra is up to the browser.
	 */
	private void addLanguageHeader(CustomTabsIntent customTabsIntent) {
		Bundle bundle = new Bundle();
		bundle.putString("Accept-Language", Locale.getDefault().getLanguage());
		customTabsIntent.intent.putExtra("com.android.browser.headers", bundle);
	}
	/**
	 * launchUrl throws ActivityNotFoundException when no app can open the tab, and that is what
	 * starts the next fallback in launchUrl.
	 */
	private void openInCustomTab(Context context, String url) {
		CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
		this.applyToolbarColor(builder, context);
		CustomTabsIntent customTabsIntentBuild = builder.build();
		Intrinsics.checkNotNullExpressionValue(customTabsIntentBuild, "build(...)");
		this.addLanguageHeader(customTabsIntentBuild);
		customTabsIntentBuild.launchUrl(context, this.parseUri(url));
	}
	private void openInBrowser(Context context, String userAgent, String url) {
		Intent intent = new Intent("android.intent.action.VIEW", this.parseUri(url));
		// Clears any package restriction so any app that handles ACTION_VIEW for the URI can be
		// chosen.
		intent.setPackage(null);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException exception) {
			// No browser installed: fall back to an in-app WebView
			this.showWebViewDialog(context, userAgent, url);
		}
	}
	private void applyToolbarColor(CustomTabsIntent.Builder builder, Context context) {
		builder.setToolbarColor(ContextCompat.getColor(context, R.color.primaryColor));
	}
	private void showWebViewDialog(Context context, String userAgent, String uri) {
		WebView webView = this.createWebView(context, userAgent, uri);
		// The dialog's only button dismisses it.
		new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
				.setView(webView)
				.setPositiveButton(
						context.getString(R.string.dialog_close),
						(dialog, which) -> dialog.dismiss())
				.setOnKeyListener(
						(dialog, keyCode, event) -> {
							// Back steps through the WebView's history while it has any. Returning
							// false otherwise lets the dialog handle back as usual, which closes
							// it.
							if ((keyCode == KeyEvent.KEYCODE_BACK)
									&& webView.canGoBack()) {
								webView.goBack();
								return true;
							}
							return false;
						})
				.show();
	}
	private WebView createWebView(Context context, String userAgent, String uri) {
		WebView webView = new ClickableWebView(context);
		webView.getSettings().setUserAgentString(userAgent);
		// The headers are added on the first load and again for every navigation below.
		webView.loadUrl(uri, this.buildHeaders());
		webView.setWebViewClient(
				new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Intrinsics.checkNotNullParameter(view, "view");
						Intrinsics.checkNotNullParameter(url, "url");
						// Returning true after loading the URL itself keeps navigation inside this
						// WebView and re-adds the language header. Without it, links could leave
						// for another app or load without the header.
						view.loadUrl(url, WebLauncher.this.buildHeaders());
						return true;
					}
				});
		return webView;
	}
	public void launch(Context context, int pathId) {
		Intrinsics.checkNotNullParameter(context, "context");
		// The three strings are joined with no separators, so the scheme, host and path resources
		// must carry their own "://" and "/" characters.
		this.launchUrl(context, this.getScheme(context) + this.getHost(context) + this.getStringById(context, pathId));
	}
	public void launchUrl(Context context, String url) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(url, "url");
		try {
			this.openInCustomTab(context, url);
		} catch (ActivityNotFoundException exception) {
			this.openInBrowser(context, this.deviceInfoProvider.getUserAgent(), url);
		}
	}
	private String getHost(Context context) {
		String string = context.getString(R.string.uri_host);
		Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
		return string;
	}
	private String getStringById(Context context, int id) {
		String string = context.getString(id);
		Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
		return string;
	}
	private String getScheme(Context context) {
		String string = context.getString(R.string.uri_scheme);
		Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
		return string;
	}
	/**
	 * cookieManager may be null, in which case nothing happens. With no callback passed, the
	 * caller is not told when removal finishes.
	 */
	public void clearCookies() {
		CookieManager cookieManager = this.cookieManager;
		if (cookieManager != null) {
			cookieManager.removeAllCookies(null);
		}
	}

	private final DeviceInfoProvider deviceInfoProvider;

	private final CookieManager cookieManager;

	/**
	 * WebView subclass that lets a dialog-hosted page take keyboard input and stay accessible.
	 */
	private static final class ClickableWebView extends WebView {

		public ClickableWebView(Context context) {
			super(context);
			Intrinsics.checkNotNullParameter(context, "context");
		}
		@Override
		public boolean onCheckIsTextEditor() {
			// Reporting itself as a text editor allows the soft keyboard to attach to this view.
			return true;
		}
		@Override
		public boolean performClick() {
			super.performClick();
			return true;
		}
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			Intrinsics.checkNotNullParameter(event, "event");
			int action = event.getAction();
			// Request focus on touch so the soft keyboard can open for form fields
			if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
				ClickableWebView clickableWebView = this;
				if (!clickableWebView.hasFocus()) {
					clickableWebView.requestFocus();
				}
			}
			// Calls performClick on every touch so accessibility services see clicks, then leaves
			// event handling to WebView.
			performClick();
			return super.onTouchEvent(event);
		}
	}

	public static final class Companion {
		private Companion() {
		}
	}
}
