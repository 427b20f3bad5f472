package fr.galmezo.apptourism.presentation.widget.bottomsheets

/**
 * Actions a details bottom sheet hands back to the screen that shows it.
 */
interface BottomSheetActions {

    /**
     * The user asked to close the sheet.
     */
    fun onClose()
}
