package com.dallania.module.network.model

/** Whether an article takes comments. */
data class CommentsInfo(val isEnabled: Boolean? = null)
