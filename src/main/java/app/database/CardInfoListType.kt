package app.database

import com.dalvinor.dolly.database.GenerateCardInfo

/**
 * Type token the insertion adapter uses for the card_list column.
 */
internal class CardInfoListType : f6.i_2<List<GenerateCardInfo>>()
