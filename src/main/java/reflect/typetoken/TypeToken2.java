/*
 * Immutable key for a reflective Type. The constructor canonicalizes the type and derives its raw
 * class and hash once, and both equality and text delegate to TypeUtils.
 */
package reflect.typetoken;

import java.lang.reflect.Type;
import java.util.Objects;

import typeutil.TypeUtils;

public final class TypeToken2 {
    public final Type type;
	public final int hash;
	public final Class rawType;

	public TypeToken2(Type type) {
		// A null type throws NullPointerException before any field is set.
		Objects.requireNonNull(type);
		this.type = TypeUtils.canonicalize(type);
		this.rawType = TypeUtils.getRawType(this.type);
		this.hash = this.type.hashCode();
	}

	@Override
	public final boolean equals(Object other) {
		return other instanceof TypeToken2 && TypeUtils.typesEqual(this.type, ((TypeToken2)other).type);
	}

	@Override
	public final int hashCode() {
		return this.hash;
	}

	@Override
	public final String toString() {
		return TypeUtils.typeToString(this.type);
	}
}
