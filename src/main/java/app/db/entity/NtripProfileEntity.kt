package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A saved NTRIP caster profile; its password is kept in the encrypted preferences. */
@Entity(tableName = "ntrip_profiles")
data class NtripProfileEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val name: String,
    val host: String,
    @ColumnInfo(name = "port") val portNumber: Int,
    @ColumnInfo(name = "mountPoint") val mountPointPath: String,
    @ColumnInfo(name = "username") val loginUsername: String,
)
