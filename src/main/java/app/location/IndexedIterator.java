/*
 * Bidirectional list iterator over a fixed size that keeps only a cursor and reads elements
 * through the abstract get(int). The cursor sits between elements, in 0..size: next reads
 * get(position) then advances, previous steps back first and then reads, so next followed by
 * previous returns the same element.
 */
package app.location;

import java.util.NoSuchElementException;

abstract class IndexedIterator extends ExternalUrlLinkBinding {
   private final int size;
   private int position;

   @Override
   public final boolean hasNext() {
      return this.position < this.size;
   }

   @Override
   public final int nextIndex() {
      return this.position;
   }

   @Override
   public final Object next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         return this.get(this.position++);
      }
   }

   @Override
   public final boolean hasPrevious() {
      return this.position > 0;
   }

   @Override
   public final int previousIndex() {
      return this.position - 1;
   }

   @Override
   public final Object previous() {
      if (!this.hasPrevious()) {
         throw new NoSuchElementException();
      } else {
         return this.get(--this.position);
      }
   }

   protected IndexedIterator(int size, int position) {
      // position must lie in 0..size inclusive; the size is fixed here, so the iterator never sees
      // a different size later.
      IndexChecks.checkPositionIndex(position, size,  "index");
      this.size = size;
      this.position = position;
   }

   protected abstract Object get(int index);
}
