package com.norsadex.palm.meow.lib_base.launcher

import android.content.Context
import com.norsadex.palm.meow.lib_base.launcher.task.Task

/**
 * Runs start-up tasks one after another, in the order they were added, on the thread that calls
 * start(). Application.onCreate calls it on the main thread, so a MainTask runs there and every
 * task has finished when onCreate returns.
 */
class TaskDispatcher private constructor() {

    private val tasks = mutableListOf<Task>()

    fun addTask(task: Task): TaskDispatcher {
        tasks += task
        return this
    }

    fun start() {
        tasks.forEach { it.run() }
        tasks.clear()
    }

    companion object {
        lateinit var context: Context
            private set

        fun init(context: Context) {
            this.context = context.applicationContext
        }

        /** A new dispatcher each time, so tasks added for one start do not run again. */
        fun getInstance(): TaskDispatcher = TaskDispatcher()
    }
}
