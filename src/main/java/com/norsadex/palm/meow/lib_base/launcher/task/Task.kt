package com.norsadex.palm.meow.lib_base.launcher.task

/**
 * One start-up step. TaskDispatcher runs the added tasks in the order they were added.
 */
abstract class Task {
    abstract fun run()
}
