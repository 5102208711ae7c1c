/*
 * IndexedIterator reading each element from an ImmutableList by index, sized from that list at
 * creation.
 */
package app.location;

final class ListItemIterator extends IndexedIterator {
   private final ImmutableList list;

   @Override
   protected final Object get(int index) {
      return this.list.get(index);
   }

   ListItemIterator(ImmutableList list, int position) {
      super(list.size(), position);
      this.list = list;
   }
}
