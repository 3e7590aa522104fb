// Bridge: minified name of Gson's @SerializedName.
package U5

typealias b_2 = com.google.gson.annotations.SerializedName
