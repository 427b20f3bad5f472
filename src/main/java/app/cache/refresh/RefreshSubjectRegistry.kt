package app.cache.refresh

import fr.galmezo.apptourism.data.cache.model.RefreshType
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class RefreshSubjectRegistry {

    private val subjectsByType = HashMap<RefreshType, MutableList<Subject<Boolean>>>()

    @Synchronized
    private fun addSubject(subject: Subject<Boolean>, type: RefreshType) {
        if (subjectsByType[type] == null) {
            subjectsByType[type] = mutableListOf()
        }

        subjectsByType[type]?.add(subject)
    }

    /**
     * Subjects whose subscribers are all gone are pruned here, so the stored list only holds
     * subjects that can still deliver a refresh.
     */
    private fun getActiveSubjects(type: RefreshType) : MutableList<Subject<Boolean>>? {
        if (subjectsByType[type] != null) {
            subjectsByType[type] = subjectsByType[type]!!
                .filter { it.hasObservers() }
                .toMutableList()
        }

        return subjectsByType[type]
    }

    @Synchronized
    private fun removeSubject(subject: Subject<Boolean>, type: RefreshType) {
        if (subjectsByType[type] != null) {
            subjectsByType[type]?.remove(subject)
            // Types left with no subjects are removed from the map, keeping it from growing with
            // unused keys.
            if (subjectsByType[type]?.isEmpty() == true) {
                subjectsByType.remove(type)
            }
        }
    }

    fun withRefreshTrigger(o: Observable<out Any>, type: RefreshType): Observable<out Any> {
        // Serialized because refresh and subscription may call onNext from different threads.
        val subject = BehaviorSubject.create<Boolean>().toSerialized()

        // Every true emitted by the subject re-subscribes to the source, and inner streams from
        // earlier refreshes are merged rather than cancelled.
        return subject.flatMap {
            o
        }.doOnSubscribe {
            // Registered only once observed, so a refresh before the subscription cannot prune it.
            addSubject(subject, type)
            // The first emission on subscribe makes the source load once immediately, without
            // waiting for a refresh call.
            subject.onNext(true)
        }.doOnDispose {
            removeSubject(subject, type)
        }
    }

    /**
     * Subscriptions register from several io threads at once, so the list is pruned and copied
     * under the registry's lock, and the subjects are told outside it.
     */
    fun refresh(type: RefreshType) {
        synchronized(this) { getActiveSubjects(type)?.toList() }?.map { it.onNext(true) }
    }

}
