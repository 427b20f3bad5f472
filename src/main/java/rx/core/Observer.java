package rx.core;

import org.reactivestreams.Subscription;

/**
 * Receives push-based notifications.
 */

public interface Observer<T> {
    /**
     * Receives the subscription.
     * @param s the subscription
     */
    void onSubscribe(Subscription s);

    /**
     * Notifies that the source has finished sending notifications.
     */
    void onComplete();
    
    /**
     * Notifies that the source encountered an error.
     */

    void onError(Throwable e);
    
    /**
     * Provides a new item.
     * 
     */

    void onNext(T t);
}
