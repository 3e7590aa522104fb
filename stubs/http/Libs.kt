// Bridge: made-up name of OkHttp's Headers, built from the bundled Headers.Builder copy's name/value array (OkHttp's constructor is private: headersOf is its public entry).
package http

typealias HeaderList = okhttp3.Headers

fun HeaderList(namesAndValues: Array<out String>): HeaderList = okhttp3.Headers.headersOf(*namesAndValues)
