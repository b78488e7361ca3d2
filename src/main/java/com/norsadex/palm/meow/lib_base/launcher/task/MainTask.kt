package com.norsadex.palm.meow.lib_base.launcher.task

/**
 * A start-up step that must run on the main thread.
 */
abstract class MainTask : Task()
