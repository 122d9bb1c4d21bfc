/*
 * A single start method for components a caller starts explicitly.
 */
package drone

interface Startable {
    fun start()
}
