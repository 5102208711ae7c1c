/*
 * Gzip-compresses a JSON string, encoded as UTF-8, and wraps the bytes in an OkHttp request body
 * with an octet-stream media type for batch uploads.
 */
package transmission

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.zip.GZIPOutputStream
import okhttp3.MediaType
import okhttp3.RequestBody

internal class BatchCompressor {

    private fun gzipCompress(string: String): ByteArray {
        return try {
            val byteArrayOutputStream = ByteArrayOutputStream(string.length)
            val gzipOutputStream: OutputStream = GZIPOutputStream(byteArrayOutputStream)
            gzipOutputStream.write(string.toByteArray(Charset.forName("UTF8")))
            // Closing the gzip stream first flushes the remaining deflate data and the gzip
            // trailer; reading the buffer before that would give truncated output.
            gzipOutputStream.close()
            val compressed = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.close()
            compressed
        } catch (exception: IOException) {
            error("IO exception during batch compression")
        }
    }

    fun toRequestBody(json: String): RequestBody = RequestBody.create(
        MediaType.parse("application/octet-stream"),
        gzipCompress(json)
    )
}
