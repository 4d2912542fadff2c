/*
 * Fills the local multi-drop task table from the server when paging reaches an empty list or the
 * front item. Both hooks subscribe to the shared refresh LiveData, and each emission starts
 * fetchAndStoreDrops. That method calls the repository, inserts non-empty results through the DAO
 * and clears the shared request flag. Failures are posted to callServiceFail for observers to
 * show.
 */
package com.welvazo.sentdi.feature.multidrop.pagList

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.welvazo.sentdi.base.dao.MultiDropDao
import com.welvazo.sentdi.feature.multidrop.presentation.taskList.MultiDropTaskListFragment
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropModel
import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository
import com.ttawatchai.networklibrary.model.Status
import io.reactivex.disposables.Disposable

class PageListMultiDropBoundaryCallback(
    val id: String,
    private val api: MultiTaskRepository,
    private val dao: MultiDropDao
) : PagedList.BoundaryCallback<TaskMultiDropModel>() {
    var disposable: Disposable? = null
    /**
     * Starts at 1, goes up by one per successful response and is set to 0 on a true refresh, so a
     * refresh followed by one success leaves it at 1.
     */
    private var requestedPage = 1
    override fun onZeroItemsLoaded() {
        Log.i(TAG, "onZeroItemsLoaded")
        // refresh lives in the companion, so only the first registration subscribes, and that
        // observer stays bound to the instance that added it. LiveData delivers its current false
        // value at once, so subscribing starts a fetch immediately.
        if (!refresh.hasActiveObservers()) {
            refresh.observeForever { isRefresh ->
                if (isRefresh == true) requestedPage = 0
                fetchAndStoreDrops()
            }
        }
    }

    override fun onItemAtFrontLoaded(itemAtFront: TaskMultiDropModel) {
        super.onItemAtFrontLoaded(itemAtFront)
        // Same subscription as onZeroItemsLoaded; whichever hook runs first registers it.
        if (!refresh.hasActiveObservers()) {
            refresh.observeForever { isRefresh ->
                if (isRefresh == true) requestedPage = 0
                fetchAndStoreDrops()
            }
        }
    }

    /**
     * Loading past the last item only logs and starts no request.
     */
    override fun onItemAtEndLoaded(itemAtEnd: TaskMultiDropModel) {
        Log.i(TAG, "onItemAtEndLoaded" + itemAtEnd.id)
    }

    fun fetchAndStoreDrops() {
        Log.i(TAG, "fetchAndStoreDrops")
        // The flag lives in the companion, so it blocks concurrent fetches across every instance.
        // It is cleared when the answer comes, success or failure.
        if (isRequestRunning) return else isRequestRunning = true
        MultiDropTaskListFragment.multiDropId.let {
            api.callMultiDrop(it.value.toString()).observeForever { resource ->

                if (resource.status == Status.SUCCESS && resource != null) {
                    with(dao) {
                        // An empty list inserts nothing but still counts as a successful page
                        // below.
                        if (resource.data!!.isNotEmpty()) {
                            resource.data?.let {
                                insert(it)

                            }
                            Log.i(TAG, "Inserted: ${resource.data!!.size}")
                        } else Log.i(TAG, "No Inserted")
                    }
                    requestedPage++
                    Log.i(TAG, "requestedPage$requestedPage")
                    isRequestRunning = false
                } else {
                    // Any non-success status forwards the message to observers of callServiceFail.
                    callServiceFail.value = resource.message
                    isRequestRunning = false
                }
            }
        }

    }

    companion object {
        private const val PAGE_SIZE = 5

        private const val TAG = "PageListMultiDrop"

        // avoid triggering multiple requests in the same time
        var isRequestRunning = false
        var callServiceFail = MutableLiveData<String>()
        /**
         * Posting true resets the page counter and fetches; posting false fetches without a reset.
         */
        var refresh = MutableLiveData(false)
    }

}
