/*
 * Stands in for androidx.paging.RxPagedListBuilder of androidx.paging:paging-rxjava2, which no
 * registry serves at any version. Built on paging-runtime 2.1.2's own classes (PagedList.Builder,
 * DataSource invalidation) and RxJava 2; only the constructor and the methods that the multi-drop
 * list view models call are here.
 */
package androidx.paging

import androidx.arch.core.executor.ArchTaskExecutor
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Cancellable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/**
 * Builds an Observable of PagedLists over a DataSource.Factory: the first list on subscription,
 * then a new list each time the current DataSource is invalidated (for Room, whenever the table
 * behind it changes). Lists are built and pages loaded on the IO executor; lists are delivered, and
 * the boundary callback is called, on the main thread.
 */
class RxPagedListBuilder<Key, Value>(
    private val dataSourceFactory: DataSource.Factory<Key, Value>,
    private val config: PagedList.Config
) {
    private var boundaryCallback: PagedList.BoundaryCallback<Value>? = null

    /**
     * Told when the lists run out of loaded data (nothing stored, or the front or end reached), so
     * it can fetch more into the storage behind the DataSource.
     */
    fun setBoundaryCallback(boundaryCallback: PagedList.BoundaryCallback<Value>?): RxPagedListBuilder<Key, Value> {
        this.boundaryCallback = boundaryCallback
        return this
    }

    /**
     * Each subscription makes its own chain of DataSources and lists; disposing it stops listening
     * for invalidation.
     */
    fun buildObservable(): Observable<PagedList<Value>> {
        val notifyExecutor = ArchTaskExecutor.getMainThreadExecutor()
        val fetchExecutor = ArchTaskExecutor.getIOThreadExecutor()
        return Observable
            .create(PagingObservableOnSubscribe(dataSourceFactory, config, boundaryCallback, notifyExecutor, fetchExecutor))
            .subscribeOn(Schedulers.from(fetchExecutor))
            .observeOn(Schedulers.from(notifyExecutor))
    }

    private class PagingObservableOnSubscribe<Key, Value>(
        private val dataSourceFactory: DataSource.Factory<Key, Value>,
        private val config: PagedList.Config,
        private val boundaryCallback: PagedList.BoundaryCallback<Value>?,
        private val notifyExecutor: Executor,
        private val fetchExecutor: Executor
    ) : ObservableOnSubscribe<PagedList<Value>>, DataSource.InvalidatedCallback, Cancellable, Runnable {

        private var emitter: ObservableEmitter<PagedList<Value>>? = null
        private var dataSource: DataSource<Key, Value>? = null
        private var list: PagedList<Value>? = null

        override fun subscribe(emitter: ObservableEmitter<PagedList<Value>>) {
            this.emitter = emitter
            emitter.setCancellable(this)
            emitter.onNext(createPagedList())
        }

        /** The current DataSource was invalidated: a fresh list is built on the fetch executor. */
        override fun onInvalidated() {
            if (emitter?.isDisposed == false) {
                fetchExecutor.execute(this)
            }
        }

        override fun run() {
            emitter?.let { if (!it.isDisposed) it.onNext(createPagedList()) }
        }

        override fun cancel() {
            dataSource?.removeInvalidatedCallback(this)
        }

        /**
         * A new list starts where the last one was (its last key). A DataSource that is
         * invalidated while the list is built leaves the list detached, and it is built again.
         */
        @Synchronized
        private fun createPagedList(): PagedList<Value> {
            @Suppress("UNCHECKED_CAST")
            val initialKey = list?.lastKey as Key?
            var newList: PagedList<Value>
            do {
                dataSource?.removeInvalidatedCallback(this)
                val newDataSource = dataSourceFactory.create()
                newDataSource.addInvalidatedCallback(this)
                dataSource = newDataSource
                newList = PagedList.Builder(newDataSource, config)
                    .setNotifyExecutor(notifyExecutor)
                    .setFetchExecutor(fetchExecutor)
                    .setBoundaryCallback(boundaryCallback)
                    .setInitialKey(initialKey)
                    .build()
            } while (newList.isDetached)
            list = newList
            return newList
        }
    }
}
