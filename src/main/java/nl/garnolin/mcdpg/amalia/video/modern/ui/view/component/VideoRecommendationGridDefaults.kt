package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

/**
 * With 2 rows and 2 columns, the grid has 4 cells.
 */
object VideoRecommendationGridDefaults {
    /**
     * The number of rows of the grid.
     */
    const val ROW_COUNT = 2

    /**
     * The number of columns of the grid.
     */
    const val COLUMN_COUNT = 2
}
