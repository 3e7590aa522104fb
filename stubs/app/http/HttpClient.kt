// Bridge: made-up name of OkHttp's OkHttpClient (the default client that DefinitionDispatcher kind 16 builds).
package app.http

typealias HttpClient = okhttp3.OkHttpClient
