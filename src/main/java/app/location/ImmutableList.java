/*
 * Read-only random-access list on top of ImmutableCollectionBase. copyOf turns other collections
 * into an array-backed list, rejecting null elements, while other immutable collections are reused
 * through asList unless they are partial views. Search, equality, hashing and iteration go through
 * size() and get(int), which subclasses supply; subList returns a SubList view over the same
 * elements, and every mutator throws UnsupportedOperationException.
 */
package app.location;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public abstract class ImmutableList extends ImmutableCollectionBase implements List, RandomAccess {
   /**
    * Shared by all empty lists: with size 0 its position can never move, so it carries no per-call
    * state.
    */
   private static final ExternalUrlLinkBinding EMPTY_ITERATOR = new ListItemIterator(ArrayBackedList.EMPTY, 0);

   public static ImmutableList copyOf(Collection collection) {
      // An immutable collection is reused as-is, but a partial view such as SubList is copied into
      // its own array instead of staying a view over its parent.
      if (collection instanceof ImmutableCollectionBase) {
         ImmutableList list = ((ImmutableCollectionBase)collection).asList();
         if (list.isPartialView()) {
            Object[] internal = list.toArray();
            list = asImmutableList(internal, internal.length);
         }
         return list;
      } else {
         Object[] contents = collection.toArray();
         int contentsLen = contents.length;

         // Each element is checked before wrapping; the first null throws NullPointerException
         // naming its index, such as "at index 2".
         for(int i = 0; i < contentsLen; ++i) {
            if (contents[i] == null) {
               // Capacity is the index's digit count plus 9, the length of "at index ".
               StringBuilder sb = new StringBuilder(String.valueOf(i).length() + 9);
               sb.append("at index ");
               sb.append(i);
               throw new NullPointerException(sb.toString());
            }
         }

         return asImmutableList(contents, contentsLen);
      }
   }

   /**
    * Length 0 returns the shared empty instance; otherwise the array and length are handed to
    * ArrayBackedList.
    */
   static ImmutableList asImmutableList(Object[] elements, int length) {
      if (length == 0) {
         return ArrayBackedList.EMPTY;
      } else {
         return new ArrayBackedList(elements, length);
      }
   }

   @Override
   public final boolean equals(@CheckForNull Object object) {
      // Equal to any List holding the same elements in the same order, per the List contract.
      if (object == this) {
         return true;
      } else if (object instanceof List) {
         List that = (List)object;
         int size = this.size();
         if (size == that.size()) {
            // Random-access lists are compared by index; others by walking both iterators, where
            // the side that runs out first decides the result.
            if (that instanceof RandomAccess) {
               int i = 0;

               while(true) {
                  if (i >= size) {
                     return true;
                  }

                  if (!ObjectUtils.objectsEqual(this.get(i), that.get(i))) {
                     break;
                  }

                  ++i;
               }
            } else {
               Iterator thisIt = this.iterator();
               Iterator thatIt = that.iterator();

               do {
                  if (!thisIt.hasNext()) {
                     return !thatIt.hasNext();
                  }

                  if (!thatIt.hasNext()) {
                     return false;
                  }
               } while(ObjectUtils.objectsEqual(thisIt.next(), thatIt.next()));
            }
         }
      }

      return false;
   }

   @Override
   public ImmutableList subList(int fromIndex, int toIndex) {
      // After bounds checks, the full range returns this list and an empty range the shared empty
      // list; e.g. subList(2, 5) on 10 elements gives a SubList with offset 2 and length 3.
      IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.size());
      int length = toIndex - fromIndex;
      if (length == this.size()) {
         return this;
      } else if (length == 0) {
         return ArrayBackedList.EMPTY;
      } else {
         return new SubList(this, fromIndex, length);
      }
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public final ExternalUrlLinkBinding listIterator(int index) {
      // index may equal size(), placing the iterator after the last element.
      IndexChecks.checkPositionIndex(index, this.size(),  "index");
      return (ExternalUrlLinkBinding)(this.isEmpty() ? EMPTY_ITERATOR : new ListItemIterator(this, index));
   }

   ImmutableList() {
   }

   public static ImmutableList of() {
      return ArrayBackedList.EMPTY;
   }

   @Override
   public final ReadOnlyIterator createIterator() {
      return this.listIterator(0);
   }

   @Override
   @Deprecated
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final boolean addAll(int index, Collection newElements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean contains(@CheckForNull Object o) {
      return this.indexOf(o) >= 0;
   }

   @Override
   @Deprecated
   public final ImmutableList asList() {
      return this;
   }

   @Override
   public final int hashCode() {
      // Same formula as List.hashCode: start at 1 and fold each element as hash*31 + h; e.g.
      // hashes 2 and 3 give (31+2)*31+3 = 1026. Elements are expected non-null, as copyOf
      // enforces.
      int hash = 1;
      int size = this.size();

      for(int i = 0; i < size; ++i) {
         hash = hash * 31 + this.get(i).hashCode();
      }

      return hash;
   }

   @Override
   int copyIntoArray(Object[] array, int offset) {
      // Writes elements into slots 0 through size()-1 by get(i) and returns the count written.
      int size = this.size();

      for(int i = 0; i < size; ++i) {
         array[i] = this.get(i);
      }

      return size;
   }

   @Override
   public final int indexOf(@CheckForNull Object target) {
      // A null target is never found; otherwise target.equals is tried in index order and the
      // first match wins.
      if (target == null) {
         return -1;
      } else {
         int size = this.size();

         for(int i = 0; i < size; ++i) {
            if (target.equals(this.get(i))) {
               return i;
            }
         }

         return -1;
      }
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public final int lastIndexOf(@CheckForNull Object target) {
      if (target == null) {
         return -1;
      } else {
         // Scans from the end so the highest matching index is returned.
         for(int i = this.size() - 1; i >= 0; --i) {
            if (target.equals(this.get(i))) {
               return i;
            }
         }

         return -1;
      }
   }

   @Override
   @Deprecated
   public final Object remove(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException();
   }
}
