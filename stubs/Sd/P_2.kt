// Bridge: minified name of retrofit2.Response.
package Sd

typealias P_2<T> = retrofit2.Response<T>
