package fr.galmezo.apptourism.presentation.adapter.crossselling;
