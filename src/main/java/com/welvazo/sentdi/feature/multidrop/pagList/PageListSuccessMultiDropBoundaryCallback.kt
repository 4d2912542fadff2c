/*
 * Fills the local completed multi-drop (history) table when paging reaches an empty list or the
 * front item. Both hooks subscribe to the shared refresh LiveData, whose emissions call
 * fetchAndStoreDrops. That method uses the history fragment's multi-drop id, calls the repository
 * and inserts non-empty results through the DAO. It also records the batch size in
 * multiDropHistorySize and clears the shared request flag. Failures go to callServiceFail.
 */
package com.welvazo.sentdi.feature.multidrop.pagList

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.welvazo.sentdi.base.dao.MultiDropCompleteDao
import com.welvazo.sentdi.feature.multidrop.presentation.taskHistory.MultiDropTaskHistoryFragment
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropCompleteModel
import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository
import com.ttawatchai.networklibrary.model.Status
import io.reactivex.disposables.Disposable

class PageListSuccessMultiDropBoundaryCallback(val id: String,
                                               private val api: MultiTaskRepository,
                                               private val dao: MultiDropCompleteDao)
    : PagedList.BoundaryCallback<TaskMultiDropCompleteModel>() {


    var disposable: Disposable? = null
    private var isReques = false
    private var requestedPage = 1

    override fun onZeroItemsLoaded() {
        Log.i(TAG, "onZeroItemsLoaded")
        // Since refresh is shared, only the first registration subscribes, and that observer stays
        // tied to the instance that added it. LiveData hands over its current false value right
        // away, so a fetch begins as soon as it subscribes.
        if (!refresh.hasActiveObservers()) {
            refresh.observeForever { isRefresh ->
                if (isRefresh == true) requestedPage = 0
                fetchAndStoreDrops()
            }
        }
    }

    override fun onItemAtFrontLoaded(itemAtFront: TaskMultiDropCompleteModel) {
        super.onItemAtFrontLoaded(itemAtFront)
        // Same subscription as onZeroItemsLoaded; whichever hook fires first registers it.
        if (!refresh.hasActiveObservers()) {
            refresh.observeForever { isRefresh ->
                if (isRefresh == true) requestedPage = 0
                fetchAndStoreDrops()
            }
        }
    }

    /**
     * Reaching the end only logs and requests nothing.
     */
    override fun onItemAtEndLoaded(itemAtEnd: TaskMultiDropCompleteModel) {
        Log.i(TAG, "onItemAtEndLoaded" + itemAtEnd.id)
    }

    private fun fetchAndStoreDrops() {
        Log.i(TAG, "fetchAndStoreDrops")
        // Shared companion flag blocks concurrent history fetches across instances. It is cleared
        // when the response comes, success or failure.
        if (isRequestRunning) return else isRequestRunning = true
        MultiDropTaskHistoryFragment.multiDropId.apply {
            // A request is made only when the fragment's id LiveData holds a value.
            value?.let { id ->
                api.callMultiDropComplete(id).observeForever { resource ->
                    if (resource.status == Status.SUCCESS && resource != null) {
                        with(dao) {
                            if (resource.data!!.isNotEmpty()) {
                                // Records the size of the latest non-empty batch, not a running
                                // total: a batch of 3 followed by one of 2 leaves 2, and an empty
                                // batch keeps the previous value.
                                multiDropHistorySize.value = resource.data!!.size
                                resource.data?.let { insert(it) }
                                Log.i(TAG, "Inserted: ${resource.data!!.size}")
                            } else Log.i(TAG, "No Inserted")
                        }
                        // Counts every successful response; a true refresh resets it to 0 first.
                        requestedPage++
                        Log.i(TAG, "requestedPage$requestedPage")
                        isRequestRunning = false
                    } else {
                        // Any non-success status sends its message to observers of
                        // callServiceFail.
                        callServiceFail.value = resource.message
                        isRequestRunning = false
                    }
                }
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 5
        const val TAG = "PageListHistory"
        var callServiceFail = MutableLiveData<String>()

        var isRequestRunning = false

        var refresh = MutableLiveData(false)
        /**
         * Begins at 0 and is changed only by non-empty successful history responses.
         */
        var multiDropHistorySize = MutableLiveData<Int>(0)

        /**
         * A new callback for the round [id]. Each paged list gets its own, while the request flag,
         * refresh and failure LiveData above stay shared by all of them.
         */
        fun create(id: String, api: MultiTaskRepository, dao: MultiDropCompleteDao): PageListSuccessMultiDropBoundaryCallback {
            return PageListSuccessMultiDropBoundaryCallback(id, api, dao)
        }
    }

}
