/*
 * Requests several permissions at once. createIntent packs the names into a request Intent via
 * buildRequestIntent, and parseResult reads the names and grant results back from the returned
 * Intent. getSynchronousResult answers at once when no request is needed.
 */
package activity.result.contracts;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import fe.j_2;
import fe.s_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import le.m_2;

import rd.q_2;
import rd.w_2;

import sd.k_2;
import sd.m0_2;
import sd.r_2;

public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
	public static final Companion companion = new Companion(null);

	@Override
	public Intent createIntent(Context context, String[] input) {
		s_2.h(context, "context");
		s_2.h(input, "input");
		return companion.buildRequestIntent(input);
	}

	@Override
	public Map<String, Boolean> parseResult(int i, Intent intent) {
		// -1 is Activity.RESULT_OK; any other code, such as a cancelled request, yields an empty
		// map.
		if (i != -1) {
			return m0_2.g();
		}
		if (intent == null) {
			return m0_2.g();
		}
		String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
		int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
		// Both extras must be present, or the result is empty.
		if (intArrayExtra == null || stringArrayExtra == null) {
			return m0_2.g();
		}
		ArrayList arrayList = new ArrayList(intArrayExtra.length);
		for (int result : intArrayExtra) {
			// 0 is PackageManager.PERMISSION_GRANTED, so grant results [0, -1] become [true,
			// false] before being combined with the names.
			arrayList.add(Boolean.valueOf(result == 0));
		}
		return m0_2.n(r_2.I0(k_2.y(stringArrayExtra), arrayList));
	}

	@Override
	public SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
		boolean granted;
		s_2.h(context, "context");
		s_2.h(input, "input");
		// An empty request answers at once with an empty map. Otherwise, the first permission not
		// already held returns null, leaving no synchronous answer.
		if (!(input.length == 0)) {
			for (String str : input) {
				if (ContextCompat.checkSelfPermission(context, str) == 0) {
					granted = true;
				} else {
					granted = false;
				}
				if (!granted) {
					return null;
				}
			}
		} else {
			return new SynchronousResult<>(m0_2.g());
		}
		int capacity = m0_2.d(input.length);
		LinkedHashMap linkedHashMap = new LinkedHashMap(m_2.d(capacity, 16));
		// Reached only when every permission is held, so each name maps to true. A repeated name
		// keeps one entry, in its first position.
		for (String str2 : input) {
			q_2 pair = w_2.a(str2, Boolean.TRUE);
			linkedHashMap.put(pair.c(), pair.d());
		}
		return new SynchronousResult<>(linkedHashMap);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(j_2 defaultConstructorMarker) {
			this();
		}

		public final Intent buildRequestIntent(String[] input) {
			s_2.h(input, "input");
			Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
			s_2.g(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
			return putExtra;
		}
	}
}
