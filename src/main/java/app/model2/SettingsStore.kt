package app.model2

// Every variant discards the messages it is given.
public class SettingsStore(@JvmField public val id: Int) {
  /**
   * None of these methods reads id, so every instance behaves the same.
   */
  public fun logTrace(msg: String) {
  }

  public fun logDebug(msg: String) {
  }

  public fun logInfo(msg: String) {
  }

  public fun logWarn(msg: String) {
  }
}
