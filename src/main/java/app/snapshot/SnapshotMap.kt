/*
 * Holds a map as a read-only snapshot behind one state reference and offers it through MutableMap.
 * Lookups and views read the snapshot that is current at the call. put, putAll and remove copy it
 * into a new map, apply the change and install the copy with compareAndSet, repeating from a fresh
 * read when the swap fails. Each write therefore costs a full copy of the map.
 */
package app.snapshot

import app.annotation.LockFree
import app.state.stateRef
import java.util.Collections

@LockFree
class SnapshotMap<K,V>(vararg pairs: Pair<K,V>): MutableMap<K,V> {

    // ----------------------------------------------------------------------------------------
    private val ref = stateRef( mapOf( *pairs ) )

    // ----------------------------------------------------------------------------------------
    // Read-only views of the current snapshot: a write through them throws
    // UnsupportedOperationException instead of changing a copy.
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = Collections.unmodifiableMap( ref.value ).entries

    /**
     * Each view comes from its own read of the reference, so taking keys and then values can mix
     * two versions if a write lands between the calls.
     */
    override val keys: MutableSet<K>
        get() = Collections.unmodifiableMap( ref.value ).keys

    override val size: Int
        get() = ref.value.size

    override val values: MutableCollection<V>
        get() = Collections.unmodifiableMap( ref.value ).values

    override fun clear() {
        // Retries until the empty map replaces the snapshot just read.
        do {
            val current = ref.value
        } while (!ref.compareAndSet(current, emptyMap()))
    }

    override fun containsKey(key: K): Boolean {
        return ref.value.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return ref.value.containsValue( value)
    }

    override fun get(key: K): V? {
        return ref.value[key]
    }

    override fun isEmpty(): Boolean {
        return ref.value.isEmpty()
    }

    // Every mutation copies the current snapshot and retries until the swap succeeds.
    override fun put(key: K, value: V): V? {
        var result: V? = null

        do {
            val current = ref.value
            // Copying current first keeps the existing iteration order. A put on an existing key
            // replaces its value in place, and result receives the previous value, or null when
            // the key was new.
            val updated = buildMap<K, V> {
                putAll(current)
                result = put(key, value)
            }
        } while (!ref.compareAndSet(current, updated))

        return result
    }

    override fun putAll(from: Map<out K, V>) {
        do {
            val current = ref.value
            val updated = buildMap<K, V> {
                putAll(current)
                // Entries of from override same-keyed entries of the snapshot.
                putAll(from)
            }
        } while (!ref.compareAndSet(current, updated))
    }

    override fun remove(key: K): V? {
        var result: V? = null
        do {
            val current = ref.value
            val updated = buildMap<K, V> {
                putAll(current)
                // An absent key yields null and still installs an equal copy.
                result = remove( key)
            }
        } while (!ref.compareAndSet(current, updated))

        return result
    }
}
