package fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.board

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator of the puzzle deck; the puzzle view sets its durations.
 */
class PuzzleDeckItemAnimator : DefaultItemAnimator()
