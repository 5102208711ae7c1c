/*
 * Access to the ListenerHolder behind a registration, with swap and release.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

public interface LocationListenerHolder {
   ListenerHolder getListenerHolder();
   void release();
   void setListenerHolder(ListenerHolder holder);
}
