/*
 * Records a correction source and optional mount point; datum defaults to WGS84.
 */
package app.field

data class RtkMetadata(
    val source: String,
    val mountPoint: String?,
    val datum: String = "WGS84"
)
