/*
 * Carries the generic type List<String> for building Moshi adapters.
 */
package app.database
import json.TypeReference

internal class StringListType : TypeReference<List<String>>()
