package fr.galmezo.apptourism.domain.model.crosssell;

/* Marker interface shared by all cross-selling entities. */
public interface CrossSellingItem {
}
