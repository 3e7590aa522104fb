package app.notification

/** R8-merged helper; DefinitionDispatcher builds kind 0. */
class NotificationHelper(
    @JvmField val kind: Int,
)
