/*
 * Provides 4x4 float matrix helpers that work on bare 16-element FloatArrays, and Mat4 wraps one
 * such array. The companion functions use a layout where indices 12 and 13 hold the x and y
 * translation and indices 3, 7 and 15 form the perspective divisor. transformPoint and
 * transformRect map 2D input, taking z as 0. identity allocates a fresh array, while setIdentity,
 * multiply, translate and transformRect overwrite their first argument in place, and each of them
 * returns early when that array has fewer than 16 entries.
 */
package app.compose.graphics

import app.compose.geometry.Rect
import kotlin.math.max
import kotlin.math.min

class Mat4(
    val elements: FloatArray,
) {
    // compares the array reference, not its contents
    override fun equals(other: Any?): Boolean = other is Mat4 && elements === other.elements

    override fun hashCode(): Int = elements.contentHashCode()

    /**
     * trimIndent keeps the "|" characters, so each printed row starts and ends with one. Rows hold
     * consecutive array entries, which are columns under the layout transformPoint reads.
     */
    override fun toString(): String =
        """
            |${elements[0]} ${elements[1]} ${elements[2]} ${elements[3]}|
            |${elements[4]} ${elements[5]} ${elements[6]} ${elements[7]}|
            |${elements[8]} ${elements[9]} ${elements[10]} ${elements[11]}|
            |${elements[12]} ${elements[13]} ${elements[14]} ${elements[15]}|
        """.trimIndent()

    companion object {
        // Returns a new array on each call, so changing it affects no other caller.
        fun identity(): FloatArray =
            floatArrayOf(
                1.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                1.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                1.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                1.0f,
            )

        fun transformPoint(
            m: FloatArray,
            packedPoint: Long,
        ): Long {
            // An array that is too short leaves the point unchanged instead of throwing.
            if (m.size < 16) return packedPoint

            val m00 = m[0]
            val m10 = m[1]
            val m30 = m[3]

            val m01 = m[4]
            val m11 = m[5]
            val m31 = m[7]

            val m03 = m[12]
            val m13 = m[13]
            val m33 = m[15]

            // x is stored in the high 32 bits, y in the low 32 bits
            val x = Float.fromBits((packedPoint shr 32).toInt())
            // The mask keeps only the low 32 bits, which hold y's raw float bits.
            val y = Float.fromBits((packedPoint and 0xffffffffL).toInt())

            // Projective divisor for z = 0. With identity perspective terms it is 1, so a matrix
            // with m[12] = 10 and m[13] = 5 maps (2, 3) to (12, 8).
            val wDenom = x * m30 + y * m31 + m33
            val wR = 1.0f / wDenom
            // A zero divisor makes the reciprocal infinite, and w falls back to 0, which sends a
            // finite point to (0, 0) instead of to infinities.
            val w = if (wR.isFinite()) wR else 0.0f

            val xNew = (x * m00 + y * m01 + m03) * w
            val yNew = (x * m10 + y * m11 + m13) * w

            // The mask on y is needed because toLong sign-extends, and a negative y would
            // otherwise fill the high half and overwrite x.
            return (xNew.toRawBits().toLong() shl 32) or (yNew.toRawBits().toLong() and 0xffffffffL)
        }

        fun transformRect(
            m: FloatArray,
            rect: Rect,
        ) {
            // rect is mutated in place, and nothing changes if the array is too short.
            if (m.size < 16) return

            val m00 = m[0]
            val m10 = m[1]
            val m30 = m[3]

            val m01 = m[4]
            val m11 = m[5]
            val m31 = m[7]

            val m03 = m[12]
            val m13 = m[13]
            val m33 = m[15]

            val left = rect.left
            val top = rect.top
            val right = rect.right
            val bottom = rect.bottom

            // Each corner gets its own divisor because under perspective the four corners divide
            // differently; non-finite reciprocals drop to 0 as in transformPoint.
            val wLTR = 1.0f / (m30 * left + m31 * top + m33)
            val wLBR = 1.0f / (m30 * left + m31 * bottom + m33)
            val wRTR = 1.0f / (m30 * right + m31 * top + m33)
            val wRBR = 1.0f / (m30 * right + m31 * bottom + m33)

            val wLT = if (wLTR.isFinite()) wLTR else 0.0f
            val wLB = if (wLBR.isFinite()) wLBR else 0.0f
            val wRT = if (wRTR.isFinite()) wRTR else 0.0f
            val wRB = if (wRBR.isFinite()) wRBR else 0.0f

            val xLT = (m00 * left + m01 * top + m03) * wLT
            val yLT = (m10 * left + m11 * top + m13) * wLT

            val xLB = (m00 * left + m01 * bottom + m03) * wLB
            val yLB = (m10 * left + m11 * bottom + m13) * wLB

            val xRT = (m00 * right + m01 * top + m03) * wRT
            val yRT = (m10 * right + m11 * top + m13) * wRT

            val xRB = (m00 * right + m01 * bottom + m03) * wRB
            val yRB = (m10 * right + m11 * bottom + m13) * wRB

            // Min and max over the four mapped corners give the axis-aligned bounding box, needed
            // because flips or rotations reorder edges: with m[0] = -1, a rect spanning x from 1
            // to 3 becomes left -3, right -1.
            rect.left = min(xLT, min(xLB, min(xRT, xRB)))
            rect.top = min(yLT, min(yLB, min(yRT, yRB)))
            rect.right = max(xLT, max(xLB, max(xRT, xRB)))
            rect.bottom = max(yLT, max(yLB, max(yRT, yRB)))
        }

        // Overwrites an existing array instead of allocating, unlike identity.
        fun setIdentity(target: FloatArray) {
            if (target.size < 16) return
            target[0] = 1.0f
            target[1] = 0.0f
            target[2] = 0.0f
            target[3] = 0.0f
            target[4] = 0.0f
            target[5] = 1.0f
            target[6] = 0.0f
            target[7] = 0.0f
            target[8] = 0.0f
            target[9] = 0.0f
            target[10] = 1.0f
            target[11] = 0.0f
            target[12] = 0.0f
            target[13] = 0.0f
            target[14] = 0.0f
            target[15] = 1.0f
        }

        fun multiply(
            a: FloatArray,
            b: FloatArray,
        ) {
            // The result is written into a, and b is only read.
            if (a.size < 16 || b.size < 16) return

            // All inputs are copied to locals first because a is overwritten entry by entry; this
            // also keeps the result right when a and b are the same array.
            val a00 = a[0]
            val a10 = a[1]
            val a20 = a[2]
            val a30 = a[3]
            val a01 = a[4]
            val a11 = a[5]
            val a21 = a[6]
            val a31 = a[7]
            val a02 = a[8]
            val a12 = a[9]
            val a22 = a[10]
            val a32 = a[11]
            val a03 = a[12]
            val a13 = a[13]
            val a23 = a[14]
            val a33 = a[15]

            val b00 = b[0]
            val b10 = b[1]
            val b20 = b[2]
            val b30 = b[3]
            val b01 = b[4]
            val b11 = b[5]
            val b21 = b[6]
            val b31 = b[7]
            val b02 = b[8]
            val b12 = b[9]
            val b22 = b[10]
            val b32 = b[11]
            val b03 = b[12]
            val b13 = b[13]
            val b23 = b[14]
            val b33 = b[15]

            // a[4i+j] becomes the sum over k of old a[4i+k] times b[4k+j]. Under the point layout
            // this applies a first, then b: if a scales x by 2 and b has b[12] = 10, the result
            // maps x to 2x + 10.
            a[0] = a00 * b00 + a10 * b01 + a20 * b02 + a30 * b03
            a[1] = a00 * b10 + a10 * b11 + a20 * b12 + a30 * b13
            a[2] = a00 * b20 + a10 * b21 + a20 * b22 + a30 * b23
            a[3] = a00 * b30 + a10 * b31 + a20 * b32 + a30 * b33

            a[4] = a01 * b00 + a11 * b01 + a21 * b02 + a31 * b03
            a[5] = a01 * b10 + a11 * b11 + a21 * b12 + a31 * b13
            a[6] = a01 * b20 + a11 * b21 + a21 * b22 + a31 * b23
            a[7] = a01 * b30 + a11 * b31 + a21 * b32 + a31 * b33

            a[8] = a02 * b00 + a12 * b01 + a22 * b02 + a32 * b03
            a[9] = a02 * b10 + a12 * b11 + a22 * b12 + a32 * b13
            a[10] = a02 * b20 + a12 * b21 + a22 * b22 + a32 * b23
            a[11] = a02 * b30 + a12 * b31 + a22 * b32 + a32 * b33

            a[12] = a03 * b00 + a13 * b01 + a23 * b02 + a33 * b03
            a[13] = a03 * b10 + a13 * b11 + a23 * b12 + a33 * b13
            a[14] = a03 * b20 + a13 * b21 + a23 * b22 + a33 * b23
            a[15] = a03 * b30 + a13 * b31 + a23 * b32 + a33 * b33
        }

        fun translate(
            target: FloatArray,
            tx: Float,
            ty: Float,
            tz: Float,
        ) {
            if (target.size < 16) return

            val a0 = target[0]
            val a1 = target[1]
            val a2 = target[2]
            val a3 = target[3]
            val a4 = target[4]
            val a5 = target[5]
            val a6 = target[6]
            val a7 = target[7]
            val a8 = target[8]
            val a9 = target[9]
            val a10 = target[10]
            val a11 = target[11]
            val a12 = target[12]
            val a13 = target[13]
            val a14 = target[14]
            val a15 = target[15]

            // Only indices 12 to 15 change. The new last column is the old matrix applied to (tx,
            // ty, tz, 1), so the translation acts before the existing transform: a matrix scaling
            // x by 2, translated by tx = 5, gets target[12] = 10 and maps x to 2(x + 5).
            target[12] = a0 * tx + a4 * ty + a8 * tz + a12
            target[13] = a1 * tx + a5 * ty + a9 * tz + a13
            target[14] = a2 * tx + a6 * ty + a10 * tz + a14
            target[15] = a3 * tx + a7 * ty + a11 * tz + a15
        }
    }
}
