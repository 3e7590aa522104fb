package app.hex;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import lombok.SneakyThrows;

/**
 * Decodes both cases and encodes through the digits table, which holds lower-case characters for
 * the default constructor.
 */
public final class HexDecoder
{
    /**
     * Encoding table. Contains lower-case hex characters.
     */
    public final byte[]                  digits;

    /**
     * Map characters to values. Used for decoding.
     */
    public final byte[]                  decodeTable;

    /**
     * Create a codec that encodes in lower case and decodes both cases.
     */
    public HexDecoder()
    {
        this.digits = new byte[] {  '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        this.decodeTable = new byte[128];

        // Any entry left at -1 marks a character that is not hex; decode checks for this through
        // the sign of the combined nibbles.
        Arrays.fill( this.decodeTable, (byte)-1 );

        for (int i=0; i<this.digits.length; i++)
            this.decodeTable[this.digits[i]] = (byte)i;

        // upper case equivalents for A-F
        this.decodeTable['A'] = this.decodeTable['a'];
        // Mapping the upper-case letters onto the lower-case values lets decode accept either
        // case.
        this.decodeTable['B'] = this.decodeTable['b'];
        this.decodeTable['C'] = this.decodeTable['c'];
        this.decodeTable['D'] = this.decodeTable['d'];
        this.decodeTable['E'] = this.decodeTable['e'];
        this.decodeTable['F'] = this.decodeTable['f'];
    }

    /**
     * Create a codec from the given tables.
     * 
     * @param lowerCaseEncodeTbl
     *            The characters used for encoding.
     * @param decodeTable
     *            The map from characters to values.
     * @param dummy
     *            Not used.
     */
    public HexDecoder (byte[] lowerCaseEncodeTbl, byte[] decodeTable, boolean dummy)
    {
        // Neither table is checked here, unlike the two-argument constructor.
        this.digits = lowerCaseEncodeTbl;
        this.decodeTable = decodeTable;
    }


    /**
     * Create a codec from the given tables, neither of which may be null.
     * 
     * @param encodeTable
     *            The characters used for encoding.
     * @param decodeTable
     *            The map from characters to values.
     */
    public HexDecoder(byte[] encodeTable, byte[] decodeTable)
    {
        this.digits = Objects.requireNonNull( encodeTable );
        this.decodeTable = Objects.requireNonNull( decodeTable );
    }


    /**
     * Decode the first <code>length</code> Hex characters of the string back to their original byte form.
     * 
     * @param length
     *            The number of characters to decode.
     * @param hexStr
     *            The Hex characters.
     * @return The decoded bytes.
     */
    @SneakyThrows
    public byte[] decode(int length, String hexStr)
    {
        // Guards against a negative length or one longer than the string; only the first length
        // characters are read.
        if ( length < 0 
        		|| (hexStr.length()-length) < 0)
            throw new IndexOutOfBoundsException( "invalid offset and/or length specified" );

        // Each byte needs two characters, so an odd count cannot be decoded.
        if ((length & 0x01) != 0)
            throw new IOException( "a hexadecimal encoding must have an even number of characters" );

        final int out_len = (length >>> 1);

        byte out[] = new byte[out_len];

        for (int i=0, stridx=0; i<out_len; i++)
        {
            // Characters at 128 or above fall outside the 128-entry table and throw
            // ArrayIndexOutOfBoundsException instead of the IOException below.
            final int hiNibble = (this.decodeTable[hexStr.charAt(stridx++)] << 4);
            final int lowNibble = (this.decodeTable[hexStr.charAt(stridx++)]);

            // A -1 entry makes the high value negative after the shift and the low value negative
            // as is, so a negative OR result catches an invalid character in either position.
            if ((hiNibble | lowNibble) < 0) // invalid character(s) encountered
                throw new IOException( "invalid characters encountered in Hex string" );

            out[i] = (byte)( hiNibble | lowNibble );
        }

        return out;
    }
}
