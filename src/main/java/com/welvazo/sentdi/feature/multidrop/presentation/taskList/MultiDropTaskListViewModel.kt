/*
 * Shows the open and held multi-drop tasks as a paged list that is read from the local database,
 * and tracks how many tasks are already complete. The init block fills the injected repository,
 * DAOs and prefs before any property that reads them is built. fetchOrGetTask pairs the DAO data
 * source with pageListMultiDropBoundaryCallback, which uses the repository and DAO when the local
 * pages run out. getMultiDrop subscribes to that stream and writes each PagedList into
 * pagedListMultiTask. onCleared releases the subscriptions and the callback's disposable.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.taskList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder

import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.base.dao.MULTIDROP
import com.welvazo.sentdi.base.dao.MultiDropCompleteDao
import com.welvazo.sentdi.base.dao.MultiDropDao
import com.welvazo.sentdi.feature.multidrop.pagList.MultiDropAdapter
import com.welvazo.sentdi.feature.multidrop.pagList.PageListMultiDropBoundaryCallback
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropModel
import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class MultiDropTaskListViewModel : ViewModel() {

    @Inject
    lateinit var taskRepository: MultiTaskRepository
    @Inject
    lateinit var dao: MultiDropDao
    @Inject
    lateinit var daoComplete: MultiDropCompleteDao
    @Inject
    lateinit var prefsHelper: PrefsHelperModule

    // Injection has to run before the properties below read prefsHelper, dao and taskRepository.
    init {
        MainApplication.dataComponent.inject(this)
    }

    var taskList: MutableLiveData<List<TaskMultiDropModel>> = MutableLiveData()
    private val compositeDisposable = CompositeDisposable()
    private val compositeDisposableSuccess = CompositeDisposable()
    var callServiceFail: MutableLiveData<String> = MutableLiveData()
    var callServiceSuccess: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Read once, when the view model is built, so later changes to prefsHelper.multiDropId do not
     * reach this LiveData.
     */
    var multiDropId:MutableLiveData<String> = MutableLiveData(prefsHelper.multiDropId)
    var multiDropHistorySize:MutableLiveData<Int> = MutableLiveData(0)

    val pagedListMultiTask: MutableLiveData<PagedList<TaskMultiDropModel>> =
        MutableLiveData<PagedList<TaskMultiDropModel>>()

    val pagedListMultiTaskSuccess: MutableLiveData<PagedList<TaskMultiDropModel>> =
        MutableLiveData<PagedList<TaskMultiDropModel>>()

    /**
     * The callback that fetchOrGetTask attaches, and whose disposable onCleared releases.
     */
    val pageListMultiDropBoundaryCallback: PageListMultiDropBoundaryCallback =
        PageListMultiDropBoundaryCallback(prefsHelper.multiDropId,taskRepository,dao)

    fun getMultiDrop() {
        // Each call adds one more subscription. The stream emits a new PagedList whenever the data
        // source is invalidated, so the LiveData keeps updating. Errors are only printed, so
        // pagedListMultiTask keeps its last value.
        compositeDisposable.add(fetchOrGetTask().subscribe({
            pagedListMultiTask.value = it
        }, {
            it.printStackTrace()
        }))

        // Runs synchronously on the caller's thread, after the subscription is set up, not after
        // the first page arrives.
        multiDropHistorySize.value = getSizeTask()
    }

    override fun onCleared() {
        super.onCleared()

        // The callback's disposable goes into the composite first so that the single dispose below
        // also releases it. A null disposable is skipped.
        disposable()?.let { compositeDisposable.add(it) }
        compositeDisposable.dispose()
    }

    fun fetchOrGetTask(): Observable<PagedList<TaskMultiDropModel>> {
        val dataSourcefactory = dao.getDataSourcefactory(MULTIDROP.MultiDropItemOpen.name,MULTIDROP.MultiDropItemHold.name)
        // With page size 5 and prefetch distance 5, the next 5 rows load when the user scrolls to
        // within 5 items of the loaded end. Placeholders give the list its full count, with null
        // entries for rows not yet loaded.
        val config = PagedList.Config.Builder().setPageSize(5).setPrefetchDistance(5).setEnablePlaceholders(true).build()
        // The same callback instance is attached on every call, so repeated fetches share its
        // state and its disposable.
        return RxPagedListBuilder(dataSourcefactory, config).setBoundaryCallback(
            pageListMultiDropBoundaryCallback
        ).buildObservable()
    }

    fun getSizeTask(): Int {
        // Throws NumberFormatException if the stored id is not numeric. The count comes from
        // loading the whole completed list.
        return daoComplete.getAllList(prefsHelper.multiDropId.toLong()).size
    }

    fun disposable(): Disposable? {
        return pageListMultiDropBoundaryCallback.disposable
    }

    fun updateTaskList(adapter : MultiDropAdapter,newTaskList: PagedList<TaskMultiDropModel>) {
        adapter.submitList(newTaskList)
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds this view model, so it must only be asked for
         * MultiDropTaskListViewModel.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return MultiDropTaskListViewModel() as T
        }
    }
}
