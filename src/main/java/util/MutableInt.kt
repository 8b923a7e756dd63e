package util

/** An Int that local functions can change. */
class MutableInt {
    /**
     * Starts at 0. Callers read and write value directly, with no locking.
     */
    var value: Int = 0
}
