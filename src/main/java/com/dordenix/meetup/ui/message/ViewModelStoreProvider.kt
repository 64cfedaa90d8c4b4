/*
 * Calls the owner producer on each invocation and returns that owner's ViewModelStore, rather than
 * keeping one store from construction.
 */
package com.dordenix.meetup.ui.message

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
