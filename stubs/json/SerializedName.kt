// Bridge: Gson's @SerializedName under a made-up package, used by the beta survey DTO.
package json

typealias SerializedName = com.google.gson.annotations.SerializedName
