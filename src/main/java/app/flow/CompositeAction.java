/*
 * Applies a fixed array of edit operations to one buffer in array order, so each edit sees the
 * buffer as the earlier edits left it.
 */
package app.flow;

import input.EditOperation;
import input.EditingBuffer;

public final class CompositeAction implements EditOperation {

  public final EditOperation[] actions;

  public CompositeAction(EditOperation[] actions) {
    this.actions = actions;
  }

  @Override public final void apply(EditingBuffer buffer) {
    for (EditOperation op : actions) {
      op.apply(buffer);
    }
  }
}
