/*
 * Runs the Correlator with a TextComparator on the default WordNet resource over three cases: the
 * example texts, identical texts, and texts with nothing in common.
 */
package com.melnotra.correlator

import com.melnotra.correlator.Correlation.SimilarTokens
import com.melnotra.correlator.Correlation.Token
import com.melnotra.correlator.helpers.TextComparator
import kotlin.math.sqrt
import kotlin.test.Test
import kotlin.test.assertEquals

/**
 * Tests of the [Correlator] with the [TextComparator], joined as in the example.
 */
class CorrelatorTest {

  private val correlator = Correlator(TextComparator())

  @Test
  fun correlatesTheExampleTexts() {
    // 0.5 = 1/(1+1), so dog and puppy meet one combined hypernym step apart, while runs and
    // running share the lemma run. End offsets are exclusive.
    val correlation = this.correlator.correlate(textA = "The dog runs.", textB = "A puppy is running!")
    assertEquals(
      listOf(
        SimilarTokens(Token("dog", "dog", "noun", 4, 7), Token("puppy", "puppy", "noun", 2, 7), 0.5),
        SimilarTokens(Token("runs", "run", "verb", 8, 12), Token("running", "run", "verb", 11, 18), 1.0)),
      correlation.similarTokens)
    assertEquals(listOf("words", "punctuation", "numbers"), correlation.features.map { it.name })
    assertEquals(12 / sqrt(170.0), correlation.features[0].score, 1e-9)
    assertEquals(0.0, correlation.features[2].score)
  }

  @Test
  fun equalTextsScoreOne() {
    val correlation = this.correlator.correlate(textA = "Qwzx dog", textB = "Qwzx dog")
    assertEquals(1.0, correlation.score)
    // Qwzx is not in WordNet, so it gets the lowercased lemma and "other", yet it still matches
    // itself by lemma.
    assertEquals(Token("Qwzx", "qwzx", "other", 0, 4), correlation.similarTokens[0].tokenB)
  }

  @Test
  fun unrelatedTextsScoreZero() {
    // An empty text A yields no A tokens and hence no similar tokens, while "runs" and "dog" are
    // expected to share no hypernym synset.
    for ((textA, textB) in listOf("" to "The dog runs.", "runs" to "dog")) {
      val correlation = this.correlator.correlate(textA = textA, textB = textB)
      assertEquals(0.0, correlation.score)
      assertEquals(emptyList(), correlation.similarTokens)
    }
  }
}
