/*
 * Exposes a paged list of completed multi-drop tasks read from the local DAO, with a boundary
 * callback that fetches more rows through the repository. Dependencies are injected from the
 * application's data component during construction. The boundary callback is then built once from
 * the stored multi-drop id, the repository and the DAO. getMultiDrop subscribes to fetchOrGetTask
 * and pushes each emitted PagedList into pagedListMultiTask, and onCleared cancels both that
 * subscription and the callback's own work.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.taskHistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.base.dao.MULTIDROP
import com.welvazo.sentdi.base.dao.MultiDropCompleteDao
import com.welvazo.sentdi.feature.multidrop.pagList.MultiDropCompleteAdapter
import com.welvazo.sentdi.feature.multidrop.pagList.PageListSuccessMultiDropBoundaryCallback
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropCompleteModel
import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class MultiDropTaskHistoryViewModel : ViewModel() {

    @Inject
    lateinit var taskRepository: MultiTaskRepository
    @Inject
    lateinit var prefsHelper: PrefsHelperModule
    @Inject
    lateinit var dao: MultiDropCompleteDao

    // Injection must run before the properties below read prefsHelper
    init {
        MainApplication
                .dataComponent
                .inject(this)
    }

    var taskList: MutableLiveData<List<TaskMultiDropCompleteModel>> = MutableLiveData()
    private val compositeDisposable = CompositeDisposable()
    private val compositeDisposableSuccess = CompositeDisposable()

    var callServiceFail: MutableLiveData<String> = MutableLiveData()
    /**
     * Read at construction, so this relies on the injection block above having run; Kotlin runs
     * property initializers and init blocks in declaration order.
     */
    var multiDropId: MutableLiveData<String> = MutableLiveData(prefsHelper.multiDropId)
    var disposable: Disposable? = null
    var callServiceSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val pageListMultiDropBoundaryCallback: PageListSuccessMultiDropBoundaryCallback
    val pagedListMultiTask = MutableLiveData<PagedList<TaskMultiDropCompleteModel>>()

    init {
        // Receives the id value read at this moment, so later changes to the multiDropId LiveData
        // are not passed to the callback.
        pageListMultiDropBoundaryCallback = PageListSuccessMultiDropBoundaryCallback
                .create(prefsHelper.multiDropId,taskRepository,dao)
    }

    /**
     * Each call adds another subscription, so two calls leave two streams both writing into
     * pagedListMultiTask until the view model is cleared. Errors are only printed, and the
     * LiveData keeps its last list.
     */
    fun getMultiDrop (){
        compositeDisposable.add(fetchOrGetTask()
                .subscribe({ multiDropModels ->
                    pagedListMultiTask.value = multiDropModels
                }, {
                    it.printStackTrace()
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // The callback's disposable may be null, in which case apply is skipped. Otherwise it is
        // added first so that disposing the composite also cancels the callback's pending request.
        disposable()?.apply { compositeDisposable.add(this) }
        compositeDisposable.dispose()
    }

    fun fetchOrGetTask(): Observable<PagedList<TaskMultiDropCompleteModel>>{

        // With page size 5 and prefetch 5, the next page is requested once the view is within five
        // items of the loaded end. Placeholders leave null slots for rows that are counted but not
        // yet loaded.
        val config = PagedList.Config.Builder()
                .setPageSize(5)
                .setPrefetchDistance(5)
                .setEnablePlaceholders(true)
                .build()
        // Each call builds a new observable with the view model's boundary callback, the one that
        // onCleared releases. The callback asks the repository for more data when the local rows
        // under this key run out.
        return RxPagedListBuilder(dao.getDataSourcefactory(MULTIDROP.MultiDropItemComplete.name), config)
                .setBoundaryCallback(pageListMultiDropBoundaryCallback)
                .buildObservable()
    }

    fun disposable(): Disposable?{
        return pageListMultiDropBoundaryCallback.disposable
    }

    fun updateTaskList(adapter: MultiDropCompleteAdapter, newTaskList: PagedList<TaskMultiDropCompleteModel>) {
        adapter.submitList(newTaskList)
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds this view model, so the cast is unchecked.
            return MultiDropTaskHistoryViewModel() as T
        }
    }
}
