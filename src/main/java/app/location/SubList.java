/*
 * Read-only window onto a parent ImmutableList that holds an offset and length instead of copying
 * elements. Indexes are shifted by offset into the parent, and nested subList calls go straight to
 * the parent. The backing-array range is the parent's shifted by offset, so toArray can copy it
 * directly.
 */
package app.location;

import javax.annotation.CheckForNull;

final class SubList extends ImmutableList {
   final ImmutableList parent;
   final transient int offset;
   final transient int length;

   @Override
   public final Object get(int index) {
      // index must be in 0..length-1; e.g. with offset 2, index 1 reads parent index 3.
      IndexChecks.checkElementIndex(index, this.length,  "index");
      return this.parent.get(index + this.offset);
   }

   @Override
   public final ImmutableList subList(int fromIndex, int toIndex) {
      IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
      int offset = this.offset;
      // Going back to the parent keeps views one level deep: subList(1, 3) of a view at offset 2
      // becomes parent.subList(3, 5).
      return this.parent.subList(fromIndex + offset, toIndex + offset);
   }

   SubList(ImmutableList parent, int offset, int length) {
      this.parent = parent;
      this.offset = offset;
      this.length = length;
   }

   @Override
   @CheckForNull
   final Object[] internalArray() {
      return this.parent.internalArray();
   }

   @Override
   final int internalArrayStart() {
      return this.parent.internalArrayStart() + this.offset;
   }

   @Override
   final int internalArrayEnd() {
      return this.parent.internalArrayStart() + this.offset + this.length;
   }

   @Override
   final boolean isPartialView() {
      // Always a partial view, so copyOf copies it rather than reusing it.
      return true;
   }

   @Override
   public final int size() {
      return this.length;
   }
}
