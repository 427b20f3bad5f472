package app.cache.dao;

import app.region.entity.EventTimeEntity;

import java.util.List;

/**
 * DAO pour les opérations sur la table event_time
 */
public interface EventTimeDao {
    
    /**
     * Insère ou met à jour un temps d'événement
     */
    void insertEventTime(EventTimeEntity eventTime);
    
    /**
     * Récupère un temps d'événement par l'ID de région
     */
    EventTimeEntity findByRegionId(final String regionId);
    
    /**
     * Supprime un temps d'événement par l'ID de région
     */
    void deleteByRegionId(final String regionId);

    /**
     * Supprime plusieurs temps d'événements
     */
    void deleteByRegionIds(List<String> regionIds);

    /**
     * Supprime les temps antérieurs à un timestamp donné
     */
    void deleteOlderThan(long timestamp);
}
