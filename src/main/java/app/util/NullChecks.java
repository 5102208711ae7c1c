/*
 * Reports whether a value is null, for any reference type.
 */
package app.util;

public final class NullChecks {
   public static final <T> boolean isNull(T value) {
      return value == null;
   }
}
