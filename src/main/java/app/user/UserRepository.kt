package app.user

/**
 * The name DefinitionLambda (ids 1 and 2) gives the store the rating and survey view models read and
 * write: the "user_prefs" UserPrefsRepository (trial dates, feedback flags, language).
 */
typealias UserRepository = com.galveren.app.core.util.UserPrefsRepository
