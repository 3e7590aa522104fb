// Bridge: another name of Gson's @SerializedName used by the DTOs.
package json

typealias JsonField = com.google.gson.annotations.SerializedName
