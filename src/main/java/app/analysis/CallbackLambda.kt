package app.analysis

// Enveloppe de rappel partagée : « kind » désigne le site d'appel ; le cas 23 renvoie true,
// le cas par défaut tolère un rappel absent.
class CallbackLambda(val kind: Int, val callback: (() -> Unit)?) : () -> Any? {
    /**
     * Every listed kind force-unwraps the callback, so a null callback with kind 0 to 24 throws a
     * NullPointerException; only unlisted kinds tolerate null and return Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> callback!!()
        1 -> callback!!()
        2 -> callback!!()
        3 -> callback!!()
        4 -> callback!!()
        5 -> callback!!()
        6 -> callback!!()
        7 -> callback!!()
        8 -> callback!!()
        9 -> callback!!()
        10 -> callback!!()
        11 -> callback!!()
        12 -> callback!!()
        13 -> callback!!()
        14 -> callback!!()
        15 -> callback!!()
        16 -> callback!!()
        17 -> callback!!()
        18 -> callback!!()
        19 -> callback!!()
        20 -> callback!!()
        21 -> callback!!()
        22 -> callback!!()
        // Kind 23 runs the callback and then returns true instead of its Unit result.
        23 -> callback!!().let { true }
        24 -> callback!!()
        else -> {
            callback?.invoke()
            Unit
        }
    }
}
