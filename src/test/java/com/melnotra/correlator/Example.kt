/*
 * Command-line entry point that prints the Correlation of two given texts.
 */
package com.melnotra.correlator

import com.melnotra.correlator.helpers.TextComparator

/**
 * Correlate the two texts given as arguments and print the Correlation.
 *
 * @param args the text A and the text B
 */
fun main(args: Array<String>) {

  // Fewer than two arguments throws ArrayIndexOutOfBoundsException before anything is compared.
  println(Correlator(TextComparator()).correlate(textA = args[0], textB = args[1]))
}
