package app.cache.store

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Hands the destination image URLs that have been loaded (map of request key to image URL) to
 * the screens that show them.
 */
class Store private constructor() {

    private val images = PublishSubject.create<Map<Int, String>>()

    fun subscribe(consumer: Consumer<Map<Int, String>>): Disposable = images.subscribe(consumer)

    fun publish(imagesMap: Map<Int, String>) = images.onNext(imagesMap)

    companion object {
        private val INSTANCE = Store()

        @JvmStatic
        fun getInstance(): Store = INSTANCE
    }
}
