/*
 * Holds one tweet as an article component and defines value equality, a matching hash and a
 * readable string over all seven properties.
 */
package com.dallania.module.network.model

import common.ArticleComponentType
import common.IdGenerator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TwitterTweet(
    override val uniqueId: String = IdGenerator.generate(),
    val userName: String? = null,
    val fullName: String? = null,
    val tweetId: Long? = null,
    val tweetTimestamp: Long? = null,
    val text: String? = null,
    val twitterId: Long? = null
) : ArticleComponent(ArticleComponentType.TWEET) {
    /**
     * A tweet is equal only to another TwitterTweet whose seven properties all match by ==, which
     * treats two nulls as equal. The checks stop at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TwitterTweet) {
            return false
        }
        val tweet = other as TwitterTweet
        if (uniqueId != tweet.uniqueId) {
            return false
        }
        if (userName != tweet.userName) {
            return false
        }
        if (fullName != tweet.fullName) {
            return false
        }
        if (tweetId != tweet.tweetId) {
            return false
        }
        if (tweetTimestamp != tweet.tweetTimestamp) {
            return false
        }
        if (text != tweet.text) {
            return false
        }
        if (twitterId != tweet.twitterId) {
            return false
        }
        return true
    }

    /**
     * Folds the same seven properties as equals with a multiplier of 31, and a null adds 0, so
     * equal tweets hash alike. With every nullable property null the result is uniqueId.hashCode()
     * * 31^6, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var thisHash = uniqueId.hashCode()
        thisHash = thisHash * 31
        thisHash =
            thisHash + if (null != userName) userName.hashCode() else 0
        thisHash = thisHash * 31
        thisHash =
            thisHash + if (null != fullName) fullName.hashCode() else 0
        thisHash = thisHash * 31
        thisHash =
            thisHash + if (null != tweetId) tweetId.hashCode() else 0
        thisHash = thisHash * 31
        thisHash =
            thisHash + if (null != tweetTimestamp) tweetTimestamp.hashCode() else 0
        thisHash = thisHash * 31
        thisHash = thisHash + if (null != text) text.hashCode() else 0
        thisHash = thisHash * 31
        thisHash =
            thisHash + if (null != twitterId) twitterId.hashCode() else 0
        return thisHash
    }

    /**
     * Null properties print as the text null.
     */
    override fun toString(): String {
        return ("TwitterTweet(uniqueId=" + uniqueId + ", userName=" + userName + ", fullName=" + fullName + ", tweetId=" + tweetId + ", tweetTimestamp=" + tweetTimestamp + ", text=" + text + ", twitterId=" + twitterId + ")")
    }

}
