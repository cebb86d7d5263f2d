// Stand-in for the maker's math library: only the members that the Correlator calls.
package com.melnotra.simplednn.simplemath.ndarray.dense

/**
 * The factory of [DenseNDArray].
 */
object DenseNDArrayFactory {

  /**
   * @return a vector of the given [values]
   */
  fun arrayOf(values: DoubleArray): DenseNDArray = DenseNDArray(values.copyOf())
}
