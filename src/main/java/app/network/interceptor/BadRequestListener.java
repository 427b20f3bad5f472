package app.network.interceptor;

/**
 * @brief Callback pour le bad request
 */
public interface BadRequestListener {
    /**
     * Called by ErrorResponseInterceptor for every HTTP 400 response.
     */
    void onBadRequest();
}
