/*
 * Holds a type code and a label, and exposes them as a proto message built from those two values.
 */
package v2

import android.os.Parcelable
import androidx.health.platform.client.proto.D_2
import app.parcel4.ParcelCreator
import protoparcel.ProtoBackedParcelable

class ProtoRecord(
    val typeCode: Int,
    val label: String
) : ProtoBackedParcelable() {

    /**
     * Built on first access and reused afterwards, so each toProto call returns the same message.
     */
    private val proto: D_2 by lazy {
        D_2.newBuilder().setCode(typeCode).setMessage(label).build()
    }

    override fun toProto(): androidx.health.platform.client.proto.a_2 = proto

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProtoRecord> = ParcelCreator(21)
    }
}
