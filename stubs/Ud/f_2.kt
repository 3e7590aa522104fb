// Bridge: minified name of Retrofit's @GET.
package Ud

typealias f_2 = retrofit2.http.GET
