package com.melnotra.correlator

/**
 * The result set of the [Correlator].
 *
 * @property score the correlation score between the input text A and text B
 * @property features the detail of which linguistic features are matched and how much
 * @property similarTokens the detail of which input words match between each other
 */
data class Correlation(
  val score: Double,
  val features: List<Feature>,
  val similarTokens: List<SimilarTokens>
) {

  /**
   * The detail of how much a linguistic feature is matched
   *
   * @property name the name of the linguistic feature
   * @property score the score of how much this linguistic feature match between the input texts
   */
  data class Feature(
    val name: String,
    val score: Double
  )

  /**
   * The detail of which tokens of the text A match with which tokens of the text B
   *
   * @property tokenA the token details of the text A
   * @property tokenB the token details of the text B
   * @property score the similarity between the tokens of the text A and B
   */
  data class SimilarTokens(
    val tokenA: Token,
    val tokenB: Token,
    val score: Double
  )

  /**
   * The correlation details of a token
   *
   * @property form the form of the token
   * @property lemma the lemma of the token
   * @property posBase the part-of-speech generalization of the token (e.g., "verb" instead of "verb.perfect")
   * @property start the starting position character index
   * @property end the ending position character index excluded (empty strings are included, e.g.: [3:3])
   */
  data class Token(val form: String, val lemma: String, val posBase: String, val start: Int, val end: Int)
}
