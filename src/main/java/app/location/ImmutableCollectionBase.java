/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException, and
 * iteration is delegated to createIterator. toArray either copies a range straight out of a
 * subclass's backing array or sizes an array and fills it through copyIntoArray. Subclasses supply
 * size, createIterator and isPartialView, and optionally a backing array with its start and end
 * bounds.
 */
package app.location;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

import javax.annotation.CheckForNull;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
   private static final Object[] EMPTY_ARRAY = new Object[0];

   @Override
   public final Spliterator spliterator() {
      // ORDERED | NONNULL | IMMUTABLE
      return Spliterators.spliterator(this, 1296);
   }

   ImmutableCollectionBase() {
   }

   public abstract ReadOnlyIterator createIterator();

   @Override
   @Deprecated
   public final boolean add(Object e) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final boolean addAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @CheckForNull
   Object[] internalArray() {
      throw null;
   }

   @Override
   @Deprecated
   public final void clear() {
      throw new UnsupportedOperationException();
   }

   int internalArrayStart() {
      throw null;
   }

   int internalArrayEnd() {
      throw null;
   }

   public ImmutableList asList() {
      throw null;
   }

   abstract boolean isPartialView();

   int copyIntoArray(Object[] array, int offset) {
      throw null;
   }

   @Override
   public Iterator iterator() {
      return createIterator();
   }

   @Override
   @Deprecated
   public final boolean remove(@CheckForNull Object o) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final boolean removeAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final boolean retainAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object[] toArray() {
      // A zero-length Object[] sends any non-empty collection down the allocation branch, so the
      // result is a new Object[] of exactly size() slots; an empty collection returns the shared
      // empty array itself.
      return this.toArray(EMPTY_ARRAY);
   }

   @Override
   public final Object[] toArray(Object[] other) {
      // Throws NullPointerException at once if the caller passes a null array.
      other.getClass();
      int size = this.size();
      int otherSize = other.length;
      if (otherSize < size) {
         // When a backing array exists, the range is copied directly, typed like the caller's
         // array.
         Object[] internal = this.internalArray();
         if (internal != null) {
            return Arrays.copyOfRange(internal, this.internalArrayStart(), this.internalArrayEnd(), other.getClass());
         }

         if (otherSize != 0) {
            // Truncating to zero first keeps the component type but drops the old contents, so the
            // grow below copies nothing; e.g. a String[3] for size 5 becomes a fresh String[5].
            other = Arrays.copyOf(other, 0);
         }

         other = Arrays.copyOf(other, size);
      } else if (otherSize > size) {
         // Per the Collection contract, the slot just after the last element is nulled; e.g. size
         // 2 into a length-4 array sets index 2 and leaves index 3 alone.
         other[size] = null;
      }

      this.copyIntoArray(other, 0);
      return other;
   }
}
