/*
 * Keeps a list as a read-only snapshot held in one state reference and exposes it through the
 * MutableList interface. Reads go to whichever snapshot the reference holds at the moment of the
 * call. Each write reads the snapshot, builds a full modified copy and installs it with
 * compareAndSet, rebuilding from a fresh read whenever the swap fails. Iterators and sub-lists
 * wrap one snapshot, so they see a single fixed version. The cost is a full copy of every element
 * on each mutation.
 */
package app.snapshot

import app.annotation.LockFree
import app.state.stateRef
import java.util.Collections

@LockFree
class SnapshotList<E>(
    vararg elements: E
): MutableList<E> {
    /**
     * Starts as a read-only list of the constructor arguments, and every later value is a list
     * built by one of the mutators below.
     */
    private val ref = stateRef( listOf( *elements ) )

    // region List<T> overrides ------------------------------------------------
    override val size: Int
        get() = ref.value.size

    /**
     * Each read fetches the reference anew, so a size check followed by get can see two different
     * snapshots and throw if a removal landed between them.
     */
    override fun get(index: Int): E {
        return ref.value.get( index )
    }

    override fun indexOf(element: E): Int {
        return ref.value.indexOf( element )
    }

    override fun isEmpty(): Boolean {
        return ref.value.isEmpty()
    }

    /**
     * Iterates over the current snapshot. Removing through the iterator throws
     * UnsupportedOperationException, and concurrent writes never disturb an iteration in progress.
     */
    override fun iterator(): MutableIterator<E> {
        return Collections.unmodifiableList( ref.value ).iterator()
    }

    override fun lastIndexOf(element: E): Int {
        return ref.value.lastIndexOf( element )
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        return ref.value.containsAll( elements )
    }

    override fun listIterator(): MutableListIterator<E> {
        // Like iterator, this wraps one snapshot read-only, so set, add and remove through it
        // throw UnsupportedOperationException.
        return Collections.unmodifiableList( ref.value ).listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<E> {
        return Collections.unmodifiableList( ref.value ).listIterator( index )
    }

    override fun contains(element: E): Boolean {
        return ref.value.contains( element )
    }

    /**
     * The sub-list is a read-only view of the current snapshot, so writes to it throw
     * UnsupportedOperationException.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<E> {
        return Collections.unmodifiableList( ref.value ).subList( fromIndex, toIndex )
    }
    // endregion

    // region MutableList<T> overrides ------------------------------------------------
    // Every mutation copies the current snapshot and retries until the swap succeeds.
    override fun add(element: E): Boolean {
        do {
            val current = ref.value
            // The builder runs again on each retry, so a lost race only costs a rebuild from the
            // newer snapshot. For example, two threads adding x and y to [a] build [a,x] and
            // [a,y]; one swap fails, and that thread rebuilds [a,x,y].
            val updated = buildList<E> { addAll(current); add(element) }
        } while (!ref.compareAndSet(current, updated))
        return true
    }

    override fun add(index: Int, element: E) {
        do {
            val current = ref.value
            // An index above the snapshot's size makes the builder's add throw
            // IndexOutOfBoundsException, leaving the reference unchanged. An index equal to the
            // size appends.
            val updated = buildList<E> { addAll(current); add(index, element) }
        } while (!ref.compareAndSet(current, updated))
    }

    override fun addAll(elements: Collection<E>): Boolean {
        var result = false
        do {
            val current = ref.value
            // result is overwritten on every attempt, so the returned flag describes the copy that
            // was actually installed. An empty argument returns false but still swaps in an equal
            // copy.
            val updated = buildList<E> { addAll(current); result = addAll(elements) }
        } while (!ref.compareAndSet(current, updated))
        return result
    }

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        var result = false
        do {
            val current = ref.value
            // The same index rule as add(index, element) applies, checked against the snapshot of
            // this attempt.
            val updated = buildList<E> { addAll(current); result = addAll(index, elements) }
        } while (!ref.compareAndSet(current, updated))
        return result
    }

    /**
     * The valid range is 0 until the size of the snapshot being changed. An out-of-range index
     * throws here, before any copy is built.
     */
    private fun checkIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
    }

    override fun removeAt(index: Int): E {
        var result: E
        do {
            val current = ref.value
            // The check runs against the snapshot just read, so an index can pass on one attempt
            // and fail on a retry after a concurrent removal shrank the list.
            checkIndex( index,current.size )
            // The returned element comes from the same snapshot the copy is built from, so it is
            // the element actually removed.
            result = current[ index ]
            val updated = buildList<E> { addAll(current); removeAt( index ) }
        } while (!ref.compareAndSet(current, updated))
        return result
    }

    override fun clear() {
        // Loops until an empty list replaces whatever snapshot was current, discarding writes that
        // landed before the swap.
        do {
            val current = ref.value
            val updated = buildList<E> { emptyList<E>() }
        } while (!ref.compareAndSet(current, updated))
    }

    override fun remove(element: E): Boolean {
        var result = false
        do {
            val current = ref.value
            // Only the first equal element is removed. When no element matches, the result is
            // false but an equal copy is still installed.
            val updated = buildList<E> { addAll(current); result = remove( element ) }
        } while (!ref.compareAndSet(current, updated))
        return result
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        var result = false
        do {
            val current = ref.value
            val updated = buildList<E> { addAll(current); result = removeAll( elements ) }
        } while (!ref.compareAndSet(current, updated))
        return result
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        var result = false
        do {
            val current = ref.value
            // retainAll keeps only elements contained in the argument. With an empty argument, the
            // installed copy is empty and the result is true if the snapshot had any element.
            val updated = buildList<E> { addAll(current); result = retainAll( elements ) }
        } while (!ref.compareAndSet(current, updated))
        return result
    }

    override fun set(index: Int, element: E): E {
        var result: E
        do {
            val current = ref.value
            checkIndex( index,current.size )
            result = current[ index ]
            // The old value returned is read from the same snapshot as the copy, so it is the
            // value this swap replaced.
            val updated = buildList<E> { addAll(current); this[ index ] = element }
        } while (!ref.compareAndSet(current, updated))
        return result
    }
    // endregion
}
