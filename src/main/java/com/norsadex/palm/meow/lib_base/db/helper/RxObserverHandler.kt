package com.norsadex.palm.meow.lib_base.db.helper

import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * Keeps the Rx observers a page starts, by tag; starting a new one under a tag disposes the
 * previous one, so a repeated query does not deliver an outdated result.
 */
class RxObserverHandler {

    private val observers = HashMap<String, DisposableSingleObserver<*>>()

    fun <T> newSingleObserver(tag: String, singleObserver: DisposableSingleObserver<T>) {
        observers.put(tag, singleObserver)?.dispose()
    }
}
