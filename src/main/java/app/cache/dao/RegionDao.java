package app.cache.dao;

import app.region.entity.RegionEntity;

import java.util.List;

/**
 * DAO pour les opérations sur la table region
 */
public interface RegionDao {
    
    /**
     * Insère ou met à jour une région
     */
    void insert(final RegionEntity region);
    
    /**
     * Insère ou met à jour plusieurs régions
     */
    void insertAll(final List<RegionEntity> regions);
    
    /**
     * Récupère toutes les régions
     */
    List<RegionEntity> getAll();

    /**
     * Supprime une région par son id
     */
    void deleteById(final String regionId);

    /**
     * Removes every region row in one statement.
     */
    void deleteAll();

    /**
     * Supprime plusieurs régions par leur id
     */
    void deleteByIds(List<String> regionIds);
}
