package com.valdetra.manger.module

import com.valdetra.remote.Message
import com.valdetra.remote.ModuleManager

/**
 * Receives one car module's messages: it registers with the module manager for the module id and
 * the codes it handles, and posts what each message carries into its model.
 */
abstract class BaseModuleObserver<M>(manager: ModuleManager, val model: M, module: Int, vararg codes: Int) {
    init {
        // Runs in the base constructor, before a subclass's own properties are initialised.
        manager.register(module, codes) { onReceiver(it) }
    }

    abstract fun onReceiver(msg: Message)
}
