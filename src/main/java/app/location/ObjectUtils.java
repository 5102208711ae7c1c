/*
 * Null-safe equality: identical references, including two nulls, match; otherwise a non-null o
 * decides with equals, and a null o matches nothing else.
 */
package app.location;

import javax.annotation.CheckForNull;

public final class ObjectUtils extends BaseUtils {
    public static boolean objectsEqual(@CheckForNull final Object o, @CheckForNull final Object o2) {
        if (o != o2 && (o == null || !o.equals(o2))) {
            return false;
        }
        return true;
    }
}
