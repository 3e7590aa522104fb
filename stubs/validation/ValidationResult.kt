// Bridge: made-up name of Room's RoomOpenDelegate.ValidationResult.
package validation

typealias ValidationResult = androidx.room.RoomOpenDelegate.ValidationResult
