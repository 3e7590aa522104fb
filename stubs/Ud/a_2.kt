// Bridge: minified name of Retrofit's @Body.
package Ud

typealias a_2 = retrofit2.http.Body
