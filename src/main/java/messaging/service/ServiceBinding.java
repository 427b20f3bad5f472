/*
 * Lets a caller bind, unbind and ask whether a service connection is currently live.
 */
package messaging.service;

public interface ServiceBinding {

    void unbind();

    void bind();

    boolean isBound();
}
