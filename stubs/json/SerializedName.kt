// Bridge: another name of Gson's @SerializedName (used by core/data/model's Beta*Response).
package json

typealias SerializedName = com.google.gson.annotations.SerializedName
