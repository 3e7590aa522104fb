/*
 * Pairs an int value with an argument array, keeping the array by reference as given.
 */
package app.forms;

public final class ValueWithArgs {
   public final int value;
   public final Object[] args;

	public ValueWithArgs(int value, Object[] args) {
		super();
		this.value = value;
		this.args = args;
	}
}
