/*
 * Carries the generic type List<Rule> in a TypeReference subclass so the JSON adapter can read the
 * rule list.
 */
package app.chat

import json.TypeReference
import com.dalvinor.dolly.manager.Rule

class RuleListTypeToken : TypeReference<List<Rule>>()
