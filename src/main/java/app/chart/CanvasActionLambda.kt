/*
 * Runs one of several unrelated actions, chosen by kind, on the object held in target, with the
 * four arguments cast to whatever that branch expects. Branch 0 draws a bitmap, 1 and 4 act on a
 * chosen saved payment item, 2 picks form elements, 3 builds checkout content, 5 wraps an SQLite
 * query for tracking, and every other kind computes a settings flag. Each branch casts target and
 * its arguments on entry, so a kind paired with the wrong target or argument types fails with a
 * ClassCastException. Branches with no result return Unit.
 */
package app.chart

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.animation.AnimatedContentRenderer
import app.animation.UpdateExecutor
import app.forms.EmptySavedState
import app.forms.FieldVisibility
import app.forms.FormElementState
import app.forms.LocationSavedState
import app.koin.CheckoutAction
import app.koin.CheckoutModel
import app.koin.UpdateAction
import app.navigation.UpdateScreen
import app.parcel.GooglePayOption
import app.paymentsheet.ProcessAction
import app.paymentsheet.ProcessPayment
import app.paymentsheet.SheetController
import payments.config.CartState
import app.payments.config.ConfigSource
import app.rules.isAllowedFor
import app.savedpayments.CheckoutController
import app.savedpayments.KeyboardActionScope
import app.savedpayments.NoneChoice
import app.savedpayments.PaymentMethodItem
import app.savedpayments.RemoveAction
import app.savedpayments.SetLanguageContinuation
import app.storage.QueryWrapper
import app.subscription.SettingsViewModel
import app.support.QueryTracker
import app.update.PaymentEvent
import app.wallet.CheckoutContent

/**
 * Nothing checks target against kind at construction; the pairing is only tested by the casts
 * inside invoke.
 */
class CanvasActionLambda(val target: Any?, val kind: Int) : AnimatedContentRenderer {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?
    ): Any? {
        // Kinds 0 to 5 have their own branches; any other value, negatives included, falls to the
        // settings branch at the end.
        when (kind) {
            0 -> {
                val canvas = first as Canvas
                val x = second as Float
                val y = third as Float
                val width = fourth as Float
                val bitmap: Bitmap = target as Bitmap
                // kind 0 draws the bitmap at a fixed height of 267.1875, stretched to the given
                // width regardless of its aspect ratio. It is then recycled (a later call leaves it
                // out), and the returned y adds a 4 gap.
                val resultY = 267.1875f + y
                // Example: x 10, y 20, width 100 gives the rect (10, 20, 110, 287.1875), and the
                // call returns 291.1875.
                val destRect = RectF(x, y, width + x, resultY)
                val paint = Paint().apply { isAntiAlias = true }
                if (!bitmap.isRecycled) {
                    canvas.drawBitmap(bitmap, null, destRect, paint)
                    bitmap.recycle()
                }
                return resultY + 4f
            }
            1 -> {
                val displayableSavedPaymentMethod = first as PaymentMethodItem
                (target as SheetController).let { sheetController ->
                    if (displayableSavedPaymentMethod.type != NoneChoice) {
                        // Any other item is mapped by paymentMethodMapper and wrapped in
                        // ProcessAction and then ProcessPayment before the handler gets it.
                        sheetController.actionHandler.get().handleAction(
                            ProcessPayment(
                                ProcessAction(sheetController.paymentMethodMapper.get().map(displayableSavedPaymentMethod))
                            )
                        )
                    }
                }
                return Unit
            }
            2 -> {
                val normalizedGuess = first as String
                val otherFields = second as List<Any?>
                return (target as FormElementState).let { guessFailureElements ->
                    val defaultElements: List<Any?> = listOfNotNull(
                        guessFailureElements.header, if (!guessFailureElements.isSimple) guessFailureElements.countryElement else null, guessFailureElements.footer
                    )
                    val guessFailureCountry = if (!guessFailureElements.isSimple) guessFailureElements.countryElement else null
                    // Keeps the caller's otherFields and appends header and country but no footer.
                    val withHeader = otherFields + listOfNotNull(guessFailureElements.header, guessFailureCountry)

                    val fallbackState = guessFailureElements.state
                    val fields = when (fallbackState) {
                        is LocationSavedState -> {
                            // When the saved location is not allowed for the guess under
                            // fieldConfig, the caller's fields stay with header and country. When
                            // it is allowed, otherFields are dropped for the default header,
                            // country and footer. Example: isSimple true and allowed gives
                            // [header, footer].
                            if (!fallbackState.isAllowedFor(normalizedGuess, guessFailureElements.fieldConfig)) {
                                withHeader
                            } else {
                                defaultElements
                            }
                        }

                        is EmptySavedState -> {
                            withHeader
                        }

                        else -> {
                            // Any other saved state keeps otherFields and adds only the country
                            // element, which is null and dropped when isSimple.
                            otherFields + listOfNotNull(guessFailureCountry)
                        }
                    }

                    // The trailer is appended whenever the state's visibility is anything but
                    // HIDDEN.
                    if (fallbackState.visibility() != FieldVisibility.HIDDEN) fields + guessFailureElements.trailer else fields
                }
            }
            3 -> {
                val success = first as Boolean?
                val error = second as String?
                val isValid = third as Boolean
                val cartState = fourth as CartState?
                val isCartValid = cartState != null && cartState.valid
                val cartItems = cartState?.items() ?: emptyList()
                return (target as CheckoutController).let { controller ->
                    val isGooglePay = cartState?.selection is GooglePayOption
                    // The controller's two checkout methods are passed as references for the
                    // content to use.
                    CheckoutContent.build(
                        success,
                        error,
                        isCartValid,
                        controller.showCart,
                        isValid,
                        cartItems,
                        controller.linkState,
                        controller::checkoutWithGooglePay,
                        controller::checkoutWithLink,
                        isGooglePay
                    )
                }
            }
            4 -> {
                val displayableSavedPaymentMethod = first as PaymentMethodItem
                val setOffset = second as Boolean
                val performRemove = third as (PaymentMethodItem) -> Unit
                val updateExecutor = fourth as UpdateExecutor
                (target as CheckoutModel).let { ledger ->
                    if (displayableSavedPaymentMethod.type != NoneChoice) {
                        val cartState = ledger.cartState.value
                        // Throws IllegalArgumentException when no cart state is loaded, so a
                        // removable item must only be chosen after the cart exists.
                        requireNotNull(cartState)
                        val isApplePay = cartState.selection.isEnabled()
                        val isApplePayQueued = ledger.config.source
                        // Navigates to an update screen whose event carries the item, the cart
                        // selection flag, the config source, and the remove callback and update
                        // executor wrapped as actions.
                        ledger.navigationHandler.transitionTo(
                            UpdateScreen(
                                PaymentEvent(
                                    isApplePay,
                                    setOffset,
                                    displayableSavedPaymentMethod,
                                    ConfigSource(isApplePayQueued),
                                    RemoveAction(performRemove, null),
                                    UpdateAction(updateExecutor, null, 6),
                                    CheckoutAction(ledger, 2),
                                    CheckoutAction(ledger, 3)
                                )
                            )
                        )
                    }
                }
                return Unit
            }

            5 -> {
                // This branch ignores first.
                val driver = second as SQLiteCursorDriver?
                val originalQuery = third as String?
                val query = fourth as SQLiteQuery?
                return QueryWrapper(query!!).let { analysis ->
                    (target as QueryTracker).track(analysis)
                    SQLiteCursor(driver, originalQuery, query)
                }
            }

            else -> {
                val doNotTransferMedia = second as Boolean
                val redoMediaPermission = third as Boolean
                val bypassWakeLock = fourth as Boolean
                return (target as SettingsViewModel).let { vm ->
                    val settingState = vm.flags
                    // With flags disabled, both first and second must be true; with flags enabled,
                    // second alone decides. first is cast only when disabled, so a null first is
                    // accepted otherwise.
                    val originalMediaPermission = if (!settingState.enabled) {
                        first as Boolean && doNotTransferMedia
                    } else {
                        doNotTransferMedia
                    }

                    val languageFields = vm.languageAction
                    // && binds tighter than ||, so this is (not redo and Always) or (not bypass
                    // and Full).
                    val bypassWakeLockChecked = !redoMediaPermission && languageFields.continuation == SetLanguageContinuation.Always ||
                            !bypassWakeLock && languageFields.scope == KeyboardActionScope.Full
                    // Example: flags enabled, doNotTransferMedia true, redoMediaPermission false,
                    // continuation Always makes bypassWakeLockChecked true, so the result is
                    // false.
                    originalMediaPermission && !bypassWakeLockChecked
                }
            }
        }
    }
}
