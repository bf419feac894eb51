/*
 * enqueue hands over the Callback that receives this call's outcome.
 */
package app.core.call

/**
 * A call whose result reaches a [Callback]; the return type of the data API's methods.
 */
interface CallbackCall<T> {
    fun enqueue(callback: Callback<T>)
}
