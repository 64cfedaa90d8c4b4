/*
 * Cancels the given coroutine scope when invoked, which aborts a running request.
 */
package com.dordenix.meetup.ui.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineScopeCanceller(
    private val scope: CoroutineScope
) : ()-> Unit {
    override fun invoke() {
        scope.cancel()
    }
}
