package app.cache.dao;

/**
 * DAO pour les opérations sur la table settings
 */
public interface SettingsDao {
    
    /**
     * Récupère la valeur de useGPS
     */
    Boolean getUseGPS();
    
    /**
     * Met à jour la valeur de useGPS
     */
    void setUseGPS(final boolean useGPS);
    
    /**
     * Récupère la valeur de autoStart
     */
    Boolean getAutoStart();
    
    /**
     * Met à jour la valeur de autoStart
     */
    void setAutoStart(final boolean autoStart);
}
