package com.melnotra.correlator.features

/**
 * The linguistic feature [name] that counts the matches of the [regex] in a text.
 */
class RegexFeature(override val name: String, private val regex: Regex) : LinguisticFeature {

  /**
   * @return the number of matches of the regular expression in the [text]
   */
  override fun build(text: String): Double = this.regex.findAll(text).count().toDouble()
}
