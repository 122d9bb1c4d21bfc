package export.shapefile

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

/**
 * Utility for building dBASE III+ (.dbf) files from scratch.
 *
 * The dBASE III format is a simple fixed-width flat-file format.
 */
object DbfWriter {

    /**
     * Writes the DBF file header.
     *
     * @param output The byte output stream to write to.
     * @param numRecords Number of records in the file.
     * @param headerSize Size of the header in bytes.
     * @param recordSize Size of one record in bytes.
     */
    fun writeHeader(
        output: ByteArrayOutputStream,
        numRecords: Int,
        headerSize: Int,
        recordSize: Int
    ) {
        val cal = Calendar.getInstance()
        // 1 version byte, 3 date bytes, 4 count bytes, two 2-byte sizes and 20 reserved bytes make
        // exactly 32 bytes. Multi-byte fields are little-endian.
        val header = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN)
        // dBASE III+ version byte
        header.put(0x03.toByte())
        // Last update date as 3 bytes: year - 1900, month, day
        header.put((cal.get(Calendar.YEAR) - 1900).toByte())
        // Calendar.MONTH is zero-based, so January (0) is stored as 1. The year byte before it
        // holds years past 1900.
        header.put((cal.get(Calendar.MONTH) + 1).toByte())
        header.put(cal.get(Calendar.DAY_OF_MONTH).toByte())
        // Number of records (4 bytes, little-endian)
        header.putInt(numRecords)
        // Size of header (2 bytes)
        header.putShort(headerSize.toShort())
        // Size of each record (2 bytes)
        header.putShort(recordSize.toShort())
        // Reserved (20 bytes)
        header.put(ByteArray(20))
        output.write(header.array())
    }

    /**
     * Writes a numeric field descriptor record to the DBF file header.
     *
     * @param output The byte output stream.
     * @param name Field name (up to 11 ASCII characters).
     * @param length Total field width in bytes.
     * @param decimalCount Number of decimal places.
     */
    fun writeNumericField(
        output: ByteArrayOutputStream,
        name: String,
        length: Int,
        decimalCount: Int
    ) {
        // 11 name + 1 type + 4 address + 1 length + 1 decimals + 14 reserved = 32 bytes. Length
        // and decimal count keep only their low 8 bits.
        val fieldDesc = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN)
        
        // Name (11 bytes, ASCII, null-padded)
        val nameBytes = name.toByteArray(Charsets.US_ASCII)
        fieldDesc.put(nameBytes)
        // A name over 11 ASCII bytes makes this size negative and throws. Non-ASCII characters
        // encode as '?'.
        fieldDesc.put(ByteArray(11 - nameBytes.size)) // pad with zeros
        
        // Field type
        fieldDesc.put('N'.code.toByte())
        
        // Field address (4 bytes, reserved — set to 0)
        fieldDesc.putInt(0)
        
        // Field length
        fieldDesc.put(length.toByte())
        
        // Decimal count
        fieldDesc.put(decimalCount.toByte())
        
        // Reserved (14 bytes)
        fieldDesc.put(ByteArray(14))
        
        output.write(fieldDesc.array())
    }

    /**
     * Writes a character field descriptor.
     */
    fun writeCharField(
        output: ByteArrayOutputStream,
        name: String,
        length: Int
    ) {
        val fieldDesc = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN)
        
        // Name (11 bytes, ASCII, null-padded)
        val nameBytes = name.toByteArray(Charsets.US_ASCII)
        fieldDesc.put(nameBytes)
        fieldDesc.put(ByteArray(11 - nameBytes.size)) // pad with zeros
        
        // Field type
        fieldDesc.put('C'.code.toByte())
        
        // Field address (4 bytes, reserved — set to 0)
        fieldDesc.putInt(0)
        
        // Field length
        fieldDesc.put(length.toByte())
        
        // Decimal count
        fieldDesc.put(0.toByte())
        
        // Reserved (14 bytes)
        fieldDesc.put(ByteArray(14))
        
        output.write(fieldDesc.array())
    }

    /**
     * Formats a double value as a fixed-width right-aligned ASCII string.
     *
     * @param value The numeric value.
     * @param width Field width in characters.
     * @param decimals Number of decimal places.
     */
    fun formatNumber(value: Double, width: Int, decimals: Int): ByteArray {
        // Locale.ROOT keeps '.' as the decimal separator whatever the default locale. Example:
        // 3.14159 with width 8 and decimals 2 gives "    3.14".
        val formatted = String.format(java.util.Locale.ROOT, "%.${decimals}f", value)
        // Right-align: pad with spaces on the left
        val padded = formatted.padStart(width, ' ')
        // padStart never truncates, so text longer than width comes back longer than width.
        return padded.toByteArray(Charsets.US_ASCII)
    }

    /**
     * Encodes a string as fixed-width UTF-8, truncated and padded with spaces on the right.
     *
     * @param value The string value.
     * @param width Field width in bytes (UTF-8).
     */
    fun encodePadded(value: String, width: Int): ByteArray {
        // Truncating first keeps width minus size from going negative. Example: "aé" with width 2
        // keeps "a" (é takes 2 bytes) and adds one space.
        val itemBytes = truncateToBytes(value, width).toByteArray(Charsets.UTF_8)
        val padded = ByteArray(width - itemBytes.size) { 0x20 }
        return itemBytes + padded
    }

    /** Truncates a UTF-8 string so its encoded bytes do not exceed [maxBytes]. */
    fun truncateToBytes(value: String, maxBytes: Int): String {
        val bytes = value.toByteArray(Charsets.UTF_8)
        if (bytes.size <= maxBytes) {
            return value
        }

        // Whole code points are dropped from the end, so a multi-byte UTF-8 sequence or surrogate
        // pair is never split. The last try is the empty string.
        var candidate = value.codePointCount(0, value.length)
        while (candidate > 0) {
            candidate--
            val offset = value.offsetByCodePoints(0, candidate)
            val prefix = value.substring(0, offset)
            val encoded = prefix.toByteArray(Charsets.UTF_8)
            if (encoded.size <= maxBytes) {
                return prefix
            }
        }
        return ""
    }
}
