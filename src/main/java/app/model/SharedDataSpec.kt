/*
 * Serializable, parcelable spec naming a type, its list of fields and an optional selector icon.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, fields default to an empty list, each field goes through
 * FieldSpecSerializer, and selector_icon maps to selectorIcon, which is null when absent.
 */
@Serializable
@SerialName("com.stripe.android.ui.core.elements.SharedDataSpec")
@Parcelize
data class SharedDataSpec(
    val type: String,
    val fields: ArrayList<@Serializable(with = FieldSpecSerializer::class) FieldSpec> = ArrayList(),
    @SerialName("selector_icon")
    val selectorIcon: SelectorIcon? = null
) : Parcelable
