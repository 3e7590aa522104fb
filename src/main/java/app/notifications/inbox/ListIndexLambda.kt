package app.notifications.inbox

/** Content type lookup for list items: reads the item at the index, the type is always null. */
public class ListIndexLambda(
  private val items: kotlin.collections.List<Any>,
  private val which: Int,
) : (kotlin.Int) -> kotlin.Any? {
  override fun invoke(index: kotlin.Int): kotlin.Any? {
    return when (which) {
      // Every branch indexes the list and returns null; an index out of range throws
      // IndexOutOfBoundsException.
      0 -> { items[index]; null }
      1 -> { items[index]; null }
      2 -> { items[index]; null }
      3 -> { items[index]; null }
      else -> { items[index]; null }
    }
  }
}
