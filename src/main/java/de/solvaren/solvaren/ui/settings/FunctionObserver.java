package de.solvaren.solvaren.ui.settings;

import androidx.lifecycle.Observer;

import functions.l_2;

import fe.m_2;
import fe.s_2;

import rd.g_2;

/**
 * Equality and hash come from the wrapped function, so two wrappers around the same function count
 * as the same LiveData observer.
 */
final class FunctionObserver implements Observer, m_2 {
   private final l_2 function;

   FunctionObserver(l_2 function) {
      s_2.h(function, "function");
      this.function = function;
   }

   @Override
   public final g_2<?> a() {
      return this.function;
   }

   @Override
   public final void onChanged(Object value) {
      // Forwards each LiveData value unchanged. Any type check happens inside the function.
      this.function.P(value);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof Observer && other instanceof m_2) {
         result = s_2.c(this.a(), ((m_2)other).a());
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.a().hashCode();
   }
}
