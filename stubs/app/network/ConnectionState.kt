// Bridge: made-up name of Ktor's HttpResponse (the value whose call ResponseLambda saves).
package app.network

typealias ConnectionState = io.ktor.client.statement.HttpResponse
