/*
 * Declares a contract for a named feature that maps text to one numeric value.
 */
package com.melnotra.correlator.features

interface LinguisticFeature {
  val name: String
  fun build(text: String): Double

}
