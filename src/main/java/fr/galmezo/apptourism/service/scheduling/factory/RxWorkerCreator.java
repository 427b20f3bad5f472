/*
 * Builds an RxWorker from a context and parameters; InjectingWorkerFactory picks one creator per
 * worker class.
 */
package fr.galmezo.apptourism.service.scheduling.factory;

import android.content.Context;

import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

public interface RxWorkerCreator {
    RxWorker create(Context context, WorkerParameters params);
}
