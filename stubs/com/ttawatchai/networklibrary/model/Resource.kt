/*
 * Stands in for the result wrapper of the maker's network library (com.ttawatchai.networklibrary),
 * which no registry serves. Written from its callers, which read status, data and message.
 */
package com.ttawatchai.networklibrary.model

/**
 * The outcome of one request made through NetworkCall.
 *
 * @property status SUCCESS or ERROR
 * @property data the parsed body; null when nothing could be parsed (failure, HTTP error)
 * @property message the server's message (BaseResponse.message) or, without one, a description
 * of the failure
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?
)
