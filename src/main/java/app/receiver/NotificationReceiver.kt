package app.receiver

/** R8-merged receiver; DefinitionDispatcher builds kind 0. */
class NotificationReceiver(
    @JvmField val kind: Int,
)
