/*
 * Collects static helpers on the companion of an abstract class: serial-descriptor builders and
 * index checks, bitmap and byte-level decoding, override resolution, a padded-number parser
 * builder, and a family of Compose screens and widgets. The composable functions share one shape:
 * open a restart group, fold each argument's change state into a dirty word, skip when nothing
 * changed, otherwise emit layout nodes, then give the restart scope an object holding the same
 * arguments. Several screens nest others: the pages call phaseCard or premiumFeatureList, topBar
 * calls topBarTitle and overflowButton, and historyScreen opens visionImageDialog. The instance
 * side only declares hooks for subclasses, with buildApiClient forwarding into buildClient.
 */
package app.subscription

import actions.ActionHandler
import actions.NavTarget
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.text.InputFilter
import android.util.Base64
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.health.platform.client.proto.O0_2
import androidx.lifecycle.ViewModel
import animation.Animations
import animation.Specs
import bytes.ByteChunk
import bytes.PacketBuilder
import bytes.ReadPacket
import builders.DefaultBuilder
import callbacks.ClickCallback
import callbacks.OverrideErrorReporter
import checks.Preconditions
import chunks.ChunkOps
import classes.ClassInfo
import clipping.Clipping
import colls.CollectionHelpers
import com.galveren.app.core.data.model.AlchemicalPhase
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.PhaseDistribution
import com.google.android.gms.tasks.Task
import com.stripe.android.financialconnections.FinancialConnectionsSheet
import corners.RoundedShape
import corners.RoundedShapes
import descriptors.ClassDescriptorBuilder
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.PrimitiveKinds
import descriptors.StructureKinds
import design.Cards
import design.Icons
import design.Texts
import dialogs.DismissAction
import dialogwindows.Dialogs
import dimens.Dimens
import drawing.Alphas
import executors.TaskExecutors
import failures.UnexpectedBranchException
import fields.DecorationRestart
import fields.DecoratorContent
import fields.FieldContent
import fields.FieldDecorator
import fields.FieldRestart
import fields.InputPhase
import fields.LabelColorResolver
import fields.ProvideRestart
import fields.ProvidedContent
import flows.FlowStates
import fontlambdas.VariationFormatter
import fonts.FontPaint
import fonts.VariationSettings
import fonts.Weights
import gmsconnection.ConnectionListener
import gmsinternal.ClientOptions
import graphics.BitmapImage
import graphics.ColorValue
import graphics.Colors
import graphics.ShapeRef
import graphics.SolidBrush
import handlers.DefaultHandler
import handlers.HandlerRegistry
import helpers.MergedHelpers
import helpers.NameTable
import history.HistoryOutlines
import history.HistoryState
import history.HistoryViewModel
import history.ShareClick
import icons.IconSet
import infocards.InfoCardRestart
import interaction.InteractionSourceRef
import javaclasses.LazyJavaClass
import joining.Joiner
import jvmproto.JvmExtensions
import jvmproto.PropertySignatureProto
import jvmsig.JvmSignatures
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import labels.LabelRestart
import labels.PlacesAvailability
import lambdas.ComposableLambdas
import layouts.Boxes
import layouts.ColumnPolicies
import layouts.ColumnScopeImpl
import layouts.PaddingSpec
import layouts.RowPolicies
import layouts.RowScopeImpl
import layouts.Spacers
import layouts.Spacing
import linking.ActiveLink
import linking.LinkState
import linking.NoLink
import linking.PendingLink
import locales.Locales
import locals.Locals
import material.FieldColors
import material.FieldDefaults
import material.IconButtons
import material.ThemeText
import material.TypographyLocals
import material.TypographySet
import material.Typographies
import mathutil.MathHelpers
import measure.Materializers
import measure.Scales
import metadata.PropertyProto
import names.Identifier
import nodes.NodeOps
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.compose.currentKoinScope
import org.koin.core.scope.Scope
import outlines.NodeOutlines
import output.OutputHelpers
import overlay.OverlayContent
import overrides.OverrideResolver
import owners.LocalOwners
import painters.Painters
import palette.Palettes
import parsers.FieldSetter
import parsers.NumberSpanOp
import parsers.ParserNode
import parsers.PlainStringOp
import parsers.UnsignedIntConsumer
import phasebar.PhaseBarRestart
import phasebar.RevealEffect
import places.PlacesConfig
import platform.PlatformHelpers
import reflectimpl.FunctionBase
import reflectimpl.NamedDeclaration
import reflectimpl.TypeTableRef
import reflectimpl.ValueParameter
import reporters.StaticErrorReporter
import resources.ResourceOutlines
import resources.Strings
import restartints.IntRestart
import restarts.RestartLambda
import restartsix.TopBarRestart
import runtime.ComposeConstants
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.Effects
import runtime.MutableValue
import runtime.NodeUpdater
import runtime.SkippableUpdate
import runtime.States
import screencontent.BackIcon
import screencontent.HistoryListContent
import screencontent.VisionCardRestart
import screens.OverflowRestart
import screens.TitleContent
import screens.TitleRestart
import semantics.SemanticsModifiers
import serial.Serializer
import serializers.BuiltinSerializers
import serializers.CombinedLambda
import serializers.UniqueDescriptor
import shared.SharedObject
import signatures.MemberSignature
import strategies.CollectingStrategy
import taskimpl.TaskImpl
import tasklisteners.ResumeListener
import text.AnnotatedText
import text.TextStyleValue
import text.TextUnits
import textalign.AlignValue
import textinput.BasicFields
import textinput.KeyboardActs
import textinput.KeyboardOpts
import textutil.StringLambda
import ui.theme.AppColors
import theme.Brushes
import theme.FocusDefaults
import theme.FocusIndicatorModifier
import topbar.TopBarIcons
import topbar.TopBarState
import transforms.TextValue
import transforms.TransformedValue
import transforms.VisualTransform
import transitions.ActivityTransitions
import ui.Alignments
import ui.ModifierRoot
import ui.Modifiers
import units.Direction
import units.ScreenDensity
import viewer.ZoomableContent
import windows.DialogOptions
import wrappers.HandlerWrapper
import zoom.DoubleTap
import zoom.ZoomLimit
import zoom.ZoomMode
import zoom.ZoomRange
import zoom.ZoomState
import zoom.ZoomStateFactory
import java.io.EOFException
import java.io.File
import java.nio.ByteBuffer
import java.time.format.DateTimeFormatter
import java.util.AbstractCollection
import java.util.Locale
import java.util.concurrent.CancellationException

abstract class DynamicMapUtils {

    companion object {
        @JvmField
        var sharedInstance: SharedObject? = null

        /**
         * Builds a descriptor of any kind except CLASS: it validates the name, lets builder fill a
         * fresh ClassDescriptorBuilder, then sizes the descriptor from the element names the
         * builder added. A builder that adds two elements yields a DescriptorImpl with element
         * count 2 and the type parameters copied into a list.
         */
        @JvmStatic
        fun buildSerialDescriptor(
            serialName: String,
            kind: DescriptorKind,
            typeParameters: Array<Descriptor>,
            builder: Function1<Any?, Any?>
        ): DescriptorImpl {
            // isBlank also rejects names made only of whitespace, such as "  ", and not just the
            // empty string.
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            // CLASS is refused here; buildClassSerialDescriptor near the end of the companion
            // builds that kind with the same steps and fixes the kind itself.
            if (kind == StructureKinds.CLASS) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val classBuilder = ClassDescriptorBuilder(serialName)
            // The builder must run before the count is read on the next line, since elementNames
            // only grows while the builder adds elements; the same builder object is then passed
            // to DescriptorImpl.
            builder.invoke(classBuilder)
            return DescriptorImpl(serialName, kind, classBuilder.elementNames.size, typeParameters.toList(), classBuilder)
        }

        @JvmStatic
        fun buildSerialDescriptorWithDefaults(
            serialName: String,
            kind: DescriptorKind,
            typeParameters: Array<Descriptor>
        ): DescriptorImpl {
            // Same as buildSerialDescriptor but with a DefaultBuilder in place of a
            // caller-supplied block, so the element count is whatever that builder adds.
            return buildSerialDescriptor(serialName, kind, typeParameters, DefaultBuilder(11))
        }

        /**
         * Accepts indexes that address an existing element, 0 through size - 1; for size 3, index
         * 3 throws IndexOutOfBoundsException with both numbers in the message. With size 0 every
         * index is rejected.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Accepts insertion positions, 0 through size inclusive; for size 3, index 3 passes as the
         * slot after the last element and 4 throws. With size 0 only position 0 passes.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Validates a half-open range from fromIndex up to toIndex. Bounds are checked before
         * ordering, so fromIndex -1 with toIndex 2 reports IndexOutOfBoundsException, while 3 to 1
         * inside size 5 reports IllegalArgumentException. An empty range such as 2 to 2 passes.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /** Decodes a bitmap from an absolute file path or from (data URI) Base64 text. */
        @JvmStatic
        fun decodeBitmap(source: String): Bitmap? {
            // Stays null on every failure path: a missing file, bytes BitmapFactory cannot decode,
            // or an exception swallowed by the catch below.
            var bitmap: Bitmap? = null
            try {
                // A leading slash is the only test for a file path; any other text goes to the
                // Base64 branch, so a relative path is decoded as Base64 and comes back null.
                if (source.startsWith("/")) {
                    // When the file is missing the method returns null without trying Base64.
                    if (File(source).exists()) {
                        bitmap = BitmapFactory.decodeFile(source)
                    }
                } else {
                    // Only the PNG and JPEG data-URI prefixes are stripped; text with any other
                    // prefix keeps characters such as ':' that Base64.decode rejects, and the
                    // catch turns that into null. Newlines are removed first so wrapped Base64
                    // still decodes; flag 0 is Base64.DEFAULT.
                    val bytes = Base64.decode(
                        source.replace("data:image/png;base64,", "")
                            .replace("data:image/jpeg;base64,", "")
                            .replace("\n", ""),
                        0
                    )
                    // decodeByteArray returns null rather than throwing when the bytes are not an
                    // image it can read.
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }
            } catch (e: Exception) {
            }
            // Callers must handle null; exceptions from bad input never escape because the catch
            // above swallows every Exception.
            return bitmap
        }

        /**
         * Reverses zig-zag encoding. The low bit holds the sign: -(value and 1) is 0 or -1 (all
         * ones), and XOR with the logically shifted rest restores the magnitude. Examples: 4 gives
         * 0 xor 2 = 2; 3 gives -1 xor 1 = -2; 1 gives -1 xor 0 = -1.
         */
        @JvmStatic
        fun decodeZigZagInt(value: Int): Int {
            // ushr rather than shr matters for inputs with the top bit set: -1 gives -1 xor
            // 0x7FFFFFFF, which is Int.MIN_VALUE.
            return -(value and 1) xor (value ushr 1)
        }

        /**
         * Long form of the same decoding; 5L gives -1L xor 2L = -3L, and 6L gives 0L xor 3L = 3L.
         */
        @JvmStatic
        fun decodeZigZagLong(value: Long): Long {
            return -(value and 1L) xor (value ushr 1)
        }

        /**
         * Counts how many source elements map to each key, keeping keys in first-seen order
         * because the map is a LinkedHashMap. For source "ab", "c", "de" keyed by length the
         * result is {2=2, 1=1}; an empty source gives an empty map.
         */
        @JvmStatic
        fun eachCount(grouping: Grouping<Any?, Any?>): Map<Any?, Int> {
            val map = LinkedHashMap<Any?, Any?>()
            val iterator = grouping.sourceIterator()
            while (iterator.hasNext()) {
                val key = grouping.keyOf(iterator.next())
                // A key already present maps to its counter; containsKey is consulted only when
                // the lookup returns null, so a fresh IntRef is created just for keys not seen
                // before.
                var counter = map[key]
                if (counter == null && !map.containsKey(key)) {
                    counter = Ref.IntRef()
                }
                // Counters are mutable IntRef boxes, so each repeat bumps a field in place instead
                // of boxing a new Integer per element; the put below stores the same box again.
                val ref = counter as Ref.IntRef
                ref.element++
                map[key] = ref
            }
            // Second pass swaps every IntRef for its plain Int in place via setValue, which leaves
            // key order untouched; the unchecked cast below relies on this pass having converted
            // every value.
            for (entry in map.entries) {
                entry.setValue((entry.value as Ref.IntRef).element)
            }
            @Suppress("UNCHECKED_CAST")
            return map as Map<Any?, Int>
        }

        /**
         * Applies the activity's close transition: on API 34 and above through
         * ActivityTransitions.overrideClose, below that through overridePendingTransition with a
         * pair of animation resource ids. overridePendingTransition affects the transition pending
         * at the moment of the call, so call this where the activity finishes.
         */
        @JvmStatic
        fun applyCloseTransition(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 34) {
                ActivityTransitions.overrideClose(activity)
            } else {
                activity.overridePendingTransition(2130772030, 2130772031)
            }
        }

        /**
         * Wraps modifier with a FocusIndicatorModifier that takes the shared FocusDefaults.color
         * and the caller's shape; the constant 2 is passed through unchanged.
         */
        @JvmStatic
        fun focusIndicator(modifier: Modifier, shape: RoundedShape): Modifier {
            val color = FocusDefaults.color
            return Modifiers.wrap(modifier, FocusIndicatorModifier(2, color, shape))
        }

        /**
         * Finds a constructor value parameter by name on an annotation class. It returns null
         * unless the class has exactly one constructor, so zero or several constructors both give
         * null; otherwise it scans that constructor's parameters in order and returns the first
         * whose name equals name, or null when none matches.
         */
        @JvmStatic
        fun getAnnotationParameterByName(name: Identifier, annotationClass: ClassInfo): ValueParameter? {
            val constructors = annotationClass.getConstructors()
            if (constructors.size != 1) {
                return null
            }
            @Suppress("UNCHECKED_CAST")
            for (parameter in (constructors.iterator().next() as FunctionBase).getValueParameters() as List<ValueParameter>) {
                if ((parameter as NamedDeclaration).name == name) {
                    return parameter
                }
            }
            return null
        }

        /**
         * Extracts a ColorStateList from a drawable that is only a color. A ColorDrawable becomes
         * a single-color list; from API 29 a ColorStateListDrawable returns its own list. Any
         * other drawable, and null, gives null.
         */
        @JvmStatic
        fun colorStateListOf(drawable: Drawable?): ColorStateList? {
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            }
            // The version test comes first because ColorStateListDrawable exists only from API 29,
            // so the instance check must not run on older releases.
            if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
                return drawable.colorStateList
            }
            return null
        }

        /**
         * Resolves a JVM member signature for a property from its proto's propertySignature
         * extension; with no extension it returns null whatever the flags say.
         */
        @JvmStatic
        fun getPropertySignature(
            proto: PropertyProto,
            nameResolver: NameTable,
            typeTable: TypeTableRef,
            field: Boolean = false,
            synthetic: Boolean = false,
            requireFlag: Boolean = true
        ): MemberSignature? {
            val propertySignature = JvmExtensions.propertySignature
            val signature = MergedHelpers.getExtensionOrNull(proto, propertySignature) as PropertySignatureProto?
                ?: return null
            // field = true takes priority: the field signature is resolved with requireFlag and
            // passed to O0_2.y, and a missing field signature gives null.
            if (field) {
                val fieldSignature = JvmSignatures.getFieldSignature(proto, nameResolver, typeTable, requireFlag)
                    ?: return null
                return O0_2.y(fieldSignature)
            }
            // Bit 2 of bitField marks a synthetic method in the extension; only when the caller
            // asks for it and the bit is set is the signature built as name followed by
            // descriptor, both looked up in nameResolver. A name "a" with descriptor "()V" gives
            // "a()V".
            if (synthetic && (signature.bitField and 2) == 2) {
                val syntheticMethod = signature.syntheticMethod
                val methodName = nameResolver.getString(syntheticMethod.name)
                val methodDesc = nameResolver.getString(syntheticMethod.desc)
                return MemberSignature(methodName + methodDesc)
            }
            // Reached when neither field nor synthetic applies, or when the synthetic bit is
            // clear.
            return null
        }

        /**
         * Copies exactly length bytes from the chunk's readable region into buffer at the buffer's
         * position, then consumes them from the chunk.
         */
        @JvmStatic
        fun readFully(chunk: ByteChunk, buffer: ByteBuffer, length: Int) {
            val memory = chunk.memory
            val readPosition = chunk.readPosition
            // Readable bytes are writePosition - readPosition; with readPosition 10, writePosition
            // 14 and length 6 only 4 are available, so it throws EOFException before touching
            // either side.
            if (chunk.writePosition - readPosition < length) {
                throw EOFException("Not enough bytes to read a buffer content of size $length.")
            }
            val limit = buffer.limit()
            try {
                // Narrowing the limit to position + length makes copyTo write exactly length bytes
                // even when the buffer has more room; the old limit is restored in finally, so a
                // failed copy still leaves the limit as the caller set it.
                buffer.limit(buffer.position() + length)
                PlatformHelpers.copyTo(memory, buffer, readPosition)
            } finally {
                buffer.limit(limit)
            }
            // The chunk is advanced only after a successful copy; if copyTo throws, the chunk
            // keeps its read position.
            chunk.discardExact(length)
        }

        /**
         * Reads frame.b as a two-byte code followed by text and returns an io.ktor.websocket.b_2
         * built from both.
         */
        @JvmStatic
        fun readCloseReason(frame: io.ktor.websocket.m_2): io.ktor.websocket.b_2? {
            val data = frame.b
            // Fewer than two bytes means no code can be read, so the method returns null instead
            // of throwing; exactly two bytes leaves nothing for the text.
            if (data.size < 2) {
                return null
            }
            // The builder is closed only when writing or building fails, and the original error is
            // rethrown; on success the packet from build() is what the rest of the method reads.
            val builder = PacketBuilder()
            val packet: ReadPacket
            try {
                OutputHelpers.writeFully(builder, data)
                packet = builder.build()
            } catch (e: Throwable) {
                builder.close()
                throw e
            }
            val headEnd = packet.headEndExclusive
            val headPosition = packet.headPosition
            val code: Short
            // Fast path: when the head chunk holds more than two bytes the short is read straight
            // from headMemory at the old position and headPosition moves on by two. The test is
            // strictly greater, so a head with exactly two bytes takes the slower path below.
            if (headEnd - headPosition > 2) {
                packet.headPosition = headPosition + 2
                code = packet.headMemory.getShort(headPosition)
            } else {
                // Slow path: prepareReadHead must supply a chunk with at least two readable bytes
                // or the read fails with EOFException; after reading, discardExact and
                // completeReadHead hand the consumed chunk state back to the packet.
                val head = ChunkOps.prepareReadHead(packet, 2)
                    ?: throw EOFException("Premature end of stream: expected 2 bytes")
                val readPosition = head.readPosition
                if (head.writePosition - readPosition < 2) {
                    throw EOFException("Not enough bytes to read a short integer of size 2.")
                }
                code = head.memory.getShort(readPosition)
                head.discardExact(2)
                ChunkOps.completeReadHead(packet, head)
            }
            // Everything after the two code bytes becomes the message text.
            val message = ReadPacket.readText(packet)
            return io.ktor.websocket.b_2(code, message)
        }

        /**
         * Lets overridingUtil generate overrides for name and gathers them through a
         * CollectingStrategy into a LinkedHashSet, so duplicates collapse and results keep the
         * order the strategy adds them. errorReporter and isStaticContext go to the strategy
         * unchanged.
         */
        @JvmStatic
        fun resolveOverrides(
            name: Identifier,
            membersFromSupertypes: Collection<*>,
            membersFromCurrent: Collection<*>?,
            classDescriptor: ClassInfo,
            errorReporter: OverrideErrorReporter,
            overridingUtil: OverrideResolver,
            isStaticContext: Boolean
        ): LinkedHashSet<Any?> {
            val result = LinkedHashSet<Any?>()
            overridingUtil.generateOverrides(
                name,
                membersFromSupertypes,
                membersFromCurrent,
                classDescriptor,
                CollectingStrategy(errorReporter, result, isStaticContext)
            )
            return result
        }

        /**
         * Non-static variant of resolveOverrides with isStaticContext fixed to false.
         */
        @JvmStatic
        fun resolveOverridesForNonStaticMembers(
            name: Identifier,
            membersFromSupertypes: AbstractCollection<*>,
            membersFromCurrent: Collection<*>?,
            classDescriptor: ClassInfo,
            errorReporter: OverrideErrorReporter,
            overridingUtil: OverrideResolver
        ): LinkedHashSet<Any?> {
            return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false)
        }

        /**
         * Static variant with isStaticContext fixed to true; its LazyJavaClass and
         * StaticErrorReporter are passed where resolveOverrides expects ClassInfo and
         * OverrideErrorReporter.
         */
        @JvmStatic
        fun resolveOverridesForStaticMembers(
            name: Identifier,
            membersFromSupertypes: Collection<*>,
            membersFromCurrent: AbstractCollection<*>?,
            classDescriptor: LazyJavaClass,
            errorReporter: StaticErrorReporter,
            overridingUtil: OverrideResolver
        ): LinkedHashSet<Any?> {
            return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true)
        }

        /**
         * Registers a DefaultHandler wrapped in a HandlerWrapper; each call creates a fresh
         * handler and wrapper.
         */
        @JvmStatic
        fun registerDefaultHandler(registry: HandlerRegistry) {
            registry.register(HandlerWrapper(DefaultHandler()))
        }

        /**
         * Returns typeface with variation settings applied, letting a Paint build the varied
         * typeface. A null typeface gives null and empty settings return the input unchanged, so
         * only non-empty settings touch a Paint.
         */
        @JvmStatic
        fun applyFontVariations(typeface: Typeface?, variations: VariationSettings, context: Context): Typeface? {
            var result = typeface
            if (typeface == null) {
                result = null
            } else {
                val settings = variations.settings
                if (!settings.isEmpty()) {
                    // One Paint per thread is cached in FontPaint.threadLocalPaint and created on
                    // first use, so callers on different threads never share a Paint.
                    val paintHolder = FontPaint.threadLocalPaint
                    var paint = paintHolder.get() as Paint?
                    if (paint == null) {
                        paint = Paint()
                        paintHolder.set(paint)
                    }
                    // Clearing earlier settings before setting the typeface keeps a previous
                    // call's variations on this reused Paint from leaking into this one.
                    paint.setFontVariationSettings(null)
                    paint.setTypeface(typeface)
                    val density = PlatformHelpers.density(context)
                    // The settings are joined into one string, each item formatted by a
                    // VariationFormatter that receives the screen density; the typeface read back
                    // afterwards carries those variations.
                    paint.setFontVariationSettings(Joiner.join(settings, null, VariationFormatter(density, 5), 31))
                    result = paint.getTypeface()
                }
            }
            return result
        }

        /**
         * Builds a parser for a number that may be left-padded with spaces to a fixed width.
         * Lengths count the minus sign when withMinus is set; minDigits defaults to 1, a null
         * maxDigits means no upper bound, and a null spacePadding means no padding.
         */
        @JvmStatic
        fun buildPaddedNumberParser(
            minDigits: Int?,
            maxDigits: Int?,
            spacePadding: Int?,
            setter: FieldSetter,
            name: String,
            withMinus: Boolean
        ): ParserNode {
            // With withMinus and minDigits 2, minLength becomes 3 because the sign occupies one
            // character.
            var minLength = (minDigits ?: 1) + (if (withMinus) 1 else 0)
            var maxLength: Int
            if (maxDigits != null) {
                maxLength = maxDigits
                if (withMinus) {
                    maxLength++
                }
            } else {
                maxLength = Int.MAX_VALUE
            }
            val padding: Int = spacePadding ?: 0
            // min is the padded width capped by maxLength; padding beyond maxLength is handled
            // after the loop by a fixed run of spaces.
            val min = Math.min(maxLength, padding)
            // When the shortest number already reaches the padded width no padding variants are
            // needed, and a single span from minLength to maxLength is returned; this covers
            // spacePadding null or 0.
            if (minLength >= min) {
                return numberSpanParser(withMinus, setter, name, minLength, maxLength)
            }
            // Starts from a parser for exactly minLength characters; each loop round wraps it in a
            // node with two branches: a number of exactly one more character, or one space
            // followed by the previous parser. With minDigits 1, padding 3, no sign and no
            // maxDigits, the rounds give "12" or " 1", then "123", " 12" or "  1", all three
            // characters wide.
            var parser = numberSpanParser(withMinus, setter, name, minLength, minLength)
            val none = emptyList<Any?>()
            // ++minLength runs before the second argument is read, so both bounds equal the new
            // length and that branch matches exactly that width; the loop ends with minLength
            // equal to min.
            while (minLength < min) {
                parser = ParserNode(
                    none,
                    listOf(
                        numberSpanParser(withMinus, setter, name, ++minLength, minLength),
                        Helpers.concatParsers(listOf(ParserNode(listOf(PlainStringOp(" ")), none), parser))
                    )
                )
            }
            // If padding exceeds maxLength, the surplus becomes a fixed prefix of spaces:
            // maxDigits 2 and padding 4 give two literal spaces before the width-2 parser.
            if (padding > maxLength) {
                val spaces = PlainStringOp(" ".repeat(padding - maxLength))
                parser = Helpers.concatParsers(listOf(ParserNode(listOf(spaces), none), parser))
            } else if (padding != maxLength) {
                // Otherwise, unless padding equals maxLength, a branch for unpadded numbers from
                // padding + 1 up to maxLength sits beside the padded ones; in the padding-3
                // example that is 4 digits and more. When padding equals maxLength the padded
                // parser already covers every allowed width.
                parser = ParserNode(none, listOf(numberSpanParser(withMinus, setter, name, padding + 1, maxLength), parser))
            }
            return parser
        }

        /**
         * Builds a node for one number spanning minLength to maxLength characters, sign included:
         * an optional literal "-" followed by an unsigned digit run.
         */
        @JvmStatic
        fun numberSpanParser(withMinus: Boolean, setter: FieldSetter, name: String, minLength: Int, maxLength: Int): ParserNode {
            // At least one digit must fit after the sign; withMinus with maxLength 1 fails this
            // check with IllegalStateException.
            check(maxLength >= (if (withMinus) 1 else 0) + 1)
            val sign = if (withMinus) 1 else 0
            val operations = buildList<Any?> {
                if (withMinus) {
                    add(PlainStringOp("-"))
                }
                // The digit consumer gets both bounds minus the sign, so withMinus with lengths 3
                // to 4 asks for 2 to 3 digits; subtracting from Int.MAX_VALUE cannot overflow.
                add(NumberSpanOp(listOf(UnsignedIntConsumer(minLength - sign, maxLength - sign, setter, name, withMinus))))
            }
            return ParserNode(operations, emptyList<Any?>())
        }

        /**
         * Composes the phase distribution block: an empty list shows a single message, otherwise a
         * column with a segmented bar, a legend and a current-phase line. Segment targets read 0
         * until revealState holds true and move between values with a 900 ms tween.
         */
        @JvmStatic
        fun phaseDistributionBar(phases: List<PhaseDistribution>, modifier: Modifier?, composer: ComposeContext, changed: Int) {
            // The cast requires the concrete ComposeContextImpl; every composable here casts the
            // same way, so any other ComposeContext implementation fails with ClassCastException.
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(1598038492)
            val empty = ModifierRoot.INSTANCE
            composerImpl.startReplaceGroup(-1485804668)
            // Early exit for empty input: the open replace group and the restart group are both
            // closed before returning, since every group start must be matched on this path too.
            if (phases.isEmpty()) {
                val emptyLabel = Strings.stringResource(composerImpl, 2131886275)
                val secondary = AppColors.secondaryText
                val labelSize = TextUnits.sp(12)
                Texts.text(emptyLabel, androidx.compose.foundation.layout.a_2.l(empty, 8f), secondary, labelSize, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0, 131056)
                composerImpl.endGroup(false)
                val scope = composerImpl.endRestartGroup()
                if (scope != null) {
                    scope.updateBlock = PhaseBarRestart(phases, empty, changed, 2)
                }
                return
            }
            // The reveal flag is remembered across recompositions and created as false only when
            // the slot holds ComposeConstants.EMPTY, the marker of a first composition.
            var revealed = HistoryOutlines.endAndRemember(composerImpl, false, -1485796274)
            val emptyMarker = ComposeConstants.EMPTY
            if (revealed === emptyMarker) {
                revealed = States.mutableStateOf(false)
                composerImpl.updateRememberedValue(revealed)
            }
            val revealState = revealed as MutableValue
            composerImpl.endGroup(false)
            composerImpl.startReplaceGroup(-1485794370)
            // The effect object is remembered so the same RevealEffect instance reaches
            // launchedEffect every time, keyed on Unit, a value that never changes between
            // compositions.
            var effect = composerImpl.rememberedValue()
            if (effect === emptyMarker) {
                effect = RevealEffect(revealState, null)
                composerImpl.updateRememberedValue(effect)
            }
            val revealEffect = effect as Function2<*, *, *>
            composerImpl.endGroup(false)
            Effects.launchedEffect(revealEffect, composerImpl, Unit)
            val columnWidth = androidx.compose.foundation.layout.c_2.e(empty, 1.0f)
            val spacing = 10f
            val columnArrangement = Spacing.spacedBy(spacing)
            val start = Alignments.startAlignment
            // Node pattern repeated throughout: compute the measure policy, compound key hash,
            // local map and materialized modifier, then startNode creates a node while inserting
            // or reuses the existing one, and NodeUpdater copies each value onto it. Each
            // startNode is closed later by endGroup(true).
            val columnPolicy = ColumnPolicies.columnPolicy(columnArrangement, start, composerImpl, 6)
            val columnKey = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentLocalMap()
            val columnModifier = Modifiers.materialize(composerImpl, columnWidth)
            val factory = NodeOps.constructor
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            val setPolicy = NodeOps.setMeasurePolicy
            NodeUpdater.set(setPolicy, composerImpl, columnPolicy)
            val setLocals = NodeOps.setLocalMap
            NodeUpdater.set(setLocals, composerImpl, columnLocals)
            val setKeyHash = NodeOps.setCompositeKeyHash
            // The key hash is written only on insert or when the remembered value differs from it,
            // so an unchanged node is left alone.
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKey) {
                NodeOutlines.applyCompositeKeyHash(columnKey, composerImpl, columnKey, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            NodeUpdater.set(setModifier, composerImpl, columnModifier)
            val barWidth = androidx.compose.foundation.layout.c_2.e(empty, 1.0f)
            val barHeight = 20f
            // The bar row is clipped to a rounded shape using the same 10 as the column spacing,
            // and barHeight 20 is also given to each segment below.
            val barModifier = Clipping.clip(androidx.compose.foundation.layout.c_2.f(barWidth, barHeight), RoundedShapes.rounded(spacing))
            val rowStart = Spacing.start
            val top = Alignments.topAlignment
            val barPolicy = RowPolicies.rowPolicy(rowStart, top, composerImpl, 0)
            val barKey = composerImpl.compoundKeyHash
            val barLocals = composerImpl.currentLocalMap()
            val barMaterialized = Modifiers.materialize(composerImpl, barModifier)
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(setPolicy, composerImpl, barPolicy)
            NodeUpdater.set(setLocals, composerImpl, barLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != barKey) {
                NodeOutlines.applyCompositeKeyHash(barKey, composerImpl, barKey, setKeyHash)
            }
            NodeUpdater.set(setModifier, composerImpl, barMaterialized)
            // Every AlchemicalPhase entry gets a slot in enum order; a phase missing from phases
            // gets PhaseDistribution(phase, 0, 0.0f), so segments appear in the same order
            // whatever order the input has.
            val entries = AlchemicalPhase.entries
            val distributions = ArrayList<PhaseDistribution>(entries.size)
            for (phase in entries) {
                // firstOrNull takes the first matching entry, so further entries for the same
                // phase are ignored here and in the legend.
                var distribution = phases.firstOrNull { it.phase == phase }
                if (distribution == null) {
                    distribution = PhaseDistribution(phase, 0, 0.0f)
                }
                distributions.add(distribution)
            }
            composerImpl.startReplaceGroup(1235205393)
            for (distribution in distributions) {
                val color = Colors.color(distribution.phase.color)
                // Until revealState is true every target is 0, so the tween runs from 0 to the
                // real share once the flag flips.
                var percentage = distribution.percentage
                if (!(revealState.value as Boolean)) {
                    percentage = 0.0f
                }
                // The animation label includes the phase, giving each segment its own label; the
                // tween lasts 900 ms with no delay.
                val animated = Animations.animateFloat(percentage, Specs.tween(900, 0, null, 6), "phase_" + distribution.phase, null,
                    composerImpl, 48, 20)
                composerImpl.startReplaceGroup(1235216756)
                // A segment whose animated value is 0 emits no box, so a zero phase takes no
                // width; its replace group keeps slot positions stable as segments appear and
                // disappear.
                if ((animated.value as Number).toFloat() > 0.0f) {
                    // The weight is floored at 0.001 so a tiny positive share is still valid, and
                    // the check below throws for anything not above zero. Shares act as relative
                    // weights: 0.5 and 0.25 give segments in a 2:1 width ratio.
                    val weight = MathHelpers.atLeast((animated.value as Number).toFloat(), 0.001f)
                    if (!(weight > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    Boxes.box(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.f(
                                androidx.compose.foundation.layout.c_2.e(
                                    LayoutWeightElement(MathHelpers.atMost(weight, Float.MAX_VALUE), true), 1.0f
                                ),
                                barHeight
                            ),
                            color, Colors.rectangle
                        ),
                        composerImpl, 0
                    )
                }
                composerImpl.endGroup(false)
            }
            composerImpl.endGroup(false)
            // Closes the bar row node; the column opened at the top of this path is closed by the
            // endGroup(true) after the current-phase line.
            composerImpl.endGroup(true)
            val legendWidth = androidx.compose.foundation.layout.c_2.e(empty, 1.0f)
            val legendPolicy = RowPolicies.rowPolicy(Spacing.spacedBy(12f), top, composerImpl, 6)
            val legendKey = composerImpl.compoundKeyHash
            val legendLocals = composerImpl.currentLocalMap()
            val legendModifier = Modifiers.materialize(composerImpl, legendWidth)
            val legendFactory = NodeOps.constructor
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(legendFactory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(NodeOps.setMeasurePolicy, composerImpl, legendPolicy)
            NodeUpdater.set(NodeOps.setLocalMap, composerImpl, legendLocals)
            val legendKeySetter = NodeOps.setCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != legendKey) {
                NodeOutlines.applyCompositeKeyHash(legendKey, composerImpl, legendKey, legendKeySetter)
            }
            NodeUpdater.set(NodeOps.setModifier, composerImpl, legendModifier)
            composerImpl.startReplaceGroup(1235234784)
            // The legend walks all phases again, including those absent from the input, and shows
            // a count of 0 for them.
            for (phase in AlchemicalPhase.entries) {
                val distribution = phases.firstOrNull { it.phase == phase }
                val centerVertically = Alignments.centerVerticallyAlignment
                val itemPolicy = RowPolicies.rowPolicy(Spacing.start, centerVertically, composerImpl, 48)
                val itemKey = composerImpl.compoundKeyHash
                val itemLocals = composerImpl.currentLocalMap()
                val itemModifier = Modifiers.materialize(composerImpl, empty)
                val itemFactory = NodeOps.constructor
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(itemFactory)
                } else {
                    composerImpl.useNode()
                }
                val itemSetPolicy = NodeOps.setMeasurePolicy
                NodeUpdater.set(itemSetPolicy, composerImpl, itemPolicy)
                val itemSetLocals = NodeOps.setLocalMap
                NodeUpdater.set(itemSetLocals, composerImpl, itemLocals)
                val itemSetKeyHash = NodeOps.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != itemKey) {
                    NodeOutlines.applyCompositeKeyHash(itemKey, composerImpl, itemKey, itemSetKeyHash)
                }
                val itemSetModifier = NodeOps.setModifier
                NodeUpdater.set(itemSetModifier, composerImpl, itemModifier)
                val emoji = phase.emoji
                val emojiSize = TextUnits.sp(14)
                Texts.text(emoji, null, 0L, emojiSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerImpl, 3072, 0, 131062)
                Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.r(empty, 4f))
                val labelsPolicy = ColumnPolicies.columnPolicy(Spacing.top, start, composerImpl, 0)
                val labelsKey = composerImpl.compoundKeyHash
                val labelsLocals = composerImpl.currentLocalMap()
                val labelsModifier = Modifiers.materialize(composerImpl, empty)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(itemFactory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(itemSetPolicy, composerImpl, labelsPolicy)
                NodeUpdater.set(itemSetLocals, composerImpl, labelsLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != labelsKey) {
                    NodeOutlines.applyCompositeKeyHash(labelsKey, composerImpl, labelsKey, itemSetKeyHash)
                }
                NodeUpdater.set(itemSetModifier, composerImpl, labelsModifier)
                Texts.text(Strings.stringResource(composerImpl, phase.labelRes), null, AppColors.primaryText, TextUnits.sp(9), null,
                    Weights.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026)
                Texts.text((if (distribution != null) distribution.count else 0).toString(), null, AppColors.secondaryText,
                    TextUnits.sp(9), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0, 131058)
                composerImpl.endGroup(true)
                composerImpl.endGroup(true)
            }
            composerImpl.endGroup(false)
            composerImpl.endGroup(true)
            // The current-phase line uses whatever CollectionHelpers.elementOrNull returns; when
            // that is null the text is skipped but its replace group still opens and closes.
            val current = CollectionHelpers.elementOrNull(phases) as PhaseDistribution?
            composerImpl.startReplaceGroup(-1916881843)
            if (current != null) {
                val color = Colors.color(current.phase.color)
                val emoji = current.phase.emoji
                val label = Strings.stringResource(composerImpl, current.phase.labelRes)
                // The percent is truncated, not rounded: a share of 0.456 gives 45.
                val percent = (current.percentage * 100).toInt()
                // The German label text is assembled here rather than read from string resources;
                // ALBEDO is drawn in the secondary text color instead of its phase color.
                Texts.text("Aktuelle Phase: $emoji $label ($percent%)", null,
                    if (current.phase == AlchemicalPhase.ALBEDO) AppColors.secondaryText else color, TextUnits.sp(11), null,
                    Weights.semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131026)
            }
            composerImpl.endGroup(false)
            // Closes the outer column node opened at the top of the non-empty path, before the
            // restart group ends.
            composerImpl.endGroup(true)
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PhaseBarRestart(phases, empty, changed, 3)
            }
        }

        /**
         * Decides whether Places may be used: the country list must exist and contain countryCode
         * case-insensitively, the availability check must pass, and the key must be non-null and
         * non-blank. Countries "DE" and "AT" with code "de", availability true and a key present
         * give true; a null country list gives false.
         */
        @JvmStatic
        fun canUsePlaces(config: PlacesConfig, countryCode: String?, isPlacesAvailable: PlacesAvailability): Boolean {
            val countries = config.getCountries()
            val result = true
            val supported: Int
            if (countries != null) {
                val iterable = countries as Iterable<String>
                val lowered = ArrayList<String>(if (iterable is Collection<*>) iterable.size else 10)
                for (country in iterable) {
                    // Both sides are lowercased with the first current locale, so the list entries
                    // and the code are lowercased by the same rules.
                    lowered.add(country.lowercase(Locales.INSTANCE.current().first().locale))
                }
                val code: String? = countryCode?.lowercase(Locales.INSTANCE.current().first().locale)
                supported = if (CollectionHelpers.containsElement(lowered, code)) 1 else 0
            } else {
                supported = 0
            }
            // The key is read only when availability passes and is checked for null before
            // isBlank, so a key made of spaces counts as missing.
            val key: String?
            val hasKey: Int = if (isPlacesAvailable.isAvailable() && config.getKey().also { key = it } != null && !key!!.isBlank()) 1 else 0
            // result is fixed at true, so this returns true exactly when both flags are 1.
            return if (supported == 0 || hasKey == 0) false else result
        }

        /**
         * Composes the experiment page: a glyph, title, body, the phase card, a dimmed hint and a
         * primary button that triggers onAction. Only onAction takes part in the skip test.
         */
        @JvmStatic
        fun experimentPage(onAction: ActionHandler, composer: ComposeContext, changed: Int) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(-973832389)
            val dirty: Int
            // When the caller passed no bits for onAction (slot mask 0xe) the composer compares
            // the instance: 4 means changed, 2 means unchanged.
            if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.changedInstance(onAction)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Skips only when the slot reads 2 (unchanged), bits 0 and 3 are clear, and the
            // composer allows skipping.
            if ((dirty and 0xb) == 2 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                Texts.text("\ud83e\uddea", null, 0L, TextUnits.sp(36), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 3078, 0, 131062)
                val empty = ModifierRoot.INSTANCE
                val gap = 12f
                // Title and body come from string resources through ResourceOutlines.spacedString,
                // which also receives the 12 gap.
                val title = ResourceOutlines.spacedString(empty, gap, composerImpl, 2131886176, composerImpl)
                val bold = Weights.bold
                Texts.text(title, null, AppColors.primaryText, TextUnits.sp(18), null, bold, null, 0L, null, AlignValue(3), 0L, 0,
                    false, 0, 0, null, null, composerImpl, 199680, 0, 130514)
                val body = ResourceOutlines.spacedString(empty, gap, composerImpl, 2131886173, composerImpl)
                val secondary = AppColors.secondaryText
                Texts.text(body, null, secondary, TextUnits.sp(14), null, null, null, 0L, null, null, TextUnits.sp(20), 0, false, 0,
                    0, null, null, composerImpl, 3072, 6, 130034)
                Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.f(empty, gap))
                // phaseCard has no inputs of its own, so passing 0 lets it skip whenever the
                // composer is skipping.
                phaseCard(composerImpl, 0)
                val hint = ResourceOutlines.spacedString(empty, 8f, composerImpl, 2131886175, composerImpl)
                // The hint uses the secondary color at 70 % alpha, centered, 12sp with a 16sp line
                // height.
                val hintColor = ColorValue.copyAlpha(0.7f, secondary)
                val hintSize = TextUnits.sp(12)
                val hintLineHeight = TextUnits.sp(16)
                Texts.text(hint, null, hintColor, hintSize, null, null, null, 0L, null, AlignValue(3), hintLineHeight, 0, false, 0, 0,
                    null, null, composerImpl, 3072, 6, 129522)
                Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.f(empty, 20f))
                // ((dirty shl 3) and 0x70) moves onAction's bits from this function's first slot
                // to the button's second slot, where onAction sits in its argument list; 0x180
                // sets constant bits for the third slot.
                Helpers.primaryButton(Strings.stringResource(composerImpl, 2131886174), onAction,
                    androidx.compose.foundation.layout.c_2.e(empty, 1.0f), false, false, null, composerImpl,
                    ((dirty shl 3) and 0x70) or 0x180, 56)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The same onAction and the original changed flags are kept in ActionRestart for a
                // later restart.
                scope.updateBlock = ActionRestart(onAction, changed, 2)
            }
        }

        /**
         * Plain Pair factory; both elements are kept as given, nulls included.
         */
        @JvmStatic
        fun pairOf(first: Any?, second: Any?): Pair<Any?, Any?> {
            return Pair(first, second)
        }

        /**
         * Composes a card tinted with the accent color at 15 % alpha and radius 12, whose content
         * is CardSlots.phaseContent. With no parameters, changed == 0 alone decides whether it may
         * skip.
         */
        @JvmStatic
        fun phaseCard(composer: ComposeContext, changed: Int) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(-536506291)
            if (changed == 0 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val colors = Cards.cardColors(ColorValue.copyAlpha(0.15f, AppColors.accent), composerImpl, 0)
                val shape = RoundedShapes.rounded(12f)
                Cards.card(androidx.compose.foundation.layout.c_2.e(ModifierRoot.INSTANCE, 1.0f), shape, colors, null, null,
                    CardSlots.phaseContent, composerImpl, 196614, 24)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = IntRestart(changed, 2)
            }
        }

        /**
         * Converts a finished Task into its raw result or a failure value from Helpers.failure,
         * checking success first, then cancellation, then the stored exception.
         */
        @JvmStatic
        fun taskResult(task: Task<*>): Any? {
            val result: Any?
            if (task.isSuccessful) {
                // A successful task's raw result is returned unwrapped, null included.
                result = task.result
            } else if ((task as TaskImpl).canceled) {
                // Reading cancellation requires task to be a TaskImpl; a canceled task becomes a
                // failure carrying CancellationException.
                result = Helpers.failure(CancellationException("Task was canceled"))
            } else {
                // A failed task with no stored exception still yields a failure, built from a
                // generic Exception with a fixed message.
                val exception = task.exception
                result = Helpers.failure(exception ?: Exception("Unknown error occurred"))
            }
            return result
        }

        /**
         * Decorates a text field: remembers the visually transformed text, derives the input
         * phase, resolves label and placeholder colors, then lets FieldDecorator draw through a
         * DecoratorContent lambda.
         */
        @JvmStatic
        fun textFieldDecoration(
            value: String,
            innerTextField: Function2<*, *, *>,
            visualTransformation: VisualTransform,
            label: Function2<*, *, *>?,
            placeholder: Function2<*, *, *>?,
            leadingIcon: Function2<*, *, *>?,
            trailingIcon: Function2<*, *, *>?,
            singleLine: Boolean,
            enabled: Boolean,
            isError: Boolean,
            interactionSource: InteractionSourceRef,
            contentPadding: PaddingSpec?,
            shape: ShapeRef,
            colors: FieldColors?,
            composer: ComposeContext,
            changed: Int,
            changed1: Int
        ) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(-1102660609)
            var dirty: Int
            // Each parameter owns a slot in the change words, the first ten in changed and the
            // last four in changed1. A slot the caller left at zero is filled by asking the
            // composer, the higher bit (4, 32, 256 and so on) meaning changed and the lower (2,
            // 16, 128) unchanged.
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(value)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(innerTextField)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(visualTransformation)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(label)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(placeholder)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(leadingIcon)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(trailingIcon)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(singleLine)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(enabled)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(isError)) 536870912 else 268435456)
            }
            var dirty1: Int
            if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composerImpl.changed(interactionSource)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(contentPadding)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(shape)) 256 else 128)
            }
            val dirty2 = if ((changed1 and 0xc00) == 0) dirty1 or (if (composerImpl.changed(colors)) 2048 else 1024) else dirty1
            // 0x12492492 holds the lower unchanged bit in each of ten slots with bit 0 clear, and
            // 0x492 does the same for four slots of the second word, so the body is skipped only
            // when all fourteen inputs compare unchanged.
            if ((dirty and 0x12492493) == 306783378 && (dirty2 and 0x493) == 1170 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startReplaceableGroup(1391151228)
                // The transformed text is recomputed when value's slot reads 4 or
                // visualTransformation's slot reads 256, the two inputs it depends on, or on the
                // first composition.
                val invalid = (if ((dirty and 0x380) == 256) 1 else 0) or (if ((dirty and 0xe) == 4) 1 else 0)
                var remembered = composerImpl.rememberedValue()
                if (invalid != 0 || remembered === ComposeConstants.EMPTY) {
                    remembered = visualTransformation.filter(AnnotatedText(6, value, null))
                    composerImpl.updateRememberedValue(remembered)
                }
                val transformed = remembered as TransformedValue
                composerImpl.endGroup(false)
                // The phase is judged on the transformed text, not the raw value: a transformation
                // that adds characters to an empty value makes the field count as not empty.
                val transformedText = transformed.text.content
                val phase: InputPhase
                // Focus wins over content: a focused empty field is Focused, and only unfocused
                // fields are split into empty and not empty.
                if (MathHelpers.focusState(interactionSource, composerImpl, dirty2 and 0xe).value as Boolean) {
                    phase = InputPhase.Focused
                } else if (transformedText.length == 0) {
                    phase = InputPhase.UnfocusedEmpty
                } else {
                    phase = InputPhase.UnfocusedNotEmpty
                }
                val resolver = LabelColorResolver(colors, enabled, isError, interactionSource)
                val typographyLocal = TypographyLocals.localTypography
                val typography = composerImpl.consume(typographyLocal) as TypographySet
                val primaryStyle = typography.primaryStyle
                val primaryColor = primaryStyle.color()
                val unspecified = ColorValue.UNSPECIFIED
                val primaryUnspecified = ColorValue.equalsColor(primaryColor, unspecified)
                val secondaryStyle = typography.secondaryStyle
                // True when exactly one of the two styles leaves its color unspecified.
                val mismatched: Boolean
                // Primary style colored with the secondary unspecified sets mismatched; both
                // unspecified or both colored leave it false.
                if (primaryUnspecified && !ColorValue.equalsColor(secondaryStyle.color(), unspecified) ||
                    !ColorValue.equalsColor(primaryStyle.color(), unspecified) && ColorValue.equalsColor(secondaryStyle.color(), unspecified)
                ) {
                    mismatched = true
                } else {
                    mismatched = false
                }
                val decorator = FieldDecorator.INSTANCE
                composerImpl.startReplaceableGroup(1391188942)
                val secondaryColor = (composerImpl.consume(typographyLocal) as TypographySet).secondaryStyle.color()
                composerImpl.startReplaceableGroup(1391190761)
                // Label color: when mismatched and the secondary style has no color, the resolver
                // supplies a phase-dependent color; otherwise the style's own color is used, which
                // stays unspecified when both styles lack one.
                val labelColor = if (mismatched && secondaryColor == unspecified) {
                    (resolver.invoke(phase, composerImpl, 0) as ColorValue).value
                } else {
                    secondaryColor
                }
                composerImpl.endGroup(false)
                composerImpl.endGroup(false)
                composerImpl.startReplaceableGroup(1391195056)
                val primaryStyleColor = (composerImpl.consume(typographyLocal) as TypographySet).primaryStyle.color()
                composerImpl.startReplaceableGroup(1391196937)
                // The placeholder follows the same rule with the primary style; because mismatched
                // means exactly one style lacks a color, at most one of the two colors comes from
                // the resolver.
                val placeholderColor = if (mismatched && primaryStyleColor == unspecified) {
                    (resolver.invoke(phase, composerImpl, 0) as ColorValue).value
                } else {
                    primaryStyleColor
                }
                composerImpl.endGroup(false)
                composerImpl.endGroup(false)
                val hasLabel = label != null
                // hasLabel and the two colors steer the decorator, while DecoratorContent carries
                // every slot and styling input it needs for layout.
                decorator.decorate(
                    phase, labelColor, placeholderColor, resolver, hasLabel,
                    ComposableLambdas.lambdaInstance(
                        790678428, composerImpl,
                        DecoratorContent(label, placeholder, transformedText, colors, enabled, isError, interactionSource, leadingIcon,
                            trailingIcon, shape, innerTextField, singleLine, contentPadding, mismatched)
                    ),
                    composerImpl, 1769472
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // Every argument and both original change words are kept so the restart scope can
                // replay this call unchanged.
                scope.updateBlock = DecorationRestart(value, innerTextField, visualTransformation, label, placeholder, leadingIcon,
                    trailingIcon, singleLine, enabled, isError, interactionSource, contentPadding, shape, colors, changed, changed1)
            }
        }

        /**
         * Outlined text field on top of basicTextField: fills change bits, resolves defaults,
         * derives the text color, the indicator-line and error semantics modifiers, the cursor
         * brush and a FieldContent decoration, then forwards everything.
         */
        @JvmStatic
        fun outlinedInputField(
            value: TextValue,
            onValueChange: Function1<*, *>,
            modifier: Modifier,
            enabled: Boolean,
            readOnly: Boolean,
            textStyle: TextStyleValue?,
            label: Function2<*, *, *>?,
            placeholder: Function2<*, *, *>?,
            leadingIcon: Function2<*, *, *>?,
            trailingIcon: Function2<*, *, *>?,
            isError: Boolean,
            visualTransformation: VisualTransform,
            keyboardOptions: KeyboardOpts,
            keyboardActions: KeyboardActs,
            singleLine: Boolean,
            maxLines: Int,
            minLines: Int,
            interactionSource: InteractionSourceRef?,
            shape: ShapeRef?,
            colors: FieldColors,
            composer: ComposeContext,
            changed: Int,
            changed1: Int
        ) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(-449244960)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(value)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onValueChange)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(enabled)) 2048 else 1024)
            }
            // readOnly's slot (0x6000) gets constant bits instead of a comparison, and textStyle's
            // slot gets the unchanged bit 0x10000 when the caller left it open.
            var dirtyText = dirty or 0x6000
            if ((changed and 0x30000) == 0) {
                dirtyText = 0x16000 or dirty
            }
            if ((0x180000 and changed) == 0) {
                dirtyText = dirtyText or (if (composerImpl.changedInstance(label)) 1048576 else 524288)
            }
            // placeholder is compared like the other lambdas, while leadingIcon's slot (0x6000000)
            // gets constant bits.
            var dirtySlots = (if ((changed and 0xc00000) == 0) {
                dirtyText or (if (composerImpl.changedInstance(placeholder)) 8388608 else 4194304)
            } else {
                dirtyText
            }) or 0x6000000
            if ((changed and 0x30000000) == 0) {
                dirtySlots = dirtySlots or (if (composerImpl.changedInstance(trailingIcon)) 536870912 else 268435456)
            }
            var dirtyOptions: Int
            if ((changed1 and 6) == 0) {
                dirtyOptions = (if (composerImpl.changedBoolean(isError)) 4 else 2) or changed1
            } else {
                dirtyOptions = changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirtyOptions = dirtyOptions or (if (composerImpl.changed(visualTransformation)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirtyOptions = dirtyOptions or (if (composerImpl.changed(keyboardOptions)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirtyOptions = dirtyOptions or (if (composerImpl.changed(keyboardActions)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirtyOptions = dirtyOptions or (if (composerImpl.changedBoolean(singleLine)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                // maxLines gets the unchanged bit 0x10000 when its slot was left open.
                dirtyOptions = dirtyOptions or 0x10000
            }
            // minLines and interactionSource slots (0xd80000) get constant bits, and shape
            // receives 0x2000000 when the caller left its slot open.
            var dirtyColors = 0xd80000 or dirtyOptions
            if ((changed1 and 0x6000000) == 0) {
                dirtyColors = 0x2d80000 or dirtyOptions
            }
            if ((changed1 and 0x30000000) == 0) {
                dirtyColors = dirtyColors or (if (composerImpl.changed(colors)) 536870912 else 268435456)
            }
            var readOnlyValue = readOnly
            var maxLinesValue = maxLines
            var minLinesValue = minLines
            var textStyleValue = textStyle
            var leadingIconValue = leadingIcon
            var interactionSourceValue = interactionSource
            var shapeValue = shape
            // Skips only when every slot in both words reads unchanged with bit 0 clear, using the
            // same mask as textFieldDecoration.
            if ((dirtySlots and 0x12492493) == 306783378 && (dirtyColors and 0x12492493) == 306783378 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startDefaults()
                val defaultsDirty: Int
                val slotsDirty: Int
                // With bit 0 of changed set and defaults still valid, the defaults block is
                // skipped and the parameter values stand; otherwise the values below are computed.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    defaultsDirty = dirtyColors and 0xf1f8ffff.toInt()
                    slotsDirty = dirtySlots and 0x70000.inv()
                } else {
                    // Defaults: the ambient text style, 1 line for single-line fields or
                    // Int.MAX_VALUE otherwise, a remembered interaction source, the default field
                    // shape, no leading icon, editable, and a minimum of one line.
                    textStyleValue = composerImpl.consume(ThemeText.localTextStyle) as TextStyleValue
                    slotsDirty = dirtySlots and 0x70000.inv()
                    maxLinesValue = if (singleLine) 1 else Int.MAX_VALUE
                    composerImpl.startReplaceableGroup(1398605685)
                    val remembered = composerImpl.rememberedValue()
                    // The interaction source is remembered, so one instance lives across
                    // recompositions; a new one is created only on first composition.
                    interactionSourceValue = (if (remembered === ComposeConstants.EMPTY) {
                        NodeOutlines.newInteractionSource(composerImpl)
                    } else {
                        remembered
                    }) as InteractionSourceRef
                    composerImpl.endGroup(false)
                    shapeValue = FieldDefaults.shape(composerImpl)
                    leadingIconValue = null
                    readOnlyValue = false
                    minLinesValue = 1
                    // Both branches clear the bits of the maxLines and shape slots here and of
                    // textStyle in slotsDirty, the values the defaults block may set.
                    defaultsDirty = dirtyColors and 0xf1f8ffff.toInt()
                }
                composerImpl.endDefaults()
                composerImpl.startReplaceableGroup(1398614760)
                // A style without a color falls back to the enabled or disabled text color from
                // colors, read through rememberUpdatedState.
                var textColor = textStyleValue!!.color()
                if (textColor == ColorValue.UNSPECIFIED) {
                    composerImpl.startReplaceGroup(9804418)
                    val stateColor = if (enabled) colors.enabledTextColor else colors.disabledTextColor
                    val colorState = States.rememberUpdatedState(ColorValue(stateColor), composerImpl)
                    composerImpl.endGroup(false)
                    textColor = (colorState.value as ColorValue).value
                }
                composerImpl.endGroup(false)
                // The resolved color is merged over the style so the field gets an explicit text
                // color.
                val mergedStyle = textStyleValue.merge(TextStyleValue(textColor, 0L, null, null, 0L, 0, 0L, 16777214))
                var fieldModifier = FieldDefaults.indicatorLine(modifier, enabled, isError, interactionSourceValue, colors)
                val errorLabel = Strings.stringResource(composerImpl, 2131886303)
                // An error field gets semantics built from the error string resource.
                if (isError) {
                    fieldModifier = SemanticsModifiers.semantics(fieldModifier, false, StringLambda(errorLabel, 3))
                }
                // The min width and min height from FieldDefaults are applied on top of the
                // indicator line.
                val sizedModifier = androidx.compose.foundation.layout.c_2.a(fieldModifier, FieldDefaults.minWidth, FieldDefaults.minHeight)
                composerImpl.startReplaceGroup(-1446422485)
                // The cursor switches to the error cursor color while isError is true.
                val cursorColorValue = if (isError) colors.errorCursorColor else colors.cursorColor
                val cursorState = States.rememberUpdatedState(ColorValue(cursorColorValue), composerImpl)
                composerImpl.endGroup(false)
                val cursorColor = (cursorState.value as ColorValue).value
                val cursorBrush = SolidBrush(cursorColor)
                val decoration = ComposableLambdas.lambdaInstance(
                    -752463229, composerImpl,
                    FieldContent(value, label, visualTransformation, placeholder, leadingIconValue, trailingIcon, singleLine, enabled,
                        isError, interactionSourceValue, shapeValue, colors)
                )
                // The trailing arguments rearrange this function's slot bits into basicTextField's
                // parameter order; defaultsDirty is used because it lacks the bits of values set
                // by the defaults block.
                val shifted = defaultsDirty shl 12
                BasicFields.basicTextField(
                    value, onValueChange, sizedModifier, enabled, readOnlyValue, mergedStyle, keyboardOptions, keyboardActions,
                    singleLine, maxLinesValue, minLinesValue, visualTransformation, null, interactionSourceValue, cursorBrush,
                    decoration, composerImpl,
                    (slotsDirty and 0xfc7e) or (0x380000 and shifted) or (0x1c00000 and shifted) or (shifted and 0xe000000),
                    ((defaultsDirty shr 18) and 0xe) or 0x30000 or (defaultsDirty and 0x70) or ((defaultsDirty shr 12) and 0x1c00),
                    4096
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart keeps the resolved values such as readOnlyValue and shapeValue, not
                // the raw parameters, together with the original change words.
                scope.updateBlock = FieldRestart(value, onValueChange, modifier, enabled, readOnlyValue, textStyleValue, label,
                    placeholder, leadingIconValue, trailingIcon, isError, visualTransformation, keyboardOptions, keyboardActions,
                    singleLine, maxLinesValue, minLinesValue, interactionSourceValue, shapeValue, colors, changed, changed1)
            }
        }

        /**
         * Provides color and alpha, plus an optional text style, to content. Bit 2 of defaults
         * marks textStyle as defaulted and bit 4 marks alpha, each then treated as null; content
         * is wrapped in a ProvidedContent lambda carrying color and alpha.
         */
        @JvmStatic
        fun provideContentStyle(
            color: Long,
            textStyle: TextStyleValue?,
            alpha: Float?,
            content: Function2<*, *, *>,
            composer: ComposeContext,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(-1020207716)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changedLong(color)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // A defaulted parameter's slot gets both bits (0x30 or 0x180) without a comparison;
            // defaults 6 defaults both, so style and alpha are null in the body.
            val defaultStyle = defaults and 2
            var styleValue: TextStyleValue? = textStyle
            if (defaultStyle != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(textStyle)) 32 else 16)
            }
            val defaultAlpha = defaults and 4
            var alphaValue: Float? = alpha
            if (defaultAlpha != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(alpha)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 2048 else 1024)
            }
            // 0x492 needs the unchanged bit in all four slots; a defaulted slot has both bits and
            // so contains it.
            if ((dirty and 0x493) == 1170 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                if (defaultStyle != 0) {
                    styleValue = null
                }
                if (defaultAlpha != 0) {
                    alphaValue = null
                }
                val lambda = ComposableLambdas.lambdaInstance(832511270, composerImpl, ProvidedContent(color, alphaValue, content))
                // With a style the lambda runs inside provideTextStyle, without one it is invoked
                // directly; the two branches use different group keys, so switching between them
                // replaces the group instead of reusing its slots.
                if (styleValue != null) {
                    composerImpl.startReplaceableGroup(286935035)
                    ThemeText.provideTextStyle(styleValue, lambda, composerImpl, ((dirty shr 3) and 0xe) or 0x30)
                } else {
                    composerImpl.startReplaceableGroup(286936671)
                    lambda.invoke(composerImpl, 6)
                }
                composerImpl.endGroup(false)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart receives the resolved style and alpha together with the original
                // defaults mask.
                scope.updateBlock = ProvideRestart(color, styleValue, alphaValue, content, changed, defaults)
            }
        }

        /** Packs two floats into one long, [first] in the high 32 bits. */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // first = 1.0f (bits 0x3F800000) and second = 2.0f (bits 0x40000000) give
            // 0x3F80000040000000. Masking second with 0xffffffffL stops sign extension: a negative
            // second such as -1.0f would otherwise fill the high half with ones and erase first.
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Composes a centered column on a gradient card: an icon line at 48sp, a bold centered
         * title and a centered body text.
         */
        @JvmStatic
        fun infoCard(
            icon: String,
            title: String,
            body: String,
            modifier: Modifier?,
            action: Function2<*, *, *>?,
            composer: ComposeContext,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(670865485)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.changed(icon)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.changed(title)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.changed(body)) 256 else 128)
            }
            // Bit 8 of defaults marks modifier as defaulted; the body then uses
            // ModifierRoot.INSTANCE.
            val defaultModifier = defaults and 8
            var modifierValue: Modifier? = modifier
            if (defaultModifier != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 2048 else 1024)
            }
            // action's slot (0x6000) gets constant bits. The skip mask 0xb6db checks bit 0 plus
            // two bits of each of five slots, and 9362 requires only the unchanged bit (2, 16,
            // 128, 1024, 8192) in each.
            val dirtyAll = dirty or 0x6000
            val actionValue: Function2<*, *, *>?
            if ((0xb6db and dirtyAll) == 9362 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                actionValue = action
            } else {
                if (defaultModifier != 0) {
                    modifierValue = ModifierRoot.INSTANCE
                }
                // The card is clipped to radius 20, painted with Brushes.cardGradient and given an
                // inset of 32.
                val cardModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.a(
                        Clipping.clip(androidx.compose.foundation.layout.c_2.e(modifierValue!!, 1.0f), RoundedShapes.rounded(20f)),
                        Brushes.cardGradient
                    ),
                    32f
                )
                val centered = Alignments.centerHorizontallyAlignment
                val columnPolicy = ColumnPolicies.columnPolicy(Spacing.spacedBy(12f), centered, composerImpl, 54)
                val columnKey = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentLocalMap()
                val columnModifier = Modifiers.materialize(composerImpl, cardModifier)
                val factory = NodeOps.constructor
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(NodeOps.setMeasurePolicy, composerImpl, columnPolicy)
                NodeUpdater.set(NodeOps.setLocalMap, composerImpl, columnLocals)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKey) {
                    NodeOutlines.applyCompositeKeyHash(columnKey, composerImpl, columnKey, setKeyHash)
                }
                NodeUpdater.set(NodeOps.setModifier, composerImpl, columnModifier)
                // Each text forwards its argument's change bits into the text call's first slot:
                // icon directly, title shifted right by 3, body by 6.
                Texts.text(icon, null, 0L, TextUnits.sp(48), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerImpl, (dirtyAll and 0xe) or 0xc00, 0, 131062)
                Texts.text(title, null, AppColors.primaryText, TextUnits.sp(18), null, Weights.bold, null, 0L, null, AlignValue(3),
                    0L, 0, false, 0, 0, null, null, composerImpl, ((dirtyAll shr 3) and 0xe) or 0x30d80, 0, 130514)
                Texts.text(body, null, AppColors.secondaryText, TextUnits.sp(14), null, null, null, 0L, null, AlignValue(3),
                    TextUnits.sp(20), 0, false, 0, 0, null, null, composerImpl, ((dirtyAll shr 6) and 0xe) or 0xd80, 6, 129522)
                composerImpl.startReplaceGroup(2051336946)
                composerImpl.endGroup(false)
                composerImpl.endGroup(true)
                // actionValue becomes null after a full composition, so a later restart receives
                // null for action; after a skip it keeps the argument.
                actionValue = null
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = InfoCardRestart(icon, title, body, modifierValue, actionValue, changed, defaults)
            }
        }

        /**
         * Night page: glyph, title, centered body and a full-width button from string resources,
         * the button triggering onAction; skipping and forwarding of onAction's bits work as in
         * experimentPage.
         */
        @JvmStatic
        fun nightPage(onAction: ActionHandler, composer: ComposeContext, changed: Int) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(351823066)
            val dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.changedInstance(onAction)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((dirty and 0xb) == 2 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                Texts.text("\ud83c\udf19", null, 0L, TextUnits.sp(36), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 3078, 0, 131062)
                val empty = ModifierRoot.INSTANCE
                val gap = 12f
                val title = ResourceOutlines.spacedString(empty, gap, composerImpl, 2131886437, composerImpl)
                val bold = Weights.bold
                Texts.text(title, null, AppColors.primaryText, TextUnits.sp(18), null, bold, null, 0L, null, AlignValue(3), 0L, 0,
                    false, 0, 0, null, null, composerImpl, 199680, 0, 130514)
                val body = ResourceOutlines.spacedString(empty, gap, composerImpl, 2131886435, composerImpl)
                val secondary = AppColors.secondaryText
                val bodySize = TextUnits.sp(14)
                val bodyLineHeight = TextUnits.sp(20)
                Texts.text(body, null, secondary, bodySize, null, null, null, 0L, null, AlignValue(3), bodyLineHeight, 0, false, 0,
                    0, null, null, composerImpl, 3072, 6, 129522)
                // The button label gets the 20 gap through spacedString instead of a separate
                // spacer.
                Helpers.primaryButton(ResourceOutlines.spacedString(empty, 20f, composerImpl, 2131886436, composerImpl), onAction,
                    androidx.compose.foundation.layout.c_2.e(empty, 1.0f), false, false, null, composerImpl,
                    ((dirty shl 3) and 0x70) or 0x180, 56)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ActionRestart(onAction, changed, 3)
            }
        }

        /**
         * Top bar row with back button, title column and overflow button spread by spaceBetween,
         * sized with Dimens.topBarHeight; all four arguments take part in the skip test.
         */
        @JvmStatic
        fun topBar(
            state: TopBarState,
            onBackPressed: Function0<*>,
            showBottomSheetContent: Function1<*, *>,
            onLogoutClicked: Function0<*>,
            composer: ComposeContext,
            changed: Int
        ) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(994070133)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(state)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onBackPressed)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(showBottomSheetContent)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onLogoutClicked)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val empty = ModifierRoot.INSTANCE
                val barModifier = androidx.compose.foundation.layout.c_2.b(
                    androidx.compose.foundation.layout.c_2.e(empty, 1.0f), 0.0f, Dimens.topBarHeight, 1
                )
                val arrangement = Spacing.spaceBetween
                val top = Alignments.topAlignment
                composerImpl.startReplaceableGroup(693286680)
                val rowPolicy = RowPolicies.rowPolicy(arrangement, top, composerImpl, 54)
                composerImpl.startReplaceableGroup(-1323940314)
                val rowKey = composerImpl.compoundKeyHash
                val rowLocals = composerImpl.currentLocalMap()
                val factory = NodeOps.constructor
                val materialized = Materializers.materializerOf(barModifier)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(NodeOps.setMeasurePolicy, composerImpl, rowPolicy)
                NodeUpdater.set(NodeOps.setLocalMap, composerImpl, rowLocals)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowKey) {
                    NodeOutlines.applyCompositeKeyHash(rowKey, composerImpl, rowKey, setKeyHash)
                }
                // The children are composed between startMaterialized and
                // HistoryOutlines.endGroups, which bracket the row's content; keep new children
                // inside that pair.
                ResourceOutlines.startMaterialized(0, materialized, SkippableUpdate(composerImpl), composerImpl, 2058660585)
                val backModifier = androidx.compose.foundation.layout.a_2.l(empty, 4f)
                val backIcon = ComposableLambdas.rememberedLambda(-1050376075, composerImpl, BackIcon(state, 13))
                // shifted moves every slot down by one: onBackPressed lands in iconButton's first
                // slot, and shifted and 0x3f0 carries showBottomSheetContent and onLogoutClicked
                // into overflowButton's second and third slots.
                val shifted = dirty shr 3
                IconButtons.iconButton(onBackPressed, backModifier, false, null, backIcon, composerImpl, (shifted and 0xe) or 0x6030, 12)
                // The title call gets constant bits 6, so its own slots decide skipping inside
                // topBarTitle.
                topBarTitle(state.title, state.titleVisible, composerImpl, 6)
                overflowButton(state.overflowVisible, showBottomSheetContent, onLogoutClicked, composerImpl, shifted and 0x3f0)
                HistoryOutlines.endGroups(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // TopBarRestart receives all four arguments and the original changed flags; the
                // other constants are passed as given.
                scope.updateBlock = TopBarRestart(changed, 5, state, onBackPressed, showBottomSheetContent, onLogoutClicked, false)
            }
        }

        /**
         * Overflow button that fades with visible; its click runs a remembered CombinedLambda
         * built from both callbacks, and visible is also passed to iconButton.
         */
        @JvmStatic
        fun overflowButton(
            visible: Boolean,
            showBottomSheetContent: Function1<*, *>,
            onLogoutClicked: Function0<*>,
            composer: ComposeContext,
            changed: Int
        ) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(-1935870392)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changedBoolean(visible)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(showBottomSheetContent)) 32 else 16)
            }
            val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (composerImpl.changedInstance(onLogoutClicked)) 256 else 128) else dirty
            if ((dirtyAll and 0x93) == 146 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                // Alpha animates between 0 and 1 instead of removing the button, so it keeps its
                // place in the row while hidden.
                val alphaState = Animations.animateFloat(if (visible) 1.0f else 0.0f, null, "overflowAlpha", null, composerImpl, 3072, 22)
                val buttonModifier = androidx.compose.foundation.layout.a_2.l(
                    Alphas.alpha(ModifierRoot.INSTANCE, (alphaState.value as Number).toFloat()), 4f
                )
                composerImpl.startReplaceGroup(1693198729)
                // The click lambda is rebuilt when either callback's slot reads changed (32 or
                // 256), so it does not keep outdated callbacks.
                val invalid = (if ((dirtyAll and 0x70) == 32) 1 else 0) or (if ((dirtyAll and 0x380) != 256) 0 else 1)
                var remembered = composerImpl.rememberedValue()
                if (invalid != 0 || remembered === ComposeConstants.EMPTY) {
                    remembered = CombinedLambda(5, showBottomSheetContent, onLogoutClicked)
                    composerImpl.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<*>
                composerImpl.endGroup(false)
                // ((dirtyAll shl 6) and 0x380) moves visible's bits into iconButton's third slot.
                IconButtons.iconButton(onClick, buttonModifier, visible, null, TopBarIcons.overflow, composerImpl,
                    ((dirtyAll shl 6) and 0x380) or 0x6000, 8)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = OverflowRestart(visible, showBottomSheetContent, onLogoutClicked, changed, 8)
            }
        }

        /**
         * Weighted title column for the top bar: an image, then title content given title != null;
         * its alpha follows visible so the column fades without leaving the row.
         */
        @JvmStatic
        fun topBarTitle(title: String?, visible: Boolean, composer: ComposeContext, changed: Int) {
            // The row scope is the shared RowScopeImpl.INSTANCE; weight below is called on it.
            val rowScope = RowScopeImpl.INSTANCE
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(1746369858)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(rowScope)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(title)) 32 else 16)
            }
            // Skip requires the row scope, title and visible to read unchanged; 0x93 checks bit 0
            // and the unchanged bit of three slots.
            if (((if ((changed and 0x180) == 0) dirty or (if (composerImpl.changedBoolean(visible)) 256 else 128) else dirty) and 0x93) == 146 &&
                composerImpl.isSkipping()
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                val alphaState = Animations.animateFloat(if (visible) 1.0f else 0.0f, null, "titleAlpha", null, composerImpl, 3072, 22)
                val empty = ModifierRoot.INSTANCE
                // weight(empty, 1.0f, true) gives this column the row's width left between the two
                // buttons.
                val titleModifier = androidx.compose.foundation.layout.a_2.p(
                    Alphas.alpha(rowScope.weight(empty, 1.0f, true), (alphaState.value as Number).toFloat()),
                    0.0f, 18f, 0.0f, 0.0f, 13
                )
                val centered = Alignments.centerHorizontallyAlignment
                composerImpl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnPolicies.columnPolicy(Spacing.top, centered, composerImpl, 48)
                composerImpl.startReplaceableGroup(-1323940314)
                val columnKey = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentLocalMap()
                val factory = NodeOps.constructor
                val materialized = Materializers.materializerOf(titleModifier)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(NodeOps.setMeasurePolicy, composerImpl, columnPolicy)
                NodeUpdater.set(NodeOps.setLocalMap, composerImpl, columnLocals)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKey) {
                    NodeOutlines.applyCompositeKeyHash(columnKey, composerImpl, columnKey, setKeyHash)
                }
                ResourceOutlines.startMaterialized(0, materialized, SkippableUpdate(composerImpl), composerImpl, 2058660585)
                val columnScope = ColumnScopeImpl.INSTANCE
                MergedHelpers.image(Painters.painterResource(2131165659, composerImpl, 0), Strings.stringResource(composerImpl, 2131887357),
                    null, null, null, 0.0f, null, composerImpl, 0, 124)
                // The content lambda is remembered with TitleContent(title, 4) and passed along
                // with title != null.
                androidx.compose.animation.b_2.b(columnScope, title != null, androidx.compose.foundation.layout.c_2.e(empty, 1.0f), null,
                    null, null, ComposableLambdas.rememberedLambda(-1511716172, composerImpl, TitleContent(title, 4)), composerImpl,
                    1573254, 28)
                HistoryOutlines.endGroups(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = TitleRestart(title, visible, changed, 2)
            }
        }

        /**
         * Shows text in the current palette's accent color with the primary typography style.
         */
        @JvmStatic
        fun accentText(text: String, modifier: Modifier?, highlighted: Boolean, composer: ComposeContext, changed: Int, defaults: Int) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(-891239469)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = changed or (if (composerImpl.changed(text)) 4 else 2)
            } else {
                dirty = changed
            }
            // Bit 2 of defaults marks modifier as defaulted; the body then uses
            // ModifierRoot.INSTANCE.
            val defaultModifier = defaults and 2
            var modifierValue: Modifier? = modifier
            if (defaultModifier != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
            }
            // highlighted's slot (0x180) gets constant bits, so only text and modifier can make
            // this recompose.
            val dirtyAll = dirty or 0x180
            var highlightedValue = highlighted
            if ((dirtyAll and 0x93) == 146 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                if (defaultModifier != 0) {
                    modifierValue = ModifierRoot.INSTANCE
                }
                val color = Palettes.current(composerImpl).accent
                composerImpl.startReplaceableGroup(-574565787)
                composerImpl.endGroup(false)
                // dirtyAll and 0x7e forwards the text and modifier slots unchanged, matching their
                // positions in ThemeText.text.
                ThemeText.text(text, modifierValue, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    Typographies.current(composerImpl).primaryStyle, composerImpl, dirtyAll and 0x7e, 0, 65528)
                // After a full composition the restart receives true for highlighted; after a skip
                // it keeps the argument.
                highlightedValue = true
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = LabelRestart(text, modifierValue, highlightedValue, changed, defaults, 1)
            }
        }

        /**
         * Builds a primitive descriptor of kind PrimitiveKinds.TEXT after checking the name is not
         * blank and not already taken by a built-in serializer.
         */
        @JvmStatic
        fun uniqueSerialDescriptor(serialName: String): UniqueDescriptor {
            val kind = PrimitiveKinds.TEXT
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            // Each serializer in BuiltinSerializers.all is compared by its descriptor's serial
            // name; the first match throws, so a clash is caught when the descriptor is created,
            // and the message names the clashing serializer's class.
            for (serializer in BuiltinSerializers.all.values) {
                val builtin = serializer as Serializer
                if (serialName == builtin.descriptor().serialName()) {
                    // trimIndent strips the shared indentation and the blank first and last lines
                    // from the multi-line message.
                    val message = ("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " +
                        serialName + " there already exists " + builtin::class.simpleName +
                        ".\n                Please refer to SerialDescriptor documentation for additional information.\n            ").trimIndent()
                    throw IllegalArgumentException(message)
                }
            }
            return UniqueDescriptor(serialName, kind)
        }

        /**
         * Premium page: glyph, title, body, premiumFeatureList and a button triggering onAction;
         * change handling matches experimentPage.
         */
        @JvmStatic
        fun premiumPage(onAction: ActionHandler, composer: ComposeContext, changed: Int) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(-2134142739)
            val dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.changedInstance(onAction)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((dirty and 0xb) == 2 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                Texts.text("\ud83d\udc51", null, 0L, TextUnits.sp(36), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 3078, 0, 131062)
                val empty = ModifierRoot.INSTANCE
                val gap = 12f
                val title = ResourceOutlines.spacedString(empty, gap, composerImpl, 2131887690, composerImpl)
                val bold = Weights.bold
                Texts.text(title, null, AppColors.primaryText, TextUnits.sp(18), null, bold, null, 0L, null, AlignValue(3), 0L, 0,
                    false, 0, 0, null, null, composerImpl, 199680, 0, 130514)
                val body = ResourceOutlines.spacedString(empty, gap, composerImpl, 2131887688, composerImpl)
                val secondary = AppColors.secondaryText
                val bodySize = TextUnits.sp(14)
                val bodyLineHeight = TextUnits.sp(20)
                Texts.text(body, null, secondary, bodySize, null, null, null, 0L, null, AlignValue(3), bodyLineHeight, 0, false, 0,
                    0, null, null, composerImpl, 3072, 6, 129522)
                Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.f(empty, gap))
                // premiumFeatureList has no inputs, so changed 0 lets it skip along with the
                // composer.
                premiumFeatureList(composerImpl, 0)
                Helpers.primaryButton(ResourceOutlines.spacedString(empty, 20f, composerImpl, 2131887689, composerImpl), onAction,
                    androidx.compose.foundation.layout.c_2.e(empty, 1.0f), false, false, null, composerImpl,
                    ((dirty shl 3) and 0x70) or 0x180, 56)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ActionRestart(onAction, changed, 1)
            }
        }

        /**
         * Lists five features as rows of a glyph and a string resource label in a full-width
         * column spaced by 6.
         */
        @JvmStatic
        fun premiumFeatureList(composer: ComposeContext, changed: Int) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(106349436)
            if (changed == 0 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                // Pairs of glyph and label resource id; the loop unboxes the id with
                // Number.toInt(), so the second element must stay numeric.
                val features = listOf(
                    Pair("\u2728", 2131887683),
                    Pair("\ud83c\udfa8", 2131887687),
                    Pair("\ud83e\udec0", 2131887684),
                    Pair("\ud83d\udcca", 2131887685),
                    Pair("\u267e\ufe0f", 2131887686)
                )
                val empty = ModifierRoot.INSTANCE
                val listWidth = androidx.compose.foundation.layout.c_2.e(empty, 1.0f)
                val columnPolicy = ColumnPolicies.columnPolicy(Spacing.spacedBy(6f), Alignments.startAlignment, composerImpl, 6)
                val columnKey = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentLocalMap()
                val columnModifier = Modifiers.materialize(composerImpl, listWidth)
                val factory = NodeOps.constructor
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(NodeOps.setMeasurePolicy, composerImpl, columnPolicy)
                NodeUpdater.set(NodeOps.setLocalMap, composerImpl, columnLocals)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKey) {
                    NodeOutlines.applyCompositeKeyHash(columnKey, composerImpl, columnKey, setKeyHash)
                }
                NodeUpdater.set(NodeOps.setModifier, composerImpl, columnModifier)
                composerImpl.startReplaceGroup(-726292849)
                // Each row is its own node inside the loop's replace group; rows are spaced by 8
                // and centered vertically.
                for (feature in features) {
                    val emoji = feature.first as String
                    val labelRes = (feature.second as Number).toInt()
                    val rowPolicy = RowPolicies.rowPolicy(Spacing.spacedBy(8f), Alignments.centerVerticallyAlignment, composerImpl, 54)
                    val rowKey = composerImpl.compoundKeyHash
                    val rowLocals = composerImpl.currentLocalMap()
                    val rowModifier = Modifiers.materialize(composerImpl, empty)
                    val rowFactory = NodeOps.constructor
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(rowFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(NodeOps.setMeasurePolicy, composerImpl, rowPolicy)
                    NodeUpdater.set(NodeOps.setLocalMap, composerImpl, rowLocals)
                    val rowSetKeyHash = NodeOps.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKey) {
                        NodeOutlines.applyCompositeKeyHash(rowKey, composerImpl, rowKey, rowSetKeyHash)
                    }
                    NodeUpdater.set(NodeOps.setModifier, composerImpl, rowModifier)
                    Texts.text(emoji, null, 0L, TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 3072, 0, 131062)
                    // Labels use the primary text color at 90 % alpha and 13sp.
                    Texts.text(Strings.stringResource(composerImpl, labelRes), null, ColorValue.copyAlpha(0.9f, AppColors.primaryText),
                        TextUnits.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0,
                        131058)
                    composerImpl.endGroup(true)
                }
                composerImpl.endGroup(false)
                composerImpl.endGroup(true)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = IntRestart(changed, 3)
            }
        }

        /**
         * History screen: resolves a HistoryViewModel through Koin when needed, collects its
         * state, groups analyses by month for the list, and opens visionImageDialog for a selected
         * analysis. target and secondTarget only travel to the restart object.
         */
        @JvmStatic
        fun historyScreen(
            target: NavTarget?,
            secondTarget: NavTarget?,
            viewModel: HistoryViewModel?,
            composer: ComposeContext,
            changed: Int
        ) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(254148111)
            var viewModelValue = viewModel
            // Only viewModel's slot (0x380) enters the skip test, given the unchanged bit 0x80
            // when empty; the mask 0x281 needs bit 7 set and bits 0 and 9 clear, so target and
            // secondTarget are never compared.
            if (((if ((changed and 0x380) == 0) changed or 0x80 else changed) and 0x281) == 128 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startDefaults()
                // With bit 0 set and defaults valid, the passed viewModel stands; in the other
                // branch the view model is resolved below.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                } else {
                    composerImpl.startReplaceableGroup(-1614864554)
                    // Resolution needs a ViewModelStoreOwner from the composition and throws
                    // IllegalStateException without one; the view model is looked up in that
                    // owner's store with Koin's current scope and default extras.
                    val owner = LocalOwners.current(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = defaultExtras(owner, composerImpl, 8)
                    val koinScope: Scope = currentKoinScope(composerImpl, 0)
                    val resolved: ViewModel = resolveViewModel(HistoryViewModel::class, owner.viewModelStore, null, extras, null,
                        koinScope, null)
                    composerImpl.endGroup(false)
                    viewModelValue = resolved as HistoryViewModel
                }
                composerImpl.endDefaults()
                // viewModelValue!! relies on the defaults block having supplied a view model when
                // none was passed.
                val uiState = FlowStates.collectAsState(viewModelValue!!.uiState, composerImpl)
                val context = composerImpl.consume(LocalContext) as Context
                composerImpl.startReplaceGroup(-798582257)
                var remembered = composerImpl.rememberedValue()
                val emptyMarker = ComposeConstants.EMPTY
                if (remembered === emptyMarker) {
                    // selected holds the analysis whose dialog is open; null means no dialog.
                    remembered = States.mutableStateOf(null)
                    composerImpl.updateRememberedValue(remembered)
                }
                val selected = remembered as MutableValue
                composerImpl.endGroup(false)
                val analyses = (uiState.value as HistoryState).analyses
                composerImpl.startReplaceGroup(-798579107)
                // The month map is rebuilt only when the analyses list compares changed or on
                // first composition, so recompositions caused by selection reuse it.
                val analysesChanged = composerImpl.changed(analyses)
                var grouped = composerImpl.rememberedValue()
                if (analysesChanged || grouped === emptyMarker) {
                    val items = (uiState.value as HistoryState).analyses as Iterable<*>
                    val map = LinkedHashMap<String, Any?>()
                    grouped = map
                    for (item in items) {
                        // Month keys use the "MMMM yyyy" pattern in the default locale; analyses
                        // from the same month share one list, months keep first-seen order, and
                        // items keep list order within a month.
                        val month = (item as Analysis).createdAt
                            .format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
                        var bucket = map[month]
                        if (bucket == null) {
                            bucket = ArrayList<Any?>()
                            map[month] = bucket
                        }
                        @Suppress("UNCHECKED_CAST")
                        (bucket as MutableList<Any?>).add(item)
                    }
                    composerImpl.updateRememberedValue(grouped)
                }
                val byMonth = grouped as Map<*, *>
                composerImpl.endGroup(false)
                // The list content receives the state, the month map and the selection state; a
                // non-null selection opens the dialog below.
                ScreenLayouts.container(androidx.compose.foundation.layout.c_2.d(ModifierRoot.INSTANCE, 1.0f),
                    ComposableLambdas.rememberedLambda(-249036278, composerImpl, HistoryListContent(uiState, byMonth, selected, 3)),
                    composerImpl, 54)
                val value = selected.value as Analysis?
                if (value != null) {
                    composerImpl.startReplaceGroup(504736635)
                    // The dismiss action is remembered once and bound to selected, so dismissing
                    // goes through the selection state.
                    var dismiss = composerImpl.rememberedValue()
                    if (dismiss === emptyMarker) {
                        dismiss = DismissAction(selected, 2)
                        composerImpl.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as Function0<*>
                    composerImpl.endGroup(false)
                    // 456 supplies constant flag bits for the dialog call.
                    visionImageDialog(value, context, onDismiss, composerImpl, 456)
                }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartLambda(target, secondTarget, viewModelValue, changed, 13)
            }
        }

        /**
         * Image card for one analysis: decodes its stored image, shows it cropped, overlays a
         * share button and a variant badge, and runs onClick when tapped. There is no skip test,
         * so the body runs on each recomposition while the decoded bitmap is cached.
         */
        @JvmStatic
        fun visionImageCard(analysis: Analysis, onClick: ClickCallback, composer: ComposeContext, changed: Int) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(-424270864)
            val context = composerImpl.consume(LocalContext) as Context
            val visionImageBase64 = analysis.visionImageBase64
            composerImpl.startReplaceGroup(-1043414273)
            // Decoding is redone only when visionImageBase64 compares changed or on first
            // composition; otherwise the remembered bitmap, possibly null, is reused.
            val imageChanged = composerImpl.changed(visionImageBase64)
            var remembered = composerImpl.rememberedValue()
            if (imageChanged || remembered === ComposeConstants.EMPTY) {
                var source: String? = analysis.visionImageBase64
                remembered = null
                try {
                    // A null source is treated as empty text.
                    if (source == null) {
                        source = ""
                    }
                    // The text is first tried as a file path: an existing file is decoded from
                    // disk, otherwise the text is taken as Base64.
                    val file = File(source)
                    if (file.exists()) {
                        remembered = BitmapFactory.decodeFile(file.absolutePath)
                    } else {
                        // substringAfter(",", source) drops any data-URI header up to the first
                        // comma and keeps the whole text when there is none, so
                        // "data:image/png;base64,AAAA" and "AAAA" decode the same.
                        val bytes = Base64.decode(source.substringAfter(",", source), 0)
                        remembered = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    }
                } catch (e: Exception) {
                }
                // A failed decode caches null, so the card shows neither image nor share button
                // until the source changes.
                composerImpl.updateRememberedValue(remembered)
            }
            val bitmap = remembered as Bitmap?
            composerImpl.endGroup(false)
            val empty = ModifierRoot.INSTANCE
            val cardModifier = Clipping.clip(androidx.compose.foundation.layout.a_2.d(empty, 1.0f), RoundedShapes.rounded(16f))
            val cardColor = Colors.color(4278847512L)
            val rectangle = Colors.rectangle
            // The card is clipped to radius 16, filled with a fixed color and made clickable with
            // onClick.
            val clickableModifier = androidx.compose.foundation.a_2.e(7, onClick,
                androidx.compose.foundation.a_2.b(cardModifier, cardColor, rectangle), null, false)
            val topStart = Alignments.topStartAlignment
            val boxPolicy = Boxes.boxPolicy(topStart, false)
            val boxKey = composerImpl.compoundKeyHash
            val boxLocals = composerImpl.currentLocalMap()
            val boxModifier = Modifiers.materialize(composerImpl, clickableModifier)
            val factory = NodeOps.constructor
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            val setPolicy = NodeOps.setMeasurePolicy
            NodeUpdater.set(setPolicy, composerImpl, boxPolicy)
            val setLocals = NodeOps.setLocalMap
            NodeUpdater.set(setLocals, composerImpl, boxLocals)
            val setKeyHash = NodeOps.setCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKey) {
                NodeOutlines.applyCompositeKeyHash(boxKey, composerImpl, boxKey, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            NodeUpdater.set(setModifier, composerImpl, boxModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            composerImpl.startReplaceGroup(-867409881)
            // Image and share button sit in separately keyed replace groups, both shown only when
            // a bitmap exists.
            if (bitmap != null) {
                MergedHelpers.bitmapImage(BitmapImage(bitmap), Strings.stringResource(composerImpl, 2131886260),
                    androidx.compose.foundation.layout.c_2.d(empty, 1.0f), Scales.crop, composerImpl, 24968)
            }
            composerImpl.endGroup(false)
            composerImpl.startReplaceGroup(-867398539)
            if (bitmap != null) {
                val buttonBackground = androidx.compose.foundation.a_2.b(
                    Clipping.clip(
                        androidx.compose.foundation.layout.c_2.n(
                            androidx.compose.foundation.layout.a_2.l(boxScope.a(empty, Alignments.overlayAlignment), 6f), 28f
                        ),
                        RoundedShapes.rounded(8f)
                    ),
                    ColorValue.copyAlpha(0.55f, ColorValue.DARK), rectangle
                )
                // ShareClick receives context, bitmap and analysis; the button background is
                // rounded 8 in the dark color at 55 % alpha.
                val buttonModifier = androidx.compose.foundation.a_2.e(7, ShareClick(context, bitmap, analysis, 0), buttonBackground,
                    null, false)
                val buttonPolicy = Boxes.boxPolicy(Alignments.centerAlignment, false)
                val buttonKey = composerImpl.compoundKeyHash
                val buttonLocals = composerImpl.currentLocalMap()
                val buttonMaterialized = Modifiers.materialize(composerImpl, buttonModifier)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(setPolicy, composerImpl, buttonPolicy)
                NodeUpdater.set(setLocals, composerImpl, buttonLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != buttonKey) {
                    NodeOutlines.applyCompositeKeyHash(buttonKey, composerImpl, buttonKey, setKeyHash)
                }
                NodeUpdater.set(setModifier, composerImpl, buttonMaterialized)
                val expandIcon = IconSet.expandIcon()
                val iconLabel = Strings.stringResource(composerImpl, 2131886259)
                val iconColor = AppColors.primaryText
                Icons.icon(expandIcon, iconLabel, androidx.compose.foundation.layout.c_2.n(empty, 14f), iconColor, composerImpl, 384, 0)
                composerImpl.endGroup(true)
            }
            composerImpl.endGroup(false)
            val visionVariant = analysis.visionVariant
            composerImpl.startReplaceGroup(-867370315)
            if (visionVariant != null) {
                // Known variant strings map to German labels; any other non-null value gets the
                // generic "Vision" label.
                val badgeText = when (visionVariant) {
                    "total" -> "\u2726 Szene"
                    "symbol" -> "\u2726 Symbol"
                    "emotion" -> "\u2726 Emotion"
                    else -> "\u2726 Vision"
                }
                val badgePosition = boxScope.a(empty, Alignments.badgeAlignment)
                val badgeInset = 6f
                val badgeModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.b(
                        Clipping.clip(androidx.compose.foundation.layout.a_2.l(badgePosition, badgeInset), RoundedShapes.rounded(badgeInset)),
                        ColorValue.copyAlpha(0.6f, ColorValue.DARK), rectangle
                    ),
                    badgeInset, 3
                )
                val badgePolicy = Boxes.boxPolicy(topStart, false)
                val badgeKey = composerImpl.compoundKeyHash
                val badgeLocals = composerImpl.currentLocalMap()
                val badgeMaterialized = Modifiers.materialize(composerImpl, badgeModifier)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(setPolicy, composerImpl, badgePolicy)
                NodeUpdater.set(setLocals, composerImpl, badgeLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != badgeKey) {
                    NodeOutlines.applyCompositeKeyHash(badgeKey, composerImpl, badgeKey, setKeyHash)
                }
                NodeUpdater.set(setModifier, composerImpl, badgeMaterialized)
                Texts.text(badgeText, null, Colors.color(4288507903L), TextUnits.sp(10), null, Weights.semiBold, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026)
                composerImpl.endGroup(true)
            }
            composerImpl.endGroup(false)
            composerImpl.endGroup(true)
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = VisionCardRestart(analysis, changed, 16, onClick)
            }
        }

        /**
         * Image dialog: decodes the analysis image the same way as visionImageCard, keeps a
         * controls-visible flag, sets up a saveable zoom state limited to 1 to 5, and shows
         * ZoomableContent inside Dialogs.dialog with onDismiss.
         */
        @JvmStatic
        fun visionImageDialog(analysis: Analysis, context: Context, onDismiss: Function0<*>, composer: ComposeContext, changed: Int) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(1860821047)
            val visionImageBase64 = analysis.visionImageBase64
            composerImpl.startReplaceGroup(1095073183)
            val imageChanged = composerImpl.changed(visionImageBase64)
            var remembered = composerImpl.rememberedValue()
            val emptyMarker = ComposeConstants.EMPTY
            if (imageChanged || remembered === emptyMarker) {
                var source: String? = analysis.visionImageBase64
                remembered = null
                try {
                    if (source == null) {
                        source = ""
                    }
                    val file = File(source)
                    if (file.exists()) {
                        remembered = BitmapFactory.decodeFile(file.absolutePath)
                    } else {
                        val bytes = Base64.decode(source.substringAfter(",", source), 0)
                        remembered = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    }
                } catch (e: Exception) {
                }
                composerImpl.updateRememberedValue(remembered)
            }
            val bitmap = remembered as Bitmap?
            var controls = HistoryOutlines.endAndRemember(composerImpl, false, 1095077894)
            // The controls flag starts true on first composition and is remembered so later
            // changes survive recompositions.
            if (controls === emptyMarker) {
                controls = States.mutableStateOf(true)
                composerImpl.updateRememberedValue(controls)
            }
            val controlsVisible = controls as MutableValue
            composerImpl.endGroup(false)
            val mode = ZoomMode.DEFAULT
            // ZoomRange takes the maximum first: 5.0 and 1.0 with the same mode.
            val maxZoom = ZoomLimit(5.0f, mode)
            val minZoom = ZoomLimit(1.0f, mode)
            val zoomRange = ZoomRange(maxZoom, minZoom)
            composerImpl.startReplaceGroup(1456098696)
            val doubleTap = DoubleTap(3)
            val inputs = arrayOfNulls<Any>(0)
            // rememberSaveable with ZoomState.SAVER keeps zoom across recreation, and the empty
            // inputs array means no input change resets it; the factory is remembered under
            // changedBoolean(true), a constant.
            val saver = ZoomState.SAVER
            composerImpl.startReplaceGroup(655565057)
            val flagChanged = composerImpl.changedBoolean(true)
            var factory = composerImpl.rememberedValue()
            if (flagChanged || factory === emptyMarker) {
                factory = ZoomStateFactory(true)
                composerImpl.updateRememberedValue(factory)
            }
            val createState = factory as Function0<*>
            composerImpl.endGroup(false)
            val zoomState = TextUnits.rememberSaveable(inputs, saver, createState, composerImpl, 0, 4) as ZoomState
            // Range, double-tap setting, layout direction and density are written into the zoom
            // state on each composition, so a restored state picks up current values.
            zoomState.zoomRange.value = zoomRange
            zoomState.doubleTap.value = doubleTap
            val direction = composerImpl.consume(Locals.layoutDirection) as Direction
            zoomState.layoutDirection.value = direction
            val density = composerImpl.consume(Locals.density) as ScreenDensity
            zoomState.density.value = density
            composerImpl.endGroup(false)
            // ((changed shr 6) and 0xe) moves onDismiss's bits from this function's third slot
            // into the dialog's first slot.
            Dialogs.dialog(onDismiss, DialogOptions(true, false, false),
                ComposableLambdas.rememberedLambda(-1441008626, composerImpl,
                    ZoomableContent(bitmap, zoomState, controlsVisible, analysis, onDismiss, context)),
                composerImpl, ((changed shr 6) and 0xe) or 0x1b0, 0)
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartLambda(analysis, context, onDismiss, changed, 14)
            }
        }

        /**
         * Full-screen dimmed overlay centering a surface-colored card with radius 28 whose content
         * is OverlayContent(onAction); only onAction takes part in the skip test.
         */
        @JvmStatic
        fun overlayPanel(onAction: ActionHandler, composer: ComposeContext, changed: Int) {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startRestartGroup(900059123)
            if (((if ((changed and 0xe) == 0) (if (composerImpl.changedInstance(onAction)) 4 else 2) or changed else changed) and 0xb) == 2 &&
                composerImpl.isSkipping()
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                val empty = ModifierRoot.INSTANCE
                // The backdrop is the dark color at 60 % alpha, painted as a rectangle.
                val backdrop = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.d(empty, 1.0f),
                    ColorValue.copyAlpha(0.6f, ColorValue.DARK), Colors.rectangle)
                val boxPolicy = Boxes.boxPolicy(Alignments.centerAlignment, false)
                val boxKey = composerImpl.compoundKeyHash
                val boxLocals = composerImpl.currentLocalMap()
                val boxModifier = Modifiers.materialize(composerImpl, backdrop)
                val factory = NodeOps.constructor
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(NodeOps.setMeasurePolicy, composerImpl, boxPolicy)
                NodeUpdater.set(NodeOps.setLocalMap, composerImpl, boxLocals)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxKey) {
                    NodeOutlines.applyCompositeKeyHash(boxKey, composerImpl, boxKey, setKeyHash)
                }
                NodeUpdater.set(NodeOps.setModifier, composerImpl, boxModifier)
                Cards.card(
                    androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.s(empty, 0.0f, 380f, 1), 24f, 0.0f, 2),
                    RoundedShapes.rounded(28f), Cards.cardColors(AppColors.surface, composerImpl, 0), null, null,
                    ComposableLambdas.rememberedLambda(-674027525, composerImpl, OverlayContent(onAction, 1)), composerImpl, 196614, 24
                )
                composerImpl.endGroup(true)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ActionRestart(onAction, changed, 0)
            }
        }

        /**
         * Extracts the FinancialConnectionsSheet session context from a link state: pending and
         * active states carry one, NoLink gives null.
         */
        @JvmStatic
        fun elementsSessionContext(state: LinkState): FinancialConnectionsSheet.ElementsSessionContext? {
            val sessionContext: FinancialConnectionsSheet.ElementsSessionContext?
            if (state is PendingLink) {
                sessionContext = state.sessionContext
            } else if (state is ActiveLink) {
                sessionContext = state.sessionContext
            } else {
                // Any other LinkState subtype throws UnexpectedBranchException, so a new subtype
                // needs its own branch here.
                if (state !is NoLink) {
                    throw UnexpectedBranchException(0)
                }
                sessionContext = null
            }
            return sessionContext
        }

        /** Returns the task itself when it is already complete, otherwise suspends until it completes. */
        @JvmStatic
        suspend fun awaitTask(task: TaskImpl): Any? {
            var result: Any? = task
            if (!task.isComplete()) {
                // The suspension registers a ResumeListener around the continuation on
                // TaskExecutors.direct; what value the caller receives after resuming comes from
                // ResumeListener.
                result = suspendCancellableCoroutine<Any?> { continuation ->
                    task.addCompleteListener(TaskExecutors.direct, ResumeListener(continuation, 2))
                }
            }
            return result
        }

        /**
         * CLASS-kind counterpart of buildSerialDescriptor: the same blank check and builder steps
         * with the kind fixed to StructureKinds.CLASS.
         */
        @JvmStatic
        fun buildClassSerialDescriptor(
            serialName: String,
            typeParameters: Array<Descriptor>,
            builderAction: Function1<Any?, Any?>
        ): DescriptorImpl {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            val classBuilder = ClassDescriptorBuilder(serialName)
            // The element count is read only after builderAction returns, so it includes every
            // element the action added.
            builderAction.invoke(classBuilder)
            return DescriptorImpl(serialName, StructureKinds.CLASS, classBuilder.elementNames.size, typeParameters.toList(), classBuilder)
        }
    }

    /**
     * Hook that subclasses implement, mapping an array of InputFilter to a result array.
     */
    abstract fun filterInputs(filters: Array<InputFilter>): Array<InputFilter>

    /**
     * Subclass hook taking a Boolean; nothing in this class calls it.
     */
    abstract fun toggleFeature(enabled: Boolean)

    /**
     * Second Boolean hook for subclasses, also not called from this class.
     */
    abstract fun toggleState(enabled: Boolean)

    /**
     * Forwards to buildClient after casting both listeners to ConnectionListener, so subclasses
     * override buildClient only; null listeners pass the cast, while a non-null listener of
     * another type fails with ClassCastException.
     */
    open fun buildApiClient(
        context: Context,
        looper: Looper,
        options: ClientOptions,
        apiOptions: Any?,
        callbacks: com.google.android.gms.common.api.f_2?,
        failureListener: com.google.android.gms.common.api.g_2?
    ): com.google.android.gms.common.api.b_2 {
        return buildClient(context, looper, options, apiOptions, callbacks as ConnectionListener?, failureListener as ConnectionListener?)
    }

    open fun buildClient(
        context: Context,
        looper: Looper,
        options: ClientOptions,
        apiOptions: Any?,
        connectionListener: ConnectionListener?,
        failureListener: ConnectionListener?
    ): com.google.android.gms.common.api.b_2 {
        // The base class has no client to build; a subclass that reaches this without overriding
        // gets UnsupportedOperationException.
        throw UnsupportedOperationException("buildClient must be implemented")
    }
}
