// Bridge: minified name of Retrofit's @POST.
package Ud

typealias o_2 = retrofit2.http.POST
