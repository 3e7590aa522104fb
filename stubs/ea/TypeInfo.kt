// Bridge: minified package of Ktor's TypeInfo (io.ktor.util.reflect.TypeInfo).
package ea

typealias TypeInfo = io.ktor.util.reflect.TypeInfo
