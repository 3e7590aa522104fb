/*
 * Holds the arguments for one call to a composable screen function and makes that call when
 * invoked with a composer. Each public constructor fixes kind, maps its parameters onto the shared
 * fields, and stores two ints. invoke casts the fields back to the types of ScrollScaffold,
 * HarmonyPreview or Screen, so the field mapping in a constructor must match the casts in the
 * matching branch. The int passed to invoke is never read.
 */
package app.ui

import androidx.compose.ui.Modifier

import android.graphics.Bitmap

import a0.c_2
import a0.m_2

import i0.b_2

import palette.HarmonyViews

import scaffold.ScrollScaffolds

import screens.ScreenActions
import screens.ScreenParts
import screens.ScreenState
import screens.ScreenStyle

import x.E0_2

class ComposeBlock private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val flags: Int,
    @JvmField val changed: Int
) : (m_2, Int) -> Unit {

    constructor(first: ScreenState, second: ScreenActions, third: ScreenStyle, fourth: b_2, flags: Int, changed: Int) : this(
        2,
        first,
        second,
        third,
        fourth,
        flags,
        changed
    )

    /**
     * Parameters are named for the field they fill: the first Bitmap goes to fourth and the String
     * goes to third, which kind 1 casts back to String.
     */
    constructor(fourth: Bitmap, first: Bitmap, second: Bitmap, flags: Int, third: String, changed: Int) : this(
        1,
        first,
        second,
        third,
        fourth,
        flags,
        changed
    )

    constructor(fourth: b_2, first: b_2, second: Modifier, third: E0_2, flags: Int, changed: Int) : this(
        0,
        first,
        second,
        third,
        fourth,
        flags,
        changed
    )

    override fun invoke(composer: m_2, invocationFlags: Int) {
        when (kind) {
            0 -> {
                // Kinds 0 and 2 set bit 0 of flags and pass changed as is, for example flags = 4
                // becomes c_2.w(5). Kind 1 does the reverse: it sets bit 0 of changed and passes
                // flags unchanged.
                val changedFlags = c_2.w(flags or 1)
                ScrollScaffolds.ScrollScaffold(fourth as b_2, first as b_2,
                    second as Modifier, third as E0_2, composer, changedFlags, changed)
            }
            1 -> {
                val changedFlags = c_2.w(changed or 1)
                HarmonyViews.HarmonyPreview(fourth as Bitmap, first as Bitmap, second as Bitmap,
                    flags, third as String, composer, changedFlags)
            }
            else -> {
                val changedFlags = c_2.w(flags or 1)
                ScreenParts.Screen(first as ScreenState, second as ScreenActions,
                    third as ScreenStyle, fourth as b_2, composer, changedFlags, changed)
            }
        }
    }

}
