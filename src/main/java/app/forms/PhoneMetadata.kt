/*
 * Immutable value holding a prefix, a region code and an optional format pattern, with
 * field-by-field equality, a matching hash and a readable string form.
 */
package app.forms

class PhoneMetadata(
    val prefix: String,
    val regionCode: String,
    val pattern: String?
) {

    init {
        // A missing pattern must be null; an empty string makes require throw
        // IllegalArgumentException.
        require(pattern == null || pattern.isNotEmpty()) {
            "Pattern should not be empty. Set it to null if it's missing."
        }
    }

    constructor(prefix: String, regionCode: String) : this(prefix, regionCode, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneMetadata) return false

        if (prefix != other.prefix) return false
        if (regionCode != other.regionCode) return false
        if (pattern != other.pattern) return false
        return true
    }

    override fun hashCode(): Int {
        var result = prefix.hashCode()
        result = 31 * result + regionCode.hashCode()
        // A null pattern contributes 0, and equal objects have equal or both-null patterns, so
        // they hash alike.
        result = 31 * result + (pattern?.hashCode() ?: 0)
        return result
    }

    /**
     * The text starts with "Metadata(", not the class name.
     */
    override fun toString(): String {
        return "Metadata(" +
                "prefix=$prefix, " +
                "regionCode=$regionCode, " +
                "pattern=$pattern" +
                ")"
    }
}
