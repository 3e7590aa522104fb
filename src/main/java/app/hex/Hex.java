package app.hex;

import errors.HexException;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers over one shared HexDecoder; failures in either direction surface as HexException
 * carrying the underlying exception as its cause.
 */
public abstract class Hex
{

    /**
     * The shared codec instance.
     */
    public static final HexDecoder codec = new HexDecoder();

    /**
     * Decode the hexadecimally-encoded string into a byte array.
     * <p>
     * Note that the input string is allowed to contain both uppercase and lowercase encoding
     * characters.
     * 
     * @param hexEncoded
     *            The hexadecimal string to be decoded
     * @return A byte array containing the decoded value
     * @throws HexException
     *             Possible reasons for causing exceptions include:
     * <ul>
     * <li><code>null</code> input.</li>
     * <li>Input strings with non-Hex characters inside.</li>
     * <li>Input strings with an odd number of characters.</li>
     * </ul>
     */
    public static byte[] decode(final String hexEncoded)
    {
        try 
        {
            // The whole string is decoded, so a null input fails here with a NullPointerException
            // that is rewrapped below.
            return codec.decode(hexEncoded.length(), hexEncoded);
        }
        catch (Exception e) 
        {
            // Code 1 marks a decoding failure and code 2 an encoding failure, so callers can tell
            // the two apart.
            HexException ex = new HexException("exception decoding Hex string: " + e.getMessage(), 1);
            ex.cause = e;
            throw ex;
        }
    }


    /**
     * Encode the first <code>length</code> bytes of the data as lower-case hexadecimal characters.
     * 
     * @param data
     *            The data to be encoded
     * @param length
     *            The number of bytes to encode; nothing is encoded when negative
     * @return The lower-case hexadecimal characters, two for each encoded byte
     */
    public static byte[] encode(final byte[] data, int length)
    {
        final ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        try {
            HexDecoder enc = codec;
            if ( length >= 0 )
            {
                // Output goes out in blocks of at most 72 characters, so memory use stays fixed no
                // matter how long the input is.
                final byte encodeBuf[] = new byte[72];

                int idx = 0;

                while ( length > 0 )
                {
                    // at most 36 input bytes fill the 72-character buffer
                    int blkSize = Math.min( 36, length );
                    int end = idx + blkSize;
                    int outLen = 0;

                    for ( ; idx < end; idx++)
                    {
                        // Masking with 0xFF turns a negative byte into 0..255, so both table
                        // indexes stay in 0..15; for example (byte)0xAB gives "ab".
                        final int byteval = (data[idx] & 0xFF);

                        encodeBuf[outLen++] = enc.digits[byteval >>> 4];
                        encodeBuf[outLen++] = enc.digits[byteval & 0x0F];
                    }

                    encoded.write( encodeBuf, 0, outLen );

                    length -= blkSize;
                }
            }
        } 
        catch (Exception e) {
            HexException ex = new HexException("exception encoding Hex string: " + e.getMessage(), 2);
            ex.cause = e;
            throw ex;
        }
        // A negative or zero length yields an empty array; a length past the end of data throws
        // and is rewrapped as code 2.
        return encoded.toByteArray();
    }
}
