// Stand-in for the maker's math library: only the members that the Correlator calls.
package com.melnotra.simplednn.simplemath.ndarray.dense

import kotlin.math.sqrt

/**
 * A dense vector of [values].
 */
class DenseNDArray(private val values: DoubleArray) {

  /**
   * @return the values divided by their Euclidean norm (a zero vector stays zero)
   */
  fun normalize2(): DenseNDArray {
    val norm: Double = sqrt(this.values.sumOf { it * it })
    return DenseNDArray(this.values.map { if (norm == 0.0) it else it / norm }.toDoubleArray())
  }

  /**
   * @return the product of this and the [other] vector, position by position
   */
  fun prod(other: DenseNDArray): DenseNDArray =
    DenseNDArray(DoubleArray(this.values.size) { this.values[it] * other.values[it] })

  /**
   * @return the value at the index [i]
   */
  operator fun get(i: Int): Double = this.values[i]
}
