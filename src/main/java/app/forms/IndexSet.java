/*
 * OffsetMapping over two lists. originalToTransformed looks each original offset up in offsets,
 * while transformedToOriginal subtracts one for each insertedPositions entry that lies before the
 * offset.
 */
package app.forms;

import androidx.compose.ui.text.input.OffsetMapping;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class IndexSet implements OffsetMapping {
   public final ArrayList offsets;
   public final ArrayList insertedPositions;

	public IndexSet() {
		super();
		this.offsets = new ArrayList();
		this.insertedPositions = new ArrayList();
	}

	public IndexSet(ArrayList offsets, ArrayList insertedPositions) {
		super();
		this.offsets = offsets;
		this.insertedPositions = insertedPositions;
	}

	public final int transformedToOriginal(int offset) {
      // Subtract every inserted position that lies before the offset.
      int count = 0;
      Iterator iterator = this.insertedPositions.iterator();

      while(iterator.hasNext()) {
         int position = ((Number)iterator.next()).intValue();
         int updated = count;
         if(position < offset) {
            int next = count + 1;
            updated = count;
            if(next < 0) {
               CollectionsKt.throwCountOverflow();
               throw null;
            }

            updated = next;
         }

         count = updated;
      }

      return offset - count;
   }

	public final int originalToTransformed(int offset) {
      // A missing index throws, so offsets needs an entry for every original offset that may be
      // asked for.
      return ((Number)this.offsets.get(offset)).intValue();
   }
}
