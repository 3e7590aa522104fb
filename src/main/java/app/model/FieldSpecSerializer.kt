/*
 * Serializer object for FieldSpec, built by passing FieldSpec's class to kc.M_2.
 */
package app.model

internal object FieldSpecSerializer : kc.M_2<FieldSpec>(FieldSpec::class)
