/*
 * Helpers that run a block while holding a ReentrantLock or an object monitor, releasing it even
 * if the block throws.
 */
package app.util.sync

import java.util.concurrent.locks.ReentrantLock

fun newReentrantLock(): ReentrantLock = ReentrantLock()

inline fun <T> ReentrantLock.withLock(block: () -> T): T {
    lock()
    try {
        return block()
    } finally {
        unlock()
    }
}

fun <T> synchronizedWith(
    lock: Any,
    block: () -> T,
): T = synchronized(lock, block)
