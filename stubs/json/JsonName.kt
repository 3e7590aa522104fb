// Bridge: another name of Gson's @SerializedName used by the beta feedback DTOs.
package json

typealias JsonName = com.google.gson.annotations.SerializedName
