package com.melnotra.correlator

import com.melnotra.correlator.features.LinguisticFeature
import com.melnotra.correlator.features.RegexFeature
import com.melnotra.correlator.helpers.TextComparator
import com.melnotra.simplednn.simplemath.ndarray.dense.DenseNDArray
import com.melnotra.simplednn.simplemath.ndarray.dense.DenseNDArrayFactory

/**
 * The Correlator.
 *
 * @property textComparator the comparator of the semantic text meaning
 */
class Correlator(private val textComparator: TextComparator) {

  /**
   * The list of linguistic features.
   */
  private val features: List<LinguisticFeature> = listOf(
    RegexFeature("words", Regex("\\p{L}+")),
    RegexFeature("numbers", Regex("\\d+")),
    RegexFeature("punctuation", Regex("\\p{P}")))

  /**
   * Correlate a pair of input texts.
   *
   * @param textA the text A
   * @param textB the text B
   *
   * @return the correlation scores of the text A with the text B
   */
  fun correlate(textA: String, textB: String): Correlation {

    val linguisticFeatures: List<Correlation.Feature> = this.calcLinguisticFeatures(textA = textA, textB = textB)
    val linguisticScore: Double = 0.0
    val semanticSimilarity: TextComparator.TokensSimilarity = this.textComparator.compare(textA = textA, textB = textB)
    // With LINGUISTIC_WEIGHT 0.0 and SEMANTIC_WEIGHT 1.0, the score equals the semantic score, so
    // a similarity of 0.8 gives 0.8.
    val score: Double = LINGUISTIC_WEIGHT * linguisticScore + SEMANTIC_WEIGHT * semanticSimilarity.score

    return Correlation(
      score = score,
      features = linguisticFeatures.sortedByDescending { it.score },
      similarTokens = semanticSimilarity.similarTokens)
  }

  /**
   * Calc the linguistic features of two input texts.
   *
   * @param textA the text A
   * @param textB the text B
   *
   * @return a list of features
   */
  private fun calcLinguisticFeatures(textA: String, textB: String): List<Correlation.Feature> {

    val featuresA = this.buildLinguisticFeatures(textA).normalize2()
    val featuresB = this.buildLinguisticFeatures(textB).normalize2()
    // Both vectors come from the same feature list, so entry i of both refers to this.features[i]
    // and the product is taken position by position.
    val scores = featuresA.prod(featuresB)

    // The index i pairs each name with its score, so it relies on the order set in
    // buildLinguisticFeatures.
    return this.features.mapIndexed { i, feature -> Correlation.Feature(feature.name, scores[i]) }
  }

  /**
   * Build the vector of linguistic features of an input text.
   *
   * @param text a text
   *
   * @return the vector of linguistic features of the given text
   */
  private fun buildLinguisticFeatures(text: String): DenseNDArray {

    // One value per feature, kept in the order of this.features.
    return DenseNDArrayFactory.arrayOf(
      this.features.map { it.build(text) }.toDoubleArray()
    )
  }

  /**
   * Companion object.
   */
  companion object {

    /**
     * The weight of the score based on the comparison of the linguistic features.
     */
    private const val LINGUISTIC_WEIGHT = 0.0

    /**
     * The weight of the score based on the comparison of the semantic meaning of the input texts.
     */
    private const val SEMANTIC_WEIGHT = 1.0
  }
}
