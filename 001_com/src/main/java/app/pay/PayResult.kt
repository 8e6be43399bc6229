/*
 * Immutable record of one payment outcome: a code, a success flag, a reason and a source.
 */
package app.pay

data class PayResult(
    val code: String,
    val isSuccess: Boolean,
    val reason: String,
    val source: String
)
