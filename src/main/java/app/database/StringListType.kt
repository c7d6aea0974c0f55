package app.database

/**
 * Type token the insertion adapter uses for the search_tag column.
 */
internal class StringListType : f6.i_2<List<String>>()
