// Bridge: another name of Gson's @SerializedName used by the DTOs.
package U5

typealias Json = com.google.gson.annotations.SerializedName
