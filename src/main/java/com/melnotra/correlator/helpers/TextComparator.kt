/*
 * Scores how alike two texts are in meaning. Each run of letters becomes a Word with its WordNet
 * lemma, its part of speech and the hypernym distances of its senses. compare fills a matrix of
 * pairwise similarities and takes each token's best match in the other text: row maxima for A,
 * column maxima for B. It averages all of these into the score. Two words score 1.0 when their
 * lemmas are equal, else 1/(1+k), where k is the fewest combined hypernym steps to a shared
 * synset.
 */
package com.melnotra.correlator.helpers

import com.melnotra.correlator.Correlation
import net.sf.extjwnl.data.IndexWord
import net.sf.extjwnl.data.PointerType
import net.sf.extjwnl.data.Synset
import net.sf.extjwnl.dictionary.Dictionary

/**
 * The comparator of the semantic meaning of two texts, with the WordNet dictionary.
 *
 * @property dictionary the WordNet dictionary
 */
class TextComparator(private val dictionary: Dictionary = Dictionary.getDefaultResourceInstance()) {

  /**
   * @property score the mean of the best similarity of each token of both texts with the other text
   * @property similarTokens the most similar token of the text B for each token of the text A
   */
  data class TokensSimilarity(val score: Double, val similarTokens: List<Correlation.SimilarTokens>)

  /**
   * @property token the token details
   * @property hypernyms the fewest hypernym steps from a sense of the token to each synset that it reaches
   */
  private class Word(val token: Correlation.Token, val hypernyms: Map<Synset, Int>)

  /**
   * Compare the semantic meaning of two texts.
   *
   * @param textA the text A
   * @param textB the text B
   *
   * @return the similarity of the tokens of the text A with the tokens of the text B
   */
  fun compare(textA: String, textB: String): TokensSimilarity {

    val wordsA: List<Word> = this.tokenize(textA)
    val wordsB: List<Word> = this.tokenize(textB)
    /**
     * Rows are the tokens of A and columns the tokens of B, so when B has no words every row is
     * empty.
     */
    val similarities: List<List<Double>> = wordsA.map { a -> wordsB.map { b -> this.similarity(a, b) } }
    /**
     * An empty row, which happens when text B has no words, counts as 0.0.
     */
    val bestsA: List<Double> = similarities.map { it.maxOrNull() ?: 0.0 }
    /**
     * The column maxima give B's tokens their own side, so A = [x] and B = [x, y] with x≠y
     * unrelated gives bests [1.0, 1.0, 0.0] and a score of 2/3. When A has no words, each B token
     * gets 0.0.
     */
    val bests: List<Double> = bestsA + wordsB.indices.map { j -> similarities.maxOfOrNull { it[j] } ?: 0.0 }

    /**
     * The guard is needed because average() of an empty list is NaN. indexOf returns the first B
     * token that reaches the best value, so ties go to the earliest token.
     */
    return TokensSimilarity(
      score = if (bests.isEmpty()) 0.0 else bests.average(),
      similarTokens = wordsA.indices.filter { bestsA[it] > 0.0 }.map { i ->
        Correlation.SimilarTokens(wordsA[i].token, wordsB[similarities[i].indexOf(bestsA[i])].token, bestsA[i])
      })
  }

  /**
   * @param text a text
   *
   * @return the words of the text (runs of letters), in order
   */
  private fun tokenize(text: String): List<Word> = Regex("\\p{L}+").findAll(text).map { match ->

    val indexWord: IndexWord? =
      this.dictionary.lookupAllIndexWords(match.value).indexWordCollection.maxByOrNull { it.senses.size }
    // The index word chosen is the part of speech with the most senses; a word unknown to WordNet
    // keeps its lowercased form, so it can still match itself exactly.
    val lemma: String = indexWord?.lemma ?: match.value.lowercase()
    // The end offset is exclusive, so "dog" at index 4 gives 4 to 7.
    val token = Correlation.Token(match.value, lemma, indexWord?.pos?.label ?: "other", match.range.first, match.range.last + 1)

    // Without an index word the map is empty, so only an equal lemma can give a nonzero
    // similarity.
    Word(token, this.hypernymDistances(indexWord?.senses.orEmpty()))
  }.toList()

  /**
   * @param senses the senses of a word
   *
   * @return the fewest hypernym steps from one of the senses to each synset that they reach
   */
  private fun hypernymDistances(senses: List<Synset>): Map<Synset, Int> {

    // Every sense starts at distance 0, and the map also serves as the visited set.
    val distances: MutableMap<Synset, Int> = senses.associateWithTo(mutableMapOf()) { 0 }
    val queue: ArrayDeque<Synset> = ArrayDeque(distances.keys)

    while (queue.isNotEmpty()) {
      val synset: Synset = queue.removeFirst()
      // Breadth-first order reaches each synset first by its fewest steps, so skipping known
      // synsets keeps the minimum and stops cycles.
      synset.getPointers(PointerType.HYPERNYM).map { it.targetSynset }.filter { it !in distances }.forEach {
        distances[it] = distances.getValue(synset) + 1
        queue.addLast(it)
      }
    }

    // For example, a sense maps to 0, its hypernym to 1 and that one's hypernym to 2.
    return distances
  }

  /**
   * @return 1.0 for equal lemmas, else 1 / (1 + the fewest hypernym steps to a common synset), 0.0 without one
   */
  private fun similarity(a: Word, b: Word): Double =
    if (a.token.lemma == b.token.lemma) 1.0
    else a.hypernyms.mapNotNull { (synset, steps) -> b.hypernyms[synset]?.plus(steps) }.minOrNull()?.let { 1.0 / (1 + it) } ?: 0.0
}
