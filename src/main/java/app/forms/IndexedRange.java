/*
 * Abstract base holding a start index, an end index and the TagPattern that goes with that range.
 */
package app.forms;

import app.db.actions.TagPattern;

public abstract class IndexedRange {
   public final int start;
   public final int end;
   public final TagPattern pattern;

	public IndexedRange(int start, int end, TagPattern pattern) {
		super();
		this.start = start;
		this.end = end;
		this.pattern = pattern;
	}
}
