/*
 * Carries the generic type List<GenerateCardInfo> for building Moshi adapters.
 */
package app.database

import com.dalvinor.dolly.database.GenerateCardInfo
import json.TypeReference

internal class CardInfoListType : TypeReference<List<GenerateCardInfo>>()
