/*
 * Holds an expected string and an integer kind, and presents them as a named token, an expectation
 * description and a factory whose creation always throws with that string as the message.
 */
package app.delegate

import com.google.gson.internal.n_2
import com.google.gson.o_2

import errors.ConstructionException

import factories.InstanceFactory

import matching.Expectation

import tokens.NamedToken

class ExpectedToken(
    @JvmField val expected: String,
    @JvmField val kind: Int,
) : NamedToken, n_2, Expectation, InstanceFactory {

    /**
     * Defaults kind to 5, so a() throws ConstructionException and toString() falls back to the
     * default Object form.
     */
    constructor(expected: String) : this(expected, 5)

    // Construction always fails; kind picks the exception type.
    override fun a(): Any = when (kind) {
        3 -> throw o_2(expected)
        else -> throw ConstructionException(expected)
    }

    override fun getName(): String = when (kind) {
        1 -> expected
        else -> expected
    }

    override fun describe(): String = "expected '$expected'"

    override fun toString(): String = when (kind) {
        4 -> "Phase('$expected')"
        else -> super.toString()
    }
}
